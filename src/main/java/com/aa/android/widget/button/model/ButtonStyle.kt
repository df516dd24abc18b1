package com.aa.android.widget.button.model

/** Look of a dialog or sheet button: filled (PRIMARY), outlined (SECONDARY) or left as it is. */
enum class ButtonStyle {
    PRIMARY,
    SECONDARY,
    NONE
}
