/*
 * Turns a trip segment's change-trip or manage-trip link data, or a bare URL, into a
 * ManageTripType plus an argument Bundle, then acts on it in handleArgs. WEB_SUCCESS opens the
 * bridged web view through NavUtils, DIALOG_AND_FINISH builds a MultiMessageModel, and NONE does
 * nothing. The model is not displayed here. It goes into the errorMessageModel field, which
 * showChangeTripDeepLinkFlow(SegmentData?) and toErrorMessage clear first and then return. Callers
 * can share the lazily created instance, so that field is state carried between calls.
 */
package com.aa.android.managetrip.util

import android.os.Bundle
import android.os.Parcelable
import android.util.Pair
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.managetrip.R
import com.aa.android.managetrip.model.ManageTripType
import com.aa.android.model.reservation.SegmentData
import com.aa.android.nav.NavUtils
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.android.util.KeyValuePair
import com.aa.android.widget.multimessage.model.MessageType
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction
import com.aa.android.widget.multimessage.model.MultiMessageButtonTextState
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.data2.entity.manage.PopupContent
import com.aa.data2.entity.manage.PostParam
import com.aa.data2.entity.reservation.LinkInfoButton
import com.aa.data2.entity.reservation.PostParams
import java.net.URISyntaxException
import kotlinx.parcelize.Parcelize

@Parcelize
class ManageTripUtils : Parcelable {

    private var errorMessageModel: MultiMessageModel? = null

    /**
     * Builds one of two shapes. With a button, there are two buttons, and the secondary one is
     * labelled buttonInfo.text; its action opens the contact screen only when nativeRouting is
     * exactly "ContactAmerican", and is a no-op otherwise. Without a button, there is one primary
     * button with an empty action. A null title or message falls back to the generic server error
     * strings.
     */
    private fun createErrorMessageModel(title: String?, message: String?, buttonInfo: LinkInfoButton?) {
        errorMessageModel = buttonInfo?.let {
            MultiMessageModel.createErrorMessageModel(
                type = MessageType.ERROR,
                errorReason = title ?: AALibUtils.get().getString(R.string.server_error_title_858),
                errorDetail = message ?: AALibUtils.get().getString(R.string.server_error_message_858),
                callToActionButtonText = MultiMessageButtonTextState.PrimaryAndSecondaryButtons(buttonInfo.text),
                callToActionButtonAction = MultiMessageButtonAction.DualActionButtons(
                    defaultAction = null,
                    secondaryAction = {
                        if (buttonInfo.nativeRouting == "ContactAmerican") {
                            NavUtils.startActivity("com.aa.android.action.contact_aa", null)
                        }
                    }
                )
            )
        } ?: MultiMessageModel.createErrorMessageModel(
            type = MessageType.ERROR,
            errorReason = title ?: AALibUtils.get().getString(R.string.server_error_title_858),
            errorDetail = message ?: AALibUtils.get().getString(R.string.server_error_message_858),
            callToActionButtonText = MultiMessageButtonTextState.PrimaryOnlyButton(),
            callToActionButtonAction = MultiMessageButtonAction.SingleActionButton {}
        )
    }

    /**
     * Chooses the outcome by eligibility. Eligible with a non-empty url gives WEB_SUCCESS.
     * Ineligible with both text and title non-empty gives DIALOG_AND_FINISH. Anything else gives
     * NONE with a null Bundle; for example, eligible=true with url="" yields NONE even when title
     * and text are set.
     */
    private fun getChangeTripArgs(segmentData: SegmentData?): Pair<ManageTripType, Bundle?> {
        val changeTripInfo = segmentData?.changeTripInfo
        return if (changeTripInfo != null) {
            val eligible = changeTripInfo.eligible
            val url = changeTripInfo.url
            val title = changeTripInfo.title
            val text = changeTripInfo.text
            val buttonInfo = changeTripInfo.button
            val arguments = Bundle()
            when {
                eligible && url.isNotEmpty() -> {
                    arguments.putInt("com.aa.android.request_code", 839)
                    arguments.putString("com.aa.android.uri", url)
                    arguments.putBoolean("com.aa.android.has_done_button", false)
                    arguments.putString(
                        "com.aa.android.webview_header",
                        AALibUtils.get().getString(R.string.Change_trip)
                    )
                    arguments.putBoolean("com.aa.android.lock_webview_header", true)
                    arguments.putBoolean("com.aa.android.postWithAuth", true)
                    // A null postParams stores a null list under the postdata key.
                    arguments.putParcelableArrayList(
                        "com.aa.android.postdata",
                        changeTripInfo.postParams?.toKeyValuePairs()
                    )
                    Pair.create(ManageTripType.WEB_SUCCESS, arguments)
                }
                !eligible && text.isNotEmpty() && title.isNotEmpty() -> {
                    arguments.putString("com.aa.android.dialog_title", title)
                    arguments.putString("com.aa.android.dialog_message", text)
                    // The Bundle only carries these values until handleArgs reads them back out.
                    arguments.putParcelable("com.aa.android.buttonInfo", buttonInfo)
                    Pair.create(ManageTripType.DIALOG_AND_FINISH, arguments)
                }
                else -> Pair.create(ManageTripType.NONE, null)
            }
        } else {
            Pair.create(ManageTripType.NONE, null)
        }
    }
    /**
     * When the URL is non-empty and the itinerary comes from a reservation, the query parameter
     * NAPP=waiverchangeres is appended. Compared with the change-trip web case, this path uses
     * request code 806, shows the done button, also sets the post flag and leaves the header
     * unlocked.
     */
    private fun getManageTripArgs(segmentData: SegmentData?, isReservationItin: Boolean): Pair<ManageTripType, Bundle?> {
        val manageTripLinkInfo = segmentData?.manageTripLinkInfo
        return if (manageTripLinkInfo != null) {
            var url: String = manageTripLinkInfo.url
            if (url.isNotEmpty() && isReservationItin) {
                try {
                    url = AATextUtils.appendURLQueryParam(url, "NAPP", "waiverchangeres").toString()
                } catch (e: URISyntaxException) {
                    // On a malformed URI the error is reported and the URL stays unmodified, so
                    // the web view still opens with the original link.
                    ExceptionUtils.reportCrashlyticsNonFatalException(e)
                }
            }
            val arguments = Bundle()
            if (url.isNotEmpty()) {
                arguments.putInt("com.aa.android.request_code", 806)
                arguments.putString("com.aa.android.uri", url)
                arguments.putBoolean("com.aa.android.has_done_button", true)
                arguments.putString(
                    "com.aa.android.webview_header",
                    AALibUtils.get().getString(R.string.Manage_trip)
                )
                arguments.putBoolean("com.aa.android.post", true)
                arguments.putBoolean("com.aa.android.postWithAuth", true)
                arguments.putParcelableArrayList(
                    "com.aa.android.postdata",
                    manageTripLinkInfo.postParams?.toKeyValuePairs()
                )
                Pair.create(ManageTripType.WEB_SUCCESS, arguments)
            } else {
                Pair.create(ManageTripType.NONE, null)
            }
        } else {
            Pair.create(ManageTripType.NONE, null)
        }
    }

