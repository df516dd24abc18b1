/*
 * Implements the about-screen binding with no variables and no observed fields. Its only work is
 * mapping views at construction and keeping the dirty flag that the data binding framework polls.
 * After mapping, it marks everything dirty and requests a rebind; executeBindings only clears the
 * flag.
 */
package com.aa.android.appinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.appinfo.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // Maps each view id to its index in the bindings array
  static {
    // Slot 0 is kept for the root ScrollView, so the ids take slots 1 to 14. For example,
    // R.id.faqs maps to 6, and the private constructor reads bindings[6] into faqs.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.general_info_layout, 1);
    sViewsWithIds.put(R.id.receipts_refunds, 2);
    sViewsWithIds.put(R.id.baggage_optional_fees, 3);
    sViewsWithIds.put(R.id.customer_service_contigency_plans, 4);
    sViewsWithIds.put(R.id.conditions_carriage_tariffs, 5);
    sViewsWithIds.put(R.id.faqs, 6);
    sViewsWithIds.put(R.id.aa_com_legal_info, 7);
    sViewsWithIds.put(R.id.oneworld, 8);
    sViewsWithIds.put(R.id.legal_privacy_copyright_view, 9);
    sViewsWithIds.put(R.id.app_version_label_view, 10);
    sViewsWithIds.put(R.id.app_version_view, 11);
    sViewsWithIds.put(R.id.licensing_information, 12);
    sViewsWithIds.put(R.id.delete_account_divider, 13);
    sViewsWithIds.put(R.id.delete_account, 14);
  }

  @NonNull
  private final ScrollView mboundView0;

  /**
   * Starts at -1 so a fresh instance reads as dirty. invalidateAll narrows it to 1, and
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1;

  public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 covers slot 0 for the root plus the fourteen ids in sViewsWithIds, whose indexes stop at
    // 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the base constructor, not the slot numbers: aaComLegalInfo comes
    // first but reads slot 7.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (android.view.View) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Clears the root's plain tag, then setRootTag records this binding on the root view so later
    // lookups on that view find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    // The arguments are ignored: nothing is stored, and every call reports true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
