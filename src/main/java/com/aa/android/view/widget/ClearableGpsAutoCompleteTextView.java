/*
 * Wraps an inflated AutoCompleteTextView whose right compound drawable doubles as a button: a GPS
 * icon while the field is empty and a clear icon once it has text. A text watcher swaps the icon
 * on every change. A touch listener treats a finger lifted to the right of the text area as a
 * press. That press clears the text or, when the field is already empty, forwards to the
 * registered OnGpsButtonClickListener. Both listeners are installed once, at the end of initViews,
 * so they exist only when the layout was actually inflated.
 */
package com.aa.android.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.aa.android.R;

/**
 * Auto-complete text field with a clear (X) button, which turns into a GPS button
 * while the field is empty.
 */
public class ClearableGpsAutoCompleteTextView extends RelativeLayout {

    /**
     * Stays null in the layout editor, because initViews returns before inflating;
     * getAutoCompleteTextView then returns null as well.
     */
    private AutoCompleteTextView mEditText;
    private LayoutInflater mInflater = null;
    private Drawable mClearButtonDrawable;
    private Drawable mGpsButtonDrawable;
    
    public interface OnGpsButtonClickListener {
        void onGpsButtonClick();
    }
    /**
     * Receives GPS presses; it may stay null, in which case doGpsClick does nothing.
     */
    private OnGpsButtonClickListener mClickListener;

    public ClearableGpsAutoCompleteTextView(Context context) {
        super(context);
        initViews(context);
    }

    public ClearableGpsAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ClearableGpsAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    void initViews(Context context) {
		// In the layout editor nothing is inflated or wired, so the field, drawables and listeners
		// all stay unset.
		if (isInEditMode())
			return;
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.clearable_auto_complete_text_view, this, true);
        mEditText = (AutoCompleteTextView) ButterKnife.findById(this, R.id.clearable_edit);
        // Copies the tag this layout holds at construction onto the inner field under the espresso
        // key; a tag set on the layout later is not copied.
        mEditText.setTag(R.id.espresso, getTag());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Setting the background resets the padding, so restore it afterwards.
            int paddingBottom = mEditText.getPaddingBottom();
            int paddingLeft = mEditText.getPaddingLeft();
            int paddingRight = mEditText.getPaddingRight();
            int paddingTop = mEditText.getPaddingTop();
            mEditText.setBackgroundResource(R.drawable.american_mtrl_edittext);
            mEditText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        
        mClearButtonDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cancel_grey600_18dp, null);
        mGpsButtonDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_location_blue_24dp_0padding, null);

        // The field starts empty, so the GPS icon is shown first; the watcher keeps the icon in
        // step from then on.
        mEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, mGpsButtonDrawable, null);
        
        // Installs the touch listener, then the text watcher; each returns without doing anything
        // if the field or the clear drawable is null.
        clearText();
        showHideClearButton();
    }

    void clearText() {
        if (mEditText == null || mClearButtonDrawable == null)
            return;
        mEditText.setOnTouchListener(new OnTouchListener() {
			@Override
            public boolean onTouch(View v, MotionEvent event) {
                int touchX = (int) event.getX();
                // The compound right padding includes the icon shown: a width of 300 and a
                // padding of 60 make the region start at x = 240.
                int clearRegionStart = mEditText.getWidth()
                        - mEditText.getCompoundPaddingRight();
                // Only the finger lifting is tested, so a press that starts over the text but ends
                // over the icon also counts.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (touchX > clearRegionStart) {
                        // Clearing fires the watcher, which switches the icon back to GPS; a
                        // second tap on the now-empty field then reaches doGpsClick.
                        if (mEditText.length() > 0)
                            mEditText.setText("");
                        else
                            doGpsClick();
                    }
                }
                // Returning false lets the field handle the same touch normally, so focus and
                // cursor placement still happen.
                return false;
            }
        });
    }

    void showHideClearButton() {
        if (mEditText == null || mClearButtonDrawable == null)
            return;
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon depends only on the new length: typing one character shows the clear
                // icon, deleting back to zero shows GPS.
                if (s.length() > 0)
                    mEditText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            mClearButtonDrawable, null);
                else
                    mEditText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            mGpsButtonDrawable, null);
                // Resets the dropdown's highlighted item to the first suggestion after each
                // change.
                mEditText.setListSelection(0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public AutoCompleteTextView getAutoCompleteTextView() {
        return mEditText;
    }

    public void setOnGpsButtonClickListener(OnGpsButtonClickListener listener) {
        mClickListener = listener;
    }
    
    /**
     * Called by the touch listener on an empty field; it can also be called directly, with the
     * same no-op when no listener is set.
     */
    public void doGpsClick() {
        if (mClickListener != null)
            mClickListener.onGpsButtonClick();
    }
}
