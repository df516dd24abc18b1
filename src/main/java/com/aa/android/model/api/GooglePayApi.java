package com.aa.android.model.api;

import org.jetbrains.annotations.NotNull;

public interface GooglePayApi {
    /**
     * This returns an asynchronous Task, so wallet availability is known only once the task
     * completes.
     */
    @NotNull()
    public com.google.android.gms.tasks.Task<java.lang.Boolean> canPayWithWallet();

    /**
     * Display Screen To Process Payment
     *
     * @param activity activity reference
     * @param priceStr price as string
     * @param requestCode request code
     */
    public void requestToPay(@NotNull()
    android.app.Activity activity, @NotNull()
    java.lang.String priceStr, int requestCode);
}
