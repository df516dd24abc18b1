/*
 * Gives typed access to the input field and message text of the qa_edit_mws_url_dialog layout, and
 * creates instances by inflating that layout or by binding a view already inflated from it. Each
 * overload without a component argument forwards to its counterpart using DataBindingUtil's
 * default component. Those counterparts hand the layout id to the data binding library, and the
 * concrete subclass it returns is cast to this type. Both view fields are final and set once in
 * the constructor, so callers can read the edit text and message directly once creation returns.
 */
package com.aa.android.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.tools.R;
import com.aa.android.widget.textview.AutoMinimizeEditText;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public abstract class QaEditMwsUrlDialogBinding extends ViewDataBinding {
  @NonNull
  public final AutoMinimizeEditText input;

  @NonNull
  public final AutoMinimizeTextView message;

  protected QaEditMwsUrlDialogBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AutoMinimizeEditText input, AutoMinimizeTextView message) {
    // _localFieldCount sizes ViewDataBinding's observable-field tracking; the concrete subclass
    // passes zero here.
    super(_bindingComponent, _root, _localFieldCount);
    // The order of the input and message parameters must match the order in which the subclass
    // passes its mapped views.
    this.input = input;
    this.message = message;
  }

  @NonNull
  public static QaEditMwsUrlDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QaEditMwsUrlDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the dialog content is added to root; with false, a non-null root only
    // supplies layout params.
    return (QaEditMwsUrlDialogBinding)DataBindingUtil.inflate(inflater, R.layout.qa_edit_mws_url_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static QaEditMwsUrlDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QaEditMwsUrlDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached with no parent, so a caller placing this in a dialog must supply the
    // returned root view itself.
    return (QaEditMwsUrlDialogBinding)DataBindingUtil.inflate(inflater, R.layout.qa_edit_mws_url_dialog, null, false, component);
  }

  public static QaEditMwsUrlDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static QaEditMwsUrlDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only if the view was inflated from qa_edit_mws_url_dialog.
    return (QaEditMwsUrlDialogBinding)bind(component, view, R.layout.qa_edit_mws_url_dialog);
  }
}
