/*
 * Holds typed references to the views of the push_mock_options layout: a LinearLayout root, a
 * SwitchCompat, a RadioGroup and three AppCompatRadioButton views. The inflate methods build the
 * view tree from that layout and hand it to bind. bind looks up each child by id and either
 * returns a binding holding them all or throws, naming the first id it could not find.
 */
package com.aa.android.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.notifications.R;

public final class PushMockOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat enableMock;

  @NonNull
  public final RadioGroup mockResult;

  @NonNull
  public final AppCompatRadioButton resultFailNoretry;

  @NonNull
  public final AppCompatRadioButton resultFailure;

  @NonNull
  public final AppCompatRadioButton resultSuccess;

  private PushMockOptionsBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat enableMock,
      @NonNull RadioGroup mockResult, @NonNull AppCompatRadioButton resultFailNoretry,
      @NonNull AppCompatRadioButton resultFailure, @NonNull AppCompatRadioButton resultSuccess) {
    this.rootView = rootView;
    this.enableMock = enableMock;
    this.mockResult = mockResult;
    this.resultFailNoretry = resultFailNoretry;
    this.resultFailure = resultFailure;
    this.resultSuccess = resultSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushMockOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushMockOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root, while attachment is
    // left to addView below. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.push_mock_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushMockOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was missing.
      // Lookups run in this order, so the first absent view is the one reported.
      id = R.id.enable_mock;
      SwitchCompat enableMock = ViewBindings.findChildViewById(rootView, id);
      if (enableMock == null) {
        break missingId;
      }

      id = R.id.mock_result;
      RadioGroup mockResult = ViewBindings.findChildViewById(rootView, id);
      if (mockResult == null) {
        break missingId;
      }

      id = R.id.result_fail_noretry;
      AppCompatRadioButton resultFailNoretry = ViewBindings.findChildViewById(rootView, id);
      if (resultFailNoretry == null) {
        break missingId;
      }

      id = R.id.result_failure;
      AppCompatRadioButton resultFailure = ViewBindings.findChildViewById(rootView, id);
      if (resultFailure == null) {
        break missingId;
      }

      id = R.id.result_success;
      AppCompatRadioButton resultSuccess = ViewBindings.findChildViewById(rootView, id);
      if (resultSuccess == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new PushMockOptionsBinding((LinearLayout) rootView, enableMock, mockResult,
          resultFailNoretry, resultFailure, resultSuccess);
    }
    // Example: if only mock_result is absent, id is R.id.mock_result, and the message ends with
    // its full resource name, of the form package:id/mock_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
