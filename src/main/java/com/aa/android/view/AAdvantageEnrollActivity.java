/*
 * Runs a membership enrollment form made of text fields, a date picker for the birth date and five
 * spinners, then sends the collected fields through the view model. On success it refreshes the
 * current user's account data before opening the next screen. Every text change, check change and
 * spinner selection calls validateAndEnableSubmit, which keeps the submit button disabled until
 * all required inputs and selections are present. Spinner content lives in mCodes keyed by an id:
 * phone types come from a string array, the rest from loader callbacks that store their data and
 * refresh the matching adapter. Server errors are split into field name and message pairs and
 * shown on the matching fields, and those names are remembered so the next submit clears them
 * first.
 */
package com.aa.android.view;

import android.app.Activity;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.enrollment.R;
import com.aa.android.enrollment.databinding.ActivityAadvantageEnrollBinding;
import com.aa.android.model.AAError;
import com.aa.android.model.Codes;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.appconfig.CountryCodes;
import com.aa.android.model.appconfig.CountryPhoneCodes;
import com.aa.android.model.appconfig.MobileConstants;
import com.aa.android.model.appconfig.StateCodes;
import com.aa.android.model.appconfig.SuffixList;
import com.aa.android.model.enums.DatePickerType;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.enums.StateType;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.model.user.AadvantageEnrollment;
import com.aa.android.network.AASpicyUtils;
import com.aa.android.network.api.AccountApi;
import com.aa.android.network.api.appconfig.CountryCodesApi;
import com.aa.android.network.api.appconfig.CountryPhoneCodesApi;
import com.aa.android.network.api.appconfig.MobileConstantsApi;
import com.aa.android.network.api.appconfig.StateCodesApi;
import com.aa.android.network.api.appconfig.SuffixListApi;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.listeners.DefaultRequestListener;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.network.store.StoreLoader;
import com.aa.android.network.store.StoreLoaderCallbacks;
import com.aa.android.network.store.StoreLoaderCallbacks2;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.AAGuiUtils;
import com.aa.android.util.EventsUtils;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.viewmodel.AAdvantageEnrollViewModel;
import com.aa.android.widget.AADatePickerDialog;
import com.aa.android.widget.DialogProvider;
import com.aa.android.widget.adapter.NothingSelectedSpinnerAdapter;
import com.aa.android.widget.textview.AALollipopEditText;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Implements OnItemSelectedListener so addSpinner can register the activity itself on every
 * spinner; onItemSelected tells the spinners apart through the wrapped adapter's mId.
 */
public class AAdvantageEnrollActivity extends AmericanActivity implements AdapterView.OnItemSelectedListener {
    private static final String TAG = AAdvantageEnrollActivity.class.getSimpleName();

    /**
     * Keys shared by mSpinners, mAdapters and mCodes. Suffix, country and phone-code ids also
     * serve as loader ids, so they must not clash with the LOADER_ values below. Phone types are
     * stored directly from resources, and no loader uses the state-codes id.
     */
    private static final int ENTRY_COUNTRY_CODES = 2000;
    private static final int ENTRY_COUNTRY_PHONE_CODES = 2001;
    private static final int ENTRY_STATE_CODES = 2002;
    private static final int ENTRY_PHONE_TYPES = 2003;
    private static final int ENTRY_NAME_SUFFIXES = 2004;

    /**
     * Loader ids only. The two state-code loaders store their results in mCodes under these ids,
     * and the state adapter switches between them by country.
     */
    private static final int LOADER_US_STATE_CODES = 3000;
    private static final int LOADER_CANADA_STATE_CODES = 3001;
    private static final int LOADER_MOBILE_CONSTANTS = 3002;

    private AAdvantageEnrollViewModel mViewModel;

    /**
     * Minimum age used for the COPPA message until the mobile-constants loader replaces it.
     */
    private int mCoppaMinimumAge = 13;
    /**
     * Per-country minimum ages parsed from JSON, keyed by the country spinner's value. It stays
     * null unless the GDPR rule is on and parsing succeeds.
     */
    private HashMap<String, Integer> mCoppaCountryMinimumAgeGson = null;
    /**
     * Created as the current date in setupBirthDate, so before any pick it holds today and the
     * picker opens there.
     */
    private Calendar mBirthDate = null;
    /**
     * The UI format shows a date as Mar 15, 1992, while the service format below turns the same
     * date into 1992-03-15.
     */
    private SimpleDateFormat birthDateFormatterForUI = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
    private SimpleDateFormat birthDateFormatterForMWS = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Field names from the last failed submit, read by clearErrorMessages so older error messages
     * don't stay on screen.
     */
    private List<String> errorsLastTime;
    private boolean hasDisplayedUsernameErrorMessage;

    private TextElementsOnChangeAdapter textElementsOnChangeAdapter;
    private ActivityAadvantageEnrollBinding mBinding;

    /**
     * Three parallel maps keyed by ENTRY_ or LOADER_ ids; the capacity of 3 is only an initial
     * size and grows as more ids are put.
     */
    private final SparseArray<Spinner> mSpinners = new SparseArray<Spinner>(3);
    private final SparseArray<Codes<String, String>> mCodes = new SparseArray<Codes<String, String>>(3);
    private final SparseArray<SpinnerAdapter> mAdapters = new SparseArray<SpinnerAdapter>(3);

