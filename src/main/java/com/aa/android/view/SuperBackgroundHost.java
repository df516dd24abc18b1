package com.aa.android.view;

import android.graphics.drawable.Drawable;

/**
 * A view whose setBackground goes through an {@link AmbientDelegate}; the delegate sets the
 * background actually shown through {@link #setSuperBackground}.
 */
public interface SuperBackgroundHost {
    void setSuperBackground(Drawable drawable);
}
