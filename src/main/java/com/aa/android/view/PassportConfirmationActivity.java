/*
 * Walks the user through each selected traveler's passport, resident card or temporary US address,
 * and emergency contact. It sends each traveler's data to UpdateResApi and returns the updated
 * travelers once the last one succeeds. onCreate reads the travelers from the launching Intent,
 * creates the spinners, starts the country and phone code loaders, and fills the form through
 * updateFields. Spinner selections feed setTempAndResidentNeeded, whose need* flags decide which
 * sections are visible, and canActivateSubmit re-checks the required fields after every edit. On
 * submit, retrieveValues reads the form, the did*Change methods compare it with the orig*
 * baselines, and success advances travelersIndex.
 */
package com.aa.android.view;

import static butterknife.ButterKnife.findById;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.GlobalData;
import com.aa.android.model.appconfig.CountryCodes;
import com.aa.android.model.appconfig.CountryPhoneCodes;
import com.aa.android.model.appconfig.StateCodes;
import com.aa.android.model.enums.StateType;
import com.aa.android.model.passport.PassportData;
import com.aa.android.model.passport.PassportUpdater;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.network.api.UpdateResApi;
import com.aa.android.network.api.appconfig.CountryCodesApi;
import com.aa.android.network.api.appconfig.CountryPhoneCodesApi;
import com.aa.android.network.api.appconfig.StateCodesApi;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.network.store.StoreLoaderCallbacks2;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;
import com.aa.android.view.widget.NothingSelectedSpinnerAdapter;
import com.aa.android.view.widget.textview.AAButton;
import com.aa.android.view.widget.textview.AACheckBox;
import com.aa.android.view.widget.textview.AAEditText;
import com.aa.android.view.widget.textview.AATextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.text.WordUtils;

public class PassportConfirmationActivity extends AActivity implements AdapterView.OnItemSelectedListener {
    private static final String TAG = PassportConfirmationActivity.class.getSimpleName();

    /**
     * ButterKnife.bind in onCreate binds these fields through the ViewBinder.
     * emergencyPhoneNumberEdit also gets a ten-digit check in canActivateSubmit when the phone
     * code is US. topGroup is the root that both canActivateSubmit and listenToAllViews walk.
     */
    @Bind(R.id.contact_phone_number) AAEditText emergencyPhoneNumberEdit;
    @Bind(R.id.confirm_passenger) AAButton submitButton;
    @Bind(R.id.decline_contact_info_checkbox) AACheckBox declineBox;
    @Bind(R.id.passport_confirmation_top_level) ViewGroup topGroup;
    @Bind(R.id.resident_expire_date) AAEditText residentExpireDate;
    @Bind(R.id.passport_expire_date) AAEditText passportExpireDate;

    /**
     * Travelers read from the launching Intent. travelersIndex points at the traveler being
     * edited, and once it reaches travelers.size() every traveler has been submitted.
     */
    private ArrayList<TravelerData> travelers;
    /**
     * Record that the spinner and loader callbacks read selections from. After updateFields or a
     * decline click it is the traveler's stored record, after a submit it is the clone built by
     * retrieveValues, and it is null briefly between travelers.
     */
    private PassportData mCurrentPassportData;
    /**
     * Calendar the date picker writes into. toggleResidentCard creates it lazily, and that method
     * runs from updateFields during onCreate, before any picker can open.
     */
    private Calendar mDateAndTime;
    /**
     * Field that receives the next picked date; the touch listener built by createDateListener
     * sets it.
     */
    private AAEditText currentDateTextView = null;
    private int travelersIndex = 0;

    /**
     * Section flags set by setTempAndResidentNeeded and onItemSelected. toggleTempAndResident
     * turns them into visibility, and retrieveValues reads them to decide which sections go into
     * the submitted data.
     */
    private boolean needResidentCard;
    private boolean needUsTempAddress;
    private boolean needResidentTypeSelector;
    private boolean needPassportData = true;
    /**
     * Change flags computed on submit and copied into the PassportUpdater; finishUp also returns
     * the first two to the caller.
     */
    private boolean emergencyContactChanged;
    private boolean residentCardChanged;
    private boolean countryOfResidenceChanged;
    private boolean passportChanged;
    /**
     * Country of residence from the previous selection event. It is used to clear the cached state
     * list only when residence switches into US or CA from another country.
     */
    private String lastResidentCountry;
    /**
     * Edit fields that canActivateSubmit skips when looking for empty required input: both middle
     * names, the temporary zip code and, for the first resident card type, the resident expiry
     * date.
     */
    private Set<View> optionalViewSet = new HashSet<>();
    /**
     * Passport and contact baselines the did*Change methods compare against. updatePassportInfo
     * and updateContactInfo fill each one only while it is null, from the values just shown. The
     * success path of validateInformation nulls them before the next traveler is shown.
     */
    private String origPassportFirstName;
    private String origPassportMiddleName;
    private String origPassportLastName;
    private String origPassportNumber;
    private String origPassportCountryOfResidence;
    private String origPassportNationality;
    private String origExpireDate;
    private String origContactName;
    private String origContactPhone;
    private String origContactCountryCode;
    private boolean origContactDeclined;
    /**
     * Resident-card baselines that didResidentCardChange compares only when they are set.
     * origCountryOfResidence is written by updateFields and read by onItemSelected.
     */
    private String origResidentNumber;
    private String origResidentExpDate;
    private String origCountryOfResidence;
    /**
     * Both values come from the launching Intent. connectionBeyondEightHours decides the temporary
     * address for non-US residents. recordLocator identifies the reservation for the update and
     * for the locked check on error.
     */
    private boolean connectionBeyondEightHours;
    private String recordLocator;


    /**
     * Three maps keyed by the same SET_* id: the Spinner view, its SpinnerAdapter, and the display
     * strings that adapter reads lazily. addSpinner fills the first two; onCreate and the load
     * callbacks fill mCodes.
     */
    private final SparseArray<Spinner> mSpinners = new SparseArray<>(4);
    private final SparseArray<ArrayList<String>> mCodes = new SparseArray<>(4);
    private final SparseArray<SpinnerAdapter> mAdapters = new SparseArray<>(4);

    /**
     * Each spinner's adapter is a NothingSelectedAdapter wrapping a SpinnerAdapter, so the inner
     * adapter's mId tells which spinner fired. Work happens only when the selected item is
     * non-null.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        SpinnerAdapter adapter = (SpinnerAdapter) ((NothingSelectedAdapter) adapterView.getAdapter()).getAdapter();
        String value = (String) adapterView.getItemAtPosition(i);

        if (value != null) {
            if (adapter.mId == SET_RESIDENT_CARD_TYPE) {
                // The third card type (index 2 in resident_card_types) means no card, so the
                // temporary US address section replaces the card section.
                if (value.startsWith(getResources().getStringArray(R.array.resident_card_types)[2])) {
                    //Nothing needed - Temporary
                    needUsTempAddress = true;
                    needResidentCard = false;
                    toggleTempAndResident();
                } else {
                    // With the first card type the resident expiry date becomes optional for the
                    // submit check; any other card type makes it required again.
                    if (value.startsWith(getResources().getStringArray(R.array.resident_card_types)[0])) {
                        optionalViewSet.add(residentExpireDate);
                    } else {
                        optionalViewSet.remove(residentExpireDate);
                    }

                    needUsTempAddress = false;
                    needResidentCard = true;
                    toggleTempAndResident();
                }
            } else if (adapter.mId == SET_PASSPORT_NATIONALITY) {
                // A nationality change re-runs the section decision with the current residence and
                // card-type text, so the sections stay consistent whichever spinner changes first.
                String passportNational = getEntryCodeFromSpinner(SET_PASSPORT_NATIONALITY);
                String cardType = getEntryValueFromSpinner(SET_RESIDENT_CARD_TYPE);

                setTempAndResidentNeeded(
                        getEntryCodeFromSpinner(SET_COUNTRY_OF_RESIDENCE),
                        passportNational,
                        cardType
                );
            } else if (adapter.mId == SET_COUNTRY_OF_RESIDENCE) {
                // countryOfResidenceChanged is true when no original residence was recorded or the
                // new code differs from it; reselecting the original code sets it back to false.
                String orig = getEntryCodeFromSpinner(SET_COUNTRY_OF_RESIDENCE);
                if (origCountryOfResidence == null) {
                    countryOfResidenceChanged = true;
                } else {
                    if (origCountryOfResidence.equals(orig)) {
                        countryOfResidenceChanged = false;
                    } else {
                        countryOfResidenceChanged = true;
                    }
                }

                // Nulling stateMap when residence moves into US or CA from another country makes
                // the next checkForStateData call take the loader path instead of reusing the
                // cached states.
                if ("US".equals(orig)) {
                    if (lastResidentCountry == null || !"US".equals(lastResidentCountry)) {
                        stateMap = null;
                    }
                }else if ("CA".equals(orig)) {
                    if (lastResidentCountry == null || !"CA".equals(lastResidentCountry)) {
                        stateMap = null;
                    }
                }

                String cardType = getEntryValueFromSpinner(SET_RESIDENT_CARD_TYPE);

                setTempAndResidentNeeded(
                        orig,
                        getEntryCodeFromSpinner(SET_PASSPORT_NATIONALITY),
                        cardType
                );

                // Stored after the section decision, so the next selection can tell whether
                // residence actually switched country.
                lastResidentCountry = orig;
            } else {
                // The resident nationality, temporary state and telephone code spinners also reach
                // this branch, so their selections return here without re-running the submit
                // check.
                DebugLog.w(TAG, "An unknown adapter id was returned (" + adapter.mId + ")");
                return;
            }
            // Runs after any of the three handled spinners, because a section may have appeared or
            // disappeared, and that changes which fields are required.
            canActivateSubmit(topGroup, true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Ids used as keys in mSpinners, mAdapters and mCodes, and as each SpinnerAdapter's mId.
     */
    private static final int SET_PASSPORT_NATIONALITY = 5001;
    private static final int SET_COUNTRY_OF_RESIDENCE = 5002;
    private static final int SET_RESIDENT_NATIONALITY = 5003;
    private static final int SET_TEMPORARY_STATE = 5004;
    private static final int SET_TELEPHONE_CODE = 5005;
    private static final int SET_RESIDENT_CARD_TYPE = 5006;

