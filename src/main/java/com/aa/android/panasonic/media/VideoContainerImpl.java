/*
 * Binds a single showProgress flag to the visibility of the progress bar inside the video
 * container. The public constructor maps the root layout into three view slots and hands them to
 * the private constructor. Changes are recorded as bits in mDirtyFlags under a lock and then
 * applied in executeBindings. Bit 0x1 marks a showProgress change and bit 0x2 asks for a full
 * refresh. executeBindings reads the flags and clears them in one step, then sets the bar to
 * VISIBLE or GONE.
 */
package com.aa.android.panasonic.media;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.panasonic.BR;
import com.aa.android.panasonic.R;

public class VideoContainerImpl extends VideoContainer  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the video player is registered here, at index 2; the root and the progress bar fill
        // slots 0 and 1.
        sViewsWithIds.put(R.id.video_player, 2);
    }

    public VideoContainerImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, matching the casts below: index 0 is the root FrameLayout, 1 is the
        // ProgressBar and 2 is the video player FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoContainerImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.videoContainer.setTag(null);
        this.videoProgress.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first binding pass applies a visibility even if showProgress is
        // never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; executeBindings treats the 0x2 bit the same as a
                // showProgress change.
                mDirtyFlags = 0x2L;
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

    /**
     * Only BR.showProgress is accepted; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showProgress == variableId) {
            setShowProgress((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowProgress(boolean ShowProgress) {
        this.mShowProgress = ShowProgress;
        synchronized(this) {
            // OR keeps any pending 0x2 refresh bit while adding the showProgress bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showProgress);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter call during binding sets new bits
            // and requests another pass, so that change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showProgress = mShowProgress;
        int videoProgressVISIBLEVISIBLEGONE = 0;

        // Mask 0x3 covers both bits; for example, setShowProgress(false) leaves the flags at 0x1,
        // so the bar is set to GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            if (showProgress) {
                videoProgressVISIBLEVISIBLEGONE = View.VISIBLE;
            }
            else {
                videoProgressVISIBLEVISIBLEGONE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.videoProgress.setVisibility(videoProgressVISIBLEVISIBLEGONE);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
