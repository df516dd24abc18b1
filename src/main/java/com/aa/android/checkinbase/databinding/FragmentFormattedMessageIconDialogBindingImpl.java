/*
 * Concrete binding for the formatted-message icon dialog. It maps the inflated view tree into an
 * array, passes the views that have ids to the parent constructor, and writes the title, subtitle
 * and payment strings into three text views. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits under the
 * object lock and updates only the views whose bits were set. invalidateAll sets bit 3, and
 * because every mask includes that bit, the first pass writes all three texts, even null ones.
 */
package com.aa.android.checkinbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.checkinbase.BR;
import com.aa.android.checkinbase.R;
import com.aa.android.widget.textview.AATextView;

public class FragmentFormattedMessageIconDialogBindingImpl extends FragmentFormattedMessageIconDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array. Slots 0 to 3 (the root, both bound text views
   * and paymentView) are found by their binding tags instead, which is why they are not listed
   * here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.dialog_icon, 4);
    sViewsWithIds.put(R.id.icon_circle, 5);
    sViewsWithIds.put(R.id.icon_check, 6);
    sViewsWithIds.put(R.id.succcess_section, 7);
    sViewsWithIds.put(R.id.horizontal_bar, 8);
    sViewsWithIds.put(R.id.upgrades_section, 9);
    sViewsWithIds.put(R.id.upgrade_rows, 10);
    sViewsWithIds.put(R.id.formatted_message_dialog_button, 11);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final AATextView mboundView1;

  @NonNull
  private final AATextView mboundView2;

  public FragmentFormattedMessageIconDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the highest slot, 11, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentFormattedMessageIconDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 because no observable fields are tracked. The array indexes must line up with the
    // parent's parameter order; for example, bindings[3] becomes paymentView and bindings[11] the
    // dialog button.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[4]
        , (com.aa.android.widget.textview.AATextView) bindings[11]
        , (android.view.View) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (com.aa.android.widget.textview.AATextView) bindings[3]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the binding-tag placeholder that mapBindings read, which frees the view's tag for
    // other uses.
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.aa.android.widget.textview.AATextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.aa.android.widget.textview.AATextView) bindings[2];
    this.mboundView2.setTag(null);
    this.paymentView.setTag(null);
    // Attaches this binding to the root so that a later bind call on that view finds it again.
    setRootTag(root);
    // Sets every view to be written on the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits instead of OR-ing them, because bit 3 already covers all three
        // texts.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value means a setter or invalidateAll has run since the last
        // executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for an id this layout doesn't declare. A value that is not a String fails the
    // cast with ClassCastException.
    boolean variableSet = true;
    if (BR.title == variableId) {
      setTitle((String) variable);
    }
    else if (BR.payment == variableId) {
      setPayment((String) variable);
    }
    else if (BR.subtitle == variableId) {
      setSubtitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      // For example, setTitle("A") sets bit 0x1, and the next pass updates only the title view.
      mDirtyFlags |= 0x1L;
    }
    // Observers registered on this binding as an Observable are notified of the change right away,
    // before the views are rebound.
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }
  @Override
  public void setPayment(@Nullable String Payment) {
    this.mPayment = Payment;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.payment);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(@Nullable String Subtitle) {
    this.mSubtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.subtitle);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so there is no change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing together under the lock means a setter that runs during the pass sets
      // its bit again, and a later pass picks it up.
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    java.lang.String payment = mPayment;
    java.lang.String subtitle = mSubtitle;
    // 0x9 is title (0x1) together with invalidate-all (0x8). After only setTitle, 0x1 & 0x9 is
    // nonzero, so the title is written, while 0x1 & 0xc is 0, so the subtitle is skipped.
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
    }
    // 0xc is subtitle (0x4) together with invalidate-all (0x8).
    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, subtitle);
    }
    // 0xa is payment (0x2) together with invalidate-all (0x8).
    if ((dirtyFlags & 0xaL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentView, payment);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): payment
      flag 2 (0x4L): subtitle
      flag 3 (0x8L): null
    flag mapping end*/
}
