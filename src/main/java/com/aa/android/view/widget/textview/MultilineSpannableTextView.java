/*
 * Shows a list of styled lines as one spannable text, with a blank separator between non-empty
 * ones. It fits each line to the width by resizing that line's own text appearance span rather
 * than the view's text size. Lines come from layout attributes at construction, or from setText,
 * addLine and the update methods. Those methods rebuild the whole text through updateText when
 * given non-null input. The inner StyleText lets the shared AutoMinimizeTextView search run on a
 * single line.
 */
package com.aa.android.view.widget.textview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.aa.android.R;

import java.util.ArrayList;
import java.util.List;

public class MultilineSpannableTextView extends AutoMinimizeTextView
{
	private List<StyleText> mTextLines;

	public MultilineSpannableTextView(Context context)
	{
		super(context);
		init(context, null, 0);
	}

	public MultilineSpannableTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs, 0);
	}

	public MultilineSpannableTextView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}

	private void init(Context context, AttributeSet attrs, int defStyleAttr)
	{
		// Attribute 0 is the default line count, 1 a string array of line texts, and 2 an array of
		// text appearance resources matched to lines by position.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultilineSpannableTextView);
		if(a != null)
		{
			int defaultLines = a.getInt(0, 0);
			// In the layout editor the line texts and styles are not read, and numbered
			// placeholder lines are used instead. They get no text appearance, since -1 adds no
			// span.
			if(isInEditMode())
			{
				// online editing, just add some default lines
				mTextLines = new ArrayList<>(defaultLines);
				for(int i = 0;i < defaultLines;i++)
				{
					String text = "line " + (i+1);
					mTextLines.add(new StyleText(context, text, -1));
				}
			}
			else
			{
				mTextLines = new ArrayList<>();

				List<String> lines = null;
				int id = a.getResourceId(1, -1);
				TypedArray ats;
				if(id != -1)
				{
					ats = context.getResources().obtainTypedArray(id);
					if(ats != null)
					{
						int len = ats.length();
						lines = new ArrayList<>(len);
						for(int i = 0;i < len;i++)
							lines.add(ats.getString(i));
						ats.recycle();
						ats = null;
					}
				}

				// With no string array, defaultLines empty lines are created so updateTextAtIndex
				// has slots to fill. updateText skips these lines while they stay empty.
				if(lines == null)
				{
					lines = new ArrayList<>(defaultLines);
					for(int i = 0;i < defaultLines;i++)
						lines.add("");
				}

				int styleResource = -1;
				int styleLength = 0;

				id = a.getResourceId(2, -1);
				if(id != -1)
				{
					ats = context.getResources().obtainTypedArray(id);
					if(ats != null)
						styleLength = ats.length();
				}
				else
					ats = null;
				for(int i = 0;i < lines.size();i++)
				{
					styleResource = -1;
					// A style array shorter than the text array leaves the remaining lines at -1,
					// which StyleText.setStyle treats as no style.
					if(ats != null && i < styleLength)
						styleResource = ats.getResourceId(i, -1);

					mTextLines.add(new StyleText(context, lines.get(i), styleResource));
				}

				if(ats != null)
				{
					ats.recycle();
					ats = null;
				}
			}
			a.recycle();
		}

		updateText();
	}

	/**
	 * Each line measures its own text and resizes its own text appearance span; the view's own
	 * text size is not changed here.
	 */
	@Override
	public void resizeText(String text, int maxWidth)
	{
		if(mTextLines != null)
		{
			for(StyleText line : mTextLines)
				line.resizeText(text, maxWidth);
		}
	}

	/**
	 * Stores the caller's list itself, so later addLine calls change that list; then rebuilds the
	 * text. Null is ignored.
	 */
	public void setText(List<StyleText> lines)
	{
		if(lines != null)
		{
			mTextLines = lines;
			updateText();
		}
	}

	public void updateTextAtIndex(int index, String text)
	{
		if( text != null)
		{
			StyleText line = getLineAtIndex(index);
			if(line != null)
			{
				line.setText(text);
				updateText();
			}
		}
	}

	/**
	 * Line numbers here start at 1; out-of-range numbers and null text are ignored.
	 */
	public void updateTextAtLine(int line, String text)
	{
		updateTextAtIndex(line - 1, text);
	}

	public void addLine(StyleText line)
	{
		if(line != null)
		{
			mTextLines.add(line);
			updateText();
		}
	}

	public StyleText getLineAtIndex(int index)
	{
		StyleText line = null;
		if(mTextLines != null && index >= 0 && index < mTextLines.size())
			line = mTextLines.get(index);

		return line;
	}

	public StyleText getLine(int line)
	{
		return getLineAtIndex(line-1);
	}

	public int getLineCount()
	{
		int count = 0;
		if(mTextLines != null)
			count = mTextLines.size();
		return count;
	}

	/**
	 * Rebuilds the whole text from the lines. For lines A, an empty line and C, the result is A,
	 * separator, C, and the view is set to 3 lines, because the two-newline separator adds one
	 * empty line. In the layout editor the separator is a single newline and the count is 2. A
	 * null or empty list leaves the current text as it is.
	 */
	public void updateText()
	{
		if(mTextLines == null || mTextLines.size() == 0)
			return;

		SpannableStringBuilder build = new SpannableStringBuilder();
		boolean firstAdded = true;
		int count = 0;
		StyleText line;
		for(int i = 0, size = mTextLines.size();i < size;i++)
		{
			line = mTextLines.get(i);

			// don't add blank lines if there is no text
			String text = line.getText();
			if(text == null || text.isEmpty())
				continue;

			if(!firstAdded)
			{
				addBlankLine(build);
				if (!isInEditMode())
				{
					count++; // count the blank line
				}

			}
			addLine(build, line);
			firstAdded = false;
			count++;
		}

		setLines(count);
		// doing this call, instead of setText(CharSequence), lets the TextView know about the spans
		setText(build, TextView.BufferType.SPANNABLE);
	}

	private void addLine(SpannableStringBuilder build, StyleText line)
	{
		addLine(build, line.getText(), line.getSpans());
	}

	/**
	 * Outside the editor the separator carries the blank-line text appearance, so its height
	 * follows that style rather than the view's.
	 */
	private void addBlankLine(SpannableStringBuilder build)
	{
		if(isInEditMode())
		{
			// multiple newlines do funny things in the designer, so just add one
			addLine(build, "\n", null);
		}
		else
			addLine(build, "\n\n", R.style.TextAppearance_AA_BlankLine);
	}

	private void addLine(SpannableStringBuilder build, String text, int styleResId)
	{
		addLine(build, text, new AATextAppearanceSpan(getContext(), styleResId));
	}

	private void addLine(SpannableStringBuilder build, String text, Object span)
	{
		int start = build.length();
		build.append(text);

		if(span != null)
		{
			// SPAN_INCLUSIVE_INCLUSIVE makes the span grow to cover any text later inserted at
			// either of its ends.
			build.setSpan(span, start, build.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
	}

	private void addLine(SpannableStringBuilder build, String text, Object[] spans)
	{
		int start = build.length();
		build.append(text);

		if(spans != null)
		{
			for(Object span : spans)
				build.setSpan(span, start, build.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
	}

	/**
	 * Adapts one line to AutoMinimizeText so that AutoMinimizeTextView.resizeText can size it.
	 * Text size and paint come from the line's first text appearance span. Id, context, resources,
	 * padding and the laid-out flag come from the host view.
	 */
	public class StyleText extends com.aa.android.view.widget.textview.StyleText implements AutoMinimizeText
	{
		/**
		 * Starts at 0 and is changed only by setMinTextSize; the resize search uses it as its
		 * floor.
		 */
		private float minTextSize;
		private float maxTextSize;
		private float precision = DEFAULT_PRECISION;

		public StyleText(Context context, String text)
		{
			super(context, text);

			// The ceiling is the size at construction: the span's size when the base constructor
			// added a text appearance, otherwise the host view's current size.
			maxTextSize = getTextSize();
		}

		public StyleText(Context context, String text, int textAppearanceId)
		{
			super(context, text, textAppearanceId);

			maxTextSize = getTextSize();
		}

		public StyleText(String text, Object span)
		{
			super(text, span);

			maxTextSize = getTextSize();
		}

		public StyleText(String text, Object[] spans)
		{
			super(text, spans);

			maxTextSize = getTextSize();
		}

		@Override
		public Context getContext()
		{
			return MultilineSpannableTextView.this.getContext();
		}

		@Override
		public int getId()
		{
			return MultilineSpannableTextView.this.getId();
		}

		@Override
		public float getTextSize()
		{
			float size;
			AATextAppearanceSpan ataSpan = findTextAppearanceSpan();
			if(ataSpan != null)
				size = ataSpan.getTextSize();
			else
				size = MultilineSpannableTextView.this.getTextSize();
			return size;
		}

		/**
		 * Goes through the base setTextSize, which adds a text appearance span if the line has
		 * none, so a resized line ends up with one.
		 */
		@Override
		public void setTextSize(int unit, float size)
		{
			setTextSize(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
		}

		@Override
		public float getMinTextSize()
		{
			return minTextSize;
		}

		@Override
		public void setMinTextSize(int unit, float size)
		{
			minTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
		}

		@Override
		public float getMaxTextSize()
		{
			return maxTextSize;
		}

		@Override
		public void setMaxTextSize(int unit, float size)
		{
			maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
		}

		/**
		 * Without a span a new default paint is returned, so measuring does not use the host
		 * view's typeface or other paint settings.
		 */
		@Override
		public TextPaint getPaint()
		{
			AATextAppearanceSpan span = findTextAppearanceSpan();
			return span != null ? span.getTempTextPaint() : new TextPaint();
		}

		@Override
		public float getPrecision()
		{
			return precision;
		}

		@Override
		public void setPrecision(float precision)
		{
			this.precision = precision;
		}

		@Override
		public int getCompoundPaddingLeft()
		{
			return MultilineSpannableTextView.this.getCompoundPaddingLeft();
		}

		@Override
		public int getCompoundPaddingRight()
		{
			return MultilineSpannableTextView.this.getCompoundPaddingRight();
		}

		@Override
		public boolean isLayedOut()
		{
			return MultilineSpannableTextView.this.isLayedOut();
		}

		/**
		 * Measures this line's own text, not the argument, against the shared width.
		 */
		@Override
		public void resizeText(String text, int maxWidth)
		{
			AutoMinimizeTextView.resizeText(this, getText(), maxWidth, getPaint());
		}

		@Override
		public Resources getResources()
		{
			return MultilineSpannableTextView.this.getResources();
		}
	}
}
