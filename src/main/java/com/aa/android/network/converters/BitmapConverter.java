/*
 * Converts between HTTP bodies and Bitmap objects. When reading, it collects the full body as
 * bytes and passes them to ImageUtils.toBitmap. The bytes come straight from a TypedByteArray, or
 * otherwise from draining and closing the input stream. Any failure on that path is wrapped in a
 * ConversionException. When writing, it compresses the Bitmap as JPEG at quality 100 and sends it
 * as image/jpeg.
 */
package com.aa.android.network.converters;

import android.graphics.Bitmap;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;

import org.apache.commons.io.IOUtils;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

import torvolix.util.ImageUtils;

public class BitmapConverter implements DelegateConverter {
    @Override
    public boolean canRead(TypedInput typedInput, Type type) {
        final Class<?> typeClass = TypeToken.get(type).getRawType();
        // Identity comparison on the raw class, so only targets declared exactly as Bitmap are
        // claimed.
        return Bitmap.class == typeClass;
    }

    @Override
    public boolean canWrite(Object object) {
        // isInstance returns false for null, so a null body is never claimed.
        return Bitmap.class.isInstance(object);
    }

    @Override
    public Object fromBody(TypedInput typedInput, Type type) throws ConversionException {
        try {
            byte[] bytes;
            // A TypedByteArray already holds its bytes in memory, so no stream is opened.
            if (typedInput instanceof TypedByteArray) {
                bytes = ((TypedByteArray) typedInput).getBytes();
            } else {
                InputStream in = null;
                try {
                    in = typedInput.in();
                    bytes = IOUtils.toByteArray(in);
                } finally {
                    if (in != null) {
                        // Closing in finally releases the stream even when reading throws midway.
                        IOUtils.closeQuietly(in);
                    }
                }
            }
            // Does not recycle the bitmap. That is up to the user.

            if (bytes == null) {
                // A null array is turned into an exception here so it is reported through the same
                // ConversionException path as other failures.
                throw new NullPointerException("bytes");
            }

            return ImageUtils.toBitmap(bytes);
        } catch (Exception e) {
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        // The cast assumes canWrite returned true; any other object throws ClassCastException
        // here.
        byte[] bytes = ImageUtils.toBytes((Bitmap) object, Bitmap.CompressFormat.JPEG, 100);

        return new TypedByteArray("image/jpeg", bytes);
    }
}
