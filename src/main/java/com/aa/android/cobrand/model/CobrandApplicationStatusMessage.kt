/*
 * Maps status codes, given as strings, to the title and message text for a cobrand card
 * application result. A screen can look up both tables with the same code, taking its heading from
 * title and its body from message.
 */
package com.aa.android.cobrand.model

/**
 * Because this is a Kotlin object, one instance holds both tables for the whole app process.
 */
object CobrandApplicationStatusMessage {
    /**
     * This is a var, so the whole title table can be replaced at runtime. It has no "418" entry,
     * so title["418"] returns null even though message has text for that code.
     */
    var title = hashMapOf(
            "419" to "Congratulations, you’re approved",
            "420" to "Unable to apply benefits",
            "421" to "Our system is having trouble",
            "422" to "Our system is having trouble",
            "423" to "Our system is having trouble",
            "424" to "Our system is having trouble",
            "425" to "Our system is having trouble",
            "426" to "Our system is having trouble",
            "427" to "Unable to apply benefits",
            "428" to "Unable to apply benefits at this time",
            "429" to "Unable to apply benefits",
            "999" to "Unable to apply benefits"
    )

     /**
      * Codes 421 to 426 share a single title, but each has its own message here, so only the
      * message text tells those cases apart.
      */
     val message = hashMapOf(
            "418" to "Please choose an applicant.",
            "419" to "Your first checked bag fee is waived today as a benefit of your new credit card.",
            "420" to "You’ll receive more information from Citi about your credit card application in approximately 7-10 days.",
            "421" to "We're unable to apply all of your benefits now because we're still trying to set up your AAdvantage account. We'll email you once your AAdvantage membership is processed.",
            "422" to "We may not be able to apply your benefits on this trip. Your AAdvantage account isn't updated with your credit card status yet. To check status, please log in to your AAdvantage account.",
            "423" to "We may not be able to apply all of your benefits now because we couldn't update your trip with your new credit card status. Please ask an agent at the airport for assistance.",
            "424" to "We may not be able to waive your bag fee on this trip, but you will receive the boarding benefit from your new credit card.",
            "425" to "You may not get the boarding benefit from your new credit card on this trip, but you can ask an agent when you get to the airport.",
            "426" to "We may not be able to apply the benefits from your new credit card on this trip.",
            "427" to "Your session was interrupted, and we're unable to apply benefits now.",
            "428" to "We need more time to process your application. You’ll receive more information from Citi in approximately 7-10 days.",
            "429" to "Your session was interrupted, and we're unable to apply benefits now.",
            "999" to "Your session was interrupted, and we're unable to apply benefits now."
    )
}
