package com.aa.android.ssr

import com.aa.android.R

object SSRIconMapper {
    /**
     * Every name, known or not, gets a valid drawable id, so this never throws.
     */
    fun mapIcon(imageName : String) : Int {
        // Every image name currently maps to the wheelchair icon.
        val icon = when(imageName)
        {
            "icon_wheelchair" -> {
                R.drawable.ssr_wheelchair_icon
            }
            else -> {
                R.drawable.ssr_wheelchair_icon
            }
        }
        return icon
    }
}
