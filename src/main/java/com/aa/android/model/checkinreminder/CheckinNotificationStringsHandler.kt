/*
 * Builds check-in reminder notification text from the app's remote strings map, falling back to
 * bundled resource strings. getCheckinNotificationInfo turns each repository emission that is not
 * Loading into exactly one CheckinNotificationInfo. Subscribers therefore get a fresh title and
 * message whenever the strings map is emitted again.
 */
package com.aa.android.model.checkinreminder

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.data2.configuration.stringsapi.AppStringsMap
import com.aa.data2.configuration.stringsapi.StringsRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CheckinNotificationStringsHandler @Inject constructor(
    val stringsRepository: StringsRepository
) {
    /**
     * These are the keys looked up in the remote strings map for the reminder title and body.
     */
    private var LOCAL_CHECKIN_REMINDER_TITLE = "checkInLocalReminderTitle"
    private var LOCAL_CHECKIN_REMINDER_BODY = "checkInLocalReminderBody"

    fun getCheckinNotificationInfo(): Observable<CheckinNotificationInfo> {
        // Loading emissions are dropped, so nothing reaches subscribers until the repository emits
        // some response other than Loading.
        return stringsRepository.getStringsMap()
            .filter { dataResponse: DataResponse<AppStringsMap> -> dataResponse !is DataResponse.Loading }
            .map { stringsMap: DataResponse<AppStringsMap>? ->
                // Bundled resource strings are used unless the remote strings provide a value
                var resultCheckInNotificationTitle = AALibUtils.get().getString(R.string.checkin_reminder_title)
                var resultCheckInNotificationMessage = AALibUtils.get().getString(R.string.checkin_reminder_message)

                // Any response other than Success leaves both bundled strings in place.
                if (stringsMap is DataResponse.Success) {
                    val checkInNotificationTitle = stringsMap.value.stringMap[LOCAL_CHECKIN_REMINDER_TITLE] as String?
                    if (checkInNotificationTitle != null) {
                        resultCheckInNotificationTitle = checkInNotificationTitle
                    }
                    // The title and body are checked separately, so a map that holds only the
                    // title key gives the remote title with the bundled message.
                    val checkInNotificationBody = stringsMap.value.stringMap[LOCAL_CHECKIN_REMINDER_BODY] as String?
                    if (checkInNotificationBody != null) {
                        resultCheckInNotificationMessage = checkInNotificationBody
                    }
                }
                CheckinNotificationInfo(resultCheckInNotificationTitle, resultCheckInNotificationMessage)
            }
    }
}
