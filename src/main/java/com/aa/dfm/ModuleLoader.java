package com.aa.dfm;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;

import io.reactivex.rxjava3.core.Observable;

/**
 * Installs feature modules on demand and reports each install's progress.
 */
public interface ModuleLoader {
    /**
     * Starts installing the module; an installed module is reported complete at once.
     */
    void loadModule(@NonNull DynamicModule dynamicModule);

    /**
     * Shows the user the confirmation an install asked for.
     */
    void getPermission(@NonNull SplitInstallSessionState state, @NonNull Activity activity) throws IntentSender.SendIntentException;

    @NonNull
    Observable<DynamicModuleInstallState> getProgressUpdates();
}
