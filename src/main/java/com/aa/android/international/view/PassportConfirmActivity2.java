/*
 * Collects a traveler's passport number, date of birth and expiration date, binding the fields to
 * a traveler model held by a view model and validating a field when it loses focus or a date is
 * picked. The passport number is shown masked until it gains focus or fails validation, and a text
 * watcher copies typed text into the model only while unmasked. The view model's results come back
 * through onValidated, and scrollTo brings a field into view; both map binding property ids to
 * label, input and error views. On continue, a successful submit sends the passport for
 * verification and the activity finishes with the updated traveler as its result.
 */
package com.aa.android.international.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;
import android.widget.DatePicker;

import androidx.annotation.StyleRes;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.analytics.AAnalytics;
import com.aa.android.international.BR;
import com.aa.android.international.R;
import com.aa.android.international.databinding.PassportConfirm2Binding;
import com.aa.android.international.model.TravelerModel;
import com.aa.android.international.view.contract.ViewContract;
import com.aa.android.international.viewModel.PassportConfirmViewModel;
import com.aa.android.model.AAError;
import com.aa.android.model.enums.DatePickerType;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.reservation.UpdateResResponse;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.CanError;
import com.aa.android.util.IsValid2;
import com.aa.android.util.ViewSwitcherCanError;
import com.aa.android.widget.AADatePickerDialog;
import com.aa.android.widget.AAModalDialogFragment;
import com.aa.android.widget.textview.AAEditText;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Activity that lets the user enter passport number, dob, expiration
 * date.
 */