    /**
     * Separate loader ids, so the country, phone and state loads each keep their own LoaderManager
     * entry.
     */
    private static final int LOADER_COUNTRY_CODES = 2000;
    private static final int LOADER_PHONE_CODES = 2001;
    private static final int LOADER_STATE_CODES = 2002;

    private static final String US = "US";
    private static final String CA = "CA";
    private static final String ARC = "ARC";
    private static final String PRC = "PRC";

    /**
     * Positions within resident_card_types. Spinner positions are these plus one because of the
     * hint row, so NO_CARD selects position 3.
     */
    private static final int RESIDENT_ALIEN_ARC = 0;
    private static final int PERMANENT_RESIDENT_PRC = 1;
    private static final int NO_CARD = 2;

    @Override
    protected boolean canRefresh() {
        return false;
    }

    /**
     * Order matters here. The view fields must be bound before listeners are set, the spinners
     * must exist before the loaders and updateFields use them, and the submit check runs last over
     * the filled form.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_confirmation);
        ButterKnife.bind(this);

        // Submit either finishes, when every traveler is done, or snapshots the form, computes the
        // three change flags against the baselines, and sends the update. The flags must be
        // computed before validateInformation, because it copies them into the PassportUpdater.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (travelersIndex >= travelers.size()) {
                    finishUp();
                } else {
                    ProgressDialog spinner = showSpinner(R.string.validating_passport);
                    PassportData currentPassportData = retrieveValues();
                    mCurrentPassportData = currentPassportData;
                    emergencyContactChanged = didEmergencyContactChange();
                    residentCardChanged = didResidentCardChange();
                    passportChanged = didPassportChange();

                    validateInformation(currentPassportData, spinner);
                }
            }
        });

        // The decline box edits the current traveler's stored PassportData directly. It hides or
        // shows the contact section, refreshes it, and re-checks submit, since hidden contact
        // fields stop being required.
        declineBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TravelerData travelerData = travelers.get(travelersIndex);
                PassportData passportData = travelerData.getPassportData();
                mCurrentPassportData = passportData;

                if (declineBox.isChecked()) {
                    passportData.setContactDeclined(true);
                    toggleContactInfo(false);
                } else {
                    passportData.setContactDeclined(false);
                    toggleContactInfo(true);
                }

                updateContactInfo(passportData);
                canActivateSubmit(topGroup, true);
            }
        });

        // These edits are never required for submit.
        AAEditText residentMiddleName = (AAEditText) findById(this, R.id.resident_middle_name);
        optionalViewSet.add(residentMiddleName);
        AAEditText passportMiddleName = (AAEditText) findById(this, R.id.passport_middle_name);
        optionalViewSet.add(passportMiddleName);

        AAEditText temporaryAddressZip = (AAEditText) findById(this, R.id.temporary_zipcode);
        optionalViewSet.add(temporaryAddressZip);

        // The country and phone spinners start disabled, and the load callbacks enable them once
        // their lists exist. They are added before the loaders start because the callbacks fetch
        // them from mSpinners.
        addSpinner(SET_COUNTRY_OF_RESIDENCE, R.id.country_residence, R.string.country);
        mSpinners.get(SET_COUNTRY_OF_RESIDENCE).setEnabled(false);
        addSpinner(SET_PASSPORT_NATIONALITY, R.id.passport_nationality, R.string.country);
        mSpinners.get(SET_PASSPORT_NATIONALITY).setEnabled(false);
        addSpinner(SET_RESIDENT_NATIONALITY, R.id.resident_nationality, R.string.country);
        mSpinners.get(SET_RESIDENT_NATIONALITY).setEnabled(false);
        addSpinner(SET_TELEPHONE_CODE, R.id.contact_country_code, R.string.telephone_code);
        mSpinners.get(SET_TELEPHONE_CODE).setEnabled(false);

        // Null entries in the traveler array are dropped. Without extras, travelers stays null and
        // the screen finishes with RESULT_OK and no data.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            Parcelable[] ps = b.getParcelableArray("com.aa.android.selectedtravelers");
            travelers = new ArrayList<>();
            for (Parcelable p : ps) {
                if (p != null) {
                    TravelerData traveler = (TravelerData) p;

                    travelers.add(traveler);
                }
            }
            recordLocator = b.getString("com.aa.android.recordlocator");
            connectionBeyondEightHours = b.getBoolean("com.aa.android.connectionbeyond");
        }
        if (travelers == null) {
            DebugLog.w(TAG, "Travelers array was null. Finishing activity to prevent crash.");
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Loads start before the first traveler is shown. Their callbacks select that
            // traveler's values from mCurrentPassportData once the lists arrive.
            checkForCountryData();
            checkForPhoneData();

            DebugLog.d(TAG, "Found " + travelers.size() + " traveler(s).");

            String[] resCardType = getResources().getStringArray(R.array.resident_card_types);

            // Card types come from resources, so this spinner needs no loader. Its adapter reads
            // mCodes lazily, so the list only has to be present before the spinner draws.
            mCodes.put(SET_RESIDENT_CARD_TYPE, new ArrayList<String>(Arrays.asList(resCardType)));
            addSpinner(SET_RESIDENT_CARD_TYPE, R.id.resident_card_type, R.string.us_resident_select_type);

            addSpinner(SET_TEMPORARY_STATE, R.id.temporary_state, R.string.state);

            // Both date fields open a picker on touch instead of taking typed input.
            residentExpireDate.setOnTouchListener(createDateListener(residentExpireDate));
            passportExpireDate.setOnTouchListener(createDateListener(passportExpireDate));

            // The first traveler's stored data becomes the current record, and its decline state
            // becomes the contact baseline, before updateFields fills the form.
            TravelerData travelerData = travelers.get(travelersIndex);
            PassportData passportData = travelerData.getPassportData();
            mCurrentPassportData = passportData;
            needResidentCard = travelerData.isNeedResidentCard();

            origContactDeclined = passportData.isContactDeclined();

            updateFields(passportData);
        }

        // Every edit field under topGroup re-runs the submit check on each text change. The
        // initial check sets the button state before any input.
        listenToAllViews(topGroup);
        canActivateSubmit(topGroup, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen to analytics on every resume, not only on first creation.
        AAnalytics.trackState(this, R.string.screen_ifciInputDocument, null);
    }

    /**
     * Sets the three section flags from the residence code, the passport nationality and a
     * card-type text, treating null as empty. Only a US residence with a non-US, non-empty
     * nationality needs the type selector, and there the card text picks card or temporary
     * address. Example: residence US, nationality CA and empty card text fall to the last branch,
     * so a card and the selector are both needed.
     */
    private void setTempAndResidentNeeded(String countryOfResidence, String passportCountry, String residentCountry) {
        if (countryOfResidence == null || passportCountry == null || residentCountry == null) {
            DebugLog.w(TAG, "Null entry for one or more required fields");
        }

        if (passportCountry == null) {
            passportCountry = "";
        }
        if (residentCountry == null) {
            residentCountry = "";
        }

        if (countryOfResidence == null) {
            countryOfResidence = "";
        }

        if (countryOfResidence.equals(US)) {
            if (passportCountry.equals(US)) {
                needResidentCard = false;
                needUsTempAddress = false;
                needResidentTypeSelector = false;
            } else {
                if (passportCountry.equals("")) {
                    needUsTempAddress = false;
                    needResidentCard = false;
                    needResidentTypeSelector = false;
                } else if (residentCountry.equals("NONE")) {
                    needUsTempAddress = false;
                    needResidentCard = true;
                    needResidentTypeSelector = true;
                } else if (residentCountry.startsWith("I")) {
                    needUsTempAddress = true;
                    needResidentCard = false;
                    needResidentTypeSelector = true;
                } else {
                    needUsTempAddress = false;
                    needResidentCard = true;
                    needResidentTypeSelector = true;
                }

                //Check for ARC
                if (residentCountry.startsWith(getResources().getStringArray(R.array.resident_card_types)[0])) {
                    optionalViewSet.add(residentExpireDate);
                } else {
                    optionalViewSet.remove(residentExpireDate);
                }
            }
        } else {
            // Outside a US residence no card is asked for. A temporary US address is asked for
            // only when the Intent flagged a connection beyond eight hours.
            needResidentCard = false;
            needResidentTypeSelector = false;

            if (connectionBeyondEightHours) {
                needUsTempAddress = true;
            } else {
                needUsTempAddress = false;
            }
        }

        // Applies the new flags to the layout right away.
        toggleTempAndResident();
    }

