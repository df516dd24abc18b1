/*
 * Holds the credit card types a payment form accepts, plus length bounds derived across all of
 * them and the inherited message fields. parse reads a JSON response into one PaymentTypeInfo per
 * card. While it loops, it tracks the smallest and largest type-detection digit count and account
 * number length, then sets those four bounds and the message strings on the new list. The object
 * moves between Android components as a Parcelable, so writeToParcel and the Parcel constructor
 * must keep the same field order. getMinMaxExpiryDate gives the allowed expiry window, starting
 * now.
 */
package com.aa.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;

public class PaymentTypeInfoList extends AAMessage implements Parcelable {

	/**
	 * There is no setter and the field is not parceled, so every instance, restored ones included,
	 * uses 37, which getMinMaxExpiryDate adds to the current year.
	 */
	private int mExpiryDateMaxYearsFromNow = 37; // maximum expiry date is Current Year + 37

	private final ArrayList<PaymentTypeInfo> mPaymentTypeInfos;

	/**
	 * These four defaults hold only for instances built by the list constructor; parse overwrites
	 * all of them, and the Parcel constructor reads them back.
	 */
	private int mPaymentTypeDeterminationMinLength = 1;
	private int mPaymentTypeDeterminationMaxLength = 4;
	private int mAccountNumberMinLength = 15;
	private int mAccountNumberMaxLength = 16;

	public static final Parcelable.Creator<PaymentTypeInfoList> CREATOR = new Parcelable.Creator<PaymentTypeInfoList>() {
		public PaymentTypeInfoList createFromParcel(final Parcel in) {
			return new PaymentTypeInfoList(in);
		}

		public PaymentTypeInfoList[] newArray(final int size) {
			return new PaymentTypeInfoList[size];
		}
	};

	/**
	 * Reads fields in exactly the order writeToParcel wrote them; changing one side without the
	 * other shifts every later value. initAAMessages runs only when the field errors came back
	 * non-null.
	 */
	public PaymentTypeInfoList(final Parcel in) {
		mPaymentTypeInfos = new ArrayList<PaymentTypeInfo>();
		in.readTypedList(mPaymentTypeInfos, PaymentTypeInfo.CREATOR);
		mPaymentTypeDeterminationMinLength = in.readInt();
		mPaymentTypeDeterminationMaxLength = in.readInt();
		mAccountNumberMinLength = in.readInt();
		mAccountNumberMaxLength = in.readInt();
		mFieldErrors = in.readString();
		mInfoMessages = in.readString();
		mMessageParams = in.readString();
		mPresentationErrors = in.readString();
		if (mFieldErrors != null) {
			initAAMessages();
		}
	}

	public PaymentTypeInfoList(final ArrayList<PaymentTypeInfo> paymentTypeList) {
		// Stores the caller's list itself, so later changes to that list show through
		// getPaymentTypeInfoList.
		mPaymentTypeInfos = paymentTypeList;
	}

	public ArrayList<PaymentTypeInfo> getPaymentTypeInfoList() {
		return mPaymentTypeInfos;
	}

	public int getPaymentTypeDeterminationMaxLength() {
		return mPaymentTypeDeterminationMaxLength;
	}

	public int getPaymentTypeDeterminationMinLength() {
		return mPaymentTypeDeterminationMinLength;
	}

	public void setPaymentTypeDeterminationMaxLength(final int length) {
		mPaymentTypeDeterminationMaxLength = length;
	}

	public void setPaymentTypeDeterminationMinLength(final int length) {
		mPaymentTypeDeterminationMinLength = length;
	}

	public void setAccountNumberMaxLength(final int length) {
		mAccountNumberMaxLength = length;
	}

	public void setAccountNumberMinLength(final int length) {
		mAccountNumberMinLength = length;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel out, final int flags) {
		// This order is the contract the Parcel constructor reads back; mExpiryDateMaxYearsFromNow
		// is not written.
		out.writeTypedList(mPaymentTypeInfos);
		out.writeInt(mPaymentTypeDeterminationMinLength);
		out.writeInt(mPaymentTypeDeterminationMaxLength);
		out.writeInt(mAccountNumberMinLength);
		out.writeInt(mAccountNumberMaxLength);
		out.writeString(mFieldErrors);
		out.writeString(mInfoMessages);
		out.writeString(mMessageParams);
		out.writeString(mPresentationErrors);
	}

