/*
 * Collects a guest's first name, last name, email and mobile number for checkout, checks every
 * field on each edit, and enables Continue only when all four pass. Continue first validates any
 * promo code and reprices the cart. It then writes the contact details into the shared cart and
 * may detour through an EU legal notice screen. Finally it opens the billing screen or, for a zero
 * total, confirms and places the order here. The cart and the selected phone country are the state
 * each step reads. With single sign-on, a partner login can skip the form and hand the cart
 * straight to the checkout manager.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.welsanix.sky.grabsdk.GuestCheckout.OrderConfirmationDialogFragment;
import com.welsanix.sky.grabsdk.commonclasses.CursusUser;
import com.welsanix.sky.grabsdk.countryselector.CountrySelectorActivity;
import com.welsanix.sky.grabsdk.countryselector.CursusCountry;
import com.welsanix.sky.grabsdk.legal.CursusEULegalNoticeActivity;
import com.welsanix.sky.grabsdk.legal.CursusEULegalNoticeUtils;
import com.welsanix.sky.grabsdk.models.CursusPartnerLoginRequest;
import com.welsanix.sky.grabsdk.util.CursusLog;
import com.welsanix.sky.grabsdk.util.textwatcher.PhoneNumberTextWatcher;
import com.welsanix.sky.grabsdk.wsproviders.PartnerCustomerProvider;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as cancel and confirm listener for the order confirmation dialog it shows for free
 * orders; confirming places the order.
 */
