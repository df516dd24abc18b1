/*
 * Shows a notice screen where the user answers a yes or no question, may tick a
 * location-permission box and an information box, and returns the answers to the caller as intent
 * extras. onCreate reads two show flags from the launching intent, finds the views, routes every
 * control to the shared onClick and calls changeContinueButtonState once. Each click updates
 * selection, checkbox icons and text colours, then calls changeContinueButtonState again, which
 * asks hasValidContent whether continue may be enabled. Continue returns RESULT_OK only when
 * hasValidContent holds, while a back press always returns RESULT_CANCELED with NO_RESPONSE set.
 */
package com.welsanix.sky.grabsdk.legal;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welsanix.sky.grabsdk.CursusActivityBase;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.R;
import com.welsanix.sky.grabsdk.StyledTextView;
import com.welsanix.sky.grabsdk.Utils;

public class CursusEULegalNoticeActivity extends CursusActivityBase implements View.OnClickListener
{
	/**
	 * Result extra keys: onClick fills these from the selected answer and checkbox states when
	 * continue is pressed, and onBackPressed fills them with false.
	 */
	public static String IS_EU_RESIDENT_NAME = "CursusEULegalNoticeActivity.IS_EU_RESIDENT_NAME";
	public static String GAVE_PERMISSION_NAME = "CursusEULegalNoticeActivity.GAVE_PERMISSION_NAME";
	public static String RECEIVE_INFORMATION_NAME = "CursusEULegalNoticeActivity.RECEIVE_INFORMATION_NAME";
	/**
	 * Only onBackPressed puts this extra (as true), so a back press can be told apart from a
	 * continue result that answered no.
	 */
	public static String NO_RESPONSE = "CursusEULegalNoticeActivity.NO_RESPONSE";
	/**
	 * Input extra keys read in onCreate; each defaults to true when the launching intent lacks it.
	 */
	public static String SHOW_RECEIVE_INFORMATION_NAME = "CursusEULegalNoticeActivity.SHOW_RECEIVE_INFORMATION_NAME";
	public static String SHOW_LOCATION_PERMISSION_NAME = "CursusEULegalNoticeActivity.SHOW_LOCATION_PERMISSION_NAME";

	/**
	 * Besides hiding rows in onCreate, these flags decide which rows changeContinueButtonState
	 * shows or hides on each call.
	 */
	boolean showReceiveInformation = true;
	boolean showLocationPermission = true;