public class PassportConfirmActivity2 extends PassportAbstractActivity
		implements ViewContract<AmericanActivity> {

	private Context mContext = this;
	private PassportConfirm2Binding binding;
	private PassportConfirmViewModel viewModel;

	/**
	 * Shared by onCreate, which attaches it first, and the mask listener, which detaches it while
	 * masked and attaches it again when unmasked.
	 */
	final PassportNumberTextWatcher passportNumberTextWatcher = new PassportNumberTextWatcher();
	/**
	 * Stays null until onCreate builds it, and the watcher reads its isMasked flag, so no text
	 * change may reach the watcher before that assignment.
	 */
	OnBlurValidateMaskUnmask passportNumberOnBlueValidateMask = null;

	private class PassportNumberTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

		@Override
		public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}

		/**
		 * Writes the edit's current text into the bound traveler's passport, so the model tracks
		 * what the user types.
		 */
		@Override
		public void afterTextChanged(final Editable s) {
			//you don't want to update the underlying value on masked
			if (!passportNumberOnBlueValidateMask.isMasked) {
				binding.getTraveler().getPassport().setPassportDocumentNumber(s.toString());
			}
		}
	}

	/**
	 * Adds masking to blur validation: the edit shows the masked number while masked and the real
	 * number while unmasked, with both values read through callables at the moment of switching.
	 */
	private class OnBlurValidateMaskUnmask extends OnBlurListenerValidate {
		/**
		 * Starts true, so the first focus gain always unmasks.
		 */
		private boolean isMasked = true;
		private TextWatcher textWatcher;
		private AAEditText edit;
		private Callable<String> getValueMasked;
		private Callable<String> getValueUnMasked;

		private OnBlurValidateMaskUnmask(int propertyId,
				TextWatcher textWatcher,
				AAEditText edit,
				Callable<String> getValueMasked,
				Callable<String> getValueUnMasked) {
			super(propertyId);
			this.textWatcher = textWatcher;
			this.edit = edit;
			this.getValueMasked = getValueMasked;
			this.getValueUnMasked = getValueUnMasked;
		}

		public void onFocusChange(View v, boolean hasFocus) {
			super.onFocusChange(v, hasFocus);
			try {
				if (isMasked) {
					// hasFocus is tested first, so lastIsValid2, which is null until the first
					// blur, is read only after the parent has just validated. Example: tapping the
					// field unmasks it; leaving it with an invalid number keeps it unmasked so the
					// raw text stays visible.
					if (hasFocus || !getLastIsValid2().isValid()) {
						unmask();
					}
				}
				else {
					// Masks again only on a blur whose validation passed; an invalid number keeps
					// the raw text for correction.
					if (!hasFocus && getLastIsValid2().isValid()) {
						mask();
					}
				}
			} catch (final Exception e) {}
		}

		private void mask() throws Exception {
			// The flag is set and the watcher removed before setText, so the masked text is never
			// copied into the model.
			isMasked = true;
			// Marks the watcher as detached so the next unmask knows to attach it again.
			edit.setTag(R.string.textwatcherAdded, Boolean.FALSE);
			//todo:a11y needs to be tested, will people who use their eyes
			//tap the edit field non visually to remove mask.
			edit.removeTextChangedListener(textWatcher);
			edit.setText(getValueMasked.call());
		}

		private void unmask() throws Exception {
			// Cleared before setText so an attached watcher copies the restored real value into
			// the model instead of skipping it.
			isMasked = false;
			edit.setText(getValueUnMasked.call());
			//if the watcher isn't already on then add it
			if (edit.getTag(R.string.textwatcherAdded) == null ||
				(Boolean)edit.getTag(R.string.textwatcherAdded) == false) {
				// A null tag or a FALSE tag both count as not attached.
				edit.addTextChangedListener(textWatcher);
			}
		}

		public boolean isMasked() {
			return isMasked;
		}
	}

	/**
	 * Validates its property through the view model each time the view loses focus and keeps the
	 * latest result for subclasses.
	 */
	private class OnBlurListenerValidate implements View.OnFocusChangeListener {

		private IsValid2 lastIsValid2;

		protected IsValid2 getLastIsValid2() {
			return lastIsValid2;
		}

		private int propertyId = 0;

		public OnBlurListenerValidate(int propertyId) {
			this.propertyId = propertyId;
		}

		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				// Each blur replaces the previous result; gaining focus leaves it unchanged.
				lastIsValid2 = viewModel.validate(propertyId);
			}
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated with no parent, then installed as the content view.
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.passport_confirm2, null, false);
		setContentView(binding.getRoot());

		viewModel = ViewModelProviders.of(this).get(PassportConfirmViewModel.class);
		binding.setViewModel(viewModel);
		setViewModelBaseContract(viewModel);

		// initView runs on the launching extras before the traveler context is bound, and every
		// listener below reads the traveler through binding.getTraveler().
		viewModel.initView(this, getIntent().getExtras());
		binding.setTraveler(viewModel.getTravelerContext());

		// Attached before the mask listener exists; afterTextChanged dereferences
		// passportNumberOnBlueValidateMask, assigned by the next statement.
		binding.passportNumberEdit.addTextChangedListener(passportNumberTextWatcher);
		// The two callables read the masked and real number from the bound passport at call time,
		// so they reflect later model updates.
		passportNumberOnBlueValidateMask = new OnBlurValidateMaskUnmask(BR.passportDocumentNumber,
				passportNumberTextWatcher,
				binding.passportNumberEdit,
				new Callable<String>() {
					@Override
					public String call() throws Exception {
						return binding.getTraveler().getPassport().getPassportDocumentNumberMasked();
					}
				},
				new Callable<String>() {
					@Override
					public String call() throws Exception {
						return binding.getTraveler().getPassport().getPassportDocumentNumber();
					}
				});
		binding.passportNumberEdit.setOnFocusChangeListener(passportNumberOnBlueValidateMask);
		binding.passportDateOfBirthSelect.setOnFocusChangeListener(
				new OnBlurListenerValidate(BR.passportDateOfBirthFormatted));
		binding.passportExpireDateSelect.setOnFocusChangeListener(
				new OnBlurListenerValidate(BR.passportExpirationDateFormatted));

		// Tapping opens a DOB picker seeded with the current date of birth; a picked date is
		// converted to a DateTime, stored and validated at once.
		binding.passportDateOfBirthSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				showDatePickerDialog(new AADatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						binding.getTraveler().getPassport().
								setPassportDateOfBirth(new DateTime(AADatePickerDialog.toDate(year, monthOfYear, dayOfMonth)));
						viewModel.validate(BR.passportDateOfBirthFormatted);
					}

					@Override
					public void onCancel(final DialogInterface dialogInterface) {
						//for case where canceled on prior date picker and now user clicks and then cancels
						viewModel.validate(BR.passportDateOfBirthFormatted);
					}
				}, DatePickerType.DOB, binding.getTraveler().getPassport().getPassportDateOfBirth());
			}
		});

		// Opens the same picker when the field gains focus, so keyboard navigation or a focus
		// request also brings it up.
		binding.passportDateOfBirthSelect.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showDatePickerDialog(new AADatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							binding.getTraveler().getPassport().
									setPassportDateOfBirth(new DateTime(AADatePickerDialog.toDate(year, monthOfYear, dayOfMonth)));
							viewModel.validate(BR.passportDateOfBirthFormatted);
						}

						@Override
						public void onCancel(final DialogInterface dialogInterface) {
							//for case where canceled on prior date picker and now user clicks and then cancels
							viewModel.validate(BR.passportDateOfBirthFormatted);
						}
					}, DatePickerType.DOB, binding.getTraveler().getPassport().getPassportDateOfBirth());
				}
			}
		});

		// Same flow as the date of birth field, with the expiry picker type and the expiration
		// date property.
		binding.passportExpireDateSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				showDatePickerDialog(new AADatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						binding.getTraveler().getPassport().
								setPassportExpirationDate(new DateTime(AADatePickerDialog.toDate(year, monthOfYear, dayOfMonth)));
						viewModel.validate(BR.passportExpirationDateFormatted);
					}

					@Override
					public void onCancel(final DialogInterface dialogInterface) {
						//for case where canceled on prior date picker and now user clicks and then cancels
						viewModel.validate(BR.passportExpirationDateFormatted);
					}
				}, DatePickerType.PASSPORT_EXPIRY, binding.getTraveler().getPassport().getPassportExpirationDate());
			}
		});

		// Opens the expiry picker on focus gain, as the date of birth field does.
		binding.passportExpireDateSelect.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showDatePickerDialog(new AADatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							binding.getTraveler().getPassport().
									setPassportExpirationDate(new DateTime(AADatePickerDialog.toDate(year, monthOfYear, dayOfMonth)));
							viewModel.validate(BR.passportExpirationDateFormatted);
						}

						@Override
						public void onCancel(final DialogInterface dialogInterface) {
							//for case where canceled on prior date picker and now user clicks and then cancels
							viewModel.validate(BR.passportExpirationDateFormatted);
						}
					}, DatePickerType.PASSPORT_EXPIRY, binding.getTraveler().getPassport().getPassportExpirationDate());
				}
			}
		});
	}

	/**
	 * Validates input and if valid then updates the reservation with the passport data.
	 * Displays any errors to the user.
	 * */
	public void onContinue(final View v) {
		// Only a true result from submit leads to the network call.
		if (viewModel.submit()) {
			PassportConfirmActivity2.this.updateReservation();
		}
	}

	private void updateReservation() {
        // The progress dialog stays up until one of the listener callbacks dismisses it.
        getDialogs().showProgressDialog(PassportConfirmActivity2.this, getString(R.string.validating_passport));
		viewModel.verifyPassport(viewModel.getFlightData().getPnr(),
				viewModel.getTravelerContext(),
				new RxRequestListener<UpdateResResponse>() {
					@Override
					public void onError(final Throwable throwable) {
						// Wrapping turns any throwable into an error whose title and message fill
						// the modal below.
						AAError aaError = AAErrorException.wrap(throwable).getAAError();
                        getDialogs().dismissProgressDialog(PassportConfirmActivity2.this);
						// Records a failed verification in analytics.
						AAnalytics.trackAction(PassportConfirmActivity2.this, "false", null);
						new AAModalDialogFragment.Builder(PassportConfirmActivity2.this)
								.withTitle(aaError.getTitle())
								.withMessage(aaError.getMessage())
								.addButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int which) {
										dialogInterface.dismiss();
									}
								}).show(getSupportFragmentManager(), "com.aa.android.fragment.modal_dialog");
                    }

					@Override
					public void onSuccess(final UpdateResResponse result) {
						getDialogs().dismissProgressDialog(PassportConfirmActivity2.this);
						if (result.getFields().isUpdateResSuccess()) {
							Intent i = new Intent();
                            // Runs before the traveler is put in the result intent, so the caller
                            // receives the context as completed here.
                            viewModel.completeTravelerContextVerifyDocs();
							i.putExtra(TravelerModel.getExtraKey(), viewModel.getTravelerContext());
                            finishActivity(RESULT_OK, i);
						} else {
							// With an empty message list nothing is shown and the activity stays
							// open for another try.
							if (!result.getFields().getMessages().isEmpty()) {
								// Merges all response messages into a single title and message
								// pair.
								Pair titleAndMessages = AAMessage.toSingleTitleAndMessage(result.getFields());
								new AAModalDialogFragment.Builder(PassportConfirmActivity2.this)
										.withTitle((String) titleAndMessages.first)
										.withMessage((String) titleAndMessages.second)
										.addButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialogInterface, int which) {
												dialogInterface.dismiss();
												// A locked reservation closes the activity with
												// result code 906 once the user acknowledges the
												// message.
												if (result.getFields().isReservationLocked()) {
													finishActivity(906);
												}
											}
										}).show(getSupportFragmentManager(), "com.aa.android.fragment.modal_dialog");
							}
                        }
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Lets the view model react each time the screen returns to the foreground.
		viewModel.viewResuming();
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void back() {

	}

	@Override
	public void refresh() {

	}

	@Override
	public void finishActivity() {
		finish();
	}

	/**
	 * Used by the success path to hand the updated traveler back to the caller.
	 */
	@Override
	public void finishActivity(int result, Intent intent) {
		setResult(result, intent);
		finish();
	}

	@Override
	public void finishActivity(int result) {
		setResult(result);
		finish();
	}

	/**
	 * Maps each validated property id to its views; ids not listed here are ignored.
	 */
	@Override
	public void onValidated(final int propid, final IsValid2 isValid2) {
		//it would be nice if the name had the id.
		if (propid == BR.passportDocumentNumber) {
			setErrorsIfAny(isValid2, R.style.PassportDetail_TextView_Required,
					binding.passportNumberLabel, binding.passportNumberError);
		}
		else if (propid == BR.passportDateOfBirthFormatted) {
			setErrorsIfAny(isValid2, R.style.PassportDetail_TextView_Required,
					binding.passportDateOfBirthLabel);
			// Dividers have no error style, so 0 is passed; ViewSwitcherCanError takes the normal
			// divider and its error counterpart.
			setErrorsIfAny(isValid2, 0,
					new ViewSwitcherCanError(
							binding.passportDateOfBirthSelectDivider, binding.passportDateOfBirthSelectDividerError));
		}
		else if (propid == BR.passportExpirationDateFormatted) {
			setErrorsIfAny(isValid2, R.style.PassportDetail_TextView_Required,
					binding.passportExpireDateLabel);
			setErrorsIfAny(isValid2, 0,
					new ViewSwitcherCanError(
							binding.passportExpireDateSelectDivider, binding.passportExpireDateSelectDividerError));
		}
	}

	@Override
	public void scrollTo(final int propid) {
		// Unknown ids leave both null, so nothing scrolls or takes focus.
		View labelView = null;
		View editView = null;
		if (propid == BR.passportDocumentNumber) {
			labelView = binding.passportNumberLabel;
			editView = binding.passportNumberEdit;
		}
		else if (propid == BR.passportDateOfBirthFormatted) {
			labelView = binding.passportDateOfBirthLabel;
			// Focus goes to the edit view, not the select view that carries the picker listeners.
			editView = binding.passportDateOfBirthEdit;
		}
		else if (propid == BR.passportExpirationDateFormatted) {
			labelView = binding.passportExpireDateLabel;
			editView = binding.passportExpireDateEdit;
		}

		if (labelView != null) {
			final View viewToScroll = labelView;
			//Getting the top of a view could return wrong value unless it has been laid out
			//so reason for using post
			binding.scrollView.post(new Runnable() {
				@Override
				public void run() {
					// Scrolls so the label's top, measured in scroll view coordinates, meets the
					// top of the viewport.
					binding.scrollView.smoothScrollTo(0, getRelativeTop(viewToScroll, binding.scrollView));
				}
			});
		}

		if (editView != null) {
			// Move focus after the scroll has completed. As the scroll is smooth and doesn't
			// listen to completed scroll, just delay the focus enough, so the scroll completes.
			final View viewToFocus = editView;
			// A fixed 200 ms delay stands in for a scroll-finished callback.
			editView.postDelayed(new Runnable() {
				@Override
				public void run() {
					viewToFocus.requestFocus();
				}
			}, 200L);
		}
	}

	/**
	 * Sums the top offsets of the view and each View ancestor below rootView. Example: a label at
	 * top 40 inside a layout at top 300 inside the scroll view gives 340; the view itself being
	 * rootView gives 0.
	 */
	private int getRelativeTop(View myView, View rootView) {
		if (myView.equals(rootView)) {
			return 0;
		}
		ViewParent parent = myView.getParent();
		int y = myView.getTop();
		// If rootView is not an ancestor, the walk runs to the top of the hierarchy; parents that
		// are not Views add nothing.
		while (parent != null && !parent.equals(rootView)) {
			if (parent instanceof View) {
				y = y + ((View) parent).getTop();
			}
			parent = parent.getParent();
		}
		return y;
	}

	/**
	 * Applies one validation result to every given view: each gets the message when invalid, and
	 * each is cleared with errorStyleId when valid; an empty list does nothing.
	 */
	private void setErrorsIfAny(IsValid2 isValid2, @StyleRes int errorStyleId, CanError... canErrors) {
		if (!isValid2.isValid()) {
			for (int i = 0; i < canErrors.length; i++) {
				canErrors[i].setError(isValid2.getMessage());
			}
		} else {
			for (int i = 0; i < canErrors.length; i++) {
				canErrors[i].clearError(errorStyleId);
			}
		}
	}
}
