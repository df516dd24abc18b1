/*
 * A text view that picks its typeface from a custom text-appearance attribute and the view's own
 * attributes, then builds it with AATypeface. The static helpers are shared with AAButton. It can
 * also show an error state: it swaps in an error text appearance and puts an error icon in the
 * left drawable slot, keeping the previous left drawable so clearError can restore it. setAAText
 * measures text on a background handler and applies the result on the UI thread.
 */
package com.aa.android.widget.textview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.PrecomputedText;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.aa.android.ui.general.R;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.AATypeface;
import com.aa.android.util.CanError;

import java.lang.ref.WeakReference;

@SuppressWarnings("unused")
public class AATextView extends AppCompatTextView implements CanError, AATextViewInterface {
    public static final int ERROR_TEXT_APPEARANCE = R.style.TextAppearance_AA_Field_Label_Error;
    public static final int ERROR_DRAWABLE = R.drawable.ic_error_red;

    /**
     * Loaded lazily by initErrorResources; setError and clearError compare drawables against this
     * instance to recognise the error icon.
     */
    protected Drawable errorDrawable = null;

    /**
     * Holds the left drawable that was there before the first setError, so clearError can put it
     * back.
     */
    private Drawable nonErrorLeftDrawable = null;

    public AATextView(final Context context) {
        super(context);
        initTextView(this, context, null, 0);
    }

