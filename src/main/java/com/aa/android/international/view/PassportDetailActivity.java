/*
 * Presents an editable form for one traveler's passport, resident card, temporary address and
 * emergency contact, bound through data binding to a PassportDetailViewModel that validates fields
 * by their generated binding property ids. Country, phone-code and state lists arrive as LiveData
 * and fill spinners whose selections write back into the traveler model, while focus-loss
 * listeners trigger validation and, for several fields, replace the text with a masked value once
 * it validates. Text watchers pair with those mask listeners: an edit to masked text unmasks the
 * field and keeps only the newly typed characters before storing the value in the model. The
 * onValidated and scrollTo callbacks render validation results and move the user to a field.
 * Continue submits through the view model and calls the reservation update, and passport scanning
 * is launched after camera and storage permissions, with its result replacing the traveler
 * context.
 */
package com.aa.android.international.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.international.BR;
import com.aa.android.international.R;
import com.aa.android.international.databinding.PassportDetailBinding;
import com.aa.android.international.model.PassportModel;
import com.aa.android.international.model.ResidentCardModel;
import com.aa.android.international.model.TravelerModel;
import com.aa.android.international.view.contract.ViewContract;
import com.aa.android.international.viewModel.PassportDetailViewModel;
import com.aa.android.model.AAError;
import com.aa.android.model.Codes;
import com.aa.android.model.appconfig.CountryCodes;
import com.aa.android.model.appconfig.CountryPhoneCodes;
import com.aa.android.model.appconfig.StateCodes;
import com.aa.android.model.enums.DatePickerType;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.UpdateResResponse;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.CanError;
import com.aa.android.util.EventsUtils;
import com.aa.android.util.IsValid2;
import com.aa.android.util.PermissionUtils;
import com.aa.android.util.PhoneNumberHelper;
import com.aa.android.util.ViewSwitcherCanError;
import com.aa.android.view.widget.AASpinnerAdapter;
import com.aa.android.view.widget.CodesSpinnerAdapter;
import com.aa.android.widget.AADatePickerDialog;
import com.aa.android.widget.AAModalDialogFragment;
import com.aa.android.widget.textview.AAEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Implements ViewContract so it can be handed to the view model through setViewModelBaseContract;
 * of that contract, only onValidated, scrollTo and the finish methods do anything here.
 */
public class PassportDetailActivity extends PassportAbstractActivity implements ViewContract<AmericanActivity> {

    private static final String TAG = PassportDetailActivity.class.getCanonicalName();

    /**
     * Put into the scan request bundle under the request-code key and matched in onActivityResult
     * to load the scanned traveler.
     */
    public static final int REQUEST_PASSPORT_SCAN = 900;
    private PassportDetailBinding binding;
    private PassportDetailViewModel viewModel;
    
    /**
     * Edit markers keyed by field, written by focus listeners, watchers and validateChange; a key
     * written again keeps a single value however many edits happen.
     */
    private Map<String, Object> contextDataGlobal = new HashMap<>();
    /**
     * The activity itself, passed as the context to trackState and trackAction.
     */
    private Context mContext = this;

    /**
     * Country spinners use one formatter for list rows and another for the selected item.
     */
    final AASpinnerAdapter.ItemFormatter countryItemFormatter = new CodesSpinnerAdapter.CountryCodeFormatter();
    final AASpinnerAdapter.ItemFormatter countrySelectedFormatter = new CodesSpinnerAdapter.DefaultItemFormatter();
    /**
     * Stays null until country codes arrive, because this formatter is built from the CountryCodes
     * set to show country names beside phone codes.
     */
    AASpinnerAdapter.ItemFormatter phoneCountryCodeItemFormatter = null;
    final AASpinnerAdapter.ItemFormatter phoneCountryCodeSelectedFormatter = new CodesSpinnerAdapter.CountryPhoneCodeFormatter();
    final AASpinnerAdapter.ItemFormatter stateCodeFormatter = new CodesSpinnerAdapter.DefaultItemFormatter();
    /**
     * The watchers are created with the activity, but the mask listeners they read in
     * beforeTextChanged stay null until onCreate builds them, so no text change may reach a
     * watcher before its mask listener is assigned.
     */
    final PassportNumberTextWatcher passportNumberTextWatcher = new PassportNumberTextWatcher();
    OnBlurValidateMask passportNumberOnBlurValidateMask = null;
    final ResidentCardNumberTextWatcher residentCardNumberTextWatcher = new ResidentCardNumberTextWatcher();
    OnBlurValidateMask residentCardNumberOnBlurValidateMask = null;
    final EmergencyContactNameTextWatcher emergencyContactNameTextWatcher = new EmergencyContactNameTextWatcher();
    OnBlurValidateMask emergencyContactNameOnBlurValidateMask = null;
    final EmergencyContactPhoneTextWatcher emergencyContactPhoneNumberTextWatcher = new EmergencyContactPhoneTextWatcher();
    OnBlurValidateMask emergencyContactPhoneNumberOnBlurValidateMask = null;
    /**
     * Copies of generated binding ids, set in onCreate, that validateChange compares against; they
     * hold 0 until onCreate assigns them.
     */
    private int firstNameId;
    private int middleNameId;
    private int lastNameId;
    private int expirationDateId;

