/*
 * Binds the passport scan completion screen to a PassportNfcScanViewModel. The constructor maps
 * the root, the status icon and the status title. After that, setViewModel or a LiveData change
 * marks a dirty bit and schedules a rebind. executeBindings reads the scan state and scan message
 * LiveData and registers both, so later changes come back through onFieldChange. It pushes the
 * state to the icon image and the title colour, and the message to the title text.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.aa.android.nfc.viewmodel.PassportNfcScanViewModel;
import com.aa.android.international.BR;

/**
 * Impl of PassportNfcScanCompleteFragmentLayoutBinding written for part checkin: maps the views by their binding_N tags (in field order)
 * and binds the view model's scan state (icon, title colour) and scan message (title text).
 */
public class PassportNfcScanCompleteFragmentLayoutBindingImpl extends PassportNfcScanCompleteFragmentLayoutBinding {

  /**
   * Bit 0x1 marks the scan state, 0x2 the scan message and 0x4 the view model. The value -1 starts
   * with every bit set until the constructor's invalidateAll sets exactly 0x7.
   */
  private long mDirtyFlags = -1L;

  public PassportNfcScanCompleteFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the number of tagged views placed in the bindings array: the root at 0, the icon at 1
    // and the title at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private PassportNfcScanCompleteFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 reserves the two LiveData observer slots that executeBindings registers, 0 for the state
    // and 1 for the message.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    ((View) this.passportStatusIcon).setTag(null);
    ((View) this.passportStatusTitle).setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the views are bound even before a view model is set, then with
    // null values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x7L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((PassportNfcScanViewModel) variable);
      return true;
    }
    // false tells the caller that the id is not a variable of this layout.
    return false;
  }

  @Override
  public void setViewModel(@Nullable PassportNfcScanViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the scan state, slot 1 the scan message; either change rebinds.
    if (fieldId == BR._all && (localFieldId == 0 || localFieldId == 1)) {
      synchronized (this) {
        // localFieldId 0 sets bit 0x1 and 1 sets bit 0x2, but executeBindings rebinds all three
        // views whichever bit is set.
        mDirtyFlags |= (localFieldId == 0 ? 0x1L : 0x2L);
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared first and never read afterwards, so every pass rebinds the icon, the
      // title colour and the title text together.
      mDirtyFlags = 0;
    }
    PassportNfcScanViewModel viewModel = mViewModel;
    com.aa.android.nfc.model.PassportNfcScanState scanState = null;
    String scanMessage = null;
    if (viewModel != null) {
      androidx.lifecycle.MutableLiveData<com.aa.android.nfc.model.PassportNfcScanState> stateLiveData = viewModel.getScanState();
      updateLiveDataRegistration(0, stateLiveData);
      // getValue gives null until the LiveData holds a value. The adapters then receive null, just
      // as they do when viewModel is null.
      scanState = stateLiveData.getValue();
      androidx.lifecycle.MutableLiveData<String> messageLiveData = viewModel.getScanMessage();
      updateLiveDataRegistration(1, messageLiveData);
      scanMessage = messageLiveData.getValue();
    }
    com.aa.android.nfc.view.adapter.PassportBindingAdapterKt.loadNfcCompletionImage(this.passportStatusIcon, scanState);
    com.aa.android.nfc.view.adapter.PassportBindingAdapterKt.loadNfcCompletionColor(this.passportStatusTitle, scanState);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportStatusTitle, scanMessage);
  }
}