    /**
     * Acts on only the first element; the Bundle is read only in the dialog case.
     */
    private fun handleArgs(pair: Pair<ManageTripType, Bundle?>) {
        when (pair.first) {
            ManageTripType.WEB_SUCCESS -> {
                NavUtils.startActivity("com.aa.android.action.bridged_webview", pair.second)
            }
            ManageTripType.DIALOG_AND_FINISH -> {
                val dialogTitle = pair.second?.getString("com.aa.android.dialog_title")
                val dialogMessage = pair.second?.getString("com.aa.android.dialog_message")
                val linkInfoButton = pair.second?.getParcelable<LinkInfoButton>("com.aa.android.buttonInfo")
                createErrorMessageModel(
                    dialogTitle,
                    dialogMessage,
                    linkInfoButton
                )
            }
            // Leaves errorMessageModel untouched, so callers that reset it first get null.
            ManageTripType.NONE -> { }
        }
    }

    /**
     * Returns non-null only on the ineligible dialog path. A launched web view, or no applicable
     * data, returns null.
     */
    fun showChangeTripDeepLinkFlow(segmentData: SegmentData?) : MultiMessageModel? {
        errorMessageModel = null
        handleArgs(getChangeTripArgs(segmentData))
        return errorMessageModel
    }

    /**
     * getManageTripArgs never yields DIALOG_AND_FINISH, so this never builds a model. It does not
     * clear the field either.
     */
    fun showManageTrip(segmentData: SegmentData?, isReservationItin: Boolean) {
        handleArgs(getManageTripArgs(segmentData, isReservationItin))
    }

    /**
     * Returns null unless both message and title are non-empty. Only the first button is used, and
     * null text or routing becomes "", which still selects the two-button layout with an empty
     * label.
     */
    fun toErrorMessage(errorData: PopupContent): MultiMessageModel? {
        errorMessageModel = null
        if (errorData.message.isNotEmpty() && errorData.title.isNotEmpty()) {
            val buttonInfo = errorData.buttons?.firstOrNull()?.let {
                LinkInfoButton(text = it.text ?: "", nativeRouting = it.nativeRouting ?: "")
            }
            createErrorMessageModel(
                errorData.title,
                errorData.message,
                buttonInfo
            )
        }
        return errorMessageModel
    }

    /**
     * As a member extension, this is callable only where a ManageTripUtils receiver is in scope.
     * It always emits the same three keys in this order.
     */
    fun PostParams.toKeyValuePairs() : ArrayList<KeyValuePair> {
        return ArrayList<KeyValuePair>().apply {
            add(KeyValuePair("firstName", firstName))
            add(KeyValuePair("lastName", lastName))
            add(KeyValuePair("recordLocator", recordLocator))
        }
    }

    companion object {

        @JvmStatic
        val instance: ManageTripUtils by lazy { ManageTripUtils() }

        val TAG = ManageTripUtils::class.java.simpleName
    }

    /**
     * Always takes the web path with the same extras as an eligible segment. The url goes in as
     * given, and errorMessageModel is neither reset nor returned.
     */
    fun showChangeTripDeepLinkFlow(url: String, postParams: List<PostParam>?) {
        val arguments = Bundle()
        arguments.putInt("com.aa.android.request_code", 839)
        arguments.putString("com.aa.android.uri", url)
        arguments.putBoolean("com.aa.android.has_done_button", false)
        arguments.putString("com.aa.android.webview_header", AALibUtils.get().getString(R.string.Change_trip))
        arguments.putBoolean("com.aa.android.lock_webview_header", true)
        arguments.putBoolean("com.aa.android.postWithAuth", true)
        // Constructing the key-value pairs for post params
        val keyValuePairs = if (postParams.isNullOrEmpty()) {
            null
        } else {
            // map keeps the input order, so the pairs appear in the same sequence as postParams.
            ArrayList(postParams.map { KeyValuePair(it.key, it.value) })
        }
        arguments.putParcelableArrayList("com.aa.android.postdata", keyValuePairs)
        val args = Pair.create(ManageTripType.WEB_SUCCESS, arguments)
        handleArgs(args)
    }
}
