/*
 * Holds check-in results as a list of CheckInResponseData and serves them through the CheckinData
 * interface, where each position getter returns an empty string, null or false once the position
 * passes the end. The companion parse builds the list from JSON: it reads "checkin", lets AAError
 * raise any embedded error, parses "boardingPasses" through BoardingPass, and then copies
 * response-wide fields onto every entry. A response with no passes but a status message is thrown
 * as an ErrorMessageException. The companion also acts as the Parcelize parceler.
 */
package com.aa.android.model.util

import android.os.Parcel
import android.os.Parcelable
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.model.enums.MwsIconType
import com.aa.android.model.AAError
import com.aa.android.model.CheckinData
import com.aa.android.model.CheckinStatusMessage
import com.aa.android.model.reservation.BoardingPass
import com.aa.android.model.reservation.CheckInResponseData
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
class CheckInResponseList: ArrayList<CheckInResponseData>(), Parcelable, CheckinData {

    override fun removeAt(index: Int): CheckInResponseData {
        return super.removeAt(index)
    }

    override val resultCount: Int
        get() = this.size

    /**
     * Returns a message only when the entry at that position has non-null message text; title and
     * URL fall back to empty strings, and the icon falls back to MwsIconType.NONE.
     */
    override fun getCheckinStatusMessage(position: Int): CheckinStatusMessage? {
        if (this.size > position && get(position).checkInStatusMessage != null) {
            return CheckinStatusMessage(
                get(position).checkInStatusMessageTitle ?: "",
                get(position).checkInStatusMessage ?: "",
                get(position).checkInStatusMessageIconType ?: MwsIconType.NONE,
                get(position).checkInStatusMessageUrl ?: ""
            )
        }
        return null
    }

    override fun getFlightKeyForPosition(position: Int): String {
        return if (this.size > position) {
            get(position).flightKey ?: ""
        } else ""
    }

    override fun getCabinClassNameForPosition(position: Int): String {
        return if (this.size > position) {
            get(position).cabinClass?.name ?: ""
        } else ""
    }

    override fun shouldPromptForNativeSeat(position: Int): Boolean {
        return this.size > position && get(position).shouldPromptForNativeSeat()
    }

    override fun getFlightForPosition(position: Int): String {
        return if (this.size > position) {
            get(position).flight ?: ""
        } else ""
    }

    override fun getInfoMessageForPosition(position: Int): String {
        return if (this.size > position) {
            get(position).infoMsg ?: ""
        } else ""
    }

    /**
     * True only when the list holds exactly one entry and that entry is flagged as a selectee.
     */
    override fun hasSinglePassengerSelectee(): Boolean {
        return if (resultCount == 1) {
            get(0).isSelectee
        } else false
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object : Parceler<CheckInResponseList> {

        /**
         * Writes the entries with writeList; create reads them back in the same order, using
         * CheckInResponseData's class loader.
         */
        override fun CheckInResponseList.write(parcel: Parcel, flags: Int) {
            parcel.writeList(this)
        }

        override fun create(parcel: Parcel): CheckInResponseList {
            val list = CheckInResponseList()
            parcel.readList(list, CheckInResponseData::class.java.classLoader)
            return list
        }

        @JvmStatic
        val extraKey = "com.aa.android.checkin_response_list"

        @Throws(Exception::class)
        @JvmStatic
        fun parse(result: String): CheckInResponseList? {
            val context = AALibUtils.get().context
            // A malformed string, or a missing "checkin" object or "boardingPasses" array, raises
            // JSONException, which propagates as @Throws declares.
            val json = JSONObject(result)
            val checkInObject = json.getJSONObject("checkin")
            AAError.throwErrorIfPresent(context, checkInObject)
            val mBoardingPasses: CheckInResponseList? = BoardingPass.parseBoardingPassList(
                checkInObject.getJSONArray("boardingPasses"), true
            )
            // Response-level fields are copied onto every entry so each position getter can read
            // them; each block runs only when its key is present and not JSON null.
            if (mBoardingPasses != null && mBoardingPasses.size > 0) {
                // optString yields an empty string rather than throwing when the key is absent.
                val infoMessages = checkInObject.optString("infoMessages")
                if (!Objects.isNullOrEmpty(infoMessages)) {
                    mBoardingPasses.forEach {
                        it.infoMsg = infoMessages
                    }
                }

                if (!checkInObject.isNull("promptForNativeSeat")) {
                    mBoardingPasses.forEach {
                        it.promptForNativeSeat = checkInObject.getBoolean("promptForNativeSeat")
                    }
                }

                if (!checkInObject.isNull("promptForNativeSeatMessage")) {
                    mBoardingPasses.forEach {
                        it.promptForNativeSeatMessage = checkInObject.getString("promptForNativeSeatMessage")
                    }
                }

                if (!checkInObject.isNull("promptForNativeSeatDetailed")) {
                    mBoardingPasses.forEach {
                        it.promptForNativeSeatDetailed = checkInObject.getString("promptForNativeSeatDetailed")
                    }
                }

                if (!checkInObject.isNull("checkInStatusMessage")) {

                    // isNull covers both absent keys and JSON null, so title, text and url stay
                    // null in either case.
                    val status = checkInObject.getJSONObject("checkInStatusMessage")

                    val title =
                        if (status.isNull("title")) null else status.getString("title")
                    val message =
                        if (status.isNull("text")) null else status.getString("text")
                    val iconType =
                        MwsIconType.fromString(status.optString("iconType"))
                    val url =
                        if (status.isNull("url")) null else status.getString("url")

                    mBoardingPasses.forEach {
                        it.checkInStatusMessageTitle = title
                        it.checkInStatusMessage = message
                        it.checkInStatusMessageIconType = iconType
                        it.checkInStatusMessageUrl = url
                    }
                }
            }
            // An empty pass list that carries a status message is treated as a failure, so the
            // message is thrown instead of an empty list being returned.
            if (mBoardingPasses != null && mBoardingPasses.size == 0 &&
                !checkInObject.isNull("checkInStatusMessage")) {

                val status = checkInObject.getJSONObject("checkInStatusMessage")

                val title = if (status.isNull("title")) null else status.getString("title")
                val message = if (status.isNull("text")) null else status.getString("text")

                val url = if (status.isNull("url")) {
                    null
                } else {status.getString("url")}

                throw AAError.ErrorMessageException(title, message, url)
            }
            // Gives null when BoardingPass parsing gives null, and an empty list when there are no
            // passes and no status message.
            return mBoardingPasses
        }
    }
}
