/*
 * Ships a pay-per-view purchase request across Binder as a Parcelable of four strings: mediaId,
 * paymentToken, ppvToken and formId. writeToParcel and the Parcel constructor use the same field
 * order, and CREATOR rebuilds instances from a parcel.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pay-per-view request: the media, the payment and the tokens of a purchase.
 */
public class PayPerViewRequestParcelable implements Parcelable {

    public static final Creator<PayPerViewRequestParcelable> CREATOR = new Creator<PayPerViewRequestParcelable>() {
        @Override
        public PayPerViewRequestParcelable createFromParcel(Parcel in) {
            return new PayPerViewRequestParcelable(in);
        }

        @Override
        public PayPerViewRequestParcelable[] newArray(int size) {
            return new PayPerViewRequestParcelable[size];
        }
    };

    /**
     * No setters exist, so these stay null unless they are read from a parcel.
     */
    private String mediaId;
    private String paymentToken;
    private String ppvToken;
    private String formId;

    public PayPerViewRequestParcelable() {
    }

    /**
     * Reads mediaId, paymentToken, ppvToken and formId in that order. All four are strings, so
     * swapping two writes would silently swap the values.
     */
    protected PayPerViewRequestParcelable(Parcel in) {
        mediaId = in.readString();
        paymentToken = in.readString();
        ppvToken = in.readString();
        formId = in.readString();
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public String getPpvToken() {
        return ppvToken;
    }

    public String getFormId() {
        return formId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaId);
        dest.writeString(paymentToken);
        dest.writeString(ppvToken);
        dest.writeString(formId);
    }
}
