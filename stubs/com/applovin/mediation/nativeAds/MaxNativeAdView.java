// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.StubMaxAd;

/**
 * A view built from a binder inflates the binder's layout into itself; rendering an ad fills
 * its title, body, advertiser and call-to-action texts. A template view (made by
 * MaxNativeAdLoader.loadAd()) shows the ad title in a TextView.
 */
public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    /** The template view of one ad. */
    MaxNativeAdView(StubMaxAd ad, Context context) {
        super(context);
        this.binder = null;
        // A template view here holds only the title text, while the real SDK's template lays out
        // the whole ad.
        TextView title = new TextView(context);
        title.setText(ad.getTitle());
        addView(title);
    }

    /** Fills the binder's text views with the ad's texts; ids that are 0 or not found are skipped. */
    void render(StubMaxAd ad) {
        if (binder == null) {
            return;
        }
        setText(binder.titleTextViewId, ad.getTitle());
        setText(binder.bodyTextViewId, ad.getBody());
        setText(binder.advertiserTextViewId, ad.getAdvertiser());
        // Icon, media and options views stay untouched here, though the real SDK fills them as
        // well.
        setText(binder.callToActionButtonId, ad.getCallToAction());
    }

    private void setText(int id, String text) {
        if (id == 0) {
            return;
        }
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