	StyledTextView yesTextView;
	StyledTextView noTextView;
	CheckBox chkGivePermission;
	StyledTextView txtGivePermission;
	CheckBox chkReceiveInformation;
	StyledTextView txtReceiveInformation;
	Button continueButton;
	StyledTextView txtAgreement;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null)
		{
			// An absent extra yields true, so a plain launch shows both optional rows.
			showReceiveInformation = intent.getBooleanExtra(SHOW_RECEIVE_INFORMATION_NAME, true);
			showLocationPermission = intent.getBooleanExtra(SHOW_LOCATION_PERMISSION_NAME, true);
		}

		setContentView(R.layout.activity_eu_legal_notice);
		toolbar = (Toolbar) findViewById(R.id.app_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.eu_legal_notice));

		// The toolbar arrow finishes without calling setResult, so unlike onBackPressed it returns
		// no extras and NO_RESPONSE is not set.
		toolbar.setNavigationIcon(getTintedBackButton());
		toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		Drawable myIcon = getResources().getDrawable(R.drawable.icon_checkout_check);
		if (Grab.getGrabStyles().getMenuOptionSelectionColor() != 0)
			myIcon.setColorFilter(Grab.getGrabStyles().getMenuOptionSelectionColor(), PorterDuff.Mode.SRC_IN);


		yesTextView = (StyledTextView)findViewById(R.id.activity_eu_legal_notice_yesTextView);
		noTextView = (StyledTextView)findViewById(R.id.activity_eu_legal_notice_noTextView);
		// Both answers start gray because neither is selected yet; onClick recolours them after
		// each answer tap.
		yesTextView.setTextColor(getResources().getColor(R.color.cursus_gray));
		noTextView.setTextColor(getResources().getColor(R.color.cursus_gray));

		// A zero style colour means no custom colour is set, so the green resource is used; the
		// same fallback is repeated in onClick and changeContinueButtonState.
		int grabContinueButtonEnabledColor = Grab.getGrabStyles().getGrabContinueButtonBackgroundColor();
		if (grabContinueButtonEnabledColor == 0)
			grabContinueButtonEnabledColor = getResources().getColor(R.color.primaryColor_green);

		// Both answer views get identical state backgrounds built from the same colours, with 3dp
		// and 1dp values converted to pixels.
		yesTextView.setBackground(Utils.getButtonBackgroundWithStates(getResources().getColor(R.color.background_gray_light),
				getResources().getColor(R.color.store_item_unavailable_gray),
				getResources().getColor(R.color.grab_text_light_gray),
				getResources().getColor(R.color.cursus_gray),
				0,
				0,
				getResources().getColor(R.color.cursus_white),
				grabContinueButtonEnabledColor,
				Utils.convertDpToPixelInt(this, 3),
				Utils.convertDpToPixelInt(this, 1)));

		noTextView.setBackground(Utils.getButtonBackgroundWithStates(getResources().getColor(R.color.background_gray_light),
				getResources().getColor(R.color.store_item_unavailable_gray),
				getResources().getColor(R.color.grab_text_light_gray),
				getResources().getColor(R.color.cursus_gray),
				0,
				0,
				getResources().getColor(R.color.cursus_white),
				grabContinueButtonEnabledColor,
				Utils.convertDpToPixelInt(this, 3),
				Utils.convertDpToPixelInt(this, 1)));

		chkGivePermission = (CheckBox)findViewById(R.id.activity_eu_legal_notice_chkGivePermission);
		txtGivePermission = (StyledTextView) findViewById(R.id.activity_eu_legal_notice_txtGivePermission);
		chkReceiveInformation = (CheckBox)findViewById(R.id.activity_eu_legal_notice_chkReceiveInformation);
		txtReceiveInformation = (StyledTextView)findViewById(R.id.activity_eu_legal_notice_txtReceiveInformation);

		txtAgreement = (StyledTextView) findViewById(R.id.activity_eu_legal_notice_agreementTextView);
		// Must run after txtAgreement is found, since setAgreementText writes into that view.
		setAgreementText();

		continueButton = (Button)findViewById(R.id.activity_eu_legal_notice_continueButton);

		yesTextView.setOnClickListener(this);
		noTextView.setOnClickListener(this);
		chkGivePermission.setOnClickListener(this);
		txtGivePermission.setOnClickListener(this);
		chkReceiveInformation.setOnClickListener(this);
		txtReceiveInformation.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		// Neither answer is selected at this point, so this call marks the shown optional rows
		// INVISIBLE and disables continue.
		changeContinueButtonState();

		// GONE, not INVISIBLE: changeContinueButtonState leaves hidden rows out of its list so
		// they stay GONE, and hasValidContent treats a GONE permission row as not required.
		if (!showReceiveInformation)
		{
			chkReceiveInformation.setVisibility(View.GONE);
			txtReceiveInformation.setVisibility(View.GONE);
		}

		if (!showLocationPermission)
		{
			chkGivePermission.setVisibility(View.GONE);
			txtGivePermission.setVisibility(View.GONE);
		}
	}

	/**
	 * Marks the first occurrence of each of two phrases inside the description as a URLSpan; a
	 * phrase not found is skipped. Example: in "Read the Terms here" the phrase "Terms" gives
	 * start 9, so the span covers 9 to 14.
	 */
	private void setAgreementText()
	{

		SpannableStringBuilder spannable = new SpannableStringBuilder(getResources().getString(R.string.eu_legal_notice_description));

		String description = getResources().getString(R.string.eu_legal_notice_description);

		String regionBoundary = getResources().getString(R.string.eu_legal_notice_description_span1);
		String url = "";

		String secondLinkText = getResources().getString(R.string.eu_legal_notice_description_span2);
		String secondLinkUrl = "";

		String[][] patternPathTuple = new String[][] { new String[] { regionBoundary, url },
				new String[] { secondLinkText, secondLinkUrl } };

		int start;
		for (String[] patternPath : patternPathTuple)
		{
			// Offsets from the plain String are valid in the builder because both hold the same
			// resource text.
			if ((start = description.indexOf(patternPath[0])) >= 0)
			{
				spannable.setSpan(new URLSpan(patternPath[1]), start, start + patternPath[0].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
		}

		txtAgreement.setText(spannable, TextView.BufferType.SPANNABLE);

		// The link colour is overridden only when the style supplies a non-zero colour.
		if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0)
		{
			txtAgreement.setLinkTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
		}
	}


	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void onClick(View v)
	{
		// Tapping an answer that is already selected does nothing, so a chosen answer cannot be
		// cleared, only switched to the other one.
		if (v == yesTextView)
		{
			if (!yesTextView.isSelected())
			{
				yesTextView.setSelected(!yesTextView.isSelected());
				// Reads yes after it was set, so no always ends up unselected here; the no branch
				// mirrors this.
				noTextView.setSelected(!yesTextView.isSelected());
			}
		}
		else if (v == noTextView)
		{
			if (!noTextView.isSelected())
			{
				noTextView.setSelected(!noTextView.isSelected());
				yesTextView.setSelected(!noTextView.isSelected());
			}
		}
		else if ((v == chkGivePermission) || (v == txtGivePermission))
		{
			givePermissionOnClick(v);
		}
		else if ((v == chkReceiveInformation) || (v == txtReceiveInformation))
		{
			receiveInformationOnClick(v);
		}
		else if (v == continueButton)
		{
			Intent resultIntent = new Intent();
			resultIntent.putExtra(IS_EU_RESIDENT_NAME, yesTextView.isSelected());
			resultIntent.putExtra(GAVE_PERMISSION_NAME, chkGivePermission.isChecked());
			resultIntent.putExtra(RECEIVE_INFORMATION_NAME, chkReceiveInformation.isChecked());
			// Extras are written either way; the result code alone tells whether the answers were
			// valid.
			setResult(hasValidContent() ? RESULT_OK : RESULT_CANCELED, resultIntent);

			finish();
		}

		// Only answer taps change which text is highlighted, so only they need recolouring.
		if ((v == yesTextView) || (v == noTextView))
		{
			int grabContinueButtonEnabledColor = Grab.getGrabStyles().getGrabContinueButtonBackgroundColor();
			if (grabContinueButtonEnabledColor == 0)
				grabContinueButtonEnabledColor = getResources().getColor(R.color.primaryColor_green);

			int grayColor = getResources().getColor(R.color.cursus_gray);
			yesTextView.setTextColor(yesTextView.isSelected() ? grabContinueButtonEnabledColor : grayColor);
			noTextView.setTextColor(noTextView.isSelected() ? grabContinueButtonEnabledColor : grayColor);
		}

		// Runs after every click, including continue after finish, so the button always reflects
		// the current selection.
		changeContinueButtonState();
	}

	@Override
	public void onBackPressed()
	{
		// setResult must come before super, which finishes the activity; every answer is reported
		// false and NO_RESPONSE true.
		Intent resultIntent = new Intent();
		resultIntent.putExtra(IS_EU_RESIDENT_NAME, false);
		resultIntent.putExtra(GAVE_PERMISSION_NAME, false);
		resultIntent.putExtra(RECEIVE_INFORMATION_NAME, false);
		resultIntent.putExtra(NO_RESPONSE, true);
		setResult(RESULT_CANCELED, resultIntent);

		super.onBackPressed();
	}

	/**
	 * Tapping the checkbox has already toggled it, so its state is read as is; tapping the label
	 * toggles it by hand. Either way the icon is then swapped to match.
	 */
	private void givePermissionOnClick(View v)
	{
		boolean isChecked;
		if (v == chkGivePermission)
			isChecked = chkGivePermission.isChecked();
		else
		{
			isChecked = !chkGivePermission.isChecked();
			chkGivePermission.setChecked( isChecked);
		}

		if (isChecked)
			chkGivePermission.setButtonDrawable(R.drawable.icon_checkout_check);
		else
			chkGivePermission.setButtonDrawable(R.drawable.icon_checkout_uncheck);
	}

	/**
	 * Same flow as the permission row; this box's state is returned to the caller but does not
	 * affect hasValidContent.
	 */
	private void receiveInformationOnClick(View v)
	{
		boolean isChecked;
		if (v == chkReceiveInformation)
			isChecked = chkReceiveInformation.isChecked();
		else
		{
			isChecked = !chkReceiveInformation.isChecked();
			chkReceiveInformation.setChecked( isChecked);
		}

		if (isChecked)
			chkReceiveInformation.setButtonDrawable(R.drawable.icon_checkout_check);
		else
			chkReceiveInformation.setButtonDrawable(R.drawable.icon_checkout_uncheck);
	}

	/**
	 * Shows the optional rows only while yes is selected (INVISIBLE otherwise, keeping their
	 * space), enables continue per hasValidContent and rebuilds its background. Example:
	 * showReceiveInformation true and showLocationPermission false gives a list of only the
	 * information row, so the permission row stays GONE.
	 */
	private void changeContinueButtonState()
	{
		View[] optionalCheckboxes;

		if ((showReceiveInformation) && (showLocationPermission))
			optionalCheckboxes = new View[] { chkGivePermission, txtGivePermission, chkReceiveInformation, txtReceiveInformation };
		else if (showReceiveInformation)
			optionalCheckboxes = new View[] { chkReceiveInformation, txtReceiveInformation };
		else if (showLocationPermission)
			optionalCheckboxes = new View[] { chkGivePermission, txtGivePermission };
		else
			optionalCheckboxes = new View[] { };

		for (View optionalView : optionalCheckboxes)
		{
			optionalView.setVisibility(yesTextView.isSelected() ? View.VISIBLE : View.INVISIBLE);
		}

		if (hasValidContent())
			continueButton.setEnabled(true);
		else
			continueButton.setEnabled(false);

		// Disabled colours start equal to the enabled ones and are replaced with gray only when
		// the button is disabled.
		int grabContinueButtonEnabledColor = Grab.getGrabStyles().getGrabContinueButtonBackgroundColor();
		if (grabContinueButtonEnabledColor == 0)
			grabContinueButtonEnabledColor = getResources().getColor(R.color.primaryColor_green);
		int grabContinueButtonEnabledPressedColor = Utils.getPressedColor(grabContinueButtonEnabledColor);
		int grabContinueButtonDisabledColor = grabContinueButtonEnabledColor;
		int grabContinueButtonDisabledPressedColor = grabContinueButtonEnabledPressedColor;

		if (!continueButton.isEnabled())
		{
			//Gray out the button while it is disabled
			grabContinueButtonDisabledColor = getResources().getColor(R.color.radio_button_gray);
			grabContinueButtonDisabledPressedColor = getResources().getColor(R.color.radio_button_gray);
		}
		continueButton.setBackground(Utils.getButtonBackgroundWithStates(grabContinueButtonDisabledColor,
				grabContinueButtonDisabledColor,
				grabContinueButtonDisabledPressedColor,
				grabContinueButtonDisabledPressedColor,
				getResources().getColor(R.color.grab_text_light_gray),
				getResources().getColor(R.color.grab_text_light_gray),
				Utils.convertDpToPixelInt(this, 3),
				0));
	}

	/**
	 * Answering no is valid on its own; answering yes also needs the permission box ticked when
	 * that row is not GONE. Example: yes selected, permission row shown and unchecked gives false,
	 * so continue stays disabled.
	 */
	private boolean hasValidContent()
	{
		if (noTextView.isSelected())
			return true;
		else if (yesTextView.isSelected())
		{
			//Location permission is required only when its checkbox is shown
			if (chkGivePermission.getVisibility() == View.GONE)
				return true;
			else if (chkGivePermission.isChecked())
				return true;
			else
				return false;
		}

		return false;
	}

}
