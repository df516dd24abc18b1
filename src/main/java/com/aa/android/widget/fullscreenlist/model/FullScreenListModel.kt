/*
 * Parcelable data for a full-screen list screen: alert type, header, string items, image and
 * button models, with items defaulting to empty.
 */
package com.aa.android.widget.fullscreenlist.model

import android.os.Parcelable
import com.aa.android.widget.button.model.ButtonModel
import kotlinx.parcelize.Parcelize

@Parcelize
class FullScreenListModel(
    val alertType: String,
    val header: String,
    val items: List<String> = emptyList(),
    val tag: String = "fullScreenListModel",
    val image: String,
    val buttons: List<ButtonModel>
) : Parcelable
