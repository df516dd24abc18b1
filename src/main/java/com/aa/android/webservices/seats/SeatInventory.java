/*
 * Holds the seat map of one flight segment. The static parse method builds it from a JSON object:
 * it reads the segment, flight and aircraft-configuration fields, then builds one
 * TravelerInventory for each requested traveler id. Each TravelerInventory keeps that traveler's
 * legend, fulfillment data, current seat id and a map from seat id to Seat, all parsed from the
 * same JSON object. The Aircraft is not parsed. getAircraft loads it lazily through AircraftApi
 * using the aircraft type and caches it in mAircraft after a successful load.
 */
package com.aa.android.webservices.seats;

import android.content.Context;

import com.aa.android.model.aircraft.Aircraft;
import com.aa.android.network.CacheStore;
import com.aa.android.network.api.AircraftApi;
import com.aa.android.util.CommonUtils;
import com.aa.android.util.Logger;
import com.aa.android.webservices.AAError;
import com.aa.android.webservices.ServiceCallback;
import com.aa.android.webservices.seats.SeatFulfillment.FulfillmentEntry;

import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encapsulates all data from a flight inventory needed to view and select
 * available seats for a particular flight segment of an itinerary for one or
 * more travelers.
 */
public final class SeatInventory
{
	static final String TAG = SeatInventory.class.getSimpleName();

	/**
	 * One traveler's view of the segment's seats, holding a reference back to the SeatInventory
	 * that created it.
	 */
	public class TravelerInventory
	{
		final SeatInventory parentInventory;
		private final String mTravelerId;
		private final SeatLegend mLegend;
		private final SeatFulfillment mFulfillment;
		private final String mCurrentSeatId;
		private final Map<String, Seat> mSeats;

		TravelerInventory(SeatInventory inventory, String travelerId,
		                  SeatLegend legend, SeatFulfillment fulfillment,
		                  String currentSeatId, Map seats)
		{
			parentInventory = inventory;
			mTravelerId = travelerId;
			mLegend = legend;
			mFulfillment = fulfillment;
			mCurrentSeatId = currentSeatId;
			mSeats = seats;
		}

		public SeatInventory getParentSeatInventory()
		{
			return parentInventory;
		}

		public String getTravelerId()
		{
			return mTravelerId;
		}

		public String getCurrentSeatId()
		{
			return mCurrentSeatId;
		}

		public LegendEntryWithTitle[] getLegendEntries()
		{
			return mLegend != null ? mLegend.getEntries() : null;
		}

		/**
		 * Two-step lookup: the seat id gives the seat's image key, and the image key gives the
		 * fulfillment entry. Returns null when the seat is unknown or there is no fulfillment
		 * data.
		 */
		public FulfillmentEntry getFulfillmentEntryForSeatId(String seatId)
		{
			FulfillmentEntry entry = null;
			Seat seat = getSeat(seatId);
			if(seat != null)
			{
				entry = getFulfillmentEntry(seat.getImageKey());
			}
			return entry;
		}

		public FulfillmentEntry getFulfillmentEntry(String imageKey)
		{
			return mFulfillment != null ? mFulfillment.getEntry(imageKey) : null;
		}

		public Currency getDefaultCurrency()
		{
			return mFulfillment != null ? mFulfillment.getDefaultCurrency() : null;
		}

		public Seat getSeat(String seatId)
		{
			// A null or empty id returns null without touching the map; an id absent from the map
			// also yields null.
			return seatId != null && seatId.length() > 0 ? mSeats.get(seatId) : null;
		}

		/**
		 * Returns the same map instance this inventory holds, so changes made by callers are
		 * visible here too.
		 */
		public Map<String, Seat> getSeats()
		{
			return mSeats;
		}

		public String getSeatImageKey(String seatId)
		{
			Seat seat = getSeat(seatId);
			return seat != null ? seat.getImageKey() : null;
		}
	}

