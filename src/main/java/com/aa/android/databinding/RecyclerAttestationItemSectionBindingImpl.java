/*
 * Binds one attestation section row from three inputs: an attestation content object, a separate
 * hyperlink object and a view model. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits, derives texts and
 * visibilities, and writes them to the six views mapped in the constructor. Bits 0x1, 0x2 and 0x4
 * follow the three inputs, and 0x8 is a full-refresh bit included in every mask, so the
 * constructor's invalidateAll runs every branch on the first pass.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerAttestationItemSectionBindingImpl extends RecyclerAttestationItemSectionBinding {

    /**
     * No included layouts are passed to mapBindings for this row.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, all six views are located through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Index 5 of the bindings array; it gets the section visibility and its radio buttons from
     * setContentRadioButtons.
     */
    @NonNull
    private final android.widget.RadioGroup mboundView5;

    public RecyclerAttestationItemSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a six-slot array, indices 0 to 5, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecyclerAttestationItemSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 3, 4, 1 and 2 go to the superclass in its constructor's parameter order, while 0
        // and 5 are kept here. The local field count is 0 because no observable fields are
        // watched, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tag that mapBindings used to find each view, leaving the tag free once
        // mapping is done.
        this.hyperLink.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.RadioGroup) bindings[5];
        this.mboundView5.setTag(null);
        this.questionTextBorder.setTag(null);
        this.sectionHeading.setTag(null);
        this.sectionSubHeading.setTag(null);
        // Links this binding to the root view so a later bind on the same root finds it.
        setRootTag(root);
        // Sets the refresh bit, so the first executeBindings fills every view even if no setter
        // has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR: 0x8 alone reaches every branch because each mask
                // (0x9, 0xa, 0xd) contains it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero after any setter or invalidate since the last pass, and also right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sends a variable id to its typed setter; an unknown id returns false. A value of the
        // wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (11 == variableId) {
            setAttestationContent((com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent) variable);
        }
        else if (12 == variableId) {
            setAttestationHyperLink((com.aa.data2.entity.readytotravelhub.response.attestation.AttestationHyperLink) variable);
        }
        else if (198 == variableId) {
            setViewModel((com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The 0x1 bit makes the next pass recompute everything that depends on the content (masks 0x9
     * and 0xd).
     */
    public void setAttestationContent(@Nullable com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent AttestationContent) {
        this.mAttestationContent = AttestationContent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * The 0x2 bit reruns only the hyperlink-text branch (mask 0xa).
     */
    public void setAttestationHyperLink(@Nullable com.aa.data2.entity.readytotravelhub.response.attestation.AttestationHyperLink AttestationHyperLink) {
        this.mAttestationHyperLink = AttestationHyperLink;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * The 0x4 bit only reaches the 0xd branch, so a view-model change just rebuilds the radio
     * buttons.
     */
    public void setViewModel(@Nullable com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing under one lock means a setter that runs during this pass sets a
        // fresh bit for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent attestationContent = mAttestationContent;
        com.aa.data2.entity.readytotravelhub.response.attestation.AttestationHyperLink attestationHyperLink = mAttestationHyperLink;
        com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel viewModel = mViewModel;
        java.lang.String attestationHyperLinkText = null;
        int attestationContentVisibility = 0;
        int AttestationContentSubHeadingVisibility = 0;
        int attestationHyperlinkVisibility = 0;
        boolean attestationContentShow = false;
        // read !attestationContent.show
        boolean attestationContentShowJavaLangObjectNullAttestationContentShowFalse = false;
        // read TextUtils.isEmpty(attestationContent.text)
        boolean attestationContentTextIsEmptyAttestationContentText = false;
        // read attestationContent.hyperlink != null
        boolean attestationContentHyperlinkIsNotNull = false;
        // read attestationContent.text
        java.lang.String AttestationContentText = null;
        // read attestationContent.heading
        java.lang.String AttestationContentHeading = null;
        // read attestationContent.hyperlink
        com.aa.data2.entity.readytotravelhub.response.attestation.AttestationHyperLink attestationContentHyperlink = null;

        // With null content, show stays false and heading and text stay null, so the section
        // becomes GONE.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (attestationContent != null) {
                    // read attestationContent.show
                    attestationContentShow = attestationContent.getShow();
                    // read attestationContent.text
                    AttestationContentText = attestationContent.getText();
                    // read attestationContent.heading
                    AttestationContentHeading = attestationContent.getHeading();
                }
                // Bit 0x800 is set only when show is true; it later gates reading the content's
                // hyperlink.
                if((dirtyFlags & 0x9L) != 0) {
                    if(attestationContentShow) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read !attestationContent.show
                attestationContentShowJavaLangObjectNullAttestationContentShowFalse = !attestationContentShow;
                // Bit 0x40 is set only when the section is shown; it later gates the empty-text
                // check.
                if((dirtyFlags & 0x9L) != 0) {
                    if(attestationContentShowJavaLangObjectNullAttestationContentShowFalse) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read (!attestationContent.show) ? View.GONE : View.VISIBLE
                attestationContentVisibility = ((attestationContentShowJavaLangObjectNullAttestationContentShowFalse) ? (View.GONE) : (View.VISIBLE));
            }
        }

        // Runs on a 0x2 or 0x8 bit; a null hyperlink object leaves the text null.
        if ((dirtyFlags & 0xaL) != 0) {
            if(attestationHyperLink != null) {
                // read attestationHyperLink.text
                attestationHyperLinkText = attestationHyperLink.getText();
            }
        }
        // Skipped for hidden sections, because the combine step below forces the subheading hidden
        // anyway.
        if ((dirtyFlags & 0x40L) != 0) {
                // read TextUtils.isEmpty(attestationContent.text)
                attestationContentTextIsEmptyAttestationContentText = android.text.TextUtils.isEmpty(AttestationContentText);
        }
        // The content's own hyperlink is read here only to decide visibility; the link text comes
        // from the separate attestationHyperLink.
        if ((dirtyFlags & 0x800L) != 0) {
                if(attestationContent != null) {
                    // read attestationContent.hyperlink
                    attestationContentHyperlink = attestationContent.getHyperlink();
                }

                // read attestationContent.hyperlink != null
                attestationContentHyperlinkIsNotNull = (attestationContentHyperlink) != (null);
        }

        // Example: show true, text "" and a non-null content hyperlink give a GONE subheading and
        // a VISIBLE hyperLink. Show false gives GONE for both, whatever the text and link are.
        if ((dirtyFlags & 0x9L) != 0) {
                // read !attestationContent.show ? true : TextUtils.isEmpty(attestationContent.text)
                attestationContentTextIsEmptyAttestationContentText = ((attestationContentShowJavaLangObjectNullAttestationContentShowFalse) ? (true) : (attestationContentTextIsEmptyAttestationContentText));
                // read attestationContent.show ? attestationContent.hyperlink != null : false
                attestationContentHyperlinkIsNotNull = ((attestationContentShow) ? (attestationContentHyperlinkIsNotNull) : (false));
            if((dirtyFlags & 0x9L) != 0) {
                if(attestationContentTextIsEmptyAttestationContentText) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(attestationContentHyperlinkIsNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                AttestationContentSubHeadingVisibility = ((attestationContentTextIsEmptyAttestationContentText) ? (View.GONE) : (View.VISIBLE));
                attestationHyperlinkVisibility = ((attestationContentHyperlinkIsNotNull) ? (View.VISIBLE) : (View.GONE));
        }

        // The text and the visibility of hyperLink come from different inputs, so each updates on
        // its own bit.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hyperLink, attestationHyperLinkText);
        }
        // All content-driven text and visibility are applied together, so each view reflects the
        // same snapshot of the content.
        if ((dirtyFlags & 0x9L) != 0) {
            this.hyperLink.setVisibility(attestationHyperlinkVisibility);
            this.mboundView0.setVisibility(attestationContentVisibility);
            this.mboundView5.setVisibility(attestationContentVisibility);
            this.questionTextBorder.setVisibility(attestationContentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionHeading, AttestationContentHeading);
            this.sectionHeading.setVisibility(attestationContentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionSubHeading, AttestationContentText);
            this.sectionSubHeading.setVisibility(AttestationContentSubHeadingVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // Called with whatever content and view model are current, either of which may be
                // null.
                com.aa.android.readytotravelhub.adapter.AttestationBindingAdapterKt.setContentRadioButtons(this.mboundView5, attestationContent, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attestationContent
        flag 1 (0x2L): attestationHyperLink
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
