/*
 * Three plain constants naming terminal map actions, with no fields or behavior.
 */
package com.aa.android.travelinfo.enum_

enum class TerminalMapActions {
    OPEN_AIRPORT,
    GO_TO_GATE,
    SHOW_DIRECTIONS
}
