package com.aa.android.contact.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.util.AAShareUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.appinfo.R;
import com.aa.android.appinfo.databinding.ContactAaBinding;
import com.aa.android.contact.util.ContactAAUtils;
import com.aa.android.contact.viewmodel.ContactAAViewModel;
import com.aa.android.model.AAError;
import com.aa.android.model.ContactInfoData;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.themes.AmericanActivity;

/**
 * Contact screen listing phone numbers from the contact info service. Each row records analytics,
 * then dials or shows its number.
 */
public class ContactAAActivity extends AmericanActivity {

    private static final String TAG = ContactAAActivity.class.getCanonicalName();
    private ContactInfoData contactInfo;
    private ContactAaBinding mBinding;
    private ContactAAViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewModel = ViewModelProviders.of(this).get(ContactAAViewModel.class);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.contact_aa, null, false);
        setContentView(mBinding.getRoot());

        /* Setup button click listeners */
        mBinding.contactMoreNumbersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.sendMoreNumbersAnalytics();
                // Until a fetch succeeds, contactInfo is null and a click only records analytics.
                if (contactInfo != null) {
                    Intent uriIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(contactInfo.getContactUrl()));
                    startActivity(uriIntent);
                }
            }
        });

        mBinding.contactTwitterFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactAAUtils.showTwitterFeedbackActivity();
            }
        });

        mBinding.contactFlightBookingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.sendFlightBookingsAnalytics();
                if (contactInfo == null) {
                    DebugLog.w(TAG, "contactInfo was NULL. Preventing the call to stop the crash.");
                } else {
                    handleDialAttempt(contactInfo.getFlightBookingsNum(), getString(R.string.contact_flight_bookings));
                }
            }
        });

        mBinding.contactAadvantageDeskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.sendAADeskAnalytics();
                if (contactInfo != null) {
                    handleDialAttempt(contactInfo.getContactNum(), getString(R.string.aadvantage_desk));
                }
            }
        });

        mBinding.contactMobileAppIssueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.sendAppIssueAnalytics();
                if (contactInfo != null) {
                    handleDialAttempt(contactInfo.getMobileAppIssueNum(), getString(R.string.mobile_app_issue));
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the twitter row, the more-numbers state and the data follow the
        // user currently signed in.
        super.onResume();

        /* The logic to determine whether or not to show the twitter feedback */
        if (mViewModel.shouldShowTwitterFeedback()) {
            mBinding.contactTwitterFeedback.setVisibility(View.VISIBLE);
        } else {
            mBinding.contactTwitterFeedback.setVisibility(View.GONE);
        }

        /* Disable the view more numbers event so it cannot be clicked until the REST call is successful */
        mBinding.contactMoreNumbersLayout.setEnabled(false);

        /* Fetch the contact info unless it is already available for the current status */
        if (!mViewModel.haveContactInfoForStatus() || contactInfo == null) {
            // contactInfo is held by the activity, not the view model. After the activity is
            // recreated it is null, so a new request is made even when the view model already has
            // an entry for this status.
            getContactInfo();
        } else {
            // The more-numbers row was disabled above, and setupContactInfo enables it again.
            setupContactInfo();
        }

        AAnalytics.trackState(this, R.string.screen_contactAA, null);
    }

    /**
     * Retrieves the contact information data from the Contact AA Api and parses it.
     * The network call requires a spinner be shown while waiting for a result.
     * The onSuccess() will signal the activity to finish if the resulting data is null
     */
    private void getContactInfo() {
        /* Show a loading spinner while the request runs */
        final ProgressDialog spinner = getDialogs().showSpinner(R.string.loading);

        // The spinner is dismissed on success and on onAARequestFailure. The view model caches the
        // data before this listener runs.
        mViewModel.getContactInfo(new RxRequestListener<ContactInfoData>() {
            @Override
            public void onSuccess(ContactInfoData data) {

                /* No matter what, dismiss the spinner */
                spinner.dismiss();

                /* Handle the null case */
                if (data == null) {
                    // A null response closes the screen instead of showing empty numbers.
                    finish();
                } else {
                    /* Save off the info data for later */
                    contactInfo = data;

                    /* Set up the views with the new data */
                    setupContactInfo();
                }
            }

            @Override
            public void onAARequestFailure(AAError error) {
                spinner.dismiss();
                getDialogs().show(error);
            }
        });
    }

    /**
     * Helper to set the TextViews with the returned phone numbers
     */
    private void setupContactInfo() {
        // Requires contactInfo to be non-null, which both callers ensure.
        mBinding.flightBookingsPhone.setText(contactInfo.getFlightBookingsNum());
        mBinding.contactAadvantageDeskPhone.setText(contactInfo.getContactNum());
        mBinding.contactMobileAppIssuePhone.setText(contactInfo.getMobileAppIssueNum());
        mBinding.contactMoreNumbersLayout.setEnabled(true);
    }

    /**
     * Helper to determine if the device can make calls. If it cannot make calls, a info dialog is launched displaying
     * the given number
     *
     * @param number the number to dial
     * @param title  the title of the dialog
     */
    private void handleDialAttempt(String number, String title) {
        // When the number cannot be dialed, the dialog shows the message text followed directly by
        // the number.
        if (AAShareUtils.canDialNumber(number)) {
            AAShareUtils.dialNumber(number);
        } else {
            getDialogs().show(title, getString(R.string.msg_use_phone_to_call) + number);
        }
    }
}
