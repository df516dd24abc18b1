/*
 * Holds a resident card's holder name, issuing country, number and expiry as a data-binding
 * observable that can be parceled. It is built either from another ResidentCard, with the names
 * capitalized, or from a Parcel, and its setters raise BR events. The expiry is shown as
 * MM/dd/yyyy text computed from the DateTime on each read. Document numbers are reduced to digits
 * when set, and two static helpers strip or group those digits.
 */
package com.aa.android.international.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.aabase.util.AAParcelUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.international.BR;
import com.aa.android.model.international.ResidentCard;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

public class ResidentCardModel extends BaseObservable implements Parcelable, ResidentCard {

    /**
     * Shared by every instance and switched to MM/dd/yyyy by the no-arg constructor, so the SHORT
     * style and US locale only choose the starting object.
     */
    private static final SimpleDateFormat dateFormatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT, Locale.US);

    private String firstname;
    private String middleName;
    private String lastName;
    private String issuingCountryCode;
    private String documentNumber;
    private String expireDateFormatted;

    private DateTime expireDate;

    public ResidentCardModel() {
        dateFormatter.applyPattern("MM/dd/yyyy");
    }

    /**
     * A null card leaves all fields null. The document number is copied unchanged here, unlike
     * setResidentDocumentNumber, which strips non-digits.
     */
    public ResidentCardModel(@Nullable ResidentCard residentCard) {
        this();

        if (residentCard != null) {
            firstname = AATextUtils.nameCapitalize(residentCard.getResidentFirstName());
            middleName = AATextUtils.nameCapitalize(residentCard.getResidentMiddleName());
            lastName = AATextUtils.nameCapitalize(residentCard.getResidentLastName());
            issuingCountryCode = residentCard.getResidentIssuingCountryCode();
            documentNumber = residentCard.getResidentDocumentNumber();
            expireDate = residentCard.getResidentExpireDate();
        }
    }

    @Bindable
    @Override
    public String getResidentFirstName() {
        return firstname;
    }

    @Bindable
    @Override
    public String getResidentMiddleName() {
        return middleName;
    }

    @Bindable
    @Override
    public String getResidentLastName() {
        return lastName;
    }

    @Bindable
    @Override
    public String getResidentIssuingCountryCode() {
        return issuingCountryCode;
    }

    @Bindable
    @Override
    public String getResidentDocumentNumber() {
        return documentNumber;
    }

    public String getResidentDocumentNumberMasked() {
        // Recomputed from documentNumber on each call through makeMask with 4 and '*'. Unlike the
        // neighbouring getters, it carries no @Bindable.
        return AATextUtils.makeMask(documentNumber, 4, '*');
    }

    public static String unformatResidentDocumentNumber(String passport) {
        // Keeps only the characters 0 to 9 and passes null through. For example, "A12-34 5"
        // becomes "12345", and an input with no digits becomes an empty string.
        return passport == null ? null : passport.replaceAll("[^0-9]", "");
    }

    public static String formatResidentDocumentNumber(@NonNull String passport) {
        // The input must not be null, because the stripped result is used directly. A hyphen is
        // inserted after each run of three digits, so "12345678" becomes "123-456-78".
        return unformatResidentDocumentNumber(passport).replaceAll("([0-9]{3})", "$1-");
    }

    @Override
    public void setResidentFirstName(String residentFirstName) {
        this.firstname = residentFirstName;
        notifyPropertyChanged(BR.residentFirstName);
    }

    @Override
    public void setResidentMiddleName(String residentMiddleName) {
        this.middleName = residentMiddleName;
        notifyPropertyChanged(BR.residentMiddleName);
    }

    @Override
    public void setResidentLastName(String residentLastName) {
        this.lastName = residentLastName;
        notifyPropertyChanged(BR.residentLastName);
    }

    @Override
    public void setResidentIssuingCountryCode(String residentIssuingCountryCode) {
        this.issuingCountryCode = residentIssuingCountryCode;
        notifyPropertyChanged(BR.residentIssuingCountryCode);
    }

    @Override
    public void setResidentDocumentNumber(String residentDocumentNumber) {
        // Strips everything but digits before storing, so "123-456-78" is stored as "12345678",
        // and null stays null.
        this.documentNumber = unformatResidentDocumentNumber(residentDocumentNumber);
        notifyPropertyChanged(BR.residentDocumentNumber);
    }

    @Bindable
    @Override
    public String getResidentExpireDateFormatted() {
        // Returns null when no expiry is set. Otherwise the shared formatter gives MM/dd/yyyy, for
        // example 03/05/2030 for 5 March 2030.
        return expireDate == null ? null : dateFormatter.format(expireDate.toDate());
    }

    @Override
    public DateTime getResidentExpireDate() {
        return expireDate;
    }

    @Override
    public void setResidentExpireDate(DateTime residentExpireDate) {
        this.expireDate = residentExpireDate;
        // Notifies the formatted property, since that is the bindable view of expireDate;
        // getResidentExpireDate itself is not bindable.
        notifyPropertyChanged(BR.residentExpireDateFormatted);
    }

    public ResidentCardModel(Parcel in) {
        // Reads in the same order writeToParcel writes: five strings, then the formatted-expiry
        // string, then the date through AAParcelUtils.readLong.
        firstname = in.readString();
        middleName = in.readString();
        lastName = in.readString();
        issuingCountryCode = in.readString();
        documentNumber = in.readString();
        expireDateFormatted = in.readString();
        expireDate = AAParcelUtils.readLong(in);
    }

    public static final Creator<ResidentCardModel> CREATOR = new Creator<ResidentCardModel>() {
        @Override
        public ResidentCardModel createFromParcel(Parcel in) {
            return new ResidentCardModel(in);
        }

        @Override
        public ResidentCardModel[] newArray(int size) {
            return new ResidentCardModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Defines the Parcel layout that the Parcel constructor must mirror, field for field.
        dest.writeString(firstname);
        dest.writeString(middleName);
        dest.writeString(lastName);
        dest.writeString(issuingCountryCode);
        dest.writeString(documentNumber);
        dest.writeString(expireDateFormatted);
        AAParcelUtils.writeLong(expireDate, dest);
    }
}
