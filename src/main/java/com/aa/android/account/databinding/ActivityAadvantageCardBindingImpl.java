/*
 * Binds an AAdvantageCardModel to the card views by tracking pending work in a bit set. setModel
 * and model property notifications each OR a bit into mDirtyFlags, invalidateAll sets a bit that
 * every update mask includes, and requestRebind leads the library to call executeBindings.
 * executeBindings takes and clears the flags under the lock, reads only the getters whose masks
 * are hit, derives visibility values, then writes texts and visibilities to the views. The model
 * is the single observable slot, registered as local field 0, so its changes come back through
 * onFieldChange. Bits 0x1 to 0x800 come from outside, while higher bits are set only inside
 * executeBindings to record which side of a condition was taken.
 */
package com.aa.android.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.android.account.BR;
import com.aa.android.account.R;
import com.aa.android.account.model.AAdvantageCardModel;

public class ActivityAadvantageCardBindingImpl extends ActivityAadvantageCardBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no expressions, placed at indexes 12 to 16 of the 17-slot
        // bindings array; the bound views take indexes 0 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.aadvantage_card_layout, 12);
        sViewsWithIds.put(R.id.card_info_layout, 13);
        sViewsWithIds.put(R.id.aadvantage_card_image, 14);
        sViewsWithIds.put(R.id.card_save, 15);
        sViewsWithIds.put(R.id.barcode_image_view, 16);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x800, which
     * every update mask includes.
     */
    private long mDirtyFlags = -1L;

    public ActivityAadvantageCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 17-element array, using sViewsWithIds to
        // place the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityAadvantageCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Passes 1 as localFieldCount because the model is the only observed object, at slot 0.
        // Each array index here must match where mapBindings stored that view.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[14] //aadvantageCardImage
                , (android.widget.LinearLayout) bindings[12] //aadvantageCardLayout
                , (com.aa.android.widget.textview.AATextView) bindings[10] //awardMileage
                , (android.widget.ImageView) bindings[16] //barcodeImageView
                , (android.widget.ScrollView) bindings[0] //cardBackground
                , (android.widget.LinearLayout) bindings[13] //cardInfoLayout
                , (com.aa.android.widget.textview.AATextView) bindings[2] //cardMember
                , (com.aa.android.widget.textview.AATextView) bindings[3] //cardNumber
                , (com.aa.android.widget.textview.AAButton) bindings[15] //cardSave
                , (com.aa.android.widget.textview.AATextView) bindings[5] //eliteStatus
                , (android.widget.LinearLayout) bindings[4] //eliteStatusBlock
                , (android.widget.LinearLayout) bindings[6] //eliteStatusExprBlock
                , (com.aa.android.widget.textview.AATextView) bindings[7] //eliteStatusExprDate
                , (com.aa.android.widget.textview.AATextView) bindings[1] //enrollmentSuccessMessage
                , (com.aa.android.widget.textview.AATextView) bindings[11] //lastUpdated
                , (com.aa.android.widget.textview.AATextView) bindings[9] //millionMiler
                , (android.widget.LinearLayout) bindings[8] //millionMilerBlock
        );
        // Clears the tags on the twelve bound views (indexes 0 to 11) once they have been located;
        // setRootTag then records this binding on the root so it can later be looked up from that
        // view.
        this.awardMileage.setTag(null);
        this.cardBackground.setTag(null);
        this.cardMember.setTag(null);
        this.cardNumber.setTag(null);
        this.eliteStatus.setTag(null);
        this.eliteStatusBlock.setTag(null);
        this.eliteStatusExprBlock.setTag(null);
        this.eliteStatusExprDate.setTag(null);
        this.enrollmentSuccessMessage.setTag(null);
        this.lastUpdated.setTag(null);
        this.millionMiler.setTag(null);
        this.millionMilerBlock.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the views are filled even if setModel is never called.
        // With a null model, texts are cleared, the blocks are hidden and lastUpdated shows the
        // Unavailable string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x800 alone is enough because every mask in executeBindings
            // includes it, so all views are rewritten.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is due; there are no included child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.model is recognised; returning false for other ids tells the caller the variable
        // does not belong to this layout.
        if (BR.model == variableId) {
            setModel((AAdvantageCardModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable AAdvantageCardModel Model) {
        // Moves the change listener for slot 0 to this model so its later property changes reach
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 is in every update mask, so swapping the model refreshes every bound view on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that its model property changed, then
        // schedules the pass.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeModel((AAdvantageCardModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(AAdvantageCardModel Model, int fieldId) {
        // Each recognised property sets its own bit and returns true so the library schedules a
        // rebind. BR._all means every property, so it reuses the same bit as a model swap.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.enrollmentSuccess) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.nameProperCase) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.aAdvantageNumber) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.hasEliteStatus) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.eliteStatus) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.eliteStatusExprStr) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.hasMillionMiler) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.millionMiler) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.awardMileage) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.lastActivityStr) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Unknown property ids return false, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. Changes that arrive while the views are
        // being updated then set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelEliteStatus = null;
        String modelAAdvantageNumber = null;
        String modelEliteStatusExprStr = null;
        String modelAwardMileage = null;
        String modelMillionMiler = null;
        String modelNameProperCase = null;
        String modelLastActivityStr = null;
        String lastUpdatedText = null;
        boolean modelEnrollmentSuccess = false;
        boolean modelHasEliteStatus = false;
        boolean modelHasMillionMiler = false;
        boolean modelLastActivityStrNotNull = false;
        boolean modelEliteStatusExprStrNull = false;
        boolean modelEliteStatusExprStrNotNull = false;
        boolean hasEliteStatusWithoutExprStr = false;
        boolean hasEliteStatusWithExprStr = false;
        boolean millionMilerShown = false;
        int enrollmentSuccessMessageVisibility = 0;
        int eliteStatusBlockVisibility = 0;
        int eliteStatusExprBlockVisibility = 0;
        int millionMilerBlockVisibility = 0;
        AAdvantageCardModel Model = mModel;

        // Everything below reads from the model copy taken above. With a null model each getter is
        // skipped, leaving strings null and booleans false.
        if ((dirtyFlags & 0xfffL) != 0) {

            // 0x803 is invalidateAll, enrollmentSuccess or a model swap. Visibility 0 is
            // View.VISIBLE and 8 is View.GONE.
            if ((dirtyFlags & 0x803L) != 0) {

                if (Model != null) {
                    // read model.enrollmentSuccess
                    modelEnrollmentSuccess = Model.getEnrollmentSuccess();
                }
                if ((dirtyFlags & 0x803L) != 0) {
                    if (modelEnrollmentSuccess) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // read model.enrollmentSuccess ? 0 : 8
                enrollmentSuccessMessageVisibility = ((modelEnrollmentSuccess) ? (0) : (8));
            }
            if ((dirtyFlags & 0x805L) != 0) {

                if (Model != null) {
                    // read model.nameProperCase
                    modelNameProperCase = Model.getNameProperCase();
                }
            }
            // lastActivityStr is tested for null here so the text choice below can fall back; the
            // branch bit records the outcome.
            if ((dirtyFlags & 0xc01L) != 0) {

                if (Model != null) {
                    // read model.lastActivityStr
                    modelLastActivityStr = Model.getLastActivityStr();
                }

                modelLastActivityStrNotNull = modelLastActivityStr != null;
                if ((dirtyFlags & 0xc01L) != 0) {
                    if (modelLastActivityStrNotNull) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x901L) != 0) {

                if (Model != null) {
                    // read model.millionMiler
                    modelMillionMiler = Model.getMillionMiler();
                }
            }
            if ((dirtyFlags & 0xa01L) != 0) {

                if (Model != null) {
                    // read model.awardMileage
                    modelAwardMileage = Model.getAwardMileage();
                }
            }
            if ((dirtyFlags & 0x809L) != 0) {

                if (Model != null) {
                    // read model.AAdvantageNumber
                    modelAAdvantageNumber = Model.getAAdvantageNumber();
                }
            }
            if ((dirtyFlags & 0x821L) != 0) {

                if (Model != null) {
                    // read model.eliteStatus
                    modelEliteStatus = Model.getEliteStatus();
                }
            }
            // 0x8d1 covers a model swap, hasEliteStatus, eliteStatusExprStr, hasMillionMiler and
            // invalidateAll, which are all the inputs of the million miler decision. The three bit
            // pairs below record whether hasEliteStatus was true under each narrower mask. The
            // true-side bits 0x200000 and 0x800000 later decide whether the expiration string is
            // read again.
            if ((dirtyFlags & 0x8d1L) != 0) {

                if (Model != null) {
                    // read model.hasEliteStatus
                    modelHasEliteStatus = Model.isHasEliteStatus();
                }
                if ((dirtyFlags & 0x8d1L) != 0) {
                    if (modelHasEliteStatus) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x851L) != 0) {
                    if (modelHasEliteStatus) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x811L) != 0) {
                    if (modelHasEliteStatus) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }

                if ((dirtyFlags & 0x811L) != 0) {
                    // read model.hasEliteStatus ? 0 : 8
                    eliteStatusBlockVisibility = ((modelHasEliteStatus) ? (0) : (8));
                }
            }
            if ((dirtyFlags & 0x841L) != 0) {

                if (Model != null) {
                    // read model.eliteStatusExprStr
                    modelEliteStatusExprStr = Model.getEliteStatusExprStr();
                }
            }
        }
        // Example: a null lastActivityStr shows the Unavailable resource string instead of an
        // empty text.
        if ((dirtyFlags & 0xc01L) != 0) {
            // read model.lastActivityStr != null ? model.lastActivityStr : @string/Unavailable
            lastUpdatedText = ((modelLastActivityStrNotNull) ? (modelLastActivityStr) : (lastUpdated.getResources().getString(R.string.Unavailable)));
        }
        // 0xa00000 is set only when hasEliteStatus was true, so the null test on the expiration
        // string is made only then. When hasEliteStatus is false both null flags stay false, and
        // the conditions below give false anyway.
        if ((dirtyFlags & 0xa00000L) != 0) {

            if (Model != null) {
                // read model.eliteStatusExprStr
                modelEliteStatusExprStr = Model.getEliteStatusExprStr();
            }

            if ((dirtyFlags & 0x200000L) != 0) {
                modelEliteStatusExprStrNull = modelEliteStatusExprStr == null;
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                modelEliteStatusExprStrNotNull = modelEliteStatusExprStr != null;
            }
        }
        // hasEliteStatusWithoutExprStr is true only for elite status with no expiration string;
        // its true-side bit 0x20000 is what allows hasMillionMiler to be read.
        if ((dirtyFlags & 0x8d1L) != 0) {

            // read model.hasEliteStatus ? model.eliteStatusExprStr == null : false
            hasEliteStatusWithoutExprStr = ((modelHasEliteStatus) ? (modelEliteStatusExprStrNull) : (false));
            if ((dirtyFlags & 0x8d1L) != 0) {
                if (hasEliteStatusWithoutExprStr) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        // Example: hasEliteStatus true with eliteStatusExprStr set gives hasEliteStatusWithExprStr
        // true, so the expiration block becomes visible (0). A missing string or no elite status
        // hides it (8).
        if ((dirtyFlags & 0x851L) != 0) {

            // read model.hasEliteStatus ? model.eliteStatusExprStr != null : false
            hasEliteStatusWithExprStr = ((modelHasEliteStatus) ? (modelEliteStatusExprStrNotNull) : (false));
            if ((dirtyFlags & 0x851L) != 0) {
                if (hasEliteStatusWithExprStr) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }

            eliteStatusExprBlockVisibility = ((hasEliteStatusWithExprStr) ? (0) : (8));
        }
        if ((dirtyFlags & 0x20000L) != 0) {

            if (Model != null) {
                // read model.hasMillionMiler
                modelHasMillionMiler = Model.isHasMillionMiler();
            }
        }
        // Example: hasEliteStatus true, eliteStatusExprStr null and hasMillionMiler true give
        // millionMilerShown true and visibility 0. If an expiration string is present, 0x20000 is
        // not set, so hasMillionMiler stays false and the block is hidden.
        if ((dirtyFlags & 0x8d1L) != 0) {

            // the million miler block needs elite status, no expiration date and million miler status
            millionMilerShown = ((hasEliteStatusWithoutExprStr) ? (modelHasMillionMiler) : (false));
            if ((dirtyFlags & 0x8d1L) != 0) {
                if (millionMilerShown) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }

            millionMilerBlockVisibility = ((millionMilerShown) ? (0) : (8));
        }
        // batch finished
        if ((dirtyFlags & 0xa01L) != 0) {
            // Each view is written only when its own mask is hit, so an unrelated property change
            // leaves it untouched.
            TextViewBindingAdapter.setText(this.awardMileage, modelAwardMileage);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            TextViewBindingAdapter.setText(this.cardMember, modelNameProperCase);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            TextViewBindingAdapter.setText(this.cardNumber, modelAAdvantageNumber);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            TextViewBindingAdapter.setText(this.eliteStatus, modelEliteStatus);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            // eliteStatusBlock depends only on hasEliteStatus, unlike the expiration and million
            // miler blocks, which also depend on eliteStatusExprStr.
            this.eliteStatusBlock.setVisibility(eliteStatusBlockVisibility);
        }
        if ((dirtyFlags & 0x851L) != 0) {
            this.eliteStatusExprBlock.setVisibility(eliteStatusExprBlockVisibility);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            // The expiration date text is written whenever the string changes, even while its
            // block is hidden.
            TextViewBindingAdapter.setText(this.eliteStatusExprDate, modelEliteStatusExprStr);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            this.enrollmentSuccessMessage.setVisibility(enrollmentSuccessMessageVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.lastUpdated, lastUpdatedText);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            TextViewBindingAdapter.setText(this.millionMiler, modelMillionMiler);
        }
        if ((dirtyFlags & 0x8d1L) != 0) {
            // Uses the wider 0x8d1 mask, so a change to hasMillionMiler alone also re-evaluates
            // this block.
            this.millionMilerBlock.setVisibility(millionMilerBlockVisibility);
        }
    }
}
