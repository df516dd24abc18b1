/*
 * An ImageView that can swap to a separate ambient image and turns bitmap anti-aliasing off in
 * ambient mode. The constructors read an optional ambient drawable from XML. setImageDrawable
 * records the normal image and whether it is an anti-aliased bitmap, and updateDrawable picks the
 * image for the current mode on each enter and exit. While ambient, new images are only recorded
 * and appear on exit.
 */
package com.aa.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.aa.android.CommonUtils;
import com.aa.android.Styleable;
import com.aa.android.compat.DrawableLoader;
import com.aa.android.util.Logger;

public class AmbientImageView extends ImageView implements SuperBackgroundHost, AmbientAware {
    private static final String TAG = AmbientImageView.class.getSimpleName();
    private final AmbientDelegate ambientDelegate;
    /**
     * Image shown in ambient mode; null means the normal image is kept and only its anti-aliasing
     * changes.
     */
    private Drawable ambientDrawable;
    private Drawable normalDrawable;
    /**
     * True only when normalDrawable is a BitmapDrawable that had anti-aliasing on when it was set.
     */
    private boolean antiAliasEnabled;

    public AmbientImageView(final Context context) {
        super(context);
        ambientDelegate = new AmbientDelegate(this, this, context, null);
        initAttributes(context, null);
    }

    public AmbientImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        ambientDelegate = new AmbientDelegate(this, this, context, attrs);
        initAttributes(context, attrs);
    }

    public AmbientImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ambientDelegate = new AmbientDelegate(this, this, context, attrs);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AmbientImageView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ambientDelegate = new AmbientDelegate(this, this, context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(final Context context, final AttributeSet attrs) {
        final Drawable normalDrawable = getDrawable();
        // Records the image the superclass constructor loaded from XML as the normal image.
        setCurrentDrawable(normalDrawable);

        Drawable ambientDrawable = null;
        if (attrs != null && !isInEditMode()) {
            final TypedArray attr = context.obtainStyledAttributes(
                    attrs, Styleable.AmbientImageView);
            final int count = attr.getIndexCount();
            for (int i = 0; i < count; i++) {
                final int index = attr.getIndex(i);
                // Only attribute index 0 of Styleable.AmbientImageView is read. A resource id
                // there is loaded as the ambient drawable, and -1 means none was given.
                switch (index) {
                    case 0:
                        final int resId = attr.getResourceId(index, -1);
                        if (resId != -1)
                            ambientDrawable = DrawableLoader.getDrawable(context, resId);
                        break;

                }
            }
            attr.recycle();
        }
        this.ambientDrawable = ambientDrawable;
        // Anti-aliasing is switched off once for an ambient bitmap; updateDrawable only changes
        // anti-aliasing on the normal image.
        if (ambientDrawable instanceof BitmapDrawable) {
            ((BitmapDrawable) ambientDrawable).setAntiAlias(false);
        }

    }

    private void setCurrentDrawable(final Drawable drawable) {
        normalDrawable = drawable;
        antiAliasEnabled = drawable instanceof BitmapDrawable && ((BitmapDrawable)drawable).hasAntiAlias();

        Logger.debug(TAG, "hasAntiAlias? %s", String.valueOf(antiAliasEnabled));
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        setCurrentDrawable(drawable);
        // In ambient mode the new image is only recorded, and updateDrawable shows it on exit.
        if (!isAmbient()) {
            super.setImageDrawable(drawable);
        }
    }

    @Override
    public void setBackgroundColor(final int color) {
        if (ambientDelegate == null) {
            super.setBackgroundColor(color);
        } else {
            ambientDelegate.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackground(final Drawable drawable) {
        if (ambientDelegate == null) {
            super.setBackground(drawable);
        } else {
            ambientDelegate.setBackground(drawable);
        }
    }

    @Override
    public void setSuperBackground(final Drawable drawable) {
        super.setBackground(drawable);
    }

    @Override
    public boolean isAmbient() {
        return ambientDelegate != null && ambientDelegate.isAmbient();
    }

    @Override
    public void enterAmbient(final Bundle bundle) {
        if (!isAmbient()) {
            ambientDelegate.enterAmbient(bundle);
            updateDrawable();
        }
    }

    @Override
    public void exitAmbient() {
        if (isAmbient()) {
            ambientDelegate.exitAmbient();
            updateDrawable();
        }
    }

    /**
     * Must run after the delegate's mode change, since it reads the mode from the delegate to
     * choose the image.
     */
    private void updateDrawable() {
        final Drawable currentDrawable = getDrawable();
        final boolean ambientMode = ambientDelegate.isAmbient();
        final boolean replaceAmbient = ambientMode && ambientDrawable != null;
        final Drawable newDrawable = replaceAmbient ? ambientDrawable : normalDrawable;

        // The cast holds because antiAliasEnabled is true only for a BitmapDrawable
        // normalDrawable, and newDrawable is normalDrawable whenever replaceAmbient is false.
        // Example: with no ambient image, entering ambient turns anti-aliasing off and exiting
        // turns it back on.
        if (antiAliasEnabled && !replaceAmbient) {
            ((BitmapDrawable)newDrawable).setAntiAlias(!ambientMode);
        }

        // The superclass is called only when the shown image actually changes.
        if (!CommonUtils.equal(currentDrawable, newDrawable)) {
            super.setImageDrawable(newDrawable);
        }
    }
}
