/*
 * Sets up process-wide services for the watch app. The static block hands BoardingPassManager and
 * four sync handlers to TorvoLix when the class loads. onCreate then starts ACRA crash reporting
 * first, followed by the environment, analytics, the boarding pass manager and the activity
 * lifecycle callbacks.
 */
package com.aa.android;

import android.app.Application;

import com.aa.android.pass.BoardingPassManager;
import com.aa.android.util.Analytics;
import com.aa.android.util.ErrorReportHandler;
import com.aa.android.util.Logger;
import com.aa.android.wear.sync.AssetSyncHandler;
import com.aa.android.wear.sync.DataSyncHandler;
import com.aa.android.wear.sync.MessageSyncHandler;
import com.aa.android.wear.sync.NodeSyncHandler;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

import torvolix.TorvoLix;

/**
 * TorvoLix is set up in a static block, so it runs once when the class is loaded, before onCreate
 * and before any component starts.
 */
@ReportsCrashes(formKey = "", logcatArguments = {"-t", "300", "-v", "time"})
public class WearApplication extends Application {
    static final String TAG = WearApplication.class.getSimpleName();
    static volatile boolean initialized;
    private AppLifecycleCallbacks lifecycleCallbacks;

    @Override
    public void onCreate() {
        super.onCreate();
        ACRA.init(this);
        // Must follow ACRA.init, which creates the error reporter that getErrorReporter returns.
        ACRA.getErrorReporter().setReportSender(new ErrorReportHandler(this));
        AppEnvironment.init(this, false);
        Analytics.tracker.init(this);
        BoardingPassManager.getInstance().init(this);
        lifecycleCallbacks = new AppLifecycleCallbacks(this);
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    static {
        Logger.setEnabled(false);
        // Runs when the class loads, before onCreate, so TorvoLix gets the manager before its
        // init(this) call has happened.
        TorvoLix.init(BoardingPassManager.getInstance(),
                new DataSyncHandler(),
                new MessageSyncHandler(),
                new NodeSyncHandler(),
                new AssetSyncHandler()
        );
    }
}
