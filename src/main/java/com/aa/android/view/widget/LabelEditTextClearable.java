/*
 * A labeled text field that shows a clear icon in the end slot of its inner input while the input
 * is focused and holds text, and empties the field when that icon is tapped. The constructors run
 * init, which picks the icon, hides it, and registers this object as the input's touch listener,
 * focus listener and text watcher. Because this object takes those listener slots on the input,
 * listeners a caller sets on this view are stored and called from onTouch and onFocusChange. While
 * mError is true, taps on the icon do not clear the field and focus changes leave the icon as it
 * is.
 */
package com.aa.android.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.aa.android.edittext.R;
import com.aa.android.widget.AAEditTextClearable;

public class LabelEditTextClearable extends LabelEditText implements View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * When true, onTouch still consumes taps in the icon area but does not clear the text, and
     * onFocusChange skips its icon updates.
     */
    private boolean mError = false;
    private AAEditTextClearable.OnErrorListener mOnErrorListener;
    /**
     * Caller listeners are held here instead of being registered, then forwarded from this
     * object's own handlers on the inner input.
     */
    private OnFocusChangeListener mFocusChangeListener;
    private OnTouchListener mTouchListener;
    /**
     * Kept even while hidden, so setClearIconVisible can put the same instance back into the end
     * slot.
     */
    private Drawable mDrawable;

    public LabelEditTextClearable(Context context) {
        super(context);
        init();
    }

    public LabelEditTextClearable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LabelEditTextClearable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Dereferences mInput, so it must run after the superclass constructor has set that field.
     */
    private void init() {

        // Index 2 of getCompoundDrawables is the right slot, so an icon already set there is
        // reused instead of the default one.
        mDrawable = mInput.getCompoundDrawables()[2];

        if (mDrawable == null) {
            mDrawable = getDefaultClearIcon();
        }
        // setCompoundDrawablesRelative draws using the drawable's existing bounds, so without this
        // call the icon would have zero size.
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        setClearIconVisible(false);

        mInput.setOnTouchListener(this);
        mInput.setOnFocusChangeListener(this);
        mInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The icon appears only while the field is focused and not empty, and typing also
                // removes any shown error message; text set while unfocused hides the icon.
                if (mInput.isFocused() && s.toString().length() > 0) {
                    removeErrorMessage();
                    setClearIconVisible(true);
                }
                else {
                    setClearIconVisible(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Does not call super, so the listener is never attached to this view; onTouch calls it only
     * for touches outside the icon area.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mTouchListener = l;
    }

    /**
     * Likewise stored without calling super; onFocusChange forwards the input's focus changes to
     * it.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        mFocusChangeListener = l;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // A non-null right drawable means the clear icon is showing, so the hit test only applies
        // then.
        if (mInput.getCompoundDrawables()[2] != null) {
            // The icon zone is everything right of width minus right padding minus icon width, for
            // example x > 360 when the width is 400, the padding 16 and the icon 24.
            boolean tappedX = event.getX() > (getWidth() - getPaddingRight() - mDrawable.getIntrinsicWidth());
            if (tappedX) {
                // Clearing happens only on ACTION_UP, so one tap clears once, but every event in
                // the zone returns true, which keeps the input's own touch handling and the
                // caller's listener from seeing it.
                if (event.getAction() == MotionEvent.ACTION_UP && !mError) {
                    setText("");
                }
                return true;
            }
        }
        // Returning false outside the icon lets the input handle the touch normally.
        return mTouchListener != null && mTouchListener.onTouch(v, event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            if (!mError) {
                setClearIconVisible(getText().length() > 0);
            }
        }
        else {
            if (!mError) {
                setClearIconVisible(false);
            }
        }

        // The caller's listener is notified on every focus change, whether or not mError is set.
        if (mFocusChangeListener != null) {
            mFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * Subclasses can override this to supply a different icon when none was set in the right slot.
     */
    protected Drawable getDefaultClearIcon() {
        return getContext().getDrawable(R.drawable.ic_small_close);
    }

    protected void setClearIconVisible(boolean visible) {

        // The relative order is start, top, end, bottom, and only the end slot is replaced, so the
        // other drawables are kept; passing null removes the icon.
        Drawable[] compoundDrawables = mInput.getCompoundDrawablesRelative();

        Drawable x = visible ? mDrawable : null;
        mInput.setCompoundDrawablesRelative(compoundDrawables[0], compoundDrawables[1], x, compoundDrawables[3]);
    }
}
