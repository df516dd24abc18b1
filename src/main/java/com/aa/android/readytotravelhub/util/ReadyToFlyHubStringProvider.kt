/*
 * Builds three styled help texts for document upload screens. Each one is made by joining string
 * resources in a StringBuilder, keeping the offset returned after each piece, and then turning
 * those offsets into bold, bullet and image spans on a SpannableString. Each tag marks where one
 * piece ends and the next begins, so a span from one tag to the following tag covers exactly the
 * next appended piece. All offsets must be taken in append order before the SpannableString is
 * built, because spans are set only afterwards.
 */
package com.aa.android.readytotravelhub.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import textutil.appendString

object ReadyToFlyHubStringProvider {

    // Gap between a bullet and its text.
    private const val gapWidth = 40

    /**
     * Returns the object itself, so every caller shares one instance; it holds no state beyond the
     * constant gap width.
     */
    fun getInstance(): ReadyToFlyHubStringProvider {
        return this
    }

    fun getQRCodeUploadTips(): Spanned {
        val sb = StringBuilder()
        // The spans treat each appendString result as the offset just past that piece. For
        // example, tags of 10, 30 and 42 make the question 0..10 bold, leave the answer 10..30
        // plain and make the upload-tips heading 30..42 bold.
        val headerOneEndTag = sb.appendString(R.string.card_qr_code_question)
        val headerOneAnswerEndTag = sb.appendString(R.string.card_qr_code_answer)
        val headerTwoEndTag = sb.appendString(R.string.upload_tips)
        val makeSureEndTag = sb.appendString(R.string.card_qr_code_make_sure_message)
        // This uses a plain append, not appendString, so iconEndTag can be read before the line
        // break is added. That way the image span covers only the placeholder text, not the
        // newline.
        sb.append(AALibUtils.get().getString(R.string.card_qr_code_image_place_holder))
        val iconEndTag = sb.length
        sb.appendLine()
        // Taken after the line break, so the bold accepted-formats heading starts on the new line
        // rather than next to the icon.
        val formatHeaderEndTag = sb.length
        val formatEndTag = sb.appendString(R.string.accepted_formats)
        sb.append(AALibUtils.get().getString(R.string.formats))
        val spannableString = SpannableString(sb)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            headerOneEndTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            headerOneAnswerEndTag,
            headerTwoEndTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val drawable = ContextCompat.getDrawable(
            AALibUtils.get().getContext(),
            R.drawable.ic_qr_upload_details
        )
        // If the drawable cannot be loaded, the placeholder text stays visible as plain text
        // instead of being replaced by the icon.
        if (drawable != null) {
            // A drawable's bounds start empty and ImageSpan sizes itself from them, so without
            // this call the icon would draw at zero size.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            spannableString.setSpan(
                ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
                makeSureEndTag,
                iconEndTag,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            formatHeaderEndTag,
            formatEndTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    fun getNoQRCodeUploadTips(): Spanned {
        val sb = StringBuilder()
        val questionEndTag = sb.appendString(R.string.card_no_qr_code_question)
        val answerEndTag = sb.appendString(R.string.card_no_qr_code_answer)
        val headerEndTag = sb.appendString(R.string.upload_tips)
        val messageOneTag = sb.appendString(R.string.make_sure_vaccination_message)
        val messageTwoTag = sb.appendString(R.string.card_no_qr_code_bullet_one)
        val messageThreeTag = sb.appendString(R.string.card_no_qr_code_bullet_two)
        val messageFourTag = sb.appendString(R.string.card_no_qr_code_bullet_three)
        val messageFiveTag = sb.appendString(R.string.card_no_qr_code_bullet_four)
        val messageSixTag = sb.appendString(R.string.card_no_qr_code_bullet_five)
        val messageSevenTag = sb.appendString(R.string.card_no_qr_code_bullet_six)
        val messageEightTag = sb.appendString(R.string.card_no_qr_code_multiple_cards)
        val formatEndTag = sb.appendString(R.string.accepted_formats)
        sb.append(AALibUtils.get().getString(R.string.formats))
        val spannableString = SpannableString(sb)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            questionEndTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            answerEndTag,
            headerEndTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Each bullet span runs from one tag to the next, so these six spans cover bullet one
        // through bullet six. The make-sure message before them and the multiple-cards text after
        // them get no bullet.
        spannableString.setSpan(
            BulletSpan(gapWidth),
            messageOneTag,
            messageTwoTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            BulletSpan(gapWidth),
            messageTwoTag,
            messageThreeTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            BulletSpan(gapWidth),
            messageThreeTag,
            messageFourTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            BulletSpan(gapWidth),
            messageFourTag,
            messageFiveTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            BulletSpan(gapWidth),
            messageFiveTag,
            messageSixTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            BulletSpan(gapWidth),
            messageSixTag,
            messageSevenTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Covers only the accepted-formats heading; the formats list appended last has no span and
        // stays plain.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            messageEightTag,
            formatEndTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    fun getCovid19ScanReportUploadTips(): Spanned {
        val sb = StringBuilder()
        val headerOneEndTag = sb.appendString(R.string.covid19_test_result_upload_tips)
        val messageTwoTag = sb.appendString(R.string.covid19_test_result_upload_tips_1)
        val messageThreeTag = sb.appendString(R.string.covid19_test_result_upload_tips_2)
        val messageFourTag = sb.appendString(R.string.covid19_test_result_upload_tips_3)
        val messageFiveTag = sb.appendString(R.string.covid19_test_result_upload_tips_4)
        val messageSixTag = sb.appendString(R.string.covid19_test_result_upload_tips_5)
        val messageSevenTag = sb.appendString(R.string.covid19_test_result_upload_tips_6)
        val formatEndTag = sb.appendString(R.string.accepted_formats)
        sb.append(AALibUtils.get().getString(R.string.formats))
        val spannableString = SpannableString(sb)
        // Starts at the end of the heading, so the heading itself gets neither a bullet nor bold,
        // and the six bullets are tips one to six.
        spannableString.setSpan(
            BulletSpan(gapWidth),
            headerOneEndTag,
            messageTwoTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            BulletSpan(gapWidth),
            messageTwoTag,
            messageThreeTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            BulletSpan(gapWidth),
            messageThreeTag,
            messageFourTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            BulletSpan(gapWidth),
            messageFourTag,
            messageFiveTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            BulletSpan(gapWidth),
            messageFiveTag,
            messageSixTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            BulletSpan(gapWidth),
            messageSixTag,
            messageSevenTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Same pattern as the other methods: the span from the last tip's end to formatEndTag
        // bolds just the accepted-formats heading, while the formats text after it is left
        // unstyled.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            messageSevenTag,
            formatEndTag,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
}
