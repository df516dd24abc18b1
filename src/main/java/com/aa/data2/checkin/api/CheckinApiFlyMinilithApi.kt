package com.aa.data2.checkin.api

/**
 * The check-in service of the fly minilith; its call is that of [CheckinApi].
 */
interface CheckinApiFlyMinilithApi : CheckinApi
