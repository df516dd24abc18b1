/*
 * Edits the text-message number for a flight status notification. It prefills the field from
 * FSNData and builds a terms checkbox whose label links to the terms address when one is set. The
 * Done button is enabled only while that box is checked. Done strips separators and leading 1s
 * from the number and, if 10 digits remain, returns FSNData with contact type NATIVE. Back and Up
 * return RESULT_CANCELED.
 */
package com.aa.android.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.PhoneNumberUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.R;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.FSNData;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;

public class FSNContactTextActivity extends AActivity
{
    /**
     * Log tag for DebugLog.
     */
    private static final String TAG = FSNContactTextActivity.class.getSimpleName();
    private FSNData fsnData;
    @Bind(R.id.done) Button mDoneButton;

    @Override
    public void onBackPressed()
    {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            setResult(RESULT_CANCELED);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fsn_contact_text);

        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            fsnData = extras.getParcelable("com.aa.android.fsn");
        }

        if (fsnData != null)
        {
            setText(R.id.phone_number, fsnData.getTextAddress());
        }

        SpannableString text = new SpannableString(getResources().getString(R.string.fsn_accept_terms));
        String url = null;
        final MobileLinkHolder mobileLinkHolder = this.getMobileLinkHolder(MobileLink.FSN_TERMS_AND_CONDITIONS);
        // Without a link holder, url stays null and the terms text is shown with no link.
        if (mobileLinkHolder != null) {
            url = mobileLinkHolder.getStringValue();
        }
        DebugLog.d(TAG, "url: " + url);
        if (url != null) {
            // Italicise and link the terms phrase within the text
            text.setSpan(new StyleSpan(Typeface.ITALIC), 15, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new URLSpan(url), 15, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        CheckBox cb = ButterKnife.findById(this, R.id.terms_checkbox);
        cb.setText(text);
        // LinkMovementMethod makes the URLSpan respond to taps inside the checkbox label.
        cb.setMovementMethod(LinkMovementMethod.getInstance());
        cb.setChecked(false);
        cb.setTextSize(15);
        // The listener is attached after setChecked(false), so the starting enabled state of Done
        // comes from the layout. After that, Done follows the checkbox.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                mDoneButton.setEnabled(isChecked);
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        AAnalytics.trackState(this, R.string.screen_fsnTextNotificationType, null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // recreate runs onCreate again: the field is refilled from the intent's FSNData and the
        // terms box starts unchecked.
        this.recreate();
    }

    @OnClick(R.id.done)
    public void onDoneClick()
    {
        done();
    }

    @Override
    protected boolean canRefresh()
    {
        return false;
    }

    private void done()
    {
        // Example: "1 (555) 123-4567" strips to "15551234567". The loop then drops the leading 1,
        // leaving "5551234567", whose length of 10 passes.
        String txtNumber = PhoneNumberUtils.stripSeparators(((TextView)findViewById(R.id.phone_number)).getText().toString());
        // Drop leading country code digits
        while(txtNumber.startsWith("1")) {
            txtNumber = txtNumber.substring(1);
        }
        final boolean isValidPhone = txtNumber.length() == 10;

        if (isValidPhone)
        {
            if (fsnData != null)
            {
                // Stored as the 10 digits left after stripping, with no leading 1.
                fsnData.setContactType(FSNData.ContactType.NATIVE);
                fsnData.setTextAddress(txtNumber);
            }

            Intent intent = new Intent();
            intent.putExtra("com.aa.android.fsn", (Parcelable) fsnData);
            setResult(RESULT_OK, intent);

            finish();
        }
        else
        {
            showDialog(0, R.string.invalid_phone);
        }
    }
}
