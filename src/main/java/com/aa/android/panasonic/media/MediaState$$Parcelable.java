/*
 * Writes a MediaState into an Android Parcel and reads it back using Parceler's identity scheme.
 * Only restored and status are stored; the transient player and intent are not carried. An
 * IdentityCollection gives each instance an integer key. An instance seen before is written as
 * that key alone, and on reading it is returned from the map rather than rebuilt.
 */
package com.aa.android.panasonic.media;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MediaState$$Parcelable implements Parcelable, ParcelWrapper<MediaState> {

    public static final Parcelable.Creator<MediaState$$Parcelable> CREATOR = new Parcelable.Creator<MediaState$$Parcelable>() {
        @Override
        public MediaState$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a new IdentityCollection, so keys only resolve within one
            // parcel.
            return new MediaState$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MediaState$$Parcelable[] newArray(int size) {
            return new MediaState$$Parcelable[size];
        }
    };
    private MediaState mediaState$$0;

    public MediaState$$Parcelable(MediaState state) {
        mediaState$$0 = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(mediaState$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(MediaState state, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written.
        int identity = identityMap.getKey(state);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The record layout is key, then restored as 1 or 0, then the status name or null.
            // read() must consume the fields in exactly this order.
            parcel.writeInt(identityMap.put(state));
            parcel.writeInt(state.restored ? 1 : 0);
            MediaState.Status status = state.status;
            // Status is stored by constant name. If a constant is renamed, reading an old parcel
            // makes Enum.valueOf throw IllegalArgumentException.
            parcel.writeString(status == null ? null : status.name());
        }
    }

    @Override
    public MediaState getParcel() {
        return mediaState$$0;
    }

    public static MediaState read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        if (identityMap.containsKey(key)) {
            // A reserved key means that instance is still being built further up the call chain,
            // so returning it would hand back a partial object.
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MediaState) identityMap.get(key);
        } else {
            // The slot is reserved and filled before the fields are read, so any nested reference
            // to the same key is caught by the reservation check.
            int index = identityMap.reserve();
            MediaState state = new MediaState();
            identityMap.put(index, state);
            state.restored = parcel.readInt() == 1;
            String statusName = parcel.readString();
            state.status = statusName == null ? null : Enum.valueOf(MediaState.Status.class, statusName);
            // The state is also stored under the key read from the parcel, so later references
            // carrying that key resolve to this instance.
            identityMap.put(key, state);
            return state;
        }
    }
}
