/*
 * Provides two Robolectric shadows over CameraX: binding use cases to the camera provider returns
 * null and binds nothing, and taking a picture hands one Frame to the callback through the
 * caller's executor. Each picture is a newly encoded 600 by 800 all-white JPEG. Frame is its own
 * ImageInfo, exposes the JPEG bytes as one plane, and gives an android.media.Image over the same
 * bytes for code that reads the platform image.
 */
package com.aa.android.imagetextparser;

import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's back camera under CameraX (Robolectric's device has none): binding the
 * use cases to it succeeds, and a picture taken is a JPEG frame (a blank passport page, portrait),
 * handed to the capture's callback as CameraX hands an in-memory capture. Installed as shadows
 * (the test's config instruments androidx.camera).
 */
public final class PassportCameraStandIn {

    /**
     * Holds only nested types and a helper, so it is never instantiated.
     */
    private PassportCameraStandIn() {
    }

    /** The back camera takes the use cases bound to it. */
    @Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
    public static class BackCamera {
        @Implementation
        protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
            // Returns null instead of a Camera; the use cases are not attached to anything, and
            // the call itself completes without throwing.
            return null;
        }
    }

    /** A picture taken gives one frame. */
    @Implements(value = ImageCapture.class, isInAndroidSdk = false)
    public static class Shot {
        @Implementation
        protected void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
            // Each call encodes a new JPEG and runs the callback on the executor passed in, not on
            // the calling thread; 600 by 800 must match Frame's fixed width, height and crop.
            executor.execute(() -> callback.onCaptureSuccess(new Frame(jpeg(600, 800))));
        }
    }

    private static byte[] jpeg(int width, int height) {
        // A new TYPE_INT_RGB image starts with all pixels zero, which is black, hence the fill
        // loop.
        BufferedImage page = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Every pixel is set to white, so the picture holds no text.
                page.setRGB(x, y, 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // IOException is wrapped unchecked so the helper can be called from the executor's
            // Runnable.
            ImageIO.write(page, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A captured JPEG frame: one plane holding the encoded picture, upright. */
    private static final class Frame implements ImageProxy, ImageInfo {
        private final byte[] jpeg;
        /**
         * Starts as the full frame and changes only through setCropRect.
         */
        private Rect crop = new Rect(0, 0, 600, 800);

        Frame(byte[] jpeg) {
            this.jpeg = jpeg;
        }

        /**
         * Nothing to release: the frame holds only a byte array.
         */
        @Override public void close() { }
        @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect; }
        /**
         * JPEG format tells consumers that plane 0 holds an encoded file, not raw pixel rows.
         */
        @Override public int getFormat() { return android.graphics.ImageFormat.JPEG; }
        @Override public int getWidth() { return 600; }
        @Override public int getHeight() { return 800; }
        @Override public ImageProxy.PlaneProxy[] getPlanes() {
            return new ImageProxy.PlaneProxy[] {new ImageProxy.PlaneProxy() {
                // A JPEG plane has no pixel layout, so both strides are zero.
                @Override public int getRowStride() { return 0; }
                @Override public int getPixelStride() { return 0; }
                // Each call wraps the same array in a new buffer at position 0, so earlier reads
                // do not consume the bytes for later ones.
                @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(jpeg); }
            }};
        }
        /**
         * The frame serves as its own ImageInfo, so its timestamp, tags and rotation come from
         * this class.
         */
        @Override public ImageInfo getImageInfo() { return this; }
        @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
        @Override public long getTimestamp() { return 0; }
        /**
         * Zero rotation marks the picture as already upright, so no turn is applied before
         * reading.
         */
        @Override public int getRotationDegrees() { return 0; }
        /**
         * No EXIF fields are written for the frame.
         */
        @Override public void populateExifData(ExifData.Builder exif) { }

        /**
         * A new Image on each call, with the same size, format and bytes as the frame itself.
         */
        @Override public Image getImage() {
            return new Image() {
                @Override public int getFormat() { return Frame.this.getFormat(); }
                @Override public int getWidth() { return 600; }
                @Override public int getHeight() { return 800; }
                @Override public long getTimestamp() { return 0; }
                @Override public int getTransform() { return 0; }
                @Override public int getScalingMode() { return 0; }
                @Override public void close() { }
                @Override public Image.Plane[] getPlanes() {
                    return new Image.Plane[] {new Image.Plane() {
                        @Override public int getRowStride() { return 0; }
                        @Override public int getPixelStride() { return 0; }
                        @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(jpeg); }
                    }};
                }
            };
        }
    }
}
