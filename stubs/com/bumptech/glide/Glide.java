// Stand-in for Glide (com.bumptech.glide, which needs AAR-only androidx libraries): only the chain
// Glide.with(context).asGif().load(resId).diskCacheStrategy(...).into(imageView), which sets the
// drawable resource on the ImageView.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
