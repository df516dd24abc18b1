/*
 * Plain link pair of title and url, with no defaults.
 */
package com.aa.data2.entity.loyalty

data class AccountLink(val title:String, val url:String)
