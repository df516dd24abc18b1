/*
 * Backs the AAdvantage card screen with a single AAdvantageCardModel that every method reads or
 * updates. It reads the enrollment flag from launch extras, renders the member number as a PDF417
 * barcode bitmap, captures a view as a bitmap and saves it to the device image gallery, and
 * reports screen-view and save-action analytics.
 */
package com.aa.android.account.viewModel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.account.R;
import com.aa.android.account.model.AAdvantageCardModel;
import com.aa.android.analytics.AAnalytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;

public class AAdvantageCardViewModel extends ViewModel {
    private static final String LOG_TAG = AAdvantageCardViewModel.class.getSimpleName();

    private AAdvantageCardModel mModel = new AAdvantageCardModel();

    @Inject
    public AAdvantageCardViewModel() {
    }

    /**
     * A null bundle leaves the model untouched, and a bundle without the key records false.
     */
    public void parseExtras(Bundle extras) {
        if (extras != null) {
            boolean success = extras.getBoolean("com.aa.android.enrollment", false);
            mModel.setEnrollmentSuccess(success);
        }
    }

    public AAdvantageCardModel getModel() {
        return mModel;
    }

    public Bitmap getBarcodeByAAdvantageNumber(){
        String aadvantageNumber = mModel.getAAdvantageNumber();
        try {
            Paint onceUsed;
            PDF417Writer pdf417 = new PDF417Writer();
            // The bitmap below is sized from the returned matrix, not from these 50 by 50 hints,
            // so it matches whatever grid the writer produced.
            BitMatrix matrix = pdf417.encode(aadvantageNumber,BarcodeFormat.PDF_417, 50, 50);
            Bitmap barcode = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(),Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(barcode);
            Paint blackPaint = getPaintWithColor(Color.BLACK);
            Paint whitePaint = getPaintWithColor(Color.WHITE);
            // Each matrix cell becomes exactly one pixel, black when set and white otherwise, so
            // the barcode is drawn at one pixel per module.
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    if(matrix.get(x, y)) {
                        onceUsed = blackPaint;
                    }
                    else {
                        onceUsed = whitePaint;
                    }
                    canvas.drawPoint(x, y, onceUsed);
                }
            }
            return barcode;
        } catch (Exception e) {
            Log.e(LOG_TAG, "could not generate barcode for aadvanatage card. ");
            return null;
        }
    }

    public Paint getPaintWithColor(int color){
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    /**
     * The view must already be laid out, because createBitmap rejects a zero width or height.
     */
    public Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public String saveImageToExternalStorage(View view, Context context){
        Bitmap bitmap = screenShot(view);
        // For the number 12345 the gallery title becomes aadvantage_card_12345.png.
        String title ="aadvantage_card_" + mModel.getAAdvantageNumber() + ".png";
        String description = AALibUtils.get().getString(R.string.aadvantage_card);

        // Returns the inserted image's content URI as a string, or null when MediaStore could not
        // store it.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title , description);
    }

    public void sendViewAadvantageCardAnalytics() {
        AAnalytics.trackState(AALibUtils.get().getContext(), R.string.screen_viewAdvantageCard, null);
    }

    public void sendSaveAadvanatgeCardAnalytics() {
        AAnalytics.trackAction(AALibUtils.get().getContext(), R.string.action_saveAadvantageCard, null);
    }

}
