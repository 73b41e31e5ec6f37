// Stand-in for Glide (com.bumptech.glide, which needs AAR-only androidx libraries): only the chain
// Glide.with(context).asGif().load(resId).diskCacheStrategy(...).into(imageView), which sets the
// drawable resource on the ImageView.
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestBuilder<TranscodeType> {
    private Integer resourceId;

    RequestBuilder() {
    }

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public RequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public void into(ImageView view) {
        if (resourceId != null) {
            // The resource is set at once, with no GIF decoding, animation or caching as Glide
            // does.
            view.setImageResource(resourceId);
        }
    }
}
