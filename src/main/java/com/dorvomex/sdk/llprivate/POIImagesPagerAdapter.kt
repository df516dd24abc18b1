/*
 * Each bind clears the image, tags the view with its URL and hands the download to a two-thread
 * pool. The decoded bitmap is then posted to the main thread, where the tag check drops results
 * for views that have since been rebound. The pool and the handler live in the companion object,
 * so all adapter instances share them.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorvomex.sdk.R
import java.net.URL
import java.util.concurrent.Executors

/**
 * Pages of the POI image pager, one image URL each. Images are fetched on a background thread;
 * a tap on an image shows the swipe hint.
 */
internal class POIImagesPagerAdapter(
    private val onClickListener: POIImagesViewController,
    private val llUITheme: LLUITheme
) : LLFaultTolerantRecyclerViewAdapter<POIImagesPagerAdapter.ImageViewHolder, String>() {

    class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun llFaultTolerantOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val imageView = LayoutInflater.from(parent.context).inflate(R.layout.ll_poi_view_image_page, parent, false) as ImageView
        imageView.setBackgroundColor(llUITheme.globalBackground)
        return ImageViewHolder(imageView)
    }

    override fun llFaultTolerantOnBindViewHolder(holder: ImageViewHolder, position: Int) {
        val url = dataItems[position]
        // Cleared first so that a recycled view does not show the previous page's image while the
        // new one loads.
        holder.imageView.setImageDrawable(null)
        holder.imageView.tag = url
        holder.imageView.setOnClickListener(LLFaultTolerantClickListener { onClickListener.showPOIImagesHint() })
        imageLoader.execute {
            val bitmap = try {
                // use closes the stream; decodeStream returns null for data it cannot decode,
                // which leaves the view empty.
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (throwable: Throwable) {
                // A failed download is logged and yields null, so the page simply stays blank.
                llLogWarning(throwable)
                null
            }
            mainHandler.post {
                // The holder may have been rebound to another URL meanwhile.
                if (holder.imageView.tag == url && bitmap != null) {
                    holder.imageView.setImageBitmap(bitmap)
                }
            }
        }
    }

    companion object {
        /**
         * Shared by all adapters: at most two images load at once, and the rest wait in the pool's
         * queue.
         */
        private val imageLoader = Executors.newFixedThreadPool(2)
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
