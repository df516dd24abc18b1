/*
 * Binds the esq_tab_layout layout, whose root is a single AppCompatTextView, so getRoot and text1
 * refer to the same view. inflate never attaches during inflation; it adds the view to the parent
 * itself, so bind always receives the inflated text view and not the parent.
 */
package com.aa.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.aa.android.account.R;

/**
 * This class is auto generated, and should not be modified in anyway
 */

public final class EsqTabLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text1;

  private EsqTabLayoutBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EsqTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsqTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make inflate return the parent, and bind would then cast the parent
    // instead of the tab view.
    View root = inflater.inflate(R.layout.esq_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsqTabLayoutBinding bind(@NonNull View rootView) {
    // Fails at once with the parameter name as the message, rather than later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    // The root is itself the text view, so it is cast directly instead of being looked up by id.
    AppCompatTextView text1 = (AppCompatTextView) rootView;

    return new EsqTabLayoutBinding((AppCompatTextView) rootView, text1);
  }
}
