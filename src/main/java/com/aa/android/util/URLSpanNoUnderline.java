/*
 * Shows a link span in the link colour but without an underline.
 */
package com.aa.android.util;

import android.text.TextPaint;
import android.text.style.URLSpan;

import androidx.annotation.NonNull;

/**
 * A link span drawn without an underline.
 */
public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super sets the colour and underline first, so the underline is switched off after it.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
