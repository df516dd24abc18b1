/*
 * Holds a button's style, title and triggered action; ButtonJsonAdapter converts it to and from
 * JSON.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class Button(
  val style: String,
    val title: String,
  val action: ButtonAction
)
