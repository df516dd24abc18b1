package com.aa.android.forms;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aa.android.util.FormFieldValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Validates the fields of a form: every {@link FormFieldValidator} view under the form's root view
 * checks its own value (and shows its own error), and each pair of "differing" fields (such as
 * origin and destination airports) must hold different values. The form's submit button is taken
 * for the callers' convenience; validation doesn't change it.
 */
public class FormValidator {
    private final ViewGroup formRoot;
    private final List<Pair<View, View>> differingFields = new ArrayList<>();

    public FormValidator(@NonNull ViewGroup formRoot, View submitButton) {
        this.formRoot = formRoot;
    }

    public void addDifferingField(View first, View second) {
        differingFields.add(new Pair<>(first, second));
    }

    public void addDifferingFields(List<Pair<View, View>> fields) {
        if (fields != null) {
            differingFields.addAll(fields);
        }
    }

    /**
     * All fields valid and all differing pairs different.
     */
    public boolean isValid() {
        boolean fieldsValid = validateFields();
        return checkDifferingFields() && fieldsValid;
    }

    /**
     * Asks every field to validate itself; true when all are valid.
     */
    public boolean validateFields() {
        boolean valid = true;
        for (FormFieldValidator field : fields()) {
            if (!field.isValid()) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * True when no differing pair holds the same non-empty value.
     */
    public boolean checkDifferingFields() {
        for (Pair<View, View> pair : differingFields) {
            String first = valueOf(pair.first);
            String second = valueOf(pair.second);
            if (first != null && !first.isEmpty() && first.equalsIgnoreCase(second)) {
                return false;
            }
        }
        return true;
    }

    public void resetFieldErrors() {
        for (FormFieldValidator field : fields()) {
            field.resetFieldError();
        }
    }

    private static String valueOf(View view) {
        if (view instanceof FormFieldValidator) {
            return ((FormFieldValidator) view).getValue();
        }
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        return null;
    }

    private List<FormFieldValidator> fields() {
        List<FormFieldValidator> found = new ArrayList<>();
        collect(formRoot, found);
        return found;
    }

    private static void collect(View view, List<FormFieldValidator> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof FormFieldValidator) {
            found.add((FormFieldValidator) view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }
}
