/*
 * Base for boarding-pass notifications, keyed by a tag of the subclass's category plus the pass
 * serial number. The id comes from that tag's hash, so two instances with equal category and
 * serial number get the same tag and id.
 */
package com.aa.android.push;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aa.android.model.reservation.BoardingPass;

public abstract class MbpBaseNotification extends BaseNotification {

    private static final String TAG = MbpBaseNotification.class.getSimpleName();

    @Nullable
    protected final BoardingPass boardingPass;

    @NonNull
    protected final String serialNumber;

    public MbpBaseNotification(@NonNull Context context, @NonNull BoardingPass boardingPass) {
        super(context);
        this.boardingPass = boardingPass;
        // The serial number is read from the pass here, so this constructor needs a non-null pass.
        this.serialNumber = boardingPass.getSerialNumber();
    }

    public MbpBaseNotification(@NonNull Context context, @NonNull String serialNumber) {
        super(context);
        // Instances built from only a serial number have no pass; the subclasses' builder methods
        // return null in that case.
        this.boardingPass = null;
        this.serialNumber = serialNumber;
    }

    @Override
    public String getNotificationTag() {
        return this.getCategory() + "." + this.serialNumber;
    }

    @Override
    public int getNotificationId() {
        // String hash of the tag, so distinct tags can still collide on one id.
        return this.getNotificationTag().hashCode();
    }

    @Nullable
    public BoardingPass getBoardingPass() {
        return boardingPass;
    }

    @NonNull
    public String getSerialNumber() {
        return serialNumber;
    }

    @NonNull
    protected abstract String getCategory();
}
