/*
 * Wraps a single style value together with its type. Each constructor fills only the slot that
 * matches its argument, so the other slots keep their defaults of 0.0, 0 or null.
 */
package com.dradalin.chatsdk.srs

import android.content.Context
import com.dradalin.chatsdk.srs.ASAPPSrsStyle.Type
import com.dradalin.chatsdk.utils.ASAPPUtil

internal class ASAPPSrsStyleItem  {
    constructor(type: Type, value: Double) {
        this.type = type
        this.double = value
    }

    constructor(type: Type, value: String) {
        this.type = type
        this.string = value
    }

    constructor(type: Type, value: Int) {
        this.type = type
        this.int = value
    }

    /**
     * Used to convert Integer type into DP for style conversion
     */
    fun getDpValueFromInt(context: Context, multiplier: Float = 1f): Int =
        ASAPPUtil.getPxFromDp((int!! * multiplier).toInt(), context)

    var type: Type? = null
    var double: Double? = 0.0
    /**
     * Read only through getDpValueFromInt, which multiplies and truncates before converting dp to
     * pixels: 10 times 1.5 gives 15, and 3 times 1.5 gives 4.
     */
    private var int: Int? = 0
    var string: String? = null
}
