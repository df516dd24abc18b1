package com.aa.android.model.messages

import android.os.Parcelable
import com.aa.android.aabase.model.enums.MwsIconType

/**
 * Every member is nullable, so callers must handle a missing title, text, icon, url or error code.
 */
interface MwsMessage : Parcelable {
    val title: String?
    val message: String?
    val iconType: MwsIconType?
    val url: String?
    val errorCode: String?
}
