/*
 * A WatchViewStub whose background and ambient state go through an AmbientDelegate, built with
 * this view as both the view and the SuperBackgroundHost. setSuperBackground sets the real
 * background directly, and ambient calls are passed on only when the mode actually changes.
 */
package com.aa.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.util.AttributeSet;

public class AmbientWatchViewStub extends WatchViewStub implements SuperBackgroundHost, AmbientAware {
    private final AmbientDelegate ambientDelegate;


    public AmbientWatchViewStub(final Context context) {
        super(context);
        ambientDelegate = new AmbientDelegate(this, this, context, null);
    }

    public AmbientWatchViewStub(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        ambientDelegate = new AmbientDelegate(this, this, context, attrs);
    }

    public AmbientWatchViewStub(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ambientDelegate = new AmbientDelegate(this, this, context, attrs);
    }

    @Override
    public void setBackgroundColor(final int color) {
        // The delegate field is null during the superclass constructor, so any background set then
        // is applied directly.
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
        // Calls View.setBackground, skipping this class's override and so the delegate.
        super.setBackground(drawable);
    }

    @Override
    public boolean isAmbient() {
        return ambientDelegate != null && ambientDelegate.isAmbient();
    }

    @Override
    public void enterAmbient(final Bundle bundle) {
        // Enter is forwarded only when the view is not already ambient, and exit only when it is.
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
