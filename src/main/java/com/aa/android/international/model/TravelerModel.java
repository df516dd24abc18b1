/*
 * Holds one traveler's data for an international trip as an observable, parcelable model: names,
 * residence country code, two document flags and four nested models (passport, resident card,
 * emergency contact and temporary address). An instance can be built empty, copied from any
 * Traveler, or rebuilt from a Parcel that writeToParcel filled, so those two methods must keep the
 * same field order. Of the setters, only the residence country code and the info-visibility flag
 * notify data-binding listeners.
 */
package com.aa.android.international.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AAParcelUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.international.BR;
import com.aa.android.model.international.Traveler;

public class TravelerModel extends BaseObservable implements Parcelable, Traveler {
    private String id;
    private String firstName;
    private String lastName;
    private String countryOfResidenceCountryCode;
    private boolean needToVerifyDocs;
    private boolean needResidentCard;

    private PassportModel passport;
    private ResidentCardModel residentCard;
    private EmergencyContactModel emergencyContact;
    private TemporaryAddressModel temporaryAddress;

    /**
     * This flag is neither parceled nor copied from a Traveler, so it is false again after either
     * kind of rebuild.
     */
    private boolean isCountryResidenceFieldInfoVisible = false;

    public static final Creator<TravelerModel> CREATOR = new Creator<TravelerModel>() {
        @Override
        public TravelerModel createFromParcel(Parcel parcel) {
            return new TravelerModel(parcel);
        }

        @Override
        public TravelerModel[] newArray(int size) {
            return new TravelerModel[size];
        }
    };

    public TravelerModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, two booleans, then the four
     * nested models. A change to either method that is not mirrored in the other shifts every
     * later field. Each nested model is read with its own class's loader.
     */
    public TravelerModel(Parcel parcel) {
        id = parcel.readString();
        firstName = parcel.readString();
        lastName = parcel.readString();
        countryOfResidenceCountryCode = parcel.readString();
        needToVerifyDocs = AAParcelUtils.readBoolean(parcel);
        needResidentCard = AAParcelUtils.readBoolean(parcel);

        passport = parcel.readParcelable(PassportModel.class.getClassLoader());
        residentCard = parcel.readParcelable(ResidentCardModel.class.getClassLoader());
        emergencyContact = parcel.readParcelable(EmergencyContactModel.class.getClassLoader());
        temporaryAddress = parcel.readParcelable(TemporaryAddressModel.class.getClassLoader());
    }

    /**
     * A null traveler leaves every field at its default, and the nested models stay null. Names
     * are capitalized on copy, and each nested model is copied into a new local model object.
     */
    public TravelerModel(Traveler traveler) {
        if (traveler != null) {
            id = traveler.getID();
            firstName = AATextUtils.nameCapitalize(traveler.getFirstName());
            lastName = AATextUtils.nameCapitalize(traveler.getLastName());
            countryOfResidenceCountryCode = traveler.getCountryOfResidenceCountryCode();
            needToVerifyDocs = traveler.needToVerifyDocs();
            needResidentCard = traveler.needResidentCard();

            passport = new PassportModel(traveler.getPassport());
            // The check reads the source traveler's passport, not the copy. If the passport's
            // first or last name there is null or empty, the capitalized traveler name is used
            // instead, so the copied passport always carries a name whenever the traveler has one.
            if (Objects.isNullOrEmpty(traveler.getPassport().getPassportFirstName())) {
                getPassport().setPassportFirstName(firstName);
            }
            if (Objects.isNullOrEmpty(traveler.getPassport().getPassportLastName())) {
                getPassport().setPassportLastName(lastName);
            }
            residentCard = new ResidentCardModel(traveler.getResidentCard());
            emergencyContact = new EmergencyContactModel(traveler.getEmergencyContact());
            temporaryAddress = new TemporaryAddressModel(traveler.getTemporaryAddress());
        }
    }

    @Bindable
    public boolean getIsCountryResidenceFieldInfoVisible() {
        return isCountryResidenceFieldInfoVisible;
    }

    public void setIsCountryResidenceFieldInfoVisible(boolean countryResidenceFieldInfoVisible) {
        isCountryResidenceFieldInfoVisible = countryResidenceFieldInfoVisible;
        // Fires the generated binding id so that views bound to the getter refresh; without it the
        // UI keeps the old value.
        notifyPropertyChanged(BR.isCountryResidenceFieldInfoVisible);
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public String getFullName() {
        // Joins the names with one space, for example "Ann" and "Lee" give "Ann Lee". A null part
        // is formatted as the text "null".
        return String.format("%s %s", firstName, lastName);
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    @Bindable
    public String getCountryOfResidenceCountryCode() {
        return countryOfResidenceCountryCode;
    }

    @Override
    public void setCountryOfResidenceCountryCode(String countryOfResidenceCountryCode) {
        this.countryOfResidenceCountryCode = countryOfResidenceCountryCode;
        notifyPropertyChanged(BR.countryOfResidenceCountryCode);
    }

    @Override
    public boolean needToVerifyDocs() {
        return needToVerifyDocs;
    }

    @Override
    public void setNeedToVerifyDocs(boolean needToVerifyDocs) {
        // Unlike setCountryOfResidenceCountryCode, this setter sends no property-change
        // notification.
        this.needToVerifyDocs = needToVerifyDocs;
    }

    @Override
    public boolean needResidentCard() {
        return needResidentCard;
    }

    @Override
    public PassportModel getPassport() {
        return passport;
    }

    @Override
    public ResidentCardModel getResidentCard() {
        return residentCard;
    }

    @Override
    public EmergencyContactModel getEmergencyContact() {
        return emergencyContact;
    }

    @Override
    public TemporaryAddressModel getTemporaryAddress() {
        return temporaryAddress;
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(countryOfResidenceCountryCode);
        AAParcelUtils.writeBoolean(needToVerifyDocs, parcel);
        AAParcelUtils.writeBoolean(needResidentCard, parcel);
        // Each nested model is written with its class name, which the matching readParcelable
        // needs to rebuild the object.
        parcel.writeParcelable(passport, 0);
        parcel.writeParcelable(residentCard, 0);
        parcel.writeParcelable(emergencyContact, 0);
        parcel.writeParcelable(temporaryAddress, 0);
    }

    /**
     * Returns a fixed key. getExtrasKey returns a different string, so values stored under the
     * singular and plural keys do not overwrite each other.
     */
    public static String getExtraKey() {
        return "com.aa.android.extra.traveler_model";
    }

    public static String getExtrasKey() {
        return "com.aa.android.extra.traveler_models";
    }
}
