/*
 * Pairs a piece of text with an array of span objects to apply to it. Style, color and size
 * changes act on the first AATextAppearanceSpan in that array, and append a new one when none
 * exists. setSpan and setSpans replace the array outright, while addSpan grows it by copying into
 * an array one slot longer.
 */
package com.aa.android.view.widget.textview;

import android.content.Context;
import android.content.res.ColorStateList;

import com.aa.android.Objects;
import com.aa.android.R;

public class StyleText
{
	private String text;
	private Object[] spans;

	public StyleText(Context context, String text)
	{
		// Lines built without an explicit appearance get the base TextAppearance_AA style.
		this(context, text, R.style.TextAppearance_AA);
	}

	public StyleText(Context context, String text, int textAppearanceId)
	{
		this.text = text;
		setStyle(context, textAppearanceId);
	}

	public StyleText(String text, Object span)
	{
		this.text = text;
		setSpan(span);
	}

	public StyleText(String text, Object[] spans)
	{
		this.text = text;
		this.spans = spans;
	}

	public String getText()
	{
		return Objects.nullToEmpty(text);
	}

	public StyleText setText(String text)
	{
		this.text = text;
		return this;
	}

	public Object[] getSpans()
	{
		return spans;
	}

	public StyleText setSpans(Object[] spans)
	{
		this.spans = spans;
		return this;
	}

	public StyleText setSpan(Object span)
	{
		spans = new Object[] {span};
		return this;
	}

	public StyleText addSpan(Object span)
	{
		if(spans == null)
			setSpan(span);
		else
		{
			Object[] spans = new Object[this.spans.length + 1];
			int i;
			for(i = 0;i < this.spans.length;i++)
				spans[i] = this.spans[i];

			spans[i] = span;
			this.spans = spans;
		}
		return this;
	}

	public StyleText setStyle(Context context, int textAppearanceId)
	{
		// -1 means no appearance and leaves the spans untouched.
		if(textAppearanceId != -1)
		{
			AATextAppearanceSpan span = new AATextAppearanceSpan(context, textAppearanceId);
			int index = indexOfTextAppearanceSpan();
			// Replacing in place keeps the order of the other spans. The old span object, with any
			// color or size set on it, is dropped.
			if(index != -1)
				spans[index] = span; // replace current span
			else
				addSpan(span);
		}
		return this;
	}

	public StyleText setTextColor(int textColor)
	{
		return setTextColor(ColorStateList.valueOf(textColor));
	}

	public StyleText setTextColor(ColorStateList textColor)
	{
		if(textColor != null)
		{
			AATextAppearanceSpan span = findTextAppearanceSpan();
			if(span != null)
				span.setTextColor(textColor);
			else
				addSpan(new AATextAppearanceSpan(textColor));
		}
		return this;
	}

	public void setTextSize(float textSize)
	{
		AATextAppearanceSpan span = findTextAppearanceSpan();
		// A line with no appearance span gets an empty one so the size has a span to live on.
		if(span == null)
			addSpan(span = new AATextAppearanceSpan());

		span.setTextSize(textSize);
	}

	/**
	 * When there are several text appearance spans, only the first one counts.
	 */
	protected AATextAppearanceSpan findTextAppearanceSpan()
	{
		AATextAppearanceSpan span = null;
		int index = indexOfTextAppearanceSpan();
		if(index != -1)
			span = (AATextAppearanceSpan)spans[index];
		return span;
	}

	protected int indexOfTextAppearanceSpan()
	{
		int index = -1;
		if(spans != null)
		{
			for(int i = 0;i < spans.length;i++)
			{
				if (spans[i] instanceof AATextAppearanceSpan)
				{
					index = i;
					break;
				}
			}
		}
		return index;
	}
}
