/*
 * Turns throwables into AAError values as one of the mappers that ExceptionUtils.getError
 * consults. createError searches the cause chain by type in a fixed priority:
 * ErrorMessageException, then IOException, then SpiceException, then Retrofit's HttpException. It
 * hands the match to a matching private overload and returns null when nothing matches, so later
 * mappers or the default can apply. The single instance takes part only after addExceptionMappers
 * has registered it, and the overloads that need strings read them through the AALibUtils context.
 */
package com.aa.android.network.exceptions;

import android.content.Context;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.bridge.R;
import com.aa.android.model.AAError;
import com.aa.android.network.connectivity.ConnectivityManager;
import com.aa.android.util.NetworkExceptionUtil;
import com.octo.android.robospice.exception.NoNetworkException;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.io.IOException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLPeerUnverifiedException;

import retrofit2.HttpException;

import roboguice.util.temp.Ln;

public final class ExceptionMapperManager implements ExceptionUtils.ExceptionMapper {

    private static final String TAG = ExceptionMapperManager.class.getSimpleName();

    public static final String MSG_NULL_AUTHENTICATION_CHALLENGE = "Received authentication challenge is null";
    public static final String MSG_NO_AUTHENTICATION_CHALLENGE = "No authentication challenges found";

    /**
     * Created eagerly when the class loads; get returns this same object.
     */
    private static ExceptionMapperManager INSTANCE = new ExceptionMapperManager();

    private ExceptionMapperManager() {}

    /**
     * Returns an AAError object built from an IOException.
     *
     * @param context   A context, used to access resources.
     * @param throwable The thrown Throwable
     * @param exception IOException to process
     * @return An AAError representing the passed in parameters, or a default one if there's no mapping available.
     */
    private static AAError getAAErrorFromIOException(Context context, Throwable throwable, IOException exception) {
        String exceptionMessage = exception.getMessage();

        // The match is exact and case-sensitive, and both authentication-challenge messages map to
        // the same LOGIN_REQUIRED error.
        if (exceptionMessage != null && MSG_NULL_AUTHENTICATION_CHALLENGE.equals(exceptionMessage)) {
            return new AAError(AAError.ErrorType.LOGIN_REQUIRED, context.getString(R.string.error), context.getString(R.string.error_login_required));
        } else if (exceptionMessage != null && MSG_NO_AUTHENTICATION_CHALLENGE.equals(exceptionMessage)) {
            return new AAError(AAError.ErrorType.LOGIN_REQUIRED, context.getString(R.string.error), context.getString(R.string.error_login_required));
        }
        // Checked only after the login messages; an IOException that matches neither gets a
        // default AAError.
        if (isCertificateException(exception)) {
            return new AAError(context.getString(R.string.cert_not_trusted_title),
                    context.getString(R.string.general_cert_not_trusted));
        }

        return new AAError();
    }

    /**
     * True for a CertificateException itself or as the immediate cause (one level only), or for an
     * SSLPeerUnverifiedException whose lowercased message contains "certificate pinning failure";
     * for example, "Certificate pinning failure!" gives true.
     */
    public static boolean isCertificateException(final Exception exception) {
        if (exception instanceof CertificateException) {
            return true;
        } else if (exception.getCause() != null && exception.getCause() instanceof CertificateException) {
            return true;
        } else if (exception instanceof SSLPeerUnverifiedException && exception.getMessage() != null) {
            return exception.getMessage().toLowerCase().contains("certificate pinning failure");
        }

        return false;
    }

    @Override
    public AAError createError(Throwable throwable) {
        AAError aaError = null;
        // The priority is by type, not by position in the chain: an IOException whose cause is an
        // ErrorMessageException maps through the ErrorMessageException branch.
        Throwable errorMessageException = ExceptionUtils.get().findOfType(throwable, AAError.ErrorMessageException.class);

        if (errorMessageException != null) {
            aaError = createError((AAError.ErrorMessageException) errorMessageException);
            return aaError;
        }

        Throwable ioException = ExceptionUtils.get().findOfType(throwable, IOException.class);

        if (ioException != null) {
            aaError = createError((IOException) ioException);
            return aaError;
        }

        Throwable spiceException = ExceptionUtils.get().findOfType(throwable, SpiceException.class);
        if (spiceException != null) {
            aaError = createError((SpiceException) spiceException);
            return aaError;
        }

        Throwable httpException = ExceptionUtils.get().findOfType(throwable, HttpException.class);
        if (httpException != null) {
            aaError = createError((HttpException) httpException);
            return aaError;
        }
        // Reaching here means no known type was found, so the result is null.
        return aaError;
    }

    private static AAError createError(AAError.ErrorMessageException exception) {
        return new AAError(exception.getErrorMessage());
    }

    private static AAError createError(SpiceException exception) {
        // A SpiceException other than NoNetworkException gets this default error. It is non-null,
        // so ExceptionUtils stops asking further mappers.
        AAError aaError = new AAError();

        Context context = AALibUtils.get().getContext();


        if(exception instanceof NoNetworkException){
            Ln.e("NoNetworkException");
            // Both branches use NO_NETWORK; airplane mode only switches the title and description
            // to the airplane-mode strings.
            if(ConnectivityManager.isAirplaneModeOn(context)){
                aaError = new AAError(AAError.ErrorType.NO_NETWORK,
                                      context.getString(R.string.error_airplane_mode_title),
                                      context.getString(R.string.error_airplane_mode_desc)
                );
            }
            else{
                aaError = new AAError(AAError.ErrorType.NO_NETWORK,
                                      context.getString(R.string.error_connection_title),
                                      context.getString(R.string.server_error_message_858)
                );
            }
        }
        return aaError;
    }

    private static AAError createError(HttpException exception) {
        return NetworkExceptionUtil.createAAErrorFromHttpException(exception);
    }

    private static AAError createError(IOException exception) {
        // The throwable argument is null; getAAErrorFromIOException reads only the context and the
        // exception.
        return getAAErrorFromIOException(AALibUtils.get().getContext(), null, exception);
    }

    public static synchronized ExceptionMapperManager get() {
        return INSTANCE;
    }

    /**
     * Each call appends this mapper again, so calling twice registers it twice.
     */
    public void addExceptionMappers() {
        ExceptionUtils.addExceptionMapper(this);
    }


}
