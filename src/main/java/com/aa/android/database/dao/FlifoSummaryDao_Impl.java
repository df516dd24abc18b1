/*
 * Stores flight status summaries in the flifo_summary table and reads them back as lists that
 * refresh themselves. Each FlifoSummary is flattened into fourteen string columns: the pnr, five
 * columns from its FlifoFlightKey and eight from its FlifoStatusInfo. Writes go through one
 * insertion adapter built in the constructor, with one transaction per call. Both reads hand a
 * query callable to the database's invalidation tracker, which reruns it whenever flifo_summary
 * changes. The two reads share the same row-to-object mapping and differ only in the pnr filter.
 */
package com.aa.android.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aa.android.model.flifo.FlifoFlightKey;
import com.aa.android.model.flifo.FlifoStatusInfo;
import com.aa.android.model.flifo.FlifoSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class FlifoSummaryDao_Impl implements FlifoSummaryDao {
  /**
   * Database that every statement, transaction and invalidation tracker in this class comes from;
   * set once in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the binding logic used by addFlifoSummary, so the same statement
   * serves every row of a batch.
   */
  private final EntityInsertionAdapter<FlifoSummary> __insertionAdapterOfFlifoSummary;

  public FlifoSummaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFlifoSummary = new EntityInsertionAdapter<FlifoSummary>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing row on a unique or primary
        // key constraint replace that row instead of failing, so adding a summary with the same
        // key again overwrites the stored one. Placeholder positions 1 to 14 follow this column
        // list exactly and must stay in step with the indexes used in bind.
        return "INSERT OR REPLACE INTO `flifo_summary` (`pnr`,`mAirlineCode`,`mFlightNumber`,`mOriginAirportCode`,`mDestinationAirportCode`,`mFlightOriginDate`,`legStatus`,`legStatusDescription`,`arrivalStatus`,`arrivalStatusDescription`,`departureStatus`,`departureStatusDescription`,`flightStatus`,`flightStatusColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FlifoSummary value) {
        // Parameter 1 is the pnr; SQLite parameters are 1-based, so each position is the column's
        // place in the list above.
        if (value.getPnr() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPnr());
        }
        // Positions 2 to 6 come from the embedded flight key, each field bound as NULL when it is
        // missing.
        final FlifoFlightKey _tmpFlightKey = value.getFlightKey();
        if (_tmpFlightKey != null) {
          if (_tmpFlightKey.getAirlineCode() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpFlightKey.getAirlineCode());
          }
          if (_tmpFlightKey.getFlightNumber() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpFlightKey.getFlightNumber());
          }
          if (_tmpFlightKey.getOriginAirportCode() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpFlightKey.getOriginAirportCode());
          }
          if (_tmpFlightKey.getDestinationAirportCode() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpFlightKey.getDestinationAirportCode());
          }
          if (_tmpFlightKey.getFlightOriginDate() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpFlightKey.getFlightOriginDate());
          }
        } else {
          // A missing flight key writes NULL to all five of its columns; reading such a row back
          // gives a FlifoFlightKey whose five fields are null, not a null key.
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
        // Positions 7 to 14 come from the status info, bound field by field in the same
        // null-or-string way.
        final FlifoStatusInfo _tmpStatusInfo = value.getStatusInfo();
        if (_tmpStatusInfo != null) {
          if (_tmpStatusInfo.getLegStatus() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpStatusInfo.getLegStatus());
          }
          if (_tmpStatusInfo.getLegStatusDescription() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpStatusInfo.getLegStatusDescription());
          }
          if (_tmpStatusInfo.getArrivalStatus() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpStatusInfo.getArrivalStatus());
          }
          if (_tmpStatusInfo.getArrivalStatusDescription() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpStatusInfo.getArrivalStatusDescription());
          }
          if (_tmpStatusInfo.getDepartureStatus() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpStatusInfo.getDepartureStatus());
          }
          if (_tmpStatusInfo.getDepartureStatusDescription() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpStatusInfo.getDepartureStatusDescription());
          }
          if (_tmpStatusInfo.getFlightStatus() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpStatusInfo.getFlightStatus());
          }
          if (_tmpStatusInfo.getFlightStatusColor() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpStatusInfo.getFlightStatusColor());
          }
        } else {
          // A missing status info writes NULL to all eight of its columns; the read path turns
          // exactly that all-NULL case back into a null status info.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
  }

  /**
   * Inserts the whole list in one transaction: if any row fails, the exception skips
   * setTransactionSuccessful and endTransaction rolls back every row of this call, so the table
   * never keeps part of a batch. An empty list commits a transaction that writes nothing.
   */
  @Override
  public void addFlifoSummary(List<FlifoSummary> flifoSummary) {
    // Room check that fails fast when this blocking write is made while a suspending transaction
    // is in progress on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFlifoSummary.insert(flifoSummary);
      // Marking success before endTransaction is what makes endTransaction commit rather than roll
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row as a LiveData list; the query runs when the LiveData becomes active and
   * again after changes to flifo_summary, including writes made through addFlifoSummary.
   */
  @Override
  public LiveData<List<FlifoSummary>> getFlifoSummaries() {
    final String _sql = "SELECT * FROM flifo_summary";
    // The statement is acquired once here and reused by every rerun of the callable, so it is
    // released only in finalize below and not after each query; the 0 is the number of bound
    // arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what the tracker watches; false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"flifo_summary"}, false, new Callable<List<FlifoSummary>>() {
      @Override
      public List<FlifoSummary> call() throws Exception {
        // false skips copying the cursor into memory, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name on each run, so SELECT * maps correctly whatever the
          // column order; a missing column throws, and the callable fails rather than mapping the
          // wrong data.
          final int _cursorIndexOfPnr = CursorUtil.getColumnIndexOrThrow(_cursor, "pnr");
          final int _cursorIndexOfMAirlineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mAirlineCode");
          final int _cursorIndexOfMFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mFlightNumber");
          final int _cursorIndexOfMOriginAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mOriginAirportCode");
          final int _cursorIndexOfMDestinationAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mDestinationAirportCode");
          final int _cursorIndexOfMFlightOriginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mFlightOriginDate");
          final int _cursorIndexOfLegStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "legStatus");
          final int _cursorIndexOfLegStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "legStatusDescription");
          final int _cursorIndexOfArrivalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalStatus");
          final int _cursorIndexOfArrivalStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalStatusDescription");
          final int _cursorIndexOfDepartureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "departureStatus");
          final int _cursorIndexOfDepartureStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "departureStatusDescription");
          final int _cursorIndexOfFlightStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "flightStatus");
          final int _cursorIndexOfFlightStatusColor = CursorUtil.getColumnIndexOrThrow(_cursor, "flightStatusColor");
          // Sized from the row count so the list does not need to grow; an empty table gives an
          // empty list, not null.
          final List<FlifoSummary> _result = new ArrayList<FlifoSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FlifoSummary _item;
            final FlifoFlightKey _tmpFlightKey;
            // The five key columns are read as they are, with NULL becoming a Java null.
            final String _tmpMAirlineCode;
            if (_cursor.isNull(_cursorIndexOfMAirlineCode)) {
              _tmpMAirlineCode = null;
            } else {
              _tmpMAirlineCode = _cursor.getString(_cursorIndexOfMAirlineCode);
            }
            final String _tmpMFlightNumber;
            if (_cursor.isNull(_cursorIndexOfMFlightNumber)) {
              _tmpMFlightNumber = null;
            } else {
              _tmpMFlightNumber = _cursor.getString(_cursorIndexOfMFlightNumber);
            }
            final String _tmpMOriginAirportCode;
            if (_cursor.isNull(_cursorIndexOfMOriginAirportCode)) {
              _tmpMOriginAirportCode = null;
            } else {
              _tmpMOriginAirportCode = _cursor.getString(_cursorIndexOfMOriginAirportCode);
            }
            final String _tmpMDestinationAirportCode;
            if (_cursor.isNull(_cursorIndexOfMDestinationAirportCode)) {
              _tmpMDestinationAirportCode = null;
            } else {
              _tmpMDestinationAirportCode = _cursor.getString(_cursorIndexOfMDestinationAirportCode);
            }
            final String _tmpMFlightOriginDate;
            if (_cursor.isNull(_cursorIndexOfMFlightOriginDate)) {
              _tmpMFlightOriginDate = null;
            } else {
              _tmpMFlightOriginDate = _cursor.getString(_cursorIndexOfMFlightOriginDate);
            }
            // The flight key is built for every row, even when all five of its columns are NULL,
            // so each returned summary has a non-null key.
            _tmpFlightKey = new FlifoFlightKey(_tmpMAirlineCode,_tmpMFlightNumber,_tmpMOriginAirportCode,_tmpMDestinationAirportCode,_tmpMFlightOriginDate);
            final FlifoStatusInfo _tmpStatusInfo;
            // The status info is treated as absent only when all eight of its columns are NULL; if
            // any one holds a value, for example only flightStatus, a FlifoStatusInfo is built
            // with that value and seven nulls.
            if (_cursor.isNull(_cursorIndexOfLegStatus) && _cursor.isNull(_cursorIndexOfLegStatusDescription) && _cursor.isNull(_cursorIndexOfArrivalStatus) && _cursor.isNull(_cursorIndexOfArrivalStatusDescription) && _cursor.isNull(_cursorIndexOfDepartureStatus) && _cursor.isNull(_cursorIndexOfDepartureStatusDescription) && _cursor.isNull(_cursorIndexOfFlightStatus) && _cursor.isNull(_cursorIndexOfFlightStatusColor)) {
              _tmpStatusInfo = null;
            } else {
              final String _tmpLegStatus;
              if (_cursor.isNull(_cursorIndexOfLegStatus)) {
                _tmpLegStatus = null;
              } else {
                _tmpLegStatus = _cursor.getString(_cursorIndexOfLegStatus);
              }
              final String _tmpLegStatusDescription;
              if (_cursor.isNull(_cursorIndexOfLegStatusDescription)) {
                _tmpLegStatusDescription = null;
              } else {
                _tmpLegStatusDescription = _cursor.getString(_cursorIndexOfLegStatusDescription);
              }
              final String _tmpArrivalStatus;
              if (_cursor.isNull(_cursorIndexOfArrivalStatus)) {
                _tmpArrivalStatus = null;
              } else {
                _tmpArrivalStatus = _cursor.getString(_cursorIndexOfArrivalStatus);
              }
              final String _tmpArrivalStatusDescription;
              if (_cursor.isNull(_cursorIndexOfArrivalStatusDescription)) {
                _tmpArrivalStatusDescription = null;
              } else {
                _tmpArrivalStatusDescription = _cursor.getString(_cursorIndexOfArrivalStatusDescription);
              }
              final String _tmpDepartureStatus;
              if (_cursor.isNull(_cursorIndexOfDepartureStatus)) {
                _tmpDepartureStatus = null;
              } else {
                _tmpDepartureStatus = _cursor.getString(_cursorIndexOfDepartureStatus);
              }
              final String _tmpDepartureStatusDescription;
              if (_cursor.isNull(_cursorIndexOfDepartureStatusDescription)) {
                _tmpDepartureStatusDescription = null;
              } else {
                _tmpDepartureStatusDescription = _cursor.getString(_cursorIndexOfDepartureStatusDescription);
              }
              final String _tmpFlightStatus;
              if (_cursor.isNull(_cursorIndexOfFlightStatus)) {
                _tmpFlightStatus = null;
              } else {
                _tmpFlightStatus = _cursor.getString(_cursorIndexOfFlightStatus);
              }
              final String _tmpFlightStatusColor;
              if (_cursor.isNull(_cursorIndexOfFlightStatusColor)) {
                _tmpFlightStatusColor = null;
              } else {
                _tmpFlightStatusColor = _cursor.getString(_cursorIndexOfFlightStatusColor);
              }
              _tmpStatusInfo = new FlifoStatusInfo(_tmpLegStatus,_tmpLegStatusDescription,_tmpArrivalStatus,_tmpArrivalStatusDescription,_tmpDepartureStatus,_tmpDepartureStatusDescription,_tmpFlightStatus,_tmpFlightStatusColor);
            }
            // The pnr is not a constructor argument, so it is set on the finished object; a NULL
            // pnr column leaves it null.
            _item = new FlifoSummary(_tmpFlightKey,_tmpStatusInfo);
            final String _tmpPnr;
            if (_cursor.isNull(_cursorIndexOfPnr)) {
              _tmpPnr = null;
            } else {
              _tmpPnr = _cursor.getString(_cursorIndexOfPnr);
            }
            _item.setPnr(_tmpPnr);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a constructor throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same mapping and refresh behavior as getFlifoSummaries, limited to rows whose pnr equals the
   * argument. The argument is bound once here, so the returned LiveData keeps following that pnr
   * for its whole life.
   */
  @Override
  public LiveData<List<FlifoSummary>> getFlifoSummaryByPnr(String pnr) {
    final String _sql = "SELECT * FROM flifo_summary WHERE pnr = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null pnr is bound as NULL, and pnr = NULL is never true in SQL, so it yields an empty list
    // rather than the rows whose pnr is null.
    if (pnr == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, pnr);
    }
    // Watches the whole table, so a write for any pnr reruns this query, not only writes for the
    // requested one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"flifo_summary"}, false, new Callable<List<FlifoSummary>>() {
      @Override
      public List<FlifoSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPnr = CursorUtil.getColumnIndexOrThrow(_cursor, "pnr");
          final int _cursorIndexOfMAirlineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mAirlineCode");
          final int _cursorIndexOfMFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mFlightNumber");
          final int _cursorIndexOfMOriginAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mOriginAirportCode");
          final int _cursorIndexOfMDestinationAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mDestinationAirportCode");
          final int _cursorIndexOfMFlightOriginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mFlightOriginDate");
          final int _cursorIndexOfLegStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "legStatus");
          final int _cursorIndexOfLegStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "legStatusDescription");
          final int _cursorIndexOfArrivalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalStatus");
          final int _cursorIndexOfArrivalStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalStatusDescription");
          final int _cursorIndexOfDepartureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "departureStatus");
          final int _cursorIndexOfDepartureStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "departureStatusDescription");
          final int _cursorIndexOfFlightStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "flightStatus");
          final int _cursorIndexOfFlightStatusColor = CursorUtil.getColumnIndexOrThrow(_cursor, "flightStatusColor");
          final List<FlifoSummary> _result = new ArrayList<FlifoSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FlifoSummary _item;
            final FlifoFlightKey _tmpFlightKey;
            final String _tmpMAirlineCode;
            if (_cursor.isNull(_cursorIndexOfMAirlineCode)) {
              _tmpMAirlineCode = null;
            } else {
              _tmpMAirlineCode = _cursor.getString(_cursorIndexOfMAirlineCode);
            }
            final String _tmpMFlightNumber;
            if (_cursor.isNull(_cursorIndexOfMFlightNumber)) {
              _tmpMFlightNumber = null;
            } else {
              _tmpMFlightNumber = _cursor.getString(_cursorIndexOfMFlightNumber);
            }
            final String _tmpMOriginAirportCode;
            if (_cursor.isNull(_cursorIndexOfMOriginAirportCode)) {
              _tmpMOriginAirportCode = null;
            } else {
              _tmpMOriginAirportCode = _cursor.getString(_cursorIndexOfMOriginAirportCode);
            }
            final String _tmpMDestinationAirportCode;
            if (_cursor.isNull(_cursorIndexOfMDestinationAirportCode)) {
              _tmpMDestinationAirportCode = null;
            } else {
              _tmpMDestinationAirportCode = _cursor.getString(_cursorIndexOfMDestinationAirportCode);
            }
            final String _tmpMFlightOriginDate;
            if (_cursor.isNull(_cursorIndexOfMFlightOriginDate)) {
              _tmpMFlightOriginDate = null;
            } else {
              _tmpMFlightOriginDate = _cursor.getString(_cursorIndexOfMFlightOriginDate);
            }
            _tmpFlightKey = new FlifoFlightKey(_tmpMAirlineCode,_tmpMFlightNumber,_tmpMOriginAirportCode,_tmpMDestinationAirportCode,_tmpMFlightOriginDate);
            final FlifoStatusInfo _tmpStatusInfo;
            // Same all-NULL rule as in getFlifoSummaries: one non-NULL status column is enough to
            // build a FlifoStatusInfo.
            if (_cursor.isNull(_cursorIndexOfLegStatus) && _cursor.isNull(_cursorIndexOfLegStatusDescription) && _cursor.isNull(_cursorIndexOfArrivalStatus) && _cursor.isNull(_cursorIndexOfArrivalStatusDescription) && _cursor.isNull(_cursorIndexOfDepartureStatus) && _cursor.isNull(_cursorIndexOfDepartureStatusDescription) && _cursor.isNull(_cursorIndexOfFlightStatus) && _cursor.isNull(_cursorIndexOfFlightStatusColor)) {
              _tmpStatusInfo = null;
            } else {
              final String _tmpLegStatus;
              if (_cursor.isNull(_cursorIndexOfLegStatus)) {
                _tmpLegStatus = null;
              } else {
                _tmpLegStatus = _cursor.getString(_cursorIndexOfLegStatus);
              }
              final String _tmpLegStatusDescription;
              if (_cursor.isNull(_cursorIndexOfLegStatusDescription)) {
                _tmpLegStatusDescription = null;
              } else {
                _tmpLegStatusDescription = _cursor.getString(_cursorIndexOfLegStatusDescription);
              }
              final String _tmpArrivalStatus;
              if (_cursor.isNull(_cursorIndexOfArrivalStatus)) {
                _tmpArrivalStatus = null;
              } else {
                _tmpArrivalStatus = _cursor.getString(_cursorIndexOfArrivalStatus);
              }
              final String _tmpArrivalStatusDescription;
              if (_cursor.isNull(_cursorIndexOfArrivalStatusDescription)) {
                _tmpArrivalStatusDescription = null;
              } else {
                _tmpArrivalStatusDescription = _cursor.getString(_cursorIndexOfArrivalStatusDescription);
              }
              final String _tmpDepartureStatus;
              if (_cursor.isNull(_cursorIndexOfDepartureStatus)) {
                _tmpDepartureStatus = null;
              } else {
                _tmpDepartureStatus = _cursor.getString(_cursorIndexOfDepartureStatus);
              }
              final String _tmpDepartureStatusDescription;
              if (_cursor.isNull(_cursorIndexOfDepartureStatusDescription)) {
                _tmpDepartureStatusDescription = null;
              } else {
                _tmpDepartureStatusDescription = _cursor.getString(_cursorIndexOfDepartureStatusDescription);
              }
              final String _tmpFlightStatus;
              if (_cursor.isNull(_cursorIndexOfFlightStatus)) {
                _tmpFlightStatus = null;
              } else {
                _tmpFlightStatus = _cursor.getString(_cursorIndexOfFlightStatus);
              }
              final String _tmpFlightStatusColor;
              if (_cursor.isNull(_cursorIndexOfFlightStatusColor)) {
                _tmpFlightStatusColor = null;
              } else {
                _tmpFlightStatusColor = _cursor.getString(_cursorIndexOfFlightStatusColor);
              }
              _tmpStatusInfo = new FlifoStatusInfo(_tmpLegStatus,_tmpLegStatusDescription,_tmpArrivalStatus,_tmpArrivalStatusDescription,_tmpDepartureStatus,_tmpDepartureStatusDescription,_tmpFlightStatus,_tmpFlightStatusColor);
            }
            _item = new FlifoSummary(_tmpFlightKey,_tmpStatusInfo);
            final String _tmpPnr;
            if (_cursor.isNull(_cursorIndexOfPnr)) {
              _tmpPnr = null;
            } else {
              _tmpPnr = _cursor.getString(_cursorIndexOfPnr);
            }
            _item.setPnr(_tmpPnr);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Every mapped field is a String that is read or bound directly, so no type converters are
   * needed and the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
