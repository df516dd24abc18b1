/*
 * Wraps the card_nomargin layout behind typed inflate and bind factories. Its root CardView is
 * returned by getRoot and is also held as card, so both names refer to one view.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;

import java.util.Objects;

public final class CardNomarginBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  private CardNomarginBinding(@NonNull CardView rootView, @NonNull CardView card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNomarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardNomarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; when attachToParent is true it is added to parent
    // afterwards, so a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.card_nomargin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNomarginBinding bind(@NonNull View rootView) {
    // requireNonNull makes a null root fail with a message naming rootView before the CardView
    // cast is reached.
    Objects.requireNonNull(rootView, "rootView");

    CardView card = (CardView) rootView;

    return new CardNomarginBinding((CardView) rootView, card);
  }
}
