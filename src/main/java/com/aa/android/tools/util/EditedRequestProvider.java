/*
 * Contract for suspending lookups of the stored edited requests and of whether editing is enabled.
 */
package com.aa.android.tools.util;

import com.aa.android.tools.proto.EditedRequest;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface EditedRequestProvider {
    /**
     * Each takes a Kotlin Continuation that receives the result once the lookup finishes.
     */
    Object requestList(@NotNull kotlin.coroutines.Continuation<? super List<EditedRequest>> $completion);
    Object isEnabled(@NotNull kotlin.coroutines.Continuation<? super Boolean> $completion);
}
