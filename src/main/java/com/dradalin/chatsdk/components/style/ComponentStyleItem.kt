package com.dradalin.chatsdk.components.style

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.dradalin.chatsdk.components.style.ComponentStyleProperty.Property
import com.dradalin.chatsdk.utils.ASAPPUtil

/**
 * This class represents any Int/Double/String value that is part of the style of the UI Component
 *
 * @param property The style property enum
 * @param value The value as a [String], [Int] or [Double]
 */
internal class ComponentStyleItem {
    var property: Property? = null
    var string: String? = null

    @VisibleForTesting
    var int: Int? = 0

    var double: Double? = 0.0

    constructor(property: Property, value: String) {
        this.property = property
        string = value
    }

    constructor(property: Property, value: Int) {
        this.property = property
        int = value
    }

    constructor(property: Property, value: Double) {
        this.property = property
        double = value
    }

    /**
     * The dp value is scaled, truncated toward zero, then converted to px. For example, int 8 with
     * multiplier 1.3 gives 10.4, which becomes 10 dp. It throws if int was set to null.
     */
    fun getDpValueFromInt(context: Context, multiplier: Float = 1.0f): Int =
        ASAPPUtil.getPxFromDp((int!! * multiplier).toInt(), context)
}