    public AATextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initTextView(this, context, attrs, 0);
    }

    public AATextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextView(this, context, attrs, defStyleAttr);
    }

    @Override
    public void setTextAppearance(@NonNull final Context context, final int resId) {
        super.setTextAppearance(context, resId);
        // The font is reapplied after the platform appearance, which would otherwise leave the
        // appearance's typeface in place.
        setTextAppearance(this, context, resId);
    }


    protected static void initTextView(final TextView textView, final Context context, final AttributeSet attrs, final int defStyle) {
        // In the layout editor preview, no custom font is loaded and the view keeps its default
        // typeface.
        if (textView.isInEditMode()) {
            return;
        } else if (attrs == null) {
            textView.setTypeface(AATypeface.getAmericanSansRegularFont(context));
            return;
        }

        String fontFamily = null;
        int textStyle = Typeface.NORMAL;

        // First, try loading from text appearance
        final Resources.Theme theme = context.getTheme();
        // Looks up aaTextAppearance from the attributes, falling back to the defStyle theme
        // attribute; -1 means no appearance was given.
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.AATextViewAppearance, defStyle, 0);
        final int textAppearanceId = a.getResourceId(R.styleable.AATextViewAppearance_aaTextAppearance, -1);
        a.recycle();

        if (textAppearanceId != -1) {
            // get font family and text style from theme
            a = theme.obtainStyledAttributes(textAppearanceId, R.styleable.AATextAppearance);
            // Font family and style from the appearance are only defaults; the view's own
            // attributes below can override them.
            if (a != null) {
                fontFamily = a.getString(R.styleable.AATextAppearance_aaFontFamily);
                textStyle = a.getInt(R.styleable.AATextAppearance_android_textStyle, Typeface.NORMAL);
                a.recycle();
            }
        }

        // Now try from the textview attrs
        a = context.obtainStyledAttributes(attrs, R.styleable.AATextAppearance);
        if (a != null) {
            final String attrFontFamily = a.getString(R.styleable.AATextAppearance_aaFontFamily);
            // We are only going to override what is defined
            if (attrFontFamily != null) {
                fontFamily = attrFontFamily;
            }

            // The current style is the default, so an unset attribute keeps the appearance's
            // value; for example, a bold appearance with no textStyle attribute stays bold.
            textStyle = a.getInt(R.styleable.AATextAppearance_android_textStyle, textStyle);
            a.recycle();
        }
        // fontFamily may still be null here if neither source defines it, and it is passed on as
        // is.
        textView.setTypeface(AATypeface.getAmericanSansFont(context, fontFamily, textStyle));
    }

    protected static void setTextAppearance(final TextView textView, final Context context, final int resId) {
        // get font family from text appearance
        String fontFamily = null;
        // resId is read as a style that may point to a nested aaTextAppearance, which supplies the
        // font family.
        TypedArray a = context.obtainStyledAttributes(resId, R.styleable.AATextViewAppearance);
        final int textAppearanceId = a.getResourceId(R.styleable.AATextViewAppearance_aaTextAppearance, -1);
        if (textAppearanceId != -1) {
            final TypedArray appearance = context.obtainStyledAttributes(textAppearanceId, R.styleable.AATextAppearance);
            if (appearance != null) {
                fontFamily = appearance.getString(R.styleable.AATextAppearance_aaFontFamily);
                appearance.recycle();
            }
        }
        a.recycle();


        // get the text style
        a = context.obtainStyledAttributes(textAppearanceId != -1 ? textAppearanceId : resId, R.styleable.AATextAppearance);
        final int style = a.getInt(R.styleable.AATextAppearance_android_textStyle, Typeface.NORMAL);
        a.recycle();

        textView.setTypeface(AATypeface.getAmericanSansFont(context, fontFamily, style));
    }

    public void removeUnderlines() {
        // Works on a copy of the current text, so the view changes only when setText runs at the
        // end.
        final Spannable getText = new SpannableString(getText());
        final URLSpan[] currentSpans = getText.getSpans(0, getText.length(), URLSpan.class);

        for (final URLSpan span : currentSpans) {
            final int end = getText.getSpanEnd(span);
            final int start = getText.getSpanStart(span);
            getText.removeSpan(span);
            // Each link span is replaced by one with the same URL and range whose draw state turns
            // off underlining.
            getText.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void updateDrawState(final TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, start, end, 0);
        }

        setText(getText);
    }

    protected void initErrorResources() {
        // Loaded once and reused, so the equals checks in setError and clearError see the same
        // drawable.
        if (errorDrawable == null)
            errorDrawable = ContextCompat.getDrawable(getContext(), ERROR_DRAWABLE);
    }

    @Override
    public void setError(final String errorMessage) {
        initErrorResources();
        setTextAppearance(getContext(), ERROR_TEXT_APPEARANCE);
        /*
         * FIXME: This is a fragile kind of thing as we are pulling out of position. If we find necessary we should use composite drawable.
         */
        final Drawable[] compoundDrawables = getCompoundDrawables();
        // The left drawable is saved only once, and never if it is already the error icon, so
        // repeated setError calls do not overwrite the saved drawable with the icon.
        if (nonErrorLeftDrawable == null && compoundDrawables[0] != null && !compoundDrawables[0].equals(errorDrawable))
            nonErrorLeftDrawable = compoundDrawables[0];
        // The error icon goes into slot 0; the other three drawables are passed back unchanged.
        setCompoundDrawablesRelativeWithIntrinsicBounds(errorDrawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    @Override
    public void clearError(@StyleRes final int defaultTextAppearance) {
        setTextAppearance(getContext(), defaultTextAppearance);
        final Drawable[] compoundDrawables = getCompoundDrawables();
        // If nothing was saved and the current left drawable is not the error icon, it stays.
        // Otherwise the saved drawable is restored, which may be null and simply removes the icon.
        final Drawable left = (nonErrorLeftDrawable == null && compoundDrawables[0] != null && !compoundDrawables[0].equals(errorDrawable)) ? compoundDrawables[0] : nonErrorLeftDrawable;
        setCompoundDrawablesRelativeWithIntrinsicBounds(left, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    public void setAAText(CharSequence text) {
        // The metrics params are read on the calling thread before the handoff, so the precomputed
        // text matches this view's paint settings.
        PrecomputedText.Params params = getTextMetricsParams();
        // The pending work holds only a weak reference, so it does not keep a discarded view
        // alive.
        WeakReference<AATextView> ref = new WeakReference<>(this);
        AAExecutors.BACKGROUND_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                PrecomputedText computedText = PrecomputedText.create(text, params);
                AATextView view = ref.get();
                if (view != null) {
                    // setText must run on the view's thread. The reference is checked again inside
                    // because the view can be collected between the two steps.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            AATextView view = ref.get();
                            if (view != null) {
                                view.setText(computedText);
                            }
                        }
                    });
                }
            }
        });
    }
}
