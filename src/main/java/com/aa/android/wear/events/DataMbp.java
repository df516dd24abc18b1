/*
 * A data event for shared boarding passes whose item path ends in a serial number. getPath hides
 * slashes inside the serial behind the "{999}" token so the serial stays one path segment, and
 * parseSerialNumber splits a URI path and undoes that escaping.
 */
package com.aa.android.wear.events;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.DebugLog;
import torvolix.events.BaseWearDataEvent;
import com.aa.android.wear.model.SharedBoardingPass;

import java.util.Arrays;

public final class DataMbp extends BaseWearDataEvent<SharedBoardingPass> {
    private static final String TAG = DataMbp.class.getSimpleName();
    private static final int PATH_SEGMENT_COUNT = 3;
    private static final int SERIAL_NUMBER_INDEX = 2;

    DataMbp() {
    }

    public String getPath(String serialNumber) {
        // Slashes in the serial number are escaped so it stays a single path segment
        if (serialNumber != null) {
            serialNumber = serialNumber.replace("/", "{999}");
        }
        return makePath(getPathPrefix(), serialNumber);
    }

    @Nullable
    public String parseSerialNumber(@NonNull Uri uri) {
        // A path such as "/mbp/ABC" splits into "", "mbp" and "ABC", which is why a valid path has
        // three segments and the serial is at index 2.
        String[] paths = uri.getPath().split("/");
        DebugLog.d(TAG, "mbp paths: %s", Arrays.toString(paths));

        String serialNumber = null;
        // Any other segment count, such as a path with no serial, gives null.
        if (paths.length == PATH_SEGMENT_COUNT) {
            serialNumber = paths[SERIAL_NUMBER_INDEX];
            if (serialNumber != null) {
                // Undoes getPath's escaping, so "A/B" sent as "A{999}B" comes back as "A/B".
                serialNumber = serialNumber.replace("{999}", "/");
            }

            DebugLog.d(TAG, "mbp serialNumber: %s", serialNumber);
        } else {
            DebugLog.d(TAG, "mbp serialNumber: null");
        }
        return serialNumber;
    }

    @NonNull
    @Override
    public String getPathPrefix() {
        return WearEvents.PATH_DATA_MBP_PREFIX;
    }
}
