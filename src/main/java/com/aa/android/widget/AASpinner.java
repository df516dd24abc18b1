/*
 * Spinner form field that, when built, reads a formType layout attribute and, if it is zero or
 * more, asks the shared form data manager for that type's data. A list that arrives through
 * onDataReceived(List) becomes its choices. The selected item is its value only when that item is
 * a String, and it always reports itself valid with no messages.
 */
package com.aa.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import com.aa.android.forms.FormDataListener;
import com.aa.android.forms.FormDataManager;
import com.aa.android.ui.general.R;
import com.aa.android.util.AAGuiUtils;
import com.aa.android.util.IsValid;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

public class AASpinner extends AppCompatSpinner implements FormDataListener, IsValid {

    private int mFormType = -1;

    private static final int USStates = 0;
    private static final int CAStates = 1;
    private static final int ResidentCardType = 2;
    private static final int PhoneCodesData = 3;
    private static final int CountryCodesData = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface FormType {
    }

    public AASpinner(Context context) {
        super(context);
        init(null, 0);
    }

    public AASpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public AASpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.AASpinner, defStyle, 0);
        // A missing attribute yields -1, which getDataForFormType treats as no form type, so no
        // data is requested.
        mFormType = typedArray.getInt(R.styleable.AASpinner_formType, -1);
        // The TypedArray must be recycled before data is requested, because getDataForFormType may
        // call back into this spinner.
        typedArray.recycle();
        getDataForFormType();
    }

    private void getDataForFormType() {

    	// Negative means no form type was set in the layout, so the spinner keeps whatever adapter
    	// it already has.
    	if(mFormType<0) return;

        FormDataManager dataMgr = AAGuiUtils.get().getFormDataManager();
    	// Without a manager nothing is requested and the spinner stays without choices.
    	if(dataMgr==null) return;
    	// This spinner is passed as the listener, so the manager's answer comes back through the
    	// onDataReceived and onErrorReceived overrides below.
    	dataMgr.getData(mFormType,this);
    }

    @Override
    public void invalidateOverride(boolean isValid) {
        // no-op
    }

    @Override
    public String getValue() {
        Object selectedItem = getSelectedItem();
        // Non-String items, such as other model objects, give null rather than their text.
        return (selectedItem!=null && (selectedItem instanceof String))? (String)selectedItem : null;
    }


    @NonNull
    @Override
    public List<String> getMessages() {
        return Collections.emptyList();
    }


    @Override
    public void setRegex(String regExp) {
    }

    @Override
    public void onDataReceived(Object adapter) {
    }

    @Override
    public void onDataReceived(List<?> list) {
    	// Each call replaces the whole adapter, so the selection resets to the new list's first
    	// row. ArrayAdapter shows each item using its toString text.
    	setAdapter(new ArrayAdapter<>(this.getContext(),android.R.layout.simple_list_item_1,list));
    }

    @Override
    public void onErrorReceived(int statusCode, Exception ex) {
    }

    @Override
    public boolean isValid() {
        return true;
    }

}
