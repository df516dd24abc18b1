/*
 * Renders dynamic content of type carousel by adding a CarouselRecyclerView to the given
 * container. Each ContentMain becomes one CarouselItem, whose light and dark background image URLs
 * and colors are picked out of its theme lists by name.
 */
package com.aa.android.dynamic.interfaces

import android.content.Context
import android.view.ViewGroup
import com.aa.android.dynamic.carousel.model.CarouselItem
import com.aa.android.dynamic.carousel.widget.CarouselRecyclerView
import com.aa.data2.entity.dynamic.ContentMain
import com.aa.data2.entity.dynamic.DynamicContent
import java.util.Locale

class CarouselHandler(val context: Context) : DynamicContentHandlerInterface {
    override fun handleContent(container: ViewGroup, dynamicContent: DynamicContent): Boolean {
        // The type must equal lowercase carousel. Because the container must be empty, a later
        // content update does nothing once a carousel is shown. Returning false lets the caller
        // try another handler.
        if (dynamicContent.type == "CAROUSEL".lowercase(Locale.getDefault()) && container.childCount < 1) {
            container.addView(CarouselRecyclerView(context, createCarouselItems(dynamicContent.content)))
            return true
        }
        return false
    }

    private fun createCarouselItems(list: List<ContentMain>): List<CarouselItem> {
        val carouselItems = mutableListOf<CarouselItem>()
        list.forEach {
            var bgImageLightModeUrl: String? = null
            var bgImageDarkModeUrl: String? = null

            // A theme named light or dark sets the matching URL, and other names are skipped. A
            // later duplicate name overwrites an earlier one, and a missing image or theme list
            // leaves both URLs null.
            it.details.background.image?.imageThemes?.forEach { imageTheme ->
                when (imageTheme.name) {
                    "LIGHT".lowercase(Locale.ROOT) ->
                        bgImageLightModeUrl = imageTheme.url

                    "DARK".lowercase(Locale.getDefault()) ->
                        bgImageDarkModeUrl = imageTheme.url
                }
            }

            var bgColorLightMode: String? = null
            var bgColorDarkMode: String? = null

            it.details.background.color?.colorThemes?.forEach { colorTheme ->
                when (colorTheme.name) {
                    "LIGHT".lowercase(Locale.ROOT) -> bgColorLightMode = colorTheme.hexColor
                    "DARK".lowercase(Locale.getDefault()) -> bgColorDarkMode = colorTheme.hexColor
                }
            }

            // Only the first action is used, so each entry needs at least one action. Arguments
            // are passed by position: light values come before the action and dark values after
            // it.
            val carItem = CarouselItem(
                it.details.title,
                it.details.body,
                bgImageLightModeUrl,
                bgColorLightMode,
                it.details.actions[0].action,
                bgImageDarkModeUrl,
                bgColorDarkMode,
            )
            carouselItems.add(carItem)
        }

        return carouselItems
    }


}
