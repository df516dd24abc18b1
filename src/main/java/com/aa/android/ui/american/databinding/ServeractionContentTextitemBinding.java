/*
 * Gives callers typed access to the plain text row's inflated text view and its content model. The
 * inflate and bind overloads without a component fetch DataBindingUtil's default one. All paths
 * then resolve R.layout.serveraction_content_textitem through ViewDataBinding, which returns the
 * concrete binding. After that, setItem feeds the model in and the subclass writes it to
 * contentText when its binding pass runs.
 */
package com.aa.android.ui.american.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.american.serveractions.model.ServerActionContentModel;
import com.aa.android.ui.american.R;

/**
 * Typed views of R.layout.serveraction_content_textitem and its variable item (the content row shown).
 */
public abstract class ServeractionContentTextitemBinding extends ViewDataBinding {
  /**
   * Taken from the layout's content_text view in the constructor and final from then on.
   */
  @NonNull
  public final AppCompatTextView contentText;

  /**
   * Holds whatever setItem last received, including null; getItem returns it as is.
   */
  @Nullable
  protected ServerActionContentModel mItem;

  /**
   * Implementations only record the model and schedule work; contentText is updated later, in the
   * binding pass.
   */
  public abstract void setItem(@Nullable ServerActionContentModel item);

  @Nullable
  public ServerActionContentModel getItem() {
    return mItem;
  }

  /**
   * The subclass passes 0 for _localFieldCount because the text row watches no observable fields.
   */
  protected ServeractionContentTextitemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
  }

  @NonNull
  public static ServeractionContentTextitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServeractionContentTextitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated row to that root.
    return ViewDataBinding.<ServeractionContentTextitemBinding>inflateInternal(inflater, R.layout.serveraction_content_textitem, root, attachToRoot, component);
  }

  @NonNull
  public static ServeractionContentTextitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServeractionContentTextitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ServeractionContentTextitemBinding>inflateInternal(inflater, R.layout.serveraction_content_textitem, null, false, component);
  }

  public static ServeractionContentTextitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServeractionContentTextitemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated serveraction_content_textitem layout, as the
    // binding is found through that layout id.
    return (ServeractionContentTextitemBinding)bind(component, view, R.layout.serveraction_content_textitem);
  }
}
