/*
 * Fills the contact screen from two variables. The phone numbers of a ContactInfo go into three
 * text views, and a LiveData flag on the view model decides whether the live chat card is shown.
 * Setters and LiveData changes only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose inputs
 * changed. The view model's flag is registered as observed field 0, so its changes come back
 * through onFieldChange.
 */
package com.aa.android.appinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.aa.android.BR;
import com.aa.android.appinfo.R;
import com.aa.android.contact.viewmodel.ContactAAViewModel;
import com.aa.data2.entity.contactus.ContactInfo;

/**
 * Binds layout contact_aa: the three phone numbers of contactInfo, and the live chat card shown
 * while viewModel.showChatLayout holds true.
 */
public class ContactAaBindingImpl extends ContactAaBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // Slots 1 to 4 are the bound views (binding_N tags); the other ids follow.
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids 5 to 15 come after the root in slot 0 and the four tagged views, which gives the 16
    // slots that mapBindings fills in the constructor.
    sViewsWithIds.put(R.id.start_live_chat_layout, 5);
    sViewsWithIds.put(R.id.start_live_chat_link, 6);
    sViewsWithIds.put(R.id.hostname_edit, 7);
    sViewsWithIds.put(R.id.card_contact_american, 8);
    sViewsWithIds.put(R.id.contact_flight_bookings_layout, 9);
    sViewsWithIds.put(R.id.contact_aadvantage_desk_layout, 10);
    sViewsWithIds.put(R.id.contact_aadvantage_desk_view, 11);
    sViewsWithIds.put(R.id.contact_mobile_app_issue_layout, 12);
    sViewsWithIds.put(R.id.contact_mobile_app_issue_view, 13);
    sViewsWithIds.put(R.id.contact_more_numbers_layout, 14);
    sViewsWithIds.put(R.id.contact_twitter_feedback, 15);
  }

  @NonNull
  private final ScrollView mboundView0;

  // 0x1 viewModel.showChatLayout, 0x2 contactInfo, 0x4 viewModel, 0x8 invalidateAll
  private long mDirtyFlags = -1;

  public ContactAaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the total slot count: the root at 0, the tagged views at 1 to 4, and the id views at 5
    // to 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ContactAaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed fields, here the single showChatLayout LiveData. Each array
    // index below must match its slot in sViewsWithIds or its tagged position, e.g. bindings[8] is
    // card_contact_american.
    super(bindingComponent, root, 1
        , (androidx.cardview.widget.CardView) bindings[8]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.cardview.widget.CardView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.EditText) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    this.mboundView0 = (ScrollView) bindings[0];
    // Clearing the tags on the root and the four bound views leaves them free of binding tags once
    // mapping is done.
    this.mboundView0.setTag(null);
    this.liveChat.setTag(null);
    this.flightBookingsPhone.setTag(null);
    this.contactAadvantageDeskPhone.setTag(null);
    this.contactMobileAppIssuePhone.setTag(null);
    setRootTag(root);
    // Forces a full first bind: mDirtyFlags becomes 0x8, which both masks in executeBindings
    // include.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment is enough here because 0x8 on its own selects every update path.
      mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns false for ids this layout does not declare, so callers can tell the variable was
    // ignored.
    if (BR.contactInfo == variableId) {
      setContactInfo((ContactInfo) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((ContactAAViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContactInfo(@Nullable ContactInfo ContactInfo) {
    this.mContactInfo = ContactInfo;
    synchronized(this) {
      // Only the contactInfo bit is set, so the next pass rewrites the three phone texts. The chat
      // card is left alone unless other bits are also set.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.contactInfo);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ContactAAViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the showChatLayout LiveData registered in executeBindings. Any change there sets
    // bit 0x1, so the next pass recomputes the chat card's visibility.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and cleared together under the lock. A change that arrives during the
      // pass sets fresh bits and asks for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ContactInfo contactInfo = mContactInfo;
    ContactAAViewModel viewModel = mViewModel;
    String flightBookingsNum = null;
    String aadvantageDeskNum = null;
    String mobileAppIssueNum = null;
    int liveChatVisibility = View.GONE;

    // 0xa is 0x2 | 0x8: contactInfo was set, or everything was invalidated. With a null
    // contactInfo the three numbers stay null, and the texts are set to null.
    if ((dirtyFlags & 0xaL) != 0 && contactInfo != null) {
      flightBookingsNum = contactInfo.getFlightBookingsNum();
      aadvantageDeskNum = contactInfo.getAadvantageDeskNum();
      mobileAppIssueNum = contactInfo.getMobileAppIssueNum();
    }
    // 0xd is 0x1 | 0x4 | 0x8: the flag changed, the view model was replaced, or everything was
    // invalidated. Example: after setViewModel the flags are 0x4, so this branch runs and the
    // phone texts are not touched.
    if ((dirtyFlags & 0xdL) != 0) {
      MutableLiveData<Boolean> showChatLayout = viewModel != null ? viewModel.getShowChatLayout() : null;
      // Registering again on each pass moves the observation to the current view model's LiveData,
      // or drops it when the view model or its LiveData is null.
      updateLiveDataRegistration(0, showChatLayout);
      Boolean showChat = showChatLayout != null ? showChatLayout.getValue() : null;
      // Null and false both hide the card; only a true value shows it.
      liveChatVisibility = Boolean.TRUE.equals(showChat) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.flightBookingsPhone, flightBookingsNum);
      TextViewBindingAdapter.setText(this.contactAadvantageDeskPhone, aadvantageDeskNum);
      TextViewBindingAdapter.setText(this.contactMobileAppIssuePhone, mobileAppIssueNum);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.liveChat.setVisibility(liveChatVisibility);
    }
  }
}
