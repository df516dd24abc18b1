package com.aa.data2.store.model

/**
 * Input rule of a card number: besides length and pattern, how many leading digits tell the
 * card type, the pattern that recognises it, the Luhn check and the display grouping.
 */
interface CCNumber : Validator {
    val luhnValidate: Boolean
    val typeDigitsRequired: String
    val typeRegex: String
    val formatString: String
}
