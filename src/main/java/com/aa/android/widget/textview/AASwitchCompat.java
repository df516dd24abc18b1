/*
 * A SwitchCompat whose constructors and setTextAppearance are routed through AATextView's static
 * helpers, like the other AATextViewInterface views here. Its checked-state overrides only
 * delegate to SwitchCompat.
 */
package com.aa.android.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

public class AASwitchCompat extends SwitchCompat implements AATextViewInterface {

    public AASwitchCompat(Context context) {
        super(context);
        // Only the context is available here, so the attribute set is null and the default style
        // is 0.
        AATextView.initTextView(this, context, null, 0);
    }

    public AASwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        AATextView.initTextView(this, context, attrs, 0);
    }

    public AASwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AATextView.initTextView(this, context, attrs, defStyleAttr);
    }

    @Override
    public void setTextAppearance(@NonNull Context context, int selectedStyleId) {
        super.setTextAppearance(context, selectedStyleId);
        // Called after super so the helper acts on the already-applied style.
        AATextView.setTextAppearance(this, context, selectedStyleId);
    }

    @Override
    public void setChecked(boolean checked) {
        // Adds nothing to SwitchCompat's behaviour; the state is stored and read by the
        // superclass.
        super.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return super.isChecked();
    }
}
