/*
 * Maps the JSON "type" string of a component view entry to the kind of view to build, so
 * unrecognized or null types fall back to UNKNOWN instead of failing the form.
 */
package com.dradalin.chatsdk.components

/**
 * The kinds of views a component view (form) is built from, by their JSON "type".
 */
internal enum class ComponentType(val jsonValue: String) {
    // Layout
    STACK_VIEW("stackView"),
    SEPARATOR("separator"),
    SCROLL_VIEW("scrollView"),
    TAB_VIEW("tabView"),
    DRAWER("drawer"),
    // Content
    LABEL("label"),
    IMAGE("image"),
    ICON("icon"),
    TABLE_VIEW("tableView"),
    // Feedback
    PROGRESS_BAR("progressBar"),
    // Input
    TEXT_INPUT("textInput"),
    TEXT_AREA("textArea"),
    RADIO_BUTTON("radioButton"),
    RADIO_BUTTON_ITEM("radioButtonItem"),
    RADIO_BUTTONS_CONTAINER("radioButtonsContainer"),
    SLIDER("slider"),
    CHECK_BOX("checkbox"),
    CHECK_BOX_ITEM("checkboxItem"),
    SCALE("scale"),
    DROPDOWN("dropdown"),
    BUTTON("button"),
    UNKNOWN("");

    companion object {
        /**
         * Matching ignores case, so "StackView" gives STACK_VIEW; UNKNOWN is never a candidate,
         * and null or unlisted strings return UNKNOWN.
         */
        fun fromJsonValue(value: String?): ComponentType =
            values().firstOrNull { it != UNKNOWN && it.jsonValue.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
