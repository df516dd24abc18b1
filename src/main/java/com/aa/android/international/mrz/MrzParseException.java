package com.aa.android.international.mrz;

/**
 * Thrown by MrzParser when the text is not a readable two-line passport MRZ or a check digit does
 * not match.
 */
public class MrzParseException extends RuntimeException {
    public MrzParseException(String message) {
        super(message);
    }
}
