/*
 * Typed view holder for the fragment_hazmat layout. The layout has a container, two groups each
 * made of a header, a card and an entries list, a footer text and a Continue button. No layout
 * variables are declared, so the binding only gives callers direct, final references to those
 * views, which the concrete subclass takes from the inflated tree. The static inflate and bind
 * overloads call DataBindingUtil with this layout and fill in the default binding component when
 * none is passed.
 */
package com.aa.android.checkinbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.checkinbase.R;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

public abstract class FragmentHazmatBinding extends ViewDataBinding {
  @NonNull
  public final AAButton Continue;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout entries1;

  @NonNull
  public final CardView entries1card;

  @NonNull
  public final LinearLayout entries2;

  @NonNull
  public final CardView entries2card;

  @NonNull
  public final AATextView hazmatFooter;

  @NonNull
  public final LinearLayout header1;

  @NonNull
  public final LinearLayout header2;

  /**
   * Each parameter is assigned to the field of the same name. The subclass must pass the views in
   * this order, since the fields are final and are set only here.
   */
  protected FragmentHazmatBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AAButton Continue, LinearLayout container, LinearLayout entries1,
      CardView entries1card, LinearLayout entries2, CardView entries2card, AATextView hazmatFooter,
      LinearLayout header1, LinearLayout header2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Continue = Continue;
    this.container = container;
    this.entries1 = entries1;
    this.entries1card = entries1card;
    this.entries2 = entries2;
    this.entries2card = entries2card;
    this.hazmatFooter = hazmatFooter;
    this.header1 = header1;
    this.header2 = header2;
  }

  @NonNull
  public static FragmentHazmatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload using the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHazmatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, a non-null root is used only for layout params.
    return DataBindingUtil.<FragmentHazmatBinding>inflate(inflater, R.layout.fragment_hazmat, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentHazmatBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes on to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHazmatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Because the parent is null, the layout_ attributes on the root ScrollView stay unresolved
    // until the caller attaches it.
    return DataBindingUtil.<FragmentHazmatBinding>inflate(inflater, R.layout.fragment_hazmat, null, false, bindingComponent);
  }

  public static FragmentHazmatBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHazmatBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast depends on the fragment_hazmat id resolving to this binding type; the view must be
    // the root of an inflated copy of that layout.
    return (FragmentHazmatBinding)bind(bindingComponent, view, R.layout.fragment_hazmat);
  }
}
