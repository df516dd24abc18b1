/*
 * Declares the client side of portal validation as a single coroutine-style call.
 */
package com.aa.android.entertainment;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InFlightEntertainmentClientContract {

    /**
     * Under Kotlin's continuation-passing convention, the list of string-and-flag pairs comes back
     * either directly or through the continuation.
     */
    @Nullable
    Object validatePortals(@NotNull CoroutineScope scope, @NotNull Continuation<? super List<Pair<String, Boolean>>> continuation);

}
