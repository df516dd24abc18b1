/*
 * Builds the styled fare-rule sentences for the instant upsell flow. Each public method loads a
 * sentence from string resources and finds its link phrases by text search. It colours those
 * phrases american_blue and attaches ClickableSpans to them. A tap calls the optional
 * FareRulesListener with a URL that the private getters fetch from MobileLinksManager at that
 * moment. Taps only register if the TextView showing the result has a link movement method set.
 */
package com.aa.android.instantupsell.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.aa.android.aabase.AALibUtils
import com.aa.android.instantupsell.R
import com.aa.android.instantupsell.view.FareRulesListener
import com.aa.android.model.enums.MobileLink
import com.aa.android.util.MobileLinksManager

object FareRulesTextHelper {

    /**
     * Returns the terms, refund and conditions sentence with three linked phrases. The terms
     * phrase uses the detailed fare rules link with correlationId appended. A null listener leaves
     * the phrases coloured but inert.
     */
    @JvmStatic
    fun getTermsAndRefundPolicy(fareRulesListener: FareRulesListener?, correlationId: String): SpannableStringBuilder {
        val termsAndRefundSpannableStringBuilder = SpannableStringBuilder()
        val refundAndConditions = AALibUtils.get().getString(R.string.terms_policy_and_conditions)
        val clickableTerms = AALibUtils.get().getString(R.string.terms_policy_and_conditions_clickable_terms)
        val clickableRefunds = AALibUtils.get().getString(R.string.terms_policy_and_conditions_clickable_refunds)
        val clickableConditions = AALibUtils.get().getString(R.string.terms_policy_and_conditions_clickable_conditions)

        // Each clickable phrase must occur in the full sentence. Its first occurrence, found by
        // indexOf, fixes where both its colour span and its click span start.
        val refundAndConditionsText = refundAndConditions.toString()
        val indexOfClickableTerms = refundAndConditionsText.indexOf(clickableTerms)
        val indexClickableRefunds = refundAndConditionsText.indexOf(clickableRefunds)
        val indexClickableConditions = refundAndConditionsText.indexOf(clickableConditions)

        termsAndRefundSpannableStringBuilder.append(refundAndConditions)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of a phrase from
        // taking on the colour.
        termsAndRefundSpannableStringBuilder.setSpan(ForegroundColorSpan(AALibUtils.get().getColor(R.color.american_blue)), indexOfClickableTerms,
                indexOfClickableTerms + clickableTerms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        termsAndRefundSpannableStringBuilder.setSpan(ForegroundColorSpan(AALibUtils.get().getColor(R.color.american_blue)), indexClickableRefunds,
                indexClickableRefunds + clickableRefunds.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        termsAndRefundSpannableStringBuilder.setSpan(ForegroundColorSpan(AALibUtils.get().getColor(R.color.american_blue)), indexClickableConditions,
                indexClickableConditions + clickableConditions.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The link is looked up when the phrase is tapped, not when the text is built, so a link
        // loaded into MobileLinksManager afterwards is still used. A null link is passed to the
        // listener unchanged.
        val clickablePartTerms: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                fareRulesListener?.fareRulesRedirectToUrl(getTermsAndConditionsUrl(correlationId))
            }

            // Because super is not called, the default link colour and underline are skipped. The
            // phrase keeps the colour from the ForegroundColorSpan and shows no underline.
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.isUnderlineText = false
            }
        }
        val clickablePartRefunds: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                fareRulesListener?.fareRulesRedirectToUrl(getRefundPolicyLink())
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.isUnderlineText = false
            }
        }
        val clickablePartConditions: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                fareRulesListener?.fareRulesRedirectToUrl(getConditionOfCarriageLink())
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.isUnderlineText = false
            }
        }
        termsAndRefundSpannableStringBuilder.setSpan(clickablePartTerms, indexOfClickableTerms + 1, indexOfClickableTerms + clickableTerms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        termsAndRefundSpannableStringBuilder.setSpan(clickablePartRefunds, indexClickableRefunds + 1, indexClickableRefunds + clickableRefunds.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        termsAndRefundSpannableStringBuilder.setSpan(clickablePartConditions, indexClickableConditions, indexClickableConditions + clickableConditions.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return termsAndRefundSpannableStringBuilder
    }

    /**
     * Returns the optional service fees sentence with one linked phrase, which opens the bag and
     * optional service fees link.
     */
    @JvmStatic
    fun getOptionalServiceFees(fareRulesListener: FareRulesListener?): SpannableStringBuilder {
        val optionalServiceFeesSpannableStringBuilder = SpannableStringBuilder();
        val optionalServiceFees = AALibUtils.get().getString(R.string.optional_service_fees)
        val optionalServiceFeesClickable = AALibUtils.get().getString(R.string.optional_service_fees_clickable)

        val optionalServiceFeeString = optionalServiceFees.toString()
        // lastIndexOf picks the final occurrence, so if the phrase appears twice only the later
        // copy is coloured and clickable.
        val indexOfClickable = optionalServiceFeeString.lastIndexOf(optionalServiceFeesClickable)

        optionalServiceFeesSpannableStringBuilder.append(optionalServiceFees)
        optionalServiceFeesSpannableStringBuilder.setSpan(ForegroundColorSpan(AALibUtils.get().getColor(R.color.american_blue)), indexOfClickable,
                indexOfClickable + optionalServiceFeesClickable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        optionalServiceFeesSpannableStringBuilder.setSpan(ForegroundColorSpan(AALibUtils.get().getColor(R.color.american_blue)), indexOfClickable,
                indexOfClickable + optionalServiceFeesClickable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val clickbleAction: ClickableSpan  = object : ClickableSpan() {
            override public fun onClick(view: View) {
                fareRulesListener?.fareRulesRedirectToUrl(getOptionalServiceFeeLink())
            }

            override public fun updateDrawState(textPaint: TextPaint) {
                textPaint.isUnderlineText = false
            }
        }

        optionalServiceFeesSpannableStringBuilder.setSpan(clickbleAction, indexOfClickable, indexOfClickable + optionalServiceFeesClickable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return optionalServiceFeesSpannableStringBuilder
    }

    /**
     * The terms link is the detailed fare rules link, with the given value appended when it is
     * non-empty.
     */
    private fun getTermsAndConditionsUrl(confirmationCode: String): String? {
        return getDetailedFareRulesLink(confirmationCode)
    }

    private fun getRefundPolicyLink(): String? {
        return MobileLinksManager.getMobileLinkHolder(MobileLink.REFUND_POLICY)?.stringValue
    }

    /**
     * Concatenates with no separator: stored link "L" and code "ABC" give "LABC". A null or empty
     * code returns the stored link as it is, and a missing holder yields null.
     */
    private fun getDetailedFareRulesLink(confirmationCode: String?): String? {
        val holder = MobileLinksManager.getMobileLinkHolder(MobileLink.DETAILED_FARE_RULES)
        return if (!confirmationCode.isNullOrEmpty()) {
            holder?.stringValue?.plus(confirmationCode)
        } else {
            holder?.stringValue
        }
    }

    /**
     * Like the other getters, this returns null when MobileLinksManager has no holder for its
     * link, and the click handler forwards that null.
     */
    private fun getConditionOfCarriageLink(): String? {
        return MobileLinksManager.getMobileLinkHolder(MobileLink.CONDITIONS_OF_CARRIAGE)?.stringValue
    }

    private fun getOptionalServiceFeeLink(): String? {
        return MobileLinksManager.getMobileLinkHolder(MobileLink.BAG_AND_OPTIONAL_SERVICE_FEES)?.stringValue
    }
}
