/*
 * Holds one traveler's passport details as a data-binding observable that can also be passed in a
 * Parcel. It is filled either from another Passport, with the name parts passed through
 * AATextUtils.nameCapitalize, or from a Parcel written by writeToParcel. After that, most setters
 * raise BR change events so bound views refresh. Dates are kept as DateTime and turned into
 * MM/dd/yyyy text on each read, through a formatter shared by all instances. Two UI flags, number
 * masking and resident-section visibility, live only in memory and are not written to the Parcel.
 */
package com.aa.android.international.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;

import com.aa.android.aabase.util.AAParcelUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.model.international.Passport;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

public class PassportModel extends BaseObservable implements Parcelable, Passport {

    /**
     * Shared by every instance. The LONG style and US locale only choose the starting object,
     * because each constructor replaces its pattern with MM/dd/yyyy. A DateTime for 5 March 1990
     * therefore reads as 03/05/1990.
     */
    private static final SimpleDateFormat dateFormatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.LONG, SimpleDateFormat.LONG, Locale.US);

    private String firstName;
    private String middleName;
    private String lastName;
    private String gender;
    private String issuingCountryCode;
    private String documentNumber;
    private DateTime dateOfBirth;
    private DateTime expirationDate;
    private String dateOfBirthFormatted;
    private String expirationDateFormatted;
    private boolean isPassportExpired;
    private boolean passportSwiped;

    /**
     * Starts true, so a new or unparceled model reports masking on until a caller turns it off.
     * Neither this flag nor the next one is written to the Parcel.
     */
    private boolean shouldMaskPassportNumber = true;
    private boolean isResidentSectionVisible = false;

    public PassportModel() {
        // Re-applies the pattern to the shared formatter on every construction. The other
        // constructors call this() first, so the pattern is in place before any formatted getter
        // runs.
        dateFormatter.applyPattern("MM/dd/yyyy");
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: eight strings, then two dates
     * through AAParcelUtils.readLong, then two booleans. Changing one side without the other
     * shifts every later field.
     */
    public PassportModel(Parcel in) {
        this();
        firstName = in.readString();
        middleName = in.readString();
        lastName = in.readString();
        gender = in.readString();
        issuingCountryCode = in.readString();
        documentNumber = in.readString();
        dateOfBirthFormatted = in.readString();
        expirationDateFormatted = in.readString();
        dateOfBirth = AAParcelUtils.readLong(in);
        expirationDate = AAParcelUtils.readLong(in);
        isPassportExpired = AAParcelUtils.readBoolean(in);
        passportSwiped = AAParcelUtils.readBoolean(in);
    }

    /**
     * A null passport leaves every field at its default (null strings and dates, false flags),
     * which gives an empty model. Names are normalized with nameCapitalize, while gender, country
     * code and document number are copied as given.
     */
    public PassportModel(@Nullable Passport passport) {
        this();

        if (passport != null) {
            firstName = AATextUtils.nameCapitalize(passport.getPassportFirstName());
            middleName = AATextUtils.nameCapitalize(passport.getPassportMiddleName());
            lastName = AATextUtils.nameCapitalize(passport.getPassportLastName());
            gender = passport.getPassportGender();
            issuingCountryCode = passport.getPassportIssuingCountryCode();
            documentNumber = passport.getPassportDocumentNumber();
            dateOfBirthFormatted = passport.getPassportDateOfBirthFormatted();
            dateOfBirth = passport.getPassportDateOfBirth();
            expirationDate = passport.getPassportExpirationDate();
            isPassportExpired = passport.isPassportExpired();
            passportSwiped = passport.passportSwiped();
        }
    }

    @Bindable
    public boolean getIsResidentSectionVisible() {
        return isResidentSectionVisible;
    }

    /**
     * Notifies with BR.isResidentSectionVisible so that views bound to getIsResidentSectionVisible
     * update when the flag changes.
     */
    public void setIsResidentSectionVisible(boolean isResidentSectionVisible) {
        this.isResidentSectionVisible = isResidentSectionVisible;
        notifyPropertyChanged(BR.isResidentSectionVisible);
    }

    @Bindable
    public boolean isShouldMaskPassportNumber() {
        return shouldMaskPassportNumber;
    }

    public void setShouldMaskPassportNumber(boolean shouldMaskPassportNumber) {
        this.shouldMaskPassportNumber = shouldMaskPassportNumber;
        notifyPropertyChanged(BR.shouldMaskPassportNumber);
    }

    @Bindable
    @Override
    public String getPassportFirstName() {
        return firstName;
    }

    @Bindable
    @Override
    public String getPassportMiddleName() {
        return middleName;
    }

    @Bindable
    @Override
    public String getPassportLastName() {
        return lastName;
    }

    @Override
    public String getPassportGender() {
        return gender;
    }

    @Bindable
    @Override
    public String getPassportIssuingCountryCode() {
        return issuingCountryCode;
    }

    @Bindable
    @Override
    public String getPassportDocumentNumber() {
        return documentNumber;
    }

    @Bindable
    @Override
    public String getPassportDocumentNumberMasked() {
        // Computed fresh from documentNumber on each call, using AATextUtils.makeMask with 4 and
        // '*', so it follows any later change to the number.
        return AATextUtils.makeMask(documentNumber, 4, '*');
    }

    @Bindable
    @Override
    public String getPassportDateOfBirthFormatted() {
        // Returns null when no birth date is set. Otherwise it formats the DateTime's
        // java.util.Date with the shared MM/dd/yyyy pattern, so the text always matches the
        // current dateOfBirth.
        return dateOfBirth == null ? null : dateFormatter.format(dateOfBirth.toDate());
    }

    @Bindable
    @Override
    public String getPassportExpirationDateFormatted() {
        return expirationDate == null ? null : dateFormatter.format(expirationDate.toDate());
    }

    @Override
    public boolean isPassportExpired() {
        return isPassportExpired;
    }

    @Override
    public boolean passportSwiped() {
        return passportSwiped;
    }

    @Override
    public void setPassportFirstName(String passportFirstName) {
        this.firstName = passportFirstName;
        notifyPropertyChanged(BR.passportFirstName);
    }

    @Override
    public void setPassportMiddleName(String passportMiddleName) {
        this.middleName = passportMiddleName;
        notifyPropertyChanged(BR.passportMiddleName);
    }

    @Override
    public void setPassportLastName(String passportLastName) {
        this.lastName = passportLastName;
        notifyPropertyChanged(BR.passportLastName);
    }

    @Override
    public void setPassportGender(String passportGender) {
        // Unlike the name setters, this raises no change event, and getPassportGender is not
        // @Bindable either.
        this.gender = passportGender;
    }

    @Override
    public void setPassportIssuingCountryCode(String passportIssuingCountryCode) {
        this.issuingCountryCode = passportIssuingCountryCode;
        notifyPropertyChanged(BR.passportIssuingCountryCode);
    }

    @Override
    public void setPassportDocumentNumber(String passportDocumentNumber) {
        this.documentNumber = passportDocumentNumber;
        notifyPropertyChanged(BR.passportDocumentNumber);
    }

    @Override
    public void setPassportDateOfBirth(DateTime dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
        // The notified property is the formatted birth date, because that is the @Bindable getter
        // views read; getPassportDateOfBirth itself is not bindable.
        notifyPropertyChanged(BR.passportDateOfBirthFormatted);
    }

    @Override
    public DateTime getPassportDateOfBirth() {
        return dateOfBirth;
    }

    @Override
    public DateTime getPassportExpirationDate() {
        return expirationDate;
    }

    @Override
    public void setPassportExpirationDate(DateTime passportExpirationDate) {
        this.expirationDate = passportExpirationDate;
        notifyPropertyChanged(BR.passportExpirationDateFormatted);
    }

    @Override
    public void setIsPassportExpired(boolean isPassportExpired) {
        // No change event is raised for this flag, nor for passportSwiped in the next setter.
        this.isPassportExpired = isPassportExpired;
    }

    @Override
    public void setPassportSwiped(boolean passportSwiped) {
        this.passportSwiped = passportSwiped;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here defines the Parcel layout that the Parcel constructor reads back.
        // The two UI flags are left out, so a restored model has masking on and the resident
        // section hidden.
        dest.writeString(firstName);
        dest.writeString(middleName);
        dest.writeString(lastName);
        dest.writeString(gender);
        dest.writeString(issuingCountryCode);
        dest.writeString(documentNumber);
        dest.writeString(dateOfBirthFormatted);
        dest.writeString(expirationDateFormatted);
        AAParcelUtils.writeLong(dateOfBirth, dest);
        AAParcelUtils.writeLong(expirationDate, dest);
        AAParcelUtils.writeBoolean(isPassportExpired, dest);
        AAParcelUtils.writeBoolean(passportSwiped, dest);
    }

    /**
     * Lets the Android framework rebuild instances from a Parcel through the Parcel constructor,
     * and allocate typed arrays of them.
     */
    public static final Parcelable.Creator<PassportModel> CREATOR = new Creator<PassportModel>() {
        @Override
        public PassportModel createFromParcel(Parcel in) {
            return new PassportModel(in);
        }

        @Override
        public PassportModel[] newArray(int size) {
            return new PassportModel[size];
        }
    };
}
