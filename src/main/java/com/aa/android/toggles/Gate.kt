package com.aa.android.toggles

/**
 * One provider's answer for a key: [gated] means the feature behind the key is off.
 */
class Gate private constructor(val gated: Boolean) {

    override fun toString(): String = if (gated) "Gate(gated)" else "Gate(open)"

    companion object {
        @JvmField
        val GATED = Gate(true)

        @JvmField
        val OPEN = Gate(false)
    }
}

fun getGate(gated: Boolean): Gate = if (gated) Gate.GATED else Gate.OPEN

/**
 * A provider's answer as a gate; no answer (null) gates nothing.
 */
val Boolean?.gate: Gate
    get() = getGate(this == true)

/**
 * Wraps a provider that may answer null (Java lambdas) so that its missing answers count as open.
 */
fun orDefault(provider: (String) -> Gate?): (String) -> Gate = { key -> provider(key) ?: Gate.OPEN }
