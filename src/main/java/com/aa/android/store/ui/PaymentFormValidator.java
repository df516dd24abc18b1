package com.aa.android.store.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.aa.android.store.ui.model.PaymentInfo;
import com.aa.android.util.IsValid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Decides whether the review form may be submitted: every watched view's IsValid tag must pass and
 * a payment must be chosen that has not failed to process. A view the server rejected (see
 * {@link #setViewValidity}) stays invalid until its text changes.
 */
public final class PaymentFormValidator implements IsValid {

    private final Context context;
    private final PaymentInfo paymentInfo;
    private final Map<View, View> viewsToWatchWithLabel;
    private final List<String> messages = new ArrayList<>();
    /** Views marked invalid from outside, with the text they held then. */
    private final Map<View, CharSequence> rejectedViews = new HashMap<>();
    /** Messages given with the views marked invalid from outside. */
    private final Map<View, String> rejectedMessages = new HashMap<>();
    private String currentValue = null;
    private boolean invalidateOverride = false;

    public PaymentFormValidator(Context context, PaymentInfo paymentInfo, Map<View, View> viewsToWatchWithLabel) {
        this.context = context;
        this.paymentInfo = paymentInfo;
        this.viewsToWatchWithLabel = viewsToWatchWithLabel;
    }

    @Override
    public boolean isValid() {
        messages.clear();
        if (invalidateOverride) {
            return false;
        }
        boolean valid = true;
        for (View view : viewsToWatchWithLabel.keySet()) {
            if (isRejected(view)) {
                valid = false;
                String rejectedMessage = rejectedMessages.get(view);
                if (rejectedMessage != null) {
                    messages.add(rejectedMessage);
                }
                continue;
            }
            Object tag = view.getTag();
            if (tag instanceof IsValid) {
                IsValid validator = (IsValid) tag;
                if (validator.isValid()) {
                    currentValue = validator.getValue();
                } else {
                    valid = false;
                }
                messages.addAll(validator.getMessages());
            }
        }
        if (paymentInfo == null || paymentInfo.getPaymentUse() == null
                || paymentInfo.getPaymentUse().getFailedToProcess()) {
            valid = false;
        }
        return valid;
    }

    /**
     * Marks a watched view valid or invalid (e.g. after the server rejected its value). An invalid
     * view makes the form invalid until its text changes; highlight colours the view and its label.
     */
    public void setViewValidity(View view, boolean valid, boolean highlight, String message) {
        if (valid) {
            rejectedViews.remove(view);
        } else {
            rejectedViews.put(view, view instanceof TextView ? ((TextView) view).getText().toString() : null);
            rejectedMessages.put(view, message);
            if (message != null) {
                messages.add(message);
            }
        }
        if (highlight) {
            int color = valid ? Color.BLACK : Color.RED;
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
            View label = viewsToWatchWithLabel.get(view);
            if (label instanceof TextView) {
                ((TextView) label).setTextColor(color);
            }
        }
    }

    private boolean isRejected(View view) {
        if (!rejectedViews.containsKey(view)) {
            return false;
        }
        CharSequence rejectedText = rejectedViews.get(view);
        if (view instanceof TextView && rejectedText != null
                && !rejectedText.toString().equals(((TextView) view).getText().toString())) {
            rejectedViews.remove(view);
            return false;
        }
        return true;
    }

    @Override
    public String getValue() {
        return currentValue;
    }

    @Override
    public void invalidateOverride(boolean value) {
        invalidateOverride = value;
    }

    @Override
    public void setRegex(String regex) {
    }

    @Override
    public List<String> getMessages() {
        return messages;
    }
}
