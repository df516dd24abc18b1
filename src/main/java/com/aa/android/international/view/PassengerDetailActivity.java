/*
 * Collects check-in details before boarding-pass processing: optional email and phone contact
 * info, and which travelers on the reservation to check in, then returns the choices to the caller
 * through the activity result. onCreate reads the intent extras, asks the view model for app
 * strings and waits. When the strings arrive, onAppStringsReady wires the submit button, builds
 * the form validator and lays out the contact section, the passenger list, or both. Validators
 * hang off the edit fields as view tags, and FormValidator reads them from there. The checkbox
 * listeners update travelersCheckedCount and travelersCheckedStatus, which canCheckIn,
 * isPartialCheckIn and okAndFinish read when the user submits.
 */
package com.aa.android.international.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.analytics.util.AnalyticsUtil;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.LogType;
import com.aa.android.event.Screen;
import com.aa.android.event.UserActionType;
import com.aa.android.international.R;
import com.aa.android.international.viewModel.PassengerDetailViewModel;
import com.aa.android.model.AAError;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.reservation.CheckInStatus;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.reservation.UpdateResResponse;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.CanError;
import com.aa.android.util.EmailValidator;
import com.aa.android.util.IsValid;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.util.PhoneValidator;
import com.aa.android.widget.AATextInputLayout;
import com.aa.android.widget.textview.AppCompatTextViewExtKt;
import com.aa.data2.entity.config.resource.ResourceItem;
import com.aa.data2.entity.config.resource.list.SupportedPhoneCountryCodes;
import com.aa.util2.data.RegexDefault;
import com.aa.util2.data.RegexUtil;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Screen that gathers contact info and traveler selection for check-in. It finishes with RESULT_OK
 * plus extras, or with RESULT_CANCELED, and serves fragment injection through the injected
 * dispatcher.
 */
