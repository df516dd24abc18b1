/*
 * Builds styled, tappable text for the upsell fare rules area. Each public builder loads a full
 * sentence and its link phrases from string resources, finds each phrase by position, colours it
 * and attaches a ClickableSpan. Taps open nothing here; they pass a URL to the optional
 * FareRulesListener, and a null listener makes a tap do nothing. Each URL is read from
 * MobileLinksManager when the tap happens, not when the text is built, so a link that becomes
 * available later is still used. The object keeps no state, so the builders can be called in any
 * order.
 */
package com.aa.android.instantupsell.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.aa.android.instantupsell.view.FareRulesListener
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.model.enums.MobileLink
import com.aa.android.util.MobileLinksManager

object FareRulesTextHelper {

    /**
     * Returns a builder holding the terms sentence with three coloured phrases. Each phrase must
     * appear in the full string, because indexOf gives -1 for a missing phrase and setSpan rejects
     * a negative start.
     */
    @JvmStatic
    fun getTermsAndRefundPolicy(listener: FareRulesListener?, correlationId: String): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        val s = AALibUtils.get().getString(R.string.terms_policy_and_conditions)
        val clickableTerms = AALibUtils.get().getString(R.string.terms_policy_and_conditions_clickable_terms)
        val clickableRefunds = AALibUtils.get().getString(R.string.terms_policy_and_conditions_clickable_refunds)
        val clickableFareRules = AALibUtils.get().getString(R.string.terms_policy_and_conditions_clickable_conditions)
        // indexOf finds only the first match, so if a phrase occurs twice in the sentence the
        // earlier occurrence is the one styled.
        val termsStart = s.indexOf(clickableTerms)
        val refundStart = s.indexOf(clickableRefunds)
        val fareRulesStart = s.indexOf(clickableFareRules)

        // The text is appended before any span is set, since a span can only cover characters
        // already in the builder.
        sb.append(s)
        sb.setSpan(ForegroundColorSpan(AALibUtils.get().getColor(R.color.american_blue)), termsStart, termsStart + clickableTerms.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(ForegroundColorSpan(AALibUtils.get().getColor(R.color.american_blue)), refundStart, refundStart + clickableRefunds.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(ForegroundColorSpan(AALibUtils.get().getColor(R.color.american_blue)), fareRulesStart, fareRulesStart + clickableFareRules.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        sb.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                // The correlation id captured by this span is added to the detailed fare rules
                // link at tap time.
                listener?.fareRulesRedirectToUrl(getTermsAndConditionsUrl(correlationId))
            }

            override fun updateDrawState(ds: TextPaint) {
                // Turns off the default link underline, so the phrase stands out by colour alone.
                ds.isUnderlineText = false
            }
        }, termsStart + 1, termsStart + clickableTerms.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                val url = refundPolicyLink
                listener?.fareRulesRedirectToUrl(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, refundStart + 1, refundStart + clickableRefunds.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                val url = conditionOfCarriageLink
                listener?.fareRulesRedirectToUrl(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, fareRulesStart, fareRulesStart + clickableFareRules.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    /**
     * The terms link is the detailed fare rules link, personalised with the correlation id.
     */
    private fun getTermsAndConditionsUrl(correlationId: String): String? {
        return getDetailedFareRulesLink(correlationId)
    }

    /**
     * Follows the same pattern with a single phrase, which is linked to the bag and optional
     * service fees address.
     */
    @JvmStatic
    fun getOptionalServiceFees(listener: FareRulesListener?): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        val s = AALibUtils.get().getString(R.string.optional_service_fees)
        val clickableOptionalServiceFees = AALibUtils.get().getString(R.string.optional_service_fees_clickable)
        val optionalServiceFeeStart = s.indexOf(clickableOptionalServiceFees)

        sb.append(s)
        sb.setSpan(ForegroundColorSpan(AALibUtils.get().getColor(R.color.american_blue)), optionalServiceFeeStart, optionalServiceFeeStart + clickableOptionalServiceFees.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(ForegroundColorSpan(AALibUtils.get().getColor(R.color.american_blue)), optionalServiceFeeStart, optionalServiceFeeStart + clickableOptionalServiceFees.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        sb.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                val url = optionalServiceFeeLink
                listener?.fareRulesRedirectToUrl(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, optionalServiceFeeStart, optionalServiceFeeStart + clickableOptionalServiceFees.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    /**
     * Each getter looks up the holder again on every read. If no holder exists for the link, the
     * result is null and the listener receives null.
     */
    private val conditionOfCarriageLink: String?
        get() {
            val conditionOfCarriageHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.CONDITIONS_OF_CARRIAGE)
            return conditionOfCarriageHolder?.stringValue
        }

    private val refundPolicyLink: String?
        get() {
            val refundPolicyHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.REFUND_POLICY)
            return refundPolicyHolder?.stringValue
        }

    private fun getDetailedFareRulesLink(correlationId: String): String? {
        val detailedFareRulesHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.DETAILED_FARE_RULES)
        // Example: with a stored link L and the id "abc", the result is L followed by "abc". An
        // empty id returns L unchanged, and a missing holder gives null in either case.
        return if (!correlationId.isNullOrEmpty()) detailedFareRulesHolder?.stringValue?.plus(correlationId) else detailedFareRulesHolder?.stringValue
    }

    private val optionalServiceFeeLink: String?
        get() {
            val holder = MobileLinksManager.getMobileLinkHolder(MobileLink.BAG_AND_OPTIONAL_SERVICE_FEES)
            return holder?.stringValue
        }
}
