/*
 * Turns carousel item views and clicks into tracked user-action events. Callers build item objects
 * with createCarouselAnalyticsObject and pass them to the public sendCarouselItemAnalytics. That
 * method hands each chosen object to the private overload, which picks the user action type,
 * attaches the field map from createCarouselItemAnalyticsData, and calls EventUtils.trackEvent.
 */
package com.aa.android.dynamic.carousel.util

import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType

object CarouselAnalyticsUtils {

    private const val CAROUSEL_CONTAINER = "carousel container"
    private const val ITEM_VIEWED_EVENTNAME = "View"
    private const val ITEM_CLICKED_EVENTNAME = "Click"
    private const val ITEM_EVENTLABEL = "A1"

    enum class AnalyticsType {
        ITEM_VIEW,
        ITEM_CLICK,
    }

    data class CarouselItemAnalyticsObject(
        var itemName: String,
        var itemOrder: Int,
    )

    /**
     * Builds a new five-field map for each event. For example, itemName "Deals", itemOrder 2 and
     * ITEM_CLICK give category "carousel container", name "Deals", action "Click", label "A1" and
     * label2 "2".
     */
    private fun createCarouselItemAnalyticsData(
        analyticsObject: CarouselItemAnalyticsObject,
        type: AnalyticsType
    ): HashMap<String, Any> {
        val map: HashMap<String, Any> = HashMap()
        map["amr.event_category"] = CAROUSEL_CONTAINER
        map["amr.event_name"] = analyticsObject.itemName
        when (type) {
            AnalyticsType.ITEM_VIEW -> map["amr.event_action"] =
                ITEM_VIEWED_EVENTNAME
            AnalyticsType.ITEM_CLICK -> map["amr.event_action"] =
                ITEM_CLICKED_EVENTNAME
        }
        map["amr.event_label"] = ITEM_EVENTLABEL
        map["amr.event_label2"] = analyticsObject.itemOrder.toString()

        return map
    }

    private fun sendCarouselItemAnalytics(
        analyticsObject: CarouselItemAnalyticsObject,
        type: AnalyticsType
    ) {
        // Starts as viewed and switches to clicked for any type other than ITEM_VIEW, so the
        // event's action type matches the action string written into the map.
        var userAction = UserActionType.CAROUSEL_ITEM_VIEWED
        if (type != AnalyticsType.ITEM_VIEW) {
            userAction = UserActionType.CAROUSEL_ITEM_CLICKED
        }
        EventUtils.trackEvent(Event.UserAction(userAction, createCarouselItemAnalyticsData(analyticsObject, type)))
    }

    fun sendCarouselItemAnalytics(
        analyticsType: AnalyticsType,
        vararg carouselItemAnalyticsObjects: CarouselItemAnalyticsObject
    ) {
        // Views send one event per object, in argument order. A click sends only the first object
        // and ignores the rest, so at least one object must be passed.
        when(analyticsType){
            AnalyticsType.ITEM_VIEW -> {
                for(carouselItemAnalyticsObject in carouselItemAnalyticsObjects) {
                    sendCarouselItemAnalytics(carouselItemAnalyticsObject, analyticsType)
                }
            }
            AnalyticsType.ITEM_CLICK -> {
                sendCarouselItemAnalytics(carouselItemAnalyticsObjects[0], analyticsType)
            }
        }
    }

    fun createCarouselAnalyticsObject(itemName: String, itemOrder: Int): CarouselItemAnalyticsObject {
        return CarouselItemAnalyticsObject(itemName, itemOrder)
    }
}
