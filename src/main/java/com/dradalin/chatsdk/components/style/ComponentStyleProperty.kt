/*
 * Defines the enums used for component styling. Property maps each style key to its wire name
 * through toString and declares whether a ComponentStyleItem for that key holds a string, an int
 * or a double. Align, Gravity, TextAlign and ButtonType parse from strings by exact,
 * case-sensitive comparison with stringName. The first three return null for input they do not
 * recognise, while ButtonType falls back to PRIMARY.
 */
package com.dradalin.chatsdk.components.style

/**
 * This object has different enums to define the parameters we may use to style a [Component]
 */
object ComponentStyleProperty {

    enum class ValueType {
        STRING,
        INT,
        DOUBLE
    }

    /**
     * The constructor string is the exact camelCase key name for the style property.
     */
    enum class Property(private val property: String) {
        INVALID("invalid"),
        ALIGN("align"),
        BACKGROUND_COLOR("backgroundColor"),
        BORDER_COLOR("borderColor"),
        BORDER_WIDTH("borderWidth"),
        BUTTON_TYPE("buttonType"),
        COLOR("color"),
        CORNER_RADIUS("cornerRadius"),
        GRAVITY("gravity"),
        HEIGHT("height"),
        MARGIN_TOP("marginTop"),
        MARGIN_RIGHT("marginRight"),
        MARGIN_BOTTOM("marginBottom"),
        MARGIN_LEFT("marginLeft"),
        PADDING_TOP("paddingTop"),
        PADDING_RIGHT("paddingRight"),
        PADDING_BOTTOM("paddingBottom"),
        PADDING_LEFT("paddingLeft"),
        TEXT_ALIGN("textAlign"),
        TEXT_TYPE("textType"),
        WEIGHT("weight"),
        WIDTH("width");

        /**
         * Returns the key name, for example "marginTop" for MARGIN_TOP, rather than the enum
         * constant name.
         */
        override fun toString(): String {
            return property
        }

        /**
         * Returns the type of Value that the property handles in [ComponentStyleItem]
         */
        val valueType: ValueType get() = when(this) {
            // Colours, alignments and type names are stored as strings.
            ALIGN, BACKGROUND_COLOR, BORDER_COLOR, BUTTON_TYPE, COLOR, GRAVITY, TEXT_ALIGN, TEXT_TYPE -> ValueType.STRING

            // Sizes, margins and paddings are ints; ComponentStyleItem.getDpValueFromInt converts
            // them from dp to pixels.
            BORDER_WIDTH, CORNER_RADIUS, HEIGHT, MARGIN_BOTTOM, MARGIN_LEFT, MARGIN_RIGHT,
            MARGIN_TOP, PADDING_BOTTOM, PADDING_LEFT, PADDING_RIGHT, PADDING_TOP, WIDTH -> ValueType.INT

            WEIGHT -> ValueType.DOUBLE

            // INVALID is treated as a string-valued property.
            INVALID -> ValueType.STRING
        }
    }

    /**
     * Defines the main alignment for items (alignItems in the flexbox layout)
     */
    enum class Align(val stringName: String) {
        LEFT("left"),
        RIGHT("right"),
        CENTER("center"),
        FILL("fill");

        override fun toString(): String {
            return stringName
        }

        companion object {
            fun fromString(value: String?): Align? {
                // The match is exact and case-sensitive, so "Left" returns null. A null value also
                // returns null because no stringName is null.
                return values().find { type -> value == type.stringName }
            }
        }
    }

    /**
     * Defines the way to align contents (justifyContent in the flexbox layout)
     */
    enum class Gravity(val stringName: String) {
        TOP("top"),
        MIDDLE("middle"),
        BOTTOM("bottom"),
        /**
         * "fill" is also a name in Align; each enum parses it on its own.
         */
        FILL("fill");

        override fun toString(): String {
            return stringName
        }

        companion object {
            fun fromString(value: String?): Gravity? {
                return values().find { type -> value == type.stringName }
            }
        }
    }

    /**
     * Text alignment
     */
    enum class TextAlign(val stringName: String) {
        LEFT("left"),
        RIGHT("right"),
        CENTER("center"),
        JUSTIFY("justify");

        override fun toString(): String {
            return stringName
        }

        companion object {
            fun fromString(value: String?): TextAlign? {
                return values().find { type -> value == type.stringName }
            }
        }
    }

    /**
     * To define the button type so it can get the styles
     */
    enum class ButtonType(val stringName: String) {
        PRIMARY("primary"),
        SECONDARY("secondary"),
        TEXT_PRIMARY("textPrimary");

        override fun toString(): String {
            return stringName
        }

        companion object {
            fun fromString(value: String?): ButtonType {
                // Unlike the other parsers, this never returns null: both null and "tertiary"
                // resolve to PRIMARY.
                return values().find { type -> value == type.stringName } ?: PRIMARY
            }
        }
    }
}
