/*
 * Composite input field inflated into a vertical LinearLayout that holds a label, an EditText and
 * an error line. The two-argument constructor, which the other two constructors reach, reads the
 * hint, input type, max length and label options from XML. It then picks one of three label modes,
 * tags the input for tests, and applies the input type and length. Public methods forward to the
 * inner EditText, or show and hide the error line while switching the input's background between
 * the normal and error drawables.
 */
package com.aa.android.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aa.android.ui.general.R;

/**
 * EditText with an optional label above the input and an error line below it.
 * The label shows either the hint or a separate label text, depending on attributes.
 */
public class AALollipopEditText extends LinearLayout {
	
	private TextView mError, mLabel;
	private EditText mInput;

	public AALollipopEditText(Context context) {
		this(context, null);
	}

	public void addTextChangedListener(TextWatcher textWatcher) {
		mInput.addTextChangedListener(textWatcher);
	}

	public EditText getInput() {
		return mInput;
	}
	
	public String getText() {
		// Returns the text with leading and trailing whitespace removed, so length() can be larger
		// than getText().length().
		return mInput.getText().toString().trim();
	}

	public int length() {
		return mInput.length();
	}

	public void removeErrorMessage() {
		mError.setText("");
		mError.setVisibility(View.GONE);
		mInput.setBackgroundResource(R.drawable.american_mtrl_edittext);
	}

	/**
	 * A null message is ignored and leaves any current error showing; only removeErrorMessage
	 * clears it.
	 */
	public void setErrorMessage(String message) {
		if(message != null) {
			mError.setVisibility(View.VISIBLE);
			mError.setText(message);
			mInput.setBackgroundResource(R.drawable.american_mtrl_edittext_error);
		}
	}

	public void setLabel(String label) {
		mLabel.setVisibility(View.VISIBLE);
		mLabel.setText(label);
	}

	public void setMaxLength(int maxLength) {
		// Zero or a negative value leaves the existing filters untouched. A positive value
		// replaces every filter on the input with this single length filter, dropping any set
		// earlier.
		if(maxLength > 0) {
			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter.LengthFilter(maxLength);
			mInput.setFilters(filters);
		}
	}

	public void setText(String text) {
		mInput.setText(text);
	}

	public void setTextColor(int color) {
		mInput.setTextColor(color);
	}

	public AALollipopEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AALollipopEditText,0,0);
	    String hint = a.getString(R.styleable.AALollipopEditText_android_hint);
		int inputType = a.getInt(R.styleable.AALollipopEditText_android_inputType,
				InputType.TYPE_CLASS_TEXT);
	    // Defaults to 0, which means no length filter, because setMaxLength ignores values that
	    // are not positive.
	    int maxLength = a.getInt(R.styleable.AALollipopEditText_maxLength, 0);
		boolean useLabel = a.getBoolean(R.styleable.AALollipopEditText_useLabel, false);
		boolean useSeparateLabel = a.getBoolean(R.styleable.AALollipopEditText_useSeparateLabel, false);
		String labelText = a.getString(R.styleable.AALollipopEditText_labelText);

	    // All attribute reads happen before recycle; the TypedArray must not be used after it.
	    a.recycle();
	
		setOrientation(LinearLayout.VERTICAL);
		setFocusable(true);
		
		LayoutInflater li = LayoutInflater.from(context);
		li.inflate(R.layout.lollipop_edittext, this, true);

		mLabel = (TextView) findViewById(R.id.edittext_label);
		mInput = (EditText) findViewById(R.id.edittext_input);
		mError = (TextView) findViewById(R.id.edittext_error);
		
		// 12 dp in pixels, truncated: 36 at a density of 3. It is reused below as the input's top
		// margin in the separate-label mode.
		int p = (int) (12 * density);
		setPadding(p, p, p, 0);

		// useLabel wins when both flags are set. In this mode the hint moves to the label and the
		// input gets no hint of its own.
		if(useLabel) {
			mLabel.setText(hint);
			mLabel.setVisibility(View.VISIBLE);
		}else if(useSeparateLabel){
			mLabel.setText(labelText);
			mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			int leftPadding = (int) (4 * density);
			int topPadding = (int) (16 * density);
			mLabel.setPadding(leftPadding, topPadding, leftPadding, 0);
			mLabel.setVisibility(View.VISIBLE);

			LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
					, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0,p,0,0);
			mInput.setLayoutParams(layoutParams);
			mInput.setHint(hint);

		}else {
			mInput.setHint(hint);
			mLabel.setVisibility(View.GONE);
		}
		
		// The test tag defaults to the hint and is replaced for two known view ids. getId here
		// returns the android:id that the superclass constructor has already read from attrs.
		mInput.setTag(R.id.espresso,hint);
		if (getId() != 0 && getId() == R.id.enroll_email_2){
			mInput.setTag(R.id.espresso,"verify_email");
		}else if (getId() != 0 && getId() == R.id.enroll_password_2){
			mInput.setTag(R.id.espresso,"verify_password");
		}

		mInput.setInputType(inputType);
		setMaxLength(maxLength);
	}

	/**
	 * Delegates to the two-argument constructor, so styling comes only from the attrs read there.
	 */
	public AALollipopEditText(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}
}
