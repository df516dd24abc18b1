/*
 * Empty Dagger module that adds no bindings and includes no other modules.
 */
package com.aa.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

@dagger.Module
@StabilityInferred(parameters = 0)
public final class FlavorModule {
    public static final int $stable = 0;
}
