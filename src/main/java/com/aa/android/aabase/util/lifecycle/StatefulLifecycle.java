package com.aa.android.aabase.util.lifecycle;

import androidx.annotation.NonNull;

/**
 * A Lifecycle that knows which lifecycle state it is in.
 */
public interface StatefulLifecycle extends Lifecycle {

    @NonNull
    State state();
}
