/*
 * A counter control inflated from a layout, with minus and plus images beside a number text. Each
 * click changes the public number field, then updateControls shows the new value and reports it to
 * the listener.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPicker extends LinearLayout {
    /**
     * The starting value of 1 is not written to currentNumberView during init, so the layout's own
     * text shows until the first click.
     */
    public int number = 1;
    public TextView currentNumberView;
    public ImageView plusSignView, minusSignView;

    public NumberPickerListner listner;

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.numberpicker, this);
        currentNumberView = (TextView) findViewById(R.id.current_number);
        plusSignView = findViewById(R.id.plus_sign);
        minusSignView = (ImageView) findViewById(R.id.minus_sign);

        minusSignView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at zero: a click at 0 changes nothing but still notifies the
                // listener. Plus has no upper bound, so past Integer.MAX_VALUE the int wraps to
                // negative.
                if (number > 0) {
                    number--;
                }
                updateControls();
            }
        });
        plusSignView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                number++;
                updateControls();
            }
        });
    }

    public NumberPicker(Context context) {
        super(context);
        initViews();
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void updateControls() {
        currentNumberView.setText(Integer.toString(number));
        // setListner must be called before any click; while listner is null a click throws a
        // NullPointerException here.
        listner.onNumberChanged(number);
    }

    public int getNumber() {
        return number;
    }

    public void setListner(NumberPickerListner listner) {
        this.listner = listner;
    }

    public interface NumberPickerListner {
        void onNumberChanged(int newNumber);
    }
}
