/*
 * Lets a user enter or edit a payment card and its billing address, then hands the finished
 * payment to the payment delegate and navigates back. Text watchers on the card number field
 * detect the card type from the configured regexes, reject bad characters, insert grouping spaces
 * and show a countdown or a validity icon; the expiry watcher enforces an MM/YY shape and inserts
 * the slash itself. Each field carries its validator in its view tag, and FormValidator instances
 * read those tags to enable the done button only when every watched field passes. Card scanning
 * with card.io goes through a camera permission check and returns in onActivityResult, which fills
 * the number and expiry and sets flags that the watchers turn into analytics on the next edit.
 * onCreateView wires all of this, fills the form from an edited payment, an address or the
 * profile, and marks fields named in an earlier payment result's field messages.
 */
package com.aa.android.shopping.view;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.aabase.util.AASysUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.model.Address;
import com.aa.android.model.ReferenceListItem;
import com.aa.android.model.payment.Payment;
import com.aa.android.model.payment.PaymentTypeInfo;
import com.aa.android.model.user.AAUser;
import com.aa.android.purchases.R;
import com.aa.android.purchases.databinding.FragmentAddPaymentBinding;
import com.aa.android.store.ui.AddPaymentEditMode;
import com.aa.android.util.CreditCardExpiryDateValidator;
import com.aa.android.util.CreditCardNumberValidator;
import com.aa.android.util.EventsUtils;
import com.aa.android.util.IsValid;
import com.aa.android.util.PermissionUtils;
import com.aa.android.util.ValidatorBase;
import com.aa.android.widget.textview.AATextView;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Depends on the parent fragment for getPurchaseHelper, getPaymentDelegate and getDialogs; the
 * edit mode and, in Edit mode, the payment come from the fragment arguments.
 */
public class AddPaymentFragment extends PaymentAbstractFragment {

    /**
     * Spinner adapter that shows either each item's key or its value, as chosen by itemsDisplayBy.
     * Drop-down rows always use the platform single-line layout. The closed spinner uses
     * spinnerTextViewResourceId when it is positive, or the plain ArrayAdapter rendering (the
     * item's toString) when it is zero.
     */
    public static class ReferenceListItemsAdapter extends ArrayAdapter<ReferenceListItem> {
        private final Context context;
        private static final int itemViewResourceId = android.R.layout.simple_list_item_1;
        private final ReferenceListItem.ReferenceListItemType itemsDisplayBy;
        private int spinnerTextViewResourceId = 0;

        public ReferenceListItemsAdapter(Context context, List<ReferenceListItem> items, ReferenceListItem.ReferenceListItemType itemsDisplayBy, int spinnerTextViewResourceId) {
            super(context, android.R.layout.simple_list_item_1, items);
            this.context = context;
            this.itemsDisplayBy = itemsDisplayBy;
            this.spinnerTextViewResourceId = spinnerTextViewResourceId;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; a new row is inflated from simple_list_item_1, whose
            // root is a TextView, so the cast below holds.
            if(convertView == null){
                convertView = View.inflate(context, itemViewResourceId, null);
            }
            ReferenceListItem item = getItem(position);
            TextView tv = (TextView)convertView;
            tv.setText(getTextToDisplay(item));
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Zero means no custom layout, so ArrayAdapter draws the item with toString instead of
            // its key or value.
            if (spinnerTextViewResourceId == 0) {
                return super.getView(position, convertView, parent);
            } else {
                // The custom layout's root must be a TextView, because the view is cast to one
                // below.
                if(convertView == null && spinnerTextViewResourceId > 0){
                    convertView = View.inflate(context, spinnerTextViewResourceId, null);
                }
                ReferenceListItem item = getItem(position);
                if (spinnerTextViewResourceId > 0) {
                    TextView tv = (TextView)convertView;
                    tv.setText(getTextToDisplay(item));
                }
                return convertView;
            }
        }

        /**
         * Key mode shows the key, as the state spinner does; any other type shows the value. The
         * done button still stores getValue of the selected item, whatever this shows.
         */
        protected String getTextToDisplay(ReferenceListItem item) {
            if (itemsDisplayBy == ReferenceListItem.ReferenceListItemType.Key) {
                return item.getKey();
            } else {
                return item.getValue();
            }
        }
    }

    /**
     * The fragment creates one instance per watched field, with currentView set, and one form-wide
     * instance with currentView null. Every check reads the IsValid object stored in a view's tag,
     * so each view in viewsToWatch needs such a tag before the first change arrives. It implements
     * IsValid itself, but setRegex and invalidateOverride do nothing here.
     */
    public static class FormValidator implements TextWatcher, AdapterView.OnItemSelectedListener, IsValid {
        final Context context;
        final List<View> viewsToWatch;
        final Button submitter;
        /**
         * The field this instance listens to; null for the form-wide instance, which then checks
         * every field.
         */
        View currentView;
        boolean viewsIsValid = false;
        /**
         * Value of the last field that passed a check; getValue returns it.
         */
        String currentValue = null;
        boolean currentViewIsValid = false;

        public FormValidator(Context ctx, List<View> fields, View view, Button submitButton) {
            this.context = ctx;
            this.currentView = view;
            this.viewsToWatch = fields;
            this.submitter = submitButton;
        }

        public FormValidator(Context ctx, List<View> fields, Button submitButton) {
            this.context = ctx;
            this.viewsToWatch = fields;
            this.submitter = submitButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Red text marks a field flagged by an earlier payment result (see processErrorsIfAny).
         * The first edit restores the normal colour and clears the validator's override, so the
         * validator judges the new text again instead of staying invalid.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (currentView != null && currentView instanceof EditText) {
                EditText ctl = (EditText)currentView;
                if (ctl.getCurrentTextColor() == Color.RED) {
                    ctl.setTextColor(context.getResources().getColor(R.color.american_dark_blue_grey));
                    ((IsValid)currentView.getTag()).invalidateOverride(false);
                }
            }

            processValidity();
        }

        /**
         * Checks this instance's own field first. If it fails, the submit button is disabled at
         * once and the other fields are not scanned; if it passes, isValid checks the rest and
         * sets the button. For example, a bad ZIP disables done immediately, while a good ZIP
         * still leaves done disabled when the name is empty.
         */
        private void processValidity() {
            if (currentView != null) {
                currentViewIsValid = isItValidSetValue(currentView);
            }

            if (currentViewIsValid) {
                viewsIsValid = isValid();
            } else {
                // currentViewIsValid is false on this branch, so the whole form counts as invalid.
                viewsIsValid = currentViewIsValid;
                if (submitter != null) {
                    submitter.setEnabled(viewsIsValid);
                }
            }
        }

        /**
         * True only when the tagged validator accepts the view; as a side effect it stores that
         * validator's value in currentValue. A null view gives false.
         */
        private boolean isItValidSetValue(View view) {
            if (view != null) {
                IsValid ctl = (IsValid)view.getTag();
                if (ctl.isValid()) {
                    currentValue = ctl.getValue();
                    return true;
                }
            }
            return false;
        }

        @Override
        public List<String> getMessages() {
            return null;
        }

        /**
         * Walks viewsToWatch in list order, skipping the view with the same id as currentView
         * (processValidity has already checked it), and stops at the first field that fails. The
         * result also enables or disables the submitter and is kept in viewsIsValid. The form-wide
         * instance checks every view.
         */
        @Override
        public boolean isValid() {
            Boolean isValid = true;
            for (View view : viewsToWatch) {
                if ((currentView != null && currentView.getId() != view.getId()) || (currentView == null)) {
                    if (!isItValidSetValue(view)) {
                        isValid = false;
                        break;
                    }
                }
            }

            if (submitter != null)
                submitter.setEnabled(isValid);
            viewsIsValid = isValid;

            return isValid;
        }

