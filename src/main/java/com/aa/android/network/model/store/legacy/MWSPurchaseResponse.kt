/*
 * Turns the fields of a purchase reply into the PurchaseResponse shown after a store payment.
 * translate is the only public entry: it maps the raw status to "success", "error" or "warning"
 * and picks a title and a paid-amount subtitle from that. It then asks the private helpers in turn
 * for one detail item: presentation strings first, then the success message, then the alert
 * message, and the first non-null result wins. The response always carries a single OK button
 * whose action is exit.
 */
package com.aa.android.network.model.store.legacy

import com.aa.android.model.store.AppFlowProductDetail
import com.aa.android.model.store.Button
import com.aa.android.model.store.ButtonAction
import com.aa.android.model.store.ItemDetail
import com.aa.android.model.store.PurchaseResponse
import java.math.BigDecimal
import java.util.Locale

@Suppress("LongParameterList")
class MWSPurchaseResponse {
    companion object {
        /**
         * Needs both a non-empty title and non-empty text; a null message or either part missing
         * gives null, so translate ends with no detail item.
         */
        private fun alertMessageToItemDetail(
            status: String,
            message: AlertMessage?
        ): ItemDetail? {
            if (message?.title.isNullOrEmpty() || message?.text.isNullOrEmpty()) {
                return null
            }

            return ItemDetail(
                status,
                message?.title.orEmpty(),
                message?.text.orEmpty()
            )
        }

        /**
         * Merges all parsed (subject, text) pairs into one item, joining subjects with ", " for
         * the title and texts the same way for the message. Example: pairs ("E1", "Card declined
         * try again ") and ("I1", "Seat held ") give title "E1, I1" and message "Card declined try
         * again , Seat held ". No pairs gives null, so translate falls back to the success
         * message.
         */
        private fun presInfoMessagesToItemDetail(
            status: String,
            presentationErrors: String?,
            presentationInfoMessages: String?
        ): ItemDetail? {
            val infoList = presentationErrorsInfoMesssagesToSubjectMessages(
                presentationErrors,
                presentationInfoMessages
            )
            val sbSub = StringBuilder()
            val sbMsg = StringBuilder()

            infoList.forEachIndexed { index, info ->
                if (index > 0) {
                    sbSub.append(", " + info.first)
                    sbMsg.append(", " + info.second)
                } else {
                    sbSub.append(info.first)
                    sbMsg.append(info.second)
                }
            }
            val sub = sbSub.toString()
            val msg = sbMsg.toString()
            if (infoList.isEmpty()) return null

            return ItemDetail(
                type = status,
                title = sub,
                message = msg
            )
        }

        /**
         * Entries are separated by ";" and parts within an entry by ","; the first part is the
         * subject and each later part is trimmed and followed by a space. Errors come before info
         * messages, and a null errors string with info present leaves a blank first entry that is
         * skipped.
         */
        private fun presentationErrorsInfoMesssagesToSubjectMessages(
            presentationErrors: String?,
            presentationInfoMessages: String?
        ): ArrayList<Pair<String, String>> {
            val presentationErrorsInfoMesssages =
                if (presentationInfoMessages != null) {
                    presentationErrors.orEmpty() + ";" + presentationInfoMessages
                } else {
                    presentationErrors
                }

            val returnList = ArrayList<Pair<String, String>>()
            // Null, empty or all-blank input yields an empty list, not null.
            if (presentationErrorsInfoMesssages.isNullOrBlank()) return returnList

            presentationErrorsInfoMesssages.split(";").forEach { message ->
                if (message.trim().isNotEmpty()) {
                    var messageSubject: String? = null
                    val messageMessage = StringBuilder()

                    // An entry with no comma still sets the subject, untrimmed, and leaves the
                    // text empty, e.g. "E1" gives ("E1", "").
                    message.split(",").forEachIndexed { index, submessage ->
                        if (message.trim().isNotEmpty()) {
                            if (index == 0) {
                                messageSubject = submessage
                            } else {
                                messageMessage.append(submessage.trim() + " ")
                            }
                        }
                    }

                    if (messageSubject != null) {
                        returnList.add(Pair(messageSubject ?: "", messageMessage.toString()))
                    }
                }
            }
            return returnList
        }

        fun translate(
            appFlowProductDetail: AppFlowProductDetail,
            totalCost: BigDecimal,
            status: String?,
            statusCode: String?,
            presentationErrors: String?,
            presentationInfoMessages: String?,
            errorCode: String?, //not used, can reduce number of input parameters
            alertMessage: AlertMessage?,
            successMessage: SuccessMessage?,
            transactionId: String?
        ): PurchaseResponse {
            // Locale.ROOT keeps the match independent of the device language, so "SUCCESS" maps to
            // "success" everywhere. Any other status, including null, becomes "warning".
            val lowerCaseStatus = status?.lowercase(Locale.ROOT)
            val responseStatus = when (lowerCaseStatus) {
                "success" -> "success"
                "failure" -> "error"
                else -> "warning"
            }

            val type = responseStatus
            var amount: String? = null

            // Warning gets an empty title; success wording depends on whether the flow is
            // standalone.
            val message = when (responseStatus) {
                "success" -> if (appFlowProductDetail == AppFlowProductDetail.standalone) {
                    "You're all set"
                } else {
                    "You're checked in"
                }
                "error" -> "Unable to process payment"
                else -> ""
            }

            // Failures show no amount; totalCost keeps its scale, so 12.50 prints "You paid $12.50
            // USD".
            if (responseStatus == "success" || responseStatus == "warning") {
                amount = "You paid \$$totalCost USD"
            }
            val subOffer: String? = null

            var itemDetail = presInfoMessagesToItemDetail(
                status = responseStatus,
                presentationErrors = presentationErrors,
                presentationInfoMessages = presentationInfoMessages
            )

            // A success message is used only when no presentation messages parsed, and the alert
            // only when the success message is also null.
            if (itemDetail == null) {
                itemDetail = successMessageToItemDetail(
                    status = responseStatus,
                    message = successMessage
                )

                if (itemDetail == null) {
                    itemDetail = alertMessageToItemDetail(
                        status = responseStatus,
                        message = alertMessage
                    )
                }
            }

            // detailItems is null rather than an empty list when no source produced an item.
            val itemDetails = if (itemDetail == null) {
                null
            } else {
                listOf(itemDetail)
            }
            val action = ButtonAction("standard", "exit", null)
            val buttons = listOf(Button("primary", "OK", action))

            return PurchaseResponse(
                status = responseStatus,
                type = type,
                title = message,
                subtitle = amount,
                message = subOffer,
                detailItems = itemDetails,
                buttons = buttons
            )
        }

        /**
         * Unlike the alert path, any non-null success message becomes an item, even with an empty
         * title or message.
         */
        private fun successMessageToItemDetail(
            status: String,
            message: SuccessMessage?
        ): ItemDetail? {
            var itemDetail: ItemDetail? = null

            message?.let {
                itemDetail = ItemDetail(
                    status,
                    message.title,
                    message.message
                )
            }

            return itemDetail
        }
    }
}
