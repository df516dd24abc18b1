/*
 * Shows a list of separately styled text lines as one spannable text, one entry per StyleText. The
 * entries come from string and style resource arrays at inflation, or are set, added or edited
 * later, and each change calls updateText, which rebuilds the whole text from the list, skips
 * empty entries and puts a styled blank line between the rest. The nested StyleText gives each
 * line its own text size and paint, taken from its AATextAppearanceSpan, while forwarding padding,
 * layout state, id, context and resources to this view, so resizeText can fit each line
 * separately.
 */
package com.aa.android.widget.textview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.aa.android.ui.general.R;
import com.aa.android.view.widget.textview.AutoMinimizeText;

import java.util.ArrayList;
import java.util.List;

public class MultilineSpannableTextView extends AutoMinimizeTextView{

    /**
     * Lines in display order; stays null when the styled attributes come back null, and
     * setText(List) keeps the caller's list itself rather than a copy.
     */
    private List<StyleText> mTextLines;

    public MultilineSpannableTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MultilineSpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MultilineSpannableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultilineSpannableTextView);

        if (typedArray != null) {
            int lineCount = typedArray.getInt(R.styleable.MultilineSpannableTextView_android_lines, 0);

            if (isInEditMode()) {
                mTextLines = new ArrayList<>(lineCount);

                for (int i = 0; i < lineCount; i++) {
                    mTextLines.add(new StyleText(context, "line " + (i + 1), -1));
                }
            }
            else {
                mTextLines = new ArrayList<>();
                List<String> textArray = null;

                int textArrayRefId = typedArray.getResourceId(R.styleable.MultilineSpannableTextView_textLinesArray, -1);
                TypedArray textArrayRef;
                if (textArrayRefId != -1
                        && (textArrayRef = context.getResources().obtainTypedArray(textArrayRefId)) != null) {

                    int textCount = textArrayRef.length();
                    textArray = new ArrayList<>(textCount);

                    for (int i = 0; i < textCount; i++) {
                        textArray.add(textArrayRef.getString(i));
                    }

                    textArrayRef.recycle();
                }
                else {
                    // Without a text array, android:lines reserves that many empty entries: with
                    // lines=3 the list holds three empty lines, which updateText skips until
                    // updateTextAtIndex or updateTextAtLine fills them.
                    textArray = new ArrayList<>(lineCount);
                    for (int i = 0; i < lineCount; i++) {
                        textArray.add("");
                    }
                }

                TypedArray styleArrayRef = null;
                int styleArrayRefId = typedArray.getResourceId(R.styleable.MultilineSpannableTextView_textStylesArray, -1);
                int styleCount = 0;
                if (styleArrayRefId != -1
                        && (styleArrayRef = context.getResources().obtainTypedArray(styleArrayRefId)) != null) {
                    styleCount = styleArrayRef.length();
                }

                for (int i = 0; i < textArray.size(); i++) {
                    // Styles pair with texts by index; a text past the end of the style array, or
                    // an entry that is not a resource, gets -1, which setStyle treats as no style,
                    // so that line has no spans.
                    int styleResId = -1;
                    if (styleArrayRef != null && i < styleCount) {
                        styleResId = styleArrayRef.getResourceId(i, -1);
                    }
                    mTextLines.add(new StyleText(context, textArray.get(i), styleResId));
                }

                // Recycled only after every style id has been read in the loop above.
                if (styleArrayRef != null) {
                    styleArrayRef.recycle();
                }
            }

            typedArray.recycle();
        }

        updateText();
    }

    /**
     *  Add a new line to the end of our text.
     * @param cText
     */
    public void addLine(StyleText cText) {
        // A null line is ignored; any other is appended and the whole text is rebuilt.
        if (cText != null) {
            mTextLines.add(cText);
            updateText();
        }
    }

    /**
     *
     * @param positionIdx 0 based.
     */
    public StyleText getLineAtIndex(int positionIdx) {
        StyleText returnedLine = null;

        // Out-of-range indexes and a null list give null instead of throwing, which
        // updateTextAtIndex relies on to ignore bad positions.
        if (mTextLines != null && positionIdx >= 0 && positionIdx < mTextLines.size()) {
            returnedLine = mTextLines.get(positionIdx);
        }

        return returnedLine;
    }

    /**
     *
     * @return Count of lines of text that exist.
     */
    @Override
    public int getLineCount() {
        // Counts StyleText entries, empty ones included, not the laid-out lines; with three
        // entries, one empty, it returns 3 though only two text lines are drawn.
        if (mTextLines != null) {
            return mTextLines.size();
        }
        return 0;
    }

    /**
     *
     * @param lineNumber 1 based.
     */
    public StyleText getLine(int lineNumber) {
        return getLineAtIndex(lineNumber - 1);
    }

    @Override
    public void resizeText(String filler, int genericDimenId) {
        // Each line sizes itself through its own StyleText, against its own text and paint.
        if (mTextLines != null) {
            for (StyleText s : mTextLines) {
                s.resizeText(filler, genericDimenId);
            }
        }
    }

    public void setText(List<StyleText> listOfText) {
        // A null list keeps the current lines; otherwise the list is held as passed, so later
        // edits to it show only after the next updateText.
        if (listOfText != null) {
            mTextLines = listOfText;
            updateText();
        }
    }

    /**
     * Rebuilds the whole text from the list, skipping empty lines and putting a separator before
     * each shown line but the first. Outside the editor the separator is a styled blank line that
     * adds one to the count; in the editor it is a plain newline that adds none. For "A", "", "B",
     * "C" the count is 3 lines plus 2 separators, 5, or 3 in the editor. A null or empty list
     * changes nothing, while a list of only empty lines sets zero lines and empty text.
     */
    public void updateText() {
        if (mTextLines != null && mTextLines.size() != 0) {

            int totalLineCount = 0;
            boolean firstTimeInLoop = true;
            SpannableStringBuilder builder = new SpannableStringBuilder();

            final int spanLength = mTextLines.size();
            for (int i = 0; i < spanLength; i++) {
                StyleText textWrapper = mTextLines.get(i);

                if (textWrapper.getText() != null && !textWrapper.getText().isEmpty()) {
                    if (firstTimeInLoop == false) {
                        addBlankLine(builder);

                        if (!isInEditMode()) {
                            totalLineCount++;
                        }
                    }

                    addLine(builder, textWrapper);

                    totalLineCount++;
                    firstTimeInLoop = false;
                }
            }

            // Sets the height to exactly the counted lines instead of letting the view size to its
            // text.
            setLines(totalLineCount);
            setText(builder, BufferType.SPANNABLE);
        }
    }

    /**
     *
     * @param idx 0 based index.
     * @param text
     */
    public void updateTextAtIndex(int idx, String text) {
        // Null text and out-of-range indexes do nothing; an empty string is allowed and hides that
        // line on rebuild.
        if (text != null) {
            StyleText txtToUpdate = getLineAtIndex(idx);

            if (txtToUpdate != null) {
                txtToUpdate.setText(text);

                updateText();
            }
        }
    }

    /**
     *
     * @param lineNumber 1 based line number.
     * @param text
     */
    public void updateTextAtLine(int lineNumber, String text) {
        updateTextAtIndex(lineNumber - 1, text);
    }

    /**
     * In the editor the separator is one newline; the null argument picks the Object[] overload,
     * which adds no span. Otherwise it is two newlines styled by the BlankLine text appearance, so
     * the gap's height follows that style.
     */
    private void addBlankLine(SpannableStringBuilder builder) {
        if (isInEditMode()) {
            addLine(builder, "\n", null);
        }
        else {
            addLine(builder, "\n\n", R.style.TextAppearance_AA_BlankLine);
        }
    }

    private void addLine(SpannableStringBuilder builder, StyleText lineWrapper) {
        addLine(builder, lineWrapper.getText(), lineWrapper.getSpans());
    }

    private void addLine(SpannableStringBuilder builder, String cText, int cStyle) {
        addLine(builder, cText, new AATextAppearanceSpan(getContext(), cStyle));
    }

    /**
     * Attaches the span over exactly the appended range; with builder length 4 and "\n\n"
     * appended, it covers 4 to 6.
     */
    private void addLine(SpannableStringBuilder builder, String cString, Object cSpan) {
        int oldLength = builder.length();

        builder.append(cString);

        if (cSpan != null) {
            builder.setSpan(cSpan, oldLength, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Every span of the line is set over the same appended range; a null array appends plain text.
     */
    private void addLine(SpannableStringBuilder builder, String cString, Object[] cSpans) {
        int oldLength = builder.length();

        builder.append(cString);

        if (cSpans != null) {
            for (Object cSpan : cSpans) {
                builder.setSpan(cSpan, oldLength, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }

    /**
     * The line type this view holds: a StyleText that also implements AutoMinimizeText so each
     * line can be resized alone. Being an inner class, each instance needs this view, from which
     * it takes padding, layout state, id, context and resources, while size and paint come from
     * the line's own appearance span when it has one.
     */
    public class StyleText extends com.aa.android.widget.textview.StyleText implements AutoMinimizeText{

        /**
         * Field initializers run after the superclass constructor has applied the style, so this
         * starts at the style span's size, or the view's size when the line has no appearance
         * span.
         */
        private float maxTextSize = getTextSize();
        /**
         * Stays 0 until setMinTextSize is called.
         */
        private float minTextSize;
        private float precision = 0.1f;

        /**
         * Builds a StyleText using the default AA TextAppearance.
         *
         * @param context
         * @param text
         */
        public StyleText(Context context, String text) {
            super(context, text);
        }

        /**
         * Builds a StyleText using the style passed in.
         *
         * @param context
         * @param text
         * @param styleId
         */
        public StyleText(Context context, String text, int styleId) {
            super(context, text, styleId);
        }

        /**
         * Builds a StyleText using the passed in span for all text.
         *
         * @param text
         * @param span span object to use for all text.
         */
        public StyleText(String text, Object span) {
            super(text, span);
        }

        /**
         * Builds a StyleText using the passed in span array for all text.
         *
         * @param text
         * @param spans span array to use for all text.
         */
        public StyleText(String text, Object[] spans) {
            super(text, spans);
        }

        @Override
        public float getPrecision() {
            return precision;
        }

        @Override
        public int getCompoundPaddingLeft() {
            return MultilineSpannableTextView.this.getCompoundPaddingLeft();
        }

        @Override
        public int getCompoundPaddingRight() {
            return MultilineSpannableTextView.this.getCompoundPaddingRight();
        }

        @Override
        public boolean isLayedOut() {
            return MultilineSpannableTextView.this.isLayedOut();
        }

        @Override
        public void resizeText(String filler, int genericDimenId) {
            AutoMinimizeTextView.resizeText(this, getText(), genericDimenId, getPaint());
        }

        @Override
        public Context getContext() {
            return MultilineSpannableTextView.this.getContext();
        }

        @Override
        public float getMaxTextSize() {
            return maxTextSize;
        }

        @Override
        public float getMinTextSize() {
            return minTextSize;
        }

        @Override
        public void setMaxTextSize(int i, float v) {
            // The int is a TypedValue unit and applyDimension turns the value into pixels: 12 in
            // COMPLEX_UNIT_DIP at density 2 gives 24.
            maxTextSize = TypedValue.applyDimension(i, v, getResources().getDisplayMetrics());

        }

        @Override
        public void setMinTextSize(int i, float v) {
            minTextSize = TypedValue.applyDimension(i, v, getResources().getDisplayMetrics());
        }

        @Override
        public void setPrecision(float v) {
            precision = v;
        }

        @Override
        public int getId() {
            return MultilineSpannableTextView.this.getId();
        }

        @Override
        public Resources getResources() {
            return MultilineSpannableTextView.this.getResources();
        }

        /**
         * A line with an appearance span reports that span's size; otherwise it falls back to the
         * whole view's size.
         */
        @Override
        public float getTextSize() {
            float size;
            AATextAppearanceSpan appearanceSpan = findTextAppearanceSpan();

            if (appearanceSpan != null) {
                size = appearanceSpan.getTextSize();
            }
            else {
                size = MultilineSpannableTextView.this.getTextSize();
            }
            return size;
        }

        @Override
        public void setTextSize(int unit, float size) {
            // Converts to pixels, then the base setTextSize(float) writes the size into the line's
            // appearance span, adding one when it is missing.
            size = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
            setTextSize(size);
        }

        @Override
        public TextPaint getPaint() {
            // The span's own paint is used when present; without a span each call returns a new
            // default TextPaint, so changes to it are not kept.
            AATextAppearanceSpan appearanceSpan = findTextAppearanceSpan();

            if (appearanceSpan != null) {
                return appearanceSpan.getTempTextPaint();
            }

            return new TextPaint();
        }

    }

}
