/*
 * A compound form field whose constructor reads styled attributes and inflates a label above an
 * AAEditTextWithSpinner input. Unless the field is editable and has no end drawable, the
 * constructor also installs a touch listener that routes taps to a drawable listener or a click
 * listener. setAdapter can replace that touch handling with one that opens a dropdown. Data
 * binding adapters push in text, required state, the end drawable and invalid state. isValid
 * checks the value against mFieldType, and through handleValidity it turns the error style on the
 * label and underline on or off as a side effect.
 */
package com.aa.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.edittext.R;
import com.aa.android.util.FormFieldValidator;
import com.aa.android.widget.textview.AAEditTextWithSpinner;
import com.aa.android.widget.textview.AATextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * LabelEditText is an EditText wrapped in a LinearLayout, with an associated TextView, which
 * serves as a label for the EditText.
 */
public class LabelEditText extends LinearLayout implements FormFieldValidator{
    protected AATextView mLabel;
    protected AAEditTextWithSpinner mInput;
    /**
     * Two digits, a slash, two digits, a slash and at least four digits: "01/02/2020" matches,
     * while "1/2/2020" does not.
     */
    private static final String DATE_REGEX = "^[0-9]{2}\\/[0-9]{2}\\/[0-9]{4,}$";

    /**
     * The type a LabelEditText represents.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            UNKNOWN_TYPE, DEPARTURE_DATE, RETURN_DATE, ORIGIN, DESTINATION, PASSENGER_COUNT, CABIN_CLASS, FLIGHT_NUMBER, DEPARTURE_DATE_SPINNER, NAME, RECORD_LOCATOR
    })
    public @interface FieldType {}

    /**
     * These values come from the fieldType attribute. An integer outside them reaches the default
     * branch of isValid, which returns true without touching the error style.
     */
    protected static final int UNKNOWN_TYPE = 0;
    protected static final int DEPARTURE_DATE = 1;
    protected static final int RETURN_DATE = 2;
    protected static final int ORIGIN = 3;
    protected static final int DESTINATION = 4;
    protected static final int PASSENGER_COUNT = 5;
    protected static final int CABIN_CLASS = 6;
    protected static final int FLIGHT_NUMBER = 7;
    protected static final int DEPARTURE_DATE_SPINNER = 8;
    protected static final int NAME = 9;
    protected static final int RECORD_LOCATOR = 10;

    protected @FieldType int mFieldType = 0;
    protected boolean mIsRequired = false;
    /**
     * Set after the first binding of android:text, so that first value is not validated;
     * resetFieldError clears it again.
     */
    protected boolean mHasSetValueBefore = false;
    /**
     * When false, typing is blocked by clearing the input's key listener, while taps still reach
     * the touch listener.
     */
    protected boolean mIsEditable = false;

    /**
     * Kept here instead of on a view, because setOnClickListener is overridden; only the touch
     * listener built in the constructor calls it.
     */
    protected View.OnClickListener mOnClickListener;

    /**
     * Takes priority over mOnClickListener when a tap lands in the end padding area.
     */
    protected View.OnClickListener mDrawableOnClickListener;

    /**
     * The underline tint that removeErrorMessage and the constructor apply; setErrorMessage
     * replaces it with red.
     */
    protected int mNominalUnderlineColor;

    public void setDrawableOnClickListener(View.OnClickListener listener) {
        mDrawableOnClickListener = listener;
    }

    public LabelEditText(Context context) {
        this(context, null);
    }

