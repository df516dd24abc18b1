/*
 * An ImageView that always shows an EsqDrawable, which each constructor builds and installs
 * itself. Every constructor passes the drawable three things: this view, the content description
 * as it stands after the superclass constructor, and a map of palette colors and integer flags
 * read from the EsqImageView styleable attributes. The value accessors delegate to that drawable,
 * so callers read its state through this view.
 */
package com.aa.android.account.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.aa.android.account.R;

import java.util.HashMap;
import java.util.Map;

public class EsqImageView extends ImageView {

    private final EsqDrawable esqDrawable;

    public EsqImageView(Context context) {
        super(context);
        // The attribute set is null here, so getSettings stores the default color and a flag value
        // of 0 for every key.
        esqDrawable = new EsqDrawable(this, getContentDescription(), getSettings(context, null));
        setImageDrawable(esqDrawable);
    }

    /**
     * Each key maps to a styleable attribute. Colors that are not set fall back to app color
     * resources, and the two integer flags fall back to 0.
     */
    private Map<String, Integer> getSettings(Context context, AttributeSet attributeSet) {
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.EsqImageView);
        Map<String, Integer> settings = new HashMap<>();
        settings.put("PALETTE_MAIN", ta.getColor(R.styleable.EsqImageView_mainColor, ContextCompat.getColor(context, R.color.american_blue)));
        settings.put("PALETTE_FULFILL", ta.getColor(R.styleable.EsqImageView_fulfillColor, ContextCompat.getColor(context, R.color.esq_drawable_v1_fulfilled_color)));
        settings.put("PALETTE_MAX_TEXT", ta.getColor(R.styleable.EsqImageView_maxLabelTextColor, ContextCompat.getColor(context, R.color.esq_drawable_v1_max_value_label_text_color)));
        settings.put("PALETTE_ARC_BACKGROUND", ta.getColor(R.styleable.EsqImageView_arcBackgroundColor, ContextCompat.getColor(context, R.color.esq_drawable_v1_arc_background_color)));
        settings.put("CHECKMARK_POSITION_BOTTOM", ta.getInteger(R.styleable.EsqImageView_checkmarkPositionBottom, 0));
        settings.put("LABEL_BOLD", ta.getInteger(R.styleable.EsqImageView_labelBold, 0));
        // Recycle only after every value is read. The map holds boxed ints, so it stays usable
        // after the TypedArray is released.
        ta.recycle();
        return settings;
    }

    public EsqDrawable getEsqDrawable() {
        return esqDrawable;
    }

    public int getMaxValue() {
        return esqDrawable.getMaxValue();
    }

    public int getValue() {
        return esqDrawable.getValue();
    }

    public EsqImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The superclass constructor has already applied the XML attributes, so
        // getContentDescription returns any android:contentDescription given in the layout.
        esqDrawable = new EsqDrawable(this, getContentDescription(), getSettings(context, attrs));
        setImageDrawable(esqDrawable);
    }

    public EsqImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        esqDrawable = new EsqDrawable(this, getContentDescription(), getSettings(context, attrs));
        setImageDrawable(esqDrawable);
    }

    /**
     * The four-argument superclass constructor exists only from API 21, which is why this
     * constructor is marked for that level.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EsqImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // getSettings reads the attributes without defStyleAttr or defStyleRes, so custom values
        // come only from the attribute set and the theme.
        esqDrawable = new EsqDrawable(this, getContentDescription(), getSettings(context, attrs));
        setImageDrawable(esqDrawable);
    }
}
