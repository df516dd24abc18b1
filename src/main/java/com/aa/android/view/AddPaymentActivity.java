/*
 * Collects a new or edited credit card's number, expiry, name on card and billing address and
 * turns them into a Payment. The starting intent's action picks the mode: startAddPayment sets
 * "a", while startEditPayment sets "e" and passes a payment id that is looked up in the supplied
 * PaymentInfo. onCreate reads the intent extras, fetches the US state list and the valid payment
 * types when they were not passed in, attaches validators and watchers to every field, then fills
 * the form from the payment, the profile or the current user. Intent extras and saved instance
 * state use the same bundle keys and go through the same restore method, and the package-visible
 * members are the ones other classes in this package can call.
 */
package com.aa.android.view;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.aa.android.R;
import com.aa.android.StringUtils;
import com.aa.android.network.api.appconfig.USStateCodesApi;
import com.aa.android.network.api.appconfig.ValidPaymentTypesApi;
import com.aa.android.network.model.Address;
import com.aa.android.network.model.Payment;
import com.aa.android.network.model.PaymentInfo;
import com.aa.android.network.model.PaymentTypeInfo.PaymentType;
import com.aa.android.network.model.PaymentTypeInfoList;
import com.aa.android.network.model.ReferenceListItem;
import com.aa.android.network.model.ReferenceListItem.ReferenceListItemType;
import com.aa.android.network.model.user.AAUser;
import com.aa.android.view.validation.AccountNumberMasker;
import com.aa.android.view.validation.ExpiryDateValidator;
import com.aa.android.view.validation.FieldValidator;
import com.aa.android.view.validation.TextFieldValidator;
import com.aa.android.view.widget.textview.AAEditText;
import com.aa.android.view.widget.textview.AATextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddPaymentActivity extends BaseActivity {
//   CONSTANTS   //////////////////////////////////////////////////////////////////////////////////
	static final String LOG_TAG = AddPaymentActivity.class.getName();
	/**
	 * Pairs the key of each form field with its view. showFieldErrors matches these keys against
	 * the payment result's field messages, and the list order decides which flagged field is found
	 * first.
	 */
	private final List<Pair<String, View>> fieldViews = new ArrayList<>();

	private ImageView cardTypeIcon = null;
	EditText cardNumberField = null;
	AAEditText maskedCardNumberView = null;
	private ImageView cardValidationIcon = null;
	private AATextView countDownView = null;
	private EditText expiryField = null;
	private ImageView expiryValidationIcon = null;

	private EditText nameField = null;
	private EditText address1Field = null;
	private EditText address2Field = null;
	private EditText cityField = null;
	private Spinner stateSpinner = null;
	private EditText zipField = null;
	private RelativeLayout storeToProfileLayout = null;
	private Button doneButton = null;
	private FormCompletionWatcher formWatcher = null;

	private String action;

//   FORM VALIDATORS   ///////////////////////////////////////////////////////////////////////////
	AccountNumberMasker cardNumberValidator = null;
	/**
	 * Kept as a field because savePayment reads the detected card type from it.
	 */
	private CardTypeWatcher cardTypeWatcher = null;
	ExpiryDateValidator expiryValidator = null;



//  SCREEN INFO   //////////////////////////////////////////////////////

	private boolean demoMode = false;

//  RESPONSE DATA   ////////////////////////////////////////////////////
	private PaymentInfo paymentInfo = null;
	private Payment payment = null;
	/**
	 * Arrives through the edit intent or saved state; otherwise loadReferenceData requests it.
	 */
	ArrayList<ReferenceListItem> states = null;
	PaymentTypeInfoList paymentTypeInfoList = null;
	/**
	 * savedFullName and savedAddress hold the name and address from a restored bundle;
	 * onRestoreInstanceState copies them onto the payment.
	 */
	private String savedFullName = null;
	private Address savedAddress = null;

//  CALLBACK METHODS   /////////////////////////////////////////////////
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupContentView(R.layout.activity_add_payment, true);
		// readIntent must come before loadReferenceData, because the states and payment types it
		// restores decide whether anything needs to be fetched.
		readIntent();
		loadReferenceData();
		initViews();
		// setupListeners has to run before populateForm, since maskCardNumber and showFieldErrors
		// read each field's validator from the view's tag.
		setupListeners();
		populateForm();
	}

	private void initViews() { //initializes all the view button stuffs
		cardTypeIcon = (ImageView) findViewById(R.id.credit_card_type);
		cardNumberField = (EditText) findViewById(R.id.cc_number);
		maskedCardNumberView = (AAEditText) findViewById(R.id.cc_number_masked);
		cardValidationIcon = (ImageView) findViewById(R.id.cc_number_validation);
		countDownView = (AATextView) findViewById(R.id.cc_number_count_down);
		expiryField = (EditText) findViewById(R.id.cc_expiry);
		expiryValidationIcon = (ImageView) findViewById(R.id.cc_expiry_validation);
		nameField = (EditText) findViewById(R.id.cc_name);
		address1Field = (EditText) findViewById(R.id.cc_address1);
		address2Field = (EditText) findViewById(R.id.cc_address2);
		cityField = (EditText) findViewById(R.id.cc_address_city);
		stateSpinner = (Spinner) findViewById(R.id.cc_address_state_spinner);
		zipField = (EditText) findViewById(R.id.cc_address_zip);
		storeToProfileLayout = (RelativeLayout) findViewById(R.id.store_cc_to_aa_profile_layout);
		doneButton = (Button) findViewById(R.id.done_button);

		// These keys must match the field names in the payment result's messages; a key with no
		// match is never flagged.
		fieldViews.add(new Pair<>("number", cardNumberField));
		fieldViews.add(new Pair<>("expiryDate", expiryField));
		fieldViews.add(new Pair<>("nameOnCard", nameField));
		fieldViews.add(new Pair<>("line1", address1Field));
		fieldViews.add(new Pair<>("line2", address2Field));
		fieldViews.add(new Pair<>("city", cityField));
		fieldViews.add(new Pair<>("state", stateSpinner));
		fieldViews.add(new Pair<>("zipCode", zipField));
	}

	final void maskCardNumber() {    //hides the full card number and shows only the last four digits
		// Masking only happens once the card number validator reports valid, so an invalid number
		// stays visible and editable.
		if (((FieldValidator) cardNumberField.getTag()).isValid()) {
			String cardNumber = TextFieldValidator.stripFormatting(cardNumberField.getText().toString());
			if (cardNumber.length() > 0) {
				// Keeps the last four characters of the stripped number; for a 16-character number
				// this is substring(12, 16), shown after twelve asterisks.
				String last4Digits = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
				maskedCardNumberView.setText(String.format("************%s", last4Digits));
			}
			// INVISIBLE rather than GONE keeps the field's layout space.
			cardNumberField.setVisibility(View.INVISIBLE);
			maskedCardNumberView.setVisibility(View.VISIBLE);
		}
	}

	private void setupListeners() {
		// credit card 
		cardNumberField.setOnFocusChangeListener(new CardNumberFocusListener(this));
		
		maskedCardNumberView.setOnFocusChangeListener(new MaskedCardNumberFocusListener(this));
		
		cardValidationIcon.setOnClickListener(new CardValidationIconClickListener(this));

		cardTypeWatcher = new CardTypeWatcher(this, cardTypeIcon, countDownView, cardValidationIcon, R.drawable.error_red, R.drawable.check_mark_green, R.drawable.exclamation_orange, R.drawable.info);
		// The card number field gets two text watchers, this one and a FormCompletionWatcher added
		// further down, and Android calls them in the order they were added.
		cardNumberField.addTextChangedListener(cardTypeWatcher);

		
		expiryField.addTextChangedListener(new ExpiryDateWatcher(this, expiryField, expiryValidationIcon, R.drawable.error_red, R.drawable.check_mark_green));


		List<View> formViews = new ArrayList();
		formViews.add(cardNumberField);
		formViews.add(expiryField);
		formViews.add(nameField);
		formViews.add(address1Field);
		formViews.add(address2Field);
		formViews.add(cityField);
		formViews.add(stateSpinner);
		formViews.add(zipField);

		// Each validator is stored as its view's tag; other code gets it back with getTag() cast
		// to FieldValidator, so every view in formViews needs one.
		cardNumberValidator = new AccountNumberMasker(cardNumberField, true);
		cardNumberField.setTag(cardNumberValidator);

		expiryValidator = new ExpiryDateValidator(expiryField, true);
		expiryField.setTag(expiryValidator);

		nameField.setTag(new TextFieldValidator(nameField, true, false));
		address1Field.setTag(new TextFieldValidator(address1Field, true, false));
		address2Field.setTag(new TextFieldValidator(address2Field, false, false));
		cityField.setTag(new TextFieldValidator(cityField, true, false));
		stateSpinner.setTag(new TextFieldValidator(stateSpinner, true, false));
		zipField.setTag(new TextFieldValidator(zipField, true, 5, false));

		// Kept only so populateForm can revalidate the whole form in edit mode; the per-field
		// watchers below are separate instances.
		formWatcher = new FormCompletionWatcher(this, formViews, doneButton);

		// Each field gets its own watcher built with that field. The state spinner has no text, so
		// it uses an item-selected listener instead.
		cardNumberField.addTextChangedListener(new FormCompletionWatcher(this,formViews,cardNumberField,doneButton));
		expiryField.addTextChangedListener(new FormCompletionWatcher(this,formViews,expiryField,doneButton));

		nameField.addTextChangedListener(new FormCompletionWatcher(this,formViews,nameField,doneButton));
		address1Field.addTextChangedListener(new FormCompletionWatcher(this,formViews,address1Field,doneButton));
		address2Field.addTextChangedListener(new FormCompletionWatcher(this,formViews,address2Field,doneButton));
		cityField.addTextChangedListener(new FormCompletionWatcher(this,formViews,cityField,doneButton));
		stateSpinner.setOnItemSelectedListener(new FormCompletionWatcher(this,formViews,stateSpinner,doneButton));
		zipField.addTextChangedListener(new FormCompletionWatcher(this,formViews,zipField,doneButton));

		doneButton.setOnClickListener(new DoneClickListener(this));
	}

	final void navigateToUpgradeOptions() {
		// In add mode the caller gets the whole new Payment; otherwise only the id of the edited
		// payment is passed back.
		if(action.equals("a")) {
			FlightUpgradeOptionsPurchaseActivity.startPaymentAddedResult(this, paymentInfo, payment, paymentTypeInfoList, states);
		}
		else {
			FlightUpgradeOptionsPurchaseActivity.startPaymentIdResult(this, paymentInfo, payment.getPaymentId(), paymentTypeInfoList, states);
		}
	}

	private void readIntent() {
		Intent data = getIntent();
		action = data.getAction();
		// Intent extras go through the same restore path as saved state, so the start methods must
		// use the keys that restoreFormState reads.
		restoreFormState(data.getExtras());
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		saveFormState(savedInstanceState);
		// Because "paymentId" is never written here, a restored bundle always takes the
		// "paymentadded" branch in restoreFormState.
		savedInstanceState.putParcelable("paymentadded", payment);
		savedInstanceState.putParcelable("paymentInfo", paymentInfo);
		savedInstanceState.putParcelableArrayList("stateslist", states);
		savedInstanceState.putParcelable("paymenttypeinfolist", paymentTypeInfoList);
		super.onSaveInstanceState(savedInstanceState);
	}

	private void saveFormState(Bundle savedInstanceState) {
		savedInstanceState.putString("name", nameField.getText().toString());
		// With no selected item the saved state is null. The saved state is the item's key, whereas
		// savePayment stores the item's value.
		ReferenceListItem selectedState = (ReferenceListItem) stateSpinner.getSelectedItem();
		savedInstanceState.putParcelable("address", new Address(address1Field.getText().toString(), address2Field.getText().toString(), cityField.getText().toString(),
				selectedState != null ? selectedState.getKey() : null, zipField.getText().toString()));
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Runs after onCreate. It updates the member fields and copies the saved name and address
		// onto the payment, but does not itself refill the views.
		if (savedInstanceState != null) {
			restoreFormState(savedInstanceState);
			if (payment != null) {
				payment.setPaymentFullName(savedFullName);
				payment.setPaymentAddress(savedAddress);
			}
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void restoreFormState(Bundle savedInstanceState) {
		// Each value is replaced only when its key is present, so a bundle without a key leaves
		// the current value as it is.
		if (savedInstanceState.containsKey("isDemoMode")) {
			demoMode = (Boolean) savedInstanceState.get("isDemoMode");
		}
		if (savedInstanceState.containsKey("stateslist")) {
			states = savedInstanceState.getParcelableArrayList("stateslist");
		}
		if (savedInstanceState.containsKey("paymenttypeinfolist")) {
			paymentTypeInfoList = (PaymentTypeInfoList) savedInstanceState.get("paymenttypeinfolist");
		}
		if (savedInstanceState.containsKey("paymentInfo")) {
			paymentInfo = (PaymentInfo) savedInstanceState.get("paymentInfo");
		}
		// "paymentId" wins over "paymentadded". The lookup uses paymentInfo, so the paymentInfo
		// block above must stay before this one.
		if (savedInstanceState.containsKey("paymentId")) {
			payment = paymentInfo.findPaymentById(savedInstanceState.getString("paymentId"));
		}
		else if (savedInstanceState.containsKey("paymentadded")) {
			payment = (Payment) savedInstanceState.get("paymentadded");
		}
		if (savedInstanceState.containsKey("name")) {
			savedFullName = savedInstanceState.getString("name");
		}
		if (savedInstanceState.containsKey("address")) {
			savedAddress = (Address) savedInstanceState.get("address");
		}
	}

	private void populateStates(Address address) {
		if (states != null && stateSpinner.getAdapter() == null) { //ensures there are states and that the adapter hasn't been set yet
			StateSpinnerAdapter stateStates = new StateSpinnerAdapter(this, states, ReferenceListItemType.Key, R.layout.spinner_item_selected_add_payment);
			stateSpinner.setAdapter(stateStates); // sets the states in the dropdown box

		}
		if (states != null && address != null) {
			StateSpinnerAdapter adapter = (StateSpinnerAdapter)stateSpinner.getAdapter();
			// The lookup item carries only the address's state string, so the selection depends on
			// the adapter matching items built that way.
			stateSpinner.setSelection(adapter.getPosition(new ReferenceListItem(address.getState())));	//selects the state of the given address
		}
	}

	private void loadReferenceData() {
		if (states == null) { //fetches the state list when it was not passed in
			// The state list is delivered later through UsStatesCallback rather than returned
			// here.
			USStateCodesApi.getUSStates(this, requestManager, new UsStatesCallback(this));
		}

		if (paymentTypeInfoList == null) { //loads the valid payment types
			LoaderManager loaderManager = this.getLoaderManager();
			Context context = getApplicationContext();
			PaymentTypesLoaderCallbacks loaderCallbacks = new PaymentTypesLoaderCallbacks(this, context, ValidPaymentTypesApi.create().withStore(context));
			// initLoader reconnects to an existing loader with the same id instead of starting a
			// new one, so a recreated activity reuses the load already in progress.
			loaderManager.initLoader(4001, null, loaderCallbacks);
		}
	}

	private void populateForm() {
		Address defaultAddress = resolveAddress();
		fillPaymentFields(payment, defaultAddress);
		populateStates(defaultAddress);
		applyTextColors();
		// Edit mode only: server-flagged fields are marked, then the form watcher, which holds the
		// done button, revalidates the prefilled form.
		if(action.equals("e")) {
			showFieldErrors();
			formWatcher.validateForm();
		}
	}

	final Address resolveAddress() { //uses the payment's address, else the profile address
		Address defaultAddress;
		// A payment's own address wins even when a profile address exists. With neither, null
		// leaves the address fields and state selection untouched.
		if (payment != null && payment.getPaymentAddress() != null) {
			defaultAddress = payment.getPaymentAddress();
		} else if (paymentInfo != null && paymentInfo.getProfileAddress() != null) {
			defaultAddress = paymentInfo.getProfileAddress();
		} else {
			defaultAddress = null;
		}
		return defaultAddress;
	}

	private void applyTextColors() {
		cardNumberField.setTextColor(Color.parseColor("#36495a"));
		expiryField.setTextColor(Color.parseColor("#36495a"));
		nameField.setTextColor(Color.parseColor("#36495a")); 
		address1Field.setTextColor(Color.parseColor("#36495a"));
		address2Field.setTextColor(Color.parseColor("#36495a"));
		cityField.setTextColor(Color.parseColor("#36495a"));
		zipField.setTextColor(Color.parseColor("#36495a"));
	}

	private void showFieldErrors() {
		View focusToView = null;

		// Without a payment result there are no field errors to show.
		if (paymentInfo.getPaymentResult() != null) {
			for(Pair<String, View> viewMap : fieldViews) {
				// For example, if "city" and "state" are both flagged, cityField becomes
				// focusToView because it comes first in fieldViews. If "state" is the first match,
				// focusToView is the spinner, and since only EditText views are marked, no field
				// requests focus.
				if(paymentInfo.getPaymentResult().getFieldMessages().containsKey(viewMap.first)) {
					View view = viewMap.second;
					
					if(focusToView == null) {
						focusToView = view;
					}
					
					if (view instanceof EditText) {
						EditText editText = (EditText) view;
						editText.setTextColor(Color.RED);
						((FieldValidator) editText.getTag()).markError(true);
						
						// Only the first matched field takes focus, because focusToView is fixed
						// at the first match.
						if(focusToView != null && focusToView.getId() == editText.getId()) {
							editText.requestFocus();
						}
					}
				}
			}
		}
	}

	/**
	 * Add mode starts with request code 100 and no states extra, so the state list is always
	 * fetched.
	 */
	public static void startAddPayment(Activity activity, PaymentInfo paymentInfo, PaymentTypeInfoList paymentTypeInfoList) {
		Intent i = new Intent(activity, AddPaymentActivity.class);
		i.setAction("a");
		i.putExtra("paymentInfo", paymentInfo);
		i.putExtra("paymenttypeinfolist", paymentTypeInfoList);
		activity.startActivityForResult(i, 100);
		activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_down_out);
	}

	/**
	 * Edit mode uses request code 101; the states extra is optional, and loadReferenceData fetches
	 * the list when it is missing.
	 */
	public static void startEditPayment(Activity activity, PaymentInfo paymentInfo, String paymentId, PaymentTypeInfoList paymentTypeInfoList, ArrayList<ReferenceListItem> statesList) {
		Intent i = new Intent(activity, AddPaymentActivity.class);
		i.setAction("e");
		if (statesList != null) {
			i.putExtra("stateslist", statesList);
		}
		i.putExtra("paymentInfo", paymentInfo);
		i.putExtra("paymentId", paymentId);
		i.putExtra("paymenttypeinfolist", paymentTypeInfoList);
		activity.startActivityForResult(i, 101);
		activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_down_out);
	}

	final void savePayment() {
		String state = ((ReferenceListItem) stateSpinner.getSelectedItem()).getValue();
		String nameOnCard = nameField.getText().toString().trim();
		Address address = new Address(
				address1Field.getText().toString(),
				address2Field.getText().toString(),
				cityField.getText().toString(),
				state,
				zipField.getText().toString());
		// The card type comes from the watcher's detection on the typed number, not from a
		// separate input.
		String cardType = cardTypeWatcher.getCardType().toString();
		String cardNumber = cardNumberField.getText().toString();
		String cardExpiry = expiryField.getText().toString();

		// Add mode builds a new Payment. Edit mode changes the existing one in place and also sets
		// its nickname to the upper-cased card type.
		if(action.equals("a")) {
			payment = new Payment(nameOnCard,
					cardType,
					cardNumber,
					cardExpiry,
					address);
		} else {
			payment.setPaymentFullName(nameOnCard);
			payment.setPaymentAddress(address);

			payment.setPaymentType(cardType);
			payment.setPaymentNickname(cardType.toUpperCase());
			payment.setPaymentAccountNumber(cardNumber);
			payment.setPaymentAccountExpiry(cardExpiry);
		}
	}

	private void fillPaymentFields(Payment editPayment, Address defaultAddress) {
		if (editPayment != null) {
			// setText fires the text watchers registered in setupListeners before maskCardNumber
			// checks the validator.
			cardNumberField.setText(editPayment.getPaymentAccountNumber());
			maskCardNumber();
			if (!StringUtils.isEmpty(editPayment.getPaymentAccountExpiry())) {
				expiryField.setText(editPayment.getPaymentAccountExpiry());
			}
		}
		String fullName = null;
		// Precedence for the name: the payment's own name, then the profile name, then the
		// signed-in user's name. The payment name only has to be non-null, while the other two
		// must be non-empty.
		if (editPayment != null && editPayment.getPaymentFullName() != null) {
			fullName = editPayment.getPaymentFullName();
		} else if (paymentInfo != null && !StringUtils.isEmpty(paymentInfo.getProfileFullName())) {
			fullName = paymentInfo.getProfileFullName();
		} else if (AAUser.getCurrentUser() != null && !StringUtils.isEmpty(AAUser.getCurrentUser().getFullName())) {
			fullName = AAUser.getCurrentUser().getFullName();
		}
		if (fullName != null) {
			nameField.setText(fullName);
		}

		if (defaultAddress != null) {
			// Empty address parts leave the matching field as it is.
			if (!StringUtils.isEmpty(defaultAddress.getLine1())) {
				address1Field.setText(defaultAddress.getLine1());
			}
			if (!StringUtils.isEmpty(defaultAddress.getLine2())) {
				address2Field.setText(defaultAddress.getLine2());
			}
			if (!StringUtils.isEmpty(defaultAddress.getCity())) {
				cityField.setText(defaultAddress.getCity());
			}
			if (!StringUtils.isEmpty(defaultAddress.getZipCode())) {
				zipField.setText(defaultAddress.getZipCode());
			}
		}
	}

	@Override
	protected boolean usesToolbar() {
		return false;
	}

	// ACTIVITY LIFE CYCLE   //////////////////////////////////////////////////
	@Override
	public void onBackPressed() {
		// Finishes without setting a result, so the caller receives RESULT_CANCELED.
		finish();
		overridePendingTransition(R.anim.slide_in_up, R.anim.slide_down_out);
	}

	// STATIC MEMBERS   ///////////////////////////////////////////////////////
	static final Map<PaymentType, Integer> cardTypeIcons;
	static {
		// Each PaymentType maps to its card icon, with Unknown falling back to the default card
		// image.
		Map<PaymentType, Integer> temp = new HashMap<>();
		temp.put(PaymentType.Unknown, R.drawable.credit_card_default);
		temp.put(PaymentType.Amex, R.drawable.credit_card_ax);
		temp.put(PaymentType.DinersClub, R.drawable.credit_card_diners);
		temp.put(PaymentType.Discover, R.drawable.credit_card_discover);
		temp.put(PaymentType.Jcb, R.drawable.credit_card_jcb);
		temp.put(PaymentType.Mastercard, R.drawable.credit_card_master);
		temp.put(PaymentType.Visa, R.drawable.credit_card_visa);
		cardTypeIcons = temp;
	}
}
