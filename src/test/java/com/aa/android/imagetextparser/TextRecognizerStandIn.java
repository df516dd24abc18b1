package com.aa.android.imagetextparser;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

import java.nio.ByteBuffer;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for ML Kit's on-device text recognition (Play services' OCR module, which the JVM
 * lacks): the recognizer that TextRecognition gives reads, from any picture, the lines of text that
 * the test says the page in front of the camera shows, as one block of text. Installed as a shadow
 * (the test's config instruments com.google.mlkit.vision.text).
 */
@Implements(value = TextRecognition.class, isInAndroidSdk = false)
public class TextRecognizerStandIn {

    private static volatile String page = "";

    /** The lines of text on the page in front of the camera. */
    public static void pageShows(String... lines) {
        page = String.join("\n", lines);
    }

    @Implementation
    protected static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new Recognizer();
    }

    private static final class Recognizer implements TextRecognizer {
        private Task<Text> read() {
            String text = page;
            Text.TextBlock block = new Text.TextBlock(text, new Rect(), List.of(), "und", null, List.of());
            return Tasks.forResult(new Text(text, List.of(block)));
        }

        @Override public Task<Text> process(InputImage image) { return read(); }
        @Override public Task<Text> process(MlImage image) { return read(); }
        @Override public Task<Text> process(Bitmap bitmap, int rotation) { return read(); }
        @Override public Task<Text> process(Image image, int rotation) { return read(); }
        @Override public Task<Text> process(Image image, int rotation, Matrix matrix) { return read(); }
        @Override public Task<Text> process(ByteBuffer buffer, int width, int height, int rotation, int format) { return read(); }
        @Override public int getDetectorType() { return TYPE_TEXT_RECOGNITION; }
        @Override public Feature[] getOptionalFeatures() { return new Feature[0]; }
        @Override public void close() { }
    }
}
