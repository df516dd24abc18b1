/*
 * Marks a lifecycle owner whose TealeafActions can be read and replaced.
 */
package com.aa.android.tealeaf

import com.aa.android.tealeaf.actions.TealeafActions

interface TealeafActionsOwner : TealeafOwner {
    var tealeafActions: TealeafActions
}