	/**
	 * Required fields are read with getX, so a missing key throws JSONException and aborts the
	 * whole parse. Of the aircraft-configuration values, only aaAircraftType is kept; the others
	 * are only logged. Example: travelerIds [A, B] yields two TravelerInventory entries, both
	 * parsed from the same obj but filtered by each id.
	 */
	protected static SeatInventory parse(JSONObject obj,
	                                     List<String> travelerIds) throws JSONException
	{
		int segmentId = obj.getInt("segmentId");
		String originAirportCode = obj.getString("originAiportCode");
		String destinationAirportCode = obj.getString("destinationAirportCode");
		String flightNumber = obj.getString("flightNumber");
		String cabinClassType = obj.getString("cabinclass");
		String carrierCode = obj.getString("carrierCode");
		String departureDateString = obj.getString("departureDate");
		Date departureDate = null;
		try
		{
			// The literal text "null" (in any case) and a parse failure both leave departureDate
			// null. A failure is logged, not rethrown.
			if(departureDateString != null && !departureDateString.equalsIgnoreCase("null"))
			{
				departureDate = CommonUtils.parseDate(departureDateString);
			}
		} catch(Exception e)
		{
			Logger.error(TAG, "Error parsing date");
		}
		JSONObject aircraftConfig = obj.getJSONObject("aircraftConfiguration");
		String hostAircraftType = aircraftConfig.getString("hostAircraftType");
		String aeDisplayAircraftType = aircraftConfig.getString("aeDisplayAircraftType");
		String aaAircraftType = aircraftConfig.getString("aaAircraftType");
		String aircraftDesc = aircraftConfig.getString("aircraftDescription");
		Logger.debug(TAG, "hostAircraftType: " + hostAircraftType);
		Logger.debug(TAG, "aeDisplayAircraftType: " + aeDisplayAircraftType);
		Logger.debug(TAG, "aaAircraftType: " + aaAircraftType);
		Logger.debug(TAG, "aircraftDescription: " + aircraftDesc);
		SeatInventory seatInventory = new SeatInventory(segmentId, originAirportCode, destinationAirportCode, flightNumber, cabinClassType, departureDate, aaAircraftType, carrierCode);
		// If travelerIds contains a duplicate id, that traveler is parsed again and the later
		// inventory replaces the earlier one under the same key.
		seatInventory.mTravelerInventories = new HashMap<String, SeatInventory.TravelerInventory>(travelerIds.size());
		for(String travelerId : travelerIds)
		{
			TravelerInventory txInv = seatInventory.parseTravelerInventory(
					travelerId, obj, cabinClassType);
			seatInventory.mTravelerInventories.put(travelerId, txInv);
		}
		return seatInventory;
	}

	/**
	 * The legend and fulfillmentData keys must be present, since get throws otherwise. An explicit
	 * JSON null for either gives a null legend or fulfillment, which the TravelerInventory getters
	 * turn into null results.
	 */
	private TravelerInventory parseTravelerInventory(String travelerId,
	                                                 JSONObject seatMapObj, String cabinClassType)
			throws JSONException
	{
		Object legendObj = seatMapObj.get("legend");
		SeatLegend legend = !JSONObject.NULL.equals(legendObj) ? SeatLegend.parseLegendWithTitles((JSONObject)legendObj, travelerId) : null;

		Object fulfilmentObj = seatMapObj.get("fulfillmentData");
		SeatFulfillment fulfilment = !JSONObject.NULL.equals(fulfilmentObj) ? SeatFulfillment.parse((JSONObject)fulfilmentObj, travelerId) : null;

		String currentSeat = null;
		JSONObject currentSeatObject = seatMapObj.optJSONObject("currentSeat");
		// JSONObject.NULL.equals is also true for a Java null. This skips a missing currentSeat
		// object, and the later check catches an object without this traveler's key. The literal
		// "null" string is also turned into null.
		if(!JSONObject.NULL.equals(currentSeatObject))
		{
			currentSeat = currentSeatObject.optString(travelerId, null);

			if((JSONObject.NULL.equals(currentSeat)) || (currentSeat.equalsIgnoreCase("null")))
			{
				currentSeat = null;
			}
		}

		// Every key under seats becomes a Seat parsed for this traveler, so each TravelerInventory
		// has its own Seat objects keyed by seat id.
		JSONObject seatsObj = seatMapObj.getJSONObject("seats");
		Map<String, Seat> seats = new HashMap<String, Seat>();
		Iterator<String> iter = seatsObj.keys();
		while(iter.hasNext())
		{
			String seatId = iter.next();
			Logger.debug(TAG, "parsing seat: " + seatId);
			Seat seat = Seat.parse(seatId, cabinClassType, travelerId, seatsObj.getJSONObject(seatId));
			seats.put(seatId, seat);
		}
		return new TravelerInventory(this, travelerId, legend, fulfilment,
				currentSeat, seats);
	}

