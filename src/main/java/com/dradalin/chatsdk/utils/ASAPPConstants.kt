package com.dradalin.chatsdk.utils

internal object ASAPPConstants {
    /**
     * The kind of device the SDK runs on; [description] is the value sent to the backend.
     */
    enum class DeviceType(val description: String) {
        DEVICE_MOBILE("mobile"),
        DEVICE_TABLET("tablet"),
        DEVICE_TV("tv"),
    }
}
