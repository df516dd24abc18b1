/*
 * Runs a form that signs the user up for flight status alerts by text message or by email.
 * onCreate takes a view model scoped to the host activity. onCreateView binds the layout and then
 * sets up the tabs, the country-code spinner, the terms link and the listeners. Checkbox, tab and
 * spinner changes are copied into the view model as they happen. On submit, the form is validated,
 * then the request is sent behind a progress dialog, and the result is a confirmation dialog or a
 * modal message. aaDialogs has an activity only between onResume and onPause.
 */
package com.aa.android.flight.view;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.flight.R;
import com.aa.android.flight.databinding.FragmentFlightAlertsBinding;
import com.aa.android.flight.model.FlightStatusNotificationResponse;
import com.aa.android.flight.viewModel.FlightAlertsUtils;
import com.aa.android.flight.viewModel.FlightAlertsViewModel;
import com.aa.android.model.Codes;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.themes.AmericanFragment;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.util.PhoneNumberHelper;
import com.aa.android.util.URLSpanNoUnderline;
import com.aa.android.view.widget.AASpinnerAdapter;
import com.aa.android.view.widget.CodesSpinnerAdapter;
import com.aa.android.widget.AADialogs;
import com.aa.data2.entity.config.resource.list.CountryCodes;
import com.aa.data2.entity.config.resource.list.CountryPhoneCodes;
import com.google.android.material.tabs.TabLayout;

import java.util.Map;

public class FlightAlertsFragment extends AmericanFragment {

    private static final String TAG = "FlightAlertsFragment";
    public static final String ERROR_MESSAGE = "";
    public static final String ConfirmationDialogFragment = "Tag";

    /**
     * Shared with anything else that asks the same activity for this view model, because it is
     * scoped to the activity in onCreate.
     */
    private FlightAlertsViewModel mViewModel;
    private FragmentFlightAlertsBinding mBinding;
    /**
     * Assigned in setPhoneCountryCodes and read by setCountryCode to turn a spinner position into
     * an entry.
     */
    private CodesSpinnerAdapter adapter;
    /**
     * Starts as a plain formatter and is replaced by a list-based formatter once country codes
     * arrive.
     */
    private AASpinnerAdapter.ItemFormatter mPhoneCountryCodeItemFormatter = new CodesSpinnerAdapter.CountryCodePhoneCodeFormatter();
    /**
     * Attached to the phone field in setupViewActions. setCountryCode updates its code each time
     * the spinner selection changes.
     */
    final PhoneTextWatcher mPhoneTextWatcher = new PhoneTextWatcher();
    final AASpinnerAdapter.ItemFormatter mPhoneCountryCodeSelectedFormatter = new CodesSpinnerAdapter.CountryCodePhoneCodeFormatter();

    /**
     * Receives the activity in onResume and loses it in onPause, so dialogs are shown only against
     * a resumed activity.
     */
    private AADialogs aaDialogs = new AADialogs();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity lets the view model outlive this fragment's view and keep form
        // state across configuration changes.
        mViewModel = ViewModelProviders.of(getActivity()).get(FlightAlertsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_flight_alerts, container, false);
        mBinding.setViewModel(mViewModel);
        mBinding.setFlightAlertData(mViewModel.getModel());

        setupTextEmailTabs();
        populateCountryCodeSpinner();
        setupLegalText();
        setupViewActions();

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        aaDialogs.setActivity(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        aaDialogs.setActivity(null);
    }

