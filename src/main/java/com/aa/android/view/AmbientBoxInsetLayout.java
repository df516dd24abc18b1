/*
 * A BoxInsetLayout whose background and ambient state are handled by an AmbientDelegate, built
 * with this view as both the view and the SuperBackgroundHost. Background setters go through the
 * delegate, and setSuperBackground sets the real background without passing through it. Enter and
 * exit calls are forwarded only on an actual change of mode.
 */
package com.aa.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.wearable.view.BoxInsetLayout;
import android.util.AttributeSet;

public class AmbientBoxInsetLayout extends BoxInsetLayout implements SuperBackgroundHost, AmbientAware {

    private final AmbientDelegate ambientDelegate;


    public AmbientBoxInsetLayout(final Context context) {
        super(context);
        ambientDelegate = new AmbientDelegate(this, this, context, null);
    }

    public AmbientBoxInsetLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        ambientDelegate = new AmbientDelegate(this, this, context, attrs);
    }

    public AmbientBoxInsetLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ambientDelegate = new AmbientDelegate(this, this, context, attrs);
    }

    @Override
    public void setBackgroundColor(final int color) {
        // ambientDelegate is still null while the superclass constructor runs, so background calls
        // made there go straight to the view.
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
        // Repeated enter or exit calls are dropped, so the delegate only sees real transitions.
        if (!isAmbient()) {
            ambientDelegate.enterAmbient(bundle);
        }
    }

    @Override
    public void exitAmbient() {
        if (isAmbient()) {
            ambientDelegate.exitAmbient();
        }
    }
}