    final ZipCodeFormattingTextWatcher zipCodeFormattingTextWatcher =  new ZipCodeFormattingTextWatcher();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and its root is then made the content view.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.passport_detail, null, false);
        setContentView(binding.getRoot());
        viewModel = ViewModelProviders.of(this)
                .get(PassportDetailViewModel.class);
        binding.setViewModel(viewModel);
        setViewModelBaseContract(viewModel);
        // initView must run before setTraveler, because the traveler context read on the next line
        // comes from the view model after it has processed the intent extras.
        viewModel.initView(this, getIntent().getExtras());
        binding.setTraveler(viewModel.getTravelerContext());
        // Each delivery of country codes refills the passport nationality, country of residence
        // and resident nationality spinners with the same set.
        viewModel.getCountryCodesLiveData().observe(this, new Observer<CountryCodes>() {
            @Override
            public void onChanged(@Nullable CountryCodes countryCodes) {
                DebugLog.d(TAG, "getCountryCodesLiveData().observe ==> onChanged");
                setPassportNationality(countryCodes);
                setCountryResidence(countryCodes);
                setResidentNationality(countryCodes);
                // The phone-code spinner is only populated after country codes arrive: its item
                // formatter needs the country set, so the phone-code observer is registered inside
                // this callback.
                phoneCountryCodeItemFormatter = new CodesSpinnerAdapter.CountryNamePhoneCodeFormatter(countryCodes);
                viewModel.getPhoneCountryCodesLiveData()
                        .observe(PassportDetailActivity.this, new Observer<CountryPhoneCodes>() {
                            @Override
                            public void onChanged(@Nullable CountryPhoneCodes phoneCountryCodes) {
                                setPhoneCountryCodes((phoneCountryCodes), phoneCountryCodeItemFormatter);
                            }
                        });
            }
        });
        // State codes fill only the state spinner of the temporary address.
        viewModel.getUsStateCodesLiveData().observe(this, new Observer<StateCodes>() {
            @Override
            public void onChanged(@Nullable StateCodes stateCodes) {
                DebugLog.d(TAG, "getUsStateCodesLiveData().observe ==> onChanged");
                setUsStateCodes(stateCodes);
            }
        });

        // wire up field listeners
        binding.passportFirstNameEdit.setOnFocusChangeListener(new OnBlurListenerValidate(BR.passportFirstName));
        // Stored so validateChange can recognise this field's id.
        firstNameId = BR.passportFirstName;
        binding.passportMiddleNameEdit.setOnFocusChangeListener(new OnBlurListenerValidate(BR.passportMiddleName));
        middleNameId = BR.passportMiddleName;
        binding.passportLastNameEdit.setOnFocusChangeListener(new OnBlurListenerValidate(BR.passportLastName));
        lastNameId = BR.passportLastName;
        // This watcher is attached before passportNumberOnBlurValidateMask exists, which is safe
        // only because nothing changes the field's text until the mask listener is assigned just
        // below.
        binding.passportNumberEdit.addTextChangedListener(passportNumberTextWatcher);

        // On blur this validates the passport number and, when valid, swaps the visible text for
        // the masked form; the callable reads the traveler through the binding on each call, so it
        // masks the current value rather than the one present at setup.
        passportNumberOnBlurValidateMask = new OnBlurValidateMask(
            BR.passportDocumentNumber,
            passportNumberTextWatcher,
            binding.passportNumberEdit,
            new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return binding.getTraveler().getPassport().getPassportDocumentNumberMasked();
                }
            }
        );

        binding.passportNumberEdit.setOnFocusChangeListener(passportNumberOnBlurValidateMask);
        binding.passportExpireDateSelect.setOnFocusChangeListener(
                new OnBlurListenerValidate(BR.passportExpirationDateFormatted)
        );
        expirationDateId = BR.passportExpirationDateFormatted;
        binding.addressEdit.setOnFocusChangeListener(new OnBlurListenerValidate(BR.addressLine1));
        binding.cityEdit.setOnFocusChangeListener(new OnBlurListenerValidate(BR.city));
        // The zip field is reformatted on each text change by its watcher and validated only when
        // focus leaves.
        binding.zipcodeEdit.addTextChangedListener(zipCodeFormattingTextWatcher);
        binding.zipcodeEdit.setOnFocusChangeListener(new OnBlurListenerValidate(BR.zipCode));
        binding.residentFirstNameEdit.setOnFocusChangeListener(new OnBlurListenerValidate(BR.residentFirstName));
        binding.residentMiddleNameEdit.setOnFocusChangeListener(new OnBlurListenerValidate(BR.residentMiddleName));
        binding.residentLastNameEdit.setOnFocusChangeListener(new OnBlurListenerValidate(BR.residentLastName));
        binding.residentCardNumEdit.addTextChangedListener(residentCardNumberTextWatcher);
        // Tags the view under the textwatcherAdded key with true, marking that a watcher has been
        // attached to it.
        binding.residentCardNumEdit.setTag(R.string.textwatcherAdded, true);
        // Resident card numbers follow the same validate-then-mask pattern as the passport number.
        residentCardNumberOnBlurValidateMask = new OnBlurValidateMask(
            BR.residentDocumentNumber,
            residentCardNumberTextWatcher,
            binding.residentCardNumEdit,
            new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return binding
                        .getTraveler()
                        .getResidentCard()
                        .getResidentDocumentNumberMasked();
                }
            }
        );
        binding.residentCardNumEdit.setOnFocusChangeListener(residentCardNumberOnBlurValidateMask);
        // The name mask listener is built before its watcher is attached, so the watcher never
        // runs with a null mask listener.
        emergencyContactNameOnBlurValidateMask = new OnBlurValidateMask(
            BR.emergencyContactName,
            emergencyContactNameTextWatcher,
            binding.contactNameEdit,
            new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return binding
                        .getTraveler()
                        .getEmergencyContact()
                        .getEmergencyContactNameMasked();
                }
            }
        );
        binding.contactNameEdit.setOnFocusChangeListener(emergencyContactNameOnBlurValidateMask);
        binding.contactNameEdit.addTextChangedListener(emergencyContactNameTextWatcher);
        binding.contactCountryCodeSelect.setOnFocusChangeListener(
                new OnBlurListenerValidate(BR.emergencyContactCountryCode)
        );
        // The phone number mask listener is created before its watcher is attached to the field.
        emergencyContactPhoneNumberOnBlurValidateMask = new OnBlurValidateMask(
                BR.emergencyContactPhoneNumber, emergencyContactPhoneNumberTextWatcher,
                binding.contactPhoneNumberEdit,
                new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return binding
                                .getTraveler()
                                .getEmergencyContact()
                                .getEmergencyContactPhoneNumberMasked();
                    }
                }
        );
        binding.contactPhoneNumberEdit.addTextChangedListener(emergencyContactPhoneNumberTextWatcher);
        // Seeds the watcher with the contact's stored country code so typing before any spinner
        // selection is still formatted for that country; later selections update it from the
        // spinner listener.
        emergencyContactPhoneNumberTextWatcher
                .setCountryCode(binding.getTraveler().getEmergencyContact().getEmergencyContactCountryCode());
        binding.contactPhoneNumberEdit.setOnFocusChangeListener(emergencyContactPhoneNumberOnBlurValidateMask);
        // Both cancel and date-set revalidate, so closing the picker without choosing still shows
        // an error for a missing expiration date.
        binding.passportExpireDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AADatePickerDialog.OnDateSetListener dateSetListener =
                        new AADatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        viewModel.validate(BR.passportExpirationDateFormatted);
                    }

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's year, month and day are turned into a Date by
                        // AADatePickerDialog.toDate and wrapped in a Joda DateTime before being
                        // stored.
                        binding.getTraveler().getPassport().setPassportExpirationDate(new DateTime(AADatePickerDialog.toDate(year, monthOfYear, dayOfMonth)));
                        viewModel.validate(BR.passportExpirationDateFormatted);
                    }
                };
                showDatePickerDialog(dateSetListener,
                        DatePickerType.PASSPORT_EXPIRY,
                        binding.getTraveler().getPassport().getPassportExpirationDate());
            }
        });
        // Gaining focus opens the same picker as a click, so moving focus here (for example
        // through scrollTo) brings up the dialog; it also records the expiration-date edit marker.
        binding.passportExpireDateSelect.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    contextDataGlobal.put("ci_expiration_date", "passport_expiration_date_edited");
                    AADatePickerDialog.OnDateSetListener dateSetListener =
                            new AADatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            viewModel.validate(BR.passportExpirationDateFormatted);
                        }

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            binding.getTraveler().getPassport()
                                    .setPassportExpirationDate(new DateTime(AADatePickerDialog.toDate(year, monthOfYear, dayOfMonth)));
                            viewModel.validate(BR.passportExpirationDateFormatted);
                        }
                    };
                    showDatePickerDialog(dateSetListener,
                            DatePickerType.PASSPORT_EXPIRY,
                            binding.getTraveler().getPassport().getPassportExpirationDate());
                }
            }
        });

        // The resident card expiry uses the DEFAULT picker type, unlike the passport's
        // PASSPORT_EXPIRY, and revalidates its own property on cancel or set.
        binding.residentCardExpireDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AADatePickerDialog.OnDateSetListener dateSetListener = new AADatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        viewModel.validate(BR.residentExpireDateFormatted);
                    }

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        binding.getTraveler().getResidentCard().setResidentExpireDate(
                                new DateTime(AADatePickerDialog.toDate(year, monthOfYear, dayOfMonth)));
                        viewModel.validate(BR.residentExpireDateFormatted);
                    }
                };
                showDatePickerDialog(dateSetListener, DatePickerType.DEFAULT,
                        binding.getTraveler().getResidentCard().getResidentExpireDate());
            }
        });
        // As with the passport date, focus gain opens the picker so keyboard or programmatic focus
        // behaves like a tap.
        binding.residentCardExpireDateSelect.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    AADatePickerDialog.OnDateSetListener dateSetListener =
                            new AADatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            viewModel.validate(BR.residentExpireDateFormatted);
                        }

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            binding.getTraveler().getResidentCard().setResidentExpireDate(
                                    new DateTime(AADatePickerDialog.toDate(year, monthOfYear, dayOfMonth)));
                            viewModel.validate(BR.residentExpireDateFormatted);
                        }
                    };
                    showDatePickerDialog(dateSetListener, DatePickerType.DEFAULT,
                            binding.getTraveler().getResidentCard().getResidentExpireDate());
                }
            }
        });
        binding.scanYourPassport.setVisibility(View.VISIBLE);
        // Tracks the passenger-validation state only for a traveler whose passport already has a
        // number that did not come from passportSwiped data.
        if (travelerHasExistingPassportData()) {
            Map<String,Object> map = new HashMap<>();
            map.put("amr.passport_reservation", String.valueOf(true));
            viewModel.trackState(mContext, "CI:Validate Passenger", map);
        }
    }

    /**
     * The double-check popup is considered before viewResuming is called, on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showScannedPopupIfNeeded();
        viewModel.viewResuming();
    }

    /**
     * For request code 792, RESULT_OK returns the traveler from the result extras as a success,
     * and result 906 is passed straight back with no data; a successful scan replaces the traveler
     * context; anything else goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 792) {
            if (resultCode == RESULT_OK) {
                succeedAndFinish((TravelerModel) data.getExtras().getParcelable(TravelerModel.getExtraKey()));
            } else if (resultCode == 906) {
                finishActivity(resultCode, null);
            }
        } else if (requestCode == REQUEST_PASSPORT_SCAN && resultCode == RESULT_OK) {
            // After a scan the traveler is replaced in the view model and rebound; masking of the
            // passport number is turned off so the scanned number stays visible, and notifyChange
            // refreshes every bound field at once.
            viewModel.setScannedTravelerContext((TravelerModel) data.getExtras().getParcelable(TravelerModel.getExtraKey()));
            binding.setViewModel(viewModel);
            binding.setTraveler(viewModel.getTravelerContext());
            viewModel.setShouldMaskPassportNumber(false);
            binding.notifyChange();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Wraps the traveler under the TravelerModel extra key and returns RESULT_OK; finishActivity
     * adds the double-check flag to the same intent.
     */
    public void succeedAndFinish(TravelerModel traveler) {
        Intent data = new Intent();
        data.putExtra(TravelerModel.getExtraKey(), traveler);
        finishActivity(RESULT_OK, data);
    }

    /**
     * setResult is called twice: first with only the code, then inside finishActivity with the
     * intent, and the later call is the one the caller receives.
     */
    private void finishWithResult(int result) {
        Intent data = new Intent();
        data.putExtra(TravelerModel.getExtraKey(), viewModel.getTravelerContext());
        setResult(result);
        finishActivity(result, data);
    }

    /**
     * updateReservation runs only when submit returns true, so a failed submit leaves the user on
     * the form.
     */
    public void onContinue(View view) {
        if (viewModel.submit()) {
            updateReservation();
        }
    }

    /**
     * Scanning needs both camera and external-storage write permission; if either is missing the
     * permission request path runs instead.
     */
    public void onScanPassport(View view) {
        if (PermissionUtils.hasAllRequiredPermissions(this, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showScanPassportActivity();
        } else {
            requestPermissionsForScanPassportActivity();
        }
    }

    /**
     * Builds a list of only the missing permissions, so a user who already granted one is asked
     * for the other alone; a missing camera permission is also tracked as an action.
     */
    private void requestPermissionsForScanPassportActivity() {
        List<String> permissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(PassportDetailActivity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
            AAnalytics.trackAction(this, "Camera Permission", null);
        }

        if (ActivityCompat.checkSelfPermission(PassportDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissions.size() > 0) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 255);
            viewModel.trackState(this, "Camera permission OK", null);
        }
    }

    /**
     * showScanPassportActivity runs only when areAllPermissionsGranted returns true for the
     * answered permissions; any other outcome is tracked as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PermissionUtils.areAllPermissionsGranted(PassportDetailActivity.this, permissions, grantResults, true)) showScanPassportActivity();
        else viewModel.trackState(this, "Camera permission denied", null);
    }

    /**
     * The scan screen is started by action name through EventsUtils with the request code, flight
     * data, all travelers and the current traveler, so it has the full reservation context.
     */
    private void showScanPassportActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("com.aa.android.request_code", REQUEST_PASSPORT_SCAN);
        bundle.putParcelable(FlightData.getExtraKey(), viewModel.getFlightData());
        bundle.putParcelableArrayList(TravelerModel.getExtrasKey(), viewModel.getTravelerModels());
        bundle.putParcelable(TravelerModel.getExtraKey(), viewModel.getTravelerContext());
        EventsUtils.get().startActivity("com.aa.android.action.passport_scan", bundle);
    }

    /**
     * Shows a progress dialog, records the residence country and passport issuing country (null
     * when there is no passport) plus a manual-change flag when a scanned passport was edited,
     * then sends the update.
     */
    private void updateReservation() {
        getDialogs().showProgressDialog(this, getString(R.string.validating_passport));
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("amr.country", binding.getTraveler().getCountryOfResidenceCountryCode());
        contextData.put("amr.nationality",
                binding.getTraveler().getPassport() == null ? null
                : binding.getTraveler().getPassport().getPassportIssuingCountryCode());
        if (viewModel.isScannedPassportEdited()) {
            contextData.put("amr.passport_manual_change", 1);
        }

        viewModel.trackAction(mContext, "ci_validate_passenger_confirm", contextData);

        // Both callbacks dismiss the progress dialog first, so it is closed on every outcome.
        viewModel.updateInternationalDetails(new RxRequestListener<UpdateResResponse>() {
            @Override
            public void onError(Throwable t) {
                getDialogs().dismissProgressDialog(PassportDetailActivity.this);
                // Any throwable is wrapped into an AAError whose title and message fill a
                // single-button modal; the user stays on the form.
                AAError error = AAErrorException.wrap(t).getAAError();
                new AAModalDialogFragment.Builder(PassportDetailActivity.this)
                        .withTitle(error.getTitle())
                        .withMessage(error.getMessage())
                        .addButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show(getSupportFragmentManager(), "com.aa.android.fragment.modal_dialog");
            }

            @Override
            public void onSuccess(final UpdateResResponse response) {
                getDialogs().dismissProgressDialog(PassportDetailActivity.this);
                // A successful update finishes with the current traveler context; a failed update
                // with messages shows them combined into one title and message; a failed update
                // without messages closes the progress dialog and shows nothing.
                if (response.getFields().isUpdateResSuccess()) {
                    succeedAndFinish(viewModel.getTravelerContext());
                } else if (!response.getFields().getMessages().isEmpty()) {
                    Pair<String, String> errorPair = AAMessage.toSingleTitleAndMessage(response.getFields());
                    new AAModalDialogFragment.Builder(PassportDetailActivity.this)
                            .withTitle(errorPair.first)
                            .withMessage(errorPair.second)
                            .addButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Only when the reservation is reported locked does dismissing
                                    // the message also finish the screen, with result 906.
                                    if (response.getFields().isReservationLocked()) {
                                        finishWithResult(906);
                                    }
                                }
                            }).show(getSupportFragmentManager(), "com.aa.android.fragment.modal_dialog");
                }
            }
        });
    }

    /**
     * Finishes without setting any result.
     */
    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void finishActivity(int resultCode, Intent data) {
        // A null intent is replaced so the double-check flag is attached to every result this
        // method sets.
        if (data == null) {
            data = new Intent();
        }
        data.putExtra("com.aa.android.extra.double_check_passport_info", viewModel.doubleCheckInfoPopupViewed());
        setResult(resultCode, data);
        finish();
    }

    /**
     * Maps each validated property id to the views that show its state; spinner and date fields
     * get their label plus a ViewSwitcherCanError pairing the normal and error dividers, which
     * pass 0 as the label style.
     */
    @Override
    public void onValidated(int propertyId, IsValid2 isValid) {
        if (propertyId == BR.passportFirstName) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.passportFirstNameLabel, binding.passportFirstNameError);
        } else if (propertyId == BR.passportMiddleName) {
            // The passport middle name label is restored with the plain style, while every other
            // branch restores the required style.
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView, binding.passportMiddleNameLabel, binding.passportMiddleNameError);
        } else if (propertyId == BR.passportLastName) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.passportLastNameLabel, binding.passportLastNameError);
        } else if (propertyId == BR.passportDocumentNumber) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.passportNumberLabel, binding.passportNumberError);
        } else if (propertyId == BR.passportExpirationDateFormatted) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.passportExpireDateLabel);
            setErrorsIfAny(isValid, 0, new ViewSwitcherCanError(binding.passportExpireDateSelectDivider, binding.passportExpireDateSelectDividerError));
        } else if (propertyId == BR.passportIssuingCountryCode) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.passportNationalityLabel);
            setErrorsIfAny(isValid, 0, new ViewSwitcherCanError(binding.passportNationalitySelectDivider, binding.passportNationalitySelectDividerError));
        } else if (propertyId == BR.countryOfResidenceCountryCode) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.countryResidenceLabel);
            setErrorsIfAny(isValid, 0, new ViewSwitcherCanError(binding.countryResidenceSelectDivider, binding.countryResidenceSelectError));
        }  else if (propertyId == BR.residentDocumentNumber) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.residentCardNumLabel, binding.residentCardNumError);
        }  else if (propertyId == BR.residentIssuingCountryCode) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.residentNationalityLabel);
            setErrorsIfAny(isValid, 0, new ViewSwitcherCanError(binding.residentNationalitySelectDivider, binding.residentNationalitySelectDividerError));
        }  else if (propertyId == BR.residentExpireDateFormatted) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.residentCardExpireDateLabel);
            setErrorsIfAny(isValid, 0, new ViewSwitcherCanError(binding.residentCardExpireDateSelectDivider, binding.residentCardExpireDateSelectDividerError));
        }  else if (propertyId == BR.residentFirstName) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.residentFirstNameLabel, binding.residentFirstNameError);
        } else if (propertyId == BR.residentMiddleName) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.residentMiddleNameLabel, binding.residentMiddleNameError);
        } else if (propertyId == BR.residentLastName) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.residentLastNameLabel, binding.residentLastNameError);
        } else if (propertyId == BR.addressLine1) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.addressLabel, binding.addressError);
        } else if (propertyId == BR.city) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.cityLabel, binding.cityError);
        } else if (propertyId == BR.province) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.stateLabel);
            setErrorsIfAny(isValid, 0, new ViewSwitcherCanError(binding.stateSelectDivider, binding.stateSelectDividerError));
        } else if (propertyId == BR.zipCode) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.zipcodeLabel, binding.zipcodeError);
        } else if (propertyId == BR.emergencyContactName) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.contactNameLabel, binding.contactNameError);
        } else if (propertyId == BR.emergencyContactCountryCode) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.contactCountryCodeLabel);
            setErrorsIfAny(isValid, 0, new ViewSwitcherCanError(binding.contactCountryCodeSelectDiv, binding.contactCountryCodeSelectError));
        } else if (propertyId == BR.emergencyContactPhoneNumber) {
            setErrorsIfAny(isValid, R.style.PassportDetail_TextView_Required, binding.contactPhoneNumberLabel, binding.contactPhoneNumberError);
        }
    }

    /**
     * Chooses a label to scroll to and a view to focus; the country-residence info id scrolls to
     * the card without focusing anything, and ids with no branch, such as the emergency contact
     * and resident middle name fields, leave both null so nothing happens.
     */
    @Override
    public void scrollTo(int propertyId) {
        View scrollTo = null;
        View focusTo = null;
        if (propertyId == BR.passportFirstName) {
            scrollTo = binding.passportFirstNameLabel;
            focusTo = binding.passportFirstNameEdit;
        } else if (propertyId == BR.passportMiddleName) {
            scrollTo = binding.passportMiddleNameLabel;
            focusTo = binding.passportMiddleNameEdit;
        } else if (propertyId == BR.passportLastName) {
            scrollTo = binding.passportLastNameLabel;
            focusTo = binding.passportLastNameEdit;
        } else if (propertyId == BR.passportDocumentNumber) {
            scrollTo = binding.passportNumberLabel;
            focusTo = binding.passportNumberEdit;
        } else if (propertyId == BR.passportExpirationDateFormatted) {
            scrollTo = binding.passportExpireDateLabel;
            focusTo = binding.passportExpireDateEdit;
        } else if (propertyId == BR.passportIssuingCountryCode) {
            scrollTo = binding.passportNationalityLabel;
            focusTo = binding.passportNationalityLabel;
        } else if (propertyId == BR.isCountryResidenceFieldInfoVisible) {
            scrollTo = binding.countryOfResidenceCardview;
        }  else if (propertyId == BR.residentFirstName) {
            scrollTo = binding.residentFirstNameLabel;
            focusTo = binding.residentFirstNameEdit;
        }  else if (propertyId == BR.residentLastName) {
            scrollTo = binding.residentLastNameLabel;
            focusTo = binding.residentLastNameEdit;
        }  else if (propertyId == BR.residentExpireDateFormatted) {
            scrollTo = binding.residentCardExpireDateLabel;
            focusTo = binding.residentCardExpireDateEdit;
        }  else if (propertyId == BR.residentIssuingCountryCode) {
            scrollTo = binding.residentNationalityLabel;
            focusTo = binding.residentNationalitySelect;
        }  else if (propertyId == BR.countryOfResidenceCountryCode) {
            scrollTo = binding.countryResidenceLabel;
            focusTo = binding.countryResidenceSelect;
        }  else if (propertyId == BR.addressLine1) {
            scrollTo = binding.addressLabel;
            focusTo = binding.addressEdit;
        } else if (propertyId == BR.city) {
            scrollTo = binding.cityLabel;
            focusTo = binding.cityEdit;
        } else if (propertyId == BR.province) {
            scrollTo = binding.stateLabel;
            focusTo = binding.stateSelectDivider;
        } else if (propertyId == BR.zipCode) {
            scrollTo = binding.zipcodeLabel;
            focusTo = binding.zipcodeEdit;
        }
        if (scrollTo != null) {
            final View scrollToViewFinal = scrollTo;
            final View focusToViewFinal = focusTo;
            // Posting the scroll lets pending layout finish before positions are measured.
            binding.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollView.smoothScrollTo(0, getRelativeTop(scrollToViewFinal, binding.scrollView));
                }
            });

            if (focusTo != null) {
                // Focus is requested 200 ms later so it follows the scroll; for the expiration
                // date fields, that focus also opens the date picker.
                focusTo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        focusToViewFinal.requestFocus();
                    }
                }, 200);
            }
        }
    }

    /**
     * These ViewContract callbacks need no action on this screen.
     */
    @Override
    public void show() {
        // no-op
    }

    @Override
    public void back() {
        // no-op
    }

    @Override
    public void hide() {
        // no-op
    }

    @Override
    public void refresh() {
        // no-op
    }
    
    /**
     * Selects the traveler's current issuing country by giving the adapter an entry whose value is
     * that code and whose key is null.
     */
    private void setPassportNationality(CountryCodes set) {
        final CodesSpinnerAdapter adapter = setAdapter(binding.passportNationalitySelect, set,
                countryItemFormatter, countrySelectedFormatter, R.string.select_passport_nationality);
        binding.passportNationalitySelect.setSelection(adapter.getPosition(new Map.Entry<String, String>() {
            @Override
            public String getValue() {
                return binding.getTraveler().getPassport().getPassportIssuingCountryCode();
            }

            @Override
            public String getKey() {
                return null;
            }

            @Override
            public String setValue(String value) {
                return null;
            }
        }));
        // A selection writes the code only if it differs, ignoring case, from the stored code,
        // with an empty stored code treated as null; a non-US choice also fills the resident card
        // issuing country when that is still empty, so picking CA with no resident country stores
        // CA there too, while picking US copies nothing.
        binding.passportNationalitySelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Map.Entry<String, String> code = (Map.Entry<String, String>) adapter.getItem(position);
                String countryCode = code == null ? null : code.getValue();
                if (!Objects.equalIgnoreCase(countryCode, Objects.emptyToNull(binding.getTraveler().getPassport().getPassportIssuingCountryCode()))) {
                    binding.getTraveler().getPassport().setPassportIssuingCountryCode(countryCode);
                }
                if (countryCode != null) {
                    if (!countryCode.equals("US") && Objects.isNullOrEmpty(binding.getTraveler().getResidentCard().getResidentIssuingCountryCode())) {
                         binding.getTraveler().getResidentCard().setResidentIssuingCountryCode(countryCode);
                    }
                    viewModel.validate(BR.passportIssuingCountryCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The spinner starts at the traveler's stored country of residence.
     */
    private void setCountryResidence(CountryCodes set) {
        final CodesSpinnerAdapter adapter = setAdapter(binding.countryResidenceSelect, set,
                countryItemFormatter, countrySelectedFormatter, R.string.select_country_region);
        binding.countryResidenceSelect.setSelection(adapter.getPosition(new Map.Entry<String, String>() {
            @Override
            public String getValue() {
                return binding.getTraveler().getCountryOfResidenceCountryCode();
            }

            @Override
            public String getKey() {
                return null;
            }

            @Override
            public String setValue(String value) {
                return null;
            }
        }));
        // Nothing happens when the selected code equals the stored one; otherwise the code is
        // stored, validated when non-null, and the resident section is refreshed for a passport
        // that passportSwiped reports true.
        binding.countryResidenceSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Map.Entry<String, String> code = (Map.Entry<String, String>) adapter.getItem(position);
                String countryCode = code == null ? null : code.getValue();
                if (!Objects.equalIgnoreCase(countryCode, Objects.emptyToNull(binding.getTraveler().getCountryOfResidenceCountryCode()))) {
                    binding.getTraveler().setCountryOfResidenceCountryCode(countryCode);
                    if (countryCode != null) {
                        viewModel.validate(BR.countryOfResidenceCountryCode);
                    }
                    if (binding.getTraveler().getPassport().passportSwiped()) {
                        viewModel.refreshResidentSection();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The spinner starts at the resident card's stored issuing country.
     */
    private void setResidentNationality(CountryCodes set) {
        final CodesSpinnerAdapter adapter = setAdapter(binding.residentNationalitySelect, set,
                countryItemFormatter, countrySelectedFormatter, R.string.select_country_region);
        binding.residentNationalitySelect.setSelection(adapter.getPosition(new Map.Entry<String, String>() {
            @Override
            public String getValue() {
                return binding.getTraveler().getResidentCard().getResidentIssuingCountryCode();
            }

            @Override
            public String getKey() {
                return null;
            }

            @Override
            public String setValue(String value) {
                return null;
            }
        }));
        // Unlike the passport spinner, this one writes every selection, including a null code, and
        // validates only non-null codes.
        binding.residentNationalitySelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Map.Entry<String, String> code = (Map.Entry<String, String>) adapter.getItem(position);
                String countryCode = code == null ? null : code.getValue();
                binding.getTraveler().getResidentCard().setResidentIssuingCountryCode(countryCode);
                if (countryCode != null) {
                    viewModel.validate(BR.residentIssuingCountryCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The -1 prompt means the phone-code spinner is built without a prompt row; the item formatter
     * is the one built from the country codes.
     */
    private void setPhoneCountryCodes(CountryPhoneCodes set, AASpinnerAdapter.ItemFormatter formatter) {
        final CodesSpinnerAdapter adapter = setAdapter(binding.contactCountryCodeSelect, set,
                formatter, phoneCountryCodeSelectedFormatter, -1);
        binding.contactCountryCodeSelect.setSelection(adapter.getPosition(new Map.Entry<String, String>() {
            @Override
            public String getValue() {
                return binding.getTraveler().getEmergencyContact().getEmergencyContactCountryCode();
            }

            @Override
            public String getKey() {
                return null;
            }

            @Override
            public String setValue(String value) {
                return null;
            }
        }));
        // A selection stores the contact's country code and hands it to the phone watcher so the
        // next digits typed are formatted for that country; no validation runs here.
        binding.contactCountryCodeSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Map.Entry<String, String> code = (Map.Entry<String, String>) adapter.getItem(position);
                String countryCode = code == null ? null : code.getValue();
                binding.getTraveler().getEmergencyContact().setEmergencyContactCountryCode(countryCode);
                emergencyContactPhoneNumberTextWatcher.setCountryCode(countryCode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The state spinner uses the same formatter for rows and the selected item and starts at the
     * temporary address's stored province.
     */
    private void setUsStateCodes(StateCodes set) {
        final CodesSpinnerAdapter adapter = setAdapter(binding.stateSelect, set,
                stateCodeFormatter, stateCodeFormatter, R.string.select_state);
        binding.stateSelect.setSelection(adapter.getPosition(new Map.Entry<String, String>() {
            @Override
            public String getValue() {
                return binding.getTraveler().getTemporaryAddress().getProvince();
            }

            @Override
            public String getKey() {
                return null;
            }

            @Override
            public String setValue(String value) {
                return null;
            }
        }));
        // Every selection is written into the province, and only a non-null one is validated.
        binding.stateSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Map.Entry<String, String> code = (Map.Entry<String, String>) adapter.getItem(position);
                String province = code == null ? null : code.getValue();
                binding.getTraveler().getTemporaryAddress().setProvince(province);
                if (province != null) {
                    viewModel.validate(BR.province);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    
    /**
     * The first call creates the adapter, with a prompt unless prompt is -1; later calls reuse the
     * attached adapter and only replace its data, so the selection listeners that captured the
     * adapter still refer to the spinner's current one.
     */
    private CodesSpinnerAdapter setAdapter(Spinner spinner, Codes<String,String> set, AASpinnerAdapter.ItemFormatter itemFormatter, AASpinnerAdapter.ItemFormatter selectedFormatter, @StringRes int prompt) {
        CodesSpinnerAdapter adapter;
        if (spinner.getAdapter() == null) {
            if (prompt == -1) {
                adapter = new CodesSpinnerAdapter(this, set, itemFormatter, selectedFormatter);
            }
            else {
                adapter = new CodesSpinnerAdapter(this, set, itemFormatter, selectedFormatter, prompt);
            }
            spinner.setAdapter(adapter);
        } else {
            adapter = (CodesSpinnerAdapter) spinner.getAdapter();
            adapter.setData(set);
        }
        return adapter;
    }
    
    /**
     *
     * @return the top of the child relative to the given root, summed over the parents in between.
     */
    private int getRelativeTop(View myView, View root) {
        // Adds the view's own top to the top of each ancestor up to, but not including, root; a
        // view at 20 inside a layout at 300 inside the scroll view gives 320. If root is not an
        // ancestor, the sum runs up to the top of the hierarchy.
        if (myView.equals(root))
            return 0;
        
        ViewParent parent = myView.getParent();
        int top = myView.getTop();
        while (parent != null && !parent.equals(root)) {
            if (parent instanceof View) {
                top += ((View) parent).getTop();
            }
            parent = parent.getParent();
        }
        return top;
    }

    /**
     * Convenience method for updating main UI elements (labels, errors, and dividers) with errors.
     */
    private void setErrorsIfAny(IsValid2 isValid, @StyleRes int labelStyleId, CanError... views) {
        // A popup error shows one dialog per call even when several views are passed, and those
        // views are cleared because the message is carried by the dialog; an inline error puts the
        // message on every view; a valid result clears each view with the given label style.
        boolean showPopup = true;
        for (CanError view : views) {
            if (isValid.isValid()) {
                view.clearError(labelStyleId);
            } else if (isValid.isPopupError()) {
                if (showPopup) {
                    getDialogs().show(isValid.getTitle(), isValid.getMessage(), null);
                    showPopup = false;
                }
                view.clearError(labelStyleId);
            } else {
                view.setError(isValid.getMessage());
            }
        }
    }

    /**
     * The flag is kept in the view model, so the popup for swiped passport data appears once
     * rather than on every resume, and the same flag is returned to the caller in finishActivity.
     */
    private void showScannedPopupIfNeeded() {
        if (binding.getTraveler().getPassport().passportSwiped()
                && !viewModel.doubleCheckInfoPopupViewed()
               ) {
            getDialogs().show(MwsIconType.ALERT,
                    "Does everything look correct?",
                    "Please double check your information to make sure we got it right.",
                    null);
            viewModel.setDoubleCheckInfoPopupViewed(true);
        }
    }

    /**
     * Validates its property when focus leaves and keeps the result for subclasses; lastIsValid2
     * is null until the first blur.
     */
    private class OnBlurListenerValidate implements View.OnFocusChangeListener {
        private IsValid2 lastIsValid2;
        private int propertyId = 0;

        public OnBlurListenerValidate(int propertyId) {
            this.propertyId = propertyId;
        }

        @Override
        public void onFocusChange(View view, boolean b) {
            if (!b) {
                lastIsValid2 = viewModel.validate(propertyId);
            }
        }

        protected IsValid2 getLastIsValid2() {
            return lastIsValid2;
        }
    }

    /**
     * Adds masking to blur validation: a valid value is replaced by the masked text from
     * getValueMasked, and the paired watcher reads isMasked to tell a masked display from real
     * input.
     */
    private class OnBlurValidateMask extends OnBlurListenerValidate {
        private AAEditText edit;
        private TextWatcher textWatcher;
        private boolean isMasked = false;
        private Callable<String> getValueMasked;

        private OnBlurValidateMask(
            final int propertyId,
            TextWatcher textWatcher, AAEditText edit,
            Callable<String> getValueMasked
        ) {
            super(propertyId);
            this.textWatcher = textWatcher;
            this.edit = edit;
            this.getValueMasked = getValueMasked;

            // isMasked starts true only when the masked getter returns a non-empty string; if the
            // getter throws, or returns null so that isEmpty throws, the field starts unmasked.
            try {
                validateChange(propertyId);
                this.isMasked = !this.getValueMasked.call().isEmpty();
            } catch (Exception e) {
                // Not to worry. There is nothing to mask
            }
        }

        /**
         * Records an edit marker only when the id matches one of the stored name or expiration
         * ids.
         */
        protected void validateChange(final int propertyId) {
            if (propertyId == firstNameId) {
                contextDataGlobal.put("ci_first_name", "passport_first_name_edited");
            } else if (propertyId == lastNameId) {
                contextDataGlobal.put("ci_last_name", "passport_last_name_edited");
            } else if (propertyId == middleNameId) {
                contextDataGlobal.put("ci_middle_name", "passport_middle_name_edited");
            } else if (propertyId == expirationDateId) {
                contextDataGlobal.put("ci_expiration_date", "passport_expiration_date_edited");
            }
        }

        /**
         * The superclass validates first, so the stored result is fresh when it decides whether to
         * mask; any exception from masking is ignored and leaves the text unchanged.
         */
        @Override
        public void onFocusChange(View view, boolean b) {
            super.onFocusChange(view, b);
            if (!b) {
                try {
                    if (getLastIsValid2().isValid()){
                        mask();
                    }
                } catch (Exception e) {
                    // Not to worry. There is nothing to mask
                }
            }
        }

        /**
         * The watcher is detached while the masked text is set, so the masked string is not
         * handled as user input or written into the model.
         */
        private void mask() throws Exception {
            isMasked = true;
            edit.removeTextChangedListener(textWatcher);
            edit.setText(getValueMasked.call());
            edit.addTextChangedListener(textWatcher);
        }

        public boolean isMasked() {
            return isMasked;
        }

        /**
         * Called by the watchers when the user starts editing masked text.
         */
        private void setMasked(boolean b) {
            isMasked = b;
        }
    }

    /**
     * Keeps the passport document number in the model in step with the field while protecting
     * masked text from being stored.
     */
    private class PassportNumberTextWatcher implements TextWatcher {
        boolean clearExisting = false;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // An edit counts as replacing masked text when the field is masked, not empty, and the
            // change removes or adds characters.
            clearExisting = passportNumberOnBlurValidateMask.isMasked() && s.length() > 0 && (count > 0 || after > 0);
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            contextDataGlobal.put("ci_passportNumber", "passport_number_editied");
            // The watcher detaches itself while it may set text, so its own setText does not
            // re-enter this method.
            binding.passportNumberEdit.removeTextChangedListener(passportNumberTextWatcher);
            String passportNumber = s.toString();
            if (clearExisting) {
                passportNumberOnBlurValidateMask.setMasked(false);
                viewModel.setShouldMaskPassportNumber(false);
                // Only the newly inserted characters are kept: typing A at the end of a
                // seven-character masked value gives start 7 and count 1, leaving A, while a
                // deletion gives count 0 and empties the field.
                passportNumber = s.toString().substring(start, start + count);
                binding.passportNumberEdit.setText(passportNumber);

                clearExisting = false;
            }
            // The model is updated only when the field is no longer masked.
            if (!passportNumberOnBlurValidateMask.isMasked()) {
                binding.getTraveler().getPassport().setPassportDocumentNumber(passportNumber);
            }
            binding.passportNumberEdit.addTextChangedListener(passportNumberTextWatcher);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Keeps the resident card number in the model while formatting typed input, rebuilding the
     * field's text on every change.
     */
    private class ResidentCardNumberTextWatcher implements TextWatcher {
        boolean clearExisting = false;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            clearExisting = residentCardNumberOnBlurValidateMask.isMasked() && s.length() > 0 && (count > 0 || after > 0);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.residentCardNumEdit.removeTextChangedListener(residentCardNumberTextWatcher);
            // The field is emptied and refilled with the computed text, with this watcher detached
            // so the rewrite is not seen as input.
            binding.residentCardNumEdit.setText("");
            String resCardNum = s.toString();
            if (clearExisting) {
                residentCardNumberOnBlurValidateMask.setMasked(false);
                resCardNum = s.toString().substring(start, start + count);
                clearExisting = false;
            }
            int posFirstChange = before;
            // Masked text is put back unchanged; otherwise, when before is above 0 (characters
            // were removed or replaced) the text is appended as it is, so deleting does not
            // reapply formatting, and when before is 0 it is formatted with
            // formatResidentDocumentNumber.
            if (residentCardNumberOnBlurValidateMask.isMasked()) {
                binding.residentCardNumEdit.setText(resCardNum);
            } else {
                if (posFirstChange > 0) {
                    binding.residentCardNumEdit.append(resCardNum);
                } else {
                    binding.residentCardNumEdit.append(
                        ResidentCardModel.formatResidentDocumentNumber(resCardNum)
                    );
                }
                // The model receives the field's rebuilt text, including any formatting added
                // above.
                binding.getTraveler().getResidentCard().setResidentDocumentNumber(binding.residentCardNumEdit.getText().toString());
            }
            binding.residentCardNumEdit.addTextChangedListener(residentCardNumberTextWatcher);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Follows the same unmask-and-rebuild pattern as the other watchers, without any formatting,
     * and records the emergency contact edit marker on every change.
     */
    private class EmergencyContactNameTextWatcher implements TextWatcher {
        private boolean clearExisting = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            clearExisting = emergencyContactNameOnBlurValidateMask.isMasked()
                && s.length() > 0
                && (count > 0 || after > 0)
            ;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            contextDataGlobal.put("ci_emergency_contact", "passport_emergency_contact_edited");
            binding.contactNameEdit.removeTextChangedListener(emergencyContactNameTextWatcher);
            // The field is cleared and refilled from the computed name while the watcher is
            // detached, so the rewrite does not trigger this method again.
            binding.contactNameEdit.setText("");
            String emergencyContactName = s.toString();
            if (clearExisting) {
               emergencyContactNameOnBlurValidateMask.setMasked(false);
               emergencyContactName = s.toString().substring(start, start + count);
               clearExisting = false;
            }
            if (emergencyContactNameOnBlurValidateMask.isMasked()) {
               binding.contactNameEdit.setText(emergencyContactName);
            } else {
                binding.contactNameEdit.append(emergencyContactName);
                binding.getTraveler().getEmergencyContact().setEmergencyContactName(binding.contactNameEdit.getText().toString());
            }
            binding.contactNameEdit.addTextChangedListener(emergencyContactNameTextWatcher);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Only afterTextChanged acts: it reformats the whole zip text and moves the cursor to the end.
     */
    private class ZipCodeFormattingTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable editable) {
            // Detaching the watcher stops its own setText from triggering another pass.
            binding.zipcodeEdit.removeTextChangedListener(zipCodeFormattingTextWatcher);
            AAEditText zipcodeEditText = binding.zipcodeEdit;
            String updatedZipCode = formatUSZipCode(zipcodeEditText.getText().toString());
            zipcodeEditText.setText(updatedZipCode);
            zipcodeEditText.setSelection(updatedZipCode.length());
            binding.zipcodeEdit.addTextChangedListener(zipCodeFormattingTextWatcher);
        }

        /**
         * Removes every dash and puts one back after the fifth character when more follow:
         * 123456789 becomes 12345-6789, 123456 becomes 12345-6, and 12345- becomes 12345.
         */
        private String formatUSZipCode(String text) {
            text = text.replace("-", "");
            if (text.length() > 5) {
                text = text.substring(0,5) + "-" + text.substring(5);
            }
            return text;
        }
    }

    /**
     * Formats emergency contact phone input for the currently selected country code and mirrors
     * the field into the model, using the same unmask-and-rebuild steps as the resident card
     * watcher.
     */
    private class EmergencyContactPhoneTextWatcher implements TextWatcher {
        private boolean clearExisting = false;
        /**
         * Set from the contact's stored code in onCreate and from each phone-code selection; a
         * null code is passed on to PhoneNumberHelper as it stands.
         */
        private String countryCode = null;

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            clearExisting = emergencyContactPhoneNumberOnBlurValidateMask.isMasked()
                    && s.length() > 0
                    && (count > 0 || after > 0)
                    ;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            contextDataGlobal.put("ci_emergency_contact_phone_number", "emergency_contact_phone_number_edited");
            binding.contactPhoneNumberEdit.removeTextChangedListener(emergencyContactPhoneNumberTextWatcher);
            binding.contactPhoneNumberEdit.setText("");
            String emergencyContactPhoneNum = s.toString();
            if (clearExisting) {
                emergencyContactPhoneNumberOnBlurValidateMask.setMasked(false);
                emergencyContactPhoneNum = s.toString().substring(start, start + count);
                clearExisting = false;
            }
            if (emergencyContactPhoneNumberOnBlurValidateMask.isMasked()) {
                binding.contactPhoneNumberEdit.setText(emergencyContactPhoneNum);
            } else {
                int posFirstChange = before;
                // When before is above 0 the text is appended raw, so deleting does not re-add
                // formatting; otherwise it goes through PhoneNumberHelper.formatPhoneNumber with
                // the current country code.
                if (posFirstChange > 0) {
                    binding.contactPhoneNumberEdit.append(emergencyContactPhoneNum);
                } else {
                    binding.contactPhoneNumberEdit.append(PhoneNumberHelper.formatPhoneNumber(emergencyContactPhoneNum, countryCode));
                }
                binding.getTraveler().getEmergencyContact().setEmergencyContactPhoneNumber(binding.contactPhoneNumberEdit.getText().toString());
            }
            binding.contactPhoneNumberEdit.addTextChangedListener(emergencyContactPhoneNumberTextWatcher);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * True only when a passport exists, its document number is non-null, and passportSwiped
     * returns false; a null passport gives false.
     */
    private boolean travelerHasExistingPassportData() {
        PassportModel travelerPassportData  = binding.getTraveler().getPassport();
        if (travelerPassportData != null) {
            return ((travelerPassportData.getPassportDocumentNumber() != null) && !travelerPassportData.passportSwiped()) ? true : false;
        }
        return false;
    }
}
