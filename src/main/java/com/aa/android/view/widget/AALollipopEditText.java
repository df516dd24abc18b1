/*
 * A compound text field: a vertical LinearLayout that inflates a label, an input and an error
 * line, then binds the three child views with Butter Knife. The constructor reads a hint, a label,
 * two label-mode flags and an input type from styled attributes. It then picks one of three
 * arrangements: a plain label holding the hint text, a larger label with the hint inside the
 * input, or no label with the hint inside the input. The public methods forward text, colour and
 * watchers to the inner input, and switch the error line on and off together with its matching
 * background drawable.
 */
package com.aa.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.R;

public class AALollipopEditText extends LinearLayout {
    /**
     * These fields are package-private so the generated binder in the same package can assign
     * them.
     */
    @Bind(R.id.edittext_label)
    TextView mLabel;

    @Bind(R.id.edittext_input)
    EditText mInput;

    @Bind(R.id.edittext_error)
    TextView mError;

    public EditText getmInput() {
        return mInput;
    }

    public AALollipopEditText(Context context) {
        this(context, null);
    }

    public AALollipopEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        final float density = getResources().getDisplayMetrics().density;

        // The indexes are positions in the styleable array: 0 is read as the hint, 1 as the input
        // type, 2 as the label, and 3 and 4 as the two label-mode flags.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AALollipopEditText, 0, 0);
        String hint = a.getString(0);
        String label = a.getString(2);
        boolean hasLabel = a.getBoolean(3, false);
        boolean floatingLabel = a.getBoolean(4, false);
        final int inputType = a.getInt(1, EditorInfo.TYPE_CLASS_TEXT);
        a.recycle();

        setOrientation(LinearLayout.VERTICAL);
        setFocusable(true);

        // Inflating with attachToRoot true adds the children directly to this layout. bind must
        // follow the inflate so the ids resolve.
        LayoutInflater.from(context).inflate(R.layout.lollipop_edittext, this, true);
        ButterKnife.bind(this);

        // The sizes are in dp, scaled to pixels. For example, density 2.0 gives 24 px on the left,
        // top and right, with 0 at the bottom.
        setPadding((int) (12 * density), (int) (12 * density), (int) (12 * density), 0);

        // hasLabel wins when both flags are set. In that mode the label shows the hint string, not
        // the label attribute, and the input gets no hint.
        if (hasLabel) {
            mLabel.setText(hint);
            mLabel.setVisibility(View.VISIBLE);
        } else if (floatingLabel) {
            mLabel.setText(label);
            mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mLabel.setPadding((int) (4 * density), (int) (16 * density), (int) (4 * density), 0);
            mLabel.setVisibility(View.VISIBLE);

            // This replaces the input's layout params, adding a 12 dp top margin below the
            // enlarged label.
            LayoutParams inputLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            inputLayoutParams.setMargins(0, (int) (12 * density), 0, 0);
            mInput.setLayoutParams(inputLayoutParams);

            mInput.setHint(hint);
        } else {
            mInput.setHint(hint);
            mLabel.setVisibility(View.GONE);
        }
        
        // The espresso-keyed tag defaults to the hint. It is replaced only for the two ids below,
        // which come from android:id in attrs and are 0 when the view is built in code.
        mInput.setTag(R.id.espresso, hint);

        if (this.getId() != 0 && this.getId() == R.id.enroll_email_2) {
            mInput.setTag(R.id.espresso, "verify_email");
        } else if (this.getId() != 0 &&this.getId() == R.id.enroll_password_2) {
            mInput.setTag(R.id.espresso, "verify_password");
        }

        // When no input type attribute is given, TYPE_CLASS_TEXT is applied.
        mInput.setInputType(inputType);
    }

    public AALollipopEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not used.
        this(context, attrs);
    }

    public String getText() {
        // The text is trimmed, but length() is not. For example, "  ab " gives getText "ab" and
        // length 5.
        return mInput.getText().toString().trim();
    }

    public int length() {
        return mInput.length();
    }

    public void setText(String text) {
        mInput.setText(text);
    }

    public void setTextColor(int color) {
        mInput.setTextColor(color);
    }

    public void setLabel(String text) {
        mLabel.setVisibility(View.VISIBLE);
        mLabel.setText(text);
    }

    public void setErrorMessage(String message) {
        // A null message leaves the current error state as it is. removeErrorMessage is what
        // clears it.
        if (message != null) {
            mError.setVisibility(View.VISIBLE);
            mError.setText(message);
            mInput.setBackgroundResource(R.drawable.american_mtrl_edittext_error);
        }
    }

    public void removeErrorMessage() {
        mError.setText("");
        mError.setVisibility(View.GONE);
        mInput.setBackgroundResource(R.drawable.american_mtrl_edittext);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mInput.addTextChangedListener(watcher);
    }
}
