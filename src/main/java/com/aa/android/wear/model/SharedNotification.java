/*
 * Describes a notification to show or dismiss, carried between app and wearable as a versioned
 * parcel record. The Builder collects type, owner, action and an optional path to related
 * SharedData, assigns a random UUID and validates in build. writeToSharedParcel and
 * newSharedNotification exchange three ints and two strings in the same order for version 1, and
 * getAssociatedData resolves the stored path through WearUtils with a GoogleApiClient.
 */
package com.aa.android.wear.model;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import torvolix.Shareable;
import torvolix.SharedData;
import torvolix.SharedParcel;
import torvolix.WearUtils;
import com.aa.android.wear.events.WearEvents;
import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.UUID;

public class SharedNotification extends SharedData {

    public static final Shareable.Creator<SharedNotification> CREATOR = new Creator();
    public static final int VERSION = 1;

    /**
     * TYPE_MBP_REMINDER is the only defined type, and build requires an associated data path for
     * it.
     */
    public static final int TYPE_MBP_REMINDER = 0;

    /**
     * These annotations are kept only in source, so they guide lint checks but nothing stops other
     * int values at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_MBP_REMINDER})
    public @interface Type {
    }

    public static final int OWNER_APP = 0;
    public static final int OWNER_WEARABLE = 1;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({OWNER_APP, OWNER_WEARABLE})
    public @interface Owner {
    }

    public static final int ACTION_SHOW = 0;
    public static final int ACTION_DISMISS = 1;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ACTION_SHOW, ACTION_DISMISS})
    public @interface Action {
    }

    private final int type;
    private final int owner;
    private final int action;
    private final String associatedDataPath;
    private final String uuid;

    private SharedNotification(Builder builder) {
        type = builder.type;
        owner = builder.owner;
        action = builder.action;
        associatedDataPath = builder.associatedDataPath;
        uuid = builder.uuid;
    }

    /**
     * Fields are read in the order writeToSharedParcel writes them, and setUuid replaces the
     * Builder's random UUID with the sender's. build runs ensureFields again, so a received record
     * with an unset type or owner, or a reminder without a path, throws IllegalArgumentException;
     * an unknown version returns null.
     */
    private static SharedNotification newSharedNotification(SharedParcel parcel, int version) {
        switch (version) {
            case VERSION:
                return new Builder()
                        .setType(parcel.readInt())
                        .setOwner(parcel.readInt())
                        .setAction(parcel.readInt())
                        .setAssociatedDataPath(parcel.readString())
                        .setUuid(parcel.readString())
                        .build();
            default:
                return null;
        }
    }

    @Override
    public void writeToSharedParcel(SharedParcel parcel, int flags) {
        parcel.writeInt(type);
        parcel.writeInt(owner);
        parcel.writeInt(action);
        parcel.writeString(associatedDataPath);
        parcel.writeString(uuid);
    }

    @Override
    public String getPath() {
        // The path comes only from the UUID, so each notification gets its own entry.
        return WearEvents.Data.Notification.getPath(uuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getVersion() {
        return VERSION;
    }

    public @Type
    int getType() {
        return type;
    }

    public @Owner
    int getOwner() {
        return owner;
    }

    public @Action
    int getAction() {
        return action;
    }

    @Nullable
    public String getAssociatedDataPath() {
        return associatedDataPath;
    }

    @NonNull
    public String getUuid() {
        return uuid;
    }

    /**
     * Returns null without a lookup when no path was set; the result type T is chosen by the
     * caller.
     */
    @Nullable
    public <T extends SharedData> T getAssociatedData(GoogleApiClient apiClient) {
        String path = getAssociatedDataPath();
        return path == null ? null : WearUtils.<T>getData(apiClient, path);
    }

    private static final class Creator extends Shareable.Creator<SharedNotification> {
        @Override
        public SharedNotification createFromSharedParcel(SharedParcel parcel, int version) {
            return newSharedNotification(parcel, version);
        }

        @Override
        public SharedNotification[] newArray(int size) {
            return new SharedNotification[size];
        }

        @Override
        public int getVersion() {
            return VERSION;
        }
    }

    public static class Builder {

        /**
         * -1 marks type and owner as unset for ensureFields, while action defaults to ACTION_SHOW
         * and need not be set.
         */
        private @Type
        int type = -1;

        private @Owner
        int owner = -1;

        private @Action
        int action = ACTION_SHOW;

        private String associatedDataPath;

        /**
         * Every Builder draws its own random UUID, which becomes the notification's path.
         */
        private String uuid = UUID.randomUUID().toString();

        public Builder() {
        }

        public Builder setType(@Type int type) {
            this.type = type;
            return this;
        }

        public Builder setOwner(@Owner int owner) {
            this.owner = owner;
            return this;
        }

        public Builder setAction(@Action int action) {
            this.action = action;
            return this;
        }

        /**
         * Only the data's path is stored, not the data itself; getAssociatedData fetches it again
         * later.
         */
        public Builder setAssociatedData(@NonNull SharedData data) {
            return setAssociatedDataPath(data.getPath());
        }

        public Builder setAssociatedDataPath(String associatedDataPath) {
            this.associatedDataPath = associatedDataPath;
            return this;
        }

        private Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public SharedNotification build() {
            ensureFields();
            return new SharedNotification(this);
        }

        /**
         * For example, a Builder with TYPE_MBP_REMINDER and OWNER_APP but no path throws here;
         * adding setAssociatedData for some SharedData lets build succeed.
         */
        private void ensureFields() {
            if (type == -1) throw new IllegalArgumentException("must set type");
            if (owner == -1) throw new IllegalArgumentException("must set owner");

            if (type == TYPE_MBP_REMINDER && associatedDataPath == null) {
                throw new IllegalArgumentException("must set assocatedDataPath for MBP_REMINDER notifications");
            }
        }
    }
}
