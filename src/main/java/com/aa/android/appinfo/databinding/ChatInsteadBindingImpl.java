/*
 * Supplies the chat-instead binding. The constructor has mapBindings fill an eight-slot array from
 * the root LinearLayout and seven ids. It hands the slots to the base class in that class's
 * parameter order, then marks the binding dirty. With no variables and no observed fields, a
 * rebind only resets mDirtyFlags.
 */
package com.aa.android.appinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.appinfo.R;

public class ChatInsteadBindingImpl extends ChatInsteadBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // Maps each view id to its index in the bindings array
  static {
    // Slot 0 is the root. For example, R.id.start_call_link maps to 7, which the constructor casts
    // to AppCompatTextView for startCallLink.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chat_instead_header, 1);
    sViewsWithIds.put(R.id.close_button, 2);
    sViewsWithIds.put(R.id.chat_instead_layout, 3);
    sViewsWithIds.put(R.id.chat_icon, 4);
    sViewsWithIds.put(R.id.start_live_chat_link, 5);
    sViewsWithIds.put(R.id.call_layout, 6);
    sViewsWithIds.put(R.id.start_call_link, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ChatInsteadBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 equals the root plus the seven ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ChatInsteadBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // callLayout is passed first but reads slot 6, because argument order follows the base
    // constructor rather than the slot numbers.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the plain tag, then setRootTag ties this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings instead of running the bindings here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This returns true from construction until executeBindings first runs.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
