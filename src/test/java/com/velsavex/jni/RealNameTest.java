/*
 * Exercises the real-name panel that SdkBridge.showRealNameAuthPanel opens. The test builds ID
 * numbers of chosen ages, fills and commits JNIHelper.portraiDialogEdit through submit, and
 * follows the result through toasts, the log, the latest dialog and JNIHelper.getRealNameData. The
 * steps must keep this order because a stored success changes later calls: after it, the panel
 * opens no new dialog.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import aa.b.c.SdkBridge;

import com.velsavex.R;
import com.velsavex.common.AcrossDialogEdit;
import com.velsavex.common.DialogEdit;

import demo.Game;
import demo.MainActivity;
import demo.TestApp;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Real-name check: channel list, field checks, server answers 0/1/2, stored success, postRealNameAuth. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RealNameTest {
    /** An 18-digit id number born yearsAgo years ago, with a right or wrong MOD 11-2 check char. */
    static String idNumber(int yearsAgo, boolean goodCheck) {
        // minusDays(1) puts the birthday yesterday, so the holder has just turned yearsAgo;
        // BASIC_ISO_DATE adds eight digits, making a 17-character body.
        String body = "110101" + LocalDate.now().minusYears(yearsAgo).minusDays(1)
                .format(DateTimeFormatter.BASIC_ISO_DATE) + "123";
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        // The check char is picked from the table by sum mod 11; for example, a remainder of 2
        // gives X. goodCheck false moves one place on, to 9, and since the eleven chars all differ
        // the result is always wrong.
        return body + "10X98765432".charAt((sum + (goodCheck ? 0 : 1)) % 11);
    }

    /**
     * Sets the fields on the dialog currently held in JNIHelper.portraiDialogEdit, so the panel
     * must be open before each call.
     */
    static void submit(String name, String id) throws InterruptedException {
        // JNIHelper.isFastClick reads the real clock (app classes are not instrumented, so
        // Game.idle does not move it): wait out its 1500 ms.
        Thread.sleep(1600);
        JNIHelper.portraiDialogEdit.setDialogUserName(name);
        JNIHelper.portraiDialogEdit.setDialogUserId(id);
        JNIHelper.portraiDialogEdit.dialog_tv_commit.performClick();
        Game.idle(1);
    }

    static boolean hasText(Dialog dialog, String text) {
        for (TextView view : Game.shown(dialog.getWindow().getDecorView(), TextView.class)) {
            // contentEquals needs the whole text to match, unlike the substring checks in the
            // other tests.
            if (text.contentEquals(view.getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void realNameDialogChecksAndServerAnswers() throws Exception {
        MainActivity game = Game.start();
        SdkBridge.showRealNameAuthPanel("");
        Game.idle(1);
        // The default channel shows no dialog; the channel is then changed at run time on the live
        // config object.
        assertNull(ShadowDialog.getLatestDialog()); // googleplay is not listed

        JNIHelper.getSdkConfig().channel = "taptap";
        SdkBridge.showRealNameAuthPanel("");
        Game.idle(1);
        DialogEdit dialog = JNIHelper.portraiDialogEdit;
        assertTrue(dialog.isShowing());
        // Without a label of its own the confirm button reads confirm, not cancel.
        assertEquals("确认", new DialogEdit(game).setOk("", null).dialog_tv_commit.getText().toString());
        assertEquals("确认", new AcrossDialogEdit(game).setOk(null, null).dialog_tv_commit.getText().toString());

        // Cleared so the next check proves that the empty name stopped the request before any
        // realNameAuth line was logged.
        ShadowLog.clear();
        submit("", idNumber(30, true));
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(Game.logged("[YouzhiAdvertiseSDK]", "realNameAuth"));

        submit("张三", idNumber(30, false));
        Game.waitFor(() -> "身份证号码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        // An age of 12 closes the panel and opens a dialog carrying R.string.offline_title, with
        // no success stored.
        submit("张三", idNumber(12, true));
        Game.waitFor(() -> !dialog.isShowing());
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        assertTrue(hasText(offline, game.getString(R.string.offline_title))); // layout_rest_dialog_ll
        assertFalse(JNIHelper.getRealNameData());

        SdkBridge.showRealNameAuthPanel("");
        Game.idle(1);
        DialogEdit second = JNIHelper.portraiDialogEdit;
        submit("张三", idNumber(30, true));
        Game.waitFor(() -> JNIHelper.getRealNameData() && "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        Game.idle(1);
        assertFalse(second.isShowing());
        SdkBridge.showRealNameAuthPanel("");
        Game.idle(1);
        assertSame(second, JNIHelper.portraiDialogEdit); // stored success: no new dialog

        String[] posted = new String[2];
        // An array lets the lambda record its arguments; the asserts show that postRealNameAuth
        // passes the ID first and the name second.
        SdkBridge.realNameAuthListenersInfterface = (idCard, realName) -> {
            posted[0] = idCard;
            posted[1] = realName;
        };
        SdkBridge.postRealNameAuth("110101199001011234", "李四");
        assertEquals("110101199001011234", posted[0]);
        assertEquals("李四", posted[1]);
    }
}
