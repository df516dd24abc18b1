/*
 * Concrete binding for the add payment form, which has views but no variables or expressions. The
 * static table gives 26 view ids slots 1 to 26 in the array that mapBindings fills, and slot 0
 * holds the root ScrollView. The private constructor casts each slot to its field's type and
 * passes the views to the parent in the parent's parameter order. The dirty flag only tracks a
 * pending initial pass, which executeBindings clears without changing any view.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class FragmentAddPaymentBindingImpl extends FragmentAddPaymentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each slot number here must match the bindings[] index read for that view in the private
    // constructor. For example, done_button goes to slot 26 and is read as bindings[26] for
    // doneButton.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_layout, 1);
    sViewsWithIds.put(R.id.cc_details_layout, 2);
    sViewsWithIds.put(R.id.scan_table_row, 3);
    sViewsWithIds.put(R.id.scan_card_button, 4);
    sViewsWithIds.put(R.id.scan_card_label, 5);
    sViewsWithIds.put(R.id.credit_card_type, 6);
    sViewsWithIds.put(R.id.cc_number, 7);
    sViewsWithIds.put(R.id.cc_number_masked, 8);
    sViewsWithIds.put(R.id.cc_number_validation, 9);
    sViewsWithIds.put(R.id.cc_number_count_down, 10);
    sViewsWithIds.put(R.id.cc_expiry, 11);
    sViewsWithIds.put(R.id.cc_expiry_validation, 12);
    sViewsWithIds.put(R.id.save_card_table_row, 13);
    sViewsWithIds.put(R.id.cc_store_to_aa_profile_checkbox, 14);
    sViewsWithIds.put(R.id.terms_text, 15);
    sViewsWithIds.put(R.id.cc_nickname_row, 16);
    sViewsWithIds.put(R.id.cc_nickname, 17);
    sViewsWithIds.put(R.id.name_as_it_appears, 18);
    sViewsWithIds.put(R.id.cc_name, 19);
    sViewsWithIds.put(R.id.address_label, 20);
    sViewsWithIds.put(R.id.cc_address1, 21);
    sViewsWithIds.put(R.id.cc_address2, 22);
    sViewsWithIds.put(R.id.cc_address_city, 23);
    sViewsWithIds.put(R.id.cc_address_state_spinner, 24);
    sViewsWithIds.put(R.id.cc_address_zip, 25);
    sViewsWithIds.put(R.id.done_button, 26);
  }

  private long mDirtyFlags = -1L;

  public FragmentAddPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 27 is the array size: the root in slot 0 plus the 26 views listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  private FragmentAddPaymentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the parent's field order, not slot order: addressLabel comes first from
    // bindings[20], and scrollLayout comes from bindings[0]. A cast throws ClassCastException if
    // the layout's view in that slot has another type.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (com.aa.android.widget.AAEditTextClearable) bindings[21]
        , (com.aa.android.widget.AAEditTextClearable) bindings[22]
        , (com.aa.android.widget.AAEditTextClearable) bindings[23]
        , (android.widget.Spinner) bindings[24]
        , (com.aa.android.widget.AAEditTextClearable) bindings[25]
        , (android.widget.TableLayout) bindings[2]
        , (com.aa.android.widget.AAEditTextClearable) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (com.aa.android.widget.AAEditTextClearable) bindings[19]
        , (com.aa.android.widget.AAEditTextClearable) bindings[17]
        , (android.widget.TableRow) bindings[16]
        , (com.aa.android.widget.AAEditTextClearable) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (com.aa.android.widget.textview.AAEditText) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.CheckBox) bindings[14]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.Button) bindings[26]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (android.widget.TableRow) bindings[13]
        , (android.widget.ImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.TableRow) bindings[3]
        , (android.widget.ScrollView) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        );
    // Only the root's tag is cleared; setRootTag then associates root with this binding.
    this.scrollLayout.setTag(null);
    setRootTag(root);
    // Sets bit 0x1 and schedules the first pass, so hasPendingBindings is true right after
    // construction.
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
    boolean variableSet = true;
    // This layout has no variables, so any id returns true and nothing is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to the parent is 0, so no observed field exists to trigger a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions exist, so a pass only clears the pending flag.
      mDirtyFlags = 0;
    }
  }
}
