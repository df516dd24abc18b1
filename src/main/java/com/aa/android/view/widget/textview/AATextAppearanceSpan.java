package com.aa.android.view.widget.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.aa.android.AApplication;
import com.aa.android.R;
import com.aa.android.util.AATypeface;

/**
 * Span that applies a text appearance using the app's font lookup in place of the platform family.
 * Parcelable so it survives when the text is parceled.
 */
public class AATextAppearanceSpan extends MetricAffectingSpan implements Parcelable
{

    private static final String TAG = AATextAppearanceSpan.class.getSimpleName();

    public static final Parcelable.Creator<AATextAppearanceSpan> CREATOR
            = new Parcelable.Creator<AATextAppearanceSpan>()
    {
        @Override
        public AATextAppearanceSpan createFromParcel(final Parcel p)
        {
            return new AATextAppearanceSpan(p);
        }

        @Override
        public AATextAppearanceSpan[] newArray(final int size)
        {
            return new AATextAppearanceSpan[size];
        }
    };

    /**
     * Holds a copy of the last paint given to updateDrawState.
     */
    private TextPaint mTempTextPaint = new TextPaint();

    /**
     * Font family of the typeface.
     */
    private String mTypeface; // AATypeface String

    /**
     * Text color.
     */
    private ColorStateList mTextColor;

    /**
     * Text color for links.
     */
    private ColorStateList mTextColorLink;

    /**
     * Text size.
     */
    private float mTextSize;

    /**
     * Typeface style.
     */
    private int mStyle;

    /**
     * Constructor for the AATextAppearanceSpan
     */
    public AATextAppearanceSpan()
    {
    }

    /**
     * Uses the specified TextAppearance resource to determine the
     * text appearance and creates a AATextAppearanceSpan from it.
     *
     * @param context the context
     * @param appearance the ID of a TextAppearance style resource
     */
    public AATextAppearanceSpan(final Context context, final int appearance)
    {
        // The family is read only from the style's nested textAppearance; size, colors and style
        // come from the style itself.
        final TypedArray viewAppearance = context.obtainStyledAttributes(appearance,
                R.styleable.AATextViewAppearance);
        // -1 means the style names no nested appearance.
        final int textAppearance = viewAppearance.getResourceId(0, -1);
        if (textAppearance != -1)
        {
            final TypedArray textStyle =
                    context.obtainStyledAttributes(textAppearance, R.styleable.AATextAppearance);

            if (textStyle != null)
            {
                mTypeface = textStyle.getString(4);

                textStyle.recycle();
            }
        }
        viewAppearance.recycle();

        final TypedArray a = context.obtainStyledAttributes(appearance, R.styleable.AATextAppearance);
        // Styleable indices as read here: 0 size, 1 style, 2 color, 3 link color, 4 family.
        mTextColor = a.getColorStateList(2);
        mTextColorLink = a.getColorStateList(3);
        // -1 when absent; updateMeasureState applies only sizes above 0.
        mTextSize = a.getDimensionPixelSize(0, -1);
        mStyle = a.getInt(1, 0);
        a.recycle();
    }

    /**
     * Use the specified text color. This will allow you to set the text color independent from a TextAppearance.
     *
     * @param textColor a ColorStateList to apply to the text
     */
    public AATextAppearanceSpan(final ColorStateList textColor)
    {
        mTextColor = textColor;
    }

    /**
     * Constructor for the Parcelable
     *
     * @param p The parcel that contains the data for the style
     */
    public AATextAppearanceSpan(final Parcel p)
    {
        // Must read in the order writeToParcel writes: family, style, size, then each color list
        // after a 0/1 presence flag.
        mTypeface = p.readString();
        mStyle = p.readInt();
        mTextSize = p.readFloat();

        if (p.readInt() != 0) {
            mTextColor = ColorStateList.CREATOR.createFromParcel(p);
        } else {
            mTextColor = null;
        }
        if (p.readInt() != 0) {
            mTextColorLink = ColorStateList.CREATOR.createFromParcel(p);
        } else {
            mTextColorLink = null;
        }
    }

