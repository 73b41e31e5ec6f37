// Stand-in for Glide (com.bumptech.glide, which needs AAR-only androidx libraries): only the chain
// Glide.with(context).asGif().load(resId).diskCacheStrategy(...).into(imageView), which sets the
// drawable resource on the ImageView.
package com.bumptech.glide;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class RequestManager {
    RequestManager() {
    }

    public RequestBuilder<GifDrawable> asGif() {
        return new RequestBuilder<>();
    }
}
