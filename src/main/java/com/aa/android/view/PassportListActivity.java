/*
 * Builds a form with one row per traveler passed in the launching intent, asking for a passport
 * number, an expiration date and a birth date. A text watcher on every field keeps the submit
 * button disabled until all fields hold text. On submit, the typed values are copied into each
 * traveler's PassportData and the travelers are sent to PassportVerificationApi. On success the
 * travelers go back to the caller as the result. On failure a dialog is shown; if the reservation
 * is locked, the dialog instead leads on to the flight card screen.
 */
package com.aa.android.view;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.GlobalData;
import com.aa.android.model.passport.PassportData;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.ReservationSource;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.network.api.PassportVerificationApi;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;
import com.aa.android.view.widget.textview.AAEditText;
import com.aa.android.view.widget.textview.AATextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.text.WordUtils;

public class PassportListActivity extends AActivity {

	public static final String TAG = PassportListActivity.class.getSimpleName();

	@Bind(R.id.submit) Button mSubmitButton;

	/**
	 * Reset to the current time each time a picker opens, then filled in by dateListener with the
	 * chosen day.
	 */
	private Calendar mDateAndTime = Calendar.getInstance();
	/**
	 * Holds one entry per input field, false until that field holds text; the submit button is
	 * enabled only when every entry is true.
	 */
	private Map<View, Boolean> mViewToDataPresentMap = new HashMap<>();
	/**
	 * These four lists are filled in traveler order, one element per traveler, so index i in each
	 * list refers to the same traveler; setPassportInfo relies on this alignment.
	 */
	private List<PassportData> mPassportList = new ArrayList<>();
	private List<AAEditText> mIdList = new ArrayList<>();
	private List<AAEditText> mExpireDateList = new ArrayList<>();
	private List<AAEditText> mBirthDateList = new ArrayList<>();
	/**
	 * Stays null when the intent has no extras, and then no rows are built.
	 */
	private ArrayList<TravelerData> travelers;
	private String mRecordLocator;
	private String mFirstName;
	private String mLastName;
	private ReservationSource mReservationSource;
	private SegmentData mSegmentData;

	private static final TableRow.LayoutParams mParamsFillFill = new TableRow.LayoutParams(
			TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);

	private static final int TOP_PAD = 5, BOTTOM_PAD = 5, LEFT_PAD = 5, RIGHT_PAD = 5;

	/**
	 * Shared by all instances; the static block swaps the LONG styles for the pattern yyyy-MM-dd,
	 * and Locale.US keeps the digits ASCII.
	 */
	private static final SimpleDateFormat mFormatter = (SimpleDateFormat) DateFormat.getDateTimeInstance(
			DateFormat.LONG, DateFormat.LONG, Locale.US);

	static {
		mFormatter.applyPattern("yyyy-MM-dd");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passport_list);
		// Must follow setContentView, otherwise R.id.submit cannot be found in the view tree.
		ButterKnife.bind(this);

		mParamsFillFill.setMargins(LEFT_PAD, TOP_PAD, RIGHT_PAD, BOTTOM_PAD);

		mSubmitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Runs before verifyData so the PassportData objects hold the typed text before
				// the request is sent.
				setPassportInfo();
				verifyData();
			}
		});
		ViewGroup passportLayout = ButterKnife.findById(this, R.id.passport_entries);

		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			Parcelable[] parcels = extras.getParcelableArray("com.aa.android.selectedtravelers");
			mSegmentData = extras.getParcelable("com.aa.android.segment");
			travelers = new ArrayList<>();
			for(Parcelable p : parcels) {
				travelers.add((TravelerData)p);
			}
			mRecordLocator = extras.getString("com.aa.android.recordlocator");
			mFirstName = extras.getString("com.aa.android.firstName");
			mLastName = extras.getString("com.aa.android.lastName");
			mReservationSource = extras.getParcelable("com.aa.android.reservationSource");
		}

		if (travelers == null) {
			DebugLog.w(TAG, "Travelers array was null");
		} else {
			int i = 0;
			for (TravelerData passenger : travelers) {

				// capitalizeFully lowercases each word and then capitalizes its first letter, so
				// SMITH becomes Smith.
				StringBuilder nameBuf = new StringBuilder();
				nameBuf.append(WordUtils.capitalizeFully(passenger.getFirstName())).append(' ');
				nameBuf.append(WordUtils.capitalizeFully(passenger.getLastName()));

				PassportData passport = passenger.getPassportData();
				mPassportList.add(passport);

				DebugLog.d(TAG, "Passport name        - "
						+ passenger.getPassportData().getHolderLastName() + ", "
						+ passenger.getPassportData().getHolderFirstName());
				DebugLog.d(TAG, "Passport document #  - "
						+ passenger.getPassportData().getDocumentNumber());
				DebugLog.d(TAG, "Passport expire date - "
						+ passenger.getPassportData().getExpirationDate());
				DebugLog.d(TAG, "Passport birth date  - "
						+ passenger.getPassportData().getHolderDateOfBirth());

				// Inflated against passportLayout so it gets that parent's layout params, but not
				// attached until addView below, once its fields are set up.
				View itemView = LayoutInflater.from(getBaseContext()).inflate(R.layout.passport_item, passportLayout, false);

				AATextView passengerName = ButterKnife.findById(itemView, R.id.passenger_name);
				passengerName.setText(nameBuf);

				AAEditText idEditText = ButterKnife.findById(itemView, R.id.passport_number);
				AAEditText expireDateText = ButterKnife.findById(itemView, R.id.passport_expire_date);
				AAEditText birthDateText = ButterKnife.findById(itemView, R.id.passport_birth_date);

				mExpireDateList.add(expireDateText);
				mBirthDateList.add(birthDateText);

				// These tags only identify the fields in debug log lines.
				expireDateText.setTag("expire " + i);
				birthDateText.setTag("birthdate " + i);
                idEditText.setTag(R.id.espresso, "passportNumber:"+i);

				// setupEditText adds the field to mIdList itself, while the two date fields were
				// already added to their lists above.
				setupEditText(idEditText, "");
				setupEditTextDate(expireDateText, "");
				setupEditTextDate(birthDateText, "");

                passportLayout.addView(itemView);

                // Puts a divider only between rows: with three travelers, two rulers are added.
                if(i < travelers.size() - 1) {
                    addRuler(passportLayout);
                }
                i++;
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		AAnalytics.trackState(this, R.string.screen_ifciValidatePassport, null);
	}

	private void verifyData() {
		PassportVerificationApi.verify(mSpicy, getApplicationContext(), mFirstName, mLastName,
				mRecordLocator, travelers, new ResponseListener<Void>() {

			// Created in the listener's field initializer, so the spinner appears when the
			// listener is built, before verify is called.
			final ProgressDialog spinner = showSpinner(R.string.validating_passport);

					@Override
					public void onSuccess(Void result) {
						spinner.dismiss();
						Intent upIntent = new Intent();
						// Returns the travelers under the same extra key they arrived with.
						TravelerData[] travArray = new TravelerData[travelers.size()];
						travelers.toArray(travArray);
						upIntent.putExtra("com.aa.android.selectedtravelers", travArray);
						setResult(RESULT_OK, upIntent);
						finish();
					}

					@Override
					public void onError(AAError.ErrorType errorType, String errorTitle, String errorMessage,
										String errorCode, String errorDetailMessage, String originalExceptionMessage) {
						spinner.dismiss();
						AAnalytics.trackAction(PassportListActivity.this, R.string.action_passportVerifyOrUpdateUnsuccessful, null);
						// Without cached flight data for this record locator, the reservation is
						// treated as not locked.
						FlightData flightData = GlobalData.getFlightData(mRecordLocator);
						boolean isLocked = false;
						if (flightData != null)
							isLocked = flightData.isReservationLocked();


                        // A title starting with "Error" is not shown; only the message is. Any
                        // other title, with null turned into an empty string, is shown above the
                        // message.
                        if(errorTitle != null && errorTitle.startsWith("Error")) {
                            if(isLocked){
                            // On a locked reservation, dismissing this dialog leaves this screen
                            // for the flight card screen.
                            showPseudoModalDialog(null, errorMessage, new Runnable() {

								@Override
								public void run() {
									continueWithReturnToFlightActivity();
								}
							});
                        } else {
                            showDialog(null, errorMessage);
                        }
                        } else {
							if (errorTitle == null)
								errorTitle = "";
							if(isLocked){
								showPseudoModalDialog(errorTitle, errorMessage, new Runnable() {

									@Override
									public void run() {
										continueWithReturnToFlightActivity();
									}
								});
							} else {
								showDialog(errorTitle, errorMessage);
							}
                        }
					}
		});
	}

	private void continueWithReturnToFlightActivity() {
		// Passes the record locator under the pnr key and marks the reservation as locked, then
		// finishes this activity so it is not left on the back stack.
		Intent flightActIntent = new Intent(PassportListActivity.this, AAFlightcardActivity.class);
		flightActIntent.putExtra("com.aa.android.pnr", mRecordLocator);
		flightActIntent.putExtra("com.aa.android.firstName", mFirstName);
		flightActIntent.putExtra("com.aa.android.lastName", mLastName);
		flightActIntent.putExtra("com.aa.android.reservationSource", (Parcelable) mReservationSource);
		flightActIntent.putExtra("com.aa.android.segment", mSegmentData);
		flightActIntent.putExtra("com.aa.android.reservationlocked", true);
		startActivity(flightActIntent);
		PassportListActivity.this.finish();
	}

	/**
	 * Index i walks mIdList, mExpireDateList and mBirthDateList in step with mPassportList;
	 * onCreate adds one entry to each of them per traveler, so the lists are the same size.
	 */
	private void setPassportInfo() {
		int i = 0;
		for (PassportData p : mPassportList) {
			// Add this to the passport listing
			p.setDocumentNumber(mIdList.get(i).getText().toString());
			p.setExpirationDate(mExpireDateList.get(i).getText().toString());
			p.setHolderDateOfBirth(mBirthDateList.get(i).getText().toString());
			i++;
		}
	}

	@Override
	protected boolean canRefresh() {
		return false;
	}

	private void addRuler(ViewGroup vg) {
		View divider = new View(PassportListActivity.this);
		divider.setBackgroundColor(getResources().getColor(R.color.divider_color));
		divider.setPadding(0, TOP_PAD, 0, BOTTOM_PAD);
		// A full-width line two pixels tall.
		ViewGroup.LayoutParams rulerparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (2));
		vg.addView(divider, rulerparams);
	}

	/**
	 * Marks the field as empty in the presence map, limits input to letters and digits, watches
	 * the field for changes and caps it at 15 characters.
	 */
	private void setupEditText(AAEditText idEditText, String initialText) {
		mViewToDataPresentMap.put(idEditText, false);
		DebugLog.d(TAG, "Adding to map: " + idEditText.getTag());
		idEditText.setKeyListener(new NumberKeyListener() {

			// Keys outside this set are ignored by the listener.
			private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ01234567890";

			@Override
			protected char[] getAcceptedChars() {
				return CHARS.toCharArray();
			}

			@Override
			public int getInputType() {
				// Text class, so the soft keyboard shows letters as well as digits.
				return InputType.TYPE_CLASS_TEXT;
			}
		});

		idEditText.addTextChangedListener(createTextWatcher(idEditText));

		if (initialText != null && initialText.length() > 0) {
			idEditText.setText(initialText);
		}

		InputFilter lengthFilter = new InputFilter.LengthFilter(15);
		// setFilters replaces the field's filter array, so this length filter is its only filter.
		idEditText.setFilters(new InputFilter[]{lengthFilter});
		mIdList.add(idEditText);
	}

	/**
	 * Date fields are filled only through the picker: a touch or gaining focus opens it, and the
	 * chosen date comes back as text through dateListener.
	 */
	private void setupEditTextDate(AAEditText textView, String initialText) {
		mViewToDataPresentMap.put(textView, false);
		DebugLog.d(TAG, "Adding to map: " + textView.getTag());
		if (initialText != null && initialText.length() > 0) {
			textView.setText(initialText);
		}

		textView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN opens the picker, so one tap opens one dialog; returning true
				// consumes every touch, so the EditText's own touch handling does not run.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					showDateTimePicker(textView);
				}
				return true;
			}
		});

		textView.addTextChangedListener(createTextWatcher(textView));

		textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Covers reaching the field without touching it, such as by moving focus from the
				// keyboard.
				if (hasFocus) {
					showDateTimePicker(textView);
				}
			}
		});
		DebugLog.d(TAG, "Adding touch listener to: " + textView.getId());
		textView.setClickable(false);
	}

	private void showDateTimePicker(AAEditText textView) {
		// The picker always opens on today's date, not on the date already in the field.
		mDateAndTime = Calendar.getInstance();
		new DatePickerDialog(PassportListActivity.this, dateListener,
				mDateAndTime.get(Calendar.YEAR), mDateAndTime.get(Calendar.MONTH),
				mDateAndTime.get(Calendar.DAY_OF_MONTH)).show();
		// Tells dateListener which field to fill; a later picker replaces this target.
		currentTextView = textView;
	}

	private TextView currentTextView;

	/**
	 * monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored as given; setText
	 * then fires the field's text watcher.
	 */
	DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mDateAndTime.set(Calendar.YEAR, year);
			mDateAndTime.set(Calendar.MONTH, monthOfYear);
			mDateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			String textFormat = mFormatter.format(mDateAndTime.getTime());
			currentTextView.setText(textFormat);
		}
	};

	/**
	 * Each field gets its own watcher bound to that field, so the watcher updates only that
	 * field's entry in the presence map.
	 */
	private TextWatcher createTextWatcher(final AAEditText t) {
		TextWatcher watcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (t.getText() == null) {
					mSubmitButton.setEnabled(false);
					mViewToDataPresentMap.put(t, false);
				} else {
					String data = t.getText().toString();
					if (data.length() == 0) {
						// Clearing any field disables submit at once, with no need to scan the
						// other fields.
						mSubmitButton.setEnabled(false);
						mViewToDataPresentMap.put(t, false);
					} else {
						mViewToDataPresentMap.put(t, true);
						DebugLog.d(TAG, "Setting " + t.getTag() + " to true id=" + t.getId());
						// Filling one field enables submit only when every other field is already
						// filled as well.
						if (scanViewToDataPresentMap()) {
							mSubmitButton.setEnabled(true);
						}
					}
				}
			}
		};
		return watcher;
	}

	/**
	 * Returns false at the first field with no text; with an empty map it returns true.
	 */
	private boolean scanViewToDataPresentMap() {
		for (View k : mViewToDataPresentMap.keySet()) {
			boolean value = mViewToDataPresentMap.get(k);
			if (!value) {
				DebugLog.d(TAG, "No data in key: " + k.getTag());
				return false;
			}
		}
		return true;
	}
}