    /**
     * defStyleAttr is not used; this delegates to the two-argument constructor.
     */
    public LabelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public LabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelEditText, 0, 0);

        String hint = a.getString(R.styleable.LabelEditText_android_hint);
        String labelText = a.getString(R.styleable.LabelEditText_fieldLabelText);
        String text = a.getString(R.styleable.LabelEditText_android_text);
        boolean selectAllOnFocus = a.getBoolean(R.styleable.LabelEditText_android_selectAllOnFocus, false);

        int textColor = a.getColor(R.styleable.LabelEditText_fieldTextColor, getResources().getColor(R.color.american_blue_dark_grey));
        int inputType = a.getInt(R.styleable.LabelEditText_android_inputType, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        int hintColor = a.getColor(R.styleable.LabelEditText_android_textColorHint, getResources().getColor(R.color.american_medium_grey));

        // The default of -8dp becomes the label's bottom margin below, pulling the input upward.
        float labelSpacing = a.getDimension(R.styleable.LabelEditText_labelSpacing, AADrawUtils.dpToPx(-8,getContext()));
        Drawable d = a.getDrawable(R.styleable.LabelEditText_fieldDrawable);
        @ColorInt int fieldSelectorColor = a.getColor(R.styleable.LabelEditText_fieldSelectorColor, getResources().getColor(R.color.dropdown_selector));

        mNominalUnderlineColor = a.getColor(R.styleable.LabelEditText_fieldUnderlineColor,
                getResources().getColor(R.color.american_light_blue_grey));

        // default to "Unknown" type
        mFieldType = a.getInt(R.styleable.LabelEditText_fieldType, UNKNOWN_TYPE);
        mIsRequired = a.getBoolean(R.styleable.LabelEditText_required, false);
        mIsEditable = a.getBoolean(R.styleable.LabelEditText_fieldEditable, false);

        // Every attribute must be read before this, because the TypedArray cannot be used after
        // recycling.
        a.recycle();
        setOrientation(VERTICAL);
        setFocusable(true);

        // Inflate and fetch the label and input views
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the returned root is this layout, so both views are looked up
        // inside it.
        View rootview = inflater.inflate(R.layout.label_edittext, this, true);
        mLabel = (AATextView) rootview.findViewById(R.id.edittext_label);
        mInput = (AAEditTextWithSpinner) rootview.findViewById(R.id.edittext_input);

        mLabel.setText(labelText);
        // the label spacing (negative by default) pulls the input text up towards the label
        LinearLayout.MarginLayoutParams labelParams = (MarginLayoutParams) mLabel.getLayoutParams();
        labelParams.bottomMargin = Math.round(labelSpacing);
        mInput.setSelectAllOnFocus(selectAllOnFocus);
        mInput.setHint(hint);
        mInput.setHintTextColor(hintColor);

        Drawable[] drawables = mInput.getCompoundDrawablesRelative();
        // Index 2 is the end slot in relative order (start, top, end, bottom); only that slot is
        // replaced, and the others are kept.
        drawables[2] = d;
        mInput.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);

        if (!mIsEditable) {
            mInput.setKeyListener(null);
        } else {
            mInput.setFocusableInTouchMode(true);
        }

        mInput.setText(text);
        mInput.setTextColor(textColor);

        mInput.setTag(R.id.espresso, hint);
        mInput.getBackground().setColorFilter(mNominalUnderlineColor, PorterDuff.Mode.SRC_ATOP);
        // getId is already valid here, because the super constructor applies the XML id; the two
        // enrollment ids get their own tags in place of the hint.
        if ((getId() != 0) && (getId() == R.id.enroll_email_2)) {
            mInput.setTag(R.id.espresso, "verify_email");
        } else if ((getId() != 0) && (getId() == R.id.enroll_password_2)) {
            mInput.setTag(R.id.espresso, "verify_password");
        }

        // This runs after the key listener was cleared above, so the listener is cleared a second
        // time below.
        mInput.setInputType(inputType);
        if (!mIsEditable) {
            // setInputType installs a key listener, so clear it again to keep typing blocked.
            mInput.setKeyListener(null);
        }

        // special listeners to capture onClicks inside the TextView bounds if not just on the drawable
        if (mIsEditable && d == null) {
            // do nothing
        } else {
            mInput.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int x = (int) event.getX();
                    int eTextWidth = mInput.getWidth();
                    int iconWidth = 0;
                    int iconPadding = mInput.getCompoundPaddingEnd();

                    Drawable[] drawables = mInput.getCompoundDrawablesRelative();

                    // Acting only on ACTION_UP makes a tap fire one callback instead of one for
                    // each touch event.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (drawables[2] != null) {
                            iconWidth = drawables[2].getIntrinsicWidth();
                        }

                        // Treats the end compound padding, which includes the icon while it is
                        // shown, as the drawable. With width 300 and padding 40, any x above 260
                        // counts.
                        if (x > eTextWidth - iconPadding) {
                            if (mDrawableOnClickListener != null) {
                                mDrawableOnClickListener.onClick(mInput);
                            } else if (mOnClickListener != null) {
                                mOnClickListener.onClick(mInput);
                            }
                        } else {
                            if (mOnClickListener != null) {
                                mOnClickListener.onClick(mInput);
                            }
                        }
                    }
                    // Returning false lets the input still handle the touch itself, for focus and
                    // the cursor.
                    return false;
                }
            });
        }
    }

    /**
     * @return the trimmed input text, or an empty string if there is none
     */
    public String getText() {
        Editable text = mInput.getText();
        // Trimmed, unlike getValue and getFieldText, which return the raw text.
        return (text != null) ? text.toString().trim() : "";
    }

    public int length() {
        return mInput.length();
    }

    public void setText(CharSequence text) {
        mInput.setText(text);
    }

    public void setTextColor(int color) {
        mInput.setTextColor(color);
    }

    public void setHint(String hintText) {
        mInput.setHint(hintText);
    }

    public void setLabel(String labelText) {
        mLabel.setVisibility(VISIBLE);
        mLabel.setText(labelText);
    }

    /**
     * errorText only decides whether the error style is applied; the label keeps its current text,
     * gets the error appearance and icon, and the underline turns dark red.
     */
    public void setErrorMessage(String errorText) {
        if (errorText != null) {
            mLabel.setTextAppearance(getContext(), R.style.TextAppearance_AA_Field_Label_Error);
            // set compound drawable
            Drawable[] d = mLabel.getCompoundDrawablesRelative();
            d[0] = getResources().getDrawable(R.drawable.ic_error_red);
            mLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], d[2], d[3]);
            mInput.getBackground().setColorFilter(getResources().getColor(R.color.american_dark_red), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Undoes setErrorMessage by restoring the normal label style, removing the start icon and
     * tinting the underline back to mNominalUnderlineColor.
     */
    public void removeErrorMessage() {
        mLabel.setTextAppearance(getContext(), R.style.TextAppearance_AA_Field_Label);
        // set compound drawable
        Drawable[] d = mLabel.getCompoundDrawablesRelative();
        d[0] = null;
        mLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], d[2], d[3]);
        mInput.getBackground().setColorFilter(mNominalUnderlineColor, PorterDuff.Mode.SRC_ATOP);
    }

    public void setAdapter(ListAdapter adapter) {
        if (adapter == null) {
            mInput.setAdapter(adapter, 0);
            // This also removes the tap-routing listener set in the constructor, so the click and
            // drawable listeners stop firing.
            mInput.setOnTouchListener(null);
        } else {
            // Each touch opens the dropdown and is consumed by returning true, which replaces the
            // constructor's tap routing.
            mInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mInput.showDropDown();
                    return true;
                }
            });
            mInput.setAdapter(adapter, 0);
            // default to the first item of the data source as a convenience
            if (adapter.getCount() > 0) {
                // The adapter's items must be Strings, because the first item is cast before it is
                // shown.
                mInput.setText((String) adapter.getItem(0));
            }
        }
    }

    public ListAdapter getAdapter() {
        return mInput.getAdapter();
    }

    public void setSelectedItem(int item) {
        // Requires an adapter to be set; out-of-range indexes are ignored.
        if (item >= 0 && item < mInput.getAdapter().getCount()) {
            mInput.setSelectedItem(item);
        }
    }

    public AAEditTextWithSpinner getEditTextWithSpinner() {
        return mInput;
    }

    /**
     * Sets an onClick listener to the EditText.
     * @param l the OnClickListener
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // super is not called, so the layout itself gets no click listener; taps are delivered
        // only through the input's touch listener.
        mOnClickListener = l;
    }

    @BindingAdapter("fieldDrawable")
    public static void setImageResource(LabelEditText field, int resource) {
        // resource must be a drawable id; the drawable fills the end slot just as the
        // fieldDrawable attribute does in the constructor.
        Drawable d = field.getResources().getDrawable(resource);

        Drawable[] drawables = field.mInput.getCompoundDrawablesRelative();
        drawables[2] = d;
        field.mInput.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @BindingAdapter("android:text")
    public static void setFieldText(LabelEditText field, final String value) {
        field.mInput.setText(value);
        // Keeps the spinner selection in step with the new text before validation runs.
        field.mInput.updateSpinnerFromText();
        // From the second binding on, isValid runs and shows or clears the error style for the new
        // text.
        if (field.mHasSetValueBefore) {
            field.isValid(); // this will force it to modify the error setting based on new text change
        }
        field.mHasSetValueBefore = true;
    }

    @InverseBindingAdapter(attribute = "android:text")
    public static String getFieldText(LabelEditText field) {
        // Returns the raw text, without the trimming that getText applies.
        return field.mInput.getText().toString();
    }

    @BindingAdapter("required")
    public static void setIsRequired(LabelEditText field, boolean required) {
        // Only takes effect on the next isValid call; the current error style is not re-evaluated.
        field.mIsRequired = required;
    }

    /**
     * Shows the field's error style (label, icon and underline) while its model marks it invalid.
     */
    @BindingAdapter("fieldIsInvalid")
    public static void setFieldIsInvalid(LabelEditText field, boolean invalid) {
        // The message is empty because only the style changes; true removes the error style.
        field.handleValidity(!invalid, "");
    }

    @Override
    public boolean isValid() {
        final String value = getValue();
        // Example: an empty DEPARTURE_DATE fails even when the field is not required, because
        // matchesRegex rejects empty text, while an empty RETURN_DATE passes when it is not
        // required.
        switch (mFieldType) {
            case DEPARTURE_DATE:
                // departure dates must match the date format
                return handleValidity(isValidRequiredValue(value) && matchesRegex(value, DATE_REGEX), "Invalid departure date");
            case RETURN_DATE:
                // return dates are only validated when required
                return handleValidity(!mIsRequired || (isValidRequiredValue(value) && matchesRegex(value, DATE_REGEX)), "Invalid return date");
            case ORIGIN:
                return handleValidity(isValidRequiredValue(value),  "Invalid origin city or airport");
            case DESTINATION:
                return handleValidity(isValidRequiredValue(value), "Invalid destination city or airport");
            case PASSENGER_COUNT:
                // pax count must be one of the adapter's values
                return handleValidity(isValidRequiredValue(value) && isValidAdapterValue(value), "Invalid passenger count");
            case CABIN_CLASS:
                // cabin class must be one of the adapter's values
                return handleValidity(isValidRequiredValue(value) && isValidAdapterValue(value), "Invalid cabin class");
            case FLIGHT_NUMBER:
                return handleValidity(isValidRequiredValue(value), "Invalid flight number");
            case DEPARTURE_DATE_SPINNER:
                return handleValidity(isValidRequiredValue(value), "Invalid departure date");
            case NAME:
                return handleValidity(isValidRequiredValue(value), "Invalid name");
            case RECORD_LOCATOR:
                return handleValidity(isValidRequiredValue(value), "Invalid record locator");
            case UNKNOWN_TYPE:
                //unknown fields should not contribute to validity
                return handleValidity(true, "");
            default:
                return true;
        }
    }

    private boolean matchesRegex(String value, String regex) {
       // Null or empty text never matches.
       return !Objects.isNullOrEmpty(value) && value.matches(regex);
    }

    private boolean isValidRequiredValue(String value) {
        // Always true when the field is not required; otherwise the value must be non-null and
        // non-empty.
        return (!mIsRequired) || (mIsRequired && !Objects.isNullOrEmpty(value));
    }

    /**
     * Both branches change the views, so every validity check also repaints the error state.
     */
    private boolean handleValidity(boolean valid, String message) {
        if (valid) {
            removeErrorMessage();
        } else {
            setErrorMessage(message);
        }
        return valid;
    }

    /**
     * Case-insensitive match against each adapter item, which must be a String; with no adapter
     * the result is false, so passenger count and cabin class fail.
     */
    private boolean isValidAdapterValue(String value) {
        boolean isValid = false;
        if (mInput.getAdapter() != null) {
            for (int i = 0; i < mInput.getAdapter().getCount(); i++) {
                String values = (String) mInput.getAdapter().getItem(i);
                if ((value != null) && value.equalsIgnoreCase(values)) {
                    isValid = true;
                    break;
                }
            }
        }
        return isValid;
    }

    @Override
    public void invalidateOverride(boolean valid) { }

    @Override
    public String getValue() {
        // Raw, untrimmed text, or null before the input exists.
        return (mInput == null) ? null : mInput.getText().toString();
    }

    @Override
    public void setRegex(String regex) { }

    @Override
    public void setOverrideError(String errorMessage) {
        setErrorMessage(errorMessage);
    }

    @Override
    public void removeOverrideError() {
        removeErrorMessage();
    }

    @Override
    public void resetFieldError() {
        // Clearing this means the next android:text binding will not validate, just like the first
        // one.
        mHasSetValueBefore = false;
        removeErrorMessage();
    }

    @Override
    public List<String> getMessages() {
        return null;
    }

    public void removeTextChangedListener(TextWatcher textWatcher) {
        mInput.removeTextChangedListener(textWatcher);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        mInput.addTextChangedListener(textWatcher);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        mInput.setOnItemSelectedListener(onItemSelectedListener);
    }
}
