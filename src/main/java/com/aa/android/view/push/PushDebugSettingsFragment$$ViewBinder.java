/*
 * Connects the fragment's fourteen annotated view fields to views in an inflated layout, and
 * attaches the click handler for the token refresh button. bind looks up each id in the source,
 * casts the view to the field's declared type and stores it on the target. unbind sets those same
 * fields back to null. bind has to run after the layout exists and before any of the fields are
 * read.
 */
package com.aa.android.view.push;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aa.android.R;

public class PushDebugSettingsFragment$$ViewBinder<T extends PushDebugSettingsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text in each lookup is only used in the error raised when a required view is
   * missing or has the wrong type; such an error ends binding at that lookup, so the fields after
   * it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.device_token_status_view, "field 'device_token_status_view'");
    target.device_token_status_view = finder.castView(view, R.id.device_token_status_view, "field 'device_token_status_view'");
    // One lookup serves both the field and the click handler, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.new_token_request_button, "field 'new_token_request_button' and method 'onNewTokenRequest'");
    target.new_token_request_button = finder.castView(view, R.id.new_token_request_button, "field 'new_token_request_button'");
    // DebouncingOnClickListener drops further clicks until the main thread has run its posted
    // re-enable step, so a quick double tap reaches onNewTokenRequest once; the clicked view is
    // passed on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onNewTokenRequest(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.device_token_view, "field 'device_token_view'");
    target.device_token_view = finder.castView(view, R.id.device_token_view, "field 'device_token_view'");
    view = finder.findRequiredView(source, R.id.mock_account_register_layout, "field 'mock_account_register_layout'");
    target.mock_account_register_layout = finder.castView(view, R.id.mock_account_register_layout, "field 'mock_account_register_layout'");
    view = finder.findRequiredView(source, R.id.mock_account_unregister_layout, "field 'mock_account_unregister_layout'");
    target.mock_account_unregister_layout = finder.castView(view, R.id.mock_account_unregister_layout, "field 'mock_account_unregister_layout'");
    view = finder.findRequiredView(source, R.id.mock_account_device_update_layout, "field 'mock_account_device_update_layout'");
    target.mock_account_device_update_layout = finder.castView(view, R.id.mock_account_device_update_layout, "field 'mock_account_device_update_layout'");
    view = finder.findRequiredView(source, R.id.mock_res_register_layout, "field 'mock_res_register_layout'");
    target.mock_res_register_layout = finder.castView(view, R.id.mock_res_register_layout, "field 'mock_res_register_layout'");
    view = finder.findRequiredView(source, R.id.mock_res_unregister_layout, "field 'mock_res_unregister_layout'");
    target.mock_res_unregister_layout = finder.castView(view, R.id.mock_res_unregister_layout, "field 'mock_res_unregister_layout'");
    view = finder.findRequiredView(source, R.id.mock_res_device_update_layout, "field 'mock_res_device_update_layout'");
    target.mock_res_device_update_layout = finder.castView(view, R.id.mock_res_device_update_layout, "field 'mock_res_device_update_layout'");
    view = finder.findRequiredView(source, R.id.mock_res_travel_date_update_layout, "field 'mock_res_travel_date_update_layout'");
    target.mock_res_travel_date_update_layout = finder.castView(view, R.id.mock_res_travel_date_update_layout, "field 'mock_res_travel_date_update_layout'");
    view = finder.findRequiredView(source, R.id.retry_limit, "field 'retry_limit'");
    target.retry_limit = finder.castView(view, R.id.retry_limit, "field 'retry_limit'");
    view = finder.findRequiredView(source, R.id.retry_time_span, "field 'retry_time_span'");
    target.retry_time_span = finder.castView(view, R.id.retry_time_span, "field 'retry_time_span'");
    view = finder.findRequiredView(source, R.id.request_item, "field 'request_item'");
    target.request_item = finder.castView(view, R.id.request_item, "field 'request_item'");
    view = finder.findRequiredView(source, R.id.push_purge_age, "field 'push_purge_age'");
    target.push_purge_age = finder.castView(view, R.id.push_purge_age, "field 'push_purge_age'");
  }

  /**
   * Only the fields are cleared, and the click listener set in bind stays on the button view.
   * After this call every bound field is null, so fragment code must not touch them until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.device_token_status_view = null;
    target.new_token_request_button = null;
    target.device_token_view = null;
    target.mock_account_register_layout = null;
    target.mock_account_unregister_layout = null;
    target.mock_account_device_update_layout = null;
    target.mock_res_register_layout = null;
    target.mock_res_unregister_layout = null;
    target.mock_res_device_update_layout = null;
    target.mock_res_travel_date_update_layout = null;
    target.retry_limit = null;
    target.retry_time_span = null;
    target.request_item = null;
    target.push_purge_age = null;
  }
}
