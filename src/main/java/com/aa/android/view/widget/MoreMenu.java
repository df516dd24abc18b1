package com.aa.android.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aa.android.R;
import com.aa.android.util.AAUtils;

/**
 * This is a lot like the Android design Navigation View.
 *
 * If you choose to use the real Navigation View, you must make sure to stop using a custom background
 *  in the XML, and you must make sure to set the "app:elevation" attribute to 0dp to give it the
 *  tray like look.
 */
public class MoreMenu extends FrameLayout {

    private int mMaxWidth;
    private int mWidthMargin;

    public MoreMenu(final Context context) {
        super(context);
        init(context, null, 0);
    }

    public MoreMenu(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MoreMenu(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MoreMenu(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    /**
     * The attribute indices read below are positions in R.styleable.NavigationView, resolved
     * against defStyleAttr and then the Widget_Design_NavigationView style.
     */
    private void init(final Context context, final AttributeSet attrs, final int defStyleAttr) {

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavigationView, defStyleAttr,
                R.style.Widget_Design_NavigationView);

        // Background
        AAUtils.setViewBackground(this, array.getDrawable(0));

        // This section allows people to ruin the aesthetic by making the View elevated.
        if (array.hasValue(3)) {
            // Elevation is only set when the attribute is present, so without it the view keeps
            // its default elevation and the flat tray look.
            ViewCompat.setElevation(this, array.getDimensionPixelSize(3, 0));
        }

        // Fits system windows and max width
        ViewCompat.setFitsSystemWindows(this, array.getBoolean(1, false));
        // Defaults to 0 when neither the XML nor the style gives a max width.
        mMaxWidth = array.getDimensionPixelSize(2, 0);
        // One action bar height is kept free of the menu so the parent stays visible beside it.
        mWidthMargin = AAUtils.getActionBarSize(context);
        // Recycling must come after the last read from the array.
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, final int heightSpec) {
        int specWidth = MeasureSpec.getSize(widthSpec);

        // Make it so that we don't underhang the edge of the Activity
        int width = Math.min(specWidth - mWidthMargin, mMaxWidth);

        // Example: spec 1080, action bar 168, max width 960 gives min(912, 960) = 912. An EXACTLY
        // spec is passed on unchanged, so neither the margin nor the max width applies.
        switch (MeasureSpec.getMode(widthSpec)) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                widthSpec = MeasureSpec.makeMeasureSpec(Math.min(specWidth, width), MeasureSpec.EXACTLY);
                break;
            case MeasureSpec.UNSPECIFIED:
                // With no limit from the parent, the max width becomes the exact width.
                widthSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, MeasureSpec.EXACTLY);
                break;
        }

        super.onMeasure(widthSpec, heightSpec);
    }
}
