/*
 * Base for modal content. Each subclass supplies message() and shares the title, button, action,
 * type, icon and optional errorCode; toString shows only title, button and action.
 */
package com.aa.android.drv2.model

sealed class DrModal(
  val productType: DrModalType = DrModalType.INFO_MODAL,
  val title: String,
  val button: String,
  val action: String,
  val type: String,
  val icon: String,
  val errorCode: String?
) {
  abstract fun message(): String
  override fun toString(): String =
    "DrModal(" +
        "title='$title', " +
        "button='$button', " +
        "action='$action')"
}
