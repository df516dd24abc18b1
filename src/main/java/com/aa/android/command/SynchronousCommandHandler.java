/*
 * Contract for handling a command intent at once on the caller's thread; either argument may be
 * null, so implementations must handle that.
 */
package com.aa.android.command;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.Nullable;

public interface SynchronousCommandHandler {
    void onReceive(@Nullable Context context, @Nullable Intent intent);
}
