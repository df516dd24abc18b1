/*
 * Connects AAdvantageAccountMenuActivity to its layout. bind looks up each required view in source
 * and stores the fragment container in the target's field. It gives six views a debouncing click
 * listener that calls back into the target. Four card views share onAAdvantageCardClick, which
 * receives the clicked view. The manage-account and program views call no-argument handlers.
 * unbind clears only the stored field.
 */
package com.aa.android.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aa.android.R;

/**
 * T is the activity type being bound, so one binder also serves subclasses of the menu activity.
 */
public class AAdvantageAccountMenuActivity$$ViewBinder<T extends com.aa.android.view.AAdvantageAccountMenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
    target.mFragmentContainer = view;
    // The four card views share one handler and pass the clicked view, so the activity can choose
    // the card by view id.
    view = finder.findRequiredView(source, R.id.aadvantage_account_summary, "method 'onAAdvantageCardClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens one card rather
    // than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onAAdvantageCardClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.aadvantage_elite_status_qualification, "method 'onAAdvantageCardClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onAAdvantageCardClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.aadvantage_upgrades_summary, "method 'onAAdvantageCardClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onAAdvantageCardClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.aadvantage_view_systemwide_upgrades, "method 'onAAdvantageCardClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onAAdvantageCardClick(clickedView);
        }
      });
    // The manage-account and program handlers take no view, so the clicked view is dropped here.
    view = finder.findRequiredView(source, R.id.aadvantage_manage_account, "method 'onAAdvantageManageAccountClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onAAdvantageManageAccountClick();
        }
      });
    view = finder.findRequiredView(source, R.id.aadvantage_program, "method 'onAAdvantageProgramClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onAAdvantageProgramClick();
        }
      });
  }

  /**
   * Only the field is nulled; the click listeners stay on the views until the views themselves are
   * released.
   */
  @Override public void unbind(T target) {
    target.mFragmentContainer = null;
  }
}
