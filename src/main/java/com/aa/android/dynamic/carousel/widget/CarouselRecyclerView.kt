/*
 * A RecyclerView built in code from a fixed list of items, laid out horizontally and snapping one
 * card into place per swipe.
 */
package com.aa.android.dynamic.carousel.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.dynamic.carousel.adapter.CarouselRecyclerViewAdapter
import com.aa.android.dynamic.carousel.model.CarouselItem

/**
 * A horizontal, page-snapping list of carousel cards.
 */
@SuppressLint("ViewConstructor")
class CarouselRecyclerView(context: Context, items: List<CarouselItem>) : RecyclerView(context) {

    init {
        // Full parent width; the height follows the content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = CarouselRecyclerViewAdapter(items)
        // PagerSnapHelper settles each drag or fling on a single item, so the list moves page by
        // page.
        PagerSnapHelper().attachToRecyclerView(this)
    }
}
