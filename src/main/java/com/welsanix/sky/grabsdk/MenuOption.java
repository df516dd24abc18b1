/*
 * Draws a custom radio-style option: a light gray disc, an inner dot sized by a proportion and,
 * when selected, an outer ring in the selection colour. Every constructor stores the context and
 * runs init, which picks the colour and creates the three Paints once. onDraw recomputes the
 * centre and radius from the current size and padding. setOption copies the state from an
 * InventoryItemSub and invalidates, so the next draw shows it.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class MenuOption extends RadioButton {

    public Paint paintSmallCircle, paintBigCircle, paintBigCircleFill;
    public Context mContext;
    /**
     * This is the view's own selection flag, separate from the RadioButton checked state; only
     * setOption changes it.
     */
    public boolean isSelected = false;
    /**
     * proprtion divides the radius to size the inner dot, so 2 gives half the radius. Because the
     * radius is a float, a proportion of 0 gives an infinite size rather than an exception.
     */
    public int colorOn, cx, cy, proprtion = 2;
    public float radius;

    public MenuOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public MenuOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public MenuOption(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // A style colour of 0 counts as unset and falls back to the green resource.
        if(Grab.getGrabStyles().getMenuOptionSelectionColor()!= 0) {
            colorOn = Grab.getGrabStyles().getMenuOptionSelectionColor();
        } else {
            colorOn = mContext.getResources().getColor(R.color.radio_button_green);
        }
        paintSmallCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintSmallCircle.setColor(mContext.getResources().getColor(R.color.radio_button_gray));
        paintSmallCircle.setStyle(Paint.Style.FILL);

        paintBigCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBigCircle.setStyle(Paint.Style.STROKE);
        paintBigCircle.setStrokeWidth(6);
        paintBigCircle.setColor(colorOn);

        paintBigCircleFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBigCircleFill.setStyle(Paint.Style.FILL);
        paintBigCircleFill.setColor(mContext.getResources().getColor(R.color.radio_button_gray_light));
    }

    @Override
    public void onDraw(Canvas canvas) {

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();


        // Example: a 100x80 view with no padding gives cx 50, cy 40 and radius (80-6)/2 = 37. The
        // fill disc is then 35 and the dot is 18.5 at proportion 2.
        cx = getPaddingLeft() + width / 2;
        cy = getPaddingTop() + height / 2;

        // find smaller dimension draw circle
        radius = (Math.min(width, height) - paintBigCircle.getStrokeWidth()) / 2;
        // draw the outer ring only when the option is selected
        if(isSelected){
            canvas.drawCircle(cx, cy, radius, paintBigCircle);
            // The dot colour is reset on every draw, so it always follows isSelected: the
            // selection colour when selected, gray otherwise.
            paintSmallCircle.setColor(colorOn);
        }else{
            paintSmallCircle.setColor(mContext.getResources().getColor(R.color.radio_button_gray));
        }
        // The fill is drawn after the ring and 2px inside its radius. The 6px stroke reaches 3px
        // inward, so the fill covers the ring's inner edge.
        canvas.drawCircle(cx, cy, radius - 2, paintBigCircleFill);
        canvas.drawCircle(cx, cy, radius / proprtion, paintSmallCircle);
    }

    public void setOption(InventoryItemSub inventoryOption){
        isSelected = inventoryOption.isSelected();
        proprtion = inventoryOption.getProportion();
        invalidate();
    }
}
