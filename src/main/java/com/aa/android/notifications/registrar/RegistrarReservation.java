/*
 * Keeps the server-side push registrations for guest reservations in step with local database rows
 * and the current FCM token. A sync checks the device token first. It then gathers reservations to
 * register and stale registrations to unregister into queue-ordered maps, sends unregistrations
 * before registrations, and finally sends newer last travel dates for registered entries. Each
 * network pass is split into batches of at most the request item limit, and every reply is matched
 * back through its map to save a state per registration. The shared device registration row is
 * then moved to REGISTERED, UNREGISTERED or FAILED from the batch outcome.
 */
package com.aa.android.notifications.registrar;

import android.content.Context;

import com.aa.android.model.database.PushRegistration;
import com.aa.android.model.database.Reservation;
import com.aa.android.model.reservation.ReservationOrigin;
import com.aa.android.notifications.FCMHelper;
import com.aa.android.notifications.api.ApiBuilder;
import com.aa.android.notifications.api.model.ReservationDeviceUpdateRequest;
import com.aa.android.notifications.api.model.ReservationDeviceUpdateResponse;
import com.aa.android.notifications.api.model.ReservationRegisterRequest;
import com.aa.android.notifications.api.model.ReservationRegisterResponse;
import com.aa.android.notifications.api.model.ReservationTravelDateRequest;
import com.aa.android.notifications.api.model.ReservationTravelDateResponse;
import com.aa.android.notifications.api.model.ReservationUnregisterRequest;
import com.aa.android.notifications.data.Preferences;
import com.aa.android.notifications.model.Retryable;
import com.aa.android.util.NotificationUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class RegistrarReservation extends RegistrarAbstract {
	private final static String TAG = RegistrarReservation.class.getSimpleName();
	/**
	 * Reservations waiting for a register call, keyed by reservation id. The queue gives send
	 * order, while the map lets each reply be matched back by the id rebuilt from record locator
	 * and names.
	 */
	private final RegistrationHashMapWithQueue<String, PushRegistration> toRegister = new RegistrationHashMapWithQueue<>();
	/**
	 * Registrations waiting for an unregister call, keyed by server registration id, which is also
	 * how the unregister reply identifies each entry.
	 */
	private final RegistrationHashMapWithQueue<String, PushRegistration> toUnregister = new RegistrationHashMapWithQueue<>();
	/**
	 * Registered entries whose newer last travel date must be sent, keyed by registration id.
	 */
	private final RegistrationHashMapWithQueue<String, PushRegistration> toUpdateTravelDate = new RegistrationHashMapWithQueue<>();
	/**
	 * Used only to ask NotificationUtils whether the user has notifications enabled.
	 */
	private final Context context;

	public RegistrarReservation(Context context, Retryable retryable, RegistrarListener listener) {
		super(retryable, listener);
		this.context = context;
	}

	@Override
	protected com.aa.android.model.push.PushRegistration.Type getRegistrationType() {
		return com.aa.android.model.push.PushRegistration.Type.RESERVATION;
	}

	@Override
	protected com.aa.android.model.push.PushRegistration.Type getDeviceRegistrationType() {
		return com.aa.android.model.push.PushRegistration.Type.DEVICE_RESERVATION;
	}

	@Override
	public void sync() {
		// The device row is created or refreshed before the reservation batches read it to record
		// device state, and purgeOldRegistrations runs last, after this pass has saved its new
		// states.
		super.sync();
		syncDevice();
		syncReservations();
		purgeOldRegistrations();
	}

	/**
	 * Creates the device registration on first run. Otherwise it sends a token update only when
	 * all of these hold: retries allow it, the live and saved tokens are both non-null and differ,
	 * and at least one reservation registration is REGISTERED. Either way the listener receives
	 * the device row, which may be unchanged.
	 */
	@Override
	public void syncDevice() {
		super.syncDevice();

		String deviceToken = FCMHelper.getPushRegistrationToken();
		PushRegistration pushDeviceRegistration = PushRegistration.findRegistration(getDeviceRegistrationType());

		//if a DEVICE registration does not exist, just make it.  We'll get to it during the reservation process
		if (pushDeviceRegistration == null) {
			pushDeviceRegistration = PushRegistration.create(getDeviceRegistrationType(), getDeviceRegistrationType().getFriendlyName(), new Date(), deviceToken);
		} else {
			//If we have a device token and it is different that what we have saved, tell the service
			if (retryable.canRetry(pushDeviceRegistration.getRetries(), pushDeviceRegistration.getLastProcessedTimestamp()) && deviceToken != null &&
				pushDeviceRegistration.getDeviceToken() != null && !deviceToken.equals(pushDeviceRegistration.getDeviceToken()) &&
				PushRegistration.hasRegistration(getRegistrationType(), com.aa.android.model.push.PushRegistration.State.REGISTERED)) {

				// The request names the old registration by its saved registration id and carries
				// the new token.
				ReservationDeviceUpdateRequest reservationDeviceUpdateRequest = new ReservationDeviceUpdateRequest(pushDeviceRegistration.getRegistrationId(), deviceToken);
				ReservationDeviceUpdateResponse reservationDeviceUpdateResponse = ApiBuilder.getReservationDeviceUpdateApi().updateDevice(reservationDeviceUpdateRequest);

				if (reservationDeviceUpdateResponse == null) {
					PushRegistration.saveRegistrationState(pushDeviceRegistration, com.aa.android.model.push.PushRegistration.State.FAILED);
				} else {
					switch (reservationDeviceUpdateResponse.getNotifRegDeviceTokenStatus().getStatus().getCode()) {
						case SUCCESS:
							// On success the new token becomes both the registration id and the
							// device token, the same way registerReservations seeds the device
							// row.
							pushDeviceRegistration.setRegistrationId(deviceToken);
							pushDeviceRegistration.setDeviceToken(deviceToken);
							PushRegistration.saveRegistrationState(pushDeviceRegistration, com.aa.android.model.push.PushRegistration.State.REGISTERED);
							break;

						case FAILURE_NO_RETRY:
							// A permanent failure hands the old registration id to
							// resetRegistrationsByDeviceToken rather than marking only this row
							// FAILED.
							resetRegistrationsByDeviceToken(pushDeviceRegistration.getRegistrationId());
							break;

						case FAILURE:
						case UNKNOWN:
							PushRegistration.saveRegistrationState(pushDeviceRegistration, com.aa.android.model.push.PushRegistration.State.FAILED);
							break;
					}
				}
			}
		}

		listener.onSyncDevice(pushDeviceRegistration);
		listener.onSyncDeviceEnd(pushDeviceRegistration);
	}

	/**
	 * Only guest-origin reservations are considered. A reservation is queued when it is eligible,
	 * notifications are on, retries allow it and its registration is not already REGISTERED; a new
	 * row is created first if none exists.
	 */
	private void syncReservations() {
		//Get the guest records
		List<Reservation> guestReservations = Reservation.getReservationsByOrigin(ReservationOrigin.GUEST);
		for (Reservation reservation : guestReservations) {
			String reservationId = reservation.getId();

			//Get any push registrations.  If we already have one and there is an error, this will retry
			PushRegistration pushRegistration = PushRegistration.findRegistration(getRegistrationType(), reservationId);

			//If the reservation is eligible for push
			if (reservation.isEligibleForNotificationRegistration()) {
				//and notifications are enabled
				if (NotificationUtils.isNotificationsEnabled(context)) {
					//and if we do not have a registration whatsoever, create one and add it to a list of reservations to add
					if (pushRegistration == null) {
						// The new row starts with no device token and records the reservation's
						// current last travel date, which updateLastTravelDateIfAny later compares
						// against.
						pushRegistration = PushRegistration.create(getRegistrationType(), reservationId, reservation.getDateAdded(), null, reservation.getLastTravelDate());
					}

					//make sure we CAN retry the registration and that the reservation is not already registered
					if (retryable.canRetry(pushRegistration.getRetries(), pushRegistration.getLastProcessedTimestamp()) &&
						pushRegistration.getState() != com.aa.android.model.push.PushRegistration.State.REGISTERED) {
						// Attaching the reservation lets registerReservations read passenger
						// names, record locator and travel date without another lookup.
						pushRegistration.setReservation(reservation);
						toRegister.put(reservation.getId(), pushRegistration);
					}
				}
			}
		}

		addStaleReservationsIfAny();

		// Unregistrations go out before registrations, and the travel date pass runs last so rows
		// just saved as REGISTERED are included in its query.
		unregisterReservations(toUnregister.getQueue().listIterator());
		registerReservations(toRegister.getQueue().listIterator());
		updateLastTravelDateIfAny();

		listener.onSyncEnd(com.aa.android.model.push.PushRegistration.Type.RESERVATION);
	}

	/**
	 * Stale registrations come from findStaleReservationRegistrations with the retry limit, and
	 * only those the retry policy still allows are touched. UNKNOWN or FAILED rows hold no usable
	 * registration id, so they are marked UNREGISTERED locally without a call. REGISTERED rows are
	 * queued for the unregister request, and other states are ignored.
	 */
	private void addStaleReservationsIfAny() {
		// Loop to find any stale reservations that might need unregistering
		List<PushRegistration> oldPushRegistrations = PushRegistration.findStaleReservationRegistrations(Preferences.getRetryLimit());
		for (PushRegistration push : oldPushRegistrations) {
			if (retryable.canRetry(push.getRetries(), push.getLastProcessedTimestamp())) {
				switch (push.getState()) {
					case UNKNOWN:
					case FAILED:
						//just remove from registration since we have an invalid registration id
						PushRegistration.saveRegistrationState(push, com.aa.android.model.push.PushRegistration.State.UNREGISTERED);
						break;

					case REGISTERED:
						//let's unregister with the service first
						toUnregister.put(push.getRegistrationId(), push);
						break;
				}
			}
		}
	}

	/**
	 * Sends one register request per batch of at most Preferences.getRequestItemLimit() entries.
	 * When the current batch is full, the method recurses on the same iterator, so the deeper call
	 * drains every remaining key and the loop here then ends. Batches are therefore sent from last
	 * to first. For example, with a limit of 2 and keys A to E, the outer call holds A and B and
	 * the next holds C and D. The innermost call sends E, then C and D are sent, then A and B.
	 */
	private void registerReservations(ListIterator reservationIterator) {
		if (!reservationIterator.hasNext()) {
			return;
		}

		List<ReservationRegisterRequest.NotifRegResPassenger> requestPassenger = new ArrayList<>();
		boolean anySuccess = false;
		String lastGoodMessage = "";
		String lastFailureMessage = "";

		int count = 0;
		while (reservationIterator.hasNext()) {
			if (count >= Preferences.getRequestItemLimit()) {
				registerReservations(reservationIterator);
				continue;
			}

			PushRegistration pushRegistration = toRegister.get(reservationIterator.next());
			requestPassenger.add(new ReservationRegisterRequest().new NotifRegResPassenger(pushRegistration.getReservation().getRequestedPassengerFirstName(),
				pushRegistration.getReservation().getRequestedPassengerLastName(), pushRegistration.getReservation().getRecordLocator(), pushRegistration.getReservation().getLastTravelDate().toISO8601()));
			// Removing through the iterator drops the key from the queue only. The map entry stays
			// so the reply can still be matched, and the next pass does not see the key in the
			// queue.
			reservationIterator.remove();

			count++;
		}

		if (requestPassenger.size() > 0) {
			// This token is the one stored on each registration that succeeds in this batch.
			String deviceToken = FCMHelper.getPushRegistrationToken();
			ReservationRegisterRequest reservationRegisterRequest = new ReservationRegisterRequest(deviceToken, requestPassenger);
			ReservationRegisterResponse reservationRegisterResponse = ApiBuilder.getReservationRegisterApi().register(reservationRegisterRequest);

			// With no response at all, every passenger in the batch is marked FAILED, found again
			// by rebuilding its reservation id.
			if (reservationRegisterResponse == null) {
				for (ReservationRegisterRequest.NotifRegResPassenger passengerNetworkStatus : requestPassenger) {
					String rId = Reservation.generateId(passengerNetworkStatus.getRecordLocator(), passengerNetworkStatus.getFirstName(), passengerNetworkStatus.getLastName());
					PushRegistration pushRegistration = toRegister.get(rId);
					if (pushRegistration != null) {
						PushRegistration.saveRegistrationState(pushRegistration, com.aa.android.model.push.PushRegistration.State.FAILED);
					}
				}
			} else {
				for (ReservationRegisterResponse.Passenger passenger : reservationRegisterResponse.getPassengers()) {
					//find the matching push registration
					String rId = Reservation.generateId(passenger.getRecordLocator(), passenger.getFirstName(), passenger.getLastName());
					PushRegistration pushRegistration = toRegister.get(rId);
					if (pushRegistration != null) {
						pushRegistration.setLastProcessedMessage(passenger.getRegistrationStatus().getMessage());

						switch (passenger.getRegistrationStatus().getCode()) {
							case SUCCESS:
							// FAILURE_NO_RETRY is handled like SUCCESS: the row becomes REGISTERED
							// whenever the server returned a registration id, and FAILED
							// otherwise.
							case FAILURE_NO_RETRY:
								//and it was registered
								if (passenger.getRegistrationId() != null) {
									pushRegistration.setRegistrationId(passenger.getRegistrationId());
									pushRegistration.setDeviceToken(deviceToken);
									PushRegistration.saveRegistrationState(pushRegistration, com.aa.android.model.push.PushRegistration.State.REGISTERED);
									anySuccess = true;
									lastGoodMessage = pushRegistration.getLastProcessedMessage();
								} else {
									PushRegistration.saveRegistrationState(pushRegistration, com.aa.android.model.push.PushRegistration.State.FAILED);
								}
								break;

							case FAILURE:
							case UNKNOWN:
								PushRegistration.saveRegistrationState(pushRegistration, com.aa.android.model.push.PushRegistration.State.FAILED);
								lastFailureMessage = pushRegistration.getLastProcessedMessage();
								break;
						}
					}
					// The listener is told of every returned passenger, including one with no
					// matching entry, in which case it receives null.
					listener.onSync(pushRegistration);
				}

				// The device row follows the batch. Any success marks it REGISTERED with the
				// current token as its id. With no success it becomes FAILED only if no
				// reservation registration is REGISTERED, so a failed batch does not override an
				// earlier good one.
				PushRegistration pushDeviceRegistration = PushRegistration.findRegistration(getDeviceRegistrationType());
				if (anySuccess) {
					if (pushDeviceRegistration != null && pushDeviceRegistration.getState() != com.aa.android.model.push.PushRegistration.State.REGISTERED) {
						pushDeviceRegistration.setRegistrationId(deviceToken);
						pushDeviceRegistration.setDeviceToken(deviceToken);
						pushDeviceRegistration.setLastProcessedMessage(lastGoodMessage);
						PushRegistration.saveRegistrationState(pushDeviceRegistration, com.aa.android.model.push.PushRegistration.State.REGISTERED);
					}
				} else if (pushDeviceRegistration != null && !PushRegistration.hasRegistration(com.aa.android.model.push.PushRegistration.Type.RESERVATION, com.aa.android.model.push.PushRegistration.State.REGISTERED)) {
					pushDeviceRegistration.setLastProcessedMessage(lastFailureMessage);
					PushRegistration.saveRegistrationState(pushDeviceRegistration, com.aa.android.model.push.PushRegistration.State.FAILED);
				}

				listener.onSyncDevice(pushDeviceRegistration);
			}
		}
	}

	/**
	 * Uses the same batching and last-to-first recursion as registerReservations. The request
	 * carries only registration ids, and the reply is matched by the registration id each
	 * passenger echoes back.
	 */
	private void unregisterReservations(ListIterator reservationIterator) {
		if (!reservationIterator.hasNext()) {
			return;
		}

		List<String> registrationIds = new ArrayList<>();

		boolean anySuccess = false;
		String lastGoodMessage = "";
		String lastFailureMessage = "";

		int count = 0;
		while (reservationIterator.hasNext()) {
			if (count >= Preferences.getRequestItemLimit()) {
				unregisterReservations(reservationIterator);
				continue;
			}

			PushRegistration pushRegistration = toUnregister.get(reservationIterator.next());
			registrationIds.add(pushRegistration.getRegistrationId());
			reservationIterator.remove();

			count++;
		}

		if (registrationIds.size() > 0) {

			ReservationUnregisterRequest reservationUnregisterRequest = new ReservationUnregisterRequest(registrationIds);
			ReservationRegisterResponse reservationRegisterResponse = ApiBuilder.getReservationUnregisterApi().unregister(reservationUnregisterRequest);
			// No response marks every id in this batch FAILED.
			if (reservationRegisterResponse == null) {
				for (String registrationId : registrationIds) {
					PushRegistration pushRegistration = toUnregister.get(registrationId);
					if (pushRegistration != null) {
						PushRegistration.saveRegistrationState(toUnregister.get(registrationId), com.aa.android.model.push.PushRegistration.State.FAILED);
					}
				}
			} else {
				for (ReservationRegisterResponse.Passenger networkPassenger : reservationRegisterResponse.getPassengers()) {
					PushRegistration pushRegistration = toUnregister.get(networkPassenger.getRegistrationId());

					if (pushRegistration != null) {
						pushRegistration.setLastProcessedMessage(networkPassenger.getRegistrationStatus().getMessage());

						switch (networkPassenger.getRegistrationStatus().getCode()) {
							// SUCCESS and FAILURE_NO_RETRY both end as UNREGISTERED and both count
							// toward anySuccess.
							case SUCCESS:
							case FAILURE_NO_RETRY: {
								PushRegistration.saveRegistrationState(pushRegistration, com.aa.android.model.push.PushRegistration.State.UNREGISTERED);
								anySuccess = true;
								lastGoodMessage = pushRegistration.getLastProcessedMessage();
							}
							break;

							case FAILURE:
							case UNKNOWN: {
								PushRegistration.saveRegistrationState(pushRegistration, com.aa.android.model.push.PushRegistration.State.FAILED);
								lastFailureMessage = pushRegistration.getLastProcessedMessage();
							}
							break;
						}
					}
					listener.onSync(pushRegistration);
				}

				// A single successful unregister marks the device row UNREGISTERED unless it
				// already is. With none, the device row becomes FAILED only when no reservation
				// registration remains REGISTERED.
				PushRegistration pushDeviceRegistration = PushRegistration.findRegistration(getDeviceRegistrationType());
				if (anySuccess) {
					if (pushDeviceRegistration != null && pushDeviceRegistration.getState() != com.aa.android.model.push.PushRegistration.State.UNREGISTERED) {
						pushDeviceRegistration.setLastProcessedMessage(lastGoodMessage);
						PushRegistration.saveRegistrationState(pushDeviceRegistration, com.aa.android.model.push.PushRegistration.State.UNREGISTERED);
					}
				} else if (pushDeviceRegistration != null && !PushRegistration.hasRegistration(com.aa.android.model.push.PushRegistration.Type.RESERVATION, com.aa.android.model.push.PushRegistration.State.REGISTERED)) {
					pushDeviceRegistration.setLastProcessedMessage(lastFailureMessage);
					PushRegistration.saveRegistrationState(pushDeviceRegistration, com.aa.android.model.push.PushRegistration.State.FAILED);
				}

				listener.onSyncDevice(pushDeviceRegistration);
			}
		}
	}

	/**
	 * Queues REGISTERED rows whose saved last travel date is earlier than the reservation's
	 * current one, provided retries allow it. Rows whose reservation is missing or has no travel
	 * date are skipped.
	 */
	private void updateLastTravelDateIfAny() {
		List<PushRegistration> pushes = PushRegistration.findRegistrations(getRegistrationType(), com.aa.android.model.push.PushRegistration.State.REGISTERED);
		for (PushRegistration push : pushes) {
			Reservation reservation = Reservation.getReservation(push.getTypeReferenceId());
			if (reservation == null || reservation.getLastTravelDate() == null) {
				continue;  //can't find the reservation or it is incomplete so we don't have a travel date
			}

			if (push.getLastTravelDate().compareTo(reservation.getLastTravelDate()) < 0) {
				if (retryable.canRetry(push.getRetries(), push.getLastProcessedTimestamp())) {
					push.setReservation(reservation);
					toUpdateTravelDate.put(push.getRegistrationId(), push);
				}
			}
		}

		updateLastTravelDate(toUpdateTravelDate.getQueue().listIterator());
	}

	/**
	 * Batched and recursive like registerReservations. Each entry pairs the registration id with
	 * the reservation's last travel date in ISO 8601 form.
	 */
	private void updateLastTravelDate(ListIterator pushRegistrationIterator) {
		if (!pushRegistrationIterator.hasNext()) {
			return;
		}

		List<ReservationTravelDateRequest.TravelDate> travelDateList = new ArrayList<>();

		int count = 0;
		while (pushRegistrationIterator.hasNext()) {
			if (count >= Preferences.getRequestItemLimit()) {
				updateLastTravelDate(pushRegistrationIterator);
				continue;
			}

			PushRegistration pushRegistration = toUpdateTravelDate.get(pushRegistrationIterator.next());
			travelDateList.add(new ReservationTravelDateRequest().new TravelDate(pushRegistration.getRegistrationId(), pushRegistration.getReservation().getLastTravelDate().toISO8601()));
			pushRegistrationIterator.remove();

			count++;
		}

		if (travelDateList.size() > 0) {
			ReservationTravelDateRequest reservationTravelDateRequest = new ReservationTravelDateRequest(travelDateList);
			ReservationTravelDateResponse reservationTravelDateResponse = ApiBuilder.getReservationTravelDateApi().updateLastTravelDate(reservationTravelDateRequest);
			// No response counts as a failed travel date update for every entry in the batch.
			if (reservationTravelDateResponse == null) {
				for (ReservationTravelDateRequest.TravelDate travelDate : travelDateList) {
					PushRegistration pushRegistration = toUpdateTravelDate.get(travelDate.getRegistrationId());
					if (pushRegistration != null) {
						PushRegistration.failTravelDateUpdate(pushRegistration);
					}
				}
			} else {
				for (ReservationTravelDateResponse.TravelDateResponse travelDateResponse : reservationTravelDateResponse.getTravelDateResponses().getTravelDateResponse()) {
					PushRegistration pushRegistration = null;
					// Reply entries with a null or empty registration id cannot be matched and are
					// skipped without a listener call.
					if (travelDateResponse.getRegistrationId() != null && travelDateResponse.getRegistrationId().length() > 0) {
						pushRegistration = toUpdateTravelDate.get(travelDateResponse.getRegistrationId());
					}
					if (pushRegistration != null) {
						pushRegistration.setLastProcessedMessage(travelDateResponse.getStatus().getMessage());

						switch (travelDateResponse.getStatus().getCode()) {
							case SUCCESS:
								PushRegistration.succeedTravelDateUpdate(pushRegistration);
								break;

							// A permanent failure marks the registration UNREGISTERED instead of
							// only failing the date update.
							case FAILURE_NO_RETRY:
								PushRegistration.saveRegistrationState(pushRegistration, com.aa.android.model.push.PushRegistration.State.UNREGISTERED);
								break;

							case FAILURE:
							case UNKNOWN:
								PushRegistration.failTravelDateUpdate(pushRegistration);
								break;
						}

						listener.onSync(pushRegistration);
					}
				}
			}
		}
	}

	/**
	 * A HashMap that also records keys in put order. The queue drives batching, while the map
	 * stays available for matching replies. Putting an existing key again replaces its value but
	 * appends the key a second time. Only put is overridden, so removing from the map leaves the
	 * queue untouched.
	 */
	protected class RegistrationHashMapWithQueue<K,V> extends HashMap<K,V> {

		private LinkedList<K> queue = new LinkedList<>();

		public LinkedList<K> getQueue() {
			return queue;
		}

		@Override
		public V put(K key, V value) {
			queue.addLast(key);
			return super.put(key, value);
		}
	}

}