	private final int mSegmentId;
	private final String mOriginAirportCode;
	private final String mFlightNumber;
	private final String mCabinClassType;
	private final Date mDepartureDate;
	private final String mDestinationAirportCode;
	/**
	 * Package-visible and null until getAircraft succeeds; nothing in this class resets it.
	 */
	Aircraft mAircraft;
	/**
	 * Assigned by parse after construction; getTravelerInventory and getTravelerIds rely on it
	 * being set.
	 */
	private Map<String, TravelerInventory> mTravelerInventories;
	private final String mAircraftType;
	private final String mCarrierCode;

	private SeatInventory(int segmentId, String originAirportCode,
	                      String destinationAirportCode, String flightNumber,
	                      String cabinClassType, Date departureDate, String aaAircraftType,
	                      String carrierCode)
	{
		mSegmentId = segmentId;
		mOriginAirportCode = originAirportCode;
		mDestinationAirportCode = destinationAirportCode;
		mFlightNumber = flightNumber;
		mCabinClassType = cabinClassType;
		mDepartureDate = departureDate;
		mAircraftType = aaAircraftType;
		mCarrierCode = carrierCode;
	}

	public int getSegmentId()
	{
		return mSegmentId;
	}

	public String getOriginAirportCode()
	{
		return mOriginAirportCode;
	}

	public String getFlightNumber()
	{
		return mFlightNumber;
	}

	public String getCabinClassType()
	{
		return mCabinClassType;
	}

	public Date getDepartureDate()
	{
		return mDepartureDate;
	}

	public String getDestinationAirportCode()
	{
		return mDestinationAirportCode;
	}

	/**
	 * A cached aircraft is delivered synchronously; otherwise the result arrives through the
	 * AircraftApi callback. On error the listener gets onSuccess(null) rather than an error, and
	 * mAircraft stays null, so a later call requests the aircraft again.
	 */
	public void getAircraft(final CacheStore cacheStore, final Context context, final ServiceCallback<Aircraft> listener)
	{
		CommonUtils.checkNotNull(listener, "Listener cannot be null when getting aircraft");
		if(mAircraft != null)
		{
			listener.onSuccess(mAircraft);
		}
		else
		{
			AircraftApi.create(mAircraftType).withStore(context).execute(cacheStore, new ServiceCallback<Aircraft>()
			{
				@Override
				public void onSuccess(Aircraft value)
				{
					mAircraft = value;
					listener.onSuccess(mAircraft);
				}
				@Override
				public void onError(AAError.ErrorType errorType, String errorKey, String errorMessage)
				{
					Logger.error(TAG, "error getting aircraft: %s, %s", errorKey, errorMessage);
					listener.onSuccess(null);
				}
			});
		}
	}

	public String getAircraftType()
	{
		return mAircraftType;
	}

	public String getCarrierCode()
	{
		return mCarrierCode;
	}

	public TravelerInventory getTravelerInventory(String travelerId)
	{
		// Returns null for a traveler id that was not in the list given to parse.
		return mTravelerInventories.get(travelerId);
	}

	public Set<String> getTravelerIds()
	{
		// The returned set is a view of the internal map's keys, not a copy.
		return mTravelerInventories.keySet();
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("SeatInventory [mSegmentId=");
		builder.append(mSegmentId);
		builder.append(", mOriginAirportCode=");
		builder.append(mOriginAirportCode);
		builder.append(", mFlightNumber=");
		builder.append(mFlightNumber);
		builder.append(", mCabinClassType=");
		builder.append(mCabinClassType);
		builder.append(", mDepartureDate=");
		builder.append(mDepartureDate);
		builder.append(", mDestinationAirportCode=");
		builder.append(mDestinationAirportCode);
		builder.append(", mAircraftConfig=");
		builder.append(mAircraft);
		builder.append(", mAircraftType=");
		builder.append(mAircraftType);
		builder.append(", mCarrierCode=");
		builder.append(mCarrierCode);
		builder.append(", mTravelerInventories=");
		builder.append(mTravelerInventories);
		builder.append("]");
		return builder.toString();
	}

}
