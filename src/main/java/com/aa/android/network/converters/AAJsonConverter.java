/*
 * Reads the listed model types by loading the whole body as UTF-8 text, then calling the target
 * class's static parse(String) by reflection. String targets get the raw text back unparsed. On
 * the write side it only claims String objects and sends their characters unchanged, labelled as
 * JSON. canRead and canWrite decide whether fromBody and toBody are used, and AAConverter asks
 * this delegate after the bitmap one. Any read or parse failure becomes a ConversionException. A
 * nested ErrorMessageException or JSONException is preferred, so its message reaches the caller.
 */
package com.aa.android.network.converters;

import com.aa.android.model.AAError;
import com.aa.android.model.ContactInfoData;
import com.aa.android.model.Segment;
import com.aa.android.model.aircraft.Aircraft;
import com.aa.android.model.appconfig.AircraftList;
import com.aa.android.model.appconfig.CountryCodes;
import com.aa.android.model.appconfig.CountryPhoneCodes;
import com.aa.android.model.appconfig.MobileConstants;
import com.aa.android.model.appconfig.MobileLinks;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.appconfig.StateCodes;
import com.aa.android.model.messages.MessageData;
import com.aa.android.model.payment.PaymentInfo;
import com.aa.android.model.payment.PaymentTypeInfoList;
import com.aa.android.model.reaccom.ReacommOption;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.model.reservation.FSNResponse;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightStatusResults;
import com.aa.android.model.reservation.ReservationList;
import com.aa.android.model.seats.OffersFulfillment;
import com.aa.android.model.seats.SeatConfirmations;
import com.aa.android.model.seats.SeatInventories;
import com.aa.android.model.standbyupgrade.StandbyData;
import com.aa.android.model.standbyupgrade.UpgradeData;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.model.user.AadvantageEnrollment;
import com.aa.android.model.util.BaggageInfoList;
import com.aa.android.model.util.CheckInResponseList;
import com.aa.android.model.util.FlightStatusSegmentList;
import com.aa.android.model.util.SegmentList;
import com.aa.android.network.exceptions.ExceptionUtils;
import com.aa.android.util.AAUtils;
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

    // Classes read through their static parse(String) method instead of Gson
    private final List<Class<?>> nonGsonReadClasses = new ArrayList<Class<?>>(20);
    /**
     * Only String is written here, so every other request object falls through to Gson.
     */
    private final List<Class<?>> nonGsonWriteClasses = new ArrayList<Class<?>>(1);
    /**
     * Used both to decode response text and to encode request text, and it is also written into
     * the request's charset label.
     */
    private final String encoding = "UTF-8";

    public AAJsonConverter() {
        nonGsonReadClasses.add(String.class);                       // tricking retrofit
        nonGsonReadClasses.add(AAUser.class);                       // login
        nonGsonReadClasses.add(AAdvantageData.class);                     // aadvantage details
        nonGsonReadClasses.add(FlightData.class);                   // flight status response
        nonGsonReadClasses.add(ReservationList.class);              // reservation response
        nonGsonReadClasses.add(SeatConfirmations.class);            // seat confirmations response
        nonGsonReadClasses.add(FlightStatusResults.class);
        nonGsonReadClasses.add(BoardingPass.class);
        nonGsonReadClasses.add(PaymentTypeInfoList.class);
        nonGsonReadClasses.add(ReacommOption.class);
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
        nonGsonReadClasses.add(FSNResponse.class);
        nonGsonReadClasses.add(SegmentList.class);
        nonGsonReadClasses.add(FlightStatusSegmentList.class);
        nonGsonReadClasses.add(ContactInfoData.class);
        nonGsonReadClasses.add(MessageData.class);
        nonGsonReadClasses.add(UpgradeData.class);
        nonGsonReadClasses.add(SeatInventories.class);
        nonGsonReadClasses.add(StandbyData.class);
        nonGsonReadClasses.add(PaymentInfo.class);
        nonGsonReadClasses.add(BaggageInfoList.class);

        // for sending String request bodies
        nonGsonWriteClasses.add(String.class);
    }

    @Override
    public boolean canRead(TypedInput typedInput, Type type) {
        // Only the raw class is compared, so a parameterised target such as List<Segment> becomes
        // List, is not in the list, and is left to Gson.
        final Class<?> typeClass = TypeToken.get(type).getRawType();

        // Matching is by exact Class equality: a subclass of a listed type is not claimed.
        return nonGsonReadClasses.contains(typeClass);
    }

    @Override
    public boolean canWrite(Object object) {
        // A null body returns false here and goes to the Gson fallback; subclasses are not
        // considered.
        return (object != null) && nonGsonWriteClasses.contains(object.getClass());
    }

    @Override
    public Object fromBody(TypedInput typedInput, Type type) throws ConversionException {
        try {
            String body = AAUtils.read(typedInput, encoding);

            Class<String> stringClass = String.class;
            Class<?> typeClass = TypeToken.get(type).getRawType();
            // A String target skips reflection entirely; every other claimed class must provide
            // parse(String).
            return typeClass.equals(stringClass) ? body : parse(body, typeClass);
        } catch (ConversionException ce) {
            throw ce;
        } catch (Exception e) {
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        byte[] bytes;
        try {
            // The string's own characters are sent with no JSON quoting or escaping, so {"a":1}
            // goes out as exactly those 7 bytes.
            bytes = String.valueOf(object).getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this branch is not expected to
            // run.
            throw new AssertionError(e);
        }
        return new JsonTypedOutput(bytes, encoding);
    }

    private static Object parse(String string, Class<?> clazz) throws ConversionException {
        try {
            // getDeclaredMethod only finds a parse declared on clazz itself, not one inherited
            // from a superclass. Invoking with a null receiver needs the method to be static;
            // otherwise the call throws and ends up in the catch below.
            final Method method = clazz.getDeclaredMethod("parse", String.class);
            return method.invoke(null, string);
        } catch (Exception e) {
            // invoke wraps whatever parse throws. If findFirstOfType returns an
            // ErrorMessageException or JSONException, its message becomes the ConversionException
            // message; otherwise the outer exception is wrapped as-is.
            Throwable t = ExceptionUtils
                    .findFirstOfType(e, AAError.ErrorMessageException.class, JSONException.class);
            if(t != null) {
                throw new ConversionException(t.getMessage(), t);
            } else {
                throw new ConversionException(e);
            }
        }
    }

    /**
     * Request body over a fixed byte array: the length is known up front and writeTo sends all the
     * bytes in one write.
     */
    private static class JsonTypedOutput implements TypedOutput {
        private final byte[] jsonBytes;
        private final String mimeType;

        JsonTypedOutput(byte[] jsonBytes, String encode) {
            this.jsonBytes = jsonBytes;
            // With the UTF-8 encoding this yields "application/json; charset=UTF-8".
            this.mimeType = "application/json; charset=" + encode;
        }

        @Override public String fileName() {
            return null;
        }

        @Override public String mimeType() {
            return mimeType;
        }

        @Override public long length() {
            return jsonBytes.length;
        }

        @Override public void writeTo(OutputStream out) throws IOException {
            out.write(jsonBytes);
        }
    }

}
