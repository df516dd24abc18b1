/*
 * Fetches decommission status as a Kotlin suspending call. The continuation receives a DataReply
 * that wraps a Decommission.
 */
package com.aa.android.model.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DecommissionApi {
    @Nullable()
    public java.lang.Object getDecommissionStatus(@NotNull()
    kotlin.coroutines.Continuation<? super com.aa.android.model.api.DataReply<com.aa.data2.decommission.entity.Decommission>> continuation);
}
