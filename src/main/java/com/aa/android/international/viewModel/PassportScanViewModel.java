/*
 * Turns a camera bitmap of a passport's machine-readable zone into the traveler's passport fields.
 * executeScanProcessor moves to a background handler and counts the job against a limit based on
 * the processor count. It then makes sure the OCR data files are on external storage, lazily
 * builds one shared MRZScanProcessor, and hands the bitmap to a single-thread executor. On a
 * successful parse, onScanComplete copies the record into the traveler context's PassportModel and
 * notifies the most recently supplied listener. The active-scan counter is shared state, guarded
 * by this view model's monitor and decremented by the parse callbacks.
 */
package com.aa.android.international.viewModel;

import android.graphics.Bitmap;
import android.os.Environment;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AAFileUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.international.model.PassportModel;
import com.aa.android.international.mrz.MRZScanProcessor;
import com.aa.android.international.mrz.MrzRecord;
import com.aa.android.international.mrz.OnParseListener;
import com.aa.android.model.appconfig.CountryCodes;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.IsValid2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;

public class PassportScanViewModel extends InternationalAbstractViewModel {
    private static final String TAG = "PassportScanViewModel";

    /**
     * Directory on external storage handed to the processor; setupTessFilesIfNeeded creates it and
     * its tessdata subfolder.
     */
    private static final String DATA_PATH = Environment.getExternalStorageDirectory() + "/yada/";

    /**
     * Limit on counted scans, read from the device's processor count once when the class loads.
     */
    private static final int MAX_PROCESSING_THREADS = Runtime.getRuntime().availableProcessors();

    private MRZScanProcessor mrzScanProcessor;
    /**
     * One worker thread, so even when several scans are counted as active, processor runs happen
     * one after another.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Only the latest listener is kept, so a success from an earlier bitmap notifies whichever
     * listener was passed most recently.
     */
    private ScanCompleteListener scanCompleteListener;

    private MrzRecord previousMrzRecord;

    /**
     * Scans accepted and not yet reported back through success or failure; read and written only
     * inside blocks synchronized on this view model.
     */
    private int activeThreads = 0;

    /*
     * Runs the processor in the background and fires the callback once a scan is parsed
     *
     * Skips the scan if too many processing threads are already active
     */
    public void executeScanProcessor(final Bitmap bitmap, final ScanCompleteListener scanCompleteListener) {
        this.scanCompleteListener = scanCompleteListener;

        AAExecutors.newBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (PassportScanViewModel.this) {
                    // The check and the increment share one synchronized block, so two background
                    // posts cannot both pass the limit on the same count. A bitmap dropped here
                    // gets no callback at all.
                    if (activeThreads > MAX_PROCESSING_THREADS) {
                        return;
                    }

                    activeThreads++;
                }

                setupTessFilesIfNeeded();

                // The processor is created once and reused, and its listener closes over this view
                // model, so every parse result reaches onScanComplete.
                if(mrzScanProcessor == null) {
                    mrzScanProcessor = new MRZScanProcessor(DATA_PATH, new OnParseListener() {
                        @Override
                        public void onParseSuccessListener(MrzRecord mrzRecord) {
                            // Fields are written and the listener is notified before the counter
                            // drops, on whichever thread the processor calls back on.
                            onScanComplete(mrzRecord);

                            synchronized (PassportScanViewModel.this) {
                                activeThreads--;
                            }
                        }

                        @Override
                        public void onParseFailListener() {
                            synchronized (PassportScanViewModel.this) {
                                activeThreads--;
                            }
                        }
                    });
                }

                // Captured in a final local so the queued task keeps this processor even if
                // mrzScanProcessor is later set to null.
                final MRZScanProcessor processor = mrzScanProcessor;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Setting the bitmap and running happen in one task on the single worker,
                        // so no other scan can swap the bitmap between the two calls.
                        processor.setScannedBitmap(bitmap);
                        processor.run();
                    }
                });
            }
        });
    }

    /**
     * Given names split at the first space: "ANNA MARIA LOUISE" gives first name "ANNA" and middle
     * name "MARIA LOUISE", while a single given name clears the middle name to "".
     */
    private void onScanComplete(MrzRecord mrzRecord) {
        PassportModel passportModel = getTravelerContext().getPassport();

        passportModel.setPassportDocumentNumber(mrzRecord.documentNumber);
        final String[] names = mrzRecord.givenNames.split(" ", 2);
        passportModel.setPassportFirstName(names[0]);
        if (names.length > 1) {
            passportModel.setPassportMiddleName(names[1]);
        } else {
            passportModel.setPassportMiddleName("");
        }
        passportModel.setPassportLastName(mrzRecord.surname);
        // The date is built at midnight, so a passport expiring today already counts as before
        // now, and its expiration is stored as null.
        final DateTime expirationDate = new DateTime(mrzRecord.expirationDate.year, mrzRecord.expirationDate.month, mrzRecord.expirationDate.day, 0, 0);
        if (!expirationDate.isBefore(DateTime.now())) {
            passportModel.setPassportExpirationDate(expirationDate);
        } else {
            passportModel.setPassportExpirationDate(null);
        }
        // The record's three-letter nationality code is converted to two-letter form and stored as
        // the issuing country.
        passportModel.setPassportIssuingCountryCode(CountryCodes.iso3CountryCodeToIso2CountryCode(mrzRecord.nationality));

        passportModel.setPassportSwiped(true);

        scanCompleteListener.scanComplete();
    }

    /**
     * If a directory cannot be created, this logs and returns without copying, and the scan still
     * goes ahead. After a failed copy, the partly written file is deleted so the next call's
     * exists check tries again.
     */
    private void setupTessFilesIfNeeded(){
        //ensure directories exist
        final String[] paths = new String[] { DATA_PATH, DATA_PATH + "tessdata/" };

        for (String path : paths) {
            File dir = new File(path);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    DebugLog.e(TAG, "ERROR: Creation of directory " + path + " on sdcard failed");
                    return;
                }
            }
        }

        //ensure ocrb trained data file exists
        File ocrbFile = new File(DATA_PATH + "tessdata/ocrb.traineddata");
        if(!ocrbFile.exists()) {
            try (InputStream is = AALibUtils.get().getContext().getAssets().open("tessdata/ocrb.traineddata");
                 FileOutputStream fos = new FileOutputStream(DATA_PATH + "tessdata/ocrb.traineddata")) {

                AAFileUtils.writeBytes(is, fos);
            } catch (IOException e) {
                DebugLog.e(TAG, "Was unable to copy ocrb traineddata " + e);
                ocrbFile.delete();
            }
        }
    }

    /**
     * Writes the flag straight to the traveler's passport, for example to clear the true set by
     * onScanComplete.
     */
    public void setPassportSwiped(boolean swiped) {
        getTravelerContext().getPassport().setPassportSwiped(swiped);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void viewResuming() {
    }

    /**
     * The next executeScanProcessor builds a new processor; tasks already queued keep the old one
     * through their final local.
     */
    private void resetScanner() {
        mrzScanProcessor = null;
    }

    @Override
    public boolean submit() {
        return validateAll();
    }

    @Override
    public IsValid2 validate(final int modelId) {
        return null;
    }

    @Override
    public boolean validateAll() {
        return true;
    }

    /**
     * Called with no arguments after a parsed record has been written into the passport model.
     */
    public interface ScanCompleteListener {
        void scanComplete();
    }
}
