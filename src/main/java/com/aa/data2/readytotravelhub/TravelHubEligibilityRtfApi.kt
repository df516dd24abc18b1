package com.aa.data2.readytotravelhub

/**
 * The travel hub eligibility service on the ready-to-fly client; its call is that of
 * [TravelHubEligibilityApi].
 */
interface TravelHubEligibilityRtfApi : TravelHubEligibilityApi