	public static PaymentTypeInfoList parse(final String data) {

		final ArrayList<PaymentTypeInfo> paymentTypeInfoList = new ArrayList<PaymentTypeInfo>();
		final JsonParser jsonParser = new JsonParser();
		// Throws if data is not a JSON object. The validPaymentTypes object and its creditCard
		// array must be present, as must every key read below for each card, since get returns
		// null for a missing key.
		final JsonObject jsonObject = jsonParser.parse(data).getAsJsonObject();

		final JsonObject validPaymentTypesObject = jsonObject.getAsJsonObject("validPaymentTypes");
		final JsonArray creditCardArray = validPaymentTypesObject.getAsJsonArray("creditCard");

		// Zero means not yet set for the minimums; if the card array is empty, all four bounds
		// stay 0 and replace the class defaults.
		int paymentTypeDeterminationMinLength = 0;
		int paymentTypeDeterminationMaxLength = 0;
		int accountNumberMinLength = 0;
		int accountNumberMaxLength = 0;
		for (int ii = 0; ii < creditCardArray.size(); ii++) {
			final JsonObject creditCardObject = creditCardArray.get(ii).getAsJsonObject();

			final PaymentTypeInfo.PaymentType mPaymentType = PaymentTypeInfo.PaymentType.fromString(creditCardObject.get("cardType").getAsString());
			final String mImageName = creditCardObject.get("imageName").getAsString();
			final JsonObject cardNumberObject = creditCardObject.getAsJsonObject("cardNumber");
			final int typeDigitsRequired = cardNumberObject.get("typeDigitsRequired").getAsInt();
			paymentTypeDeterminationMaxLength = paymentTypeDeterminationMaxLength < typeDigitsRequired
					? typeDigitsRequired : paymentTypeDeterminationMaxLength;
			// Takes the first card's value, then keeps the smaller. Example: typeDigitsRequired of
			// 2, 1, 4 gives a min of 2, then 1, then 1, while the max above goes 2, 2, 4.
			paymentTypeDeterminationMinLength = paymentTypeDeterminationMinLength <= typeDigitsRequired
					&& paymentTypeDeterminationMinLength != 0 ? paymentTypeDeterminationMinLength : typeDigitsRequired;

			final String mTypeRegex = cardNumberObject.get("typeRegex").getAsString();
			final int mLength = cardNumberObject.get("length").getAsInt();
			// Same min and max tracking for the full account number length: lengths of 16, 15, 16
			// end with min 15 and max 16.
			accountNumberMaxLength = accountNumberMaxLength < mLength ? mLength : accountNumberMaxLength;
			accountNumberMinLength = accountNumberMinLength <= mLength && accountNumberMinLength != 0 ? accountNumberMinLength
					: mLength;
			final String mRegex = cardNumberObject.get("regex").getAsString();
			final String mFormatString = cardNumberObject.get("formatString").getAsString();
			final Boolean mLuhanValidate = cardNumberObject.get("luhnValidate").getAsBoolean();

			final JsonObject cvvObject = creditCardObject.getAsJsonObject("cvvNumber");
			final int mCVVLength = cvvObject.get("length").getAsInt();
			final Boolean mCVVRequired = cvvObject.get("required").getAsBoolean();

			final JsonObject expirationDateObject = creditCardObject.getAsJsonObject("expDate");
			final Boolean mExpirationDateRequired = expirationDateObject.get("required").getAsBoolean();

			paymentTypeInfoList.add(new PaymentTypeInfo(mPaymentType, mImageName, typeDigitsRequired, mTypeRegex,
					mLength, mRegex, mFormatString, mLuhanValidate, mCVVLength, mCVVRequired, mExpirationDateRequired));
		}

		final PaymentTypeInfoList paymentList = new PaymentTypeInfoList(paymentTypeInfoList);
		// fieldErrors, infoMessages and presentationErrors must be JSON strings; only
		// messageParams may be JSON null, in which case it stays unset.
		paymentList.mFieldErrors = validPaymentTypesObject.get("fieldErrors").getAsString();
		paymentList.mInfoMessages = validPaymentTypesObject.get("infoMessages").getAsString();
		if (!validPaymentTypesObject.get("messageParams").isJsonNull()) {
			paymentList.mMessageParams = validPaymentTypesObject.get("messageParams").getAsString();
		}
		paymentList.mPresentationErrors = validPaymentTypesObject.get("presentationErrors").getAsString();
		// Called once all four message strings are in place, the same point at which the Parcel
		// constructor calls it.
		paymentList.initAAMessages();
		paymentList.setPaymentTypeDeterminationMinLength(paymentTypeDeterminationMinLength);
		paymentList.setPaymentTypeDeterminationMaxLength(paymentTypeDeterminationMaxLength);
		paymentList.setAccountNumberMinLength(accountNumberMinLength);
		paymentList.setAccountNumberMaxLength(accountNumberMaxLength);
		return paymentList;
	}

	public Pair<Calendar, Calendar> getMinMaxExpiryDate() {
		// Both ends come from the device clock at call time, so the pair spans from that moment to
		// the same day and time 37 years later.
		final Calendar maximumDate = Calendar.getInstance();
		maximumDate.add(Calendar.YEAR, mExpiryDateMaxYearsFromNow);
		return new Pair<Calendar, Calendar>(Calendar.getInstance(), maximumDate);
	}

}
