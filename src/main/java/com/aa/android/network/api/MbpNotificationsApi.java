/*
 * Registers, updates and deletes registration ids for boarding pass notifications at
 * /boardingPassNotifications, using POST, PUT and a DELETE that carries a body. Each factory
 * returns an unexecuted request with a small immutable body object. Register and delete send the
 * registration id with the boarding pass serial number; update sends the old and new ids. Every
 * request returns the raw Response, and its retry policy is built from MAX_RETRIES with
 * shouldRetry always true.
 */
package com.aa.android.network.api;

import android.support.annotation.NonNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.retry.BaseRetryPolicy;
import com.aa.android.network.retry.RetryPolicy;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.RestMethod;

public abstract class MbpNotificationsApi extends RetrofitCallable<Response, MbpNotificationsApi.Service> {

    final static int MAX_RETRIES = 3;

    private MbpNotificationsApi() {
        super(Response.class, Service.class);
    }

    public static MbpNotificationsApi createRegister(@NonNull final String registrationId, @NonNull final BoardingPass boardingPass) {
        return new MbpNotificationsApi() {
            @Override
            protected Response call(final Service service) throws Exception {
                // The serial number is read when call runs, not when the request is created.
                return service.register(new MbpRegistration(registrationId, boardingPass.getSerialNumber()));
            }
        };
    }

    public static MbpNotificationsApi createUpdate(@NonNull final String oldRegistrationId, @NonNull final String newRegistrationId) {
        return new MbpNotificationsApi() {
            @Override
            protected Response call(final Service service) throws Exception {
                return service.update(new MbpUpdateRegistration(oldRegistrationId, newRegistrationId));
            }
        };
    }

    public static MbpNotificationsApi createDelete(@NonNull final String registrationId, @NonNull final BoardingPass boardingPass) {
        return new MbpNotificationsApi() {
            @Override
            protected Response call(final Service service) throws Exception {
                return service.delete(new MbpRegistration(registrationId, boardingPass.getSerialNumber()));
            }
        };
    }

    @NonNull
    @Override
    public RetryPolicy getRetryPolicy() {
        // A new policy is built on each call, and shouldRetry ignores the exception, so no kind of
        // failure is excluded from retrying; the limit comes only from MAX_RETRIES.
        return new BaseRetryPolicy(MAX_RETRIES) {
            @Override
            protected boolean shouldRetry(final Exception e) {
                // retry on any error
                return true;
            }
        };
    }

    interface Service {
        String PATH = "/boardingPassNotifications";

        @POST(PATH)
        Response register(@Body MbpRegistration registration);

        @PUT(PATH)
        Response update(@Body MbpUpdateRegistration registration);

        @DeleteWithBody(PATH)
        Response delete(@Body MbpRegistration registration);

        /**
         * RUNTIME retention and the RestMethod meta-annotation let Retrofit find this annotation
         * on the method by reflection and treat it as an HTTP method.
         */
        @Target(ElementType.METHOD)
        @Retention(RetentionPolicy.RUNTIME)
        @RestMethod(value = "DELETE", hasBody = true)
        @interface DeleteWithBody {
            String value();
        }
    }

    /**
     * Immutable body for update, holding the registration id being replaced and its replacement.
     */
    static final class MbpUpdateRegistration {
        private final String oldRegistrationId;
        private final String newRegistrationId;

        private MbpUpdateRegistration(final String oldRegistrationId, final String newRegistrationId) {
            this.oldRegistrationId = oldRegistrationId;
            this.newRegistrationId = newRegistrationId;
        }
    }

    static final class MbpRegistration {
        private final String registrationId;
        private final String serialNumber;

        private MbpRegistration(final String registrationId, final String serialNumber) {
            this.registrationId = registrationId;
            this.serialNumber = serialNumber;
        }
    }
}