public class GrabGuestCheckoutActivity extends CursusActivityBase implements
		OrderConfirmationDialogFragment.DialogCancelListener, OrderConfirmationDialogFragment.DialogConfirmListener {

	/**
	 * Request codes that let onActivityResult tell the country picker's result from the EU legal
	 * notice's result; any other code is passed on to the base class.
	 */
	private static final int REQUEST_CODE_COUNTRY = 1796;
	private static final int REQUEST_EU_LEGAL_NOTICE = 1797;

	StyledTextView txtPoweredBy;
	ImageView imgPoweredBy;

	Button continueButton;
	/**
	 * Right-edge status icons for the input boxes, built once in onCreate and shared by all
	 * fields; the phone box is the only one that can show the red cross.
	 */
	ScaleDrawable drawGreenCheck;
	ScaleDrawable drawRedCross;
	ImageView imgCountryFlag;

	EditText firstNameBox;
	EditText lastNameBox;
	EditText emailBox;
	EditText phoneBox;
	LinearLayout vwCountrySelect;
	LinearLayout lltSaveInfoArea;
	CheckBox chkSaveInfo;
	StyledTextView txtSaveInfo;
	StyledTextView	txtEULA;
	EditText txtPromoCode;
	private StyledTextView txtPhonePrefix;
	View contentContainer;
	Button loginWithButton;

	/**
	 * Cart loaded at the end of onCreate; promo handling, contact details and order placement all
	 * read and write this one object and persist it through GrabCartHelper.
	 */
	GrabCart currentCart;

	StyledTextView promoLabel;
	StyledTextView contactInfoLabel;

	/**
	 * Country that drives the phone prefix, hint, flag, validation and formatting; it starts from
	 * the device locale and is replaced whole by handleCountryChanged.
	 */
	private CursusCountry currentPhoneCountry;

	private AsYouTypeFormatter currentAsYouTypeFormatter;

	/**
	 * Fallback legal document addresses, used only when the common preferences hold no configured
	 * EULA or privacy policy URL.
	 */
	private static String strEULA_URL = "https://legal-docs.example/eula/EndUserLicenseAgreement.html";
	private static String strPRIVACY_URL = "https://legal-docs.example/privacypolicy/PrivacyPolicy.html";

	private ScrollView mScrollView;

	/**
	 * Error panel shown in place of the form when placing a free order fails; onPlaceOrderError
	 * fills it and rewires the retry button each time.
	 */
	private LinearLayout mPlaceOrderErrorLayout;
	private TextView mPlaceOrderError;
	private Button mPlaceOrderRetry;
	private Button mGoBackToRestaurants;

	/**
	 * Weak handle on this activity, read by click handlers to build intents and start activities.
	 */
	private WeakReference<GrabGuestCheckoutActivity> weakActivityRef;

	/**
	 * Replaced by a new instance on each country change, so it is kept in a field where it can be
	 * removed from the phone box first.
	 */
	private TextWatcher phoneValidateTextWatcher = null;

	/**
	 * Shared by the name and email boxes; it acts only once an edit is complete, rerunning full
	 * validation so icons and the Continue button follow the text.
	 */
	private TextWatcher validateTextWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			validateFieldsForHideShow();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If the base class already called finish during its own onCreate, none of the views below
		// are set up.
		if (isFinishing()) {
			return;
		}

		// Default are the values coming from the device ISO country
		String strISOCountry = Locale.getDefault().getCountry();
		// The phone country defaults to the device region; its call code and a national-format
		// example number come from libphonenumber for that region.
		currentPhoneCountry = new CursusCountry();
		currentPhoneCountry.countryCode = strISOCountry;
		currentPhoneCountry.countryName = Locale.getDefault().getDisplayCountry();
		currentPhoneCountry.countryCallCode = String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(strISOCountry));
		currentPhoneCountry.countryPhoneExample = PhoneNumberUtil.getInstance().format(PhoneNumberUtil.getInstance().getExampleNumber(currentPhoneCountry.countryCode), PhoneNumberUtil.PhoneNumberFormat.NATIONAL);

		// Created before any listener is attached, since the click handlers below read it.
		weakActivityRef = new WeakReference<GrabGuestCheckoutActivity>(this);

		setContentView(R.layout.activity_guest_checkout);


		toolbar = (Toolbar) findViewById(R.id.app_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle("Guest Checkout");
		// The navigation icon just closes this screen, leaving the cart as it is stored.
		toolbar.setNavigationIcon(getTintedBackButton());
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// A ScaleDrawable draws nothing at level 0, so level 1 makes the icon visible; mutate
		// gives this copy its own state so the colour filter does not tint other users of the same
		// resource.
		drawGreenCheck = (ScaleDrawable)getResources().getDrawable(R.drawable.icon_check_scaled);
		drawGreenCheck.setLevel(1);
		drawGreenCheck.mutate().setColorFilter(getResources().getColor(R.color.primaryColor_green), PorterDuff.Mode.SRC_IN);

		drawRedCross = (ScaleDrawable) getResources().getDrawable(R.drawable.icon_cross_scaled);
		drawRedCross.setLevel(1);
		drawRedCross.mutate().setColorFilter(getResources().getColor(R.color.primaryColor_red), PorterDuff.Mode.SRC_IN);

		final Drawable wrappedDrawable = weakActivityRef.get().getResources().getDrawable(R.drawable.icon_checkout_check);

		if (Grab.getGrabStyles().getMenuOptionSelectionColor() != 0) {
			wrappedDrawable.setColorFilter(Grab.getGrabStyles().getMenuOptionSelectionColor(), PorterDuff.Mode.SRC_IN);
		}

		contentContainer = findViewById(R.id.activity_guest_checkout_content_container);
		
		promoLabel = (StyledTextView)findViewById(R.id.guest_checkout_promo_label);
		contactInfoLabel = (StyledTextView)findViewById(R.id.guest_checkout_contact_info_label);

		// A style colour of 0 means none is configured, so the layout's own colour is kept; the
		// same test guards each style override in this class.
		if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
			promoLabel.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
			contactInfoLabel.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
		}

		// Handle LoginWith button (only when single sign on is enabled)
		if (Grab.getSuppoortsSingleSignOn()) {
			// The button label fills the stored partner name into a format string, falling back to
			// "grab" when none is stored.
			loginWithButton = (Button)findViewById(R.id.activity_guest_checkout_login_with_button);
			SharedPreferences sharedPreferencesCommon = SharedPreferencesKeys.getSharedPreferencesCommon();
			String grabPartnerName = SharedPreferencesKeys.getString(sharedPreferencesCommon, SharedPreferencesKeys.grabPartnerName, "grab");
			loginWithButton.setText(String.format(getString(R.string.guest_checkout_login_with_button_format), grabPartnerName));
			// Style with the configured continue button color
			if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {
				// Pressed colour derived from the configured background colour; both feed the
				// state-based button background.
				int pressedColor = Utils.getPressedColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
				loginWithButton.setBackground(Utils.getButtonBackgroundWithStates(
						Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
						Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
						pressedColor,
						pressedColor,
						getResources().getColor(R.color.grab_text_light_gray),
						getResources().getColor(R.color.grab_text_light_gray),
						Utils.convertDpToPixelInt(this, 3.0F), 0));
			}
			loginWithButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Without a registered partner login listener the button does nothing. When
					// the partner returns the user's details, they are posted as a partner login
					// and the reply decides between an alert and finishing checkout.
					OnPartnerLoginRequestedListener onPartnerLoginRequestedListener = Grab.getOnPartnerLoginRequestedListener();
					if (onPartnerLoginRequestedListener != null) {					
						onPartnerLoginRequestedListener.onPartnerLoginRequested(GrabGuestCheckoutActivity.this, "", new OnPartnerLoginDetailsListener() {

                            @Override
							public void onPartnerLoginDetails(String email, String firstName, String lastName, String phoneNumber,
														   String PhoneCountryCode, String cartToken, String userToken) {
	
								PartnerCustomerProvider customerProvider = new PartnerCustomerProvider();
								CursusPartnerLoginRequest partnerLoginRequest = new CursusPartnerLoginRequest();
								partnerLoginRequest.setFirstName(firstName);
								partnerLoginRequest.setLastName(lastName);
								partnerLoginRequest.setEmail(email);
								partnerLoginRequest.setMobilePhone(phoneNumber);
								partnerLoginRequest.setMobilePhoneCountry(PhoneCountryCode);
								partnerLoginRequest.setCartToken(cartToken);
								partnerLoginRequest.setUserToken(userToken);
								// A reply with a non-null Error ends the callback with nothing
								// shown; any exception while reading a parsed reply logs the user
								// out and shows a generic alert.
								customerProvider.cursusPartnerLogin_POST(GrabGuestCheckoutActivity.this, partnerLoginRequest, true, new Procedure<HttpGenericResponse<JSONObject>>() {
										@Override
										public void execute(HttpGenericResponse<JSONObject> responseObject) {
											try {
												if (responseObject.Error == null) {
													JSONObject loginObject = responseObject.ResponseObject;

													// Any exception text longer than one character
													// counts as a failed login: the user is logged out
													// and the server's text is shown.
													if (loginObject.getString("exception").length() > 1) {
														Grab.getLoginManager().logout(GrabGuestCheckoutActivity.this);
														alertMessage(loginObject.getString("exception"));
													}
													else {

														String pushToken = SharedPreferencesKeys.getString(sharedPreferencesCommon, SharedPreferencesKeys.pushToken);
														boolean isNotificationEnabled = false;
														boolean isTextNotificationEnabled = false;

														JSONArray messagePreferencArray = loginObject.getJSONArray("messagePreference");

														// On an initial login the message preference is sent
														// to the server, with notifications enabled only
														// when a stored push token longer than one character
														// exists. On later logins the stored preferences are
														// scanned instead, and isNotificationEnabled stays
														// false.
														if (loginObject.getBoolean("initialLogin")) {
															isNotificationEnabled = pushToken != null && pushToken.length() > 1;

															// Passes false as the email opt-in and the
															// push-token check as the notification flag;
															// handlePushNotificationRegistration maps them to
															// request fields.
															handlePushNotificationRegistration(false, isNotificationEnabled, pushToken, email);
														} else {
															// Stops at the first entry whose messageType is SMS,
															// ignoring case; an empty array leaves text
															// notifications off.
															for(int i = 0; i<messagePreferencArray.length(); i++) {
																JSONObject obj = messagePreferencArray.getJSONObject(i);
																if (obj.getString("messageType").equalsIgnoreCase("SMS")) {
																	isTextNotificationEnabled = true;
																}
																if (isTextNotificationEnabled) {
																	break;
																}
															}
														}

														// saved logged in user
														CursusUser.saveLoginCredentials(GrabGuestCheckoutActivity.this, loginObject.getString("firstName"), loginObject.getString("lastName"),
																loginObject.getString("email"), loginObject.getString("facebookUserID"), loginObject.getString("customerImage"),
																loginObject.getString("mobilePhone"), loginObject.getString("friendShareCode"), isNotificationEnabled, isTextNotificationEnabled,
																loginObject.getString("accessToken"), loginObject.getString("tokenSecret"));

														// The logged-in flag is stored as the string "true"
														// in the common preferences, and apply writes it
														// without blocking.
														SharedPreferences.Editor editor = sharedPreferencesCommon.edit();

														// The user has logged in
														editor.putString(SharedPreferencesKeys.hasLoggedIn, "true");
														editor.apply();

														CursusLog log = new CursusLog();
														
														try {
															// Logging failures are swallowed so they never block
															// the checkout hand-off below.
															log.updateCustomerTrack(GrabGuestCheckoutActivity.this);
															log.logCustomerAction(GrabGuestCheckoutActivity.this, "19", "");
														} catch (Exception e) { }

														// Continue with checkout
														Grab.getCheckoutManager().handleCheckout(GrabGuestCheckoutActivity.this, currentCart);
														
														// Once the current cart is handed to the checkout
														// manager, this guest screen closes itself.
														finish();
													}
												}
											} catch (Exception ex) {
												Grab.getLoginManager().logout(GrabGuestCheckoutActivity.this);
												alertMessage("An error occurred");
											}
										}
								});
							}
						});
					}
				}
			});
		}
		else {
			// Without single sign-on the whole login-with container is hidden and loginWithButton
			// stays null.
			View llt = findViewById(R.id.acitivity_guest_checkout_login_with_container); 
			llt.setVisibility(View.GONE);
		}

		firstNameBox = (EditText) findViewById(R.id.firstNameBox);
		firstNameBox.addTextChangedListener(validateTextWatcher);

		lastNameBox = (EditText) findViewById(R.id.lastNameBox);
		lastNameBox.addTextChangedListener(validateTextWatcher);

		emailBox = (EditText) findViewById(R.id.emailBox);
		emailBox.addTextChangedListener(validateTextWatcher);

		phoneBox = (EditText) findViewById(R.id.phoneBox);
		// setRawInputType brings up a numeric keyboard without replacing the box's key listener.
		phoneBox.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		
		// The first phone watcher uses the device-region country; handleCountryChanged swaps it
		// for one built with the chosen country.
		phoneValidateTextWatcher = new PhoneNumberTextWatcherWithValidtion(currentPhoneCountry.countryCode);
		phoneBox.addTextChangedListener(phoneValidateTextWatcher);
		
		vwCountrySelect = (LinearLayout) findViewById(R.id.register_account_country_select_view);
		vwCountrySelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The current country code goes with the request so the picker can mark it; the
				// choice comes back under the same extra key in onActivityResult.
				Intent intentCountrySelector = new Intent(weakActivityRef.get(), CountrySelectorActivity.class);
				intentCountrySelector.putExtra("COUNTRY_SELECTOR_SELECTED_COUNTRY_KEY",
						currentPhoneCountry.countryCode);
				startActivityForResult(intentCountrySelector, REQUEST_CODE_COUNTRY);

			}
		});

		phoneBox.setHint("Mobile: " + currentPhoneCountry.countryPhoneExample);

		txtPhonePrefix = (StyledTextView)findViewById(R.id.register_account_phone_prefix);
		txtPhonePrefix.setText("+" + currentPhoneCountry.countryCallCode);

		imgCountryFlag = (ImageView)findViewById(R.id.register_account_country_select_img);
		imgCountryFlag.setImageDrawable(currentPhoneCountry.getDrawable(this));

		lltSaveInfoArea = (LinearLayout)findViewById(R.id.lltSaveInfoArea);
		
		chkSaveInfo = (CheckBox)findViewById(R.id.chkSaveInfo);
		chkSaveInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears focus from any text box and hides the keyboard before the box's drawable
				// is updated.
				handleCheckboxFocus(chkSaveInfo);
				
				// The CheckBox has already flipped its own state when onClick runs, so this branch
				// only picks the drawable that matches the new state.
				if (!chkSaveInfo.isChecked()) {
					chkSaveInfo.setChecked(false);
					chkSaveInfo.setButtonDrawable(R.drawable.icon_checkout_uncheck);
				} else {
					chkSaveInfo.setChecked(true);
					chkSaveInfo.setButtonDrawable(R.drawable.icon_checkout_check);
				}
			}
		});
		
		txtSaveInfo = (StyledTextView)findViewById(R.id.txtSaveInfo);
		txtSaveInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The label is not part of the CheckBox, so tapping it flips the state by hand and
				// sets the matching drawable.
				if (chkSaveInfo.isChecked()) {
					chkSaveInfo.setChecked(false);
					chkSaveInfo.setButtonDrawable(R.drawable.icon_checkout_uncheck);
				} else {
					chkSaveInfo.setChecked(true);
					chkSaveInfo.setButtonDrawable(R.drawable.icon_checkout_check);
				}
			}
		});

		txtPoweredBy = (StyledTextView)findViewById(R.id.txtPoweredBy);

		imgPoweredBy = (ImageView)findViewById(R.id.imgPoweredBy);

		txtPromoCode = (EditText)findViewById(R.id.txtPromoCode);
		txtEULA = (StyledTextView)findViewById(R.id.EULABlackArea);

		continueButton = (Button)findViewById(R.id.continueButton);
		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Continue always goes through the promo check; an empty promo field leads
				// straight on to goToGuestBilling.
				checkForPromoCode();
			}
		});

		// Style with the configured continue button color
		if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {
			int pressedColor = Utils.getPressedColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
			continueButton.setBackground(Utils.getButtonBackgroundWithStates(
					Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
					Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
					pressedColor,
					pressedColor,
					getResources().getColor(R.color.grab_text_light_gray),
					getResources().getColor(R.color.grab_text_light_gray),
					Utils.convertDpToPixelInt(this, 3.0F), 0));
		}

		mScrollView = (ScrollView) findViewById(R.id.guest_checkout_main_scroll);

		mPlaceOrderErrorLayout = (LinearLayout) findViewById(R.id.guest_checkout_llPlaceOrderErrorLayout);
		mPlaceOrderError = (TextView) findViewById(R.id.guest_checkout_tvPlaceOrderError);
		mPlaceOrderRetry = (Button) findViewById(R.id.guest_checkout_btnRetryPlacingOrder);
		mGoBackToRestaurants = (Button) findViewById(R.id.guest_checkout_btnGoBackToRestaurants);
		// Leaves the error panel for the main menu with no extras.
		mGoBackToRestaurants.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToMainMenu(null);
            }
        });

		// setupSpannables needs txtEULA, lltSaveInfoArea and txtSaveInfo bound.
		// checkForCachedUserInfo needs the boxes, prefix and flag views bound. Both therefore run
		// only after all the lookups above.
		setupSpannables();
		
		// Prefilling fires the text watchers, which validate and touch continueButton, so it must
		// already be bound. The explicit validation covers the case where nothing was cached and
		// no watcher fired.
		checkForCachedUserInfo();
		validateFieldsForHideShow();

		// The cart is read only after the form is prepared; none of the setup steps above use it.
		currentCart = GrabCartHelper.getShoppingCart();

		try {
			CursusLog log = new CursusLog();
			// Screen-open logging; any failure is swallowed so setup is unaffected.
			log.logCustomerAction(this, "40", "");
		}  catch (Exception e) {}

	}

	/**
	 * Prefills the form from values saved in goToGuestBilling when the save-info box was checked.
	 * An empty stored string means not saved, so that box keeps its current text. A saved country
	 * reruns handleCountryChanged, which also reformats the phone number just filled in.
	 */
	private void checkForCachedUserInfo() {
		// Handle Cached User
		SharedPreferences sharedPreferencesCommon = SharedPreferencesKeys.getSharedPreferencesCommon();

		// Check for saved info and prefill
		String firstName = sharedPreferencesCommon.getString(SharedPreferencesKeys.cachedGrabUserFirstName, "");
		String lastName = sharedPreferencesCommon.getString(SharedPreferencesKeys.cachedGrabUserLastName, "");
		String email = sharedPreferencesCommon.getString(SharedPreferencesKeys.cachedGrabUserEmail, "");
		String phone = sharedPreferencesCommon.getString(SharedPreferencesKeys.cachedGrabUserPhone, "");
		String phoneCountry = sharedPreferencesCommon.getString(SharedPreferencesKeys.cachedGrabUserPhoneCountry, "");

		if (!StringHelpers.isNullOrEmpty(firstName)) {
			firstNameBox.setText(firstName);
		}
		if (!StringHelpers.isNullOrEmpty(lastName)) {
			lastNameBox.setText(lastName);
		}
		if (!StringHelpers.isNullOrEmpty(email)) {
			emailBox.setText(email);
		}
		if (!StringHelpers.isNullOrEmpty(phone)) {
			phoneBox.setText(phone);
		}
		if (!StringHelpers.isNullOrEmpty(phoneCountry)) {
			handleCountryChanged(phoneCountry);
		}
	}

	/**
	 * Sends the customer's message preference and ignores the reply. The email flag comes from
	 * notificationsOptIn and the notification flag from isSmsEnabled, each sent as "true" or
	 * "false". The push token serves as device ID, or an empty string when it is null.
	 */
	private void handlePushNotificationRegistration(boolean notificationsOptIn, boolean isSmsEnabled, String pushToken, String customerEmail) {
		String email = customerEmail;
		String isEnableNotifications = isSmsEnabled ? "true" : "false";
		String isEnableEmail = notificationsOptIn ? "true" : "false";
		String uniqueDeviceID = pushToken != null ? pushToken : "";
		boolean keepDataIfEmailEmpty = false;

		CustomerProvider provider = new CustomerProvider();
		provider.saveCustomerMessagePreference(GrabGuestCheckoutActivity.this, email, isEnableEmail, isEnableNotifications, 
				uniqueDeviceID, keepDataIfEmailEmpty, new Procedure<HttpGenericResponse<JSONObject>>() {
					@Override
					public void execute(
							HttpGenericResponse<JSONObject> responseObject) {
						// Nothing to show here
					}
				});
	}

	/**
	 * Recomputes every field's validity from scratch on each call, so the order of edits never
	 * matters. Name and email boxes show a green check or nothing. The phone box shows a check
	 * when non-empty and valid, nothing when empty, and a red cross otherwise. The phone is judged
	 * against the currently selected country.
	 */
	private void validateFieldsForHideShow() {
		boolean isValidFirstName = Validation.validateNameField(firstNameBox);
		boolean isValidLastName = Validation.validateNameField(lastNameBox);
		boolean isValidEmail = Validation.validateEmailField(emailBox);
		boolean isValidPhone = Validation.validatePhoneFieldInternational(phoneBox.getText().toString(), currentPhoneCountry.countryCode);

		if (isValidFirstName) {
			showValidationCheck(firstNameBox);
		}
		else {
			hideValidationCheck(firstNameBox);
		}

		if (isValidLastName) {
			showValidationCheck(lastNameBox);
		}
		else {
			hideValidationCheck(lastNameBox);
		}

		if (isValidEmail) {
			showValidationCheck(emailBox);
		}
		else {
			hideValidationCheck(emailBox);
		}

		if (phoneBox.getText().length() > 0 && isValidPhone) {
			phoneBox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawGreenCheck, null);
			phoneBox.setCompoundDrawablePadding(0);
		}
		else if (phoneBox.getText().length() == 0) {
			phoneBox.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		else {
			phoneBox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawRedCross, null);
			phoneBox.setCompoundDrawablePadding(0);
		}

		// Continue is enabled only when all four checks pass; a valid name and email with an empty
		// phone leave it disabled.
		continueButton.setEnabled(isValidFirstName && isValidLastName && isValidEmail && isValidPhone);
	}

	/**
	 * Puts the shared green check at the right edge with no padding.
	 */
	private void showValidationCheck(EditText textView) {
		textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawGreenCheck, null);
		textView.setCompoundDrawablePadding(0);
	}

	/**
	 * Clears all of the box's compound drawables, not just the right one.
	 */
	private void hideValidationCheck(EditText textView) {
		textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	}

	// Do formatting/spannables once
    private void setupSpannables() {
		// Builds the legal text with two tappable spans and the save-info label, once per screen.
		// Link targets come from the common preferences, falling back to the class defaults.
		SharedPreferences sharedPreferencesCommon = SharedPreferencesKeys.getSharedPreferencesCommon();
		final String strPrivacyUrl = SharedPreferencesKeys.getString(sharedPreferencesCommon, SharedPreferencesKeys.privacyPolicyURL, strPRIVACY_URL);
		final String strEULAUrl = SharedPreferencesKeys.getString(sharedPreferencesCommon, SharedPreferencesKeys.eulaURL, strEULA_URL);
		String grabPartnerName = SharedPreferencesKeys.getString(sharedPreferencesCommon, SharedPreferencesKeys.grabPartnerName, "grab");

		// Setup EULA text
		String strEULAText = getString(R.string.guest_checkout_EULA);
		SpannableStringBuilder ssb = new SpannableStringBuilder(strEULAText);

		// Each span overrides onClick to open the in-app document viewer with its URL in the
		// "webURL" extra, ignoring the span's own empty URL. The click is logged first, with
		// failures swallowed.
		final URLSpan spanEULA = new URLSpan("") {
			@Override
			public void onClick(final View widget) {
				try {
					CursusLog log = new CursusLog();
					log.logCustomerAction(GrabGuestCheckoutActivity.this, "28", "");
				} catch (Exception e) {}
				Intent intent = new Intent(weakActivityRef.get(), CursusEndUserLiscenceAgreement.class);
				intent.putExtra("webURL", strEULAUrl);
				weakActivityRef.get().startActivity(intent);
			}
		};

		final URLSpan spanPrivacy = new URLSpan("") {
			@Override
			public void onClick(final View widget) {
				try {
					CursusLog log = new CursusLog();
					log.logCustomerAction(GrabGuestCheckoutActivity.this, "29", "");
				} catch (Exception e) {}
				Intent intent = new Intent(weakActivityRef.get(), CursusEndUserLiscenceAgreement.class);
				intent.putExtra("webURL", strPrivacyUrl);
				weakActivityRef.get().startActivity(intent);
			}
		};
		
		// The spans use fixed character offsets into the guest_checkout_EULA string: 40 to 58 and
		// 76 to 90, end excluded. The text must be at least 90 characters long with the link words
		// at those places, or setSpan throws IndexOutOfBoundsException. Editing the resource text
		// means updating these numbers.
		ssb.setSpan(spanEULA, 40, 58, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ssb.setSpan(spanPrivacy, 76, 90, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		// Add spannable to text block
		txtEULA.setText(ssb, TextView.BufferType.SPANNABLE);

		// Activate Clicking
		txtEULA.setMovementMethod(LinkMovementMethod.getInstance()); // Make it clickable

		if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
			txtEULA.setLinkTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
		}

		// The default partner name "grab" hides the save-info option; any other partner name shows
		// it.
		if (grabPartnerName.equalsIgnoreCase("grab")) {
			lltSaveInfoArea.setVisibility(View.GONE);
		} else {
			lltSaveInfoArea.setVisibility(View.VISIBLE);

			// Build text for the save info option
			String strStep = String.format("Save my information in the %s app for next orders", grabPartnerName);
			// Highlight the partner name
			Spannable recipeWalkThroughStep = new SpannableString(strStep);
			if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
				// The partner name starts at index 27, the length of "Save my information in the
				// "; with a partner name "abc" the colour span covers 27 to 30.
				recipeWalkThroughStep.setSpan(new ForegroundColorSpan(Grab.getGrabStyles().getGrabHighlightedTextColor()), 27, 27 + grabPartnerName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			txtSaveInfo.setText(recipeWalkThroughStep);
		}
    }
	
	/**
	 * Reads the trimmed promo code. A non-empty code that isSqlInjectionThreat does not flag is
	 * validated by the server and, if it yields a promotion, applied and repriced before moving
	 * on. An empty or flagged code clears any cart promotion and goes straight on.
	 */
	private void checkForPromoCode() {

		final String promoCode = txtPromoCode.getText().toString().trim();
		
		// Weak context handle read in the nested callbacks; it is also cast to FragmentActivity
		// for the promo dialog.
		WeakReference<Context> weakThis = new WeakReference<Context>(this);
		
		if (!StringHelpers.isNullOrEmpty(promoCode) && !CursusData.isSqlInjectionThreat(promoCode)) {

			// Validate customer promotion (Only validates the code)
			CustomerProvider httpPromotion = new CustomerProvider();
			httpPromotion.validateCustomerPromotion(this, currentCart.getUserEmail(), promoCode, currentCart.getStoreWaypointID(), false, true, new Procedure<HttpGenericResponse<JSONObject>>() {
				@Override
				public void execute(HttpGenericResponse<JSONObject> responseObject) {
					try {
						if (responseObject.Error == null) {
							JSONObject rootObject = responseObject.ResponseObject;

							// An exception text longer than one character is shown as an alert and
							// the flow stays on this screen.
							if (rootObject.getString("exception") != null && rootObject.getString("exception").length() > 1) {
								alertMessage(rootObject.getString("exception"));
							}
							else {
								// Now check to see if there is a promotion payload
								GrabPromotion promotion = null;
								// Only the first entry of the promotions array is used; a missing
								// or unreadable array leaves promotion null, which leads to the
								// validation-failed alert.
								try {
									JSONArray promotionArray = responseObject.ResponseObject.getJSONArray("promotions");
									if (promotionArray != null && promotionArray.length() > 0) {
										promotion = GrabPromotion.promotionFromPromotionResponse(promotionArray.getJSONObject(0));
									}
								} catch (Exception ex) { }

								// The previous promotion is remembered before the new one goes on
								// the cart, so a failed repricing can put it back.
								if (promotion != null) {

									// Keep track in case we fail to add
									GrabPromotion oldPromotion = currentCart.getPromotion();

									// Stick promo in cart
									currentCart.setPromotion(promotion);

									// Recalc
									OrderProvider checkoutProvider = new OrderProvider();
									// Reprices the cart with the new promotion; only on success is
									// the upsale item recorded and the cart stored.
									checkoutProvider.getShoppingCartTaxFree(weakThis.get(), currentCart,
											new Procedure<HttpGenericResponse<JSONObject>>() {
												@Override
												public void execute(HttpGenericResponse<JSONObject> taxFreeResponse) {
													if (taxFreeResponse.Error == null) {
														currentCart.setUpsaleInventoryItemID(taxFreeResponse.ResponseObject.optString("upsaleInventoryItemID"));

														// persist cart changes
														GrabCartHelper.storeShoppingCart(currentCart);

														// Reflect the changes we made
														new PromoCodeDialog(weakThis.get(), "", (FragmentActivity) weakThis.get(), currentCart.getStoreWaypointID(), false);

														// When showAddPromoResultMessage returns true, the
														// move to billing waits until its dialog is
														// dismissed. When it returns false, billing starts
														// at once. Either way goToGuestBilling runs once per
														// successful repricing.
														if (!PromoCodeDialog.showAddPromoResultMessage(weakThis.get(), currentCart.getPromotion(),
                                                                new DialogInterface.OnDismissListener() {

																	@Override
																	public void onDismiss(DialogInterface dialog) {
																		goToGuestBilling(true);
																	}
                                                                })) {
															goToGuestBilling(true);
														}
													}
													else {
														// reset cart
														alertMessage("Adding promotion failed");
														// On repricing failure the cart gets back the
														// promotion it had before, or none.
														if (oldPromotion != null) {
															currentCart.setPromotion(oldPromotion);
														} else {
															currentCart.setPromotion(null);
														}
													}
												}
											});
								} else {
									// A reply with no exception but no usable promotion is
									// reported as a failed validation.
									alertMessage("Failed to validate promotion code.");
								}
							}
						}
						else {
							// A transport-level error is shown as an alert with its own message.
							alertMessage(responseObject.Error.getMessage());
						}
					} catch (Exception ex) {
						alertMessage(ex.getMessage());
					}
				}
			});
		}
		else {
			// An empty code removes any promotion left on the cart from before, so it is not sent
			// with the order.
			currentCart.setPromotion(null);
			goToGuestBilling(true);
		}
	}
	
	/**
	 * Copies the form into the cart's guest details and stores the cart on every call, always with
	 * text notifications on. With checkForLegalNotice true, a required EU notice is started
	 * instead. The flow then resumes from onActivityResult with false, so the notice is not
	 * checked twice. Saving details and moving on happen only when this call proceeds.
	 */
	private void goToGuestBilling(boolean checkForLegalNotice) {

		boolean shouldStartBillingActivity = true;

		// Add User Info
		currentCart.getGuestUserDetails().setFirstName(firstNameBox.getText().toString());
		currentCart.getGuestUserDetails().setLastName(lastNameBox.getText().toString());
		currentCart.getGuestUserDetails().setEnableTextNotifications(true);
		// The mobile number is stored as shown in the box, with any formatting; the country code
		// is not added here.
		currentCart.getGuestUserDetails().setMobileNumber(phoneBox.getText().toString());

		currentCart.setUserEmail(emailBox.getText().toString());

		GrabCartHelper.storeShoppingCart(currentCart);

		if (checkForLegalNotice) {
			shouldStartBillingActivity = !showEULegalNoticeIfNeeded();
		}

		if (shouldStartBillingActivity) {
			// Details cached here are what checkForCachedUserInfo reads the next time the screen
			// opens.
			if (chkSaveInfo.isChecked()) {
				SharedPreferences sharedPreferencesCommon = SharedPreferencesKeys.getSharedPreferencesCommon();
				SharedPreferences.Editor editor = sharedPreferencesCommon.edit();

				// Save Info
				editor.putString(SharedPreferencesKeys.cachedGrabUserFirstName, firstNameBox.getText().toString());
				editor.putString(SharedPreferencesKeys.cachedGrabUserLastName, lastNameBox.getText().toString());
				editor.putString(SharedPreferencesKeys.cachedGrabUserEmail, emailBox.getText().toString());
				editor.putString(SharedPreferencesKeys.cachedGrabUserPhone, phoneBox.getText().toString());
				editor.putString(SharedPreferencesKeys.cachedGrabUserPhoneCountry, currentPhoneCountry.countryCode);
				editor.apply();
			}
			// Free orders are confirmed here, others go to the billing screen
			if(currentCart != null && currentCart.getOrderCost().getOrderTotal() == 0){
				showConfirmationView();
			}
			else {
				Intent intentBilling= new Intent(this, GrabGuestBillingActivity.class);
				startActivity(intentBilling);
			}
		}
	}

	/**
	 * Gathers the order figures for the confirmation dialog. The multiple-locations flag comes
	 * from the cached "cursus" data file, and a JSON parse failure leaves it false. The dialog
	 * calls back onDialogConfirmed or onDialogCancelled.
	 */
	private void showConfirmationView() {
		JSONObject cursusObject;
		boolean hasMultipleLocations = false;
		try {
			cursusObject = new JSONObject(CursusData.readFromFile(this, "cursus"));
			String storeID 	= currentCart.getStoreID();
			String waypointID = currentCart.getStoreWaypointID();
			hasMultipleLocations = CursusData.storeHasMultipleLocationsAtCurrentAirport(cursusObject,storeID,waypointID);
		} catch (JSONException e) {

		}
		OrderConfirmationDialogFragment df = OrderConfirmationDialogFragment.getInstance(
				currentCart.getStoreName(), // Store Name
				currentCart.getStoreNearGate(), // NearGate
				currentCart.getStorePrepTime(), // prep time
				currentCart.getOrderCost().getSubTotalCostBeforeDiscount(), // cost of shopping cart
				currentCart.getOrderCost().getTaxes(),  // taxes for shopping cart
				currentCart.getOrderCost().getDiscount(), // discount from promotion
				currentCart.getOrderCost().getOrderTotal(),  // total amount of purchase
				hasMultipleLocations);
		df.setCancelListener(this);
		df.setConfirmListener(this);
		df.show(getSupportFragmentManager(), "order_confirmation");
	}

	@Override
	public void onDialogConfirmed() {
		placeOrder();
	}

	/**
	 * Cancelling leaves the user on the form with nothing changed.
	 */
	@Override
	public void onDialogCancelled() {

	}

	/**
	 * Places the order as a guest with every payment field an empty string. On success the cart is
	 * cleared, any order listener is told, the order goes into local history and the main menu
	 * opens. Any other outcome opens the error panel.
	 */
	private void placeOrder() {
		// log the order placement
		try {
			CursusLog log = new CursusLog();
			log.logCustomerAction(GrabGuestCheckoutActivity.this, "43", 
					("guest:" + currentCart.getUserEmail()));
			log.logCustomerAction(GrabGuestCheckoutActivity.this, "43", 
					("kobp:" + WebserviceHandler.getKOBP()));
		}
		catch (Exception e) {}

		// Handle Auth and Credit Card (empty here since guest checkout)
		String authorizatonCode = "";
		String cardToken = "";
		String cardBIN = "";
		String cardZipCode = "";
		String cardType = "";

		// Get order object
		JSONObject orderRequest = currentCart.buildOrderRequestWithCreditCard(authorizatonCode, cardToken, cardBIN, cardZipCode, cardType);

		OrderProvider checkoutProvider = new OrderProvider();
		checkoutProvider.saveGuestCheckoutOrderV2(GrabGuestCheckoutActivity.this, orderRequest,true, new Procedure<HttpGenericResponse<JSONObject>>() {

			@Override
			public void execute(HttpGenericResponse<JSONObject> responseObject) {
				if (responseObject.Error == null) {
					String exception;
					try {
						exception = responseObject.ResponseObject.getString("exception");
						// Success is an exception field that is null, the text "null" in any case,
						// or empty; a missing exception key throws JSONException and takes the
						// generic error path.
						if (exception == null || exception.compareToIgnoreCase("null") == 0 || exception.compareToIgnoreCase("") == 0) {

							try {
								String orderID = responseObject.ResponseObject.getString("orderID");
								CursusLog log = new CursusLog();
								log.logCustomerAction(GrabGuestCheckoutActivity.this, "67",
										("success orderID:" + orderID));
								log.logCustomerAction(GrabGuestCheckoutActivity.this, "67",
										("kobp:" + WebserviceHandler.getKOBP()));
							}
							catch (Exception e) { }

							// clear the shopping cart
							GrabCartHelper.clearShoppingCart();
							
							// Provide order details to caller
							if (Grab.getOnGrabOrderListener() != null) {
								// The listener gets details derived from the reply, only when one
								// is registered; by now the stored cart is already cleared.
								JSONObject orderDetails = OrderHelper.getOrderDetails(responseObject.ResponseObject);
								Grab.getOnGrabOrderListener().onGrabOrderSuccessful(orderDetails);
							}
							
							// Save in history
							OrderHelper.addOrderToLocalHistory(responseObject.ResponseObject);
							
							// Exit SDK?
							Bundle bundle = new Bundle();
							// FINISH_AFTER_LAUNCH is added only when configured to leave after
							// checkout; LAUNCH_ORDERS is always set.
							if (Grab.shared.getPostCheckoutLeaveGrab()) {
								bundle.putBoolean("FINISH_AFTER_LAUNCH", true);
							}
							// Launch Orders 
							bundle.putBoolean("LAUNCH_ORDERS", true);
							goToMainMenu(null, bundle);
						}
						else {

							try {
								CursusLog log = new CursusLog();
								log.logCustomerAction(GrabGuestCheckoutActivity.this, "67", 
										("failure:" + (StringHelpers.isNullOrEmpty(exception) ? "unknown error" : exception)));
								log.logCustomerAction(GrabGuestCheckoutActivity.this, "67", 
										("kobp:" + WebserviceHandler.getKOBP()));
							}
							catch (Exception e) {}

							
							// onPlaceOrderError fills in default text only for an empty message,
							// so a non-empty server message is written into the panel right after
							// it.
							onPlaceOrderError(exception);

							if (!StringHelpers.isNullOrEmpty(exception)) {
								mPlaceOrderError.setText(exception);
							}
						}
					} catch (JSONException e) {
						// An unreadable reply and a transport error both pass an empty message,
						// which shows the default text with the store name.
						onPlaceOrderError("");
					}
				}
				else {
					onPlaceOrderError("");
				}
			}
		});

	}

	/**
	 * Swaps the form for the error panel. An empty or null message shows the default text
	 * formatted with the store name. The retry button's text and listener are rebuilt on each
	 * call.
	 */
	private void onPlaceOrderError(String msg) {
		if (StringHelpers.isNullOrEmpty(msg)) {
			String orderError = getResources().getString(R.string.order_cannot_be_processed);

			mPlaceOrderError.setText(String.format(orderError, currentCart.getStoreName()));
		}

		// A null message is compared as an empty string. "credit card failure", in any case, makes
		// retry return to the form without resending. Every other message makes retry restore the
		// form and call placeOrder again.
		if ("credit card failure".equalsIgnoreCase((msg == null) ? "" : msg)) {
			mPlaceOrderRetry.setText(R.string.guest_credit_card_info_reenter);
			mPlaceOrderRetry.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mPlaceOrderErrorLayout.setVisibility(View.GONE);
					mScrollView.setVisibility(View.VISIBLE);
					continueButton.setVisibility(View.VISIBLE);
				}
			});
		}
		else {
			mPlaceOrderRetry.setText(R.string.common_no_connection_retry);
			mPlaceOrderRetry.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mPlaceOrderErrorLayout.setVisibility(View.GONE);
					mScrollView.setVisibility(View.VISIBLE);
					continueButton.setVisibility(View.VISIBLE);

					placeOrder();
				}
			});
		}

		mPlaceOrderErrorLayout.setVisibility(View.VISIBLE);
		mScrollView.setVisibility(View.GONE);
		continueButton.setVisibility(View.GONE);
	}

	/**
	 * Returns true when it started the EU legal notice screen, telling goToGuestBilling to stop.
	 * The decision uses the selected country code and the phone text. The extras tell the notice
	 * which optional checkboxes to show.
	 */
	private boolean showEULegalNoticeIfNeeded() {
		if (CursusEULegalNoticeUtils.shouldShowLegalNotificationActivity(currentPhoneCountry.countryCode, phoneBox.getText().toString())) {
			Intent intentEULActivity = new Intent(this, CursusEULegalNoticeActivity.class);
			intentEULActivity.putExtra(CursusEULegalNoticeActivity.SHOW_RECEIVE_INFORMATION_NAME, CursusEULegalNoticeUtils.shouldShowReceiveInformationChecbox());
			intentEULActivity.putExtra(CursusEULegalNoticeActivity.SHOW_LOCATION_PERMISSION_NAME, CursusEULegalNoticeUtils.shouldShowLocationPermisisonCheckbox());
			startActivityForResult(intentEULActivity, REQUEST_EU_LEGAL_NOTICE);

			return true;
		}

		return false;
	}

	/**
	 * Moves focus to the content container so no text box keeps it, then hides the soft keyboard
	 * using the checkbox's window token.
	 */
	private void handleCheckboxFocus(CheckBox checkbox) {
		// Remove focus from EditText box.
		contentContainer.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(checkbox.getWindowToken(), 0);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK resumes checkout; otherwise the user stays on the form and the next
		// Continue runs the notice check again.
		if (requestCode == REQUEST_EU_LEGAL_NOTICE) {
			if (resultCode == RESULT_OK) {
				// Marks the notice seen and sends the choices without a callback, so the reply is
				// not awaited. goToGuestBilling(false) then skips the notice check.
				CursusEULegalNoticeUtils.setEULegalNoticeActivityAsSeen();

				boolean isEUResident = data.getBooleanExtra(CursusEULegalNoticeActivity.IS_EU_RESIDENT_NAME, false);
				boolean locationPermissionGranted = data.getBooleanExtra(CursusEULegalNoticeActivity.GAVE_PERMISSION_NAME, false);
				boolean receiveInformation = data.getBooleanExtra(CursusEULegalNoticeActivity.RECEIVE_INFORMATION_NAME, false);

				// Send the location permission and receive information choices to the server
				CustomerProvider customerProvider = new CustomerProvider();
				customerProvider.cursus_EULegalAcceptanceWithEmail(this, currentCart.getUserEmail(), locationPermissionGranted, receiveInformation, null);
				
				goToGuestBilling(false);
			}
		}
		else if (requestCode == REQUEST_CODE_COUNTRY) {
			// A cancelled picker or a missing result intent leaves the country unchanged.
			if (resultCode == RESULT_OK && null != data) {
				String strISOCountry = data.getStringExtra("COUNTRY_SELECTOR_SELECTED_COUNTRY_KEY");

				handleCountryChanged(strISOCountry);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Replaces the phone country with the given ISO code and updates every dependent view: prefix,
	 * hint, flag, watcher and the number already typed. The old watcher is detached while the
	 * number is rewritten and a new one attached after. Validation is then rerun, since no watcher
	 * saw the rewrite.
	 */
	private void handleCountryChanged(String strISOCountry) {
		currentPhoneCountry = new CursusCountry();
		currentPhoneCountry.countryCode = strISOCountry;
		currentPhoneCountry.countryName = Locale.getDefault().getDisplayCountry();
		currentPhoneCountry.countryCallCode = String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(strISOCountry));
		currentPhoneCountry.countryPhoneExample = PhoneNumberUtil.getInstance().format(PhoneNumberUtil.getInstance().getExampleNumber(currentPhoneCountry.countryCode), PhoneNumberUtil.PhoneNumberFormat.NATIONAL);

		// Setup formatting for country
		currentAsYouTypeFormatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(currentPhoneCountry.countryCode);   
		
		// Update prefix and hint
		txtPhonePrefix.setText("+" + currentPhoneCountry.countryCallCode);
		phoneBox.setHint("Mobile: " + currentPhoneCountry.countryPhoneExample);

		// Reformat
		phoneBox.removeTextChangedListener(phoneValidateTextWatcher);
		try {
			String strInputted = phoneBox.getText().toString();
			// Keeps only diallable characters, parses them under the new region and writes them
			// back in national format. For "US", the input "2025550123" becomes "(202) 555-0123".
			// If parsing throws, as it does for an empty box, the text is left as typed.
			strInputted = PhoneNumberUtil.normalizeDiallableCharsOnly(strInputted);
			// Parsing for cursusCountry
			Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parse(strInputted, strISOCountry);
			strInputted = PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
			phoneBox.setText(strInputted);
			// Puts the cursor at the end of the rewritten number.
			phoneBox.setSelection(phoneBox.getText().length());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Set up new validation
		phoneValidateTextWatcher = new PhoneNumberTextWatcherWithValidtion(currentPhoneCountry.countryCode);
		phoneBox.addTextChangedListener(phoneValidateTextWatcher);

		// Needed because the rewrite above happened with no validating watcher attached.
		validateFieldsForHideShow();
		// Flag
		imgCountryFlag.setImageDrawable(currentPhoneCountry.getDrawable(this));
	}
	
	/**
	 * Phone watcher bound to one country code; after the parent's handling of each edit it reruns
	 * full form validation so icons and the Continue button stay current.
	 */
	private class PhoneNumberTextWatcherWithValidtion extends PhoneNumberTextWatcher {


		public PhoneNumberTextWatcherWithValidtion(String countryCode) {
			super(countryCode);
		}

		@Override
		public synchronized void afterTextChanged(Editable s) {
			super.afterTextChanged(s);

			validateFieldsForHideShow();
		}
	}
}
