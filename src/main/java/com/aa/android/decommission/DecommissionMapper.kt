/*
 * Turns a Decommission entity into the dialog message model, returning null unless the entity is
 * both marked decommissioned and carries content.
 */
package com.aa.android.decommission

import com.aa.data2.decommission.entity.Decommission
import com.aa.data2.decommission.entity.DecommissionContent
import com.aa.dataretrieval2.DecommissionMessage
import com.aa.dataretrieval2.DecommissionMessageInfo

fun Decommission.toDecommissionMessage(): DecommissionMessage? {
    val content: DecommissionContent? = this.content


    return if(this.isDecommissioned &&  content != null){
        val message = content.run {
            DecommissionMessageInfo(
                content.negativeButtonText,
                content.storeUrl,
                content.title,
                content.message,
                content.positiveButtonText
            )
        }

        DecommissionMessage(message)

    }else {
        null
    }
}
