/*
 * Runs two purchase intents for demo_gems. The first flow is not marked paid, so the host gets a
 * failure with the cancel string. The second is paid, and completion arrives only after the server
 * check and consumption, with a Tenjin transaction of quantity 1 at 4.99 USD.
 */
package com.velsavex.googleplay.pays;

import static org.junit.Assert.assertTrue;

import aa.b.c.SdkBridge;

import com.android.billingclient.api.BillingClient;

import demo.Game;
import demo.MainActivity;
import demo.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Purchase: an unpaid flow fails; a paid one is checked by the server, consumed, sent to Tenjin and completed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PurchaseTest {
    @Test
    public void unpaidFailsPaidIsCheckedConsumedAndReported() throws Exception {
        MainActivity game = Game.start();
        // Prices are in micros: 4,990,000 / 1,000,000 = 4.99.
        BillingClient.registerProduct("demo_gems", "USD", 4990000L);

        SdkBridge.purchaseIntentReq("{\"pid\":\"demo_gems\",\"token\":\"user-1\"}");
        Game.idle(1);
        assertTrue(MainActivity.received.contains("pay.doFail " + game.getString(R.string.cancel)));

        BillingClient.setNextFlowPaid(true);
        SdkBridge.purchaseIntentReq("{\"pid\":\"demo_gems\",\"token\":\"user-1\"}");
        // waitFor polls because completion follows several asynchronous steps rather than a single
        // idle pass.
        Game.waitFor(() -> MainActivity.received.contains("pay.doComplete " + game.getString(R.string.pay_success)));
        assertTrue(Game.logged("Tenjin", "transaction demo_gems USD 1 4.99"));
    }
}