    /**
     * Packages the form data, record locator, change flags, and the current traveler's reservation
     * name and id into a PassportUpdater, then sends it through UpdateResApi. The progress dialog
     * passed in stays up until either callback runs.
     */
    private void validateInformation(final PassportData passportData, final ProgressDialog spinner) {

        PassportUpdater passportUpdater = new PassportUpdater();
        passportUpdater.setPassportData(passportData);
        passportUpdater.setRecordLocator(recordLocator);
        passportUpdater.setEmergencyContactUpdate(emergencyContactChanged);
        passportUpdater.setResidentCardUpdate(residentCardChanged);
        passportUpdater.setCountryOfResidenceUpdate(countryOfResidenceChanged);
        passportUpdater.setPnrFirstName(travelers.get(travelersIndex).getFirstName());
        passportUpdater.setPnrLastName(travelers.get(travelersIndex).getLastName());
        passportUpdater.setPassportUpdate(passportChanged);
        passportUpdater.setTravelerId(travelers.get(travelersIndex).getTravelerID());

        DebugLog.d(TAG, "Calling requestUpdateRes. countryOfResidenceChanged = " + countryOfResidenceChanged);

        UpdateResApi.update(mSpicy, passportUpdater, new ResponseListener<Void>() {
            @Override
            public void onError(AAError.ErrorType errorType, String title, String message, String
                    errorCode, String errorKey, String errorValue) {
                stopSpinner(spinner);
                AAnalytics.trackAction(PassportConfirmationActivity.this, R.string.action_passportVerifyOrUpdateUnsuccessful, null);
                // On error the screen closes only when GlobalData's flight data for this locator
                // reports the reservation locked; otherwise the user stays on the form to correct
                // it.
                FlightData flightData = GlobalData.getFlightData(recordLocator);
                if (flightData != null && flightData.isReservationLocked()) {
                    showDialogAndFinish(null, message);
                } else {
                    showDialog(null, message);
                }
            }

            @Override
            public void onSuccess(Void response) {
                stopSpinner(spinner);
                if (travelersIndex >= travelers.size()) {
                    finishUp();
                } else {
                    // The traveler's record is replaced only here, after the server accepted it,
                    // so a failed submit leaves the stored data untouched.
                    travelers.get(travelersIndex).setPassportData(passportData);

                    countryOfResidenceChanged = false;
                    passportChanged = false;

                    mCurrentPassportData = null;

                    TravelerData td = travelers.get(travelersIndex);
                    travelersIndex++;

                    // After the last traveler, finishUp runs with emergencyContactChanged and
                    // residentCardChanged still holding that traveler's results, since they are
                    // reset only when another traveler follows.
                    if (travelersIndex >= travelers.size()) {
                        finishUp();
                    } else {
                        PassportData next;
                        // The resident fields and spinners are cleared and the passport and
                        // contact baselines are nulled. updateFields then refills the form, and
                        // updatePassportInfo and updateContactInfo capture fresh baselines from
                        // the next traveler's values.
                        clearTemporaryInfo();
                        TravelerData data = travelers.get(travelersIndex);
                        next = data.getPassportData();
                        mCurrentPassportData = next;
                        emergencyContactChanged = false;
                        residentCardChanged = false;

                        origPassportFirstName = null;
                        origPassportMiddleName = null;
                        origPassportLastName = null;
                        origPassportNumber = null;
                        origPassportCountryOfResidence = null;
                        origPassportNationality = null;
                        origExpireDate = null;
                        origContactName = null;
                        origContactPhone = null;
                        origContactCountryCode = null;
                        origContactDeclined = next.isContactDeclined();

                        needResidentCard = td.isNeedResidentCard();
                        updateFields(next);
                    }
                }

            }
        });
    }

    /**
     * Returns RESULT_OK with every traveler, including the updated records, and the two change
     * flags. The extras are added to the same Intent object already handed to setResult.
     */
    private void finishUp() {
        DebugLog.d(TAG, "finishUp() called, setResult(RESULT_OK) - which is " + RESULT_OK);
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);

