/*
 * An activity for adding a payment whose onCreate only defers to AmericanActivity;
 * AddPaymentActivity_MembersInjector fills in its fields inherited from AmericanActivity, and it
 * implements Injectable.
 */
package com.aa.android.store.ui;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aa.android.aabase.di.Injectable;
import com.aa.android.ui.american.view.AmericanActivity;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AddPaymentActivity extends AmericanActivity implements Injectable {
    public static final int $stable = 0;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }
}