        @Override
        public String getValue() {
            return currentValue;
        }

        @Override
        public void setRegex(String regex) {
        }

        @Override
        public void invalidateOverride(boolean invalidate) {
        }

        /**
         * A selection logs and then rechecks the form's validity, as a text change does.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            DebugLog.i(TAG, String.valueOf(pos));
            processValidity();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // No selection leaves the validity and the button state as they were.
            DebugLog.i(TAG, "Nothing selected.");
        }
    }

    /**
     * Inner class so it can reach the fragment's purchase helper, dialogs, paymentTypeImages and
     * creditCardNumberValidator. On each edit onTextChanged rejects bad input and may detect the
     * card type; afterTextChanged then deletes the rejected text, or updates the countdown and
     * indicator and inserts grouping spaces. The cc fields hold the rules of the type detected
     * last.
     */
    public class CreditCardHelperWatcher implements TextWatcher {
        private final static char space = ' ';

        private PaymentTypeInfo.PaymentType ccCurrentPaymentType;
        /**
         * Expected number of digits, spaces not counted; 16 while no type is detected.
         */
        private int ccCurrentPaymentTypeLength;
        private String ccCurrentPaymentAccountRegex;
        private boolean ccCurrentPaymentUseLuhns;
        /**
         * One-based positions in the displayed text where a space belongs; null or empty means no
         * grouping.
         */
        private int[] ccCurrentPaymentAccountFormatSpaceList;

        private final ImageView ccImageView;
        private final AATextView ccNumberCountDownTextView;
        private final ImageView ccStateIndicator;
        private final int ccInvalidResourceId;
        private final int ccValidResourceId;
        private final int ccWarningResourceId;
        private final int ccDefaultResourceId;

        /**
         * Keeps the cannot-determine dialog to one showing until a type is detected or setDefaults
         * runs.
         */
        private boolean undetectablePaymentTypeHasBeenWarned;
        /**
         * Set in onTextChanged and used in afterTextChanged, where the Editable may be changed.
         */
        private boolean hasInvalidCharacter;
        private int hasInvalidCharacterAt;
        private int hasInvalidCharacterLength;
        /**
         * Characters inserted by the last change; zero for a pure deletion, which keeps doFormat
         * from re-adding a space the user just deleted.
         */
        private int lastChangeCount;

        public CreditCardHelperWatcher(ImageView ccImageView,
                                       AATextView ccNumberCountDownTextView,
                                       ImageView ccStateIndicator,
                                       int ccInvalidResourceId,
                                       int ccValidResourceId,
                                       int ccWarningResourceId,
                                       int ccDefaultResourceId){
            this.ccImageView = ccImageView;
            this.ccNumberCountDownTextView = ccNumberCountDownTextView;
            this.ccStateIndicator = ccStateIndicator;
            this.ccInvalidResourceId = ccInvalidResourceId;
            this.ccValidResourceId = ccValidResourceId;
            this.ccWarningResourceId = ccWarningResourceId;
            this.ccDefaultResourceId = ccDefaultResourceId;

            setDefaults();
        }

        public PaymentTypeInfo.PaymentType getCurrentPaymentType() {
            return this.ccCurrentPaymentType;
        }

