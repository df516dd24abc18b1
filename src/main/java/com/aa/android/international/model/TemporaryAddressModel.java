/*
 * Holds a temporary address (country code, city, province, zip code and one address line) as a
 * data-binding observable that can be parceled. It is copied field for field from another
 * TemporaryAddress or read back from a Parcel. Each setter raises the matching BR event so bound
 * views refresh. A visibility flag for the address lives only in memory.
 */
package com.aa.android.international.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.international.BR;
import com.aa.android.model.international.TemporaryAddress;

public class TemporaryAddressModel extends BaseObservable implements Parcelable, TemporaryAddress {

    private String countryCode;
    private String city;
    private String province;
    private String zipCode;
    private String addressLine1;

    /**
     * Neither parceled nor copied from a source address, so every new or restored model reports
     * false until setIsTemporaryAddressVisible(true) is called.
     */
    private boolean isTemporaryAddressVisible = false;

    public TemporaryAddressModel() {

    }

    public TemporaryAddressModel(Parcel in) {
        // Reads the five strings in the same order writeToParcel writes them; the visibility flag
        // keeps its false default.
        countryCode = in.readString();
        city = in.readString();
        province = in.readString();
        zipCode = in.readString();
        addressLine1 = in.readString();
    }

    public TemporaryAddressModel(@Nullable TemporaryAddress temporaryAddress) {
        // A null source leaves all five fields null. Values are copied as given, without the
        // nameCapitalize step the passport and resident models apply to names.
        if (temporaryAddress != null) {
            countryCode = temporaryAddress.getCountryCode();
            city = temporaryAddress.getCity();
            province = temporaryAddress.getProvince();
            zipCode = temporaryAddress.getZipCode();
            addressLine1 = temporaryAddress.getAddressLine1();
        }
    }

    @Bindable
    public boolean getIsTemporaryAddressVisible() {
        return isTemporaryAddressVisible;
    }

    public void setIsTemporaryAddressVisible(boolean isTemporaryAddressVisible) {
        // Raises BR.isTemporaryAddressVisible so that views bound to getIsTemporaryAddressVisible
        // follow the change.
        this.isTemporaryAddressVisible = isTemporaryAddressVisible;
        notifyPropertyChanged(BR.isTemporaryAddressVisible);
    }

    @Bindable
    @Override
    public String getCountryCode() {
        return countryCode;
    }

    @Bindable
    @Override
    public String getCity() {
        return city;
    }

    @Bindable
    @Override
    public String getProvince() {
        return province;
    }

    @Bindable
    @Override
    public String getZipCode() {
        return zipCode;
    }

    @Bindable
    @Override
    public String getAddressLine1() {
        return addressLine1;
    }

    @Override
    public void setCountryCode(String countryCode) {
        // Each setter stores the value as given, with no trimming or checks, then notifies the BR
        // property of the same name.
        this.countryCode = countryCode;
        notifyPropertyChanged(BR.countryCode);
    }

    @Override
    public void setCity(String city) {
        this.city = city;
        notifyPropertyChanged(BR.city);
    }

    @Override
    public void setProvince(String province) {
        this.province = province;
        notifyPropertyChanged(BR.province);
    }

    @Override
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
        notifyPropertyChanged(BR.zipCode);
    }

    @Override
    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
        notifyPropertyChanged(BR.addressLine1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor's reads. Only the five address strings are
        // written.
        dest.writeString(countryCode);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeString(zipCode);
        dest.writeString(addressLine1);
    }

    /**
     * Lets the framework rebuild models from a Parcel and allocate typed arrays of them.
     */
    public static final Creator<TemporaryAddressModel> CREATOR = new Creator<TemporaryAddressModel>() {

        @Override
        public TemporaryAddressModel createFromParcel(Parcel in) {
            return new TemporaryAddressModel(in);
        }

        @Override
        public TemporaryAddressModel[] newArray(int size) {
            return new TemporaryAddressModel[size];
        }
    };
}
