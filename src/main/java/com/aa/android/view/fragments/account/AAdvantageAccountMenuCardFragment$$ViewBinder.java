/*
 * Wires the six view fields of AAdvantageAccountMenuCardFragment from an inflated layout and
 * clears them again. ButterKnife.bind in the fragment's onCreateView drives bind, and
 * ButterKnife.unbind in onDestroyView drives unbind, so the fields are filled only between those
 * two calls.
 */
package com.aa.android.view.fragments.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class AAdvantageAccountMenuCardFragment$$ViewBinder<T extends AAdvantageAccountMenuCardFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks up a required view by resource id inside source and casts it to the field's
   * type. The quoted text names the field, so a missing or mistyped view fails with a message
   * pointing at it.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.animating_card, "field 'mAnimatingCardView'");
    target.mAnimatingCardView = finder.castView(view, R.id.animating_card, "field 'mAnimatingCardView'");
    view = finder.findRequiredView(source, R.id.animating_card_name, "field 'mAnimatingCardNameTextView'");
    target.mAnimatingCardNameTextView = finder.castView(view, R.id.animating_card_name, "field 'mAnimatingCardNameTextView'");
    view = finder.findRequiredView(source, R.id.animating_card_label, "field 'mAnimatingCardLabelTextView'");
    target.mAnimatingCardLabelTextView = finder.castView(view, R.id.animating_card_label, "field 'mAnimatingCardLabelTextView'");
    view = finder.findRequiredView(source, R.id.animating_card_detail, "field 'mAnimatingCardDetailTextView'");
    target.mAnimatingCardDetailTextView = finder.castView(view, R.id.animating_card_detail, "field 'mAnimatingCardDetailTextView'");
    view = finder.findRequiredView(source, R.id.animating_card_detail_secondary, "field 'mAnimatingCardDetailSecondaryTextView'");
    target.mAnimatingCardDetailSecondaryTextView = finder.castView(view, R.id.animating_card_detail_secondary, "field 'mAnimatingCardDetailSecondaryTextView'");
    view = finder.findRequiredView(source, R.id.parent_view, "field 'mParentView'");
    target.mParentView = finder.castView(view, R.id.parent_view, "field 'mParentView'");
  }

  /**
   * Nulls every bound field so the fragment keeps no references to a destroyed view hierarchy.
   * Code that touches these fields afterwards must check for null, as the animation update
   * listener does.
   */
  @Override
  public void unbind(T target) {
    target.mAnimatingCardView = null;
    target.mAnimatingCardNameTextView = null;
    target.mAnimatingCardLabelTextView = null;
    target.mAnimatingCardDetailTextView = null;
    target.mAnimatingCardDetailSecondaryTextView = null;
    target.mParentView = null;
  }
}