        /**
         * Returns to the Unknown-type state. The constructor calls it, and onActivityResult calls
         * it before writing a scanned number so that number is detected afresh. It does not change
         * any image.
         */
        public void setDefaults() {
            ccCurrentPaymentType = PaymentTypeInfo.PaymentType.Unknown;
            ccCurrentPaymentTypeLength = 16; // Default length if could not determine payment type
            ccCurrentPaymentAccountRegex = "";
            ccCurrentPaymentUseLuhns = false;
            ccCurrentPaymentAccountFormatSpaceList = null;
            undetectablePaymentTypeHasBeenWarned = false;
            hasInvalidCharacter = false;
            hasInvalidCharacterAt = 0;
            hasInvalidCharacterLength = 1;
            lastChangeCount = 0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            DebugLog.d(TAG, "Length:" + String.valueOf(s.length()) + " Start:" + String.valueOf(start) + " Before:" + String.valueOf(before) + " Count:" + String.valueOf(count));
            lastChangeCount = count;
            // Type detection and the warning run only when the inserted text was accepted.
            if (!hasInvalidCharacter(s, start, count)) {
                // start counts positions in the displayed text, spaces included. Detection runs
                // only for edits starting between min - 1 and max - 1; with a hypothetical min of
                // 1 and max of 6, edits at positions 0 to 5 re-detect, and later edits keep the
                // current type.
                if (start < getPurchaseHelper().getPaymentTypeInfoList().getPaymentTypeDeterminationMaxLength()  &&
                        start >= (getPurchaseHelper().getPaymentTypeInfoList().getPaymentTypeDeterminationMinLength() - 1)){
                    determinePaymentTypeAndSetImage(s);
                }

                // Once the digits pass the determination maximum with the type still Unknown, the
                // indicator turns to the warning icon and a dialog explains that the type cannot
                // be determined.
                if (!undetectablePaymentTypeHasBeenWarned &&
                        this.ccCurrentPaymentType == PaymentTypeInfo.PaymentType.Unknown &&
                        AATextUtils.removeWhitespace(s.toString()).length() > getPurchaseHelper().getPaymentTypeInfoList().getPaymentTypeDeterminationMaxLength()) {
                    this.ccStateIndicator.setImageResource(this.ccWarningResourceId);

                    getDialogs().show(MwsIconType.NONE,
                            getString(R.string.unable_verify_card_type),
                            getString(R.string.cc_type_cannot_determine),
                            getString(android.R.string.ok), null, null);

                    undetectablePaymentTypeHasBeenWarned = true;
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            DebugLog.d(TAG, "Length:" + String.valueOf(s.length()) + " Start:" + String.valueOf(start) + " Count:" + String.valueOf(count) + " After:" + String.valueOf(after));
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Deletes the whole inserted span, so a paste with one bad character is dropped
            // entirely. The deletion calls the watchers again with count 0, which passes the
            // check.
            if (hasInvalidCharacter) {
                hasInvalidCharacter = false;
                s.delete(hasInvalidCharacterAt, hasInvalidCharacterAt + hasInvalidCharacterLength);
            } else if (this.ccCurrentPaymentType == PaymentTypeInfo.PaymentType.Unknown) {
                this.ccNumberCountDownTextView.setVisibility(View.INVISIBLE);
                this.ccStateIndicator.setVisibility(View.VISIBLE);
            } else {
                // Digits still missing, shown as a negative number; for example 8 digits of a
                // 16-digit type shows -8.
                int length = AATextUtils.removeWhitespace(s.toString()).length() - this.ccCurrentPaymentTypeLength;
                // Exactly full: the countdown gives way to the indicator, which then shows valid
                // or invalid.
                if (length == 0) {
                    this.ccNumberCountDownTextView.setVisibility(View.INVISIBLE);
                    this.ccStateIndicator.setVisibility(View.VISIBLE);

                    validateAndSetResources(s);

                } else {
                    this.ccNumberCountDownTextView.setVisibility(View.VISIBLE);
                    this.ccNumberCountDownTextView.setText(String.valueOf(length));
                    this.ccStateIndicator.setVisibility(View.INVISIBLE);
                    // Spaces are inserted only after insertions, so deleting a space is not
                    // undone.
                    if (lastChangeCount > 0) {
                        doFormat(s);
                    }
                }
            }

            // The first edit after a scan records one analytics action and clears the flag.
            // onActivityResult sets the flag only after writing the scanned text, so that text
            // itself is not counted.
            if (fromScannedCCNumber) {
                Map<String, Object> data = new HashMap<>();
                data.put("com.aa.android.purchase_session_id", getPurchaseHelper().getPurchaseSessionId());
                AAnalytics.trackAction(getActivity(), R.string.action_editedScannedCCNumber, data);

                fromScannedCCNumber = false;
            }
        }

        /**
         * Checks only the newly inserted characters from start to start + count - 1. Digits and
         * spaces pass, but a lone space as the whole text fails, and so does any insertion that
         * makes the digit count exceed the expected length. For example, with the default 16 and
         * 16 digits present, a 17th digit is rejected and its span recorded for deletion.
         */
        private boolean hasInvalidCharacter(CharSequence s, int start, int count) {
            hasInvalidCharacter = false;

            for (int i = start; i <= (start + count -1); i++)
            {
                char c = s.charAt(i);
                boolean thisCharacterIsASpace = (space == c);
                if ((thisCharacterIsASpace || Character.isDigit(c)) &&
                        (!(s.length() == 1 && thisCharacterIsASpace)) &&
                        AATextUtils.removeWhitespace(s.toString()).length() <= this.ccCurrentPaymentTypeLength){
                }
                else
                {
                    hasInvalidCharacter = true;
                    hasInvalidCharacterAt = start;
                    hasInvalidCharacterLength = count;
                    break;
                }
            }
            return hasInvalidCharacter;
        }

        /**
         * The first PaymentTypeInfo in list order whose required length is met and whose regex is
         * found in the digits wins; its length, account regex, Luhn flag and space list replace
         * the current ones. find() searches anywhere in the digits, so only an anchored regex
         * limits a match to the start.
         */
        private void determinePaymentTypeAndSetImage(CharSequence s) {
            String sContents = AATextUtils.removeWhitespace(s.toString());
            int image = 0;
            for(PaymentTypeInfo paymentTypeInfo : getPurchaseHelper().getPaymentTypeInfoList().getPaymentTypeInfoList()){
                if(sContents.length() >= paymentTypeInfo.getPaymentTypeLengthRequired() &&
                        Pattern.compile(paymentTypeInfo.getPaymentTypeRegex()).matcher(sContents).find()){
                    this.ccCurrentPaymentType = paymentTypeInfo.getPaymentType();
                    this.ccCurrentPaymentTypeLength = paymentTypeInfo.getAccountNumberLength();
                    this.ccCurrentPaymentAccountRegex = paymentTypeInfo.getAccountNumberRegex();
                    this.ccCurrentPaymentUseLuhns = paymentTypeInfo.getLuhnValidate();
                    this.ccCurrentPaymentAccountFormatSpaceList = paymentTypeInfo.getAccountNumberFormatSpaceList();
                    image = paymentTypeImages.get(this.ccCurrentPaymentType);
                    this.ccStateIndicator.setImageResource(this.ccDefaultResourceId);
                    undetectablePaymentTypeHasBeenWarned = false;
                    break;
                }
            }

            // image stays 0 only when no entry matched. The type returns to Unknown with the
            // generic image, while the length, regex, Luhn flag and spacing from an earlier match
            // are kept.
            if(image == 0){
                this.ccCurrentPaymentType = PaymentTypeInfo.PaymentType.Unknown;
                image = paymentTypeImages.get(this.ccCurrentPaymentType);

                this.ccNumberCountDownTextView.setVisibility(View.INVISIBLE);
                this.ccStateIndicator.setVisibility(View.VISIBLE);
                this.ccStateIndicator.setImageResource(this.ccDefaultResourceId);
            }

            ccImageView.setImageResource(image);
        }

		/**
		 * The number validator is also the tag of the number field, so FormValidator checks after
		 * this use the detected type's regex and Luhn setting too.
		 */
		private void validateAndSetResources(Editable s) {
			AddPaymentFragment.this.creditCardNumberValidator.setRegex(this.ccCurrentPaymentAccountRegex);
			AddPaymentFragment.this.creditCardNumberValidator.setUseLuhn(this.ccCurrentPaymentUseLuhns);

            if(AddPaymentFragment.this.creditCardNumberValidator.isValid()){
                this.ccStateIndicator.setImageResource(this.ccValidResourceId);
            } else{
                this.ccStateIndicator.setImageResource(this.ccInvalidResourceId);
            }
        }

        /**
         * Inserts at most one space per call, at the first listed position that lacks one. The
         * insertion runs the watchers again, so any further missing space is added on that pass.
         * For example, with positions {5, 10, 15}, typing "41111" puts a space at index 4, giving
         * "4111 1"; the next pass finds position 5 already a space and the text too short for 10.
         */
        private void doFormat(Editable s) {
            if (this.ccCurrentPaymentAccountFormatSpaceList != null && this.ccCurrentPaymentAccountFormatSpaceList.length > 0) {
                for (int i = 0; i < this.ccCurrentPaymentAccountFormatSpaceList.length; i++) {
                    if ((s.length() >= this.ccCurrentPaymentAccountFormatSpaceList[i] - 1 &&
                            s.length() >= this.ccCurrentPaymentAccountFormatSpaceList[i]) &&
                            s.charAt(this.ccCurrentPaymentAccountFormatSpaceList[i] - 1) != AddPaymentFragment.CreditCardHelperWatcher.space) {
                        s.insert(this.ccCurrentPaymentAccountFormatSpaceList[i] - 1, String.valueOf(AddPaymentFragment.CreditCardHelperWatcher.space));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Checks the expiry as typed against an MM/YY shape: first digit 0 or 1, month at most 12,
     * slash at index 2, digits at indexes 3 and 4. A rejected character is deleted after the
     * change, the red icon fades out and a toast appears beside the field.
     */
    public class CreditCardExpiryHelperWatcher implements TextWatcher {

        private static final char dateSeparator = '/';
        private static final char space = ' ';
        private Boolean hasInvalidCharacter = false;
        private int hasInvalidCharacterAt = 0;
        private int hasInvalidCharacterLength = 0;
        /**
         * Length of the error icon fade; the listener below clears the icon when the fade ends.
         */
        private final int invalidNotificationDurationMill = 4000;
        private int invalidNotificationResourceId = 0;
        /**
         * Set when the month's second digit arrives with no slash after it; used once in
         * afterTextChanged.
         */
        private Boolean insertDateSeparator = false;

        private final EditText ccExpiryEditText;
        private final ImageView ccExpiryStateIndicator;
        private final int ccExpiryInvalidResourceId;
        private final int ccExpiryValidResourceId;

        final Animation fadeIn;
        final Animation fadeOut;

        public CreditCardExpiryHelperWatcher(EditText ccExpiry,
                                             ImageView ccExpiryStateIndicator,
                                             int ccExpiryInvalidResourceId,
                                             int ccExpiryValidResourceId) {
            super();

            this.ccExpiryEditText = ccExpiry;
            this.ccExpiryStateIndicator = ccExpiryStateIndicator;
            this.ccExpiryInvalidResourceId = ccExpiryInvalidResourceId;
            this.ccExpiryValidResourceId = ccExpiryValidResourceId;

            this.fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
            this.fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
            this.fadeOut.setDuration(invalidNotificationDurationMill);
            this.fadeOut.setAnimationListener(new Animation.AnimationListener(){
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationRepeat(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {
                    ccExpiryStateIndicator.setImageDrawable(null);
                }
            });
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            DebugLog.d(TAG, "Length:" + String.valueOf(s.length()) + " Start:" + String.valueOf(start) + " Before:" + String.valueOf(before) + " Count:" + String.valueOf(count));
            // Checks from the edit start to the end of the text, so changing the month also
            // rechecks a year already typed.
            hasInvalidCharacter(s, start, count);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the single character recorded at hasInvalidCharacterAt is deleted.
            if (hasInvalidCharacter) {
                ccExpiryStateIndicator.setImageResource(ccExpiryInvalidResourceId);
                ccExpiryStateIndicator.startAnimation(fadeOut);
                toastError(invalidNotificationResourceId, Toast.LENGTH_LONG);
                hasInvalidCharacter = false;
                s.delete(hasInvalidCharacterAt, hasInvalidCharacterAt + hasInvalidCharacterLength);
            } else {
                if (insertDateSeparator) {
                    insertDateSeparator = false;
                    // The slash goes after the two month digits. For example, pasting "1225" sets
                    // the flag at index 1 and gives "12/25"; the insertion runs onTextChanged
                    // again from index 2, where the slash is accepted.
                    s.insert(2, String.valueOf(dateSeparator));
                }

                // Validation waits for at least MM/Y, and clearing the field clears the icon.
                if (s.length() > 3) {
                    validateAndSetResources(s);
                } else if (s.length() == 0) {
                    ccExpiryStateIndicator.setImageDrawable(null);
                }
            }

            // Same one-time analytics on the first edit after a scanned expiry, as in the number
            // watcher.
            if (fromScannedCCExpiry) {
                Map<String, Object> data = new HashMap<>();
                data.put("com.aa.android.purchase_session_id", getPurchaseHelper().getPurchaseSessionId());
                AAnalytics.trackAction(getActivity(), R.string.action_editedScannedExpiryDate, data);

                fromScannedCCExpiry = false;
            }
        }

        /**
         * Index 0 must be 0 or 1, index 1 must be a digit with the first two digits at most 12
         * ("00" passes here), index 2 must be the slash or one is queued for insertion, and
         * indexes 3 and 4 must be digits. Characters past index 4 are not checked here.
         */
        private Boolean hasInvalidCharacter(CharSequence s, int start, int count) {
            hasInvalidCharacter = false;

            for (int i = start; i <= (s.length() - 1); i++)
            {
                char c = s.charAt(i);
                boolean thisCharacterIsASeparator = (dateSeparator == c);
                switch (i){
                    case 0:
                        if(ValidatorBase.isNumeric(String.valueOf(c))){
                            if(Integer.parseInt(String.valueOf(c)) > 1){
                                hasInvalidCharacter = true;
                                invalidNotificationResourceId = R.string.expiry_must_start_with;
                            }
                        } else {
                            hasInvalidCharacter = true;
                            invalidNotificationResourceId = R.string.expiry_must_start_with;
                        }
                        break;
                    case 1:
                        if(ValidatorBase.isNumeric(String.valueOf(c))){
                            if(s.length() >= 2 &&
                                    Integer.parseInt(s.subSequence(0,2).toString()) > 12){
                                hasInvalidCharacter = true;
                                invalidNotificationResourceId = R.string.expiry_month_invalid_month;
                            } else if (s.length() < 3 || s.charAt(2) != dateSeparator) {
                                insertDateSeparator = true;
                            }
                        } else {
                            hasInvalidCharacter = true;
                            invalidNotificationResourceId = R.string.expiry_month_must_numeric;
                        }
                        break;
                    case 2:
                        if(!thisCharacterIsASeparator){
                            insertDateSeparator = true;
                        }
                        break;

                    case 3:
                        if(!ValidatorBase.isNumeric(String.valueOf(c))){
                            hasInvalidCharacter = true;
                            invalidNotificationResourceId = R.string.expiry_year_must_numeric;
                        }
                        break;
                    case 4:
                        if(!ValidatorBase.isNumeric(String.valueOf(c))){
                            hasInvalidCharacter = true;
                            invalidNotificationResourceId = R.string.expiry_year_must_numeric;
                        }
                        break;
                    //End of valid date (mm/yy)
                    default:
                        break;
                }

                if (hasInvalidCharacter) {
                    hasInvalidCharacterAt = i;
                    hasInvalidCharacterLength = 1;
                    break;
                }
            }

            return hasInvalidCharacter;
        }

        /**
         * Refreshes the allowed date range from the payment type info each time. A valid date
         * shows the green icon with no tap action; an invalid one shows the red icon, and tapping
         * it repeats the general error toast.
         */
        private void validateAndSetResources(Editable s) {
            creditCardExpiryDateValidator.setMinMaxDateRange(getPurchaseHelper().getPaymentTypeInfoList().getMinMaxExpiryDate(), true);

            if(creditCardExpiryDateValidator.isValid()){
                this.ccExpiryStateIndicator.setImageResource(this.ccExpiryValidResourceId);
                this.ccExpiryStateIndicator.setOnClickListener(null);
            } else{
                this.ccExpiryStateIndicator.setImageResource(this.ccExpiryInvalidResourceId);
                this.ccExpiryStateIndicator.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        toastError(R.string.expiry_general_invalid, Toast.LENGTH_SHORT);
                    }
                });

                // Only say something if the user made mention of the year.
                if (s.length() == 5) {
                    toastError(R.string.expiry_general_invalid, Toast.LENGTH_SHORT);
                }
            }
        }

        /**
         * Builds a toast with a custom text view and places it at the expiry field's screen
         * position, 10 px right and 20 px down, so the message appears over the field.
         */
        private void toastError(int resourceId, int duration){
            int[] location = new int[2];
            ccExpiryEditText.getLocationOnScreen(location);
            Toast toast = new Toast(getActivity());
            AATextView t = new AATextView(getActivity());
            t.setText(resourceId);
            toast.setView(t);
            toast.setGravity(Gravity.TOP | Gravity.LEFT, location[0] + 10, location[1] + 20);
            toast.setDuration(duration);
            toast.show();
        }
    }

    /**
     * Form-wide validator, with no current field, run once at the end of onCreateView to set the
     * done button's initial state.
     */
    private FormValidator formValidator = null;
    private CreditCardHelperWatcher creditCardHelperWatcher = null;
    private CreditCardNumberValidator creditCardNumberValidator = null;
    private CreditCardExpiryDateValidator creditCardExpiryDateValidator = null;
    /**
     * Read from the arguments in onCreate; Add creates a new Payment when done is tapped, and Edit
     * updates paymentContext.
     */
    private AddPaymentEditMode editMode = AddPaymentEditMode.Unknown;
    /**
     * The payment being edited, from the arguments in Edit mode or from saved state, or a new
     * Payment built when done is tapped in Add mode.
     */
    private Payment paymentContext = null;
    private boolean hideCardSaveOption;
    /**
     * Both focus listeners are kept so onResume can attach them again after onPause removes them.
     */
    private View.OnFocusChangeListener ccNumberFocusListener = null;
    private View.OnFocusChangeListener ccNumberMaskedFocusListener = null;

    /**
     * Passed in the launch bundle so the scan result can be matched to this request.
     */
    public static final int REQUEST_CARDIO_SCAN = 0x324;
    private static final String EXTRA_SCAN_BUTTON_MOVED = "scanButtonMoved";
    private static final String EXTRA_FROM_SCANNED_CC_NUM = "fromScannedCC";
    private static final String EXTRA_FROM_SCANNED_EXPIRY = "fromScannedExpiry";
    private static final String TAG = AddPaymentFragment.class.getName();
    private FragmentAddPaymentBinding mBinding;
    /**
     * Drawable for each detected type; Unknown maps to the generic card image used while nothing
     * matches.
     */
    private static final Map<PaymentTypeInfo.PaymentType, Integer> paymentTypeImages = initImages();

    private static Map<PaymentTypeInfo.PaymentType, Integer> initImages(){
        Map<PaymentTypeInfo.PaymentType, Integer> temp = new HashMap<>();
        temp.put(PaymentTypeInfo.PaymentType.Unknown, R.drawable.credit_card_default);
        temp.put(PaymentTypeInfo.PaymentType.Amex, R.drawable.credit_card_amex);
        temp.put(PaymentTypeInfo.PaymentType.DinersClub, R.drawable.credit_card_diners_club);
        temp.put(PaymentTypeInfo.PaymentType.Discover, R.drawable.credit_card_discover);
        temp.put(PaymentTypeInfo.PaymentType.Jcb, R.drawable.credit_card_jcb);
        temp.put(PaymentTypeInfo.PaymentType.Mastercard, R.drawable.credit_card_mc);
        temp.put(PaymentTypeInfo.PaymentType.Visa, R.drawable.credit_card_visa);
        return temp;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.editMode = AddPaymentEditMode.fromString(getArguments().getString(AddPaymentEditMode.getExtraKey()));
        this.hideCardSaveOption = getArguments().getBoolean("payreview_hide_save_card_option", false);

        // Only Edit mode reads a payment from the arguments; restoreInstanceState can replace it
        // later in onCreateView.
        if(this.editMode == AddPaymentEditMode.Edit){
            this.paymentContext = getArguments().getParcelable(Payment.getExtraKey());
        }
    }

    /**
     * The number field listeners are removed while paused and attached again in onResume, so focus
     * changes in between neither mask the number nor clear it.
     */
    @Override
    public void onPause(){
        super.onPause();
        mBinding.ccNumber.setOnFocusChangeListener(null);
        mBinding.ccNumberMasked.setOnFocusChangeListener(null);
    }

    @Override
    public void onResume(){
        super.onResume();
        mBinding.ccNumber.setOnFocusChangeListener(ccNumberFocusListener);
        mBinding.ccNumberMasked.setOnFocusChangeListener(ccNumberMaskedFocusListener);
    }

    /**
     * Any failure in analytics is caught and printed, so it cannot stop the scanner launch that
     * precedes this call.
     */
    private void trackInitCardScanner() {
        try {
            Map<String, Object> analyticParams = new HashMap<>();
            analyticParams.put("com.aa.android.purchase_session_id", getPurchaseHelper().getPurchaseSessionId());
            AAnalytics.trackAction(getActivity(), R.string.action_cardioScanInitialized, analyticParams);
            AAnalytics.trackState(getActivity(), R.string.screen_scanCreditCard, analyticParams);
        }catch(Exception error){
            error.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]  permissions, @NonNull int [] grantResults){
        // 255 is the code initCardScanner requests the camera with; the scanner starts only when
        // PermissionUtils reports every requested permission granted, and other codes go to the
        // superclass.
        if (requestCode == 255) {
            if(!PermissionUtils.areAllPermissionsGranted(getActivity(), permissions, grantResults, true))
                return;

            startCardScanner();
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Starts the scanner at once when the camera permission is already granted; otherwise requests
     * it and continues in onRequestPermissionsResult.
     */
    private void initCardScanner() {
        try {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startCardScanner();
            } else {
                String permissions[] = { Manifest.permission.CAMERA };
                this.requestPermissions(permissions, 255);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks card.io to require and scan the expiry, skip CVV, postal code and cardholder name, hide
     * manual entry and the confirmation screen and keep the app theme. The launch goes through
     * EventsUtils with an action string, the result returns to onActivityResult, and analytics run
     * only when the launch did not throw; a failure is only logged.
     */
    private void startCardScanner() {
        Runnable runnable = new Runnable () {
            public void run() {
                trackInitCardScanner();
            }
        };

        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("io.card.payment.requireExpiry", true);
            bundle.putBoolean("io.card.payment.requireCVV", false);
            bundle.putBoolean("io.card.payment.requirePostalCode", false);
            bundle.putBoolean("io.card.payment.restrictPostalCodeToNumericOnly", false);
            bundle.putBoolean("io.card.payment.requireCardholderName", false);
            bundle.putBoolean("io.card.payment.scanExpiry", true);
            bundle.putBoolean("io.card.payment.hideLogo", true);
            bundle.putBoolean("io.card.payment.suppressManual", true);
            bundle.putBoolean("io.card.payment.keepApplicationTheme", true);
            bundle.putBoolean("io.card.payment.suppressConfirmation", true);
            bundle.putInt("com.aa.android.request_code", REQUEST_CARDIO_SCAN);

            EventsUtils.get().startActivity("com.aa.android.action.card_io", bundle);
            runnable.run();
        }
        catch (Exception e) {
            Log.d(TAG, "Unable to init card.io card scanner", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the payment and scan flags before the views are built, so a saved payment
        // replaces the argument and is used to fill the form.
        restoreInstanceState(savedInstanceState);

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_payment, container, false);

        // The save-card row is hidden for a user who is not logged in, or when the arguments ask
        // for it.
        if(!AAUser.getCurrentUser().isLoggedIn() || hideCardSaveOption)
            mBinding.saveCardTableRow.setVisibility(View.GONE);

        AASysUtils.getSupportedABIs();
        // The scan row is hidden when card.io reports it cannot read cards with this device's
        // camera.
        if (!CardIOActivity.canReadCardWithCamera()) {
            Log.e("card.io", "can't scan with this processor.");

            mBinding.scanTableRow.setVisibility(View.GONE);
        }

        mBinding.scanCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCardScanner();
            }
        });

        mBinding.scanCardLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCardScanner();
            }
        });


        // Checking reveals the nickname row with a slide-in; unchecking clears the nickname and
        // hides the row.
        mBinding.ccStoreToAaProfileCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    showAnimateNicknameField();
                }else{
                    mBinding.ccNickname.setText("");
                    mBinding.ccNicknameRow.setVisibility(View.GONE);
                }
            }
        });

