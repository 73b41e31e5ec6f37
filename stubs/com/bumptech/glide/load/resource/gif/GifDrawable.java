// Stand-in for Glide (com.bumptech.glide, which needs AAR-only androidx libraries): only the chain
// Glide.with(context).asGif().load(resId).diskCacheStrategy(...).into(imageView), which sets the
// drawable resource on the ImageView.
package com.bumptech.glide.load.resource.gif;

/** Only a type argument of the request. */
public class GifDrawable {
    private GifDrawable() {
    }
}
