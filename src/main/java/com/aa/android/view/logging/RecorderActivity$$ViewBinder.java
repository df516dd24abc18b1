/*
 * Wires a RecorderActivity to its layout: the e-mail field, client name label and recorder text
 * are copied into its fields, and the submit button calls onSubmitClick. Unbind clears only the
 * three fields; the button's listener stays set.
 */
package com.aa.android.view.logging;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aa.android.R;

public class RecorderActivity$$ViewBinder<T extends RecorderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mEdit = finder.castView((View) finder.findRequiredView(source, R.id.rr_email, "field 'mEdit'"), R.id.rr_email, "field 'mEdit'");
    target.mClientName = finder.castView((View) finder.findRequiredView(source, R.id.rr_client_name, "field 'mClientName'"), R.id.rr_client_name, "field 'mClientName'");
    target.mRecorderText = finder.castView((View) finder.findRequiredView(source, R.id.rr_textView, "field 'mRecorderText'"), R.id.rr_textView, "field 'mRecorderText'");
    View view;
    view = finder.findRequiredView(source, R.id.button, "method 'onSubmitClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEdit = null;
    target.mClientName = null;
    target.mRecorderText = null;
  }
}
