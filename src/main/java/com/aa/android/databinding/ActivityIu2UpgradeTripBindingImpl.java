/*
 * Concrete binding for the upsell trip layout. Its static tables tell mapBindings where each view
 * goes in an 11-slot array. Slot 0 is the root, slot 1 the spinner container, slot 2 the binding
 * of iu_spinner_layout included inside it, and slots 3 to 10 are views found by id. The
 * constructor hands these slots to the base class and keeps the root and the included binding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to the
 * included binding so the two stay in step.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.aa.android.R;
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsell2ViewModel;

public class ActivityIu2UpgradeTripBindingImpl extends ActivityIu2UpgradeTripBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // Inside slot 1, the layout tagged iu_spinner_layout is included, and its binding goes into
    // slot 2.
    sIncludes.setIncludes(1, 
        new String[] {"iu_spinner_layout"},
        new int[] {2},
        new int[] {R.layout.iu_spinner_layout});
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must match the bindings indexes the constructor reads. For example,
    // flights is slot 4 and is read as bindings[4].
    sViewsWithIds.put(R.id.nested_scroll_iu2, 3);
    sViewsWithIds.put(R.id.flights, 4);
    sViewsWithIds.put(R.id.instantupsell_terms_text, 5);
    sViewsWithIds.put(R.id.rl_iu_total, 6);
    sViewsWithIds.put(R.id.iu_total, 7);
    sViewsWithIds.put(R.id.iu_upgrade_total_charge, 8);
    sViewsWithIds.put(R.id.iu_all_passengers, 9);
    sViewsWithIds.put(R.id.iu_upgrade_next_flight, 10);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  /**
   * Binding of the included spinner layout. Every lifecycle and rebind call on this object is
   * forwarded to it.
   */
  @Nullable
  private final com.aa.android.databinding.IuSpinnerLayoutBinding mboundView1;

  /**
   * All bits are set at the start, so bindings count as pending before the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;
  public ActivityIu2UpgradeTripBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the slot count and must cover the highest index in the two tables, which is 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityIu2UpgradeTripBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.Button) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (android.widget.RelativeLayout) bindings[6]
        );
    // Clears the mapping tags on the two views that are not listed by id, which frees their tags.
    this.iuSpinner.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.aa.android.databinding.IuSpinnerLayoutBinding) bindings[2];
    // Registers the included binding as a child of this one.
    setContainedBinding(this.mboundView1);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The included binding is marked dirty too, before the single rebind request below.
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts, so callers see both.
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // 198 is the generated binding id of the view model variable
        if (198 == variableId) {
            // Throws ClassCastException if variable is not an InstantUpsell2ViewModel; null is
            // accepted.
            setViewModel((InstantUpsell2ViewModel) variable);
        }
        else {
            // Any other id is refused, so the caller knows it was not handled.
            variableSet = false;
        }
      return variableSet;
  }

  public void setViewModel(@Nullable InstantUpsell2ViewModel ViewModel) {
    // Only stores the reference; it sets no dirty flag and requests no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so any lifecycle-aware work there follows it.
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the included binding's pending work after this binding's flags are cleared.
    executeBindingsOn(mboundView1);
  }
}
