/*
 * Runs Tesseract OCR, restricted to MRZ characters, on one bitmap, rebuilds the text into two
 * 44-character lines and passes them to MrzParser. The caller constructs it with a trained-data
 * path and a listener, sets a bitmap, then calls run, usually on another thread. Every outcome
 * goes to the listener as either success with a MrzRecord or failure. After a success the engine
 * is ended and set to null, so any later run gets null from extractText and reports failure.
 */
package com.aa.android.international.mrz;

import android.graphics.Bitmap;

import com.aa.android.aabase.util.DebugLog;
import com.googlecode.tesseract.android.TessBaseAPI;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MRZScanProcessor implements Runnable {

    private TessBaseAPI baseApi = null;
    private Bitmap scannedBitmap;
    /**
     * Language name passed to init; Tesseract loads trained data under this name from dataPath.
     */
    public static final String lang = "ocrb";
    private OnParseListener onParseListener;
    private static final String TAG = "MRZScanProcessor";
    /**
     * Limits recognized output to capitals, digits and the filler '<' that MRZ lines use.
     */
    private static final String MRZ_CHAR_WHITELIST = "ABCDEFGHIJKLMNOPQUVRSTWXYZ01234567890<";

    public MRZScanProcessor(String dataPath, OnParseListener onParseListener) {
        this.onParseListener = onParseListener;
        baseApi = new TessBaseAPI();
        baseApi.setDebug(false);
        baseApi.init(dataPath, lang);
        baseApi.setVariable("tessedit_char_whitelist", MRZ_CHAR_WHITELIST);
        // Turning off the system and frequent-word dictionaries keeps recognition from favouring
        // dictionary words over MRZ codes.
        baseApi.setVariable("load_system_dawg", "false");
        baseApi.setVariable("load_freq_dawg", "false");
    }

    public void setScannedBitmap(Bitmap scannedBitmap) {
        this.scannedBitmap = scannedBitmap;
    }

    // Rebuilds the two 44-character MRZ lines from noisy OCR output
    private synchronized String preprocessText(String text) {
        text = text.trim().replaceAll("[\\t ]", "");
        String[] lines = text.split("\n");
        String mrzString = null;
        StringBuilder mrz = null;
        int mrz1Count = 0;
        for (String sLine : lines) {
            // A line holding "<<<<" becomes the first MRZ line only while none has been found yet.
            if (sLine.contains("<<<<") && mrz1Count == 0) {
                String newLine1 = sLine.trim().replaceAll("[\\t ]", "");
                Pattern r1 = Pattern.compile("P<"); // First line starts at "P<"
                Matcher m = r1.matcher(sLine);
                if (m.find()) {
                    try {
                        // From "P<", 44 characters are taken when more remain, else the rest; for
                        // example, length 50 with "P<" at 2 gives 48 > 44, so substring(2, 46).
                        if ((newLine1.length() - m.start()) > 44) {
                            mrz = new StringBuilder(sLine.substring(m.start(), m.start() + 44));
                        } else {
                            mrz = new StringBuilder(sLine.substring(m.start()));
                        }
                        // Short lines are padded with '<' to 44; a 40-character line gets 4.
                        if (mrz.length() < 44) {
                            for (int i = mrz.length(); i < 44; i++) {
                                mrz.append("<");
                            }
                        }
                    } catch (IndexOutOfBoundsException ex) {
                        ex.getStackTrace();
                    }
                }

                // With no "P<" the line is skipped, and the search goes on for a first line.
                if (mrz == null) {
                    continue;
                }
                mrzString = mrz + "\n";
                mrz1Count++;
                // Reset to empty, so a second line without F or M adds an empty string.
                mrz = new StringBuilder();
                continue;
            }

            // Only the line right after the first MRZ line is tried as the second line, and the
            // loop then stops.
            if (mrz1Count == 1) {// Second Line - Required
                String newLine2 = sLine.trim().replaceAll("[\\t ]", "");
                Pattern r2 = Pattern.compile("[FM]");
                Matcher m2 = r2.matcher(newLine2);
                if (m2.find()) {
                    try {
                        // The sex letter sits at index 20 of the second line, so the start is
                        // shifted back by 20; M found at 25 gives start 5, and any match before 21
                        // gives 0.
                        int start = m2.start() < 21 ? 0 : (m2.start() - 20);
                        mrz = new StringBuilder(newLine2.substring(start, Math.min(start + 44, newLine2.length())));
                        if (mrz.length() < 44) {
                            for (int i = mrz.length(); i < 44; i++) {
                                mrz.append("<");
                            }
                        }
                    } catch (IndexOutOfBoundsException ex) {
                        ex.getStackTrace();
                    }

                }
                // When no first line is found the result is null; when no line follows it, only
                // the first line and a newline come back.
                mrzString = mrzString + mrz;
                break;
            }
        }
        return mrzString;
    }

    private String mrz2LinesHandler(String mrz) {
        // Exactly two 44-character lines pass through unchanged; more lines or wrong lengths are
        // rebuilt, and one line fails.
        String[] lines = mrz.split("\n");
        if (lines.length > 2) {
            mrz = preprocessText(mrz);
            if (mrz == null) {
                return null;
            }
        } else if (lines.length == 2) {
            if ((lines[0].length() != 44) || (lines[1].length() != 44)) {
                mrz = preprocessText(mrz);
                if (mrz == null) {
                    return null;
                }
            }
        } else {
            return null;
        }
        return mrz;
    }

    @Override
    public synchronized void run() {
        // Without a bitmap the listener gets a failure and no OCR runs.
        if (scannedBitmap == null) {
            onParseListener.onParseFailListener();
            return;
        }
        String result = extractText(scannedBitmap);
        if (result == null || "".equals(result)) {
            onParseListener.onParseFailListener();
            return;
        }
        result = result.trim().replaceAll("[\\t ]", "");
        result = mrz2LinesHandler(result);
        if (result == null) {
            onParseListener.onParseFailListener();
            return;
        }
        try {
            MrzRecord record = MrzParser.parse(result);

            // A comma in either name is reported as a failure, and the engine is kept for another
            // attempt.
            if(record.givenNames.contains(",") || record.surname.contains(",")) {
                DebugLog.d(TAG," track parse fail : Name field contains ','\nFirstname : "+ record.givenNames + "\nlastname : "+ record.surname);
                onParseListener.onParseFailListener();
            } else {
                // The engine is released only here, after a good parse.
                baseApi.end();
                baseApi = null;
                onParseListener.onParseSuccessListener(record);
                DebugLog.d(TAG, "  track parse success : " + record);
            }
        } catch (MrzParseException e) {
            // Parser exceptions become failures rather than escaping from run.
            onParseListener.onParseFailListener();
        }catch (IllegalArgumentException e){
            DebugLog.d("SVG55","Illegal Argument Exception!");
            onParseListener.onParseFailListener();
        }
    }

    private String extractText(Bitmap bitmap) {
        String result = null;
        if (baseApi != null) {
            baseApi.setImage(bitmap);
            result = baseApi.getUTF8Text();
            // clear drops the image and results so the next setImage starts fresh.
            baseApi.clear();
        }
        return result;
    }
}