        // Leaving the number field with more than four digits masks it, provided the validator
        // accepts the number.
        mBinding.ccNumber.setOnFocusChangeListener(ccNumberFocusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (mBinding.ccNumber.getText() != null) {
                        if (AATextUtils.removeWhitespace(mBinding.ccNumber.getText().toString()).length() > 4) {
                            tryMaskCcNumber();
                        }
                    }
                }
            }
        });

        // Focusing the masked text clears the real number and shows the editable field, so a
        // masked number is replaced rather than edited; the clear runs the number watchers on
        // empty text.
        mBinding.ccNumberMasked.setOnFocusChangeListener(ccNumberMaskedFocusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBinding.ccNumberMasked.setVisibility(View.INVISIBLE);
                    mBinding.ccNumber.setText("");
                    mBinding.ccNumber.setVisibility(View.VISIBLE);
                    mBinding.ccNumber.requestFocus();
                }
            }
        });


        // Tapping the number indicator opens a dialog on which cards are accepted.
        mBinding.ccNumberValidation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialogs().show(MwsIconType.NONE,
                        getString(R.string.credit_cards),
                        getString(R.string.cc_what_we_accept),
                        getString(android.R.string.ok), null, null);
            }
        });


        // The four icons map in order to invalid, valid, warning and default states.
        creditCardHelperWatcher = new CreditCardHelperWatcher(
                mBinding.creditCardType,
                mBinding.ccNumberCountDown,
                mBinding.ccNumberValidation,
                R.drawable.error_red,
                R.drawable.check_mark_green,
                R.drawable.exclamation_orange,
                R.drawable.info);

        // Added before the number field's FormValidator, and Android runs text watchers in the
        // order added, so each edit updates the type and reconfigures the validator before form
        // validity is checked.
        mBinding.ccNumber.addTextChangedListener(creditCardHelperWatcher);
        mBinding.ccExpiry.addTextChangedListener(
                new CreditCardExpiryHelperWatcher(
                        mBinding.ccExpiry,
                        mBinding.ccExpiryValidation,
                        R.drawable.error_red,
                        R.drawable.check_mark_green));


        // This order is the order isValid checks in; each of these views gets an IsValid tag
        // below, before any FormValidator runs.
        final List<View> fieldsToWatch = new ArrayList<View>();
        fieldsToWatch.add(mBinding.ccNickname);
        fieldsToWatch.add(mBinding.ccNumber);
        fieldsToWatch.add(mBinding.ccExpiry);
        fieldsToWatch.add(mBinding.ccName);
        fieldsToWatch.add(mBinding.ccAddress1);
        fieldsToWatch.add(mBinding.ccAddress2);
        fieldsToWatch.add(mBinding.ccAddressCity);
        fieldsToWatch.add(mBinding.ccAddressStateSpinner);
        fieldsToWatch.add(mBinding.ccAddressZip);

        creditCardNumberValidator = new CreditCardNumberValidator(mBinding.ccNumber, true);
        mBinding.ccNumber.setTag(creditCardNumberValidator);

        creditCardExpiryDateValidator = new CreditCardExpiryDateValidator(mBinding.ccExpiry, true);

        mBinding.ccNickname.setTag(new ValidatorBase(mBinding.ccNickname, false, false));
        mBinding.ccExpiry.setTag(creditCardExpiryDateValidator);
        mBinding.ccName.setTag(new ValidatorBase(mBinding.ccName, true, false));
        mBinding.ccAddress1.setTag(new ValidatorBase(mBinding.ccAddress1, true, false));
        mBinding.ccAddress2.setTag(new ValidatorBase(mBinding.ccAddress2, false, false));
        mBinding.ccAddressCity.setTag(new ValidatorBase(mBinding.ccAddressCity, true, false));
        mBinding.ccAddressStateSpinner.setTag(new ValidatorBase(mBinding.ccAddressStateSpinner, true, false));
        mBinding.ccAddressZip.setTag(new ValidatorBase(mBinding.ccAddressZip, true, 5, false));

        // Each field below gets its own instance as well, so afterTextChanged knows which field
        // changed.
        formValidator = new FormValidator(getActivity(), fieldsToWatch, mBinding.doneButton);

        mBinding.ccNickname.addTextChangedListener(new FormValidator(getActivity(), fieldsToWatch, mBinding.ccNickname, mBinding.doneButton));
        mBinding.ccNumber.addTextChangedListener(new FormValidator(getActivity(), fieldsToWatch, mBinding.ccNumber, mBinding.doneButton));
        mBinding.ccExpiry.addTextChangedListener(new FormValidator(getActivity(), fieldsToWatch, mBinding.ccExpiry, mBinding.doneButton));
        mBinding.ccExpiry.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
            }
        });

        mBinding.ccName.addTextChangedListener(new FormValidator(getActivity(), fieldsToWatch, mBinding.ccName, mBinding.doneButton));
        mBinding.ccAddress1.addTextChangedListener(new FormValidator(getActivity(), fieldsToWatch, mBinding.ccAddress1, mBinding.doneButton));
        mBinding.ccAddress2.addTextChangedListener(new FormValidator(getActivity(), fieldsToWatch, mBinding.ccAddress2, mBinding.doneButton));
        mBinding.ccAddressCity.addTextChangedListener(new FormValidator(getActivity(), fieldsToWatch, mBinding.ccAddressCity, mBinding.doneButton));
        // The state spinner has no text, so its instance listens for item selection instead.
        mBinding.ccAddressStateSpinner.setOnItemSelectedListener(new FormValidator(getActivity(), fieldsToWatch, mBinding.ccAddressStateSpinner, mBinding.doneButton));
        mBinding.ccAddressZip.addTextChangedListener(new FormValidator(getActivity(), fieldsToWatch, mBinding.ccAddressZip, mBinding.doneButton));

        mBinding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner shows each state's key but the address stores the selected item's
                // value; a selected item must exist for this cast.
                String stateValue = ((ReferenceListItem)mBinding.ccAddressStateSpinner.getSelectedItem()).getValue();
                String nameOnCard = mBinding.ccName.getText().toString().trim();

                Address ccAddress = new Address(
                        mBinding.ccAddress1.getText().toString(),
                        mBinding.ccAddress2.getText().toString(),
                        mBinding.ccAddressCity.getText().toString(),
                        stateValue,
                        mBinding.ccAddressZip.getText().toString());

                // Serialized name of the type detected last, or of Unknown if none was detected.
                String ccType = creditCardHelperWatcher.getCurrentPaymentType().mSerializedName;
                // Read from the real number field, which holds the full number even while the
                // masked text is shown.
                String ccFullNumber = mBinding.ccNumber.getText().toString();
                String ccExpiry = mBinding.ccExpiry.getText().toString();
                boolean ccAddToProfile = mBinding.ccStoreToAaProfileCheckbox.isChecked();

                // In Edit mode the payment passed in is updated in place; only Add mode starts
                // from a new Payment.
                if(editMode == AddPaymentEditMode.Add){
                    paymentContext = new Payment();
                }

                paymentContext.setPaymentFullName(nameOnCard);
                paymentContext.setPaymentAddress(ccAddress);
                paymentContext.setPaymentType(ccType);
                paymentContext.setPaymentAccountNumber(ccFullNumber);
                paymentContext.setPaymentAccountExpiry(ccExpiry);
                paymentContext.setAddToProfile(ccAddToProfile);

                // Without a nickname, default it to the upper-cased card type.
                if(paymentContext.getAddToProfile() && mBinding.ccNickname.getText().toString().trim().length() > 0){
                    paymentContext.setPaymentNickname(mBinding.ccNickname.getText().toString().trim());
                } else {
                    paymentContext.setPaymentNickname(ccType.toUpperCase());
                }

                // The delegate receives the mode with the filled payment, then the purchase flow
                // goes back a step.
                getPaymentDelegate().updatePayment(editMode, paymentContext);
                getPurchaseHelper().goBack();
            }
        });

        // Static list, cleared and refilled on each view creation so it refers to the current
        // views; the names are the keys looked up in the payment result's field messages.
        fieldNamesToControls.clear();
        fieldNamesToControls.add(new Pair("number", this.mBinding.ccNumber));
        fieldNamesToControls.add(new Pair("expiryDate", this.mBinding.ccExpiry));
        fieldNamesToControls.add(new Pair("nameOnCard", this.mBinding.ccName));
        fieldNamesToControls.add(new Pair("line1", this.mBinding.ccAddress1));
        fieldNamesToControls.add(new Pair("line2", this.mBinding.ccAddress2));
        fieldNamesToControls.add(new Pair("city", this.mBinding.ccAddressCity));
        fieldNamesToControls.add(new Pair("state", this.mBinding.ccAddressStateSpinner));
        fieldNamesToControls.add(new Pair("zipCode", this.mBinding.ccAddressZip));
        fieldNamesToControls.add(new Pair("cardNickName", this.mBinding.ccNickname));

        // The payment goes in first, then the address, then colours reset, then server-flagged
        // fields turn red again; validity is checked last so the done button reflects the filled
        // values.
        populateFormFromPaymentIfAny();
        populateFormFromAddressIfAny();
        resetErrorFields();
        processErrorsIfAny();

        formValidator.isValid();

        return mBinding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Recognised by the scan-result extra rather than by request or result code; a return
        // without data does nothing.
        if(data != null && data.hasExtra("io.card.payment.scanResult")){
            CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");
            String sessionId = getPurchaseHelper().getPurchaseSessionId();
            String ccNumber = scanResult.cardNumber;
            Map<String, Object> data1 = new HashMap<>();
            data1.put("ScanReference", sessionId);
            AAnalytics.trackAction(getActivity(), R.string.action_cardioScanResult, data1);

            // An empty number leaves the field as it was. Otherwise the watcher is reset so
            // detection starts over, and the number is shown unmasked and focused; the flag is set
            // only after setText so the scanned text itself is not tracked as an edit.
            if (ccNumber.isEmpty()) {
                fromScannedCCNumber = false;
            } else {
                creditCardHelperWatcher.setDefaults();
                mBinding.ccNumber.setText(ccNumber);
                mBinding.ccNumberMasked.setVisibility(View.INVISIBLE);
                mBinding.ccNumber.setVisibility(View.VISIBLE);
                mBinding.ccNumber.requestFocus();

                fromScannedCCNumber = true;
            }

            sendScanCCNumberAnalyticEvent(getActivity(), getPurchaseHelper().getPurchaseSessionId(), fromScannedCCNumber);

            // Focus moves to the expiry only when no number was scanned.
            if (scanResult.isExpiryValid()) {
                // Display the month with two digits and the year with its last two digits
                String expiryDate = getExpiryDisplayString(scanResult.expiryMonth, scanResult.expiryYear);
                // The expiry watcher validates this text; the flag is set afterwards so this write
                // is not tracked as an edit.
                mBinding.ccExpiry.setText(expiryDate);
                fromScannedCCExpiry = true;

                if (ccNumber.isEmpty())
                    mBinding.ccExpiry.requestFocus();
            } else {
                fromScannedCCExpiry = false;
            }

            sendScanExpiryDateAnalyticEvent(getActivity(), getPurchaseHelper().getPurchaseSessionId(), fromScannedCCExpiry);
        }
    }

    @NonNull
    private String getExpiryDisplayString(int expiryMonth, int expiryYear) {
        String expiryDate = String.valueOf(expiryMonth) + "/" + String.valueOf(expiryYear).substring(2, 4);
        return expiryMonth < 10 ? "0" + expiryDate : expiryDate;
    }

    /**
     * Records one of two actions, depending on whether the scan produced a number.
     */
    private static void sendScanCCNumberAnalyticEvent(Context ctx, String customerSessionId, boolean retrievedInfoSuccessfully) {
        Map<String, Object> data = new HashMap<>();
        data.put("com.aa.android.purchase_session_id", customerSessionId);
        if (retrievedInfoSuccessfully) {
            AAnalytics.trackAction(ctx, R.string.action_scannedCCNumber, data);
        } else {
            AAnalytics.trackAction(ctx, R.string.action_unableToScanCCNumber, data);
        }
    }

    /**
     * Records one of two actions, depending on whether the scan produced a valid expiry.
     */
    private static void sendScanExpiryDateAnalyticEvent(Context ctx, String customerSessionId, boolean retrievedInfoSuccessfully) {
        Map<String, Object> data = new HashMap<>();
        data.put("com.aa.android.purchase_session_id", customerSessionId);
        if (retrievedInfoSuccessfully) {
            AAnalytics.trackAction(ctx, R.string.action_scannedExpiryDate, data);
        } else {
            AAnalytics.trackAction(ctx, R.string.action_unableToScanExpiryDate, data);
        }
    }

    /**
     * Pairs of field-message key and control, filled in onCreateView and read by
     * processErrorsIfAny.
     */
    private static final List<Pair<String, View>> fieldNamesToControls = new ArrayList<>();

    /**
     * When an earlier payment result has field messages, each listed control named in them is
     * marked. EditTexts turn red with their validator override set, and the first match in list
     * order takes focus; the state spinner is no EditText, so it is never coloured.
     * FormValidator.afterTextChanged undoes the red on the next edit.
     */
    private void processErrorsIfAny() {
        if (getPurchaseHelper().getPaymentInfo() != null &&
                getPurchaseHelper().getPaymentInfo().getPaymentResult() != null) {
            View firstErrorView = null;

            for (Pair<String, View> nameAndView : fieldNamesToControls) {
                if(getPurchaseHelper().getPaymentInfo().getPaymentResult().getFieldMessages().containsKey(nameAndView.first)){
                    // Value exists!
                    if (firstErrorView == null) {
                        firstErrorView = nameAndView.second;
                    }

                    if (nameAndView.second instanceof EditText) {
                        EditText ctl = (EditText)nameAndView.second;
                        ctl.setTextColor(Color.RED);
                        ((IsValid)ctl.getTag()).invalidateOverride(true);

                        if (firstErrorView != null && firstErrorView.getId() == ctl.getId()) {
                            ctl.requestFocus();
                        }
                    }
                }
            }
        }
    }

    /**
     * The address comes from the payment being edited, or else from the profile address; with
     * neither, only the state spinner is set.
     */
    private void populateFormFromAddressIfAny() {
        Address address = null;
        if (paymentContext != null && paymentContext.getPaymentAddress() != null) {
            address = paymentContext.getPaymentAddress();
        } else if (getPurchaseHelper().getPaymentInfo() != null &&
                    getPurchaseHelper().getPaymentInfo().getProfileAddress() != null) {
            address = getPurchaseHelper().getPaymentInfo().getProfileAddress();
        }

        ReferenceListItemsAdapter stateAdapter = null;

        if (mBinding.ccAddressStateSpinner.getAdapter() == null) {
            List<ReferenceListItem> states = new ArrayList<>();

            // A null state list leaves the adapter empty.
            if(getPurchaseHelper().getUSStates() != null){
                states = getPurchaseHelper().getUSStates();
            }

            stateAdapter = new ReferenceListItemsAdapter(
                    getPaymentDelegate().getActivity(),
                    states,
                    ReferenceListItem.ReferenceListItemType.Key,
                    R.layout.spinner_item_selected_add_payment);

            mBinding.ccAddressStateSpinner.setAdapter(stateAdapter);
        } else {
            stateAdapter = (ReferenceListItemsAdapter)mBinding.ccAddressStateSpinner.getAdapter();
        }

        if (address == null) {
            // Selects the position of a blank item, found with ReferenceListItem equality;
            // ArrayAdapter.getPosition gives -1 when nothing matches.
            mBinding.ccAddressStateSpinner.setSelection(stateAdapter.getPosition(new ReferenceListItem("")));
        } else {
            // Only non-empty parts are written, so a missing part leaves its field as it was.
            if (!Objects.isNullOrEmpty(address.getLine1())) {
                mBinding.ccAddress1.setText(address.getLine1());
            }
            if (!Objects.isNullOrEmpty(address.getLine2())) {
                mBinding.ccAddress2.setText(address.getLine2());
            }
            if (!Objects.isNullOrEmpty(address.getCity())) {
                mBinding.ccAddressCity.setText(address.getCity());
            }
            if (!Objects.isNullOrEmpty(address.getZipCode())) {
                mBinding.ccAddressZip.setText(address.getZipCode());
            }

            // States are matched by a ReferenceListItem built from the address's state, through
            // the adapter's equality lookup.
            mBinding.ccAddressStateSpinner.setSelection(stateAdapter.getPosition(new ReferenceListItem(address.getState())));
        }
    }

    /**
     * The number is set and then masked, the expiry only when present, and the nickname only when
     * the save box ends up checked; checking the box also runs its listener and slides the
     * nickname row in. The name prefers the payment's name, then the profile's, then the current
     * user's, in proper case.
     */
    private void populateFormFromPaymentIfAny() {
        if(paymentContext != null) {
            // setText runs the number watchers, so type detection, spacing and validity all happen
            // before the masking below.
            this.mBinding.ccNumber.setText(this.paymentContext.getPaymentAccountNumber());
            tryMaskCcNumber();
            if(!Objects.isNullOrEmpty(paymentContext.getPaymentAccountExpiry())){
                this.mBinding.ccExpiry.setText(this.paymentContext.getPaymentAccountExpiry());
            }
            this.mBinding.ccStoreToAaProfileCheckbox.setChecked(this.paymentContext.getAddToProfile());
            if(this.mBinding.ccStoreToAaProfileCheckbox.isChecked()){
                this.mBinding.ccNickname.setText(this.paymentContext.getPaymentNickname());
            }
        }

        String paymentName = null;

        if (paymentContext != null && paymentContext.getPaymentFullName() != null) {
            paymentName = paymentContext.getPaymentFullName();
        } else if (getPurchaseHelper().getPaymentInfo() != null &&
                !Objects.isNullOrEmpty(getPurchaseHelper().getPaymentInfo().getProfileFullName())) {
            paymentName = getPurchaseHelper().getPaymentInfo().getProfileFullName();
        } else if (AAUser.getCurrentUser() != null &&
                    !Objects.isNullOrEmpty(AAUser.getCurrentUser().getFullName())) {
            paymentName = AAUser.getCurrentUser().getFullNameProperCase();
        }

        if (paymentName != null) {
            this.mBinding.ccName.setText(paymentName);
        }
    }

    /**
     * The payment and the three flags are saved under the keys restoreInstanceState reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        if(paymentContext != null) {
            outState.putParcelable("com.aa.android.payment", paymentContext);
        }

        outState.putBoolean(EXTRA_FROM_SCANNED_CC_NUM, fromScannedCCNumber);
        outState.putBoolean(EXTRA_FROM_SCANNED_EXPIRY, fromScannedCCExpiry);
        outState.putBoolean(EXTRA_SCAN_BUTTON_MOVED, scanButtonMoved);

        super.onSaveInstanceState(outState);
    }

    /**
     * Missing flags read as false; a missing payment leaves paymentContext as onCreate set it.
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            if(savedInstanceState.containsKey("com.aa.android.payment")){
                this.paymentContext = savedInstanceState.getParcelable("com.aa.android.payment");
            }
            this.fromScannedCCNumber = savedInstanceState.getBoolean(EXTRA_FROM_SCANNED_CC_NUM);
            this.fromScannedCCExpiry = savedInstanceState.getBoolean(EXTRA_FROM_SCANNED_EXPIRY);
            this.scanButtonMoved = savedInstanceState.getBoolean(EXTRA_SCAN_BUTTON_MOVED);
        }
    }

    /**
     * Saved and restored, so the scan button animation runs at most once.
     */
    private boolean scanButtonMoved = false;

    /**
     * Slides the scan button toward the right edge and shrinks it to 75% over 500 ms, hiding its
     * label. The target is screen width minus button width minus the layout's right padding; for
     * example 1080 - 200 - 40 gives 840.
     */
    private void moveScanCardButtonIfVisible() {
        if ((mBinding.scanCardButton.getVisibility() == View.VISIBLE) && !scanButtonMoved) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int toX = (metrics.widthPixels - mBinding.scanCardButton.getMeasuredWidth() - mBinding.ccDetailsLayout.getPaddingRight());

            mBinding.scanCardLabel.setVisibility(View.GONE);

            // Set up an AnimatorSet to run all of our animations together
            AnimatorSet animSet = new AnimatorSet();
            Animator translationAnimator = ObjectAnimator.ofFloat(mBinding.scanCardButton, "translationX", mBinding.scanCardButton.getLeft(), toX);
            Animator scaleXAnimator = ObjectAnimator.ofFloat(mBinding.scanCardButton, "scaleX", 1, .75f);
            Animator scaleYAnimator = ObjectAnimator.ofFloat(mBinding.scanCardButton, "scaleY", 1, .75f);

            animSet.play(translationAnimator).with(scaleXAnimator).with(scaleYAnimator);
            animSet.setDuration(500);
            animSet.start();

            scanButtonMoved = true;
        }
    }

    /**
     * The nickname field slides from the main layout's right edge to the checkbox's left edge over
     * 250 ms.
     */
    private void showAnimateNicknameField() {
        mBinding.ccNicknameRow.setVisibility(View.VISIBLE);

        // Let's use the long version of animation to make clear the starting point
        final Animator translationAnimator = ObjectAnimator.ofFloat(mBinding.ccNickname,
                "translationX",
                mBinding.mainLayout.getRight(),
                mBinding.ccStoreToAaProfileCheckbox.getLeft());

        translationAnimator.setDuration(250);
        translationAnimator.start();
    }

    /**
     * Masks only when the number validator accepts the number. With more than four digits it shows
     * twelve asterisks and the last four, for example "4111 1111 1111 1234" becomes
     * "************1234", while the real field stays hidden with the full number. Otherwise it
     * rewrites the text without spaces, which runs the watchers again.
     */
    private void tryMaskCcNumber() {
        IsValid ctl = ((IsValid) mBinding.ccNumber.getTag());

        if(ctl.isValid()) {
            String ccNumberText = AATextUtils.removeWhitespace(mBinding.ccNumber.getText().toString());
            if (ccNumberText.length() > 4) {
                //This makes it so the last four digits of the card number are distinguishable
                String lastFour = ccNumberText.substring(ccNumberText.length() - 4, ccNumberText.length());
                mBinding.ccNumberMasked.setText(String.format("************%s", lastFour));
                mBinding.ccNumber.setVisibility(View.INVISIBLE);
                mBinding.ccNumberMasked.setVisibility(View.VISIBLE);
            } else {
                mBinding.ccNumber.setText(ccNumberText);
                mBinding.ccNumber.setVisibility(View.VISIBLE);
                mBinding.ccNumberMasked.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Gives every text field the normal colour; the state spinner has no text colour. It runs
     * before processErrorsIfAny so only current errors stay red.
     */
    private void resetErrorFields() {
        this.mBinding.ccNickname.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
        this.mBinding.ccNumber.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
        this.mBinding.ccExpiry.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
        this.mBinding.ccName.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
        this.mBinding.ccAddress1.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
        this.mBinding.ccAddress2.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
        this.mBinding.ccAddressCity.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
        this.mBinding.ccAddressZip.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
    }

    /**
     * Flag for whether number from Scan Card was selected for this session
     */
    private boolean fromScannedCCNumber = false;

    /**
     * Flag for whether expiration date from Scan Card was selected for this session
     */
    private boolean fromScannedCCExpiry = false;
}
