package com.aa.android.international.view.contract;

import android.content.Intent;

import com.aa.android.util.IsValid2;

/**
 * What the passport view models ask of their screen (T is the screen's activity type): show,
 * hide or leave it, scroll to a field, report a field's validation result and refresh.
 */
public interface ViewContract<T> {
    void show();

    void hide();

    void back();

    void scrollTo(int position);

    void finishActivity();

    void finishActivity(int resultCode, Intent data);

    void onValidated(int code, IsValid2 ret);

    void refresh();
}
