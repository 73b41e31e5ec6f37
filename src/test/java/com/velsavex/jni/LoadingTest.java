/*
 * Checks SdkBridge's loading helpers on a started MainActivity. showLoading and hideLoading drive
 * a DialogWait found through ShadowDialog, and showSplash and hideSplash add or hide the
 * load_splash overlay under android.R.id.content, depending on the show_load_splash config, which
 * the test changes at run time.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import aa.b.c.SdkBridge;

import com.velsavex.R;
import com.velsavex.common.DialogWait;

import demo.Game;
import demo.MainActivity;
import demo.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The load_splash overlay and the DialogWait loading dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LoadingTest {
    @Test
    public void loadingDialogAndSplash() {
        MainActivity game = Game.start();
        SdkBridge.showLoading("Connecting");
        // The dialog is read only after a second of main-looper time has run.
        Game.idle(1);
        DialogWait wait = (DialogWait) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals("Connecting", ((TextView) wait.findViewById(R.id.dialog_title)).getText().toString());
        SdkBridge.hideLoading();
        Game.idle(1);
        assertFalse(wait.isShowing());

        // show_load_splash false (Configs.json): nothing added.
        ViewGroup content = game.findViewById(android.R.id.content);
        // Counting children, rather than looking up one view, makes any added view fail the check,
        // not just load_gif.
        int children = content.getChildCount();
        SdkBridge.showSplash();
        assertEquals(children, content.getChildCount());

        // true: the load_splash overlay with the GIF in load_gif; hideSplash hides it.
        JNIHelper.setLocalConfigStr("show_load_splash", "true");
        SdkBridge.showSplash();
        Game.idle(1);
        ImageView gif = content.findViewById(R.id.load_gif);
        assertTrue(gif.isShown());
        assertNotNull(gif.getDrawable());
        assertEquals(R.drawable.load_splash, shadowOf(gif.getDrawable()).getCreatedFromResId());
        SdkBridge.hideSplash();
        // There is no idle after hideSplash, so the hiding happens within the call; the GIF's own
        // visibility is untouched, but isShown is false because its parent is INVISIBLE.
        assertFalse(gif.isShown());
        assertEquals(View.INVISIBLE, ((View) gif.getParent()).getVisibility());
    }
}
