/*
 * Keeps the server's push-notification registrations for guest reservations in step with local
 * reservation data and the current GCM token. A sync first refreshes the device registration. It
 * then queues eligible guest reservations that are not yet registered and adds stale registered
 * entries to an unregister queue. Unregister batches are sent, then register batches, and finally
 * later last-travel dates for registered entries. Each queue map keeps keys in insertion order, so
 * batches can be cut from the queue while the map still finds the local registration for each
 * server response. Outcomes are saved as registration states and reported to the listener.
 */
package com.aa.android.push;

import android.content.Context;

import com.aa.android.model.database.Reservation;
import com.aa.android.network.api.push.ApiBuilder;
import com.aa.android.network.api.push.model.ReservationDeviceUpdateRequest;
import com.aa.android.network.api.push.model.ReservationDeviceUpdateResponse;
import com.aa.android.network.api.push.model.ReservationRegisterRequest;
import com.aa.android.network.api.push.model.ReservationRegistrationResponse;
import com.aa.android.network.api.push.model.ReservationTravelDateRequest;
import com.aa.android.network.api.push.model.ReservationTravelDateResponse;
import com.aa.android.network.api.push.model.ReservationUnregisterRequest;
import com.aa.android.push.gcm.GcmHelper;
import com.aa.android.reservation.ReservationOrigin;
import com.aa.android.util.NotificationUtils;
import com.aa.android.util.dao.ReservationDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class RegistrarReservation extends RegistrarAbstract {

	private final static String TAG = RegistrarReservation.class.getSimpleName();
	private final Context context;
	/**
	 * Reservation registrations waiting to register, keyed by reservation id; entries stay in the
	 * map after their key leaves the queue, so responses can still be matched.
	 */
	private final RegistrationHashMapWithQueue<String, com.aa.android.network.database.model.PushRegistration> toRegister = new RegistrationHashMapWithQueue<>();
	/**
	 * Keyed by server registration id, the same id sent in the unregister request and returned in
	 * its response.
	 */
	private final RegistrationHashMapWithQueue<String, com.aa.android.network.database.model.PushRegistration> toUnregister = new RegistrationHashMapWithQueue<>();
	/**
	 * Keyed by server registration id; holds registered entries whose reservation now has a later
	 * last travel date.
	 */
	private final RegistrationHashMapWithQueue<String, com.aa.android.network.database.model.PushRegistration> toUpdateTravelDate = new RegistrationHashMapWithQueue<>();

	public RegistrarReservation(Context context, Retryable retryable, RegistrarListener listener) {
		super(retryable, listener);

		this.context = context;
	}

	@Override
	protected PushRegistration.Type getRegistrationType() {
		return PushRegistration.Type.RESERVATION;
	}

	@Override
	protected PushRegistration.Type getDeviceRegistrationType() {
		return PushRegistration.Type.DEVICE_RESERVATION;
	}

	@Override
	public void sync() {
		super.sync();

		// The device pass runs before the reservation passes, so a token change is handled before
		// any reservation is registered with the token.
		syncDevice();
		syncReservations();
		purgeOldRegistrations();
	}

	@Override
	public void syncDevice() {
		super.syncDevice();

		// May be null; with a null or unchanged token an existing device registration is left as
		// it is.
		String gcmToken = GcmHelper.getGCMRegistrationToken(context);
		com.aa.android.network.database.model.PushRegistration registrationDevice = com.aa.android.network.database.model.PushRegistration.findRegistration(getDeviceRegistrationType());

		if (registrationDevice == null) {
			// A first device row is created with the current token and no server call; the
			// listener is still notified below.
			registrationDevice = com.aa.android.network.database.model.PushRegistration.create(getDeviceRegistrationType(), getDeviceRegistrationType().getFriendlyName(), new Date(), gcmToken);
		} else if (retryable.canRetry(registrationDevice.getRetries(), registrationDevice.getLastProcessedTimestamp())) {
			if (gcmToken != null && !gcmToken.equals(registrationDevice.getRegistrationId())) {
				// With no registered reservation there is nothing on the server bound to the old
				// token, so no call is made and the new token is stored locally.
				if (registrationDevice.getRegistrationId() != null && com.aa.android.network.database.model.PushRegistration.hasRegistration(getRegistrationType(), PushRegistration.State.REGISTERED)) {
					// The request carries the stored old token and the new one; the new token is
					// stored only once the server reports SUCCESS.
					ReservationDeviceUpdateResponse response = ApiBuilder.getReservationDeviceUpdateApi().updateDevice(new ReservationDeviceUpdateRequest(registrationDevice.getRegistrationId(), gcmToken));

					if (response == null) {
						// No response counts as a failure
						com.aa.android.network.database.model.PushRegistration.saveRegistrationState(registrationDevice, PushRegistration.State.FAILED);
					} else {
						switch (response.getNotifRegDeviceTokenStatus().getStatus().getCode()) {
							case SUCCESS:
								registrationDevice.setRegistrationId(gcmToken);
								com.aa.android.network.database.model.PushRegistration.saveRegistrationState(registrationDevice, PushRegistration.State.REGISTERED);
								break;
							case FAILURE_NO_RETRY:
								// The old token is passed to resetRegistrationsByDeviceToken, and
								// the stored token is not replaced here.
								resetRegistrationsByDeviceToken(registrationDevice.getRegistrationId());
								break;
							case FAILURE:
							case UNKNOWN:
								com.aa.android.network.database.model.PushRegistration.saveRegistrationState(registrationDevice, PushRegistration.State.FAILED);
								break;
						}
					}
				} else {
					// Only the token changes here; the registration is saved with its current
					// state.
					registrationDevice.setRegistrationId(gcmToken);
					com.aa.android.network.database.model.PushRegistration.saveRegistrationState(registrationDevice, registrationDevice.getState());
				}
			}
		}

		// Both callbacks fire on every call, including when nothing changed or a row was just
		// created.
		listener.onSyncDevice(registrationDevice);
		listener.onSyncDeviceEnd(registrationDevice);
	}

	private void syncReservations() {
		String id;
		com.aa.android.network.database.model.PushRegistration registration;
		// Only reservations of GUEST origin are considered by this pass.
		List<Reservation> reservations = ReservationDAO.getReservationsByOrigin(ReservationOrigin.GUEST);

		for (Reservation reservation : reservations) {
			id = reservation.getId();
			registration = com.aa.android.network.database.model.PushRegistration.findRegistration(getRegistrationType(), id);

			// Should we even have a registration for this
			if (reservation.isEligibleForNotificationRegistration() && NotificationUtils.isNotificationsEnabled(context)) {
				// If no registration found, try to create it.
				if (registration == null) {
					// A new registration starts with no device token and records the reservation's
					// current last travel date, which updateLastTravelDateIfAny later compares
					// against.
					registration = com.aa.android.network.database.model.PushRegistration.create(getRegistrationType(), id, reservation.getDateAdded(), null, reservation.getLastTravelDate());
				}

				// If an existing one is found retry if allowed.
				if (retryable.canRetry(registration.getRetries(), registration.getLastProcessedTimestamp())) {
					// Registrations already REGISTERED are skipped, as are those whose retry
					// window has not opened.
					if (registration.getState() != PushRegistration.State.REGISTERED) {
						// The reservation is attached because registerReservations reads the
						// passenger names, record locator and last travel date from it.
						registration.setReservation(reservation);
						// The key is the reservation id, but registerReservations finds entries
						// again through Reservation.generateId(record locator, first name, last
						// name), so both must yield the same string.
						toRegister.put(reservation.getId(), registration);
					}
				}
			}
		}

		// Stale entries must be queued before the unregister pass reads toUnregister. The
		// travel-date pass reads REGISTERED rows from storage, so it also sees entries the
		// register pass just saved as REGISTERED.
		addStaleReservationsIfAny();
		unregisterReservations(toUnregister.getQueue().listIterator());
		registerReservations(toRegister.getQueue().listIterator());
		updateLastTravelDateIfAny();
		listener.onSyncEnd(PushRegistration.Type.RESERVATION);
	}

	private void addStaleReservationsIfAny() {
		List<com.aa.android.network.database.model.PushRegistration> registrations = com.aa.android.network.database.model.PushRegistration.findStaleReservationRegistrations(PushDebugPreferences.getRetryLimit());

		for (com.aa.android.network.database.model.PushRegistration registration : registrations) {
			if (retryable.canRetry(registration.getRetries(), registration.getLastProcessedTimestamp())) {
				// Only retryable entries are handled. REGISTERED ones go to the unregister queue,
				// FAILED or UNKNOWN ones are marked UNREGISTERED locally with no server call, and
				// other states are left alone.
				switch (registration.getState()) {
					case REGISTERED:
						toUnregister.put(registration.getRegistrationId(), registration);
						break;
					case FAILED:
					case UNKNOWN:
						com.aa.android.network.database.model.PushRegistration.saveRegistrationState(registration, PushRegistration.State.UNREGISTERED);
						break;
				}
			}
		}
	}

	/**
	 * Sends the queue in batches of at most the request item limit by recursing on the same
	 * iterator. With a limit of 10 and 25 keys, the first frame takes keys 1-10, the second takes
	 * 11-20 and the third takes 21-25. The deepest frame sends first, so batches go out as 21-25,
	 * then 11-20, then 1-10.
	 */
	private void registerReservations(ListIterator iterator) {
		if (iterator.hasNext()) {
			List<ReservationRegisterRequest.NotifRegResPassenger> requestList = new ArrayList<>();
			com.aa.android.network.database.model.PushRegistration registration;
			int iterationCount = 0;

			while (iterator.hasNext()) {
				if (iterationCount >= PushDebugPreferences.getRequestItemLimit()) {
					// When this call returns, the shared iterator is exhausted, so the loop ends
					// and this frame sends the batch it gathered.
					registerReservations(iterator);
				} else {
					registration = toRegister.get(iterator.next());
					requestList.add(new ReservationRegisterRequest().new NotifRegResPassenger(
							registration.getReservation().getRequestedPassengerFirstName(),
							registration.getReservation().getRequestedPassengerLastName(),
							registration.getReservation().getRecordLocator(),
							registration.getReservation().getLastTravelDate().toISO8601())
					);
					// Removes the key from the queue only; the map keeps the value so the response
					// can be matched to it.
					iterator.remove();
					iterationCount++;
				}
			}

			if (requestList.size() > 0) {
				// The token is read again here and stored on each registration the server accepts.
				String deviceToken = GcmHelper.getGCMRegistrationToken(context);
				ReservationRegistrationResponse response = ApiBuilder.getReservationRegisterApi().register(
						new ReservationRegisterRequest(deviceToken, requestList)
				);

				// No response marks every entry of this batch FAILED.
				if (response == null) {
					for (ReservationRegisterRequest.NotifRegResPassenger reservition : requestList) {
						registration = toRegister.get(Reservation.generateId(
								reservition.getRecordLocator(),
								reservition.getFirstName(),
								reservition.getLastName()));
						if (registration != null) {
							com.aa.android.network.database.model.PushRegistration.saveRegistrationState(registration, PushRegistration.State.FAILED);
						}
					}
				} else {
					boolean hasSucceededOne = false;
					String errorString = "";
					String recordLocator;
					String firstName;
					String lastName;

					// Passengers are matched by the id generated from the returned locator and
					// names; an unmatched passenger is passed to onSync as null.
					for (ReservationRegistrationResponse.Passenger passenger : response.getPassengers()) {
						recordLocator = passenger.getRecordLocator();
						firstName = passenger.getFirstName();
						lastName = passenger.getLastName();
						registration = toRegister.get(Reservation.generateId(recordLocator, firstName, lastName));

						if (registration != null) {
							registration.setLastProcessedMessage(passenger.getRegistrationStatus().getMessage());

							switch (passenger.getRegistrationStatus().getCode()) {
								case SUCCESS:
								// FAILURE_NO_RETRY is handled like SUCCESS: the entry is saved
								// REGISTERED with the returned registration id and the current
								// token.
								case FAILURE_NO_RETRY:
									hasSucceededOne = true;
									registration.setRegistrationId(passenger.getRegistrationId());
									registration.setDeviceToken(deviceToken);
									com.aa.android.network.database.model.PushRegistration.saveRegistrationState(registration, PushRegistration.State.REGISTERED);
									// After the loop this holds the message of the last accepted
									// passenger, which is copied onto the device registration
									// below.
									errorString = registration.getLastProcessedMessage();
									break;
								case FAILURE:
								case UNKNOWN:
									com.aa.android.network.database.model.PushRegistration.saveRegistrationState(registration, PushRegistration.State.FAILED);
									break;
							}
						}

						listener.onSync(registration);
					}

					// After at least one acceptance, the device registration is saved REGISTERED
					// and reported once, unless it already was REGISTERED.
					if (hasSucceededOne) {
						registration = com.aa.android.network.database.model.PushRegistration.findRegistration(getDeviceRegistrationType());
						if (registration != null) {
							registration.setLastProcessedMessage(errorString);
						}

						if (registration != null && registration.getState() != PushRegistration.State.REGISTERED) {
							com.aa.android.network.database.model.PushRegistration.saveRegistrationState(registration, PushRegistration.State.REGISTERED);
							listener.onSyncDevice(registration);
						}
					}
				}
			}
		}
	}

	/**
	 * Batches work as in registerReservations; the request carries server registration ids rather
	 * than passenger details.
	 */
	private void unregisterReservations(ListIterator iterator) {
		if (iterator.hasNext()) {
			List<String> unregisterLocators = new ArrayList<>();
			com.aa.android.network.database.model.PushRegistration registration;
			int iterationCount = 0;

			while (iterator.hasNext()) {
				if (iterationCount >= PushDebugPreferences.getRequestItemLimit()) {
					unregisterReservations(iterator);
				} else {
					registration = toUnregister.get(iterator.next());
					unregisterLocators.add(registration.getRegistrationId());
					iterator.remove();
					iterationCount++;
				}
			}

			if (unregisterLocators.size() > 0) {
				ReservationRegistrationResponse response = ApiBuilder.getReservationUnregisterApi().unregister(new ReservationUnregisterRequest(unregisterLocators));

				// No response marks every entry of this batch FAILED.
				if (response == null) {
					for (String registrationId : unregisterLocators) {
						if (toUnregister.get(registrationId) != null) {
							com.aa.android.network.database.model.PushRegistration.saveRegistrationState(toUnregister.get(registrationId), PushRegistration.State.FAILED);
						}
					}
				} else {
					boolean hasSucceededOne = false;
					String errorString = "";
					String deviceToken;

					for (ReservationRegistrationResponse.Passenger passenger : response.getPassengers()) {
						// The returned registration id is the key of toUnregister.
						deviceToken = passenger.getRegistrationId();
						registration = toUnregister.get(deviceToken);

						if (registration != null) {
							registration.setLastProcessedMessage(passenger.getRegistrationStatus().getMessage());

							switch (passenger.getRegistrationStatus().getCode()) {
								case SUCCESS:
								// FAILURE_NO_RETRY also counts as removed, so the entry is saved
								// UNREGISTERED and will not be retried.
								case FAILURE_NO_RETRY:
									hasSucceededOne = true;
									com.aa.android.network.database.model.PushRegistration.saveRegistrationState(registration, PushRegistration.State.UNREGISTERED);
									errorString = registration.getLastProcessedMessage();
									break;
								case FAILURE:
								case UNKNOWN:
									com.aa.android.network.database.model.PushRegistration.saveRegistrationState(registration, PushRegistration.State.FAILED);
									break;
							}
						}

						listener.onSync(registration);
					}

					if (hasSucceededOne) {
						// The device registration drops to UNREGISTERED only when no reservation
						// registration remains REGISTERED.
						if (!com.aa.android.network.database.model.PushRegistration.hasRegistration(getRegistrationType(), PushRegistration.State.REGISTERED)) {
							registration = com.aa.android.network.database.model.PushRegistration.findRegistration(getDeviceRegistrationType());
							if (registration != null) {
								registration.setLastProcessedMessage(errorString);
							}

							if (registration != null && registration.getState() != PushRegistration.State.UNREGISTERED) {
								com.aa.android.network.database.model.PushRegistration.saveRegistrationState(registration, PushRegistration.State.UNREGISTERED);
								listener.onSyncDevice(registration);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Queues registered entries whose reservation now ends later than the date stored on the
	 * registration, then sends them in batches.
	 */
	private void updateLastTravelDateIfAny() {
		List<com.aa.android.network.database.model.PushRegistration> array = com.aa.android.network.database.model.PushRegistration.findRegistrations(getRegistrationType(), PushRegistration.State.REGISTERED);
		Reservation reservation;

		for (com.aa.android.network.database.model.PushRegistration registration : array) {
			reservation = ReservationDAO.getReservation(registration.getTypeReferenceId());

			// compareTo below zero means the stored date is earlier. If the stored date is one day
			// and the reservation now ends two days later, the entry is queued; an equal or
			// earlier date is skipped. A missing reservation or travel date is also skipped.
			if (reservation != null && reservation.getLastTravelDate() != null && registration.getLastTravelDate().compareTo(reservation.getLastTravelDate()) < 0
					&& retryable.canRetry(registration.getRetries(), registration.getLastProcessedTimestamp())) {
				registration.setReservation(reservation);
				toUpdateTravelDate.put(registration.getRegistrationId(), registration);
			}
		}

		updateLastTravelDate(toUpdateTravelDate.getQueue().listIterator());
	}

	/**
	 * Same recursive batching as registerReservations, keyed by registration id.
	 */
	private void updateLastTravelDate(ListIterator iterator) {
		if (iterator.hasNext()) {
			List<ReservationTravelDateRequest.TravelDate> requestTravelDates = new ArrayList<>();
			com.aa.android.network.database.model.PushRegistration registration;
			int iterationCount = 0;

			while (iterator.hasNext()) {
				if (iterationCount >= PushDebugPreferences.getRequestItemLimit()) {
					updateLastTravelDate(iterator);
				} else {
					registration = toUpdateTravelDate.get(iterator.next());
					requestTravelDates.add(new ReservationTravelDateRequest().new TravelDate(
							registration.getRegistrationId(),
							registration.getReservation().getLastTravelDate().toISO8601())
					);
					iterator.remove();
					iterationCount++;
				}
			}

			if (requestTravelDates.size() > 0) {
				ReservationTravelDateResponse response = ApiBuilder.getReservationTravelDateApi().updateLastTravelDate(new ReservationTravelDateRequest(requestTravelDates));

				// No response fails the travel-date update for every entry of this batch.
				if (response == null) {
					for (ReservationTravelDateRequest.TravelDate reservition : requestTravelDates) {
						registration = toUpdateTravelDate.get(reservition.getRegistrationId());

						if (registration != null) {
							com.aa.android.network.database.model.PushRegistration.failTravelDateUpdate(registration);
						}
					}
				} else {
					String registrationId = "";

					for (ReservationTravelDateResponse.TravelDateResponse travelDateResponse : response.getTravelDateResponses().getTravelDateResponse()) {
						registration = null;

						// A response with a null or empty registration id matches nothing and is
						// skipped.
						if (travelDateResponse.getRegistrationId() != null && travelDateResponse.getRegistrationId().length() > 0) {
							registrationId = travelDateResponse.getRegistrationId();
							registration = toUpdateTravelDate.get(registrationId);
						}

						if (registration != null) {
							registration.setLastProcessedMessage(travelDateResponse.getStatus().getMessage());

							switch (travelDateResponse.getStatus().getCode()) {
								case SUCCESS:
									com.aa.android.network.database.model.PushRegistration.succeedTravelDateUpdate(registration);
									break;
								// Here FAILURE_NO_RETRY drops the whole registration to
								// UNREGISTERED instead of only failing the date update.
								case FAILURE_NO_RETRY:
									com.aa.android.network.database.model.PushRegistration.saveRegistrationState(registration, PushRegistration.State.UNREGISTERED);
									break;
								case FAILURE:
								case UNKNOWN:
									com.aa.android.network.database.model.PushRegistration.failTravelDateUpdate(registration);
									break;
							}

							// Unlike the register and unregister passes, only matched responses
							// reach the listener.
							listener.onSync(registration);
						}
					}
				}
			}
		}
	}

	/**
	 * Used for a map where LinkedList keeps the key order.
	 */
	@SuppressWarnings({"hiding", "unused"})
	protected class RegistrationHashMapWithQueue<K, V> extends HashMap<K, V> {

		// Keys in put order; the batch methods consume it through a ListIterator and remove keys
		// as they are sent.
		private LinkedList<K> queue = new LinkedList<>();

		public LinkedList<K> getQueue() {
			return queue;
		}

		// The key is appended even if it is already present, so a repeated put leaves it in the
		// queue twice while the map keeps only the latest value. Map removals do not touch the
		// queue.
		@Override
		public V put(K key, V value) {
			this.queue.addLast(key);
			return super.put(key, value);
		}
	}
}
