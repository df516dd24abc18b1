/*
 * Checkbox that shows an error by swapping its button drawable. setErrorMessage with a message
 * shows the error drawable. A null message, or removeErrorMessage, restores the on or off drawable
 * that matches the checked state at that moment.
 */
package com.aa.android.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.aa.android.ui.general.R;

public class AACheckBox extends AppCompatCheckBox{
	
	private String mErrorMessage = null;

    public AACheckBox(Context context) {
        super(context);
    }

    public AACheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AACheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
	public void removeErrorMessage() {
		mErrorMessage = null;
		if(isChecked()) {
			setButtonDrawable(R.drawable.default_checkbox_on);
		}
		else {
			setButtonDrawable(R.drawable.default_checkbox_off);
		}
	}
	
	public void setErrorMessage(String message) {
		// The message is stored, but only whether it is null affects the display.
		mErrorMessage = message;
		if(mErrorMessage == null) {
			removeErrorMessage();
		}
		else {
			setButtonDrawable(R.drawable.default_checkbox_error);
		}
	}
}
