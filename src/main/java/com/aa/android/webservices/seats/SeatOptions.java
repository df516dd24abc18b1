/*
 * Passes requests for canned seat data to AAWebServiceClient, with each file name resolved under
 * one fixed debug directory: JSON through callbacks, PNG bytes through a callback, or JSON read
 * directly from assets.
 */
package com.aa.android.webservices.seats;

import android.content.Context;

import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.ResponseCallback;
import com.aa.android.webservices.ServiceCallback;

import java.io.File;
import java.io.IOException;

public class SeatOptions {
	
	public static final boolean DEBUG_SEAT_MAPS = false;
	
	/**
	 * Every method joins this relative prefix to the caller's file name, so fileName must be
	 * relative to this directory.
	 */
	private static final String SEATS_JSON_DIR = "debug" + File.separator + "seatsJSON";

	private SeatOptions() {
	}
	
	public static final <T> void requestDummyInfo(Context ctx, String fileName, Object[] customJSONSpecifiers, ServiceCallback<T> serviceCallback, ResponseCallback<T> responseCallback) {
		AAWebServiceClient.fetchDummyData(ctx, SEATS_JSON_DIR + File.separator + fileName, customJSONSpecifiers, serviceCallback, responseCallback);
	}
	
	public static final void requestDummyPngBytes(Context ctx, String fileName, ServiceCallback<byte[]> callback) {
		AAWebServiceClient.fetchDummyBitmap(ctx, SEATS_JSON_DIR + File.separator + fileName, callback);
	}

	/**
	 * Unlike the callback methods, this returns the JSON directly to the caller and passes any
	 * IOException from the read up to it.
	 */
	public static final String getDummyJSONFromAssets(Context ctx, String fileName, Object[] customJSONSpecifiers) throws IOException {
		return AAWebServiceClient.readAssetJson(ctx, SEATS_JSON_DIR + File.separator + fileName, customJSONSpecifiers);
	}
}
