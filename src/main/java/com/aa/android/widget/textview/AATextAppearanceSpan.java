package com.aa.android.widget.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.ui.general.R;
import com.aa.android.util.AATypeface;

/**
 * AA textAppearance span that applies the AA typeface, text style, size and colors.
 */
@SuppressWarnings("unused")
public class AATextAppearanceSpan extends MetricAffectingSpan implements Parcelable {
    private static final String TAG = "AATextAppearanceSpan";
	/**
	 * Reads fields back through the Parcel constructor, which must match writeToParcel.
	 */
	public static final Parcelable.Creator<AATextAppearanceSpan> CREATOR =
		new Parcelable.Creator<AATextAppearanceSpan>() {
			public AATextAppearanceSpan createFromParcel(Parcel p) {
				return new AATextAppearanceSpan(p);
			}

			public AATextAppearanceSpan[] newArray(int size) {
				return new AATextAppearanceSpan[size];
			}
		};

	private String mTypeface;
	private int mStyle;
	private float mTextSize;
    private ColorStateList mTextColor;
    private ColorStateList mTextColorLink;
	/**
	 * Holds a copy of the last paint passed to updateDrawState. It is not parcelled.
	 */
	private TextPaint mTempTextPaint = new TextPaint();

    public AATextAppearanceSpan() {
    }

	/**
	 * attrs is a style resource id, not an AttributeSet. The font family comes from that style's
	 * aaTextAppearance; color, size and style come from the style itself.
	 */
	@SuppressWarnings("ResourceType")
	public AATextAppearanceSpan(Context context, int attrs) {
		//check if an AA text appearance is set
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AATextViewAppearance);
		int selectedStyleId = a.getResourceId(R.styleable.AATextViewAppearance_aaTextAppearance, -1);
		// -1 means no aaTextAppearance is set, and mTypeface stays null.
		if(selectedStyleId != -1)
		{
			TypedArray appearance = context.obtainStyledAttributes(selectedStyleId, R.styleable.AATextAppearance);
			if (appearance != null) {
				//new textappearance attribute
				mTypeface = appearance.getString(R.styleable.AATextAppearance_aaFontFamily);
				appearance.recycle();
			}
		}
		a.recycle();

        a = context.obtainStyledAttributes(attrs, R.styleable.AATextAppearance);

        mTextColor = a.getColorStateList(R.styleable.AATextAppearance_android_textColor);
        mTextColorLink = a.getColorStateList(R.styleable.AATextAppearance_android_textColorLink);
		// The default of -1 marks the size as unspecified, since updateMeasureState applies only
		// sizes above 0.
		mTextSize = a.getDimensionPixelSize(R.styleable.AATextAppearance_android_textSize, -1);
		mStyle = a.getInt(R.styleable.AATextAppearance_android_textStyle, 0);
		a.recycle();
    }

    public AATextAppearanceSpan(ColorStateList color) {
        super();
        mTextColor = color;
    }

	/**
	 * Must read in exactly the order writeToParcel writes: family, style, size, then a 0 or 1 flag
	 * before each optional color.
	 */
	public AATextAppearanceSpan(Parcel p) {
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

	public AATextAppearanceSpan(String family, int style, int size,
			ColorStateList color, ColorStateList linkColor) {
		super();
		mTypeface = family;
		mStyle = style;
		mTextSize = size;
        mTextColor = color;
        mTextColorLink = linkColor;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * A 0 or 1 flag is written before each color, so the reader knows whether a ColorStateList
	 * follows.
	 */
	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeString(mTypeface);
		p.writeInt(mStyle);
		p.writeFloat(mTextSize);

		if (mTextColor != null) {
			p.writeInt(1);
			mTextColor.writeToParcel(p, flags);
		} else {
			p.writeInt(0);
		}

        if (mTextColorLink != null) {
            p.writeInt(1);
            mTextColorLink.writeToParcel(p, flags);
        } else {
            p.writeInt(0);
        }
	}

	/**
	 * Returns the name of the requested typeface default, or null if unspecified.
	 */
	public String getFamily() {
		return mTypeface;
	}

	/**
	 * Set the name of the typeface, or null if unspecified.
	 */
	public void setFamily(String family) {
		mTypeface = family;
	}

	/**
	 * Returns the text color, or null if unspecified (so the default text color
	 * of the display is used).
	 */
	public ColorStateList getTextColor() {
		return mTextColor;
	}

	/**
	 * Sets the text color, or null if unspecified.
	 */
	public void setTextColor(ColorStateList color) {
		mTextColor = color;
	}

	/**
	 * Returns the link text color, or null if unspecified (so the default
	 * link color of the display is used).
	 */
	public ColorStateList getLinkTextColor() {
		return mTextColorLink;
	}

	/**
	 * Sets the link text color, or null if unspecified.
	 */
	public void setLinkTextColor(ColorStateList color) {
		mTextColorLink = color;
	}

	/**
	 * Returns the text size, in pixels, or a non-positive value if unspecified (so the
	 * default text size of the display is used).
	 */
	public float getTextSize() {
		return mTextSize;
	}

	/**
	 * Sets the text size, in pixels, or a non-positive value if unspecified.
	 */
	public void setTextSize(float size) {
		mTextSize = size;
	}

	/**
	 * Returns the text style, elements of Typeface.BOLD_ITALIC.
	 */
	public int getTextStyle() {
		return mStyle;
	}

	/**
	 * Sets the text style, elements of Typeface.BOLD_ITALIC.
	 */
	public void setTextStyle(int style) {
		mStyle = style;
	}

	public TextPaint getTempTextPaint() {
		return mTempTextPaint;
	}

	@SuppressWarnings("ResourceType")
	@Override
	public void updateDrawState(TextPaint tp) {
		// Typeface and size are set before the colors, so the copy taken below holds all of them.
		updateMeasureState(tp);

        if (mTextColor != null) {
            // If no state matches, the color falls back to 0.
            tp.setColor(mTextColor.getColorForState(tp.drawableState, 0));
        }

		if (mTextColorLink != null) {
			tp.linkColor = mTextColorLink.getColorForState(tp.drawableState, 0);
		}

		// Kept for getTempTextPaint.
		mTempTextPaint.set(tp);
	}

	@Override
	public void updateMeasureState(TextPaint tp) {
		// The span style is ORed with the paint's current style. For example, BOLD on an italic
		// paint requests BOLD|ITALIC, which is 3.
		Typeface typeface = tp.getTypeface();
		int style = mStyle | (typeface != null ? typeface.getStyle() : 0);
		// The font is resolved with the context from AALibUtils, not a view context.
		typeface = AATypeface.getAmericanSansFont(AALibUtils.get().getContext(), mTypeface, style);

		//subtract styles that already applied
		style &= ~typeface.getStyle();

		// Note: if we get here and both BOLD and ITALIC are set, then it means that we haven't found a BOLD_ITALIC
		// font matching mTypeface (or that mTypeface was null), so we have no choice but to fake it.
		if((style & Typeface.BOLD) != 0) {
			tp.setFakeBoldText(true);
		}
		if((style & Typeface.ITALIC) != 0) {
			tp.setTextSkewX(-0.25f);
		}
		tp.setTypeface(typeface);

		// A size of 0 or less leaves the paint's text size unchanged.
		if (mTextSize > 0) {
			tp.setTextSize(mTextSize);
		}
	}
}
