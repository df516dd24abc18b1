/*
 * Renders a one-child widget tree through SkinRenderer and lays it out at a fixed 400 by 200 to
 * check a percent width. It also hands a bitmap straight to InFlightImageListener to check which
 * background its view gets.
 */
package aero.panasonic.inflight.services.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A native player skin's widgets as they are drawn: their sizes in the skin's layout and the
 * images they get.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkinRendererTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void widgetOfHalfTheWidthTakesHalfOfTheSkin() {
        Widget root = new Widget(context, null);
        Widget half = new Widget(context, null);
        // The percent comes as a string; 50 of the 400 pixels that layOut gives is the 200
        // asserted below.
        half.setPercentWidth("50");
        root.getWidgets().add(half);

        ViewGroup skin = SkinRenderer.renderSkin("player", root, context, null, null, "");
        // Work the render posts to the main looper runs only on idle, so the skin is laid out
        // again afterwards and the width is read from that second pass.
        layOut(skin);
        shadowOf(Looper.getMainLooper()).idle();
        layOut(skin);

        assertEquals(200, skin.getChildAt(0).getWidth());
    }

    @Test
    public void backgroundClippedInHeightOnlyIsDrawnWhole() {
        Widget widget = new Widget(context, null);
        AssetBitmapFile asset = new AssetBitmapFile();
        asset.setClipHeight(10);
        widget.setBackgroundAsset(asset);
        View view = new View(context);
        InFlightImageListener listener = new InFlightImageListener(context);
        listener.init(view, widget);

        Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // ImageContainer is an inner class of Volley's ImageLoader, so a loader with no queue or
        // cache only carries the 40 by 20 bitmap; true marks the response as immediate.
        listener.onResponse(new ImageLoader(null, null).new ImageContainer(image, "bg.png", "bg.png", listener), true);

        // 40 is the whole bitmap's width, so a clip of height alone leaves the width uncut.
        assertEquals(40, ((BitmapDrawable) view.getBackground()).getBitmap().getWidth());
    }

    /**
     * Measures exactly 400 by 200 and places the skin at the origin; both steps are needed before
     * getWidth reports a size.
     */
    private static void layOut(ViewGroup skin) {
        skin.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        skin.layout(0, 0, 400, 200);
    }
}
