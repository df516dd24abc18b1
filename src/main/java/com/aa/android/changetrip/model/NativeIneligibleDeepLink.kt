/*
 * Pairs a web URL with its optional post parameters as one value.
 */
package com.aa.android.changetrip.model

import com.aa.data2.entity.manage.PostParam

data class NativeIneligibleDeepLink(val url: String, val params: List<PostParam>?)
