/*
 * Fetches a boarding-pass barcode image and stores it on the boarding pass. create builds an
 * anonymous subclass whose call requests the barcode using the pass's names, record locator,
 * traveler id, flight and departure airport. Its handleResult reloads the pass, sets the image,
 * clears the dirty flag and saves. fetch runs the request through the spice manager with a
 * listener, and get runs it synchronously and returns the CallableResult.
 */
package com.aa.android.network.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.octo.android.robospice.request.listener.RequestListener;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Abstract with a private constructor, so instances exist only as the anonymous subclass built by
 * create.
 */
public abstract class MbpBarcodeApi extends RetrofitCallable<Bitmap, MbpBarcodeApi.Service> {

	final Context context;

	private MbpBarcodeApi(Context context) {
		super(Bitmap.class, Service.class);
		// ensure that we can use this without ever holding on to the activity
		this.context = context.getApplicationContext();
	}

	interface Service {
		@GET("/barcode")
		Bitmap getBarcode(@Query("firstName") String firstName,
						  @Query("lastName") String lastName,
						  @Query("recordLocator") String recordLocator,
						  @Query("travelerId") String travelerId,
						  @Query("flightNumber") String flightNumber,
						  @Query("originCode") String originCode);

		/**
		 * The key-based overload calls the same endpoint with a single boardingPassKey query;
		 * create uses only the six-field form.
		 */
		String PATH = "/barcode";

		@GET(PATH)
		Bitmap getBarcode(@Query("boardingPassKey") String boardingPassKey);
	}

	public static void fetch(AASpicyManager spicyManager, Context context, BoardingPass boardingPass, RequestListener<Bitmap> listener) {
		create(context, boardingPass).execute(spicyManager, listener);
	}

	public static CallableResult<Bitmap> get(Context context, BoardingPass boardingPass) {
		return create(context, boardingPass).executeSync();
	}

	public static MbpBarcodeApi create(Context context, final BoardingPass boardingPass) {
		return new MbpBarcodeApi(context) {
			@Override
			protected Bitmap call(Service service) throws Exception {
				// A null boarding pass skips the request and yields a null bitmap, which
				// handleResult then returns untouched.
				if (boardingPass == null) {
					return null;
				}
				return service.getBarcode(boardingPass.getFirstName(),
						boardingPass.getLastName(),
						boardingPass.getPnr(),
						boardingPass.getTravelerId(),
						boardingPass.getFlight(),
						boardingPass.getDepartAirportCode());
			}

			@Override
			public Bitmap handleResult(Bitmap result) throws Exception {
				if (boardingPass == null) {
					return result;
				}
				// The pass is reloaded first, then the new image is set and the dirty flag cleared
				// before saving, so the saved pass holds this image.
				boardingPass.refreshSilently();
				boardingPass.setBarcodeImage(result);
				boardingPass.setBarcodeDirty(false);
				boardingPass.saveSilently();
				return result;

			}
		};
	}
}
