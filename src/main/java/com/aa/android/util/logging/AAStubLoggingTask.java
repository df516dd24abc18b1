/*
 * A single shared AALoggingTask, made on first use, whose input methods do nothing. Callers can
 * log through it without a running thread.
 */
package com.aa.android.util.logging;

import android.support.annotation.NonNull;

import com.aa.android.model.RequestResponse;

public class AAStubLoggingTask extends AALoggingTask {

    private static AAStubLoggingTask mStub = null;

    public static AAStubLoggingTask getInstance() {

        if (mStub == null) {
            mStub = new AAStubLoggingTask();
        }

        return mStub;
    }

    /**
     * Uses the no-argument parent constructor, so no handler, context or tag is set.
     */
    private AAStubLoggingTask() {
    }

    @Override
    public void writeN(@NonNull String data) {
    }

    @Override
    public void writeE(@NonNull String data) {
    }

    @Override
    public void write(@NonNull String data) { }

    @Override
    public void toast(@NonNull String data) { }

    @Override
    public void mwsInfo(@NonNull RequestResponse rr) { }
}
