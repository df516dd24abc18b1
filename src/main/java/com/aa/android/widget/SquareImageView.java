/*
 * Measures the view as the largest square that fits the offered width and height and the view's
 * own max width and max height.
 */
package com.aa.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int heightSize = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        // The smallest of the four limits wins; for example, an offered width of 300, an offered
        // height of 200 and max sizes of 250 give a side of 200.
        int size = Math.min(widthSize, getMaxWidth());
        size = Math.min(size, heightSize);
        size = Math.min(size, getMaxHeight());

        // Passing the same EXACTLY spec for both axes makes the parent's measure settle on size by
        // size, whatever the image's own proportions are.
        int exactSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(exactSpec, exactSpec);
    }
}
