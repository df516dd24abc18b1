package com.aa.android.model.reaccom;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.aa.android.model.messages.AADialogMessage;
import com.aa.android.model.messages.AAMessage;
import com.google.gson.annotations.SerializedName;

/**
 * Dialog result read from JSON through the Gson names below. It is parcelable so it can be passed
 * between screens.
 */
public class ReaccomMessage extends AAMessage implements Parcelable {

    @SerializedName("reaccomUpdate")
    private boolean mReaccomUpdate;
    @SerializedName("reaccomMessage")
    private AADialogMessage mAADialogMessage;

    private boolean mInitMessages = false;

    /**
     * Runs at most once per instance; the flag keeps repeated calls from adding the error message
     * again. On failure mAADialogMessage must be non-null. Base-class messages are not parceled,
     * so a restored copy starts uninitialised and adds them again.
     */
    public void initReacommMessage() {

        if (!mInitMessages) {
            if (mReaccomUpdate) {
                setStatus(Status.Success);
            } else {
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
        // Write order must match the Parcel constructor: update flag, dialog, init flag.
        dest.writeByte(mReaccomUpdate ? (byte) 1 : (byte) 0);
        dest.writeParcelable(mAADialogMessage, 0);
        dest.writeByte((byte) (mInitMessages ? 1 : 0));
    }

    public ReaccomMessage() {
    }

    public ReaccomMessage(Parcel in) {
        this.mReaccomUpdate = in.readByte() == 1;
        this.mAADialogMessage = in.readParcelable(AADialogMessage.class.getClassLoader());
        // The init flag is read but not restored: base-class messages are not parceled.
        in.readByte();
    }

    public static final Creator<ReaccomMessage> CREATOR = new Creator<ReaccomMessage>() {
        public ReaccomMessage createFromParcel(Parcel source) {
            return new ReaccomMessage(source);
        }

        public ReaccomMessage[] newArray(int size) {
            return new ReaccomMessage[size];
        }
    };
}
