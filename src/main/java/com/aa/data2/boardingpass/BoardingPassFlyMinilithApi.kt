package com.aa.data2.boardingpass

/**
 * The boarding pass service of the fly minilith; its calls are those of [BoardingPassApi].
 */
interface BoardingPassFlyMinilithApi : BoardingPassApi
