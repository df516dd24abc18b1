package com.aa.android.drv2.model

/** The displayType of a dynamic reaccommodation modal, which picks the modal class it parses to. */
enum class DrModalType {
    INFO_MODAL,
    BULLETS_MODAL,
    INLINE
}
