/*
 * Resolves any throwable to an AAError and sends error reports to Firebase Crashlytics. getError
 * first looks for an AAErrorException in the cause chain. Failing that, it asks the registered
 * mappers in the order they were added, and the first non-null answer wins. If no mapper answers,
 * it returns a default AAError. findOfType and findFirstOfType walk getCause links and are shared
 * by the mappers and by AAErrorException.wrap.
 */
package com.aa.android.network.exceptions;

import androidx.annotation.NonNull;

import com.aa.android.aabase.listener.CrashReporterListener;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AAError;
import com.aa.android.util.CustomReportingException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComposeLayoutHelpers;

public final class ExceptionUtils implements CrashReporterListener {
    private static final String TAG = ExceptionUtils.class.getSimpleName();
    private static ExceptionUtils INSTANCE = new ExceptionUtils();

    /**
     * Static list shared by all callers, filled through addExceptionMapper; duplicates are kept
     * and order is preserved.
     */
    private static List<ExceptionMapper> mMappedExceptionsList = new ArrayList<>();

    private ExceptionUtils() {
    }

    public static AAError getError(Throwable throwable) {
        Throwable aaErrorException = get().findOfType(throwable, AAErrorException.class);
        // An AAErrorException anywhere in the chain ends the lookup and returns its stored error
        // as is.
        if (aaErrorException != null) {
            return ((AAErrorException) aaErrorException).getAAError();
        }

        Throwable errorMessageException = get().findOfType(throwable, AAError.ErrorMessageException.class);
        AAError aaerror = null;
        if (errorMessageException != null) {
            aaerror = createError((AAError.ErrorMessageException) errorMessageException);
        }

        // Each mapper receives the original throwable, not the cause that matched, and the loop
        // stops at the first non-null result.
        for (ExceptionMapper exMap : ExceptionUtils.mMappedExceptionsList) {
            aaerror = exMap.createError(throwable);
            if (aaerror != null) {
                break;
            }
        }

        // On the mapper path the result is never null, even with an empty mapper list.
        if (aaerror == null) {
            aaerror = new AAError();
        }
        return aaerror;
    }

    public static void addExceptionMapper(ExceptionMapper emm) {
        mMappedExceptionsList.add(emm);
    }

    private static AAError createError(AAError.ErrorMessageException exception) {
        return new AAError(exception.getErrorMessage());
    }

    public static synchronized ExceptionUtils get() {
        return INSTANCE;
    }

    public static void reportCrashlyticsNonFatalException(@NonNull Throwable throwable) {
        DebugLog.e(TAG, "Logging non fatal exception", throwable);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void reportMessageToCrashlytics(String reportMessage) {
        FirebaseCrashlytics.getInstance().log(reportMessage);
    }

    public static String toString(Exception pException) {
        if (pException != null) {
            // Produces text such as "class java.io.IOException -- timeout"; a null message prints
            // as "null".
            return String.format("%s -- %s", pException.getClass(), pException.getMessage());
        }
        return "";
    }

    /**
     * Wraps the throwable in a CustomReportingException whose message joins the class name and
     * message, then records it as a non-fatal event.
     */
    @Override
    public void report(Throwable throwable, String className, String message) {
        // log report for Firebase reporting
        ExceptionUtils.reportCrashlyticsNonFatalException(new CustomReportingException(ComposeLayoutHelpers.buildMessage("Exception: ", className, ";\n message: ", message), throwable));
    }

    @Override
    public Throwable findOfType(Throwable parent, Class<? extends Throwable> target) {
        Throwable throwable = parent;

        Throwable bestScoreSoFar = null;

        while (null != throwable) {
            if (target.isInstance(throwable)) {
                // Found an instance of the target type in the cause chain.
                bestScoreSoFar = throwable;
                break;
            }

            throwable = throwable.getCause();
        }

        return bestScoreSoFar;
    }

    @Override
    public Throwable findFirstOfType(Throwable parent, Class<? extends Throwable>... target) {
        // Types are tried in argument order, not chain order: with (IOException, SpiceException),
        // an IOException deeper in the chain beats a nearer SpiceException.
        for (Class<? extends Throwable> c : target) {
            Throwable thr = findOfType(parent, c);
            if (null != thr) {
                return thr;
            }
        }

        return null;
    }

    public interface ExceptionMapper {
        AAError createError(Throwable throwable);
    }
}
