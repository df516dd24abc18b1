/*
 * Offers three ways to be contacted about the FSNData passed in the intent, and each one opens its
 * own activity. When a child returns RESULT_OK for request code 100, this screen passes that
 * result data to its own caller and closes.
 */
package com.aa.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aa.android.R;
import com.aa.android.webservices.FSNData;

public class FSNContactActivity extends BaseActivity {
	
	FSNData fsnData;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupContentView(R.layout.fsn_contact, true);
		
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			// fsnData stays null when the intent has no extras.
			fsnData = extras.getParcelable("com.aa.android.fsn");
		}
		
		setOptionClickListener(R.id.fsn_contact_by_text, FSNContactTextActivity.class);
		setOptionClickListener(R.id.fsn_contact_by_voice, FSNContactVoiceActivity.class);
		setOptionClickListener(R.id.fsn_contact_by_email, FSNContactEmailActivity.class);
	}
	
	protected void setOptionClickListener(int id, Class<? extends Activity> targetActivity) {
		View contactOption = (View)findViewById(id);
		contactOption.setOnClickListener(new ActivityOpenClickListener(this, targetActivity));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code or result is ignored, and the screen stays open.
		if(requestCode == 100 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected boolean usesToolbar() {
		return false;
	}
	
}
