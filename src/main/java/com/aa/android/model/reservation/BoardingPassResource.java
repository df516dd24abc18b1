/*
 * A Room entity holding the state of one boarding pass download, keyed by resource_key. The static
 * factories build the four states. WAITING and LOADING carry any pass data already held and no
 * error. SUCCESS takes its key from the data. ERROR keeps both the error and any earlier data. The
 * data and error objects are embedded, so their columns sit in the same row as the key and status.
 */
package com.aa.android.model.reservation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.aa.android.model.Status;

/**
 * One boarding pass download as kept in the boarding_pass_resources table: its key, where the
 * download stands, the pass data (once known) and the error of a failed download.
 */
@Entity(tableName = "boarding_pass_resources")
public class BoardingPassResource {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "resource_key")
    public final String boardingPassKey;

    public final Status status;

    @Nullable
    @Embedded
    public final BoardingPassRoom data;

    @Nullable
    @Embedded
    public final BoardingPassError error;

    public BoardingPassResource(@NonNull String boardingPassKey, Status status,
                                @Nullable BoardingPassRoom data, @Nullable BoardingPassError error) {
        this.boardingPassKey = boardingPassKey;
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static BoardingPassResource waiting(@NonNull String boardingPassKey, @Nullable BoardingPassRoom data) {
        return new BoardingPassResource(boardingPassKey, Status.WAITING, data, null);
    }

    public static BoardingPassResource loading(@NonNull String boardingPassKey, @Nullable BoardingPassRoom data) {
        return new BoardingPassResource(boardingPassKey, Status.LOADING, data, null);
    }

    /**
     * The key comes from the data, so the row's key and its pass always agree; data must not be
     * null here.
     */
    public static BoardingPassResource success(@NonNull BoardingPassRoom data) {
        return new BoardingPassResource(data.getBoardingPassKey(), Status.SUCCESS, data, null);
    }

    /**
     * Earlier pass data may be passed along, so a failed refresh can still keep a pass it already
     * had.
     */
    public static BoardingPassResource error(@NonNull String boardingPassKey, BoardingPassError error,
                                             @Nullable BoardingPassRoom data) {
        return new BoardingPassResource(boardingPassKey, Status.ERROR, data, error);
    }
}
