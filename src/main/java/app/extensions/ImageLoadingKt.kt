/*
 * Loads the URL as a center-cropped bitmap with both caches disabled and a signature taken from
 * the current time, so each call fetches afresh while the placeholder shows; the listener may be
 * null.
 */
package app.extensions

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.signature.ObjectKey
import com.welratec.manager.R

fun ImageView.loadImageInto(imageUrl: String, listener : RequestListener<Bitmap>?) {
    Glide.with(this).asBitmap()
        .load(imageUrl)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
        .placeholder(R.drawable.kyc_placeholder)
        .listener(listener)
        .signature(ObjectKey(System.currentTimeMillis()))
        .centerCrop()
        .into(this)
}
