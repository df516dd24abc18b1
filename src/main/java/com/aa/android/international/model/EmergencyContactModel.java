/*
 * Holds one emergency contact's name, country code, phone number and declined choice as an
 * observable, parcelable value. It can be built empty, copied from another EmergencyContact with
 * the name capitalized, or read back from a Parcel in the same field order that writeToParcel
 * uses. Bindable getters expose raw and masked forms. Only the name and country-code setters
 * notify observers; the phone and declined setters do not.
 */
package com.aa.android.international.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.international.BR;
import com.aa.android.model.international.EmergencyContact;
import com.aa.android.util.PhoneNumberHelper;

public class EmergencyContactModel extends BaseObservable
        implements Parcelable, EmergencyContact {

    private String contactName;
    private String countryCode;
    private String contactNumber;
    private boolean isSubmittingContactDeclined = false;

    public EmergencyContactModel() {
    }

    /**
     * The read order must match writeToParcel: name, then country code, then number, then declined.
     */
    public EmergencyContactModel(Parcel parcel) {
        this.contactName = parcel.readString();
        this.countryCode = parcel.readString();
        this.contactNumber = parcel.readString();
        this.isSubmittingContactDeclined = parcel.readByte() != 0;
    }

    public EmergencyContactModel(EmergencyContact contact) {
        // A null contact leaves every string null and declined false, the same as the empty
        // constructor.
        if (contact != null) {
            this.contactName = AATextUtils.nameCapitalize(contact.getEmergencyContactName());
            this.countryCode = contact.getEmergencyContactCountryCode();
            this.contactNumber = contact.getEmergencyContactPhoneNumber();
            this.isSubmittingContactDeclined = contact.isSubmittingContactDeclined();
        }
    }

    @Bindable
    @Override
    public String getEmergencyContactName() {
        return contactName;
    }

    @Bindable
    @Override
    public String getEmergencyContactNameMasked() {
        // The mask length is the name's full length, or 0 when the name is null, so the length
        // call never runs on null.
        return AATextUtils.makeMask(contactName, contactName == null ? 0 : contactName.length(), '*');
    }

    @Bindable
    @Override
    public String getEmergencyContactCountryCode() {
        return countryCode;
    }

    @Bindable
    @Override
    public String getEmergencyContactPhoneNumberMasked() {
        // Passes a fixed 4 as the count, where the name mask passes its whole length.
        return AATextUtils.makeMask(contactNumber, 4, '*');
    }

    @Bindable
    @Override
    public String getEmergencyContactPhoneNumber() {
        return contactNumber;
    }

    @Override
    public boolean isSubmittingContactDeclined() {
        return isSubmittingContactDeclined;
    }

    @Override
    public void setEmergencyContactName(String contactName) {
        this.contactName = contactName;
        notifyPropertyChanged(BR.emergencyContactName);
    }

    @Override
    public void setEmergencyContactCountryCode(String contactCountryCode) {
        this.countryCode = contactCountryCode;
        notifyPropertyChanged(BR.emergencyContactCountryCode);
    }

    @Override
    public void setEmergencyContactPhoneNumber(String contactPhoneNumber) {
        // The number is stored after unformatPhoneNumber, and no change notification is sent, so
        // views bound to the number or its mask are not told.
        this.contactNumber = PhoneNumberHelper.unformatPhoneNumber(contactPhoneNumber);
    }

    @Override
    public void setSubmittingContactDeclined(boolean declined) {
        // Sends no notification either, and the matching getter is not marked bindable.
        this.isSubmittingContactDeclined = declined;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.contactName);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.contactNumber);
        // The boolean goes out as byte 1 or 0; the Parcel constructor reads any nonzero byte back
        // as true.
        parcel.writeByte((byte) (this.isSubmittingContactDeclined ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<EmergencyContactModel> CREATOR =
            new Parcelable.Creator<EmergencyContactModel>() {
                @Override
                public EmergencyContactModel createFromParcel(Parcel parcel) {
                    // Delegates to the Parcel constructor, so that constructor's read order must
                    // stay in step with writeToParcel.
                    return new EmergencyContactModel(parcel);
                }

                @Override
                public EmergencyContactModel[] newArray(int size) {
                    return new EmergencyContactModel[size];
                }
            };

}
