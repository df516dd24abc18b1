/*
 * Holds one line's text with the span objects that style it, and offers chained setters that
 * return the same object. The span array grows by copying on each added span. Only the first
 * AATextAppearanceSpan found is used, and setStyle, setTextColor and setTextSize each change that
 * span or append a new one when there is none.
 */
package com.aa.android.widget.textview;

import android.content.Context;
import android.content.res.ColorStateList;

import com.aa.android.aabase.Objects;
import com.aa.android.ui.general.R;

public class StyleText {

	private String text;
	/**
	 * May be null until a span is set; setSpans and the array constructor keep the caller's array,
	 * and getSpans returns it itself.
	 */
	private Object spans[];

	public StyleText(Context context, String text) {
		this(context, text, R.style.TextAppearance_AA);
	}

	public StyleText(Context context, String text, int styleId) {
		this.text = text;

		setStyle(context, styleId);
	}

	public StyleText(String text, Object span) {
		this.text = text;
		setSpan(span);
	}

	public StyleText(String text, Object spans[]) {
		this.text = text;
		this.spans = spans;
	}

	/**
	 * Copies into an array one longer and puts the new span last: two spans become three, the new
	 * one at index 2.
	 */
	public StyleText addSpan(Object span) {
		if (spans == null) {
			setSpan(span);
		}
		else {
			final int spanLength = spans.length;
			Object old[] = spans;
			spans = new Object[spanLength + 1];

			for (int i = 0; i < spanLength; i++) {
				spans[i] = old[i];
			}

			spans[spanLength] = span;
		}

		return this;
	}

	protected AATextAppearanceSpan findTextAppearanceSpan() {
		AATextAppearanceSpan appearanceSpan = null;

		int idx = indexOfTextAppearanceSpan();

		if (idx != -1) {
			appearanceSpan = (AATextAppearanceSpan) spans[idx];
		}

		return appearanceSpan;
	}

	protected int indexOfTextAppearanceSpan() {
		if (spans != null) {
			final int numSpans = spans.length;
			for (int i = 0; i < numSpans; i++) {
				if (spans[i] instanceof AATextAppearanceSpan) {
					return i;
				}
			}
		}

		return -1;
	}

	public Object[] getSpans() {
		return spans;
	}

	public String getText() {
		return Objects.nullToEmpty(text);
	}

	/**
	 * Discards all earlier spans, leaving only this one.
	 */
	public StyleText setSpan(Object span) {
		spans = new Object[1];
		spans[0] = span;

		return this;
	}

	public StyleText setSpans(Object spans[]) {
		this.spans = spans;
		return this;
	}

	public StyleText setStyle(Context context, int styleId) {
		// -1 means no style and leaves the spans unchanged; otherwise the new span takes the first
		// appearance span's slot, keeping other spans in order.
		if (styleId != -1) {
			AATextAppearanceSpan appearanceSpan = new AATextAppearanceSpan(context, styleId);

			int idx = -1;
			if ((idx = indexOfTextAppearanceSpan()) != -1) {
				spans[idx] = appearanceSpan;
			}
			else {
				addSpan(appearanceSpan);
			}
		}

		return this;
	}

	public StyleText setText(String text) {
		this.text = text;
		return this;
	}

	public StyleText setTextColor(int color) {
		return setTextColor(ColorStateList.valueOf(color));
	}

	public StyleText setTextColor(ColorStateList color) {
		if (color != null) {
			AATextAppearanceSpan appearanceSpan = findTextAppearanceSpan();

			if (appearanceSpan != null) {
				appearanceSpan.setTextColor(color);
			}
			else {
				addSpan(new AATextAppearanceSpan(color));
			}
		}

		return this;
	}

	public void setTextSize(float size) {
		AATextAppearanceSpan appearanceSpan = findTextAppearanceSpan();

		if (appearanceSpan == null) {
			appearanceSpan = new AATextAppearanceSpan();
			addSpan(appearanceSpan);
		}

		appearanceSpan.setTextSize(size);
	}
}