        TravelerData[] data = new TravelerData[travelers.size()];
        travelers.toArray(data);
        intent.putExtra("com.aa.android.selectedtravelers", data);
        intent.putExtra("com.aa.android.emergencycontactchanged", emergencyContactChanged);
        intent.putExtra("com.aa.android.residentcardchanged", residentCardChanged);
        finish();
    }

    /**
     * Compares the decline state first: checked returns true only if the contact was not declined
     * originally, and unchecked returns true if it was. Otherwise each text or code with a
     * recorded baseline is compared exactly with what is shown. The baselines are the masked texts
     * as first displayed, so an untouched masked field compares equal.
     */
    private boolean didEmergencyContactChange() {
        boolean declineChecked = declineBox.isChecked();
        if (declineChecked) {
            if (origContactDeclined) {
                return false;
            } else {
                return true;
            }
        } else {
            if (origContactDeclined) {
                return true;
            }
        }

        if (origContactName != null) {
            AAEditText name = (AAEditText) findById(this, R.id.contact_name);
            if (!origContactName.equals(name.getText().toString())) {
                return true;
            }
        }

        if (origContactPhone != null) {
            AAEditText number = (AAEditText) findById(this, R.id.contact_phone_number);
            if (!origContactPhone.equals(number.getText().toString())) {
                return true;
            }
        }

        if (origContactCountryCode != null) {
            String key = getEntryCodeFromSpinner(SET_TELEPHONE_CODE);
            if (!origContactCountryCode.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true at the first field that differs from its baseline. Names, number and expiry
     * date are compared ignoring case; residence and nationality are compared by the code before
     * the first space of the spinner entry. A null country baseline counts any non-empty selection
     * as a change.
     */
    private boolean didPassportChange() {

        AAEditText firstName = (AAEditText) findById(this, R.id.passport_first_name);
        if (origPassportFirstName == null) {
            if (firstName.getText() != null) {
                return true;
            }
        } else {
            if (!origPassportFirstName.equalsIgnoreCase(firstName.getText().toString())) {
                return true;
            }
        }

        AAEditText middleName = (AAEditText) findById(this, R.id.passport_middle_name);
        if (origPassportMiddleName == null) {
            if (middleName.getText() != null) {
                return true;
            }
        } else {
            if (!origPassportMiddleName.equalsIgnoreCase(middleName.getText().toString())) {
                return true;
            }
        }
        AAEditText lastName = (AAEditText) findById(this, R.id.passport_last_name);
        if (origPassportLastName == null) {
            if (lastName.getText() != null) {
                return true;
            }
        } else {
            if (!origPassportLastName.equalsIgnoreCase(lastName.getText().toString())) {
                return true;
            }
        }
        AAEditText number = (AAEditText) findById(this, R.id.passport_number);
        if (origPassportNumber == null) {
            if (number.getText() != null) {
                return true;
            }
        } else {
            if (!origPassportNumber.equalsIgnoreCase(number.getText().toString())) {
                return true;
            }
        }

        String cor = getEntryCodeFromSpinner(SET_COUNTRY_OF_RESIDENCE);
        if (origPassportCountryOfResidence == null) {
            if (!Objects.isNullOrEmpty(cor)) {
                return true;
            }
        } else {
            if (!origPassportCountryOfResidence.equalsIgnoreCase(cor)) {
                return true;
            }
        }

        String nationality = getEntryCodeFromSpinner(SET_PASSPORT_NATIONALITY);
        if (origPassportNationality == null) {
            if (!Objects.isNullOrEmpty(nationality)) {
                return true;
            }
        } else {
            if (!origPassportNationality.equalsIgnoreCase(nationality)) {
                return true;
            }
        }

        AAEditText expDate = (AAEditText) findById(this, R.id.passport_expire_date);
        if (origExpireDate == null) {
            if (expDate.getText() != null) {
                return true;
            }
        } else {
            if (!origExpireDate.equalsIgnoreCase(expDate.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the resident document number and expiry date with their baselines, exactly, and
     * only for baselines that are set; otherwise it reports no change.
     */
    private boolean didResidentCardChange() {
        boolean isChanged = false;

        if (origResidentNumber != null) {
            AAEditText num = (AAEditText) findById(this, R.id.resident_document_number);
            if (!origResidentNumber.equals(num.getText().toString())) {
                return true;
            }
        }

        if (origResidentExpDate != null) {
            AAEditText dt = (AAEditText) findById(this, R.id.resident_expire_date);
            if (!origResidentExpDate.equals(dt.getText().toString())) {
                return true;
            }
        }

        return isChanged;
    }

    /**
     * Fills every section from one traveler's PassportData, decides which sections to show, and
     * ends with a submit check. The label's number is travelersIndex + 1 out of travelers.size(),
     * so index 0 of three travelers shows passenger 1 of 3.
     */
    private void updateFields(PassportData passportData) {

        StringBuilder number = new StringBuilder(getString(R.string.passenger_w_space) + (travelersIndex + 1) + getString(R.string.of_w_2_spaces) + travelers.size());

        String firstName = passportData.getHolderFirstName();
        String lastName = passportData.getHolderLastName();

        //No passport info on the traveler record so pull from the reservation
        if (firstName == null || firstName.equalsIgnoreCase("null")) {
            // The literal text "null" also counts as missing. The reservation name is written back
            // into the traveler's passport data, so later reads see it.
            TravelerData td = travelers.get(travelersIndex);
            firstName = td.getFirstName();
            td.getPassportData().setHolderFirstName(firstName);
        }

        if (lastName == null || lastName.equalsIgnoreCase("null")) {
            TravelerData td = travelers.get(travelersIndex);
            lastName = td.getLastName();
            td.getPassportData().setHolderLastName(lastName);
        }

        setText(R.id.name_on_passport, WordUtils.capitalizeFully(firstName) + SPACE + WordUtils.capitalizeFully(lastName));
        setText(R.id.passenger_number_of, number.toString());
        setText(R.id.passport_number, passportData.getDocumentNumber());

        // These selections take effect only once the country list has loaded. Until then the
        // set*Selection calls return without change, and the load callback applies the values
        // instead.
        String countryOfResidence = passportData.getCountryOfResidence();
        setCountryOfResidenceSelection(countryOfResidence);
        setPassportNationalitySelection(passportData.getPassportNationality());
        setResidentNationalitySelection(passportData.getResidentNationality());

        // The card type enum's toString is passed where onItemSelected passes the spinner text, so
        // an ARC or PRC name feeds the same prefix checks.
        setTempAndResidentNeeded(passportData.getCountryOfResidence(), passportData.getPassportNationality(), passportData.getResidentCardType().toString());

        if (needUsTempAddress) {
            // NO_CARD + 1 selects the no-card entry past the hint row, matching the temporary
            // address case.
            mSpinners.get(SET_RESIDENT_CARD_TYPE).setSelection(NO_CARD + 1);

            setText(R.id.temporary_address1, passportData.getTemporaryAddressLine1());
            setText(R.id.temporary_city, passportData.getTemporaryCity());
            setText(R.id.temporary_zipcode, passportData.getTemporaryZipcode());
            setTemporaryStateSelection(passportData.getTemporaryState());

            // The state spinner is enabled when states are cached. Otherwise checkForStateData
            // starts a load; the second check enables the spinner if that filled stateMap at once,
            // and if not it stays disabled until the load callback enables it.
            Spinner spinner = mSpinners.get(SET_TEMPORARY_STATE);
            if (stateMap != null && stateMap.size() >= 1) {
                spinner.setEnabled(true);
            } else {
                checkForStateData(StateType.USA_STATES);

                if (stateMap != null && stateMap.size() >= 1) {
                    spinner.setEnabled(true);
                } else {
                    spinner.setEnabled(false);
                }
            }
            // A temporary address replaces the card, so the card section is neither filled nor
            // shown.
            needResidentCard = false;
        }

        if (needResidentCard) {
            setText(R.id.resident_document_number, passportData.getResidentDocumentNumber());
            setText(R.id.resident_expire_date, passportData.getResidentExpireDate());

            setText(R.id.resident_first_name, WordUtils.capitalizeFully(passportData.getResidentFirstName()));
            setText(R.id.resident_middle_name, WordUtils.capitalizeFully(passportData.getResidentMiddleName()));
            setText(R.id.resident_last_name, WordUtils.capitalizeFully(passportData.getResidentLastName()));
            setResidentNationalitySelection(passportData.getResidentNationality());
            String residentCardType = passportData.getResidentCardType().toString();
            Spinner spinner = mSpinners.get(SET_RESIDENT_CARD_TYPE);
            // Spinner positions are one past the resource index: ARC selects 1, PRC selects 2, and
            // any other non-NONE type selects 3. A NONE type leaves the selection as it was.
            if (residentCardType != null && !residentCardType.startsWith("NONE")) {
                if (residentCardType.startsWith(ARC)) {
                    spinner.setSelection(1);
                } else if (residentCardType.startsWith(PRC)) {
                    spinner.setSelection(2);
                } else {
                    spinner.setSelection(3);
                }
            }
        }

        declineBox.setChecked(passportData.isContactDeclined());

        // Shows or hides the sections from the final flags, after both branches above have settled
        // needResidentCard.
        toggleTempAndResident();

        // Residence baseline for the countryOfResidenceChanged check in onItemSelected.
        origCountryOfResidence = countryOfResidence;

        togglePassportData(needPassportData);
        updateContactInfo(passportData);
        updatePassportInfo(passportData);

        canActivateSubmit(topGroup, true);
    }

    /**
     * Resets the card type and resident nationality spinners to the hint row and empties the
     * resident text fields between travelers. The temporary address fields are left as they are.
     */
    private void clearTemporaryInfo() {
        mSpinners.get(SET_RESIDENT_CARD_TYPE).setSelection(0);

        setText(R.id.resident_document_number, "");
        setText(R.id.resident_expire_date, "");
        setText(R.id.resident_first_name, "");
        setText(R.id.resident_middle_name, "");
        setText(R.id.resident_last_name, "");

        mSpinners.get(SET_RESIDENT_NATIONALITY).setSelection(0);
    }

    /**
     * The listener consumes every touch, so the field's own touch handling does not run. On
     * ACTION_DOWN it opens a picker preset to today and records which field receives the date.
     */
    private View.OnTouchListener createDateListener(final AAEditText dateView) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    Calendar calendar = Calendar.getInstance();
                    DatePickerDialog dialog =
                            new DatePickerDialog(PassportConfirmationActivity.this,
                                    dateListener,
                                    calendar.get(Calendar.YEAR),
                                    calendar.get(Calendar.MONTH),
                                    calendar.get(Calendar.DATE));
                    dialog.show();

                    currentDateTextView = dateView;
                }
                return true;
            }
        };
    }

    /**
     * Writes the picked day into mDateAndTime and shows it in the recorded field through
     * mFormatter. DatePicker months are zero-based like Calendar.MONTH, so they are set unchanged.
     */
    DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view,
                              int year,
                              int monthOfYear,
                              int dayOfMonth) {
            mDateAndTime.set(Calendar.YEAR, year);
            mDateAndTime.set(Calendar.MONTH, monthOfYear);
            mDateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String date = mFormatter.format(mDateAndTime.getTime());
            currentDateTextView.setText(date);
        }
    };

    /**
     * Shared formatter whose pattern is replaced with a year-month-day pattern in the US locale.
     * Every picked date therefore shows as a four-digit year, two-digit month and two-digit day
     * joined by hyphens.
     */
    private static final SimpleDateFormat mFormatter;

    static {
        mFormatter = (SimpleDateFormat) DateFormat.getDateTimeInstance(
                DateFormat.LONG, DateFormat.LONG, Locale.US);
        mFormatter.applyPattern("yyyy-MM-dd");
    }

    /**
     * Applies needResidentCard and needUsTempAddress to their sections, then sets the shared
     * heading. It runs after toggleResidentCard because that call hides the heading whenever no
     * card is needed, and the temporary address case must show it again. It also starts the state
     * load when the temporary address is needed.
     */
    private void toggleTempAndResident() {
        DebugLog.d(TAG, "needResidentCard: " + needResidentCard);

        toggleResidentCard(needResidentCard);
        toggleTemporaryFields(needUsTempAddress);

        AATextView heading = (AATextView) findById(this, R.id.resident_header);

        if (needResidentCard || needUsTempAddress) {
            heading.setVisibility(View.VISIBLE);

            if (needUsTempAddress) {
                checkForStateData(StateType.USA_STATES);

                heading.setText(R.string.us_temporary_address);
            } else {
                heading.setText(R.string.us_resident_card);
            }
        } else {
            heading.setVisibility(View.GONE);
        }

        if (needResidentTypeSelector) {
            findViewById(R.id.resident_card_type_wrapper).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.resident_card_type_wrapper).setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the card section together with its edit fields, which keeps hidden fields out
     * of the submit check. It also creates the calendar that the date picker writes into.
     */
    private void toggleResidentCard(boolean show) {
        AATextView heading = (AATextView) findById(this, R.id.resident_header);
        ViewGroup residentLayout = (ViewGroup) findById(this, R.id.resident_information);

        if (show) {
            heading.setVisibility(View.VISIBLE);
            residentLayout.setVisibility(View.VISIBLE);
        } else {
            heading.setVisibility(View.GONE);
            residentLayout.setVisibility(View.GONE);
        }

        if (mDateAndTime == null) {
            mDateAndTime = Calendar.getInstance();
        }

        toggleEdits(residentLayout, show);
    }

    /**
     * The group's visibility and that of each edit field inside it move together, since
     * canActivateSubmit only checks edit fields that are VISIBLE.
     */
    private void toggleTemporaryFields(boolean show) {
        ViewGroup temporaryLayout = (ViewGroup) findById(this, R.id.temporary_fields);

        if (show) {
            temporaryLayout.setVisibility(View.VISIBLE);
        } else {
            temporaryLayout.setVisibility(View.GONE);
        }

        toggleEdits(temporaryLayout, show);
    }

    private void togglePassportData(boolean show) {
        ViewGroup passportData = (ViewGroup) findById(this, R.id.passport_data);

        if (show) {
            passportData.setVisibility(View.VISIBLE);
        } else {
            passportData.setVisibility(View.GONE);
        }

        toggleEdits(passportData, show);
    }

    /**
     * Hides or shows the contact heading, the section and its edit fields; the phone code lookup
     * only feeds a debug log.
     */
    private void toggleContactInfo(boolean show) {
        AATextView heading = (AATextView) findById(this, R.id.contact_header);
        ViewGroup contactLayout = (ViewGroup) findById(this, R.id.contact_fields);

        if (show) {
            heading.setVisibility(View.VISIBLE);
            contactLayout.setVisibility(View.VISIBLE);
            String code = getEntryCodeFromSpinner(SET_TELEPHONE_CODE);
            DebugLog.d(TAG, "Phone code in edit box is: " + code);
        } else {
            heading.setVisibility(View.GONE);
            contactLayout.setVisibility(View.GONE);
        }

        toggleEdits(contactLayout, show);
    }

    /**
     * State list cache: stateMap as loaded, reverseStateMap with keys and values swapped for
     * selection lookups, and stateIdList holding the display strings.
     */
    private List<String> stateIdList;

    private Map<String, String> stateMap;
    private Map<String, String> reverseStateMap;

    /**
     * With a cached map, only the display list is rebuilt. Otherwise a loader fetches the states
     * for the given type, fills the maps and list, selects the current record's state and enables
     * the spinner. A load failure shows the error and closes the screen.
     */
    private void checkForStateData(final StateType type) {
        if (stateMap != null && stateMap.size() > 0 && reverseStateMap != null) {
            stateIdList = combineAndSort(stateMap, false, true);
            mCodes.put(SET_TEMPORARY_STATE, new ArrayList<>(stateIdList));

        } else {

            // The progress text follows the state type, with a generic text for any other type.
            final ProgressDialog spinner =
                    type.equals(StateType.USA_STATES) ?
                            getSpinner(R.string.loading_us_states) :
                                type.equals(StateType.CANDADA_STATES) ?
                                    getSpinner(R.string.loading_ca_provinces) :
                                    getSpinner(R.string.loading_states);

            final Spinner temporaryStateSpinner = mSpinners.get(SET_TEMPORARY_STATE);

            getLoaderManager().initLoader(LOADER_STATE_CODES, null, new StoreLoaderCallbacks2<StateCodes>(
                    getApplicationContext(),
                    StateCodesApi.create(type).withStore(getApplicationContext())) {
                @Override
                public void onLoadSuccess(@Nullable StateCodes stateCodes) {
                    stopSpinner(spinner);

                    if (stateCodes != null) {
                        stateMap = stateCodes.getMap();
                        reverseStateMap = createReverseMap(stateMap);

                        stateIdList = combineAndSort(stateMap, false, true);
                        mCodes.put(SET_TEMPORARY_STATE, new ArrayList<>(stateIdList));

                        // This reads mCurrentPassportData, so the callback relies on a current
                        // record being set when it runs.
                        setTemporaryStateSelection(mCurrentPassportData.getTemporaryState());

                        temporaryStateSpinner.setEnabled(true);
                    }
                }

                @Override
                public void onLoadFailure(@NonNull AAErrorException aAErrorException) {
                    stopSpinner(spinner);

                    AAError error = aAErrorException.getAAError();
                    showDialogAndFinish(error.getTitle(), error.getMessage());
                }
            });
        }
    }

    private List<String> countryIdList;
    private Map<String, String> countryMap;
    private Map<String, String> reverseCountryMap;

    /**
     * Builds one sorted list and puts separate copies under the passport nationality, residence
     * and resident nationality ids, then selects the current record's values and enables those
     * spinners. Without a cached map it loads the list first, and the same steps run in the
     * success callback.
     */
    private void checkForCountryData() {
        final Spinner passportSpinner = mSpinners.get(SET_PASSPORT_NATIONALITY);
        final Spinner residenceSpinner = mSpinners.get(SET_COUNTRY_OF_RESIDENCE);
        final Spinner residentSpinner = mSpinners.get(SET_RESIDENT_NATIONALITY);

        if (countryMap != null && reverseCountryMap != null) {
            countryIdList = combineAndSort(countryMap, true, true);
            mCodes.put(SET_PASSPORT_NATIONALITY, new ArrayList<>(countryIdList));
            mCodes.put(SET_COUNTRY_OF_RESIDENCE, new ArrayList<>(countryIdList));
            mCodes.put(SET_RESIDENT_NATIONALITY, new ArrayList<>(countryIdList));

            setCountryOfResidenceSelection(mCurrentPassportData.getCountryOfResidence());
            residenceSpinner.setEnabled(true);
            setPassportNationalitySelection(mCurrentPassportData.getPassportNationality());
            passportSpinner.setEnabled(true);
            setResidentNationalitySelection(mCurrentPassportData.getResidentNationality());
            residentSpinner.setEnabled(true);
        } else {
            final ProgressDialog spinner = getSpinner(R.string.loading_country_codes);
            getLoaderManager().initLoader(LOADER_COUNTRY_CODES, null, new StoreLoaderCallbacks2<CountryCodes>(
                    getApplicationContext(),
                    CountryCodesApi.create().withStore(getApplicationContext())) {
                @Override
                public void onLoadSuccess(@Nullable CountryCodes countryCodes) {
                stopSpinner(spinner);

                    if (countryCodes != null) {
                        countryMap = countryCodes.getMap();
                        reverseCountryMap = createReverseMap(countryMap);

                        countryIdList = combineAndSort(countryMap, true, true);
                        mCodes.put(SET_PASSPORT_NATIONALITY, new ArrayList<>(countryIdList));
                        mCodes.put(SET_COUNTRY_OF_RESIDENCE, new ArrayList<>(countryIdList));
                        mCodes.put(SET_RESIDENT_NATIONALITY, new ArrayList<>(countryIdList));

                        setResidentNationalitySelection(mCurrentPassportData.getResidentNationality());
                        residentSpinner.setEnabled(true);
                        setPassportNationalitySelection(mCurrentPassportData.getPassportNationality());
                        passportSpinner.setEnabled(true);
                        setCountryOfResidenceSelection(mCurrentPassportData.getCountryOfResidence());
                        residenceSpinner.setEnabled(true);
                    }
                }

                @Override
                public void onLoadFailure(@NonNull AAErrorException aAErrorException) {
                    stopSpinner(spinner);
                    if (countryMap == null) {                                            //We've handled this error so no need to bring up error again
                        AAError error = aAErrorException.getAAError();
                        showDialogAndFinish(error.getTitle(), error.getMessage());
                    }
                }
            });
        }
    }

    private final static String SPACE = " ";

    /**
     * Turns each map entry into one display string, value first when reverseOrder is set, then
     * sorts by plain String order and optionally moves the US and CA entries to the top. Example:
     * key K and value V give "V - K" with reverseOrder and "K - V" without.
     * getEntryCodeFromSpinner later takes the text before the first space, so the first part is
     * what gets submitted.
     */
    private List<String> combineAndSort(Map<String, String> map, boolean needsUSCAonTop, boolean reverseOrder) {
        List<String> idList = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            StringBuilder sb = new StringBuilder();
            if (reverseOrder) {
                sb.append(entry.getValue());
                sb.append(" - ");
                sb.append(entry.getKey());
            } else {
                sb.append(entry.getKey());
                sb.append(" - ");
                sb.append(entry.getValue());
            }
            idList.add(sb.toString());
        }

        Collections.sort(idList);

        if (needsUSCAonTop) {
            moveToTop(idList);
        }
        return idList;
    }

    /**
     * Swaps keys and values into a TreeMap. If two keys share a value, the key met later in the
     * source map's iteration wins.
     */
    private Map<String, String> createReverseMap(Map<String, String> map) {
        Map<String, String> reverseMap = new TreeMap<>();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            reverseMap.put(entry.getValue(), entry.getKey());
        }

        return reverseMap;
    }

    /**
     * Finds the last entries starting with "CA" and "US", removes them, and reinserts US at 0 and
     * CA at 1. Removing usPos first matters: in the sorted list CA comes before US, so taking out
     * US leaves caPos pointing at the same entry.
     */
    private void moveToTop(List<String> data) {
        int pos = 0, caPos = 0, usPos = 0;
        String ca = null, us = null;
        for (String s : data) {
            if (s.startsWith(CA)) {
                ca = s;
                caPos = pos;
            } else if (s.startsWith(US)) {
                us = s;
                usPos = pos;
            }
            pos++;
        }

        data.remove(usPos);
        data.remove(caPos);

        data.add(0, us);
        data.add(1, ca);
    }

    /**
     * Shows the passport fields in title case and enables them. Each baseline is taken from the
     * shown text, or from the record for the two country codes, only while it is still null, so
     * showing the same traveler again keeps the first baseline.
     */
    private void updatePassportInfo(PassportData passportData) {

        AAEditText firstName = (AAEditText) findById(this, R.id.passport_first_name);
        setText(firstName.getId(), WordUtils.capitalizeFully(passportData.getHolderFirstName()));
        firstName.setEnabled(true);

        AAEditText middleName = (AAEditText) findById(this, R.id.passport_middle_name);

        setText(middleName.getId(), WordUtils.capitalizeFully(passportData.getHolderMiddleName()));
        middleName.setEnabled(true);

        AAEditText lastName = (AAEditText) findById(this, R.id.passport_last_name);
        setText(lastName.getId(), WordUtils.capitalizeFully(passportData.getHolderLastName()));
        lastName.setEnabled(true);

        AAEditText expDate = (AAEditText) findById(this, R.id.passport_expire_date);
        setText(expDate.getId(), passportData.getExpirationDate());
        expDate.setEnabled(true);

        String pn = passportData.getPassportNationality();
        setPassportNationalitySelection(pn);
        mSpinners.get(SET_PASSPORT_NATIONALITY).setEnabled(true);

        String cor = passportData.getCountryOfResidence();
        setCountryOfResidenceSelection(cor);
        mSpinners.get(SET_COUNTRY_OF_RESIDENCE).setEnabled(true);

        AAEditText number = (AAEditText) findById(this, R.id.passport_number);
        // The masked number is what the user sees and edits; retrieveValues restores the hidden
        // part with stripAndCombine before submitting.
        setText(number.getId(), AAUtils.makeMask(
                passportData.getDocumentNumber() == null ? "" : passportData.getDocumentNumber(),
                4,
                '*'));
        number.setEnabled(true);

        if (origPassportFirstName == null) {
            origPassportFirstName = firstName.getText().toString();
        }

        if (origPassportMiddleName == null) {
            origPassportMiddleName = middleName.getText().toString();
        }

        if (origPassportLastName == null) {
            origPassportLastName = lastName.getText().toString();
        }

        if (origPassportNumber == null) {
            origPassportNumber = number.getText().toString();
        }

        if (origPassportCountryOfResidence == null) {
            origPassportCountryOfResidence = cor;
        }

        if (origPassportNationality == null) {
            origPassportNationality = pn;
        }

        if (origExpireDate == null) {
            origExpireDate = expDate.getText().toString();
        }
    }

    /**
     * A declined contact hides the section and ticks the box. Otherwise the name and phone are
     * shown through makeMask, the phone code is selected, and the contact baselines are taken from
     * the shown values while still null.
     */
    private void updateContactInfo(PassportData passportData) {

        if (passportData.isContactDeclined()) {
            toggleContactInfo(false);
            declineBox.setChecked(true);
        } else {
            toggleContactInfo(true);
            AAEditText contactNameText = (AAEditText) findById(this, R.id.contact_name);
            setText(contactNameText.getId(), AAUtils.makeMask(
                    passportData.getContactName() == null ? "" : WordUtils.capitalizeFully(passportData.getContactName()),
                    0,
                    '*'));
            contactNameText.setEnabled(true);

            AAEditText contactPhoneNumber = (AAEditText) findById(this, R.id.contact_phone_number);
            setText(contactPhoneNumber.getId(), AAUtils.makeMask(
                    passportData.getContactPhoneNumber() == null ? "" : passportData.getContactPhoneNumber(),
                    4,
                    '*'));
            contactPhoneNumber.setEnabled(true);

            // Before the phone list loads, US is requested, which setEmergencyPhoneCodeSelection
            // ignores until phoneMap exists; the load callback then selects the record's code.
            if (phoneMap == null) {
                setEmergencyPhoneCodeSelection(US);
            } else {
                String contactCountryCode = passportData.getContactCountryCode();
                if (Objects.isNullOrEmpty(contactCountryCode)) {
                    setEmergencyPhoneCodeSelection(US);
                } else {
                    setEmergencyPhoneCodeSelection(contactCountryCode);
                }
            }
            mSpinners.get(SET_TELEPHONE_CODE).setEnabled(true);

            if (origContactName == null) {
                origContactName = contactNameText.getText().toString();
            }
            if (origContactPhone == null) {
                origContactPhone = contactPhoneNumber.getText().toString();
            }

            if (origContactCountryCode == null) {
                origContactCountryCode = getEntryCodeFromSpinner(SET_TELEPHONE_CODE);
            }
        }
    }

    /**
     * Builds the data to submit from the object that clone() returns for the traveler's stored
     * record, so the stored record is replaced only in the success path of validateInformation.
     * Only the sections currently needed are copied from the form.
     */
    private PassportData retrieveValues() {
        PassportData currentPassportData = (PassportData) travelers.get(travelersIndex).getPassportData().clone();

        // From here on, the spinner and loader callbacks read from the record being submitted.
        mCurrentPassportData = currentPassportData;

        currentPassportData.setTemporaryAddressLine1(((AAEditText) findById(this, R.id.temporary_address1)).getText().toString());
        currentPassportData.setTemporaryCity(((AAEditText) findById(this, R.id.temporary_city)).getText().toString());
        // The temporary address is copied whether or not its section is shown, and copied again
        // below when it is needed.
        String ts = getEntryCodeFromSpinner(SET_TEMPORARY_STATE);
        currentPassportData.setTemporaryState(ts);
        currentPassportData.setTemporaryZipcode(((AAEditText) findById(this, R.id.temporary_zipcode)).getText().toString());

        if (needPassportData) {
            // Each typed value goes through stripAndCombine with its stored counterpart; text
            // without '*' passes through unchanged.
            currentPassportData.setHolderFirstName(stripAndCombine(currentPassportData.getHolderFirstName(), ((AAEditText) findById(this, R.id.passport_first_name)).getText().toString()));
            currentPassportData.setHolderMiddleName(stripAndCombine(currentPassportData.getHolderMiddleName(), ((AAEditText) findById(this, R.id.passport_middle_name)).getText().toString()));
            currentPassportData.setHolderLastName(stripAndCombine(currentPassportData.getHolderFirstName(), ((AAEditText) findById(this, R.id.passport_last_name)).getText().toString()));
            currentPassportData.setExpirationDate(((AAEditText) findById(this, R.id.passport_expire_date)).getText().toString());

            currentPassportData.setCountryOfResidence(getEntryCodeFromSpinner(SET_COUNTRY_OF_RESIDENCE));
            currentPassportData.setPassportNationality(getEntryCodeFromSpinner(SET_PASSPORT_NATIONALITY));

            currentPassportData.setDocumentNumber(stripAndCombine(currentPassportData.getPassportNumber(), ((AAEditText) findById(this, R.id.passport_number)).getText().toString()));
        }

        if (needResidentCard || needUsTempAddress) {
            String residentCardEntry = getEntryValueFromSpinner(SET_RESIDENT_CARD_TYPE);
            // Spinner text ending in "ARC)" or "PRC)" gives that card type; anything else,
            // including "" for the hint row, gives NONE.
            PassportData.ResidentCardType rct = residentCardEntry.endsWith("ARC)") ? PassportData.ResidentCardType.ARC :
                    residentCardEntry.endsWith("PRC)") ? PassportData.ResidentCardType.PRC :
                            PassportData.ResidentCardType.NONE;
            currentPassportData.setResidentCardType(rct);

            currentPassportData.setResidentFirstName(((AAEditText) findById(this, R.id.resident_first_name)).getText().toString());
            currentPassportData.setResidentMiddleName(((AAEditText) findById(this, R.id.resident_middle_name)).getText().toString());
            currentPassportData.setResidentLastName(((AAEditText) findById(this, R.id.resident_last_name)).getText().toString());

            // Each needed section sets its update flag on the record along with its fields.
            if (needResidentCard) {
                currentPassportData.setResidentCardUpdate(true);
                currentPassportData.setResidentDocumentNumber(((AAEditText) findById(this, R.id.resident_document_number)).getText().toString());
                currentPassportData.setResidentExpireDate(((AAEditText) findById(this, R.id.resident_expire_date)).getText().toString());

                currentPassportData.setResidentNationality(getEntryCodeFromSpinner(SET_RESIDENT_NATIONALITY));
            }

            if (needUsTempAddress) {
                currentPassportData.setTemporaryAddressUpdate(true);

                currentPassportData.setTemporaryAddressLine1(((AAEditText) findById(this, R.id.temporary_address1)).getText().toString());
                currentPassportData.setTemporaryCity(((AAEditText) findById(this, R.id.temporary_city)).getText().toString());
                currentPassportData.setTemporaryState(ts);
                currentPassportData.setTemporaryZipcode(((AAEditText) findById(this, R.id.temporary_zipcode)).getText().toString());
            }
        }

        // A declined contact keeps the contact values already in the cloned record.
        if (!declineBox.isChecked()) {

            currentPassportData.setContactName(stripAndCombine(currentPassportData.getContactName(), ((AAEditText) findById(this, R.id.contact_name)).getText().toString()));
            currentPassportData.setContactPhoneNumber(stripAndCombine(currentPassportData.getContactPhoneNumber(), ((AAEditText) findById(this, R.id.contact_phone_number)).getText().toString()));
            currentPassportData.setContactCountryCode(getEntryCodeFromSpinner(SET_TELEPHONE_CODE));
        }

        //Update the DOB value to the travelersData records for future updates
        for (TravelerData traveler : travelers) {
            // Travelers are matched by document number, so any traveler with the submitted number
            // supplies a non-empty date of birth. A traveler without a number is only logged.
            PassportData pd = traveler.getPassportData();
            if (pd.getDocumentNumber() == null) {
                DebugLog.w(TAG, "Document number for passport missing for passenger: " + pd.getHolderFirstName() + " " + pd.getHolderLastName());
            } else {
                if (pd.getDocumentNumber().equals(currentPassportData.getDocumentNumber())) {
                    String date = pd.getHolderDateOfBirth();
                    if (date == null || date.length() < 1) {
                        DebugLog.i(TAG, "Null or empty date of birth for passport data: " + pd);
                    } else {
                        currentPassportData.setHolderDateOfBirth(pd.getHolderDateOfBirth());
                    }
                }
            }
        }
        return currentPassportData;
    }

    /**
     * Restores the hidden characters of a masked field from the stored value. Example: original
     * "123456789" and shown "*****6789": the last '*' is at index 4, so the first 5 characters
     * come from original and the rest from the text, giving "123456789". If the text ends in '*',
     * the first index + 1 characters of original are kept, or all of it when shorter. Text without
     * '*' comes back unchanged, null or empty text gives "", and a null original returns the text
     * as typed.
     */
    private static String stripAndCombine(String original, String maskedText) {
        String value = "";
        StringBuilder sb = new StringBuilder();
        if (maskedText != null && maskedText.length() >= 1) {
            if (original != null) {
                int indexOfAsterisk = maskedText.lastIndexOf('*');
                if (indexOfAsterisk + 1 == maskedText.length()) {             //The * was the final char in the string
                    if (indexOfAsterisk + 1 > original.length()) {
                        maskedText = original;
                    } else {                                                    //Keep as many leading chars of the original as the masked text has
                        maskedText = original.substring(0, indexOfAsterisk + 1);
                    }
                } else {                                                      //The * was anywhere but the last position
                    int indexToSkip = 0;
                    if (indexOfAsterisk < 0) {
                        indexToSkip = 0;
                    } else {
                        indexToSkip = indexOfAsterisk + 1;
                    }
                    maskedText = sb
                            .append(original.substring(0, indexToSkip))
                            .append(maskedText.substring(indexToSkip))
                            .toString();
                }
            }
            value = maskedText;
        }
        return value;
    }

    /**
     * Walks the group recursively and sets every AAEditText descendant visible or gone; other
     * views keep their visibility.
     */
    private void toggleEdits(ViewGroup view, boolean show) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof AAEditText) {
                AAEditText ve = (AAEditText) view.getChildAt(i);
                if (show) {
                    ve.setVisibility(View.VISIBLE);
                } else {
                    ve.setVisibility(View.GONE);
                }
            } else if (child instanceof ViewGroup) {
                toggleEdits((ViewGroup) child, show);
            }
        }
    }

    /**
     * Attaches a new TextChangedListener to every AAEditText under the group, at any depth.
     */
    private void listenToAllViews(ViewGroup currentView) {
        for (int i = 0; i < currentView.getChildCount(); i++) {
            View fov = currentView.getChildAt(i);
            if (fov instanceof AAEditText) {
                AAEditText formView = (AAEditText) currentView.getChildAt(i);
                formView.addTextChangedListener(new TextChangedListener());
            } else if (fov instanceof ViewGroup) {
                listenToAllViews((ViewGroup) fov);
            }
        }
    }

    /**
     * mToggleSubmitPending keeps at most one delayed retry queued. The runnable clears the flag
     * before re-checking, and skips the check once the activity is finishing.
     */
    private final AtomicBoolean mToggleSubmitPending = new AtomicBoolean();
    private final Runnable mToggleSubmitRunnable = new Runnable() {
        @Override
        public void run() {
            if (mToggleSubmitPending.compareAndSet(true, false)) {
                if (!isFinishing()) {
                    DebugLog.d(TAG, "retrying toggle submit");
                    canActivateSubmit(topGroup, true);
                }
            }
        }
    };

    /**
     * Walks the form recursively and returns false at the first visible required AAEditText that
     * is empty, or at a US emergency phone with fewer than ten digits or asterisks. While topGroup
     * itself is not shown, it returns false without touching the button and retries 100 ms later.
     * With shouldActivate false, an empty field does not disable the button and a passing walk
     * does not enable it.
     */
    private boolean canActivateSubmit(ViewGroup currentView, boolean shouldActivate) {
        boolean shouldContinue = true;
        if (topGroup.equals(currentView) && !topGroup.isShown()) {
            shouldContinue = false;
            if (mToggleSubmitPending.compareAndSet(false, true)) {
                DebugLog.d(TAG, "delaying toggle submit");
                AAExecutors.MAIN_HANDLER.postDelayed(mToggleSubmitRunnable, 100);
            }
        } else if (currentView.isShown()) {
            for (int i = 0; i < currentView.getChildCount(); i++) {
                View formView = currentView.getChildAt(i);
                if (formView instanceof AAEditText) {
                    AAEditText editTextView = (AAEditText) formView;
                    if (editTextView.getVisibility() == View.VISIBLE) {
                        String value = editTextView.getText().toString();
                        if (optionalViewSet.contains(editTextView)) {
                            DebugLog.d(TAG, "Skipped submit check for: " + editTextView.getTag());
                        } else if ((value == null || value.length() < 1)) {
                            if (shouldActivate) {
                                DebugLog.d(TAG, "Disabling submit because of: " + editTextView.getTag() + " Parent was: " + currentView.getTag());
                                submitButton.setEnabled(false);
                            }
                            shouldContinue = false;
                            break;
                        } else if (editTextView.equals(emergencyPhoneNumberEdit)) {
                            String code = getEntryCodeFromSpinner(SET_TELEPHONE_CODE);
                            if (code.equals("US")) {
                                if (!validateDigitsOrAsterisk(editTextView.getText().toString(), 10)) {
                                    DebugLog.d(TAG, "Disabling submit because field too short: " + editTextView.getTag());
                                    submitButton.setEnabled(false);
                                    shouldContinue = false;
                                    break;
                                }
                            }
                        }
                    }
                } else if (formView instanceof ViewGroup) {
                    if (!canActivateSubmit((ViewGroup) formView, shouldActivate)) {
                        shouldContinue = false;
                        break;
                    }
                }
            }
            // shouldContinue is still true here only when every visible required field at this
            // level and below passed.
            if (shouldContinue && shouldActivate) {
                submitButton.setEnabled(true);
            }
        } else {
            // A hidden group disables submit but does not stop the caller's checks
            DebugLog.d(TAG, "Parent " + currentView.getTag() + " was not visible.");
            submitButton.setEnabled(false);
        }
        return shouldContinue;
    }

    /**
     * Counts digits and '*' anywhere in the text, ignoring other characters, and returns true as
     * soon as the count reaches totalLength. Example with 10: "555-123-****" has six digits and
     * four asterisks, so it passes; null or shorter input returns false.
     */
    private boolean validateDigitsOrAsterisk(String phoneNumber, int totalLength) {
        boolean isValid = false;

        if (phoneNumber != null) {

            int charLength = phoneNumber.length();
            int count = 0;
            char testChar;

            for (int i = 0; i < charLength; i++) {
                testChar = phoneNumber.charAt(i);
                if (Character.isDigit(testChar)) {
                    count++;
                } else if (testChar == '*') {
                    count++;
                }

                if (count >= totalLength) {
                    return true;
                }
            }
        }

        return isValid;
    }

    /**
     * Returns the selected display text, shifting the position down by one for the hint row. The
     * hint row, or an adapter with no entries, gives "".
     */
    @NonNull
    private String getEntryValueFromSpinner(int id) {
        int position = mSpinners.get(id).getSelectedItemPosition() - 1;
        if (position >= 0) {
            String countryCodeID = mAdapters.get(id).getItem(position);
            if (countryCodeID != null) {
                return countryCodeID;
            }
        }
        return "";
    }

    /**
     * Returns the selected entry's text before its first space, so "US - X" gives "US". Without a
     * space the last character is dropped, so "ABC" gives "AB"; the hint row gives "".
     */
    @NonNull
    private String getEntryCodeFromSpinner(int id) {
        int position = mSpinners.get(id).getSelectedItemPosition() - 1;
        if (position >= 0) {
            String countryCodeID = mAdapters.get(id).getItem(position);
            if (countryCodeID != null) {
                //Pull the Country Initials from the Spinner Item
                int indexOfCodeEnd = countryCodeID.indexOf(SPACE);
                if (indexOfCodeEnd < 0) {
                    indexOfCodeEnd = countryCodeID.length() - 1;
                }
                return countryCodeID.substring(0, indexOfCodeEnd);
            }
        }
        return "";
    }

    /**
     * Wraps a new SpinnerAdapter that reads mCodes under the same id in a NothingSelectedAdapter
     * showing the hint text, and makes this activity the selection listener. Both the spinner and
     * the adapter are registered under id for later lookups.
     */
    private void addSpinner(int id, int sid, int hint) {
        SpinnerAdapter sa = new SpinnerAdapter(id, id);
        Spinner spinner = (Spinner) findById(this, sid);
        spinner.setAdapter(new NothingSelectedAdapter(sa, getString(hint)));
        spinner.setOnItemSelectedListener(this);

        mSpinners.put(id, spinner);
        mAdapters.put(id, sa);
    }

    /**
     * The lookup text is the code, " - ", and reverseCountryMap's entry for that code, which
     * matches a combineAndSort entry only when the code is a value of countryMap. indexOf + 1
     * skips the hint row, and an entry that is not found gives -1 + 1, the hint row. Nothing
     * happens until the country list is loaded.
     */
    private void setPassportNationalitySelection(String country) {
        if (!Objects.isNullOrEmpty(country) && countryMap != null && reverseCountryMap != null) {
            String countryKeyName = country + " - " + reverseCountryMap.get(country);
            mSpinners.get(SET_PASSPORT_NATIONALITY).setSelection(mCodes.get(SET_PASSPORT_NATIONALITY).indexOf(countryKeyName) + 1);
        }
    }

    private void setCountryOfResidenceSelection(String country) {
        if (!Objects.isNullOrEmpty(country) && countryMap != null && reverseCountryMap != null) {
            String countryKeyName = country + " - " + reverseCountryMap.get(country);
            mSpinners.get(SET_COUNTRY_OF_RESIDENCE).setSelection(mCodes.get(SET_COUNTRY_OF_RESIDENCE).indexOf(countryKeyName) + 1);
        }
    }

    private void setResidentNationalitySelection(String country) {
        if (!Objects.isNullOrEmpty(country) && countryMap != null && reverseCountryMap != null) {
            String countryKeyName = country + " - " + reverseCountryMap.get(country);
            mSpinners.get(SET_RESIDENT_NATIONALITY).setSelection(mCodes.get(SET_RESIDENT_NATIONALITY).indexOf(countryKeyName) + 1);
        }
    }

    /**
     * Same lookup against the state maps, again with the + 1 offset for the hint row.
     */
    private void setTemporaryStateSelection(String country) {
        if (!Objects.isNullOrEmpty(country) && stateMap != null && reverseStateMap != null) {
            String stateKeyName = country + " - " + reverseStateMap.get(country);
            mSpinners.get(SET_TEMPORARY_STATE).setSelection(mCodes.get(SET_TEMPORARY_STATE).indexOf(stateKeyName) + 1);
        }
    }

    /**
     * Phone code cache. Its entries display the key first, so the country key is what selections
     * and submits use.
     */
    private Map<String, String> phoneMap;
    private List<String> phoneIdList;

    /**
     * Builds the phone code list with US and CA on top, then selects the current record's code, or
     * US when there is none. Without a cached map the same steps run in the loader's success
     * callback, and a load failure closes the screen after showing the error.
     */
    private void checkForPhoneData() {
        final Spinner phoneSpinner = mSpinners.get(SET_TELEPHONE_CODE);
        if (phoneMap != null && phoneMap.size() > 0) {
            phoneIdList = combineAndSort(phoneMap, true, false);
            mCodes.put(SET_TELEPHONE_CODE, new ArrayList<>(phoneIdList));
            phoneSpinner.setEnabled(true);
            if (mCurrentPassportData == null) {
                setEmergencyPhoneCodeSelection(US);
            } else {
                String contactCountryCode = mCurrentPassportData.getContactCountryCode();
                if (Objects.isNullOrEmpty(contactCountryCode)) {
                    setEmergencyPhoneCodeSelection(US);
                } else {
                    setEmergencyPhoneCodeSelection(contactCountryCode);
                }
            }


        } else {
            final ProgressDialog spinner = getSpinner(R.string.loading_phone_codes);
            getLoaderManager().initLoader(LOADER_PHONE_CODES, null, new StoreLoaderCallbacks2<CountryPhoneCodes>(
                    getApplicationContext(),
                    CountryPhoneCodesApi.create().withStore(getApplicationContext())) {
                @Override
                public void onLoadSuccess(@Nullable CountryPhoneCodes countryPhoneCodes) {
                stopSpinner(spinner);

                    if (countryPhoneCodes != null) {
                        phoneMap = countryPhoneCodes.getCountryToCodeMap();

                        phoneIdList = combineAndSort(phoneMap, true, false);
                        mCodes.put(SET_TELEPHONE_CODE, new ArrayList<>(phoneIdList));
                        phoneSpinner.setEnabled(true);
                        if (phoneMap == null) {
                            setEmergencyPhoneCodeSelection(US);
                        } else {
                            if (mCurrentPassportData == null) {
                                setEmergencyPhoneCodeSelection(US);
                            } else {
                                String contactCountryCode = mCurrentPassportData.getContactCountryCode();
                                if (Objects.isNullOrEmpty(contactCountryCode)) {
                                    setEmergencyPhoneCodeSelection(US);
                                } else {
                                    setEmergencyPhoneCodeSelection(contactCountryCode);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onLoadFailure(@NonNull AAErrorException aAErrorException) {
                    stopSpinner(spinner);

                    AAError error = aAErrorException.getAAError();
                    showDialogAndFinish(error.getTitle(), error.getMessage());

                }
            });
        }
    }

    /**
     * The lookup text is the key, " - ", and its phoneMap value, matching the key-first entries
     * combineAndSort builds for this list.
     */
    private void setEmergencyPhoneCodeSelection(String country) {
        if (!Objects.isNullOrEmpty(country) && phoneMap != null) {
            String countryKeyName = country + " - " + phoneMap.get(country);
            mSpinners.get(SET_TELEPHONE_CODE).setSelection(mCodes.get(SET_TELEPHONE_CODE).indexOf(countryKeyName) + 1);
        }
    }

    /**
     * Supplies the hint row shown before any choice, drawn in the text view's hint color, for both
     * the closed spinner and its drop-down.
     */
    private class NothingSelectedAdapter extends NothingSelectedSpinnerAdapter {
        private final String mNothingSelected;

        private NothingSelectedAdapter(android.widget.SpinnerAdapter adapter, String nothing) {
            super(adapter, -1, -1, PassportConfirmationActivity.this);
            mNothingSelected = nothing;
        }

        @Override
        protected View getNothingSelectedView(View convertView, ViewGroup parent) {
            // A reused view keeps its earlier size and color, so only the text is set again.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = (TextView) getLayoutInflater().inflate(R.layout.spinner_autoresizetextview_slate, parent, false);
                textView.setTextSize(14);
                textView.setTextColor(textView.getHintTextColors());
            }
            textView.setText(mNothingSelected);
            return textView;
        }

        @Override
        protected View getNothingSelectedDropdownView(View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = (TextView) getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item, parent, false);
                textView.setTextColor(textView.getHintTextColors());
            }
            textView.setText(mNothingSelected);
            return textView;
        }
    }

    /**
     * Reads its entries from mCodes under mCodesId each time getCount runs, and keeps a snapshot
     * array that getItem indexes. A list put into mCodes after the adapter is created therefore
     * appears on the next redraw.
     */
    private class SpinnerAdapter extends BaseAdapter {
        private final int mId;
        private Object[] mEntries;
        private int mCodesId;

        private SpinnerAdapter(int id, int codesId) {
            mId = id;
            mCodesId = codesId;
        }

        /**
         * Dropping the snapshot makes getItem return null until getCount rebuilds it.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            mEntries = null;
        }

        @Override
        public void notifyDataSetInvalidated() {
            super.notifyDataSetInvalidated();
            mEntries = null;
        }

        /**
         * A missing list gives zero entries; otherwise the snapshot is refreshed from the current
         * list.
         */
        @Override
        public int getCount() {
            List<String> vals = mCodes.get(mCodesId);
            if (vals == null) {
                mEntries = null;
                return 0;
            }

            int size = vals.size();
            mEntries = vals.toArray(new Object[size]);

            return size;
        }

        /**
         * Returns null when no snapshot exists or it is empty; otherwise position must be below
         * the count getCount last returned.
         */
        @Override
        public String getItem(int position) {
            return mEntries != null && mEntries.length > 0 ? (String) mEntries[position] : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = (TextView) getLayoutInflater().inflate(R.layout.spinner_autoresizetextview_slate, parent, false);
            }
            textView.setTextSize(14);
            textView.setText(getItem(position));
            return textView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = (TextView) getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item, parent, false);
            }
            textView.setTextSize(14);
            textView.setText(getItem(position));
            return textView;
        }
    }

    /**
     * Re-runs the submit check on every change to a watched edit field's text.
     */
    public class TextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            canActivateSubmit(topGroup, true);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
