package com.aa.android.imagetextparser.model;

/**
 * Denotes current state for the parsing processor
 *
 */
public enum ScanState {
    /**
     * Searching for a code to parse.
     */
    SEARCH,
    /**
     * Images are being analyzed for results.
     */
    PROCESSING,
    /**
     * Passed search criteria and processed results are available
     */
    FOUND_SUCCESS,
    /**
     * Processed results do not pass search criteria
     */
    FOUND_ERROR
}
