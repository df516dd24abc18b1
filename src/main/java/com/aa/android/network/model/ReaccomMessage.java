/*
 * Wraps a reaccommodation result read by Gson and turns it into inherited message state on demand:
 * initReacommMessage marks success when reaccomUpdate is true, and otherwise adds the dialog's
 * title and text as a presentation error. A flag limits that step to one run per instance and is
 * parceled, so a restored copy repeats it.
 */
package com.aa.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.google.gson.annotations.SerializedName;

public class ReaccomMessage extends AAMessage implements Parcelable {

    public static final Parcelable.Creator<ReaccomMessage> CREATOR = new Parcelable.Creator<ReaccomMessage>() {
        public ReaccomMessage createFromParcel(Parcel in) {
            return new ReaccomMessage(in);
        }

        public ReaccomMessage[] newArray(int size) {
            return new ReaccomMessage[size];
        }
    };

    @SerializedName("reaccomUpdate")
    private boolean mReaccomUpdate;

    @SerializedName("reaccomMessage")
    private AADialogMessage mAADialogMessage;

    private boolean mInitMessages = false;

    public ReaccomMessage() {
        // Need default constructor
    }

    public ReaccomMessage(Parcel in) {
        super();
        mReaccomUpdate = in.readByte() == 1;
        mAADialogMessage = in.readParcelable(AADialogMessage.class.getClassLoader());
        // The inherited message fields are not parceled here, so a restored copy that had been
        // initialised rebuilds them by running the step again.
        boolean wasInit = in.readByte() == 1;
        if (wasInit) {
            initReacommMessage();
        }
    }

    public void initReacommMessage() {
        // The guard makes repeat calls harmless, such as the one ReacommDisposition makes on every
        // get.
        if (!mInitMessages) {
            if (mReaccomUpdate) {
                setStatus(Status.Success);
            } else {
                // mAADialogMessage must be non-null whenever reaccomUpdate is false.
                addPresentationErrorMessage(new Pair<>(mAADialogMessage.getTitle(), mAADialogMessage.getText()));
            }
            mInitMessages = true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mReaccomUpdate ? 1 : 0));
        dest.writeParcelable(mAADialogMessage, 0);
        dest.writeByte((byte) (mInitMessages ? 1 : 0));
    }
}
