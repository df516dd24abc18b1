/*
 * Lazily created shared logger that ignores every write, toast and request/response call, handed
 * out when debug logging is off or loggers are shutting down.
 */
package com.aa.android.tools.util.logging;

import androidx.annotation.NonNull;

import com.aa.android.model.util.RequestResponse;

public class AAStubLoggingTask extends AALoggingTask {
    public static AAStubLoggingTask getInstance() {
        if (mStub == null) {
            mStub = new AAStubLoggingTask();
        }

        return mStub;
    }

    private static AAStubLoggingTask mStub = null;

    /**
     * Uses the no-arg base constructor, so no handler, tag or context is set and no thread is
     * started.
     */
    private AAStubLoggingTask() {
        super();
    }

    @Override
    public void write(@NonNull final String s) {

    }

    @Override
    public void writeE(@NonNull final String s) {

    }

    @Override
    public void writeN(@NonNull final String s) {

    }

    @Override
    public void mwsInfo(@NonNull final RequestResponse rr) {

    }

    @Override
    public void toast(@NonNull final String s) {

    }
}
