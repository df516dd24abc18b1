/*
 * An ImageView whose image is a gauge drawable. Every constructor builds that drawable from the
 * view and its content description, which is drawn as the label. The view exposes the drawable and
 * forwards its value getters.
 */
package com.aa.android.view.fragments.account;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EsqImageView extends ImageView
{
    private final EsqDrawable esqDrawable;

    public EsqImageView(final Context context)
    {
        super(context);

        this.esqDrawable = new EsqDrawable(this, getContentDescription());
        setImageDrawable(esqDrawable);
    }

    public EsqImageView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        // The content description is read after super, once XML attributes have been applied. The
        // drawable copies it into a string once, so later changes do not alter the drawn label.
        this.esqDrawable = new EsqDrawable(this, getContentDescription());
        setImageDrawable(esqDrawable);
    }

    public EsqImageView(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        this.esqDrawable = new EsqDrawable(this, getContentDescription());
        setImageDrawable(esqDrawable);
    }

    public int getMaxValue()
    {
        return esqDrawable.getMaxValue();
    }

    public int getValue()
    {
        return esqDrawable.getValue();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EsqImageView(final Context context,
                        final AttributeSet attrs,
                        final int defStyleAttr,
                        final int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.esqDrawable = new EsqDrawable(this, getContentDescription());
        setImageDrawable(esqDrawable);
    }

    /**
     * Callers use the drawable directly to set bounds and values or to create animations.
     */
    public EsqDrawable getEsqDrawable(){
        return esqDrawable;
    }
}
