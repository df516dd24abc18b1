/*
 * Builds a GrabStyles theme from the app's blue, dark blue, menu blue and white color resources
 * and initializes the Grab SDK with it, the application context and the SDK key string resource.
 * The optional listener is passed straight through to Grab.initialize.
 */
package com.aa.android.grab.util

import android.content.Context

import com.aa.android.R
import com.welsanix.sky.grabsdk.Grab
import com.welsanix.sky.grabsdk.GrabStyles

fun initializeGrab(context: Context, listener: Grab.OnInitalizeCompleteListener?) {
    val blue = context.getColor(R.color.american_blue)
    val darkBlue = context.getColor(R.color.american_blue_dark)
    val menuBlue = context.getColor(R.color.menu_blue)
    val white = context.getColor(R.color.white)
    // Highlighted category buttons use menu blue and the rest use dark blue, while their text
    // stays white in both states.
    val grabStyles = GrabStyles().apply {
        activityViewBackgroundColor = blue
        foodRetailServicesButtonBackgroundColor = blue
        foodRetailServicesButtonTextColor = white
        grabHighlightedTextColor = blue
        menuFeaturedItemBackgroundColor = blue
        navigationControllerBackgroundColor = blue
        navigationControllerTextColor = white
        storeMenuCategoryButtonBackgroundColor = menuBlue
        storeMenuCategoryButtonBackgroundColorNonHighlighted = darkBlue
        storeMenuCategoryButtonTextColor = white
        storeMenuCategoryButtonTextColorNonHighlighted = white
        storeMenuInfoBackgroundColor = blue
    }


    // The application context is passed instead of the caller's context, so the SDK never holds on
    // to an activity.
    Grab.initialize(context.applicationContext, context.getString(R.string.grab_sdk_key), grabStyles, listener)
}