public class PassengerDetailActivity extends AmericanActivity implements HasSupportFragmentInjector,
        Injectable {

    private static final String TAG = PassengerDetailActivity.class.getSimpleName();
    private static final int LOADER_TEXTABLE_COUNTRY_PHONE_CODES = 100;
    private static final int LOADER_REGULAR_EXPRESSIONS = 101;
    /**
     * Pair of dialing code ("1") and region ("US") used as the initial selection. formatNumber
     * compares the selected dialing code against first to decide whether to apply the (XXX)
     * XXX-XXXX layout.
     */
    private static final Pair<String, String> DEFAULT_COUNTRY_TO_COUNTRYCODE = new Pair<>("1", "US");

    /**
     * Builds the launch intent. The extra keys written here are the ones parseBundle reads back,
     * so a renamed key must change in both places.
     */
    public static final class IntentBuilder {

        final Intent intent;
        final Context context;

        /**
         * The passengers are stored as a parcelable array; parseBundle casts each element back to
         * TravelerData.
         */
        public IntentBuilder(final Context context,
                             final FlightData flightData,
                             final SegmentData segmentData,
                             final TravelerData[] passengers,
                             final boolean isContactInfoNeeded,
                             final boolean isOtherInfoNeeded,
                             final boolean requireAllPassengers) {
            this.context = context;
            this.intent = new Intent(context, PassengerDetailActivity.class);

            // The three boolean keys below are read with getBoolean in parseBundle, so a missing
            // key there reads as false.
            this.intent.putExtra(FlightData.getExtraKey(), flightData);
            this.intent.putExtra(SegmentData.getExtraKey(), segmentData);
            this.intent.putExtra(TravelerData.getExtrasKey(), passengers);
            this.intent.putExtra("com.aa.android.other_info_required", isOtherInfoNeeded);
            this.intent.putExtra("com.aa.android.contact_info_required", isContactInfoNeeded);
            this.intent.putExtra("com.aa.android.required_all_pass", requireAllPassengers);
        }

        /**
         * Returns the same Intent instance on each call, so later changes to it affect every
         * caller holding it.
         */
        public Intent build() {
            return intent;
        }
    }

    /**
     * Dialing code sent with the phone number in updateResContactInfo; the spinner listener
     * overwrites both fields on each selection.
     */
    String currentCountryCodeNumberSelected = DEFAULT_COUNTRY_TO_COUNTRYCODE.first;
    String currentCountryCodeSelected = DEFAULT_COUNTRY_TO_COUNTRYCODE.second;
    LinearLayout contact_info_layout;
    LinearLayout multi_pax_layout;
    LinearLayout multi_pax_list;
    Spinner country_code;
    /**
     * Starts empty and is filled once the view model delivers the textable phone codes in
     * onCreate.
     */
    TextableCountryPhoneCodesSpinnerAdapter countryCodeSpinnerAdapter = new TextableCountryPhoneCodesSpinnerAdapter();
    EmailValidator emailValidator;
    PhoneValidator phoneValidator;
    /**
     * Kept in a field so the spinner listener can reapply the latest pattern; the regex observer
     * in onCreate replaces the default when server patterns arrive.
     */
    String phoneRegex = RegexDefault.US_PHONE.getDefaultRegularExpression();
    PhoneTextWatcher phoneTextWatcher;

    AppCompatTextView email_label;
    EditText email_edit;
    AATextInputLayout email_error;
    EditText phone_edit;
    AATextInputLayout phone_error;
    View phone_hint_us_format;
    AppCompatTextView phone_label;
    TextView contact_info_legal;
    TextView data_rates_disclaimer;
    TextView multi_pax_subtitle;
    TextView multi_pax_all_pass_warning;
    Button submit;
    /**
     * Filled by enableContactInfoView with the email and phone fields. FormValidator holds this
     * same list, so views added later are still checked.
     */
    List<View> viewsToValidate = new ArrayList<>();

    FlightData flightData = null;
    SegmentData segmentData = null;
    List<TravelerData> travelers = null;

    private PassengerDetailViewModel viewModel;
    boolean contactInfoRequired = false;
    boolean otherInfoRequired = false;
    boolean requireAllPassengers = false;

    /**
     * One flag per traveler, in the order of the passenger array, indexed by the
     * traveler_data_index tag set on each row's checkbox; returned to the caller in okAndFinish.
     */
    boolean[] travelersCheckedStatus;
    /**
     * Running count kept by the checkbox listener; canCheckIn and isPartialCheckIn compare it
     * against the traveler count.
     */
    int travelersCheckedCount = 0;

    /**
     * Both flags are returned by okAndFinish; contactInfoUpdated is set only from a successful
     * update response.
     */
    boolean contactInfoUpdated = false;
    boolean canContinueCheckin = false;
    private Bitmap checkMarkBitmap;
    private Bitmap errorBitmap;
    /**
     * Lets the prepaid-bags alert appear once. The first qualifying submit shows it and clears the
     * flag, and the next submit goes on to okAndFinish.
     */
    private boolean shouldShowCheckBagsPopUp = true;
    /**
     * Stays false until the eligibility observer in onAppStringsReady delivers a value.
     */
    Boolean isPrepaidBagsEligible = false;

    @Inject
    DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector;

    FormValidator formValidator;

    /**
     * Whole-form validator. Each watched view carries its own IsValid in its tag. The remaining
     * IsValid methods are empty here and have no effect.
     */
    private class FormValidator implements IsValid {
        final String TAG = FormValidator.class.getSimpleName();
        List<View> viewsToWatch;
        final Button submitter;
        final Context context;

        public FormValidator(Context context, List<View> viewsToWatch, Button submitter) {
            this.context = context;
            this.viewsToWatch = viewsToWatch;

            this.submitter = submitter;
        }

        /**
         * Walks the watched views and stops at the first invalid one. When contact info is
         * required, it also needs at least one of email or phone to be non-empty. Example: both
         * fields empty and both validators passing gives false when contactInfoRequired is true,
         * and true when it is false.
         */
        @Override
        public boolean isValid() {
            boolean completed = true;
            for (View viewToWatch : this.viewsToWatch) {
                completed = isValid(viewToWatch);
                if (!completed) {
                    break;
                }
            }
            final boolean ret = completed && (!contactInfoRequired || (!TextUtils.isEmpty(email_edit.getText()) || !TextUtils.isEmpty(
                    phone_edit.getText())));
            return ret;
        }

        @Override
        public void setRegex(String regex) {

        }

        @Override
        public String getValue() {
            return null;
        }

        @Override
        public void invalidateOverride(boolean overrideValid) {

        }

        /**
         * A view without a tag counts as valid. Any tag present must be an IsValid or the cast
         * throws.
         */
        public boolean isValid(View view) {
            final Object tag = view.getTag();
            return tag != null ? ((IsValid) tag).isValid() : true;
        }

        @Override
        public List<String> getMessages() {
            return null;
        }

        private void setViewsToWatch(List<View> viewsToWatch) {
            this.viewsToWatch = viewsToWatch;
        }
    }

    private Map<String, String> appStrings;

    /**
     * True when every traveler is ELIGIBLE or CHECKED_IN; an empty list yields true. Drives the
     * all-passengers warning and the styling of the last divider.
     */
    private boolean areAllTravelersEligibleForCheckin() {
        boolean all_eligible = true;
        for (TravelerData traveler : travelers) {
            switch (traveler.getCheckInStatus()) {
                case ELIGIBLE:
                case CHECKED_IN:
                    break;
                default:
                    all_eligible = false;
            }
        }
        return all_eligible;
    }

    /**
     * Link span that opens its URL through URLSpan, then records the given user action, and draws
     * without an underline.
     */
    private class URLSpanNoUnderline extends URLSpan {

        public URLSpanNoUnderline(String url, UserActionType action) {
            super(url);
            userAction = action;
        }

        private UserActionType userAction;

        public void onClick(@NonNull View widget) {
            super.onClick(widget);

            EventUtils.trackEvent(new Event.UserAction(userAction, null));
        }

        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Phone field watcher. Each edit clears the error once the field is emptied, reformats the
     * digits and updates the US/Canada hint.
     */
    private class PhoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Errors for a non-empty number are shown only when focus leaves the field, not while
         * typing.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                setPhoneValidity(s);
            }
            formValidator.isValid(phone_edit);
            // formatNumber detaches this watcher while it rewrites the text, so its setText does
            // not call back into afterTextChanged.
            formatNumber(this);
            setPhoneHintVisibility(currentCountryCodeSelected, s);
        }
    }

    /**
     * CHECKED_IN and ELIGIBLE get their own rows; INELIGIBLE and any other status fall back to the
     * ineligible row.
     */
    private int getLayoutForPassenger(TravelerData passenger) {
        switch (passenger.getCheckInStatus()) {
            case CHECKED_IN:
                return R.layout.passenger_checkedin_list_item;
            case ELIGIBLE:
                return R.layout.passenger_detail_list_item;
            case INELIGIBLE:
            default:
                return R.layout.passenger_ineligible_list_item;
        }
    }

    /**
     * True only when no traveler has opt-in messages. setMultiPaxList uses it to decide whether
     * eligible rows start checked.
     */
    private boolean noPassengersHaveOptInMsgs() {
        for (TravelerData passenger : travelers) {
            if (passenger.hasOptInMsgs()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Runs from the app-strings observer in onCreate, after parseBundle, because the submit
     * handler and bindViews read flightData, segmentData and travelers. The appStrings field is
     * set before this call, and setContactInfoLegal reads it.
     */
    private void onAppStringsReady(final Map<String, String> appStrings) {
        final ProgressDialog initializing = getDialogs().getSpinner(R.string.loading);
        initializing.show();
        // A second loading spinner stays up until the prepaid-bags eligibility result arrives
        // through the observer below.
        viewModel.checkEligibility(flightData);

        viewModel.getEligible().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isEligible) {
                initializing.cancel();
                PassengerDetailActivity.this.isPrepaidBagsEligible = isEligible;
            }
        });

        // Submit checks these cases in order: a selection that cannot check in while eligible
        // travelers exist, entered contact info to save, nothing to check in, a first partial
        // check-in with prepaid bags, and otherwise a plain finish.
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stored so okAndFinish can report it, whichever branch ends the screen.
                canContinueCheckin = canCheckIn();

                // Blocks submit when check-in is possible for someone but the current selection
                // fails canCheckIn, for example none checked, or not all checked when all
                // passengers are required.
                if (segmentData.hasAnyEligibleTravelers() && !canContinueCheckin) {
                    getDialogs().show(R.string.error, R.string.msg_no_108);

                } else if (contactInfoRequired && (!TextUtils.isEmpty(email_edit.getText()) ||
                        !TextUtils.isEmpty(phone_edit.getText()))) {
                    // The non-short-circuit & runs both setters, so both fields show their error
                    // state even when the first fails. Each setter returns the whole-form result,
                    // not only its own field's.
                    if (setEmailValidity(email_edit.getText()) & setPhoneValidity(phone_edit.getText())) {
                        // The last argument is true when no traveler on the segment is eligible,
                        // meaning the contact update is the final step.
                        updateResContactInfo(flightData.getPnr(),
                                flightData.getRequesterTraveler().getFirstName(),
                                flightData.getRequesterTraveler().getLastName(),
                                currentCountryCodeNumberSelected,
                                phone_edit.getText().toString(),
                                email_edit.getText().toString(),
                                !segmentData.hasAnyEligibleTravelers());
                    }
                } else if (!canContinueCheckin) {
                    // When no SSR description dialog is shown, the screen finishes at once;
                    // otherwise the dialog's button finishes it.
                    if (!showCheckInDescriptionIfNeeded()) {
                        okAndFinish();
                    }
                } else if (shouldShowCheckBagsPopUp
                        && isPartialCheckIn()
                        && isPrepaidBagsEligible) {
                    // Shown only once; the user must tap submit again to finish.
                    getDialogs().show(getString(R.string.check_bags_alert_title),
                            getString(R.string.check_bags_alert_message));
                    shouldShowCheckBagsPopUp = false;
                } else {
                    okAndFinish();
                }
            }
        });
        // The validator must exist before bindViews, because auto-checking a row there fires the
        // checkbox listener, which calls formValidator.isValid().
        formValidator = new FormValidator(this, viewsToValidate, submit);
        bindViews();
        // Hands back the same list the constructor received; enableContactInfoView has added the
        // fields to it by now.
        formValidator.setViewsToWatch(viewsToValidate);
        formValidator.isValid();
    }

    /**
     * Reads the extras written by IntentBuilder. A missing flight, an empty passenger array, or
     * any exception while reading cancels the screen.
     */
    private void parseBundle() {

        final Bundle b = getIntent().getExtras();
        if (b != null) {
            try {
                final Parcelable[] passengerArray = b.getParcelableArray(TravelerData.getExtrasKey());

                flightData = b.getParcelable(FlightData.getExtraKey());
                segmentData = b.getParcelable(SegmentData.getExtraKey());

                travelers = new ArrayList<TravelerData>();
                if (passengerArray != null && passengerArray.length > 0) {
                    for (final Parcelable parcelable : passengerArray) {
                        travelers.add((TravelerData) parcelable);
                    }
                }

                // Sized to the traveler count so each row's index tag can address its own flag.
                travelersCheckedStatus = new boolean[travelers.size()];

                contactInfoRequired = b.getBoolean("com.aa.android.contact_info_required");
                otherInfoRequired = b.getBoolean("com.aa.android.other_info_required");
                requireAllPassengers = b.getBoolean("com.aa.android.required_all_pass");

                // travelers was just created, so only flightData missing or zero passengers
                // reaches cancelAndFinish.
                if (flightData == null || travelers == null || travelers.size() == 0) {
                    cancelAndFinish();
                }
            } catch (Exception e) {
                // A bad cast of a parcelable or any other read failure ends the screen as
                // cancelled.
                cancelAndFinish();
            }
        }
    }

    public PassengerDetailActivity() {

    }

    public static void setAnalyticsAction(final Context context, @Nullable final String emailEntered,
                                          @Nullable final String phoneEntered) {
        final Map<String, Object> actions = new HashMap<>();
        String actionedOnInfo = context.getString(R.string.action_context_none_entered);

        final boolean isEmailEntered = (emailEntered != null) && emailEntered.length() > 0;
        final boolean isPhoneEntered = (phoneEntered != null) && phoneEntered.length() > 0;

        // Both entered takes precedence, then email alone, then phone alone.
        if (isEmailEntered && isPhoneEntered) {
            actionedOnInfo = context.getString(R.string.action_context_email_phone_entered);
        } else if (isEmailEntered) {
            actionedOnInfo = context.getString(R.string.action_context_email_entered);
        } else if (isPhoneEntered) {
            actionedOnInfo = context.getString(R.string.action_context_phone_entered);
        }

        actions.put("amr.page_name", context.getString(R.string.screen_passenger_contact));
        actions.put("amr.channel", AnalyticsUtil.AmrChannel.CHECK_IN.getValue());
        actions.put(context.getString(R.string.action_context_passenger), actionedOnInfo);

        EventUtils.trackEvent(new Event.Log(LogType.UPDATING_RESERVATION_CONTACT_INFO, actions));
    }

    /**
     * Shows the legal copy from the app strings and turns the terms and privacy phrases into links
     * when they appear in the copy and a link URL is available.
     */
    private void setContactInfoLegal() {
        contact_info_legal.setVisibility(View.VISIBLE);
        // Comes from the map stored by the app-strings observer, which has already fired by the
        // time this runs.
        String contactInfoLegal = appStrings.get("collectCustomerContactScreenCopyRedesign");
        SpannableString contactInfoLegalSS = new SpannableString(contactInfoLegal);

        String contactInfoLegalLowerCase = contactInfoLegal.toLowerCase();
        // The phrase to find comes from string resources and is lowercased to match the lowercased
        // copy.
        String tncsKey = getString(R.string.action_viewTermsConditions).toLowerCase();
        MobileLinkHolder tncsLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.FSN_TERMS_AND_CONDITIONS);
        String privacyPolicyKey = getString(R.string.action_viewPrivacyPolicy).toLowerCase();
        MobileLinkHolder privacyPolicyLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.PRIVACY_POLICY);

        // Each link is skipped when its phrase is absent or when the link holder or its URL is
        // null.
        if (contactInfoLegalLowerCase.contains(tncsKey) && tncsLinkHolder != null && tncsLinkHolder.getStringValue() != null) {
            int tncsIndex = contactInfoLegalLowerCase.indexOf(tncsKey);
            // The spans end one character past the matched phrase, so the character after it, if
            // any, is styled and linked as well. Only the first occurrence is linked, and the search
            // runs case-insensitively on a lowercased copy.
            contactInfoLegalSS.setSpan(new StyleSpan(Typeface.NORMAL), tncsIndex, Math.min(tncsIndex + tncsKey.length() + 1, contactInfoLegalSS.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contactInfoLegalSS.setSpan(new URLSpanNoUnderline(tncsLinkHolder.getStringValue(), UserActionType.PASSENGER_DETAILS_TERMS_AND_CONDITIONS_CLICKED),
                    tncsIndex, Math.min(tncsIndex + tncsKey.length() + 1, contactInfoLegalSS.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (contactInfoLegalLowerCase.contains(privacyPolicyKey) && privacyPolicyLinkHolder != null && privacyPolicyLinkHolder.getStringValue() != null) {
            int pvIndex = contactInfoLegalLowerCase.indexOf(privacyPolicyKey);
            // Same span range rule as the terms link. The Math.min clamp keeps the end inside the
            // text when the phrase closes the copy. Example: copy length 40, phrase at index 28
            // with length 12 gives 28 + 12 + 1 = 41, clamped to 40.
            contactInfoLegalSS.setSpan(new StyleSpan(Typeface.NORMAL), pvIndex, Math.min(pvIndex + privacyPolicyKey.length() + 1, contactInfoLegalSS.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contactInfoLegalSS.setSpan(new URLSpanNoUnderline(privacyPolicyLinkHolder.getStringValue(), UserActionType.PASSENGER_DETAILS_PRIVACY_POLICY_CLICKED),
                    pvIndex, Math.min(pvIndex + privacyPolicyKey.length() + 1, contactInfoLegalSS.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        contact_info_legal.setText(contactInfoLegalSS);
        // URLSpan clicks fire only when the TextView uses LinkMovementMethod.
        contact_info_legal.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * An empty email clears any error, because email is optional as long as phone or email is
     * present. Otherwise the email validator's result sets or clears the error on the input layout
     * and label.
     */
    private boolean setEmailValidity(Editable s) {
        // The error state is cleared here, but the returned whole-form check can still fail when
        // contact info is required and both fields are empty.
        if (TextUtils.isEmpty(s)) {
            setError(true, null, email_error, AppCompatTextViewExtKt.asCanError(email_label));
        } else {
            setError(formValidator.isValid(email_edit), null,
                    email_error, AppCompatTextViewExtKt.asCanError(email_label));
        }

        // Returns the whole-form result, not just the email result.
        return formValidator.isValid();
    }

    /**
     * Applies the same state to each target: an invalid state sets the given message (null at
     * every call here), and a valid state clears it and restores the text style.
     */
    private void setError(boolean isValid, String message, CanError... errorables) {
        for (CanError errorable : errorables) {
            if (!isValid) {
                errorable.setError(message);
            } else
                errorable.clearError(R.style.PassportDetail_TextView);
        }
    }

    /**
     * The format hint shows only for the US or Canada with an empty field. Example: region "CA"
     * and "" shows it; region "CA" and "5" hides it.
     */
    private void setPhoneHintVisibility(String currentCountryCodeSelected, Editable s) {
        boolean isInUsOrCanada = currentCountryCodeSelected.equals("US") ||
                currentCountryCodeSelected.equals("CA");
        phone_hint_us_format.setVisibility(isInUsOrCanada && s.length() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Mirrors setEmailValidity for the phone field: empty clears the error, otherwise the phone
     * validator's tag result decides, and the whole-form result is returned.
     */
    private boolean setPhoneValidity(Editable s) {
        if (s.length() == 0) {
            setError(true, null, phone_error, AppCompatTextViewExtKt.asCanError(phone_label));
        } else {
            setError(formValidator.isValid(phone_edit), null, phone_error, AppCompatTextViewExtKt.asCanError(phone_label));
        }

        return formValidator.isValid();
    }

    /**
     * Returns true when an SSR description dialog was shown and its button will finish the screen.
     * Returns false when the caller must finish it.
     */
    private boolean showCheckInDescriptionIfNeeded() {

        if (segmentData.doesAnyTravelerHaveSSR()) {

            getDialogs().show(getString(R.string.ssr_title),
                    segmentData.getFirstCheckInDescription(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            okAndFinish();
                        }
                    });

            return true;
        }
        return false;
    }

    /**
     * Walks a traveler's opt-in messages one dialog at a time. Yes moves to the next index, and
     * after the last yes the label goes back to the name. No at any step unchecks the box, and
     * when an opt-out message exists for that index, it is shown under the name. Example with two
     * messages: yes opens index 1, then yes restores the name.
     */
    private void showOptInOutDialog(final String passengerName,
                                    final CheckBox checkbox,
                                    final List<String> optInMsgs,
                                    final List<String> optOutMsgs, final int index) {
        // No dialog is built once the activity is finishing.
        if (!isFinishing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(PassengerDetailActivity.this);
            builder.setMessage(optInMsgs.get(index));
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opt-out messages may be absent or shorter than the opt-in list, so the index
                    // is bounds-checked before use.
                    if (optOutMsgs != null && index < optOutMsgs.size()) {
                        checkbox.setMaxLines(2);
                        checkbox.setText(passengerName + "\n" + optOutMsgs.get(index));
                    }
                    checkbox.setChecked(false);
                }
            });
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Recurses with the next index until the list is used up.
                    if (index + 1 < optInMsgs.size()) {
                        showOptInOutDialog(passengerName, checkbox, optInMsgs, optOutMsgs, index + 1);
                    } else {
                        checkbox.setMaxLines(1);
                        checkbox.setText(passengerName);
                    }
                }
            });
            // Not cancelable, so the chain ends only through yes or no.
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Saves the contact details through the view model behind a progress dialog. An error shows
     * the server message and then cancels the screen. A successful update finishes with OK,
     * showing any returned messages first. When the response reports that the update did not
     * succeed, only the progress dialog closes and the screen stays open.
     */
    private void updateResContactInfo(String pnr, String firstName, String lastName, String countryCodeNumber, String phoneNumber, String email, boolean last) {
        getDialogs().showProgressDialog(this, getString(R.string.progress_dialog_saving));
        viewModel.updateContactInfo(pnr, firstName, lastName, countryCodeNumber, phoneNumber, email, last,
                new RxRequestListener<UpdateResResponse>() {
                    @Override
                    public void onError(Throwable t) {
                        // AAErrorException.wrap turns any throwable into one carrying an AAError
                        // for the dialog title and message.
                        getDialogs().dismissProgressDialog(PassengerDetailActivity.this);
                        AAErrorException aaErrorException = AAErrorException.wrap(t);

                        final AAError error = aaErrorException.getAAError();
                        String title = error.getTitle();
                        String message = error.getMessage();

                        getDialogs().show(MwsIconType.NONE, title, message, getString(R.string.ok), null,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        cancelAndFinish();
                                    }
                                });
                    }

                    @Override
                    public void onSuccess(UpdateResResponse response) {
                        getDialogs().dismissProgressDialog(PassengerDetailActivity.this);
                        // The result flag comes from the response fields, not from reaching
                        // onSuccess.
                        contactInfoUpdated = response.getFields().isUpdateResSuccess();
                        if (contactInfoUpdated) {
                            // With no messages the screen finishes at once; otherwise the combined
                            // title and message are shown, and their button finishes it.
                            if (response.getFields().getMessages().isEmpty()) {
                                okAndFinish();
                            } else {
                                final Pair<String, String> titleAndMessage = AAMessage.toSingleTitleAndMessage(response.getFields());
                                getDialogs().show(titleAndMessage.first,
                                        titleAndMessage.second,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                okAndFinish();
                                            }
                                        }
                                );
                            }
                        }
                    }
                });
        // Runs right after the request is started, whatever its outcome.
        setAnalyticsAction(this, email, phoneNumber);
    }

    /**
     * Sets the title and screen-view event, shows the contact section when required, and shows the
     * passenger list when there are several travelers, other info is required, or the only
     * traveler is ineligible.
     */
    void bindViews() {
        Map<String, Object> actions = new HashMap<>();
        actions.put("amr.channel", AnalyticsUtil.AmrChannel.CHECK_IN.getValue());
        if (contactInfoRequired) {
            getSupportActionBar().setTitle(R.string.Passenger_Information);
            enableContactInfoView();

            if (travelersCheckedStatus.length > 1) {
                EventUtils.trackEvent(new Event.ScreenView(Screen.PASSENGER_DETAIL_MULTI_TRAVELER, actions));
            } else {
                EventUtils.trackEvent(new Event.ScreenView(Screen.PASSENGER_DETAIL, actions));
            }
        } else {
            getSupportActionBar().setTitle(R.string.Select_passengers);
            if (travelersCheckedStatus.length > 1) {
                EventUtils.trackEvent(new Event.ScreenView(Screen.PASSENGER_DETAIL_SELECT_PASSENGERS, actions));
            }
        }

        // A lone ineligible traveler still gets the list, so the ineligible row and its
        // description appear.
        if (otherInfoRequired || travelersCheckedStatus.length > 1) {
            enablePassengerView();
        } else if (travelers.get(0).getCheckInStatus() == CheckInStatus.INELIGIBLE) {
            enablePassengerView();
        } else {
            // With one traveler and no list shown, that traveler is selected up front so
            // canCheckIn and okAndFinish see a selection.
            travelersCheckedCount = 1; //there shall be only one...
            travelersCheckedStatus[0] = true;
        }
    }

    /**
     * With all passengers required, every traveler must be checked. Otherwise at least one must be
     * checked and the segment must have an eligible traveler. Example: 3 travelers, all required,
     * 2 checked gives false; not required, it gives true when one is eligible.
     */
    boolean canCheckIn() {
        if (requireAllPassengers) {
            return travelersCheckedCount == travelers.size();
        } else {
            return segmentData.hasAnyEligibleTravelers() && travelersCheckedCount >= 1;
        }
    }

    void cancelAndFinish() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Binds the contact views, attaches the email and phone validators as view tags, and registers
     * the listeners that validate on edit and on focus loss.
     */
    void enableContactInfoView() {
        contact_info_layout = (LinearLayout) findViewById(R.id.contact_info_layout);

        //email
        email_edit = (EditText) findViewById(R.id.email_edit);
        email_label = (AppCompatTextView) findViewById(R.id.email_label);
        email_error = (AATextInputLayout) findViewById(R.id.email_error);
        //phone
        country_code = (Spinner) findViewById(R.id.country_code);
        phone_edit = (EditText) findViewById(R.id.phone_edit);
        phone_error = (AATextInputLayout) findViewById(R.id.phone_error);
        phone_label = (AppCompatTextView) findViewById(R.id.phone_number_label);
        phone_hint_us_format = findViewById(R.id.phone_hint_us_format);
        //disc
        contact_info_legal = (TextView) findViewById(R.id.contact_info_legal);
        data_rates_disclaimer = (TextView) findViewById(R.id.data_rates_disclaimer);

        // Both bitmaps are decoded off the main thread on a background handler.
        AAExecutors.newBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                checkMarkBitmap = BitmapFactory.decodeResource(
                        getResources(), R.drawable.check_mark_green);

                errorBitmap = BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_error);
            }
        });

        contact_info_layout.setVisibility(View.VISIBLE);

        phoneTextWatcher = new PhoneTextWatcher();

        // The adapter may still be empty here; onItemSelected runs once codes are loaded and an
        // item is selected.
        country_code.setAdapter(countryCodeSpinnerAdapter);
        country_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Moves focus to the phone field when an email is already entered.
                if (email_edit.getText().length() > 0) {
                    phone_edit.requestFocus();
                }
                Map.Entry<String, String> entry = countryCodeSpinnerAdapter.getItem(position);
                currentCountryCodeNumberSelected = entry.getValue();
                currentCountryCodeSelected = entry.getKey();

                Editable s = phone_edit.getText();
                setPhoneHintVisibility(currentCountryCodeSelected, s);

                // Every selection reapplies the current phone regex, then revalidates the
                // current text.
                phoneValidator.setRegex(phoneRegex);
                setPhoneValidity(s);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Both start with the built-in default patterns; the regex observer in onCreate replaces
        // them when server patterns arrive.
        emailValidator = new EmailValidator(email_edit, false);
        emailValidator.setRegex(RegexDefault.EMAIL.getDefaultRegularExpression());
        phoneValidator = new PhoneValidator(phone_edit, false);
        phoneValidator.setRegex(RegexDefault.US_PHONE.getDefaultRegularExpression());
        // The replacement pattern matches every non-digit, the same set formatNumber strips before
        // reformatting.
        phoneValidator.setRegexReplaceBeforeValidating("[^0-9]");
        // FormValidator.isValid(View) reads these tags, so each field's validator must be set
        // before its first validation.
        email_edit.setTag(emailValidator);
        phone_edit.setTag(phoneValidator);
        viewsToValidate.add(email_edit);
        viewsToValidate.add(phone_edit);

        email_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field clears its error at once; other errors appear only on focus
                // loss.
                if (s.length() == 0) {
                    setEmailValidity(s);
                }
                formValidator.isValid(email_edit);
            }
        });

        // Same blur-time validation as the phone field below.
        email_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // validate when focus is lost
                if (!hasFocus)
                    setEmailValidity(email_edit.getText());
            }
        });

        phone_edit.addTextChangedListener(phoneTextWatcher);

        phone_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // validate when focus is lost
                if (!hasFocus)
                    setPhoneValidity(phone_edit.getText());
            }
        });

        // The note text comes from the app strings, which are loaded before this runs.
        data_rates_disclaimer.setText(appStrings.get("dataRatesNoteOnCCCIScreen"));
        setContactInfoLegal();
        // Requested last, because the regex observer in onCreate writes into emailValidator and
        // phoneValidator, which exist only from this point.
        viewModel.retrieveRegex();
    }

    /**
     * Shows the passenger section. The all-passengers warning appears only when every traveler is
     * eligible or checked in, and its text depends on the party size. Then one row per traveler is
     * added.
     */
    void enablePassengerView() {
        boolean all_eligible = areAllTravelersEligibleForCheckin();
        multi_pax_layout = (LinearLayout) findViewById(R.id.multi_pax_layout);
        multi_pax_subtitle = (TextView) findViewById(R.id.multi_pax_subtitle);
        multi_pax_list = (LinearLayout) findViewById(R.id.multi_pax_list);
        multi_pax_all_pass_warning = (TextView) findViewById(R.id.multi_pax_all_pass_warning);

        // The warning and its divider share one visibility rule.
        multi_pax_all_pass_warning.setVisibility(all_eligible ? View.VISIBLE : View.GONE);
        findViewById(R.id.multi_pax_all_pass_warning_divider)
                .setVisibility(all_eligible ? View.VISIBLE : View.GONE);

        multi_pax_layout.setVisibility(View.VISIBLE);
        multi_pax_subtitle.setText(requireAllPassengers ? R.string.select_all_pass_to_checkin : R.string.mobile_checkin_desc);
        // More than nine travelers picks the alternate note key. Example: 10 travelers use the
        // Legacy text, and 9 use the standard one.
        if (travelers.size() > 9) {
            multi_pax_all_pass_warning.setText(appStrings.get("checkInNoteOnCCCIScreenRedesignLegacy"));
        } else {
            multi_pax_all_pass_warning.setText(appStrings.get("checkInNoteOnCCCIScreenRedesign"));
        }

        setMultiPaxList();
    }

    /**
     * Returns the check-in decision, whether contact info was saved, and the per-traveler
     * selection flags with RESULT_OK.
     */
    void okAndFinish() {
        final Intent out = new Intent();
        out.putExtra("com.aa.android.can_continue_check_in", canContinueCheckin);
        out.putExtra("com.aa.android.contact_info_updated", contactInfoUpdated);
        // Flags follow the order of the passenger array passed in the intent.
        out.putExtra("com.aa.android.travelers_checked_bools", travelersCheckedStatus);
        setResult(RESULT_OK, out);
        finish();
    }

    /**
     * Sets up the view model and layout, reads the extras, then registers three observers: app
     * strings, which drive the rest of setup, regex patterns, and textable phone codes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // viewModelFactory comes from the superclass; the view model must exist before any
        // observer is registered.
        viewModel = new ViewModelProvider(this, this.viewModelFactory).get(PassengerDetailViewModel.class);
        setContentView(R.layout.activity_passenger_detail);
        // Must run before the app strings arrive, because onAppStringsReady uses the parsed flight
        // and traveler data.
        parseBundle();

        final ProgressDialog initializing = getDialogs().getSpinner(R.string.loading);
        initializing.show();

        // Starts loading the app strings that the first observer waits on.
        viewModel.retrieveData();
        viewModel.getAppStringsMap().observe(this, new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> appStrings) {
                // Stored first, because setContactInfoLegal and enablePassengerView read the field
                // rather than the parameter.
                PassengerDetailActivity.this.appStrings = appStrings;
                initializing.cancel();
                onAppStringsReady(appStrings);
            }
        });

        // Applies server patterns, falling back to each default when a key is missing, and keeps
        // the phone pattern for the spinner listener to reapply.
        viewModel.getRegex().observe(this, new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> regularExpressions) {
                // The validators are built in enableContactInfoView, which also triggers
                // retrieveRegex, so they exist by the time this runs.
                emailValidator.setRegex(RegexUtil.INSTANCE.regexOrDefault(regularExpressions, RegexDefault.EMAIL));
                phoneRegex = RegexUtil.INSTANCE.regexOrDefault(regularExpressions, RegexDefault.US_PHONE);
                phoneValidator.setRegex(phoneRegex);
            }
        });

        viewModel.getTextablePhoneCodes().observe(this, new Observer<SupportedPhoneCountryCodes>() {
            @Override
            public void onChanged(SupportedPhoneCountryCodes supportedPhoneCountryCodes) {
                // Replaces the spinner's list and notifies the adapter so the spinner redraws.
                countryCodeSpinnerAdapter.setCountryCodes(supportedPhoneCountryCodes.getTextSupportedCountryPhoneCodeList().getResourceItems());
            }
        });
    }

    /**
     * Inflates one row per traveler in list order and tags each checkbox with its traveler and
     * index. Eligible and checked-in rows are checked up front only when no one has opt-in
     * messages. The last row's divider is styled at the end.
     */
    void setMultiPaxList() {
        final LinearLayout multiPaxList = (LinearLayout) findViewById(R.id.multi_pax_list);
        View divider = null;
        int traveler_index = 0;
        for (TravelerData passenger : travelers) {
            // Inflated without a parent; it is attached by addView below.
            View passengerView = getLayoutInflater().inflate(getLayoutForPassenger(passenger), null);

            divider = passengerView.findViewById(R.id.passenger_divider);
            View passengerCheckbox = passengerView.findViewById(R.id.passenger_checkbox);
            final TextView checkInDesc = (TextView) passengerView.findViewById(R.id.check_in_description);

            // The listener reads both tags back: the traveler for opt-in messages and the index
            // for travelersCheckedStatus.
            passengerCheckbox.setTag(R.id.traveler_data, passenger);
            passengerCheckbox.setTag(R.id.traveler_data_index, traveler_index);
            final boolean isCheckBox = passengerCheckbox instanceof AppCompatCheckBox;
            if (isCheckBox) {
                ((AppCompatCheckBox) passengerCheckbox).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        final CheckBox checkButton = (CheckBox) buttonView;
                        boolean nextState = checkButton.isChecked();
                        if (nextState) {
                            final TravelerData travelerData = (TravelerData) checkButton.getTag(R.id.traveler_data);
                            // Checking a traveler with opt-in messages opens the dialog chain,
                            // whose no answer unchecks the box and fires this listener again.
                            if (travelerData.hasOptInMsgs()) {
                                showOptInOutDialog(travelerData.getFullNameProperCase(), checkButton,
                                        travelerData.getOptInMsgs(), travelerData.getOptOutMsgs(), 0);
                            }
                            // Only enabled boxes add to the count.
                            if (checkButton.isEnabled()) {
                                travelersCheckedCount++;    //increment only if eligible for check-in
                            }
                        } else {
                            // Unchecking always lowers the count.
                            travelersCheckedCount--;
                        }
                        // A flag is true only for a box that is both checked and enabled.
                        travelersCheckedStatus[((Integer) checkButton.getTag(R.id.traveler_data_index))] = checkButton.isChecked() && checkButton.isEnabled();
                        formValidator.isValid();
                    }

                });
            }

            final String travelerName = passenger.getFullNameProperCase();

            switch (passenger.getCheckInStatus()) {
                case CHECKED_IN:
                case ELIGIBLE:
                    // setChecked fires the listener above, so the count and flags update as if
                    // tapped. Rows stay unchecked when anyone has opt-in messages, so no opt-in
                    // dialog opens on its own.
                    if (isCheckBox && noPassengersHaveOptInMsgs()) {
                        ((AppCompatCheckBox) passengerCheckbox).setChecked(true);
                    }
                    break;
                case INELIGIBLE:
                default:
                    // The description is shown only when non-empty and when the row layout has a
                    // description view.
                    if (!Objects.isNullOrEmpty(passenger.getCheckInDesc())) {
                        if (checkInDesc != null) {
                            checkInDesc.setText(passenger.getCheckInDesc());
                        }
                    }
                    break;
            }

            ((TextView) passengerCheckbox).setText(travelerName);
            // Rows are added in traveler order, so the row index matches the flag index.
            multiPaxList.addView(passengerView);
            ++traveler_index;
        }

        // divider holds the last row's divider after the loop; it is null when no rows were added
        // or the last row has no divider.
        if (divider != null) {
            if (areAllTravelersEligibleForCheckin()) {
                //hide the last divider
                divider.setVisibility(View.GONE);
            } else {
                //keep the last divider's space and add some spacing above it
                divider.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
                // 10 dp converted to pixels for this screen's density, used as the top margin.
                final int margin = AADrawUtils.dpToPx(10, this);
                layoutParams.setMargins(0, margin, 0, 0);
                divider.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * True when fewer or more travelers are checked than exist. Example: 3 travelers with 2
     * checked gives true; 3 of 3 gives false.
     */
    private boolean isPartialCheckIn() {
        return travelersCheckedCount != travelers.size();
    }

    /**
     * Spinner adapter over resource items. Each item's key is the region and its value the dialing
     * code, shown as "key + value".
     */
    private class TextableCountryPhoneCodesSpinnerAdapter extends BaseAdapter {

        private List<ResourceItem> supportedPhoneCountryCodes = new ArrayList<>();

        public TextableCountryPhoneCodesSpinnerAdapter() {
        }

        /**
         * Example: key "US" and value "1" display as "US + 1".
         */
        private String getItemFormatted(int position) {

            Map.Entry<String, String> supportedPhoneCountryCode = this.getItem(position);
            return String.format("%s + %s", supportedPhoneCountryCode.getKey(),
                    supportedPhoneCountryCode.getValue());
        }

        /**
         * Replaces the list reference instead of copying it, then refreshes the spinner.
         */
        private void setCountryCodes(List<ResourceItem> supportedPhoneCountryCodes) {
            this.supportedPhoneCountryCodes = supportedPhoneCountryCodes;
            notifyDataSetChanged();
        }

        /**
         * Reuses convertView when given; otherwise it inflates the drop-down row layout.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView textView;

            // The collapsed view below uses a different layout from these drop-down rows.
            if (convertView == null) {
                textView = (TextView) getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item,
                        parent, false);
            } else {
                textView = (TextView) convertView;
            }

            textView.setText(getItemFormatted(position));

            return textView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;

            if (convertView == null) {
                textView = (TextView) getLayoutInflater().inflate(R.layout.spinner_autoresizetextview_slate,
                        parent, false);
            } else {
                textView = (TextView) convertView;
            }

            textView.setText(getItemFormatted(position));

            return textView;
        }

        /**
         * Wraps the item at position as a key/value entry; onItemSelected takes the region from
         * the key and the dialing code from the value.
         */
        @Override
        public Map.Entry<String, String> getItem(final int position) {
            final ResourceItem resourceItem = supportedPhoneCountryCodes.get(position);
            return new Map.Entry<String, String>() {

                @Override
                public String getKey() {
                    return resourceItem.getKey();
                }

                @Override
                public String getValue() {
                    return resourceItem.getValue();
                }

                // Writes are ignored and return null; the entry only reads through to the resource
                // item.
                @Override
                public String setValue(String s) {
                    return null;
                }
            };
        }

        @Override
        public int getCount() {
            return this.supportedPhoneCountryCodes.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Rewrites the phone text from its digits alone. With dialing code "1" it builds (XXX)
     * XXX-XXXX as digits arrive; any other code leaves bare digits. The cursor is then moved to
     * the end.
     */
    private void formatNumber(TextWatcher watchForClosing) {

        String phoneString = phone_edit.getText().toString().replaceAll("[^0-9]", "");
        // Detaching the watcher keeps setText from re-entering afterTextChanged and looping.
        phone_edit.removeTextChangedListener(watchForClosing);

        // Compared by dialing code, so any region whose code is "1" gets the US layout.
        if (currentCountryCodeNumberSelected.equals(DEFAULT_COUNTRY_TO_COUNTRYCODE.first)) {
            StringBuilder digits = new StringBuilder();

            // Trace for "5551234567": at index 1 "(" goes in front, giving "(55"; at index 4 ")"
            // gives "(555)12"; at index 5 a space gives "(555) 123"; at index 6 "-" goes in at
            // position 9, giving "(555) 123-4"; the rest append to give "(555) 123-4567". Extra
            // digits past ten keep appending.
            for (int i = 0; i < phoneString.toCharArray().length; i++) {
                char c = phoneString.toCharArray()[i];
                digits.append(c);

                switch (i) {
                    case 5:
                        digits.insert(5, " ");
                        break;
                    case 4:
                        digits.insert(4, ")");
                        break;
                    case 1:
                        digits.insert(0, "(");
                        break;
                    case 6:
                        digits.insert(9, "-");
                }
            }
            phone_edit.setText(digits.toString());

        } else {
            phone_edit.setText(phoneString);
        }
        // Reattached before the selection change, so the next user edit formats again.
        phone_edit.addTextChangedListener(watchForClosing);
        // Puts the cursor at the end, since setText leaves it at the start.
        phone_edit.setSelection(phone_edit.getText().length());
    }

    /**
     * Returns the dispatcher injected into this activity for its fragments.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return mDispatchingAndroidInjector;
    }

    /**
     * Sorts travelers in place by check-in status. Collections.sort is stable, so equal statuses
     * keep their order.
     */
    private void sortTravelersByEligibility() {
        Collections.sort(travelers, new Comparator<TravelerData>() {
            @Override
            public int compare(TravelerData travelerData1, TravelerData travelerData2) {
                if (travelerData1.getCheckInStatus() == travelerData2.getCheckInStatus()) {
                    return 0;
                } else if (travelerData1.getCheckInStatus() == CheckInStatus.ELIGIBLE) {
                    return -1; // eligible are on top
                } else if (travelerData2.getCheckInStatus() == CheckInStatus.ELIGIBLE) {
                    return 1;
                }
                // Among the three statuses named here, ELIGIBLE sorts first, then INELIGIBLE, then
                // CHECKED_IN.
                if (travelerData2.getCheckInStatus() == CheckInStatus.INELIGIBLE
                        && travelerData1.getCheckInStatus() == CheckInStatus.CHECKED_IN) {
                    return 1;
                }
                return -1;
            }
        });
    }
}
