/*
 * A Butter Knife binder for AALollipopEditText. bind looks up the label, input and error views by
 * id in the source and assigns them to the target's fields, and unbind sets the same three fields
 * to null.
 */
package com.aa.android.view.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class AALollipopEditText$$ViewBinder<T extends com.aa.android.view.widget.AALollipopEditText> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field.
    // castView then checks the view's type before assignment.
    view = finder.findRequiredView(source, R.id.edittext_label, "field 'mLabel'");
    target.mLabel = (TextView) finder.castView(view, R.id.edittext_label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.edittext_input, "field 'mInput'");
    target.mInput = (EditText) finder.castView(view, R.id.edittext_input, "field 'mInput'");
    view = finder.findRequiredView(source, R.id.edittext_error, "field 'mError'");
    target.mError = (TextView) finder.castView(view, R.id.edittext_error, "field 'mError'");
  }

  @Override public void unbind(T target) {
    target.mLabel = null;
    target.mInput = null;
    target.mError = null;
  }
}