    /**
     * Constructor for the AATextAppearanceSpan
     *
     * @param family The font family for this typeface.
     * @param style The style (bold, italic, bolditalic) for the typeface.  Values are from {@link Typeface}.
     * @param size Text size (pixels).
     * @param color A {@link ColorStateList} for text (normal state).
     * @param linkColor A {@link ColorStateList} for links (normal state).
     */
    public AATextAppearanceSpan(final String family, final int style, final int size, final ColorStateList color, final ColorStateList linkColor)
    {
        mTypeface = family;
        mStyle = style;
        mTextSize = size;
        mTextColor = color;
        mTextColorLink = linkColor;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(mTypeface);
        dest.writeInt(mStyle);
        dest.writeFloat(mTextSize);

        // The flag lets a null list round-trip; the parcel constructor reads it before the list.
        if (mTextColor != null) {
            dest.writeInt(1);
            mTextColor.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }

        if (mTextColorLink != null) {
            dest.writeInt(1);
            mTextColorLink.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
    }

    /**
     * Returns the font family for this typeface.
     *
     * @return The font family
     */
    public String getFamily()
    {
        return mTypeface;
    }

    /**
     * Set the font family for the typeface
     *
     * @param family The font family of the typeface
     */
    public void setFamily(final String family)
    {
        mTypeface = family;
    }

    /**
     * Return the text color.
     *
     * @return The {@link ColorStateList} for the color.
     */
    public ColorStateList getTextColor()
    {
        return mTextColor;
    }

    /**
     * Set the color of your text
     *
     * @param color The {@link ColorStateList} for the color.
     */
    public void setTextColor(final ColorStateList color)
    {
        mTextColor = color;
    }

    /**
     * Return the text color for links.
     *
     * @return The {@link ColorStateList} for the color.
     */
    public ColorStateList getLinkTextColor()
    {
        return mTextColorLink;
    }

    /**
     * Set the color of links.
     *
     * @param color The {@link ColorStateList} for the color.
     */
    public void setLinkTextColor(final ColorStateList color)
    {
        mTextColorLink = color;
    }

    /**
     * Returns the text size of the style
     *
     * @return The text size
     */
    public float getTextSize()
    {
        return mTextSize;
    }

    /**
     * Set the text size of the typeface
     *
     * @param size The text size of the typeface
     */
    public void setTextSize(final float size)
    {
        mTextSize = size;
    }

    /**
     * Returns the chosen style
     *
     * @return The typeface style
     */
    public int getTextStyle()
    {
        return mStyle;
    }

    /**
     * Set the typeface to the desired style
     *
     * @param style The style to set the typeface to.  Values are from {@link Typeface}.
     */
    public void setTextStyle(final int style)
    {
        mStyle = style;
    }

    /**
     * For implementation of updating the Text Paint.
     */
    public TextPaint getTempTextPaint()
    {
        return mTempTextPaint;
    }

    /******************** Implementation of Text AppearanceSpans ************************/
    @Override
    public void updateDrawState(TextPaint tp)
    {

        // Typeface and size go on first, so the draw paint matches the measured one.
        updateMeasureState(tp);

        if (mTextColor != null)
        {
            // Color 0, fully transparent, is used if the list has no entry for the paint's state.
            tp.setColor(mTextColor.getColorForState(tp.drawableState, 0));
        }
        if (mTextColorLink != null)
        {
            tp.linkColor = mTextColorLink.getColorForState(tp.drawableState, 0);
        }

        // Snapshot of the final paint for callers of getTempTextPaint().
        mTempTextPaint.set(tp);

    }

    @Override
    public void updateMeasureState(TextPaint tp)
    {
        // Get the typeface style
        final Typeface old = tp.getTypeface();
        final int oldStyle = old != null ? old.getStyle() : 0;
        final int style = oldStyle | mStyle;

        // The application context is used because a span holds no context of its own.
        final Typeface tf = AATypeface.getAmericanSansFont(AApplication.getAppContext(), mTypeface, style);
        // Style bits asked for but missing from the loaded font are faked. Example: BOLD|ITALIC
        // (3) with a bold-only font (1) gives fake 2, so only the skew is added.
        final int fake = style & ~tf.getStyle();

        if ((fake & Typeface.BOLD) != 0)
        {
            tp.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0)
        {
            tp.setTextSkewX(-0.25f);
        }

        tp.setTypeface(tf);

        // 0 or the -1 default leaves the paint's size unchanged.
        if (mTextSize > 0)
        {
            tp.setTextSize(mTextSize);
        }
    }

}
