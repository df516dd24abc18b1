/*
 * An edit text that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties itself when that icon strip is tapped. The view registers itself as its
 * own touch and focus listener. Listeners passed to the public setters are only stored, and are
 * called after its own handling. A text watcher and the focus callback both set the icon's
 * visibility through setClearIconVisible, which swaps only the right drawable.
 */
package com.aa.android.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.aa.android.R;
import com.aa.android.util.ViewUtils;
import com.aa.android.view.widget.textview.AAEditText;

public class AAEditTextClearable extends AAEditText implements View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * The icon to show: the right compound drawable from XML, or a grey-tinted default when none
     * is set.
     */
    private Drawable mDrawable;
    private OnFocusChangeListener mFocusChangeListener;
    private OnTouchListener mTouchListener;

    public AAEditTextClearable(Context context) {
        super(context);
        init();
    }

    public AAEditTextClearable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AAEditTextClearable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables is the right slot. Bounds are set below because
        // setCompoundDrawables keeps a drawable's existing bounds rather than sizing it.
        mDrawable = getCompoundDrawables()[2];
        if (mDrawable == null) {
            mDrawable = getDefaultClearIcon();
        }
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // These must call super, because this class's overrides only store the listener and would
        // register nothing.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Only a focused field shows the icon, so text set on an unfocused field leaves it
                // hidden.
                if (AAEditTextClearable.this.isFocused()) {
                    AAEditTextClearable.this.setClearIconVisible(s.toString().length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mTouchListener = l;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener f) {
        mFocusChangeListener = f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean touched = false;
        // This only acts while the icon is shown. For example, width 500, right padding 20 and
        // icon width 48 give a hit strip of x > 432. Every event in that strip is consumed, but
        // the text is cleared only on ACTION_UP.
        if (getCompoundDrawables()[2] != null) {
            boolean tappedX = event.getX() > (getWidth()
                    - getPaddingRight() - mDrawable.getIntrinsicWidth());
            if (tappedX) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    AAEditTextClearable.this.setText("");
                }
                touched = true;
            }
        }
        if (!touched) {
            // Touches outside the strip go to the stored listener, or return false when none is
            // set.
            touched = mTouchListener != null ? mTouchListener.onTouch(v, event)
                    : false;
        }
        return touched;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus shows the icon only if there is text, and losing focus always hides
            // it. The stored listener is notified after either case.
            boolean hasText = getText().length() > 0;
            setClearIconVisible(hasText);
        } else {
            setClearIconVisible(false);
        }

        if (mFocusChangeListener != null) {
            mFocusChangeListener.onFocusChange(v, hasFocus);
        }

    }

    private Drawable getDefaultClearIcon() {
        return ViewUtils.getTintedDrawable(getContext(), R.drawable.btn_x, R.color.american_medium_grey);
    }

    protected void setClearIconVisible(boolean visible) {
        // A null right drawable removes the icon. The left, top and bottom drawables are passed
        // back unchanged.
        Drawable x = visible ? mDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
    }

}
