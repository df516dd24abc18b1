/*
 * Binds the push debug settings layout, a scrolling form of labels, editable fields, a token view
 * with its status, a request button and seven included mock-option sections. bind looks up every
 * view by id in a fixed order and wraps each included section in its own PushMockOptionsBinding.
 * It then passes all of them to the private constructor. Callers reach the form through the public
 * final fields. The binding only holds views: reading, parsing or checking what the user typed is
 * left to whoever uses these fields.
 */
package com.aa.android.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.notifications.R;

public final class FragmentPushDebugSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView accountRegistrationLabel;

  @NonNull
  public final AppCompatTextView deviceTokenLabel;

  @NonNull
  public final AppCompatTextView deviceTokenStatusView;

  @NonNull
  public final AppCompatTextView deviceTokenView;

  /**
   * This field and the six after it are nested bindings, not views. Each section's inner views are
   * reached through its PushMockOptionsBinding, and the section's top view is not kept here.
   */
  @NonNull
  public final PushMockOptionsBinding mockAccountDeviceUpdateLayout;

  @NonNull
  public final PushMockOptionsBinding mockAccountRegisterLayout;

  @NonNull
  public final PushMockOptionsBinding mockAccountUnregisterLayout;

  @NonNull
  public final PushMockOptionsBinding mockResDeviceUpdateLayout;

  @NonNull
  public final PushMockOptionsBinding mockResRegisterLayout;

  @NonNull
  public final PushMockOptionsBinding mockResTravelDateUpdateLayout;

  @NonNull
  public final PushMockOptionsBinding mockResUnregisterLayout;

  /**
   * Held as a plain ImageView. This class attaches no click behaviour to it.
   */
  @NonNull
  public final ImageView newTokenRequestButton;

  @NonNull
  public final AppCompatTextView purgeAgeLabel;

  /**
   * This field and requestItem, retryLimit and retryTimeSpan are the editable inputs. Their text
   * is raw and unvalidated here, so any number read from them must be parsed and range-checked by
   * the caller.
   */
  @NonNull
  public final AppCompatEditText pushPurgeAge;

  @NonNull
  public final AppCompatEditText requestItem;

  @NonNull
  public final AppCompatTextView requestItemLabel;

  @NonNull
  public final AppCompatTextView resRegistrationLabel;

  @NonNull
  public final AppCompatTextView retiresLimitsLabel;

  @NonNull
  public final AppCompatEditText retryLimit;

  @NonNull
  public final AppCompatTextView retryLimitLabel;

  @NonNull
  public final AppCompatEditText retryTimeSpan;

  @NonNull
  public final AppCompatTextView retryTimeSpanLabel;

  /**
   * Private and called only from bind after every lookup and nested bind has succeeded, so none of
   * these arguments can be null. Parameter order must match the argument order in bind's return
   * statement, because many neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentPushDebugSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView accountRegistrationLabel,
      @NonNull AppCompatTextView deviceTokenLabel,
      @NonNull AppCompatTextView deviceTokenStatusView, @NonNull AppCompatTextView deviceTokenView,
      @NonNull PushMockOptionsBinding mockAccountDeviceUpdateLayout,
      @NonNull PushMockOptionsBinding mockAccountRegisterLayout,
      @NonNull PushMockOptionsBinding mockAccountUnregisterLayout,
      @NonNull PushMockOptionsBinding mockResDeviceUpdateLayout,
      @NonNull PushMockOptionsBinding mockResRegisterLayout,
      @NonNull PushMockOptionsBinding mockResTravelDateUpdateLayout,
      @NonNull PushMockOptionsBinding mockResUnregisterLayout,
      @NonNull ImageView newTokenRequestButton, @NonNull AppCompatTextView purgeAgeLabel,
      @NonNull AppCompatEditText pushPurgeAge, @NonNull AppCompatEditText requestItem,
      @NonNull AppCompatTextView requestItemLabel, @NonNull AppCompatTextView resRegistrationLabel,
      @NonNull AppCompatTextView retiresLimitsLabel, @NonNull AppCompatEditText retryLimit,
      @NonNull AppCompatTextView retryLimitLabel, @NonNull AppCompatEditText retryTimeSpan,
      @NonNull AppCompatTextView retryTimeSpanLabel) {
    this.rootView = rootView;
    this.accountRegistrationLabel = accountRegistrationLabel;
    this.deviceTokenLabel = deviceTokenLabel;
    this.deviceTokenStatusView = deviceTokenStatusView;
    this.deviceTokenView = deviceTokenView;
    this.mockAccountDeviceUpdateLayout = mockAccountDeviceUpdateLayout;
    this.mockAccountRegisterLayout = mockAccountRegisterLayout;
    this.mockAccountUnregisterLayout = mockAccountUnregisterLayout;
    this.mockResDeviceUpdateLayout = mockResDeviceUpdateLayout;
    this.mockResRegisterLayout = mockResRegisterLayout;
    this.mockResTravelDateUpdateLayout = mockResTravelDateUpdateLayout;
    this.mockResUnregisterLayout = mockResUnregisterLayout;
    this.newTokenRequestButton = newTokenRequestButton;
    this.purgeAgeLabel = purgeAgeLabel;
    this.pushPurgeAge = pushPurgeAge;
    this.requestItem = requestItem;
    this.requestItemLabel = requestItemLabel;
    this.resRegistrationLabel = resRegistrationLabel;
    this.retiresLimitsLabel = retiresLimitsLabel;
    this.retryLimit = retryLimit;
    this.retryLimitLabel = retryLimitLabel;
    this.retryTimeSpan = retryTimeSpan;
    this.retryTimeSpanLabel = retryTimeSpanLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The top view is a NestedScrollView, so the whole form scrolls as one unit. Fragments return
    // this from their view-creation step.
    return rootView;
  }

  @NonNull
  public static FragmentPushDebugSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by hand after inflation, so the value passed to bind is always the layout's
   * own top view. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentPushDebugSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_push_debug_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing id. Views after that point are never looked up, so the
   * exception names one view even when several are absent.
   */
  @NonNull
  public static FragmentPushDebugSettingsBinding bind(@NonNull View rootView) {
    // Shared by every step and read only after a break, where it holds the id of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.account_registration_label;
      AppCompatTextView accountRegistrationLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountRegistrationLabel == null) {
        break missingId;
      }

      id = R.id.device_token_label;
      AppCompatTextView deviceTokenLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceTokenLabel == null) {
        break missingId;
      }

      id = R.id.device_token_status_view;
      AppCompatTextView deviceTokenStatusView = ViewBindings.findChildViewById(rootView, id);
      if (deviceTokenStatusView == null) {
        break missingId;
      }

      id = R.id.device_token_view;
      AppCompatTextView deviceTokenView = ViewBindings.findChildViewById(rootView, id);
      if (deviceTokenView == null) {
        break missingId;
      }

      // An included layout is looked up as a plain View by the include's id. Only after that
      // succeeds is it handed to PushMockOptionsBinding.bind, so a missing include is reported
      // here under its own id.
      id = R.id.mock_account_device_update_layout;
      View mockAccountDeviceUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mockAccountDeviceUpdateLayout == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the next lookup. Whatever it requires of the
      // section's views is settled while this method is still building the outer binding.
      PushMockOptionsBinding binding_mockAccountDeviceUpdateLayout = PushMockOptionsBinding.bind(mockAccountDeviceUpdateLayout);

      id = R.id.mock_account_register_layout;
      View mockAccountRegisterLayout = ViewBindings.findChildViewById(rootView, id);
      if (mockAccountRegisterLayout == null) {
        break missingId;
      }
      PushMockOptionsBinding binding_mockAccountRegisterLayout = PushMockOptionsBinding.bind(mockAccountRegisterLayout);

      id = R.id.mock_account_unregister_layout;
      View mockAccountUnregisterLayout = ViewBindings.findChildViewById(rootView, id);
      if (mockAccountUnregisterLayout == null) {
        break missingId;
      }
      PushMockOptionsBinding binding_mockAccountUnregisterLayout = PushMockOptionsBinding.bind(mockAccountUnregisterLayout);

      id = R.id.mock_res_device_update_layout;
      View mockResDeviceUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mockResDeviceUpdateLayout == null) {
        break missingId;
      }
      PushMockOptionsBinding binding_mockResDeviceUpdateLayout = PushMockOptionsBinding.bind(mockResDeviceUpdateLayout);

      id = R.id.mock_res_register_layout;
      View mockResRegisterLayout = ViewBindings.findChildViewById(rootView, id);
      if (mockResRegisterLayout == null) {
        break missingId;
      }
      PushMockOptionsBinding binding_mockResRegisterLayout = PushMockOptionsBinding.bind(mockResRegisterLayout);

      id = R.id.mock_res_travel_date_update_layout;
      View mockResTravelDateUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mockResTravelDateUpdateLayout == null) {
        break missingId;
      }
      PushMockOptionsBinding binding_mockResTravelDateUpdateLayout = PushMockOptionsBinding.bind(mockResTravelDateUpdateLayout);

      id = R.id.mock_res_unregister_layout;
      View mockResUnregisterLayout = ViewBindings.findChildViewById(rootView, id);
      if (mockResUnregisterLayout == null) {
        break missingId;
      }
      PushMockOptionsBinding binding_mockResUnregisterLayout = PushMockOptionsBinding.bind(mockResUnregisterLayout);

      // From here on the lookups are direct views again, typed by the field they fill. A view
      // whose class differs from the declared type would fail at assignment rather than be
      // reported as missing.
      id = R.id.new_token_request_button;
      ImageView newTokenRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (newTokenRequestButton == null) {
        break missingId;
      }

      id = R.id.purge_age_label;
      AppCompatTextView purgeAgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (purgeAgeLabel == null) {
        break missingId;
      }

      id = R.id.push_purge_age;
      AppCompatEditText pushPurgeAge = ViewBindings.findChildViewById(rootView, id);
      if (pushPurgeAge == null) {
        break missingId;
      }

      id = R.id.request_item;
      AppCompatEditText requestItem = ViewBindings.findChildViewById(rootView, id);
      if (requestItem == null) {
        break missingId;
      }

      id = R.id.request_item_label;
      AppCompatTextView requestItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (requestItemLabel == null) {
        break missingId;
      }

      id = R.id.res_registration_label;
      AppCompatTextView resRegistrationLabel = ViewBindings.findChildViewById(rootView, id);
      if (resRegistrationLabel == null) {
        break missingId;
      }

      id = R.id.retires_limits_label;
      AppCompatTextView retiresLimitsLabel = ViewBindings.findChildViewById(rootView, id);
      if (retiresLimitsLabel == null) {
        break missingId;
      }

      id = R.id.retry_limit;
      AppCompatEditText retryLimit = ViewBindings.findChildViewById(rootView, id);
      if (retryLimit == null) {
        break missingId;
      }

      id = R.id.retry_limit_label;
      AppCompatTextView retryLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (retryLimitLabel == null) {
        break missingId;
      }

      id = R.id.retry_time_span;
      AppCompatEditText retryTimeSpan = ViewBindings.findChildViewById(rootView, id);
      if (retryTimeSpan == null) {
        break missingId;
      }

      id = R.id.retry_time_span_label;
      AppCompatTextView retryTimeSpanLabel = ViewBindings.findChildViewById(rootView, id);
      if (retryTimeSpanLabel == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The cast requires the layout's root to be a
      // NestedScrollView.
      return new FragmentPushDebugSettingsBinding((NestedScrollView) rootView,
          accountRegistrationLabel, deviceTokenLabel, deviceTokenStatusView, deviceTokenView,
          binding_mockAccountDeviceUpdateLayout, binding_mockAccountRegisterLayout,
          binding_mockAccountUnregisterLayout, binding_mockResDeviceUpdateLayout,
          binding_mockResRegisterLayout, binding_mockResTravelDateUpdateLayout,
          binding_mockResUnregisterLayout, newTokenRequestButton, purgeAgeLabel, pushPurgeAge,
          requestItem, requestItemLabel, resRegistrationLabel, retiresLimitsLabel, retryLimit,
          retryLimitLabel, retryTimeSpan, retryTimeSpanLabel);
    }
    // Converts the failing id to its resource name for the message. The exception type is
    // NullPointerException even though the cause is a missing view rather than a null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