    /**
     * Writes the picked date into mBirthDate and shows it in the UI format. The picker's month is
     * zero-based like Calendar.MONTH, so it is stored directly. Setting the text also fires the
     * COPPA watcher and the shared validation watcher on this field.
     */
    AADatePickerDialog.OnDateSetListener mDateListener = new AADatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            mBirthDate.set(Calendar.YEAR, year);
            mBirthDate.set(Calendar.MONTH, month);
            mBirthDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String birthDate = birthDateFormatterForUI.format(mBirthDate.getTime());
            mBinding.enrollBirthdateDate.setText(birthDate);
        }

        // Cancelling leaves the previous birth date and text as they were.
        @Override
        public void onCancel(DialogInterface dialog) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen view each time the activity comes to the foreground, not just on
        // creation.
        AAnalytics.trackState(this, R.string.screen_joinAdvantage, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_aadvantage_enroll, null, false);
        setContentView(mBinding.getRoot());
        // The view model survives configuration changes and supplies enrollment, the user's age
        // and the GDPR flag.
        mViewModel = ViewModelProviders.of(this).get(AAdvantageEnrollViewModel.class);

        // Characters 15 to 35 of the terms string become the link, but only if a URL for the terms
        // is configured.
        setupMobileLink(MobileLink.AAD_TERMS_AND_CONDITIONS, mBinding.termsAndConditions, R.string.enroll_accept_terms,
                R.string.action_viewTermsConditions, 15, 35);

        // One shared watcher revalidates the form after any edit of these fields.
        textElementsOnChangeAdapter = new TextElementsOnChangeAdapter(this);
        mBinding.enrollNameFirst.addTextChangedListener(textElementsOnChangeAdapter);
        mBinding.enrollNameMiddle.addTextChangedListener(textElementsOnChangeAdapter);
        mBinding.enrollNameLast.addTextChangedListener(textElementsOnChangeAdapter);
        // Pressing Next on the last name jumps straight to the first email field. Returning true
        // marks the action handled, so the default focus search doesn't also run.
        mBinding.enrollNameLast.getInput().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mBinding.enrollEmail1.requestFocus();
                    return true;
                }
                return false;
            }
        });
        mBinding.enrollBirthdateDate.addTextChangedListener(textElementsOnChangeAdapter);
        mBinding.enrollEmail1.addTextChangedListener(textElementsOnChangeAdapter);
        mBinding.enrollEmail2.addTextChangedListener(textElementsOnChangeAdapter);
        mBinding.enrollPhoneNumber.addTextChangedListener(textElementsOnChangeAdapter);
        mBinding.enrollPhoneExt.addTextChangedListener(textElementsOnChangeAdapter);
        mBinding.enrollAddressStreet1.addTextChangedListener(textElementsOnChangeAdapter);
        mBinding.enrollAddressStreet2.addTextChangedListener(textElementsOnChangeAdapter);
        mBinding.enrollAddressCity.addTextChangedListener(textElementsOnChangeAdapter);
        mBinding.enrollAddressZip.addTextChangedListener(textElementsOnChangeAdapter);
        mBinding.enrollPassword1.addTextChangedListener(textElementsOnChangeAdapter);
        mBinding.enrollPassword2.addTextChangedListener(textElementsOnChangeAdapter);
        // Username and area code get their own watchers but still revalidate on every change.
        mBinding.enrollUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateAndEnableSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mBinding.enrollPhoneAreaCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateAndEnableSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The area code counts as complete at three characters. For example, typing 5, 5,
                // 5 moves focus to the phone number on the third key.
                String text = s.toString();
                if (text != null && !text.isEmpty() && text.length() == 3) {
                    /* Programmatically shift focus to phone number field */
                    mBinding.enrollPhoneNumber.requestFocus();
                }
            }
        });

        // Stays disabled until validateAndEnableSubmit finds every required input filled.
        mBinding.submit.setEnabled(false);
        mBinding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                validateAndEnableSubmit();
            }
        };
        mBinding.enrollAcceptTerms.setOnCheckedChangeListener(checkedChangeListener);

        // setupBirthDate creates the Calendar that the date listener and the COPPA check read, so
        // it runs here in onCreate before any of them can fire.
        LoaderManager loaderManager = getLoaderManager();
        setupBirthDate(mBinding.enrollBirthdateDate);

        //MWS: Mobile Constants, used to retrieve COPPA minimum age test.
        loaderManager.initLoader(LOADER_MOBILE_CONSTANTS, null, new StoreLoaderCallbacks2<MobileConstants>(
                getApplicationContext(), MobileConstantsApi.create().withStore(getApplicationContext())) {
            @Override
            public void onLoadSuccess(@Nullable MobileConstants data) {
                // COPPAMinimumAge replaces the default minimum age. The per-country JSON is parsed
                // only when the GDPR COPPA rule is on; a value such as {"XX":16} gives country XX
                // a minimum of 16.
                if (data != null) {
                    mCoppaMinimumAge = Integer.parseInt(data.getMap().get("COPPAMinimumAge"));
                    if (mViewModel.isGDPRCoppaRuleEnabled() && data.getMap().containsKey("COPPACountryMinimumAge")) {
                        try {
                            Type mapType = new TypeToken<HashMap<String, Integer>>() {
                            }.getType();
                            Gson gson = new Gson();
                            mCoppaCountryMinimumAgeGson =
                                    gson.fromJson(data.getMap().get("COPPACountryMinimumAge"), mapType);
                        } catch (JsonSyntaxException jse) {
                            // A malformed map is only logged and the per-country map stays unset,
                            // so the single minimum age keeps applying.
                            DebugLog.d(TAG, "Unable to get mCoppaCountryMinimumAgeGson. Error: " + jse.getMessage());
                        }
                    }
                }
            }

            // A failed load keeps the default minimum age.
            @Override
            public void onLoadFailure(@NonNull AAErrorException error) {
            }
        });

        // Phone types come from resources rather than a loader, so they are in mCodes before the
        // spinners are built.
        String[] phoneTypes = getResources().getStringArray(R.array.enroll_phone_types);
        mCodes.put(ENTRY_PHONE_TYPES, toPhoneTypeCodes(phoneTypes));

        // Each spinner gets an adapter keyed by its ENTRY_ id, wrapped so that position 0 shows
        // the given hint text.
        addSpinner(ENTRY_NAME_SUFFIXES, mBinding.enrollNameSuffix, R.string.enroll_suffix);
        addSpinner(ENTRY_STATE_CODES, mBinding.enrollAddressState, R.string.enroll_address_state);
        addSpinner(ENTRY_COUNTRY_CODES, mBinding.enrollAddressCountry, R.string.enroll_address_country_region);
        addSpinner(ENTRY_COUNTRY_PHONE_CODES, mBinding.enrollPhoneCountryCode,
                R.string.enroll_phone_country_region_code);
        addSpinner(ENTRY_PHONE_TYPES, mBinding.enrollPhoneType, R.string.enroll_phone_type);

        // Suffix, country and phone-code loaders reuse the ENTRY_ id as both loader id and mCodes
        // key. The state spinner instead has two loaders whose results are stored under the
        // LOADER_ ids.
        loaderManager.initLoader(ENTRY_NAME_SUFFIXES, null, new SuffixListCallbacks());
        loaderManager.initLoader(ENTRY_COUNTRY_CODES, null, new CountryCodesCallbacks());
        loaderManager.initLoader(ENTRY_COUNTRY_PHONE_CODES, null, new CountryPhoneCodesCallbacks());
        loaderManager.initLoader(LOADER_US_STATE_CODES, null, new StateCodeCallbacks(LOADER_US_STATE_CODES));
        loaderManager.initLoader(LOADER_CANADA_STATE_CODES, null,
                new StateCodeCallbacks(LOADER_CANADA_STATE_CODES));
    }

    /**
     * Styles the text from startSpan to endSpan of the string resource and makes it clickable with
     * the configured URL; clicks are tracked with analyticId. Without a URL the text is shown
     * plain. LinkMovementMethod is what makes the span respond to taps.
     */
    private void setupMobileLink(final MobileLink linkID, final TextView textView,
                                 @StringRes int stringId, final int analyticId, final int startSpan,
                                 final int endSpan) {
        String terms = getResources().getString(stringId);
        SpannableString mobileLink = new SpannableString(terms);

        String url = null;
        MobileLinkHolder linkHolder = MobileLinksManager.getMobileLinkHolder(linkID);
        if (linkHolder != null) {
            url = linkHolder.getStringValue();
        }
        DebugLog.d(TAG, "url: " + url);
        if (url != null) {
            mobileLink.setSpan(new StyleSpan(Typeface.NORMAL), startSpan, endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mobileLink.setSpan(new URLSpanNoUnderline(url, analyticId), startSpan, endSpan, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(mobileLink);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Makes the birth date field pick-only: touches open the date picker, and each change to its
     * text re-evaluates the COPPA message.
     */
    private void setupBirthDate(@NonNull AALollipopEditText birthDateField) {
        if (mBirthDate == null) {
            mBirthDate = Calendar.getInstance();
        }

        // Opens the picker on ACTION_DOWN, preset to the current mBirthDate. Returning true for
        // every event consumes it, so the field's own touch handling, such as cursor placement,
        // never runs.
        final View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    new AADatePickerDialog(AAdvantageEnrollActivity.this, mDateListener, mBirthDate.get(Calendar.YEAR),
                            mBirthDate.get(Calendar.MONTH), mBirthDate.get(Calendar.DAY_OF_MONTH),
                            DatePickerType.DOB, null, null).show();
                }
                return true;
            }
        };

        TextWatcher coppaTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int before, int start, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                evaluateCOPPAMessageVisibility();
            }
        };

        // The listener is set on both the wrapper and its inner input, so a touch on either one
        // opens the picker.
        birthDateField.setOnTouchListener(touchListener);
        birthDateField.getInput().setOnTouchListener(touchListener);
        birthDateField.addTextChangedListener(coppaTextWatcher);

        birthDateField.setClickable(false);
    }

    /*
    * MWS: Used to check users age and base on GDPRCoppaRule generate the warning if the minimum age is not met
    * for the country and age rules set in the mobile constants.
    * */
    private void evaluateCOPPAMessageVisibility() {
        // Starts from the single minimum age and swaps in the country's own value when the GDPR
        // rule is on and the selected country's value is a key in the map. Example: with a default
        // of 13, a map entry of 16 for the selected country and a computed age of 14, 14 < 16
        // shows the message. For a country not in the map, 14 >= 13 hides it.
        int userAge = mViewModel.getUserAge(mBirthDate);
        int minimumAge = mCoppaMinimumAge;
        if (mViewModel.isGDPRCoppaRuleEnabled() && mCoppaCountryMinimumAgeGson != null) {
            String countryCode = getEntryValueFromSpinner(ENTRY_COUNTRY_CODES);
            if (mCoppaCountryMinimumAgeGson.containsKey(countryCode)) {
                minimumAge = mCoppaCountryMinimumAgeGson.get(countryCode);
            }
        }
        if (userAge < minimumAge) {
            mBinding.coppaComplianceMessage.setVisibility(View.VISIBLE);
        } else {
            mBinding.coppaComplianceMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first. Only Yes ends the activity, reporting RESULT_CANCELED
        // to the caller; No leaves the form as it is.
        getDialogs().showYesNoDialog(getString(R.string.enroll_cancel_title), getString(R.string
                .enroll_cancel_desc), new DialogProvider.OnYesNoDialogListener() {
            @Override
            public void onYesClick() {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }

            @Override
            public void onNoClick() {

            }
        });
    }

    private void setForm() {
        DebugLog.i(TAG, "Automatically populating form");
        mBinding.enrollNameFirst.setText("Sample threeeee");
        mBinding.enrollNameLast.setText("Tester threeeee");
        mBinding.enrollEmail1.setText("tester@mail.example");
        mBinding.enrollEmail2.setText("tester@mail.example");
        mBinding.enrollPhoneAreaCode.setText("555");
        mBinding.enrollPhoneNumber.setText("1234567");
        mBinding.enrollPhoneExt.setText("111");
        mBinding.enrollAddressStreet1.setText("100 Sample St");
        mBinding.enrollAddressCity.setText("Sampleville");
        mBinding.enrollAddressZip.setText("12345");
        mBinding.enrollPassword1.setText("Sample123");
        mBinding.enrollPassword2.setText("Sample123");
        mBinding.enrollAcceptTerms.setChecked(true);
    }

    /**
     * Optional fields are left out of the map when blank after trimming, whereas addField below
     * always puts the trimmed value, even an empty string.
     */
    private static void addOptionalField(HashMap<String, String> fields, String name, AALollipopEditText view) {
        String value = view.getText().trim();
        if (!Objects.isNullOrEmpty(value)) {
            fields.put(name, value);
        }
    }

    private static void addField(HashMap<String, String> fields, String name, AALollipopEditText view) {
        String value = view.getText().trim();
        fields.put(name, value);
    }

    private void addBirthdateField(HashMap<String, String> fields, String name) {
        // When a date has been picked, UI text such as Mar 15, 1992 is replaced by 1992-03-15 from
        // mBirthDate. An empty field is sent as an empty string.
        String birthDate = mBinding.enrollBirthdateDate.getText();
        if (!Objects.isNullOrEmpty(birthDate) && mBirthDate != null) {
            // The only visible TextBox for mobile is in UI friendly format for eg Mar 15, 1992.
            // The backend MWS webservices expects a simple date format such as yyyy-MM-dd.
            // So before sending Date of Birth to MWS the date has to be formatted in MWS format in order for it to be
            // properly parsed.
            birthDate = birthDateFormatterForMWS.format(mBirthDate.getTime());
        }
        fields.put(name, birthDate.trim());
    }

    @NonNull
    private String getEntryValueFromSpinner(int adapterId) {
        // Subtracts one because the wrapping adapter shows the hint at position 0. The hint row or
        // no selection leaves a negative index and yields an empty string. For example, the second
        // listed entry is position 2 and index 1.
        Spinner spinner = mSpinners.get(adapterId);
        int selectedPosition = spinner.getSelectedItemPosition() - 1;
        if (selectedPosition >= 0) {
            SpinnerAdapter adapter = mAdapters.get(adapterId);
            Map.Entry<String, String> entry = adapter.getItem(selectedPosition);
            if (entry != null) {
                return entry.getValue();
            } else {
                return "";
            }
        }
        return "";
    }

    @NonNull
    private String getEntryKeyFromSpinner(int adapterId) {
        // Returns the entry's key, the text shown in the spinner, rather than its value. It is
        // used for the suffix, where a key of None is sent as an empty string.
        Spinner spinner = mSpinners.get(adapterId);
        int selectedPosition = spinner.getSelectedItemPosition() - 1;
        if (selectedPosition >= 0) {
            SpinnerAdapter adapter = mAdapters.get(adapterId);
            Map.Entry<String, String> entry = adapter.getItem(selectedPosition);
            if (entry != null) {
                if ("None".equals(entry.getKey())) {
                    // Send an empty string when "None" is selected.
                    return "";
                }
                return entry.getKey();
            } else {
                return "";
            }
        }
        return "";
    }

    private void clearErrorMessages() {
        // Remove all error messages previous error messages displayed.
        if (null != errorsLastTime && errorsLastTime.size() > 0) {
            // Clears only the fields named in the previous error list. Names that map to no view
            // are skipped, and only AALollipopEditText views have a message to remove.
            for (String key : errorsLastTime) {
                int lastId = getFieldForError(key);
                if (lastId == -1) {
                    continue;
                }
                View v = findViewById(lastId);
                if (v != null && v instanceof AALollipopEditText) {
                    ((AALollipopEditText) v).removeErrorMessage();
                }
            }
        }
    }

    /**
     * Collects the request as a flat name-to-string map. Spinner choices are sent as entry values,
     * except the suffix, which sends its key, and the address type is fixed to H. Required text
     * fields are present even when empty.
     */
    private HashMap<String, String> getEntryFieldsToSubmit() {
        HashMap<String, String> fields = new HashMap<>();
        String nameSuffix = getEntryKeyFromSpinner(ENTRY_NAME_SUFFIXES);
        String country = getEntryValueFromSpinner(ENTRY_COUNTRY_CODES);

        String countryPhoneCode = getEntryValueFromSpinner(ENTRY_COUNTRY_PHONE_CODES);
        String stateCode = getEntryValueFromSpinner(ENTRY_STATE_CODES);
        String phoneType = getEntryValueFromSpinner(ENTRY_PHONE_TYPES);

        addField(fields, "username", mBinding.enrollUsername);
        addField(fields, "firstName", mBinding.enrollNameFirst);
        addOptionalField(fields, "middleName", mBinding.enrollNameMiddle);
        addField(fields, "lastName", mBinding.enrollNameLast);
        fields.put("nameSuffix", nameSuffix);
        addBirthdateField(fields, "dateOfBirth");
        addField(fields, "email", mBinding.enrollEmail1);
        addField(fields, "emailVerify", mBinding.enrollEmail2);
        fields.put("countryPhoneCode", countryPhoneCode);
        addField(fields, "areaCode", mBinding.enrollPhoneAreaCode);
        addField(fields, "phoneNumber", mBinding.enrollPhoneNumber);
        addOptionalField(fields, "extension", mBinding.enrollPhoneExt);
        fields.put("phoneType", phoneType);
        fields.put("addressTypeCode", "H");
        addField(fields, "addressLine1", mBinding.enrollAddressStreet1);
        addOptionalField(fields, "addressLine2", mBinding.enrollAddressStreet2);
        addField(fields, "city", mBinding.enrollAddressCity);
        fields.put("state", stateCode);
        addField(fields, "postalCode", mBinding.enrollAddressZip);
        fields.put("countryCode", country);
        addField(fields, "password", mBinding.enrollPassword1);
        addField(fields, "passwordVerify", mBinding.enrollPassword2);
        return fields;
    }

    /**
     * Stores the stay-logged-in choice before the request and clears old field errors, so only
     * this attempt's errors show. The progress dialog stays up through enrollment and the account
     * refresh, and whichever step ends the flow dismisses it.
     */
    private void submit() {
        AAUser.setStayLoggedIn(mBinding.stayLoggedIn.isChecked());
        clearErrorMessages();
        HashMap<String, String> fields = getEntryFieldsToSubmit();
        final ProgressDialog spinner = getDialogs().showSpinner(R.string.getting_enroll);
        mViewModel.enroll(fields, new RxRequestListener<AadvantageEnrollment>() {
            @Override
            public void onError(Throwable throwable) {
                // wrap turns any throwable into an AAError, so title and message can be read the
                // same way for every failure.
                AAError error = AAErrorException.wrap(throwable).getAAError();
                String title = error.getTitle();
                String message = error.getMessage();
                spinner.dismiss();
                mViewModel.sendFailedEnrollmentAnalytics();

                DebugLog.d(TAG, "title: %s, message: %s", title, message);
                /**
                 * A title starting with "Error:" has its prefix stripped; any other title starting with "Error"
                 * is shown in an enrollment error dialog. The title and message are then parsed for field level
                 * errors.
                 */
                if (title != null && title.startsWith("Error:")) {
                    // substring(7) drops the six-character prefix plus the following space. For
                    // example, Error: firstName becomes firstName, so the title can itself name a
                    // field.
                    title = title.substring(7).trim();
                } else if (title != null && title.startsWith("Error")) {
                    // A title starting with Error but no colon shows a generic enrollment error
                    // dialog and then still goes on to field parsing.
                    getDialogs().show(getString(R.string.enrollment_error), message);
                } else if (title != null && title.contains("Duplicate enrollment")) {
                    // A duplicate enrollment shows the server's dialog and skips field parsing
                    // entirely.
                    getDialogs().show(title, message);
                    return;
                }
                // Title and message are joined with a comma and split on semicolons into field and
                // message pairs. Example: title Error: firstName with message Required;email,
                // Invalid gives firstName , Required and email, Invalid, so firstName shows
                // Required and email shows Invalid.
                String list = title + " , " + message;
                String[] errorList = list.split(";");
                // Replaced on every failure, so clearErrorMessages only clears what this response
                // set.
                errorsLastTime = new ArrayList<>();
                boolean firstErrorTime = true;
                for (int i = 0; i < errorList.length; i++) {
                    String errorKey = "";
                    String errorValue = "";
                    // The message that comes back from the server will be in the following format:
                    // Field Name, Error Message For Field.
                    if (errorList[i].split(",", 2).length > 1) {
                        // The limit of 2 splits only at the first comma, so a message may itself
                        // contain commas. A piece with no comma leaves the key empty and sets no
                        // field error.
                        errorKey = errorList[i].split(",", 2)[0];
                        if (errorKey != null) {
                            errorKey = errorKey.trim();
                            // errorsLastTime holds any error message from the server so that
                            // when the next time the server returns an error.
                            // And it contains an error message previously displayed those messages will be removed.
                            // This will make it so that the error messages doesn't stack up.
                            errorsLastTime.add(errorKey);
                        }
                        errorValue = errorList[i].split(",", 2)[1];
                        if (errorValue != null) {
                            errorValue = errorValue.trim();
                        }
                    }
                    // Only fields that resolve to an AALollipopEditText get the message. The first
                    // such field takes focus, so the user lands on the earliest reported error.
                    int id = getFieldForError(errorKey);
                    if (id != -1 && findViewById(id) != null && findViewById(id) instanceof AALollipopEditText) {
                        AALollipopEditText alt = (AALollipopEditText) findViewById(id);
                        alt.setErrorMessage(errorValue);
                        // Request focus on the first view that returns an error message.
                        if (firstErrorTime) {
                            DebugLog.d(TAG, "requesting focus to " + alt.toString());
                            alt.requestFocus();
                            firstErrorTime = false;
                        }
                    }
                }
            }

            @Override
            public void onSuccess(AadvantageEnrollment response) {
                // A dialog message pending in AAGuiUtils is shown before continuing. Its title and
                // message are cleared once the dialog is dismissed so they don't show again, and
                // the account data is then fetched.
                mViewModel.sendSuccessfulEnrollmentAnalytics();
                String dialogMessage = AAGuiUtils.get().getDialogMessage();
                if (dialogMessage == null || dialogMessage.length() < 1) {
                    getAAData(spinner);
                } else {
                    String modalTitle = AAGuiUtils.get().getDialogTitle();
                    getDialogs().showPseudoModalDialog(modalTitle, dialogMessage, new Runnable() {
                        @Override
                        public void run() {
                            AAGuiUtils.get().setDialogMessage(null);
                            AAGuiUtils.get().setDialogTitle(null);
                            continueWithGetAAData(spinner);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the account data after the modal, keeping the same progress dialog on screen.
     */
    private void continueWithGetAAData(final ProgressDialog spinner) {
        getAAData(spinner);
    }

    /**
     * Refreshes the current user's account. AADataRequestListener then dismisses the progress
     * dialog on success, failure or login-required.
     */
    private void getAAData(final ProgressDialog spinner) {
        AAUser user = AAUser.getCurrentUser();
        AccountApi.refresh(AASpicyUtils.getSpicy(AAdvantageEnrollActivity.this),
                user, new AADataRequestListener(spinner));
    }

    // This method takes the error (field name) that comes from the server and converts to an id.
    private int getFieldForError(@NonNull String error) {
        // Also accepts names still prefixed with Error: and a space, stripped the same way as in
        // submit. The names addressLine1, street and global all land on the first street field,
        // and spinner fields return their layout ids directly.
        if (error.startsWith("Error:")) {
            error = error.substring(7).trim();
        }
        switch (error) {
            case "firstName":
                return mBinding.enrollNameFirst.getId();
            case "middleName":
                return mBinding.enrollNameMiddle.getId();
            case "lastName":
                return mBinding.enrollNameLast.getId();
            case "dateOfBirth":
                return mBinding.enrollBirthdateDate.getId();
            case "email":
                return mBinding.enrollEmail1.getId();
            case "emailVerify":
                return mBinding.enrollEmail2.getId();
            case "addressLine1":
            case "street":
            case "global":
                return mBinding.enrollAddressStreet1.getId();
            case "addressLine2":
                return mBinding.enrollAddressStreet2.getId();
            case "city":
                return mBinding.enrollAddressCity.getId();
            case "state":
                return R.id.enroll_address_state;
            case "postalCode":
                return mBinding.enrollAddressZip.getId();
            case "countryCode":
                return R.id.enroll_address_country;
            case "countryPhoneCode":
                return R.id.enroll_phone_country_code;
            case "phoneNumber":
                return mBinding.enrollPhoneNumber.getId();
            case "password":
                return mBinding.enrollPassword1.getId();
            case "passwordVerify":
                return mBinding.enrollPassword2.getId();
            case "phoneType":
                return R.id.enroll_phone_type;
            case "username":
                return mBinding.enrollUsername.getId();
            default:
                // Invalid form field passed in.
                return 0;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The parent's adapter is the NothingSelectedAdapter wrapping a SpinnerAdapter, whose mId
        // tells which spinner fired; only the country spinner needs extra work.
        int spinnerId = ((SpinnerAdapter) ((NothingSelectedAdapter) parent.getAdapter()).getAdapter()).mId;
        if (spinnerId == ENTRY_COUNTRY_CODES) {
            SpinnerAdapter adapter = mAdapters.get(ENTRY_STATE_CODES);
            Spinner spinner = mSpinners.get(ENTRY_STATE_CODES);
            NothingSelectedAdapter fragmentAdapter = (NothingSelectedAdapter) spinner.getAdapter();
            // Country position 1 points the state spinner at the US state codes and position 2 at
            // the Canadian ones, and only these two enable it. Any other choice uses
            // ENTRY_STATE_CODES, under which this code stores no codes, so the list is empty. The
            // state selection is reset to the hint because the old choice may not exist in the new
            // list.
            int selected = parent.getSelectedItemPosition();
            spinner.setEnabled(selected == 1 || selected == 2);
            if (selected == 1) {
                adapter.mCodesId = LOADER_US_STATE_CODES;
            } else if (selected == 2) {
                adapter.mCodesId = LOADER_CANADA_STATE_CODES;
            } else {
                adapter.mCodesId = ENTRY_STATE_CODES;
            }
            fragmentAdapter.notifyDataSetChanged();
            spinner.setSelection(0);

            // The country can change the minimum age, so the COPPA message is re-evaluated.
            evaluateCOPPAMessageVisibility();
        }
        // Every selection on any spinner re-checks whether submit can be enabled.
        validateAndEnableSubmit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Loads US or Canadian state codes depending on the loader id. Both loaders refresh the state
     * spinner's adapter, which shows whichever set its mCodesId selects.
     */
    private class StateCodeCallbacks extends Callbacks<StateCodes> {

        private StateCodeCallbacks(int loaderId) {
            super(ENTRY_STATE_CODES, loaderId);
        }

        @Override
        public StoreLoader<StateCodes> onCreateStoreLoader(int i, Bundle bundle) {
            // Any id other than the Canadian loader id gets the US list.
            StateType type = (i == LOADER_CANADA_STATE_CODES) ? StateType.CANDADA_STATES : StateType.USA_STATES;
            return new StoreLoader<>(AAdvantageEnrollActivity.this.getApplicationContext(),
                    StateCodesApi.create(type).withStore(AAdvantageEnrollActivity.this.getApplicationContext()));
        }
    }

    /**
     * This and the next two callbacks use one id as adapter id, loader id and mCodes key.
     */
    private class CountryPhoneCodesCallbacks extends Callbacks<CountryPhoneCodes> {

        private CountryPhoneCodesCallbacks() {
            super(ENTRY_COUNTRY_PHONE_CODES, ENTRY_COUNTRY_PHONE_CODES);
        }

        @Override
        public StoreLoader<CountryPhoneCodes> onCreateStoreLoader(int i, Bundle bundle) {
            return new StoreLoader<>(AAdvantageEnrollActivity.this.getApplicationContext(),
                    CountryPhoneCodesApi.create().withStore(AAdvantageEnrollActivity.this.getApplicationContext()));
        }
    }

    private class CountryCodesCallbacks extends Callbacks<CountryCodes> {

        private CountryCodesCallbacks() {
            super(ENTRY_COUNTRY_CODES, ENTRY_COUNTRY_CODES);
        }

        @Override
        public StoreLoader<CountryCodes> onCreateStoreLoader(int i, Bundle bundle) {
            return new StoreLoader<>(AAdvantageEnrollActivity.this.getApplicationContext(),
                    CountryCodesApi.create().withStore(AAdvantageEnrollActivity.this.getApplicationContext()));
        }
    }

    private class SuffixListCallbacks extends Callbacks<SuffixList> {

        private SuffixListCallbacks() {
            super(ENTRY_NAME_SUFFIXES, ENTRY_NAME_SUFFIXES);
        }

        @Override
        public StoreLoader<SuffixList> onCreateStoreLoader(int i, Bundle bundle) {
            return new StoreLoader<>(AAdvantageEnrollActivity.this.getApplicationContext(),
                    SuffixListApi.create().withStore(AAdvantageEnrollActivity.this.getApplicationContext()));
        }

    }

    /**
     * Connects a loader to a spinner. mAdapterId picks which adapter to refresh, and mLoaderId is
     * the key the data is stored under in mCodes; the two differ only for state codes.
     */
    private abstract class Callbacks<T extends Codes<String, String>> extends StoreLoaderCallbacks<T> {

        private final int mAdapterId;
        private final int mLoaderId;

        private Callbacks(int adapterId, int loaderId) {
            mAdapterId = adapterId;
            mLoaderId = loaderId;
        }

        @Override
        public void onLoadSuccess(@Nullable T data) {
            // A null result changes nothing. Otherwise newer data replaces older data under the
            // same key, and the adapter rebuilds its entries.
            if (data != null) {
                mCodes.put(mLoaderId, data);
                SpinnerAdapter adapter = mAdapters.get(mAdapterId);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onLoadFailure(@NonNull AAErrorException error) {
            // Failures are ignored when codes for this key are already held from an earlier load.
            // Without them, a decommissioned error just shows its dialog, and any other error goes
            // to showDialogAndFinish with its title and message.
            if (mCodes.get(mLoaderId) == null) {
                AAError aaError = error.getAAError();
                if (AAError.ErrorType.DECOMMISSIONED == aaError.getErrorType()) {
                    getDialogs().show(aaError);
                    return;
                } else {
                    getDialogs().showDialogAndFinish(aaError.getTitle(), aaError.getMessage());
                    return;
                }

            }
        }
    }

    /**
     * Uses the same id for the adapter's identity and its codes key and wraps the adapter with the
     * hint row. It registers both under adapterId, so lookups by ENTRY_ id find the spinner and
     * its adapter.
     */
    private void addSpinner(int adapterId, Spinner spinner, int nothingSelectedId) {
        SpinnerAdapter adapter = new SpinnerAdapter(adapterId, adapterId);
        spinner.setAdapter(new NothingSelectedAdapter(adapter, getString(nothingSelectedId)));
        spinner.setOnItemSelectedListener(this);
        mSpinners.put(adapterId, spinner);
        mAdapters.put(adapterId, adapter);
    }

    /**
     * Lists the entries of the Codes stored under mCodesId. mId is fixed and identifies the
     * spinner, while mCodesId can change, as it does for the state spinner.
     */
    private class SpinnerAdapter extends BaseAdapter {

        private Object[] mEntries;
        private final int mId;
        private int mCodesId;

        private SpinnerAdapter(int id, int codesId) {
            mId = id;
            mCodesId = codesId;
        }

        @Override
        public void notifyDataSetChanged() {
            // Dropping the cached entries makes the next getCount rebuild them from mCodes.
            super.notifyDataSetChanged();
            mEntries = null;
        }

        @Override
        public void notifyDataSetInvalidated() {
            super.notifyDataSetInvalidated();
            mEntries = null;
        }

        @Override
        public int getCount() {
            // Rebuilds mEntries from the map in its iteration order on each call, so getItem reads
            // the array made by the latest getCount. With no codes loaded, the list is empty.
            Codes<String, String> codes = mCodes.get(mCodesId);
            if (codes == null) {
                mEntries = null;
                return 0;
            } else {
                int size = codes.getMap().size();
                mEntries = codes.getMap().entrySet().toArray(new Object[size]);

                return size;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Map.Entry<String, String> getItem(int position) {
            // position is an index into the entries alone, without the hint row; callers such as
            // getEntryValueFromSpinner subtract the hint offset first.
            return (Map.Entry<String, String>) mEntries[position];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            if (convertView == null) {
                textView = (TextView) getLayoutInflater()
                        .inflate(R.layout.spinner_autoresizetextview_slate, parent, false);
            } else {
                textView = (TextView)convertView;
            }
            // The spinner shows the entry key, while submit sends the value, except for the
            // suffix.
            textView.setText(getItem(position).getKey());
            return textView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView autoView;
            if (convertView == null) {
                autoView = (TextView) getLayoutInflater()
                        .inflate(R.layout.simple_spinner_dropdown_item, parent, false);
            } else {
                autoView = (TextView)convertView;
            }
            autoView.setText(getItem(position).getKey());
            return autoView;
        }
    }

    /**
     * A link span that keeps the normal URL click, adds an analytics action for it and draws
     * without an underline.
     */
    private class URLSpanNoUnderline extends URLSpan {

        private int analyticStringId;

        public URLSpanNoUnderline(String url, int id) {
            super(url);
            analyticStringId = id;
        }

        @Override
        public void onClick(@NonNull View widget) {
            super.onClick(widget);
            AAnalytics.trackAction(AAdvantageEnrollActivity.this, analyticStringId, null);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The default draw state underlines links, so the underline is turned off after
            // calling it.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * For US or CA a state must also be chosen. Any other non-empty country is valid on its own,
     * and no country chosen is invalid.
     */
    public boolean validateCountryAndStates() {
        boolean valid = false;

        String value = getEntryValueFromSpinner(ENTRY_COUNTRY_CODES);
        if ("US".equals(value) || "CA".equals(value)) {
            value = getEntryValueFromSpinner(ENTRY_STATE_CODES);
            if (!value.isEmpty()) {
                valid = true;
            }
        } else if (!value.isEmpty()) {
            valid = true;
        }
        return valid;
    }

    /**
     * True only when both a country phone code and a phone type are chosen.
     */
    private boolean validatePhoneNumberCodeAndType() {
        String phoneNumber = getEntryValueFromSpinner(ENTRY_COUNTRY_PHONE_CODES);
        String phoneType = getEntryValueFromSpinner(ENTRY_PHONE_TYPES);
        return !(phoneNumber.isEmpty() || phoneType.isEmpty());
    }

    public void validateAndEnableSubmit() {
        // Checks each required text field for emptiness. Middle name, extension, second street
        // line and zip are not checked here.
        boolean emptyFields = mBinding.enrollNameFirst.getText().length() == 0;
        emptyFields = emptyFields || mBinding.enrollNameLast.getText().length() == 0;
        emptyFields = emptyFields || mBinding.enrollBirthdateDate.getText().length() == 0;
        emptyFields = emptyFields || mBinding.enrollUsername.getText().length() == 0;
        emptyFields = emptyFields || mBinding.enrollEmail1.getText().length() == 0;
        emptyFields = emptyFields || mBinding.enrollEmail2.getText().length() == 0;
        emptyFields = emptyFields || mBinding.enrollPhoneAreaCode.getText().length() == 0;
        emptyFields = emptyFields || mBinding.enrollPhoneNumber.getText().length() == 0;
        emptyFields = emptyFields || mBinding.enrollAddressStreet1.getText().length() == 0;
        emptyFields = emptyFields || mBinding.enrollAddressCity.getText().length() == 0;
        emptyFields = emptyFields || mBinding.enrollPassword1.getText().length() == 0;
        emptyFields = emptyFields || mBinding.enrollPassword2.getText().length() == 0;

        // Both flags hold true when their selections are complete, so the check below negates
        // them.
        boolean phoneNotSelected = validatePhoneNumberCodeAndType();

        boolean countryOrStateNotSelected = validateCountryAndStates();
        boolean acceptTermsNotChecked = !mBinding.enrollAcceptTerms.isChecked();

        // Submit is enabled only when all four conditions pass; any failure disables it again.
        if (emptyFields || acceptTermsNotChecked || !countryOrStateNotSelected || !phoneNotSelected) {
            mBinding.submit.setEnabled(false);

        } else {
            mBinding.submit.setEnabled(true);
        }
    }

    /**
     * Sorts phone types alphabetically but always puts Business last, and maps each type to its
     * first letter. Example: Mobile, Business, Home gives Home to H, Mobile to M and Business to
     * B, in that order.
     */
    private static Codes<String, String> toPhoneTypeCodes(String[] phoneTypes) {
        final SortedMap<String, String> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String first, String second) {
                if ("Business".equalsIgnoreCase(first)) {
                    return 1;
                }
                if ("Business".equalsIgnoreCase(second)) {
                    return -1;
                }
                return first.compareTo(second);
            }
        });
        // A null array yields an empty map.
        if (phoneTypes != null) {
            for (String phoneType : phoneTypes) {
                map.put(phoneType, phoneType.substring(0, 1));
            }
        }
        return new Codes<String, String>() {
            @Override
            public SortedMap<String, String> getMap() {
                return map;
            }
        };
    }

    /**
     * Nothing selected spinner adapter implementation.
     */
    private class NothingSelectedAdapter extends NothingSelectedSpinnerAdapter {

        /**
         * Hint text shown in both the closed spinner and its dropdown at position 0.
         */
        private final String mNothingSelected;

        private NothingSelectedAdapter(android.widget.SpinnerAdapter adapter, String nothingSelected) {
            super(adapter, -1, -1, AAdvantageEnrollActivity.this);
            mNothingSelected = nothingSelected;
        }

        @Override
        protected View getNothingSelectedView(View convertView, ViewGroup parent) {
            TextView textView;
            if (convertView == null) {
                textView = (TextView) AAdvantageEnrollActivity.this.getLayoutInflater()
                        .inflate(R.layout.spinner_autoresizetextview_slate, parent, false);
                // The hint color is set only when a view is first inflated; recycled views keep
                // the color they already have.
                textView.setTextColor(getResources().getColor(R.color.slate_hint_text));
            } else {
                textView = (TextView) convertView;
            }
            textView.setText(mNothingSelected);
            return textView;
        }

        @Override
        protected View getNothingSelectedDropdownView(View convertView, ViewGroup parent) {
            TextView textView;
            if (convertView == null) {
                textView = (TextView) AAdvantageEnrollActivity.this.getLayoutInflater()
                        .inflate(R.layout.simple_spinner_dropdown_item, parent, false);
                textView.setTextColor(getResources().getColor(R.color.slate_hint_text));
            } else {
                textView = (TextView) convertView;
            }
            textView.setText(mNothingSelected);
            return textView;

        }
    }

    /**
     * Revalidates the whole form on each text change; the before and after callbacks do nothing.
     */
    private class TextElementsOnChangeAdapter implements TextWatcher {
        private AAdvantageEnrollActivity context;

        TextElementsOnChangeAdapter(AAdvantageEnrollActivity context) {
            this.context = context;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            context.validateAndEnableSubmit();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Ends the flow after the account refresh, dismissing the progress dialog on success, failure
     * and login-required.
     */
    private class AADataRequestListener extends DefaultRequestListener<AAdvantageData> {
        private final ProgressDialog spinner;

        private AADataRequestListener(ProgressDialog spinner) {
            this.spinner = spinner;
        }

        @Override
        public void onAARequestSuccess(AAdvantageData response) {
            // Opens the card screen through an action string with an extra flagging that it
            // follows an enrollment, then closes this form.
            spinner.dismiss();
            Bundle extras = new Bundle();
            extras.putBoolean("com.aa.android.enrollment", true);
            EventsUtils.get().startActivity("com.aa.android.action.aadvantage_card", extras);
            finish();
        }

        @Override
        public void onAARequestFailure(AAError error) {
            spinner.dismiss();
            getDialogs().show(error);
        }

        /**
         * A login-required result is shown like any other error, and the form stays open.
         */
        @Override
        public void onAALoginRequired(AAError loginError) {
            spinner.dismiss();
            getDialogs().show(loginError);
        }
    }
}
