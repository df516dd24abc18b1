/*
 * Helpers for colours, dp-to-pixel conversion and state-dependent rounded button backgrounds; both
 * public background builders share addStates and shape, so every state gets the same corners and
 * border width.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class Utils {

    /**
     * The colour 20 % darker (HSV value times 0.8), alpha kept.
     */
    public static int getPressedColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Example: opaque white 0xFFFFFFFF has value 1.0, scaled to 0.8, which gives 0xFFCCCCCC;
        // black stays black because its value is already 0.
        hsv[2] = hsv[2] * 0.8F;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    public static int convertDpToPixelInt(Context context, float dp) {
        // Rounds to the nearest pixel: 1.25 dp at density 1.5 is 1.875 px, returned as 2.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Rounded button background: normalColor, focusedColor when focused, pressedColor when pressed,
     * focusedPressedColor when both; the border (strokeWidth px) uses strokeColor, or
     * pressedStrokeColor while pressed.
     */
    public static Drawable getButtonBackgroundWithStates(int normalColor, int focusedColor, int pressedColor, int focusedPressedColor,
                                                         int strokeColor, int pressedStrokeColor, int cornerRadius, int strokeWidth) {
        StateListDrawable states = new StateListDrawable();
        addStates(states, normalColor, focusedColor, pressedColor, focusedPressedColor, strokeColor, pressedStrokeColor, cornerRadius, strokeWidth);
        return states;
    }

    /**
     * As the eight-argument form, plus selectedColor and selectedStrokeColor for the selected state,
     * which wins over the others.
     */
    public static Drawable getButtonBackgroundWithStates(int normalColor, int focusedColor, int pressedColor, int focusedPressedColor,
                                                         int strokeColor, int pressedStrokeColor, int selectedColor, int selectedStrokeColor,
                                                         int cornerRadius, int strokeWidth) {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first entry whose states all match, so adding selected before
        // the others lets it win even while the button is pressed or focused.
        states.addState(new int[]{android.R.attr.state_selected}, shape(selectedColor, selectedStrokeColor, cornerRadius, strokeWidth));
        addStates(states, normalColor, focusedColor, pressedColor, focusedPressedColor, strokeColor, pressedStrokeColor, cornerRadius, strokeWidth);
        return states;
    }

    private static void addStates(StateListDrawable states, int normalColor, int focusedColor, int pressedColor, int focusedPressedColor,
                                  int strokeColor, int pressedStrokeColor, int cornerRadius, int strokeWidth) {
        // Order matters: focused-and-pressed must come before pressed alone, and the empty set,
        // which matches any state, must be added last or it would hide every entry after it.
        states.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_pressed}, shape(focusedPressedColor, pressedStrokeColor, cornerRadius, strokeWidth));
        states.addState(new int[]{android.R.attr.state_pressed}, shape(pressedColor, pressedStrokeColor, cornerRadius, strokeWidth));
        states.addState(new int[]{android.R.attr.state_focused}, shape(focusedColor, strokeColor, cornerRadius, strokeWidth));
        states.addState(new int[]{}, shape(normalColor, strokeColor, cornerRadius, strokeWidth));
    }

    private static GradientDrawable shape(int color, int strokeColor, int cornerRadius, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        // setCornerRadius takes pixels, so a radius given in dp needs convertDpToPixelInt first.
        drawable.setCornerRadius(cornerRadius);
        // A width of zero or less draws no border, and strokeColor is then ignored.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * Stand-in for the SDK's card number cipher (not in the source tree): returns its input
     * unchanged.
     */
    public static String EncryptString(String value) {
        return value;
    }
}
