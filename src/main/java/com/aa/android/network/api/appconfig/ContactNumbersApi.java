/*
 * Fetches the contact number list from a fixed list endpoint and caches it under
 * AA_CONTACT_NUMBERS, using the parent's app-config expiry check.
 */
package com.aa.android.network.api.appconfig;

import androidx.annotation.NonNull;

import com.aa.android.model.appconfig.ContactNumbers;

import retrofit.http.GET;

public class ContactNumbersApi extends AppConfigEntryCallable<ContactNumbers, ContactNumbersApi.Service> {
	public static final String NAME = "AA_CONTACT_NUMBERS";

	@Override
	protected ContactNumbers call(Service contactNumbersService) throws Exception {
		return contactNumbersService.getNumbers();
	}

	private ContactNumbersApi() {
		super(ContactNumbers.class, Service.class);
	}

	public static ContactNumbersApi create() {
		return new ContactNumbersApi();
	}

	@Override
	protected boolean isCacheValid(ContactNumbers numbers) {
		// Both a null response and an empty number list are rejected as cache.
		return numbers != null && numbers.getNumbers().size() > 0;
	}

	@NonNull
	@Override
	protected String getAppConfigName() {
		return NAME;
	}

	interface Service {
		/**
		 * The list type is fixed in the path, so the call takes no parameters.
		 */
		@GET("/list?listType=AACONTACTNUMBERS")
		ContactNumbers getNumbers();
	}
}