    /**
     * Sets up the action listeners that are not covered by data binding.
     */
    private void setupViewActions() {
        // The watcher reformats the number on each edit, using the code that was last set through
        // setCountryCode.
        mBinding.phoneNumber.addTextChangedListener(mPhoneTextWatcher);
        ((View) mBinding.departureUpdates.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.departureUpdates.setChecked(!mBinding.departureUpdates.isChecked());
            }
        });
        mBinding.departureUpdates.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mViewModel.setDepartureUpdates(isChecked);
                // Both errors are cleared because areAnyUpdatesChecked marks both switches when
                // neither is on, and turning on either one satisfies it.
                mBinding.departureUpdates.removeErrorMessage();
                mBinding.arrivalUpdates.removeErrorMessage();
            }
        });

        ((View) mBinding.arrivalUpdates.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.arrivalUpdates.setChecked(!mBinding.arrivalUpdates.isChecked());
            }
        });
        mBinding.arrivalUpdates.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mViewModel.setArrivalUpdates(isChecked);
                mBinding.arrivalUpdates.removeErrorMessage();
                mBinding.departureUpdates.removeErrorMessage();
            }
        });

        mBinding.termsAndConditionsCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mViewModel.setTermConditionsChecked(isChecked);
                mBinding.termsAndConditionsCheck.removeErrorMessage();
            }
        });

        mBinding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isFormValid shows errors on bad fields and copies the good values into the view
                // model, so sendFsnData sends exactly what was just checked.
                if (isFormValid()) {
                    // The progress dialog stays up until onSuccess dismisses it.
                    aaDialogs.showProgressDialog(getActivity(), getActivity().getString(R.string.progress));
                    mViewModel.sendFsnData(new RxRequestListener<FlightStatusNotificationResponse>() {
                        @Override
                        public void onSuccess(FlightStatusNotificationResponse fsnData) {
                            aaDialogs.dismissProgressDialog(getActivity());
                            // A non-empty confirmation id means the subscription went through.
                            // Without one, the response's title and message are shown in a modal
                            // instead.
                            if (!Objects.isNullOrEmpty(fsnData.getConfirmationId())) {
                                int position = mBinding.tabLayout.getSelectedTabPosition();
                                // Tab 0 is the text tab, matching the rule in onTabSelected.
                                boolean isTextTab = position == 0;
                                mViewModel.sendNotificationTypeAnalytics(isTextTab);
                                //Display confirmation page popup window after successfully subscription.
                                DialogFragment confrimationFragment = new FlightAlertsConfirmationDialogFragment();
                                confrimationFragment.show(getActivity().getSupportFragmentManager(), ConfirmationDialogFragment);
                            } else {
                                Pair<String, String> message = fsnData.getTitleMessage();
                                aaDialogs.showFormattedModalDialog(getActivity(), message.first,
                                        message.second, R.string.ok, 0, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        }
                    });
                }
            }
        });
    }

    private void setupLegalText() {
        // Characters 12 up to, but not including, 32 of the terms text become the link when a URL
        // is configured.
        setupMobileLink(MobileLink.FSN_TERMS_AND_CONDITIONS, mBinding.termsAndConditions, 12, 32);
    }

    private void populateCountryCodeSpinner() {
        // Phone codes are observed only after country codes arrive, because their display needs
        // the formatter built from the country codes.
        mViewModel.getCountryCodes().observe(getViewLifecycleOwner(), new Observer<CountryCodes>() {
            @Override
            public void onChanged(@Nullable CountryCodes countryCodes) {
                mPhoneCountryCodeItemFormatter = new CodesSpinnerAdapter.CountryCodePhoneCodeListFormatter(FlightAlertsUtils.toCountryCodes(countryCodes));
                // Clears any phone-code observer from an earlier country-code emission, so
                // observers do not pile up and fill the spinner more than once per change.
                mViewModel.getPhoneCountryCodes().removeObservers(getViewLifecycleOwner());
                mViewModel.getPhoneCountryCodes().observe(getViewLifecycleOwner(), new Observer<CountryPhoneCodes>() {
                    @Override
                    public void onChanged(@Nullable CountryPhoneCodes countryPhoneCodes) {
                        setPhoneCountryCodes(FlightAlertsUtils.filterUsUkSpain(countryPhoneCodes), mPhoneCountryCodeItemFormatter);
                    }
                });
            }
        });
    }

    /**
     * Setup the tabs where user can chose to get data through txt OR email.
     */
    private void setupTextEmailTabs() {
        setTabTextProperties();
        // A tab indicator of 4 dp is converted to pixels for the current screen density.
        mBinding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.american_blue));
        mBinding.tabLayout.setSelectedTabIndicatorHeight(AADrawUtils.dpToPx(4, getContext()));
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mBinding.tabLayout.setFocusable(true);
                // isTextEmailSectionValid reads this flag to decide whether to check the phone and
                // terms or the email fields.
                if (tab.getPosition() == 0) {
                    mViewModel.setTextTabSelected(true);
                } else {
                    mViewModel.setTextTabSelected(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setTabTextProperties() {
        // Relies on the TabLayout view tree: its first child holds the tab views, and child 1 of
        // each tab view is its TextView. A different structure makes the casts fail.
        ViewGroup vg = (ViewGroup) mBinding.tabLayout.getChildAt(0);

        for (int j = 0; j < vg.getChildCount(); j++) {

            TextView tvTabViewChild = (TextView) ((ViewGroup) vg.getChildAt(j)).getChildAt(1);
            tvTabViewChild.setAllCaps(false);
        }
    }

    private CodesSpinnerAdapter setAdapter(final Spinner spinner, final Codes<String, String> codes, final AASpinnerAdapter.ItemFormatter formatter, final AASpinnerAdapter.ItemFormatter selectedFormatter, @StringRes int promptTextResId) {
        final CodesSpinnerAdapter adapter;
        // The first call creates the adapter. Later calls reuse it and only swap its data, so each
        // phone-code emission refreshes the same spinner adapter.
        if (spinner.getAdapter() == null) {
            // A value of -1 means there is no prompt row. setPhoneCountryCodes always passes -1.
            if (promptTextResId == -1) {
                adapter = new CodesSpinnerAdapter(getActivity(), codes, formatter, selectedFormatter);
            } else {
                adapter = new CodesSpinnerAdapter(getActivity(), codes, formatter, selectedFormatter, promptTextResId);
            }
            spinner.setAdapter(adapter);

        } else {
            adapter = (CodesSpinnerAdapter) spinner.getAdapter();
            adapter.setData(codes);
        }
        return adapter;
    }

    private void setPhoneCountryCodes(final Codes<String, String> codes, final AASpinnerAdapter.ItemFormatter formatter) {

        // Refreshes the field that setCountryCode relies on before any selection is handled.
        adapter = setAdapter(mBinding.countryCode, codes, formatter, mPhoneCountryCodeSelectedFormatter, -1);

        mBinding.countryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setCountryCode(position);
                mBinding.phoneNumber.removeErrorMessage();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        final CodesSpinnerAdapter adapter = (CodesSpinnerAdapter) mBinding.countryCode.getAdapter();
        // Selects the entry keyed "US" by default. If there is none, the spinner keeps its current
        // selection.
        for (int i = 0; i < adapter.getDataCount(); i++) {
            if ("US".equals(adapter.getDataItem(i).getKey())) {
                mBinding.countryCode.setSelection(i);
                break;
            }
        }
        // Applies the selection directly because the Spinner does not call onItemSelected when the
        // position is unchanged, so the watcher and view model would otherwise miss it.
        setCountryCode(mBinding.countryCode.getSelectedItemPosition());

    }

    /**
     * When user selects on Country Code / Phone Code spinner.
     *
     * @param position Position of which CC or PC is selected in cc / pc spinner.
     */
    public void setCountryCode(int position) {
        // The entry's key goes to the watcher for formatting, and its value, the phone code, goes
        // to the view model.
        mPhoneTextWatcher.setCode(getSelectedCountryCode(adapter, position));
        mViewModel.setCountryCode(getSelectedCountryPhoneCode(adapter, position));
    }

    private String getSelectedCountryCode(CodesSpinnerAdapter adapter, int position) {
        // A null item, such as a position with no entry, gives null instead of throwing.
        final Map.Entry<String, String> cc = (Map.Entry<String, String>) adapter.getItem(position);
        return cc == null ? null : cc.getKey();
    }

    private String getSelectedCountryPhoneCode(CodesSpinnerAdapter adapter, int position) {
        final Map.Entry<String, String> cc = (Map.Entry<String, String>) adapter.getItem(position);
        return cc == null ? null : cc.getValue();
    }

    /**
     * On submit check to see that all the mandatory fields are valid.
     */
    public boolean isFormValid() {

        boolean isFormValid = true;

        // &= does not short-circuit, so every check runs and all errors appear at once. With no
        // updates checked and a bad phone number, both are flagged and the result is false.
        isFormValid &= areAnyUpdatesChecked();

        isFormValid &= isTextEmailSectionValid();

        return isFormValid;
    }

    /**
     * If the text tab is selected then check Phone and Terms. If Email tab is selected, then check if email fields are valid.
     */
    public boolean isTextEmailSectionValid() {

        boolean isTextEmailSectionValid = true;
        // The text tab needs a valid phone number and accepted terms. The email tab needs only the
        // email fields, and the terms are not checked there.
        if (mViewModel.isTextTabSelected()) {
            isTextEmailSectionValid &= isValidPhoneNumber();
            isTextEmailSectionValid &= isTermConditionsChecked();
        } else {
            isTextEmailSectionValid &= isValidEmailFields();
        }
        return isTextEmailSectionValid;
    }

    public boolean isValidPhoneNumber() {
        // The key of the selected spinner entry picks the numbering rule that FlightAlertsUtils
        // applies to the typed number.
        final String countryCode = ((Map.Entry<String, String>) mBinding.countryCode.getSelectedItem()).getKey();

        if (!FlightAlertsUtils.isValidPhoneNumber(countryCode, mBinding.phoneNumber.getText())) {
            mBinding.phoneNumber.setErrorMessage(FlightAlertsFragment.ERROR_MESSAGE);
            return false;
        } else {
            // The number is stored in the view model only after it passes the check.
            mViewModel.setPhoneNumber(mBinding.phoneNumber.getText());
            return true;
        }
    }

    public boolean isTermConditionsChecked() {
        if (!mBinding.termsAndConditionsCheck.isChecked()) {
            mBinding.termsAndConditionsCheck.setErrorMessage(FlightAlertsFragment.ERROR_MESSAGE);
            return false;
        } else {
            mViewModel.setTermConditionsChecked(mBinding.termsAndConditionsCheck.isChecked());
        }
        return true;
    }

    public boolean areAnyUpdatesChecked() {
        // Both switches are flagged because turning on either one would fix the error.
        if (!mBinding.departureUpdates.isChecked() && !mBinding.arrivalUpdates.isChecked()) {
            mBinding.departureUpdates.setErrorMessage(FlightAlertsFragment.ERROR_MESSAGE);
            mBinding.arrivalUpdates.setErrorMessage(FlightAlertsFragment.ERROR_MESSAGE);
            return false;
        } else {
            mViewModel.setDepartureUpdates(mBinding.departureUpdates.isChecked());
            mViewModel.setArrivalUpdates(mBinding.arrivalUpdates.isChecked());
        }
        return true;
    }

    public boolean isValidEmailFields() {
        boolean isValidEmail = true;
        String email = mBinding.flightAlertsEmail.getText();
        String confirmedEmail = mBinding.flightAlertsConfirmEmail.getText();

        //Check if email is valid
        if (!AATextUtils.isEmailValid(email)) {
            mBinding.flightAlertsEmail.setErrorMessage(FlightAlertsFragment.ERROR_MESSAGE);
            isValidEmail = false;
        }
        if (!AATextUtils.isEmailValid(confirmedEmail)) {
            mBinding.flightAlertsConfirmEmail.setErrorMessage(FlightAlertsFragment.ERROR_MESSAGE);
            isValidEmail = false;
        }

        //Check if email and confirm email are same.
        if (isValidEmail) {
            if (!FlightAlertsUtils.matchesEmailAndConfirm(email, confirmedEmail)) {
                mBinding.flightAlertsEmail.setErrorMessage(FlightAlertsFragment.ERROR_MESSAGE);
                mBinding.flightAlertsConfirmEmail.setErrorMessage(FlightAlertsFragment.ERROR_MESSAGE);
                isValidEmail = false;
            } else {
                //If both email and confirmed email fields are valid and matched, then set it to mViewModel
                mBinding.flightAlertsEmail.removeErrorMessage();
                mBinding.flightAlertsConfirmEmail.removeErrorMessage();
                // The email reaches the view model only when both fields are valid and match.
                mViewModel.setEmail(mBinding.flightAlertsEmail.getText());
            }
        }
        return isValidEmail;
    }

    /**
     * Rewrites the phone field as the user types, using the country key last set through setCode.
     */
    private class PhoneTextWatcher implements TextWatcher {
        private String code = null;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Until a country key has been set, the typed text is left as typed.
            if (Objects.isNullOrEmpty(code)) {
                return;
            }
            // Detaching first stops the setText and append calls below from re-entering
            // onTextChanged. The watcher is attached again at the end.
            mBinding.phoneNumber.removeTextChangedListener(mPhoneTextWatcher);
            mBinding.phoneNumber.setText("");
            String input = charSequence.toString();
            // before is how many characters were replaced. Typing a digit gives before = 0, so the
            // whole input is reformatted. A backspace gives before = 1, so the raw text is kept and
            // formatting characters can be deleted.
            if (before <= 0) {
                String formatResult = PhoneNumberHelper.formatPhoneNumber(input, code);
                mBinding.phoneNumber.getEditTextWithSpinner().append(formatResult);
            } else {
                mBinding.phoneNumber.getEditTextWithSpinner().append(input);
            }
            mBinding.phoneNumber.addTextChangedListener(mPhoneTextWatcher);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    private FlightAlertsFragment getOwner() {
        return this;
    }

    private void setupMobileLink(MobileLink mobileLink, TextView textView, int startIndex, int endIndex) {
        // Wraps the view's current text so spans can be added without changing the characters.
        SpannableString spannableString = new SpannableString(textView.getText());
        String url = null;
        // If no link holder or no URL is found, the text is set back unchanged with no link span.
        MobileLinkHolder linkHolder = MobileLinksManager.getMobileLinkHolder(mobileLink);
        if (linkHolder != null) {
            url = linkHolder.getStringValue();
        }
        if (url != null) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the range out of the
            // style and link spans.
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            URLSpanNoUnderline linkSpan = new URLSpanNoUnderline(url);
            spannableString.setSpan(linkSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
        // Without LinkMovementMethod, taps on the URL span would not open the link.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
