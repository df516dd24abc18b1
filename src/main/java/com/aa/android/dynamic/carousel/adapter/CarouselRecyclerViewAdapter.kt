/*
 * Shows carousel items as cards in a RecyclerView. Each card gets a Glide-loaded background image,
 * and tapping it opens the item's link in a web view and sends a click event. The adapter holds
 * its own list and passes each item and its position to the ViewHolder. The ViewHolder binds the
 * item to the layout, loads the light image with the light color as a failure fallback, and wires
 * the click. Assigning a new list through the field's setter redraws every card.
 */
package com.aa.android.dynamic.carousel.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.R
import com.aa.android.databinding.ItemCarouselBinding
import com.aa.android.dynamic.carousel.model.CarouselItem
import com.aa.android.dynamic.carousel.util.CarouselAnalyticsUtils
import com.aa.android.nav.NavUtils
import com.aa.util2.image.GlideApp
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class CarouselRecyclerViewAdapter(carouselItems: List<CarouselItem>) :
    RecyclerView.Adapter<CarouselRecyclerViewAdapter.ViewHolder>() {

    /**
     * The constructor list is copied into a new list, so later changes to the caller's list don't
     * reach the adapter. Assigning this field calls notifyDataSetChanged, so every visible card is
     * rebound.
     */
    private var carouselItems: List<CarouselItem>? = carouselItems.toMutableList()
        set(carouselItems) {
            field = carouselItems
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position goes along with the item so the click analytics can report where the card
        // sat in the carousel.
        holder.bind(carouselItems?.get(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ItemCarouselBinding =
            ItemCarouselBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    fun getItemAt(position: Int): CarouselItem? {
        return carouselItems?.get(position)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so RecyclerView shows no cards instead of failing.
        return if (carouselItems != null) carouselItems!!.size else 0
    }


    class ViewHolder(private val carouselBinding: ItemCarouselBinding) :
        RecyclerView.ViewHolder(carouselBinding.root) {

        /**
         * Runs on every rebind of a recycled card, so the click listener set here replaces the one
         * left by the card's previous item.
         */
        internal fun bind(item: CarouselItem?, position: Int) {
            carouselBinding.setCarouselItem(item)
            val context: Context = carouselBinding.root.context
            val lightImageUrl = item?.lightImageUrl
            val lightColorHex = item?.lightColorHex
            // Only the light image and light color are read here; the dark fields of CarouselItem
            // are unused by this adapter.
            loadImage(context, lightImageUrl, lightColorHex)

            carouselBinding.cardCarouselItem.setOnClickListener {
                val link: String? = item?.link
                val webViewHeader: String = carouselBinding.root.context.getString(R.string.American)
                openLinkInWebView(link, webViewHeader)
                // Analytics is sent only for a non-null item, using its title and adapter
                // position, after the link launch has been requested.
                item?.let { CarouselAnalyticsUtils.AnalyticsType.ITEM_CLICK.let { type -> CarouselAnalyticsUtils.createCarouselAnalyticsObject(it.title, position).let { analyticsObject ->
                    CarouselAnalyticsUtils.sendCarouselItemAnalytics(type,
                        analyticsObject)
                } } }
            }
            // Applies the new item's bindings immediately rather than on the next frame, so a
            // recycled card does not briefly show old data.
            carouselBinding.executePendingBindings()
        }

        /**
         * A null url does nothing. Otherwise the url is parsed and rebuilt, then passed with
         * header and spinner flags in a Bundle to the web view action started through NavUtils.
         */
        private fun openLinkInWebView(url: String?, webViewHeader: String) {
            if (url != null) {
                val extras = Bundle()
                val uri: Uri = Uri.parse(url)
                val builder: Uri.Builder = uri.buildUpon()
                val newUri: Uri = builder.build()
                val name = newUri.toString()
                extras.putString("com.aa.android.url", name)
                extras.putBoolean("com.aa.android.display_webview_header", true)
                extras.putBoolean("com.aa.android.show_loading_spinner", true)
                extras.putString("com.aa.android.webview_header", webViewHeader)
                NavUtils.startActivity("com.aa.android.action.webview_chrometabs_transparent", extras)
            }
        }

        private fun loadImage(context: Context, url: String?, colorHex: String?) {

            // Color.parseColor throws for a string it cannot read. A null hex falls back to white,
            // and the color is worked out before loading so the failure callback only applies it.
            val errorColor = colorHex?.let { Color.parseColor(it) } ?: context.getColor(R.color.white)
            GlideApp.with(context)
                .load(url)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The color is set through post so it runs on the view's UI thread.
                        // Returning true tells Glide the failure is handled, so Glide sets no
                        // error drawable on the target.
                        carouselBinding.backgroundImage.run {
                            post {
                                this.setBackgroundColor(errorColor)
                            }
                        }
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide place the drawable into the ImageView as
                        // usual.
                        return false
                    }
                })
                .into(carouselBinding.backgroundImage)
        }
    }
}
