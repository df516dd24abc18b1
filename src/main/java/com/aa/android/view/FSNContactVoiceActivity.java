/*
 * Edits the voice-call number for a flight status notification. It prefills the field as area code
 * and number from FSNData. Done normalizes the input the same way as the text screen and, if 10
 * digits remain, stores them as a 3-digit area code and the remaining digits with contact type
 * VOICE, then returns RESULT_OK. Back and Up return RESULT_CANCELED.
 */
package com.aa.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.PhoneNumberUtils;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.R;
import com.aa.android.model.reservation.FSNData;
import com.aa.android.util.AAnalytics;

public class FSNContactVoiceActivity extends AActivity
{
    private FSNData fsnData;

    @Override
    public void onBackPressed()
    {
        // Set before super so that FSNActivity takes its cancel path.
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
        setContentView(R.layout.activity_fsn_contact_voice);

        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            fsnData = extras.getParcelable("com.aa.android.fsn");
        }

        if (fsnData != null)
        {
            String areaCode = fsnData.getAreaCode();
            String number = fsnData.getNumber();
            // The field is prefilled only when both parts are set. For example, "555" and
            // "1234567" show as "555-1234567", and stripSeparators removes that dash again on
            // Done.
            if (areaCode != null && number != null) {
                setText(R.id.phone_number, (areaCode + '-' + number));
            } else {
                setText(R.id.phone_number, "");
            }

        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        AAnalytics.trackState(this, R.string.screen_fsnVoiceNotificationType, null);
    }

    @Override
    protected boolean canRefresh()
    {
        return false;
    }

    @OnClick(R.id.done)
    public void onDoneClick()
    {
        done();
    }

    private void done()
    {
        // Removing every leading 1 means "15551234567" and "5551234567" both become the same 10
        // digits.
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
                fsnData.setContactType(FSNData.ContactType.VOICE);
                // The 10 digits split at index 3: "5551234567" becomes area code "555" and number
                // "1234567".
                fsnData.setAreaCode(txtNumber.substring(0, 3));
                fsnData.setNumber(txtNumber.substring(3));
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
