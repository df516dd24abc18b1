/*
 * Gson-mapped target model carrying one value from the JSON "icon" field.
 */
package com.aa.android.util.target

import com.google.gson.annotations.SerializedName

data class IconModel (@SerializedName("icon") val icon : String) : TargetModel()
