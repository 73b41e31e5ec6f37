/*
 * Sets a FrameLayout as content and hands SdkBridge.init the activity and two listener objects.
 * Each lifecycle callback, and each activity result, is forwarded to the matching SdkBridge method
 * after super runs. Tests read what the listeners got from received, where every entry starts with
 * ad. or pay. followed by the listener method name.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import aa.b.c.SdkBridge;

import com.velsavex.sdk.IAdListeners;
import com.velsavex.sdk.IPayListeners;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The example game: the host's part that a game writes around SdkBridge. It starts the SDK and
 * forwards its lifecycle; its listeners print what they receive and keep it in {@link #received}.
 */
public class MainActivity extends Activity {
    /**
     * Static and copy-on-write so that entries added from any thread can be read by a test; no
     * method of this class clears it, so entries from earlier starts stay.
     */
    public static final List<String> received = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init, so the game's view is the first child of android.R.id.content;
        // DemoRunTest expects the SDK's layer as the second.
        setContentView(new FrameLayout(this));
        SdkBridge.init(this, new IAdListeners() {
            @Override
            public void doFail(String type, String msg) {
                report("ad.doFail " + type + " " + msg);
            }

            @Override
            public void doComplete(String type) {
                report("ad.doComplete " + type);
            }

            @Override
            public void sendEvent(String name, String value) {
                report("ad.sendEvent " + name + " " + value);
            }
        }, new IPayListeners() {
            @Override
            public void doComplete(String msg) {
                report("pay.doComplete " + msg);
            }

            @Override
            public void doFail(String msg) {
                report("pay.doFail " + msg);
            }
        }, null, null);
    }

    private static void report(String line) {
        // Each line is also printed with a [game] prefix, so the test output shows what the game
        // received.
        System.out.println("[game] " + line);
        received.add(line);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkBridge.doStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkBridge.doRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkBridge.doResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkBridge.doPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkBridge.doStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkBridge.doDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkBridge.doNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, result code and data are passed on unchanged.
        SdkBridge.onActivityResult(requestCode, resultCode, data);
    }
}
