package com.dradalin.chatsdk.lib.markdown.core

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Collects rendered markdown text and the spans styling it.
 */
internal class SpannableBuilder {
    private val builder = SpannableStringBuilder()

    val length: Int get() = builder.length

    /** The last character; '\u0000' while empty. */
    val lastChar: Char get() = if (builder.isEmpty()) '\u0000' else builder[builder.length - 1]

    fun append(char: Char): SpannableBuilder = apply { builder.append(char) }

    fun append(text: CharSequence?): SpannableBuilder = apply { if (text != null) builder.append(text) }

    fun text(): CharSequence = SpannableStringBuilder(builder)

    override fun toString(): String = builder.toString()

    companion object {
        /**
         * Sets [spans] (one span, an array or a collection of spans) over start..end; empty
         * ranges and null spans are skipped.
         */
        fun setSpans(builder: SpannableBuilder, spans: Any?, start: Int, end: Int) {
            if (spans == null || start < 0 || end > builder.length || start >= end) return
            when (spans) {
                is Array<*> -> spans.forEach { setSpans(builder, it, start, end) }
                is Iterable<*> -> spans.forEach { setSpans(builder, it, start, end) }
                else -> builder.builder.setSpan(spans, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
