/*
 * Fetches a push registration id on the network path of a BaseRestCallable. callNetwork requests
 * an id for the fixed sender id, saves it through GooglePlayServicesHelper, and passes it on to
 * MbpRegisterPushService. If an update is needed it sends the old and new ids; otherwise it calls
 * registerPush. It then builds a GcmRegisterPushEvent with the id. An empty id ends the call with
 * GooglePlayRegistrationException, and any failure leaves callNetwork unwrapped.
 */
package com.aa.android.network.api;

import android.content.Context;

import com.aa.android.StringUtils;
import com.aa.android.eventbus.Events.GcmRegisterPushEvent;
import com.aa.android.network.CacheStore;
import com.aa.android.network.api.callable.BaseRestCallable;
import com.aa.android.services.MbpRegisterPushService;
import com.aa.android.util.GooglePlayServicesHelper;
import com.octo.android.robospice.request.listener.c;

public abstract interface GcmRegisterApi {
	public static class Callable extends BaseRestCallable<String> {
		private static final String SENDER_ID = "498861302928";
		private static final String DEMO_SENDER_ID = "1004590022425";
		private final Context context;

		public static void register(CacheStore cacheStore, Context context, c<String> reqListener) {
			create(context).execute(cacheStore, reqListener);
		}
		
		public static Callable create(Context context) {
			return new Callable(context);
		}
		
		private Callable(Context context) {
			super(String.class);
			// Keeping the application context rather than the one passed in means the callable
			// does not hold on to a shorter-lived context, such as an Activity.
			this.context = context.getApplicationContext();
		}

		@Override
		public String callNetwork() {
			try {
				com.google.android.gms.c.a_2 gcm = com.google.android.gms.c.a_2.a(context);
				String registrationId = gcm.a(SENDER_ID);

				// When the id is empty, nothing is saved, registered or announced.
				if (StringUtils.isEmpty(registrationId)) {
					throw new GooglePlayRegistrationException();
				}

				GooglePlayServicesHelper.saveRegistrationId(context, registrationId);
				// The new id is saved before this check runs, and the old id is read afterwards.
				if (GooglePlayServicesHelper.isRegistrationNeedsUpdate(context)) {
					String oldRegistrationId = GooglePlayServicesHelper.getOldRegistrationId(context);
					MbpRegisterPushService.updateRegistrationId(context, oldRegistrationId, registrationId);
				} else {
					MbpRegisterPushService.registerPush(context);
				}

				de.greenrobot.event.c.a().c(new GcmRegisterPushEvent(registrationId));

				return registrationId;
			} catch (Throwable e) {
				// sneakyThrow never returns; the throw keyword only tells the compiler that this
				// path ends here.
				throw sneakyThrow(e);
			}
		}

		// Rethrows the given throwable unchanged, without wrapping checked exceptions
		@SuppressWarnings("unchecked")
		private static <E extends Throwable> RuntimeException sneakyThrow(Throwable e) throws E {
			// The cast to E is erased at run time, so it never fails. E is inferred as
			// RuntimeException at the call site, which lets checked exceptions pass without a
			// throws clause.
			throw (E) e;
		}
	}
	
	/**
	 * Checked, so it reaches callers only through sneakyThrow.
	 */
	public static final class GooglePlayRegistrationException extends Exception {
		public GooglePlayRegistrationException() {
			super("Failure getting registrationId");
		}
	}

}
