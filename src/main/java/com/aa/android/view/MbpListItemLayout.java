/*
 * A list row layout that colors its circle and fades its name to show whether the row is pressed,
 * and recolors itself for ambient mode. a() and b() track the pressed state in every mode but
 * apply it to the views only outside ambient. enterAmbient and exitAmbient read that state to
 * choose the colors on each switch. The child views are found in onFinishInflate, so none of the
 * state methods may run before inflation finishes.
 */
package com.aa.android.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.ak;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aa.android.R;

public class MbpListItemLayout extends LinearLayout implements ak, AmbientAware {
    private CircledImageView circleView;
    private AmbientTextView nameView;
    private boolean ambientMode;
    private boolean pressed;
    /**
     * Name alpha for unpressed rows outside ambient; pressed rows use normalAlpha.
     */
    private final float ambientAlpha;
    private final float normalAlpha;
    private final int greyColor;
    private final int blueColor;
    private final int disabledColor;
    private final int defaultColor;

    public MbpListItemLayout(final Context context) {
        this(context, null);
    }

    public MbpListItemLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MbpListItemLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.ambientAlpha = .5f;
        this.normalAlpha = 1f;
        this.greyColor = getResources().getColor(R.color.grey);
        this.blueColor = getResources().getColor(R.color.american_blue);
        this.disabledColor = getResources().getColor(R.color.button_raised_disabled);
        // The default fill in ambient mode is the same grey used for unpressed rows.
        this.defaultColor = this.greyColor;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        circleView = (CircledImageView) findViewById(R.id.circle);
        nameView = (AmbientTextView) findViewById(R.id.name);
    }

    @Override
    public void a(final boolean animate) {
        pressed = true;
        if (!ambientMode) {
            nameView.setAlpha(normalAlpha);
            circleView.setCircleColor(blueColor);
            circleView.setCircleBorderColor(blueColor);
        }
    }

    @Override
    public void b(final boolean animate) {
        pressed = false;
        if (!ambientMode) {
            nameView.setAlpha(ambientAlpha);
            circleView.setCircleColor(greyColor);
            circleView.setCircleBorderColor(greyColor);
        }
    }

    @Override
    public boolean isAmbient() {
        return ambientMode;
    }

    @Override
    public void enterAmbient(final Bundle bundle) {
        if (!ambientMode) {
            ambientMode = true;
            final boolean lowBit = AmbientDelegate.isLowBitAmbient(bundle);
            final boolean burnInProtection = AmbientDelegate.isBurnInProtection(bundle);
            final int color;
            // Example cases: low-bit gives a black fill, a white border and full alpha. Burn-in
            // protection alone gives a black fill, with a white border if pressed or the disabled
            // color if not, and alpha 0.8 unless pressed. Neither gives a fill and border of the
            // disabled color if pressed or grey if not.
            if (lowBit || burnInProtection) {
                color = Color.BLACK;
            } else if (pressed) {
                color = disabledColor;
            } else {
                color = defaultColor;
            }
            final int border;
            if (burnInProtection && !lowBit) {
                border = pressed ? Color.WHITE : disabledColor;
            } else if (lowBit) {
                border = Color.WHITE;
            } else {
                border = color;
            }
            circleView.setCircleColor(color);
            circleView.setCircleBorderColor(border);
            final float alpha = (lowBit || pressed) ? normalAlpha : .8f;
            nameView.setAlpha(alpha);
        }
    }

    @Override
    public void exitAmbient() {
        if (ambientMode) {
            ambientMode = false;
            // Restores the normal look from the pressed state that a() and b() kept updating while
            // ambient.
            final float alpha = pressed ? normalAlpha : ambientAlpha;
            final int color = pressed ? blueColor : greyColor;
            nameView.setAlpha(alpha);
            circleView.setCircleColor(color);
            circleView.setCircleBorderColor(color);
        }
    }
}
