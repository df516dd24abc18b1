/*
 * Saves and clears DecommissionV2 data. Each method takes a Continuation and returns Object, which
 * is how a Kotlin suspend function looks from Java: the call may return a suspension marker
 * instead of a finished result.
 */
package com.aa.android.decommission.store;

import com.aa.data2.decommission.entity.DecommissionV2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DecommissionV2Store {

    @Nullable
    Object saveDecommissionV2(@NotNull String appVersion, @NotNull DecommissionV2 decommission, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object clearDecommission(@NotNull Continuation<? super Unit> continuation);

}
