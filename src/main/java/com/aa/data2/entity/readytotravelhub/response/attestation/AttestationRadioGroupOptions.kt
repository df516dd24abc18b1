/*
 * Pairs an Android RadioButton with a group tag and a mutable selected flag.
 */
package com.aa.data2.entity.readytotravelhub.response.attestation

import android.widget.RadioButton

data class AttestationRadioGroupOptions(
    var radioGroupTag: String,
    var radioButton: RadioButton,
    var radioButtonSelected: Boolean
)
