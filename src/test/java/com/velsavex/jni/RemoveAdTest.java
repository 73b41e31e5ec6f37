/*
 * Runs the remove-ad purchase on a started MainActivity, with BillingClient.registerProduct and
 * setNextFlowPaid setting up the store's answers. A banner and the widget are shown first. Tapping
 * the widget and confirming gives a retry dialog while the purchase is unpaid, and confirming
 * again once the flow is paid stores is_remove_ad, after which banners and interstitials stay off.
 * Each DialogRemoveAd is taken from ShadowDialog as the latest dialog, so the steps must run in
 * this order.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import aa.b.c.SdkBridge;

import com.android.billingclient.api.BillingClient;
import com.applovin.mediation.ads.MaxAdView;
import com.velsavex.Local.LocalTools;
import com.velsavex.R;
import com.velsavex.common.DialogRemoveAd;

import demo.Game;
import demo.MainActivity;
import demo.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Remove-ad widget: scaled button, confirm dialog, purchase, retry and success dialogs, no more ads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RemoveAdTest {
    /**
     * Returns the first visible ImageView whose drawable came from btn_remove_ad, or null once the
     * widget is hidden or removed.
     */
    static ImageView removeAdButton(View content) {
        for (ImageView view : Game.shown(content, ImageView.class)) {
            if (view.getDrawable() != null
                    && shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.btn_remove_ad) {
                return view;
            }
        }
        return null;
    }

    static DialogRemoveAd tapOk() throws InterruptedException {
        Thread.sleep(1600); // JNIHelper.isFastClick reads the real clock
        // This is always the newest dialog, so tapOk must be called only after the dialog to
        // confirm has appeared.
        DialogRemoveAd dialog = (DialogRemoveAd) ShadowDialog.getLatestDialog();
        dialog.dialog_tv_commit.performClick();
        return dialog;
    }

    @Test
    public void widgetPurchaseRetryAndSuccess() throws Exception {
        MainActivity game = Game.start();
        View content = game.findViewById(android.R.id.content);
        BillingClient.registerProduct("demo_remove_ads", "USD", 1000000L);
        SdkBridge.showBanner("{\"location\":\"home\"}");
        SdkBridge.showRemoveAdWiget("{\"left\":20,\"top\":40,\"winSizeWidth\":720,\"winSizeHeight\":1280}");
        Game.idle(1);
        assertEquals(1, Game.shown(content, MaxAdView.class).size());
        ImageView button = removeAdButton(content);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) button.getLayoutParams();
        // The margins scale design units to the screen with integer division; on a screen 1080
        // pixels wide, 1080 * 20 / 720 = 30.
        assertEquals(game.getResources().getDisplayMetrics().widthPixels * 20 / 720, lp.leftMargin);
        assertEquals(game.getResources().getDisplayMetrics().heightPixels * 40 / 1280, lp.topMargin);

        // Tap, confirm, the store answers unpaid: the retry dialog with the failure's text.
        button.performClick();
        Game.idle(1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogRemoveAd);
        DialogRemoveAd confirm = tapOk();
        Game.idle(1);
        // The confirm dialog closes, and a new DialogRemoveAd takes its place as the latest
        // dialog.
        assertFalse(confirm.isShowing());
        DialogRemoveAd retry = (DialogRemoveAd) ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.cancel), retry.dialog_tv_content.getText().toString());
        assertFalse(LocalTools.getLocalDataBool("is_remove_ad"));

        // Retry, paid this time: success dialog, stored, banner hidden, no more ads.
        BillingClient.setNextFlowPaid(true);
        tapOk();
        // waitFor polls for the stored flag instead of relying on a fixed idle.
        Game.waitFor(() -> LocalTools.getLocalDataBool("is_remove_ad"));
        Game.idle(1);
        DialogRemoveAd success = (DialogRemoveAd) ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertTrue(success.dialog_tv_content.getText().toString().contains("successfully purchased"));
        assertEquals(0, Game.shown(content, MaxAdView.class).size());
        // Cleared so that the interstitial check sees only lines from the requests made after the
        // purchase.
        ShadowLog.clear();
        SdkBridge.showBanner("{\"location\":\"home\"}");
        SdkBridge.showInterstitial();
        Game.idle(4);
        assertEquals(0, Game.shown(content, MaxAdView.class).size());
        assertFalse(Game.logged("YwStatistics", "eventAd INTERSTITIAL"));

        SdkBridge.hideRemoveAdWiget();
        Game.idle(1);
        // After hideRemoveAdWiget the button is no longer among the shown views.
        assertNull(removeAdButton(content));
    }
}
