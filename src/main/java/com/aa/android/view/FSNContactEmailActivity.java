/*
 * Edits the email address for a flight status notification. It reads FSNData from the intent and
 * prefills the field. Done returns the updated FSNData with RESULT_OK when the address passes a
 * simple shape check and shows an error dialog otherwise. Back and Up return RESULT_CANCELED.
 */
package com.aa.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.R;
import com.aa.android.model.reservation.FSNData;
import com.aa.android.util.AAnalytics;

public class FSNContactEmailActivity extends AActivity
{

    private FSNData fsnData;

    @Override
    public void onBackPressed()
    {
        // Set before super so that the result is RESULT_CANCELED when the screen closes, which
        // takes FSNActivity's cancel path.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The Up button also reports a cancel; the base class handles the navigation itself.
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
        setContentView(R.layout.activity_fsn_contact_email);

        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            fsnData = extras.getParcelable("com.aa.android.fsn");
        }

        if (fsnData != null)
        {
            setText(R.id.email_address, fsnData.getEmailAddress());
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        AAnalytics.trackState(this, R.string.screen_fsnEmailNotificationType, null);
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
        final String emailAddress = ((TextView) findViewById(R.id.email_address)).getText().toString();

        // Needs text before '@', and a '.' after it with text on both sides
        final int atIndex = emailAddress.indexOf('@');
        final int dotIndex = emailAddress.lastIndexOf('.');
        final boolean isValidEmail = atIndex > 0 && dotIndex > atIndex + 1 && dotIndex < emailAddress.length() - 1;

        if (isValidEmail)
        {
            // If no FSNData arrived, the result still goes back as RESULT_OK, but with a null
            // extra.
            if (fsnData != null)
            {
                fsnData.setContactType(FSNData.ContactType.EMAIL);
                fsnData.setEmailAddress(emailAddress);
            }

            Intent intent = new Intent();
            intent.putExtra("com.aa.android.fsn", (Parcelable) fsnData);
            setResult(RESULT_OK, intent);

            finish();
        }
        else
        {
            showDialog(0, R.string.invalid_email);
        }
    }
}
