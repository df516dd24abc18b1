/*
 * Concrete row binding that fills the views from NCNotification and keeps the time text current
 * through CurrentTimeLiveData. mDirtyFlags uses 0x1 for the time source or its value, 0x2 for the
 * notification and 0x4 for a full invalidation. Views that depend only on the notification change
 * when 0x2 or 0x4 is set. The time text changes on any bit, since it needs both inputs. The time
 * LiveData is registered in slot 0 as soon as setCurrentTime runs, and each of its changes marks
 * 0x1 and requests a rebind.
 */
package com.aa.android.notificationcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.notificationcenter.BR;
import com.aa.android.notificationcenter.R;
import com.aa.android.notificationcenter.model.NCNotification;

public class NotificationcenterListItemBindingImpl extends NotificationcenterListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider has no binding expression, so it is placed by id at index 6.
        sViewsWithIds.put(R.id.notification_bottom_divider, 6);
    }

    public NotificationcenterListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 7 slots: 0 root, 1 indicator, 2 title, 3 first message line, 4 second message
        // line, 5 time and 6 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NotificationcenterListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by the CurrentTimeLiveData.
        super(bindingComponent, root, 1
            , (View) bindings[6]
            , (ImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            );
        // The divider is absent here because it was found by id rather than by binding tag.
        this.notificationIndicator.setTag(null);
        this.notificationMessageLine1.setTag(null);
        this.notificationMessageLine2.setTag(null);
        this.notificationRoot.setTag(null);
        this.notificationTime.setTag(null);
        this.notificationTitle.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first pass fills every view, including with null values when
        // nothing is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.currentTime == variableId) {
            setCurrentTime((com.aa.android.aabase.util.livedata.CurrentTimeLiveData) variable);
        }
        else if (BR.notification == variableId) {
            setNotification((NCNotification) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentTime(@Nullable com.aa.android.aabase.util.livedata.CurrentTimeLiveData CurrentTime) {
        // Registering before storing moves the observer from the old LiveData to the new one;
        // passing null just drops the observer.
        updateLiveDataRegistration(0, CurrentTime);
        this.mCurrentTime = CurrentTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currentTime);
        super.requestRebind();
    }
    @Override
    public void setNotification(@Nullable NCNotification Notification) {
        // The notification is not observed, so changes inside the same object show only after
        // setNotification runs again or after invalidateAll.
        this.mNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.notification);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentTime((com.aa.android.aabase.util.livedata.CurrentTimeLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentTime(com.aa.android.aabase.util.livedata.CurrentTimeLiveData CurrentTime, int fieldId) {
        // LiveData updates arrive as BR._all; any other id leaves the flags unchanged and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets a tick that arrives mid-pass
            // schedule one more rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String notificationMessageLine2 = null;
        java.lang.String notificationMessageLine1 = null;
        androidx.lifecycle.LiveData currentTimeGetValue = null;
        long androidxDatabindingViewDataBindingSafeUnboxCurrentTimeGetValue = 0;
        java.lang.String contentDescription = null;
        int notificationMessageLine2androidSAndroidxDatabindingViewDataBindingSafeUnboxNotificationMessageLine1AndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int notificationMessageLine1Visibility = 0;
        java.lang.String notificationTimeNotificationGetFormattedTimestampCurrentTime = null;
        java.lang.String notificationTitle = null;
        boolean notificationRead = false;
        int j = 0;
        com.aa.android.notificationcenter.model.NCNotification notification = mNotification;
        com.aa.android.aabase.util.livedata.CurrentTimeLiveData currentTime = mCurrentTime;

        if ((dirtyFlags & 0x7L) != 0) {

            // A currentTime tick alone (0x1) skips this block, so only the time text refreshes on
            // each tick.
            if ((dirtyFlags & 0x6L) != 0) {

                // With a null notification every string stays null and read stays false. Both
                // message lines then become GONE and the indicator stays VISIBLE.
                if (notification != null) {
                    // read notification.getMessageLine2()
                    notificationMessageLine2 = notification.getMessageLine2();
                    // read notification.getMessageLine1()
                    notificationMessageLine1 = notification.getMessageLine1();
                    // read notification.read
                    notificationRead = notification.getRead();
                    // read notification.getTitle()
                    notificationTitle = notification.getTitle();
                }


                if((dirtyFlags & 0x6L) != 0) {
                    if(notificationRead) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read android.text.TextUtils.isEmpty(notification.getMessageLine2())
                boolean onAndroidTextTextUtilsIsEmptyNotificationGetMessageLine2 = android.text.TextUtils.isEmpty(notificationMessageLine2);
                // read android.text.TextUtils.isEmpty(notification.getMessageLine1())
                boolean onAndroidTextTextUtilsIsEmptyNotificationGetMessageLine1 = android.text.TextUtils.isEmpty(notificationMessageLine1);
                // read android.text.TextUtils.isEmpty(notification.getMessageLine2()) ? View.GONE : View.VISIBLE
                notificationMessageLine2androidSAndroidxDatabindingViewDataBindingSafeUnboxNotificationMessageLine1AndroidViewViewGONEAndroidViewViewVISIBLE = onAndroidTextTextUtilsIsEmptyNotificationGetMessageLine2 ? android.view.View.GONE : android.view.View.VISIBLE;
                // read notification.read ? View.INVISIBLE : View.VISIBLE
                j = notificationRead ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                // read notification.getTitle() + " non read"
                contentDescription = notificationTitle
                                    + " non read";
                // For example, a blank second line gives GONE and collapses its space, while a
                // read row gives an INVISIBLE indicator that still keeps its space.
                if((dirtyFlags & 0x6L) != 0) {
                    if(onAndroidTextTextUtilsIsEmptyNotificationGetMessageLine2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(onAndroidTextTextUtilsIsEmptyNotificationGetMessageLine1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read android.text.TextUtils.isEmpty(notification.getMessageLine1()) ? View.GONE : View.VISIBLE
                    notificationMessageLine1Visibility = onAndroidTextTextUtilsIsEmptyNotificationGetMessageLine1 ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // read currentTime
            currentTime = mCurrentTime;


            // The field is typed as a raw LiveData here, so the value is cast to Long when it is
            // read below.
            currentTimeGetValue = currentTime;


            // read androidx.databinding.ViewDataBinding.safeUnbox(currentTime.getValue())
            androidxDatabindingViewDataBindingSafeUnboxCurrentTimeGetValue = androidx.databinding.ViewDataBinding.safeUnbox((currentTimeGetValue != null) ? (java.lang.Long) currentTimeGetValue.getValue() : null);


                // This runs for any dirty bit. With no currentTime, or with a null value,
                // safeUnbox gives 0, and that 0 is what getFormattedTimestamp receives.
                if (notification != null) {
                    // read notification.getFormattedTimestamp(androidx.databinding.ViewDataBinding.safeUnbox(currentTime.getValue()))
                    notificationTimeNotificationGetFormattedTimestampCurrentTime = notification.getFormattedTimestamp(androidxDatabindingViewDataBindingSafeUnboxCurrentTimeGetValue);
                }
        }
        // These views read only notification data, so they update only for bits 0x2 and 0x4.
        if ((dirtyFlags & 0x6L) != 0) {

            // setContentDescription needs platform level 4, so the call is guarded by the build
            // SDK level.
            if(getBuildSdkInt() >= 4) {
                this.notificationIndicator.setContentDescription(contentDescription);
            }
            this.notificationIndicator.setVisibility(j);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationMessageLine1, notificationMessageLine1);
            this.notificationMessageLine1.setVisibility(notificationMessageLine1Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationMessageLine2, notificationMessageLine2);
            this.notificationMessageLine2.setVisibility(notificationMessageLine2androidSAndroidxDatabindingViewDataBindingSafeUnboxNotificationMessageLine1AndroidViewViewGONEAndroidViewViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationTitle, notificationTitle);
        }
        // The time text depends on both the notification and the clock, so any of the three bits
        // refreshes it.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationTime, notificationTimeNotificationGetFormattedTimestampCurrentTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
