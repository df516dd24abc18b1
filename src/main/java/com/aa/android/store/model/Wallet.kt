/*
 * A Model subtype holding one mutable string, boo; toString prints only that field.
 */
package com.aa.android.store.model

import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.Model

@StabilityInferred(parameters = 0)
data class Wallet(var boo: String): Model(Wallet::class) {
    override fun toString(): String {
        return "Wallet(boo=$boo)"
    }
}
