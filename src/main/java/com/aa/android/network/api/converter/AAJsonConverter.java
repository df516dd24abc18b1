/*
 * Converts Retrofit bodies for a fixed set of response classes and for plain strings, reading and
 * writing text as UTF-8. canRead and canWrite decide by exact class membership in two lists filled
 * by the constructor. fromBody then either returns the text itself for String or reflectively
 * calls the requested class's own static parse(String) method. toBody turns the object into its
 * String.valueOf text and wraps those bytes in a JSON-typed output.
 */
package com.aa.android.network.api.converter;

import com.aa.android.account.model.RewardsAndGiftsData;
import com.aa.android.basiceconomyrestrictions.model.Restrictions;
import com.aa.android.dr.model.ReaccomDetails;
import com.aa.android.dr.model.ReaccommodationChoices;
import com.aa.android.dr.model.RebookStatus;
import com.aa.android.flight.model.FlightStatusNotificationResponse;
import com.aa.android.model.AAError;
import com.aa.android.model.ContactInfoData;
import com.aa.android.model.LoadFactorBalanceUpgradeOffers;
import com.aa.android.model.Segment;
import com.aa.android.model.appconfig.AircraftList;
import com.aa.android.model.appconfig.CountryCodes;
import com.aa.android.model.appconfig.CountryPhoneCodes;
import com.aa.android.model.appconfig.MobileConstants;
import com.aa.android.model.appconfig.MobileLinks;
import com.aa.android.model.appconfig.RegularExpressions;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.appconfig.StateCodes;
import com.aa.android.model.appconfig.TextableCountryPhoneCodes;
import com.aa.android.model.messages.MessageData;
import com.aa.android.model.offers.BagOfferResponse;
import com.aa.android.model.offers.EligibleOfferTypes;
import com.aa.android.model.offers.Offers;
import com.aa.android.store.ui.model.PaymentInfo;
import com.aa.android.model.payment.PaymentTypeInfoList;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.ReservationList;
import com.aa.android.model.seats.OffersFulfillment;
import com.aa.android.model.seats.SeatConfirmations;
import com.aa.android.model.seats.SeatInventories;
import com.aa.android.model.standbyupgrade.StandbyData;
import com.aa.android.model.standbyupgrade.UpgradeData;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.model.user.AadvantageEnrollment;
import com.aa.android.model.util.BagEligibilityResponse;
import com.aa.android.model.util.BaggageInfoList;
import com.aa.android.model.util.CheckInResponseList;
import com.aa.android.network.converters.DelegateConverter;
import com.aa.android.network.exceptions.ExceptionUtils;
import com.aa.android.network.util.AANetworkUtils;
import com.aa.android.seats.model.aircraft.Aircraft;
import com.aa.android.shopping.BagsResponse;
import com.aa.android.travelinfo.model.dorvomex.AdmiralsClubCheckin;
import com.aa.android.travelinfo.model.dorvomex.Memberships;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class AAJsonConverter implements DelegateConverter {
    /**
     * Charset used to decode response bytes, to encode request bytes and to label the request MIME
     * type; the constructor fixes it to UTF-8.
     */
    private final String encoding;
    /**
     * Exact classes that fromBody accepts; each entry other than String must declare a static
     * parse(String) method, which is only looked up by reflection at conversion time, so a class
     * listed without one fails only when a response of that type arrives. 20 is just an initial
     * capacity; the list grows past it.
     */
    private final List<Class<?>> nonGsonReadClasses = new ArrayList<>(20);
    /**
     * Only String is writable, so toBody in practice just encodes an existing string.
     */
    private final List<Class<?>> nonGsonWriteClasses = new ArrayList<>(1);

    public AAJsonConverter() {
        encoding = "UTF-8";

        // String is returned by fromBody as raw text and never goes through parse.
        nonGsonReadClasses.add(String.class);

        // classes that provide their own static parse(String) method
        nonGsonReadClasses.add(AAUser.class);
        nonGsonReadClasses.add(AAdvantageData.class);
        nonGsonReadClasses.add(FlightData.class);
        nonGsonReadClasses.add(ReservationList.class);
        nonGsonReadClasses.add(SeatConfirmations.class);
        nonGsonReadClasses.add(BoardingPass.class);
        nonGsonReadClasses.add(PaymentTypeInfoList.class);
        nonGsonReadClasses.add(Segment.class);
        nonGsonReadClasses.add(MobileLinks.class);
        nonGsonReadClasses.add(CountryCodes.class);
        nonGsonReadClasses.add(CountryPhoneCodes.class);
        nonGsonReadClasses.add(MobileConstants.class);
        nonGsonReadClasses.add(StateCodes.class);
        nonGsonReadClasses.add(AircraftList.class);
        nonGsonReadClasses.add(Aircraft.class);
        nonGsonReadClasses.add(ResourceSets.class);
        nonGsonReadClasses.add(CheckInResponseList.class);
        nonGsonReadClasses.add(OffersFulfillment.class);
        nonGsonReadClasses.add(AadvantageEnrollment.class);
        nonGsonReadClasses.add(ContactInfoData.class);
        nonGsonReadClasses.add(MessageData.class);
        nonGsonReadClasses.add(UpgradeData.class);
        nonGsonReadClasses.add(SeatInventories.class);
        nonGsonReadClasses.add(StandbyData.class);
        nonGsonReadClasses.add(PaymentInfo.class);
        nonGsonReadClasses.add(BaggageInfoList.class);
        nonGsonReadClasses.add(EligibleOfferTypes.class);
        nonGsonReadClasses.add(LoadFactorBalanceUpgradeOffers.class);
        nonGsonReadClasses.add(TextableCountryPhoneCodes.class);
        nonGsonReadClasses.add(RegularExpressions.class);
        nonGsonReadClasses.add(ReaccommodationChoices.class);
        nonGsonReadClasses.add(RebookStatus.class);
        nonGsonReadClasses.add(Offers.class);
        nonGsonReadClasses.add(Memberships.class);
        nonGsonReadClasses.add(AdmiralsClubCheckin.class);
        nonGsonReadClasses.add(BagEligibilityResponse.class);
        nonGsonReadClasses.add(BagOfferResponse.class);
        nonGsonReadClasses.add(BagsResponse.class);
        nonGsonReadClasses.add(FlightStatusNotificationResponse.class);
        nonGsonReadClasses.add(RewardsAndGiftsData.class);
        nonGsonReadClasses.add(Restrictions.class);
        nonGsonReadClasses.add(ReaccomDetails.class);

        nonGsonWriteClasses.add(String.class);
    }

    @Override
    public boolean canRead(TypedInput body, Type type) {
        // Generic types are reduced to their raw class, so a request for List<Segment> yields
        // List, which is not listed and is refused even though Segment is; contains uses equals,
        // so only exact classes match.
        Class<?> clazz = TypeToken.get(type).getRawType();
        return nonGsonReadClasses.contains(clazz);
    }

    @Override
    public boolean canWrite(Object object) {
        // A null object is refused before getClass could throw.
        return object != null && nonGsonWriteClasses.contains(object.getClass());
    }

    /**
     * Deserialize a response returned from the server from json to the desired type
     *
     * @param typedInput input data in json format
     * @param type The desired object type
     * @return The object represented by the json response
     * @throws ConversionException
     */
    @Override
    public Object fromBody(TypedInput typedInput, Type type) throws ConversionException {
        String json;
        try {
            // The whole body is read into one string before any parsing.
            json = AANetworkUtils.read(typedInput, encoding);
            Class<String> stringClass = String.class;
            Class<?> requestedType = TypeToken.get(type).getRawType();

            // String requests get the unparsed text, so String needs no parse method.
            if (stringClass.equals(requestedType))
                return json;
            else
                return parse(json, requestedType);

        } catch (ConversionException e) {
            // Failures from parse already arrive as ConversionException with a chosen message, so
            // they are rethrown unchanged; anything else, such as a read error, is wrapped.
            throw e;
        } catch (Exception e) {
            throw new ConversionException(e);
        }
    }

    /**
     * Build a typed output object that contains the string form of the
     * object passed to it.
     *
     * @param object Object to convert to json
     * @return typed output object holding the json bytes
     */
    @Override
    public TypedOutput toBody(Object object) {
        try {
            // String.valueOf turns a null object into the text null rather than throwing; the
            // encoded byte count becomes the reported content length.
            return new JsonTypedOutput(String.valueOf(object).getBytes(encoding), encoding);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so with the fixed encoding this branch is
            // not expected to run.
            throw new AssertionError(e);
        }
    }

    /**
     * Parses the json by invoking the static parse(String) method of the requested type.
     *
     * @param json JSON Representation of the data received from the service call
     * @param requestedType Class of the result type for parsing
     * @return the parsed object
     * @throws ConversionException if the json cannot be parsed into the desired type
     */
    private static Object parse(String json, Class<?> requestedType) throws ConversionException {
        try {
            // getDeclaredMethod finds only methods declared on requestedType itself, not inherited
            // ones, and invoke with a null receiver works only for a static method; otherwise the
            // call throws into the catch below.
            Method method = requestedType.getDeclaredMethod("parse", String.class);
            return method.invoke(null, json);
        } catch (Exception e) {
            // Method.invoke wraps whatever parse throws in an InvocationTargetException, so the
            // real JSON or server error sits deeper in the chain; ExceptionUtils is asked for the
            // first throwable of either listed type so that its message, not the wrapper's,
            // becomes the ConversionException message.
            Throwable throwable = ExceptionUtils.get().findFirstOfType(
                    e,
                    AAError.ErrorMessageException.class,
                    JSONException.class
            );
            if(throwable != null) {
                throw new ConversionException(throwable.getMessage(), throwable);
            } else {
                // No throwable of either type was found, for example when parse does not exist, so
                // the original exception is wrapped whole.
                throw new ConversionException(e);
            }
        }
    }

    /**
     * Holds an already encoded request body; length and writeTo both use the same array, so the
     * reported length matches the bytes written.
     */
    private static class JsonTypedOutput implements TypedOutput {
        private final byte[] jsonBytes;
        private final String mimeType;

        JsonTypedOutput(byte[] jsonBytes, String encoding) {
            this.jsonBytes = jsonBytes;
            this.mimeType = "application/json; charset=" + encoding;
        }

        @Override
        public String fileName() {
            // No original file name, which Retrofit uses only for multipart parts.
            return null;
        }

        @Override
        public String mimeType() {
            return mimeType;
        }

        @Override
        public long length() {
            return jsonBytes.length;
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            out.write(jsonBytes);
        }
    }
}
