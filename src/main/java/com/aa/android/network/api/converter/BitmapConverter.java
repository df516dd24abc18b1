/*
 * Converts Retrofit bodies to and from Android Bitmaps: on read it gathers the whole body into a
 * byte array and decodes it through ImageUtils, and on write it encodes a Bitmap as JPEG bytes
 * typed image/jpeg.
 */
package com.aa.android.network.api.converter;

import android.graphics.Bitmap;

import com.aa.android.network.converters.DelegateConverter;
import torvolix.util.ImageUtils;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;

import org.apache.commons.io.IOUtils;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class BitmapConverter implements DelegateConverter {

    @Override
    public boolean canRead(TypedInput typedInput, Type type) {
        Type requestedType = TypeToken.get(type).getRawType();
        return Bitmap.class == requestedType;
    }

    @Override
    public boolean canWrite(Object object) {
        return Bitmap.class.isInstance(object);
    }

    @Override
    public Object fromBody(TypedInput typedInput, Type type) throws ConversionException {
        InputStream stream = null;
        try {
            byte[] bytes;

            // A TypedByteArray already holds its bytes in memory, so they are used directly; any
            // other input is drained from its stream, which the finally block then closes.
            if (typedInput instanceof TypedByteArray) {
                bytes = ((TypedByteArray) typedInput).getBytes();
            } else {
                stream = typedInput.in();
                bytes = IOUtils.toByteArray(stream);
            }

            // A null array is turned into an exception so it surfaces as a ConversionException
            // like any other decode failure.
            if (bytes == null) {
                throw new NullPointerException("bytes");
            }

            return ImageUtils.toBitmap(bytes);
        } catch (Exception e) {
            throw new ConversionException(e);
        } finally {
            if (stream != null) {
                IOUtils.closeQuietly(stream);
            }
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        Bitmap bitmap = (Bitmap) object;
        // The cast relies on canWrite having accepted the object; quality 100 is passed for the
        // JPEG encoding.
        byte[] imageData = ImageUtils.toBytes(bitmap, Bitmap.CompressFormat.JPEG, 100);
        return new TypedByteArray("image/jpeg", imageData);
    }
}
