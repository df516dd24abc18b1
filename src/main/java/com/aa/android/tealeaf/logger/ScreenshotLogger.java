/*
 * Captures an activity's root view as a scaled bitmap on the calling thread. It then queues a task
 * on AsyncTask's thread pool that compresses the bitmap to JPEG and stores it in TLFCache as a
 * layout holding one canvas control with the image. The bitmap, page name, activity class name and
 * root view property name are fixed at capture and carried by the task. A custom event naming the
 * page and the capture time is logged after the layout is added.
 */
package com.aa.android.tealeaf.logger;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.aa.android.aabase.util.DebugLog;
import com.ibm.eo.EOCore;
import com.ibm.eo.service.EnvironmentalDataService;
import com.tl.uic.TLFCache;
import com.tl.uic.Tealeaf;
import com.tl.uic.model.BaseTarget;
import com.tl.uic.model.Image;
import com.tl.uic.model.Layout;
import com.tl.uic.model.Position;
import com.tl.uic.model.PropertyName;
import com.tl.uic.model.Style;
import com.tl.uic.util.ImageUtil;
import com.tl.uic.util.LogInternal;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class ScreenshotLogger implements Runnable {

    private static final String TAG = ScreenshotLogger.class.getSimpleName();

    /**
     * Halves each side, so a 1080 by 1920 view gives a 540 by 960 bitmap.
     */
    private static final double DEFAULT_SCALE = 0.5;

    private final Bitmap result;
    private final String className;
    private final String pageName;
    private final PropertyName propertyName;

    static void log(Activity activity, String pageName) {
        log(activity, pageName, DEFAULT_SCALE);
    }

    static void log(Activity activity, String pageName, double scale) {
        DebugLog.d(TAG, "taking screenshot");
        final View rootView = activity.getWindow().getDecorView().getRootView();
        rootView.buildDrawingCache();
        Bitmap bitmap = rootView.getDrawingCache();
        // The cast truncates, so a width of 1081 at scale 0.5 gives 540. The scaled copy is made
        // before destroyDrawingCache below releases the cache bitmap.
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
        rootView.destroyDrawingCache();
        // Read on the calling thread from the view itself, because the background task receives
        // only this result.
        final PropertyName propertyName = Tealeaf.getPropertyName(rootView);
        final ScreenshotLogger screenshotLogger = new ScreenshotLogger(bitmap, pageName, activity.getClass().getSimpleName(), propertyName);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(screenshotLogger); // logged on a background thread
    }

    private ScreenshotLogger(Bitmap result, String pageName, String className, PropertyName propertyName) {
        this.className = className;
        this.result = result;
        this.pageName = pageName;
        this.propertyName = propertyName;
    }

    @Override
    public void run() {
        try
        {
            DebugLog.d(TAG, "logging screenshot result in background");
            logSnapshot(result, pageName, className, propertyName);
        } catch (Throwable t)
        {
            // Any failure, errors included, is logged here instead of escaping the pool thread.
            LogInternal.logException(t, "Error in ImageUtil taking screenshot.");
        }
    }

    /**
     * Returns a byte array from a <code>Bitmap</code>.
     * @param bitmap The bitmap.
     * @param format The <code>Bitmap.CompressFormat</code>.
     * @param quality The quality of the compression.
     * @return The bitmap as a byte array.
     */
    static byte[] toBytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality)
    {
        // Stays null for a null bitmap, and the caller then passes that null into an Image.
        byte[] bytes = null;

        if (bitmap != null)
        {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(format, quality, stream);
            bytes = stream.toByteArray();
            // Close failures are ignored because the bytes have already been copied out.
            try {stream.close();} catch (Exception e) {}
        }

        return bytes;
    }

    private static boolean logSnapshot(Bitmap snapshot, String imageName, String className, PropertyName propertyName)
    {
        // The timestamp carries milliseconds and a zone offset in the device locale. It appears
        // only in the custom event text; the layout is stored under the plain page name.
        String name = imageName + "_" +
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).format(new Date());
        // JPEG at quality 70 on the 0 to 100 scale.
        byte[] data = toBytes(snapshot, Bitmap.CompressFormat.JPEG, 70);

        EnvironmentalDataService environmentalDataService = EOCore.getEnvironmentalDataService();

        Image image = new Image(data);
        image.setMimeExtension(ImageUtil.getImageType());

        Layout layout = new Layout();
        layout.setName(imageName);
        layout.setClassName(className);
        layout.setOrientation(environmentalDataService.getPageOrientation());
        layout.setDeviceHeight(environmentalDataService.getHeight());
        layout.setDeviceWidth(environmentalDataService.getWidth());

        Style style = new Style();
        // The same Style object is shared by the layout and its single control.
        style.setBgColor(-1l);
        layout.setStyle(style);

        BaseTarget baseTarget = new BaseTarget();
        baseTarget.setStyle(style);
        baseTarget.setId(propertyName);
        baseTarget.setImage(image);

        Position position = new Position();
        position.setX(0);
        position.setY(0);
        // The control spans the full device size taken from the environmental data, not the size
        // of the scaled bitmap.
        position.setHeight(Math.round(layout.getDeviceHeight()));
        position.setWidth(Math.round(layout.getDeviceWidth()));

        baseTarget.setPosition(position);
        baseTarget.setSubType("Object");
        baseTarget.setType("View");
        baseTarget.setTlType("canvas");

        layout.getControls().add(baseTarget);

        // Stored under the page name, and this call's result becomes the method's return value.
        final boolean isLogged = TLFCache.addMessage(layout, imageName);
        Tealeaf.logCustomEvent("Screenshot Taken for file: " + name);

        return isLogged;
    }
}
