/*
 * Gives typed access to the eleven views of the cardview_mws_rr_item layout and creates instances
 * of this binding. The eleven views are one CardView, seven TextViews and three ImageButtons.
 * Every inflate overload ends in DataBindingUtil.inflate with that layout id, and both bind
 * overloads end in ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Each result is cast to this abstract type, so a concrete
 * subclass has to supply all eleven view references through the protected constructor. This class
 * keeps only the references and attaches no listeners or text to the buttons or text views.
 */
package com.aa.android.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CardviewMwsRrItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView mwsCardviewElapsedTime;

  @NonNull
  public final ImageButton mwsCardviewReqHeadersBtn;

  @NonNull
  public final TextView mwsCardviewRequestHeaders;

  @NonNull
  public final ImageButton mwsCardviewRespBodyBtn;

  @NonNull
  public final ImageButton mwsCardviewRespHeadersBtn;

  @NonNull
  public final TextView mwsCardviewResponseBody;

  @NonNull
  public final TextView mwsCardviewResponseHeaders;

  @NonNull
  public final TextView mwsCardviewResponseSize;

  @NonNull
  public final TextView mwsCardviewResponseStatus;

  @NonNull
  public final TextView mwsCardviewUrl;

  /**
   * Parameters follow the field names in alphabetical order, which is not the order of the views'
   * slots in the subclass. A caller must match each view to its parameter by name, because several
   * share a type and a swap would still compile. _localFieldCount goes to ViewDataBinding as the
   * number of observed fields.
   */
  protected CardviewMwsRrItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, TextView mwsCardviewElapsedTime,
      ImageButton mwsCardviewReqHeadersBtn, TextView mwsCardviewRequestHeaders,
      ImageButton mwsCardviewRespBodyBtn, ImageButton mwsCardviewRespHeadersBtn,
      TextView mwsCardviewResponseBody, TextView mwsCardviewResponseHeaders,
      TextView mwsCardviewResponseSize, TextView mwsCardviewResponseStatus,
      TextView mwsCardviewUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.mwsCardviewElapsedTime = mwsCardviewElapsedTime;
    this.mwsCardviewReqHeadersBtn = mwsCardviewReqHeadersBtn;
    this.mwsCardviewRequestHeaders = mwsCardviewRequestHeaders;
    this.mwsCardviewRespBodyBtn = mwsCardviewRespBodyBtn;
    this.mwsCardviewRespHeadersBtn = mwsCardviewRespHeadersBtn;
    this.mwsCardviewResponseBody = mwsCardviewResponseBody;
    this.mwsCardviewResponseHeaders = mwsCardviewResponseHeaders;
    this.mwsCardviewResponseSize = mwsCardviewResponseSize;
    this.mwsCardviewResponseStatus = mwsCardviewResponseStatus;
    this.mwsCardviewUrl = mwsCardviewUrl;
  }

  @NonNull
  public static CardviewMwsRrItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardviewMwsRrItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When root is non-null and attachToRoot is true, the new view is added to root. When
    // attachToRoot is false, root only supplies layout parameters. The cast throws
    // ClassCastException if the binding made for this layout is not a CardviewMwsRrItemBinding.
    return ((CardviewMwsRrItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.aa.android.tools.R.layout.cardview_mws_rr_item, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static CardviewMwsRrItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardviewMwsRrItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy.
    return ((CardviewMwsRrItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.aa.android.tools.R.layout.cardview_mws_rr_item, null, false, bindingComponent));
  }

  public static CardviewMwsRrItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CardviewMwsRrItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view that was already inflated from cardview_mws_rr_item instead of inflating a new
    // one. The cast fails if that view's binding is of another type.
    return (CardviewMwsRrItemBinding)bind(bindingComponent, view, com.aa.android.tools.R.layout.cardview_mws_rr_item);
  }
}
