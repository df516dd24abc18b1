/*
 * The info kind of DrModal, whose message is its info text. Its productType is fixed as INFO_MODAL
 * rather than read from input.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InfoModal(
  title: String,
  val info: String,
  button: String,
  action: String,
  type: String,
  icon: String,
  errorCode: String?
) : DrModal(
    productType = DrModalType.INFO_MODAL,
    title = title,
    button = button,
    action = action,
    type = type,
    icon = icon,
    errorCode = errorCode
) {
  override fun message(): String = info
}
