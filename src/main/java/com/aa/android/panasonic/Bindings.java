/*
 * Lets data-binding layouts set an ImageView's android:src attribute from a Bitmap by calling
 * setImageBitmap.
 */
package com.aa.android.panasonic;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

public class Bindings {

    @BindingAdapter("android:src")
    public static void setImageSrc(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
