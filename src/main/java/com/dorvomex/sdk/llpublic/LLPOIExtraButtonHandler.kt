package com.dorvomex.sdk.llpublic

import android.graphics.drawable.Drawable

/**
 * Each method gets the venue and the POI, so one handler can vary label, icon and click behaviour
 * per POI. The icon must be a non-null Drawable.
 */
interface LLPOIExtraButtonHandler {
    /** Indicates whether or not to show extra button for [venue] [poi].
     * Number and order of buttons is subject to change.
     * @return true if extra button should be shown. Otherwise false.
     */
    fun doShowExtraButtonForPOI(venue: LLVenue, poi: LLPOI): Boolean

    /** Get the text label for [venue] [poi] extra button.
     * Number and order of buttons is subject to change.
     */
    fun getExtraButtonLabelForPOI(venue:LLVenue, poi: LLPOI):String

    /** Get the drawable icon for [venue] [poi] extra button.
     * Number and order of buttons is subject to change.
     */
    fun getExtraButtonIconForPOI(venue: LLVenue, poi: LLPOI): Drawable

    /** Respond to fact that extra button was clicked for [venue] [poi].
     * Number and order of buttons is subject to change.
     */
    fun onExtraButtonClickedListener(venue: LLVenue, poi: LLPOI)
}
