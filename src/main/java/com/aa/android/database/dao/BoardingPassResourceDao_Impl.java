/*
 * Stores BoardingPassResource objects in the boarding_pass_resources table through Room and reads
 * them back. Writes use an insertion adapter, an update adapter and two shared DELETE statements,
 * and each write runs inside its own blocking transaction. Reads return LiveData whose Callable
 * reruns its SELECT whenever Room's invalidation tracker reports a change to that table. Both
 * adapters bind the same 56 values in a fixed order: resource_key and status, then 53 flattened
 * BoardingPassRoom fields, then errorType. The four readers look columns up by name, so adding a
 * column means changing both bind routines and all four readers together.
 */
package com.aa.android.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aa.android.database.typeconverters.AADateTimeTypeConverter;
import com.aa.android.database.typeconverters.DateTypeConverter;
import com.aa.android.database.typeconverters.ErrorTypeEnumTypeConverter;
import com.aa.android.database.typeconverters.StatusTypeConverter;
import com.aa.android.model.Status;
import com.aa.android.model.reservation.BoardingPassError;
import com.aa.android.model.reservation.BoardingPassError.ErrorType;
import com.aa.android.model.reservation.BoardingPassResource;
import com.aa.android.model.reservation.BoardingPassRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements BoardingPassResourceDao on top of a RoomDatabase passed in at construction. It keeps
 * no row data of its own. Its only state is the database reference and four reusable statement
 * helpers built once in the constructor, so all reads and writes reflect whatever the table
 * currently holds.
 */
public final class BoardingPassResourceDao_Impl implements BoardingPassResourceDao {
  /**
   * The database that every statement, transaction and invalidation tracker call here goes
   * through. The adapters and shared statements below are all built against this same instance in
   * the constructor, so they compile and run their SQL on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one BoardingPassResource with INSERT OR REPLACE, using the bind routine defined in the
   * constructor. Only addBoardingPassResource uses it, and it runs there inside a transaction.
   */
  private final EntityInsertionAdapter<BoardingPassResource> __insertionAdapterOfBoardingPassResource;

  /**
   * Rewrites the row whose resource_key equals the resource's own boardingPassKey field. Only
   * updateBoardingPassResource uses it, and that method discards the changed-row count that handle
   * returns.
   */
  private final EntityDeletionOrUpdateAdapter<BoardingPassResource> __updateAdapterOfBoardingPassResource;

  /**
   * A single compiled DELETE keyed on pnr, reused across calls. Each use acquires it, binds the
   * argument and then releases it, as removeBoardingPassResourcesForFlight does in its finally
   * block, so the next caller gets a statement that has been handed back.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveBoardingPassResourcesForFlight;

  /**
   * A second reusable DELETE, filtered on pnr and errorType. It follows the same acquire, bind,
   * execute and release pattern as the pnr-only statement and is used only by
   * removeBoardingPassResourcesWithStatus.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveBoardingPassResourcesWithStatus;

  /**
   * Only creates the four helper objects. None of them runs SQL here, so building the DAO is cheap
   * and touches no rows. Each helper supplies its SQL text through createQuery when a DAO method
   * first needs it.
   */
  public BoardingPassResourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter that pairs the INSERT text with a bind routine. Room compiles the text
    // returned by createQuery and calls bind once for each entity inserted, then executes the
    // statement.
    this.__insertionAdapterOfBoardingPassResource = new EntityInsertionAdapter<BoardingPassResource>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the parameter numbers used in bind below: 1 is resource_key, 2 is
        // status, 3 to 55 are the embedded fields from id through logoUrl, and 56 is errorType. OR
        // REPLACE means that when the new row collides with an existing one on the primary key or
        // a unique index, SQLite deletes the old row and inserts the new one. Adding a resource
        // whose key is already stored therefore overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `boarding_pass_resources` (`resource_key`,`status`,`id`,`boardingPassKey`,`flightKey`,`serialNumber`,`registeredForPush`,`aaNumber`,`pnr`,`flight`,`firstName`,`lastName`,`travelerId`,`month`,`day`,`seat`,`gate`,`departTerminal`,`priorityAccess`,`groupNum`,`departAirportCode`,`departCity`,`arriveAirportCode`,`arriveCity`,`exitRow`,`wifiAvailable`,`duration`,`line1`,`line2`,`line3`,`tsaKnownPax`,`lapInfant`,`airPass`,`flightStatus`,`carrierCode`,`crossReferencePNR`,`segmentId`,`operatorCode`,`partnerFlightNumber`,`partnerCarrierCode`,`isFirstSegment`,`barcodeDirty`,`boardingTimeOffset`,`reminderState`,`lastUpdated`,`departDate`,`scheduledDepartDate`,`boardingDate`,`isOaSegment`,`carrierConnectEligible`,`isInternational`,`isSelectee`,`selecteeMessage`,`selecteeTitle`,`logoUrl`,`errorType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 56 parameters from one resource. Every index from 1 to 56 is bound on every
      // path, either to a value or to NULL, so no parameter keeps a value left over from the
      // previous entity when the compiled statement is reused.
      @Override
      public void bind(SupportSQLiteStatement stmt, BoardingPassResource value) {
        // resource_key is taken from the resource's own boardingPassKey field, not from the
        // embedded data's key, which goes to parameter 4. The two can differ, and only
        // resource_key is used by the update's WHERE clause. A null key is stored as NULL.
        if (value.boardingPassKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.boardingPassKey);
        }
        final String _tmp;
        // Status is stored as the text that StatusTypeConverter produces. When the converter
        // returns null, parameter 2 is bound to NULL. Readers pass whatever is stored, NULL
        // included, back through fromStatusString.
        _tmp = StatusTypeConverter.toStatusString(value.status);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // The embedded BoardingPassRoom is flattened into parameters 3 to 55. When data is null,
        // the else branch writes NULL into every one of those 53 parameters. That all-NULL pattern
        // is exactly what the readers test to rebuild data as null.
        final BoardingPassRoom _tmpData = value.data;
        if (_tmpData != null) {
          // id is a primitive and is bound without a null check. As a result, any row written with
          // non-null data has a non-null id column, which is enough to make the readers'
          // at-least-one-non-null test succeed and rebuild data.
          stmt.bindLong(3, _tmpData.getId());
          if (_tmpData.getBoardingPassKey() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpData.getBoardingPassKey());
          }
          if (_tmpData.getFlightKey() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpData.getFlightKey());
          }
          if (_tmpData.getSerialNumber() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpData.getSerialNumber());
          }
          final int _tmp_1;
          // Primitive booleans are stored as 1 or 0. For example, isRegisteredForPush() returning
          // true stores 1 in column 7, and false stores 0. These columns are never NULL while data
          // is present, and readers turn any non-zero value back into true.
          _tmp_1 = _tmpData.isRegisteredForPush() ? 1 : 0;
          stmt.bindLong(7, _tmp_1);
          if (_tmpData.getAaNumber() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpData.getAaNumber());
          }
          if (_tmpData.getPnr() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpData.getPnr());
          }
          if (_tmpData.getFlight() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpData.getFlight());
          }
          if (_tmpData.getFirstName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpData.getFirstName());
          }
          if (_tmpData.getLastName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpData.getLastName());
          }
          if (_tmpData.getTravelerId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpData.getTravelerId());
          }
          // month and day are bound as plain integers with no range check. Whatever the entity
          // holds, for example 0 or 13, is stored and read back unchanged.
          stmt.bindLong(14, _tmpData.getMonth());
          stmt.bindLong(15, _tmpData.getDay());
          if (_tmpData.getSeat() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpData.getSeat());
          }
          if (_tmpData.getGate() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpData.getGate());
          }
          if (_tmpData.getDepartTerminal() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpData.getDepartTerminal());
          }
          final int _tmp_2;
          _tmp_2 = _tmpData.isPriorityAccess() ? 1 : 0;
          stmt.bindLong(19, _tmp_2);
          if (_tmpData.getGroupNum() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpData.getGroupNum());
          }
          if (_tmpData.getDepartAirportCode() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpData.getDepartAirportCode());
          }
          if (_tmpData.getDepartCity() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpData.getDepartCity());
          }
          if (_tmpData.getArriveAirportCode() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpData.getArriveAirportCode());
          }
          if (_tmpData.getArriveCity() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpData.getArriveCity());
          }
          final int _tmp_3;
          _tmp_3 = _tmpData.isExitRow() ? 1 : 0;
          stmt.bindLong(25, _tmp_3);
          final int _tmp_4;
          _tmp_4 = _tmpData.isWifiAvailable() ? 1 : 0;
          stmt.bindLong(26, _tmp_4);
          if (_tmpData.getDuration() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpData.getDuration());
          }
          if (_tmpData.getLine1() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpData.getLine1());
          }
          if (_tmpData.getLine2() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpData.getLine2());
          }
          if (_tmpData.getLine3() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpData.getLine3());
          }
          final int _tmp_5;
          _tmp_5 = _tmpData.isTsaKnownPax() ? 1 : 0;
          stmt.bindLong(31, _tmp_5);
          if (_tmpData.getLapInfant() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpData.getLapInfant());
          }
          final int _tmp_6;
          _tmp_6 = _tmpData.isAirPass() ? 1 : 0;
          stmt.bindLong(33, _tmp_6);
          if (_tmpData.getFlightStatus() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpData.getFlightStatus());
          }
          if (_tmpData.getCarrierCode() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpData.getCarrierCode());
          }
          if (_tmpData.getCrossReferencePNR() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpData.getCrossReferencePNR());
          }
          // segmentId is a primitive int and is bound directly. Like id, it is never NULL while
          // data is present.
          stmt.bindLong(37, _tmpData.getSegmentId());
          if (_tmpData.getOperatorCode() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpData.getOperatorCode());
          }
          if (_tmpData.getPartnerFlightNumber() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpData.getPartnerFlightNumber());
          }
          if (_tmpData.getPartnerCarrierCode() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpData.getPartnerCarrierCode());
          }
          final Integer _tmp_7;
          // A nullable Boolean keeps three states: null is stored as NULL, TRUE as 1 and FALSE as
          // 0. The getter is called once for the null test and again for the value, so the stored
          // result matches only if both calls return the same object.
          _tmp_7 = _tmpData.getIsFirstSegment() == null ? null : (_tmpData.getIsFirstSegment() ? 1 : 0);
          if (_tmp_7 == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindLong(41, _tmp_7);
          }
          final int _tmp_8;
          _tmp_8 = _tmpData.isBarcodeDirty() ? 1 : 0;
          stmt.bindLong(42, _tmp_8);
          // boardingTimeOffset and reminderState are written as numbers without conversion. The
          // readers restore boardingTimeOffset with getLong and reminderState with getInt.
          stmt.bindLong(43, _tmpData.getBoardingTimeOffset());
          stmt.bindLong(44, _tmpData.getReminderState());
          final Long _tmp_9;
          // lastUpdated goes through DateTypeConverter.dateToTimestamp to a Long. A null result is
          // stored as NULL rather than as a number, and fromTimestamp receives that null on the
          // way back.
          _tmp_9 = DateTypeConverter.dateToTimestamp(_tmpData.getLastUpdated());
          if (_tmp_9 == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindLong(45, _tmp_9);
          }
          final String _tmp_10;
          // The three date fields departDate, scheduledDepartDate and boardingDate are stored as
          // text from AADateTimeTypeConverter.toISO8601. Readers parse them with fromISO8601, so
          // both directions must agree on one text form for the dates to round-trip.
          _tmp_10 = AADateTimeTypeConverter.toISO8601(_tmpData.getDepartDate());
          if (_tmp_10 == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmp_10);
          }
          final String _tmp_11;
          _tmp_11 = AADateTimeTypeConverter.toISO8601(_tmpData.getScheduledDepartDate());
          if (_tmp_11 == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmp_11);
          }
          final String _tmp_12;
          _tmp_12 = AADateTimeTypeConverter.toISO8601(_tmpData.getBoardingDate());
          if (_tmp_12 == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmp_12);
          }
          final Integer _tmp_13;
          _tmp_13 = _tmpData.getIsOaSegment() == null ? null : (_tmpData.getIsOaSegment() ? 1 : 0);
          if (_tmp_13 == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindLong(49, _tmp_13);
          }
          final Integer _tmp_14;
          _tmp_14 = _tmpData.getCarrierConnectEligible() == null ? null : (_tmpData.getCarrierConnectEligible() ? 1 : 0);
          if (_tmp_14 == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindLong(50, _tmp_14);
          }
          final Integer _tmp_15;
          _tmp_15 = _tmpData.getIsInternational() == null ? null : (_tmpData.getIsInternational() ? 1 : 0);
          if (_tmp_15 == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindLong(51, _tmp_15);
          }
          final int _tmp_16;
          // The isSelectee column is written from isSelectee(). The readers set it back through
          // setSelectee, so the column name, the getter name and the setter name do not all match.
          _tmp_16 = _tmpData.isSelectee() ? 1 : 0;
          stmt.bindLong(52, _tmp_16);
          if (_tmpData.getSelecteeMessage() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpData.getSelecteeMessage());
          }
          if (_tmpData.getSelecteeTitle() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpData.getSelecteeTitle());
          }
          if (_tmpData.getLogoUrl() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpData.getLogoUrl());
          }
        } else {
          // data is null. All 53 embedded parameters are set to NULL, including the primitive ones
          // such as id, month, day and segmentId. For example, a resource holding only a key and a
          // status stores NULL in columns 3 through 55 and reads back with data null.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
        }
        // errorType is the only value taken from the nested BoardingPassError. Nothing else about
        // the error reaches the table, so a reread error object carries only its type.
        final BoardingPassError _tmpError = value.error;
        if (_tmpError != null) {
          final String _tmp_17;
          // Converts the error's type enum to text. If the converter returns null for a non-null
          // error, column 56 gets NULL, which is the same as having no error, and the resource
          // then reads back with error null.
          _tmp_17 = ErrorTypeEnumTypeConverter.toErrorType(_tmpError.getErrorType());
          if (_tmp_17 == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmp_17);
          }
        } else {
          // There is no error object, so errorType is NULL. Readers then set error to null, and
          // the queries that filter on errorType never return this row.
          stmt.bindNull(56);
        }
      }
    };
    // Update adapter that reuses the insert's layout for parameters 1 to 56 and adds parameter 57
    // for the WHERE clause. Room's handle binds and runs it for one entity and returns the number
    // of changed rows.
    this.__updateAdapterOfBoardingPassResource = new EntityDeletionOrUpdateAdapter<BoardingPassResource>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw from this statement.
        // updateBoardingPassResource then never reaches setTransactionSuccessful, so the
        // transaction rolls back. If no row has the given resource_key, nothing changes and
        // nothing is inserted, unlike the insert adapter's OR REPLACE.
        return "UPDATE OR ABORT `boarding_pass_resources` SET `resource_key` = ?,`status` = ?,`id` = ?,`boardingPassKey` = ?,`flightKey` = ?,`serialNumber` = ?,`registeredForPush` = ?,`aaNumber` = ?,`pnr` = ?,`flight` = ?,`firstName` = ?,`lastName` = ?,`travelerId` = ?,`month` = ?,`day` = ?,`seat` = ?,`gate` = ?,`departTerminal` = ?,`priorityAccess` = ?,`groupNum` = ?,`departAirportCode` = ?,`departCity` = ?,`arriveAirportCode` = ?,`arriveCity` = ?,`exitRow` = ?,`wifiAvailable` = ?,`duration` = ?,`line1` = ?,`line2` = ?,`line3` = ?,`tsaKnownPax` = ?,`lapInfant` = ?,`airPass` = ?,`flightStatus` = ?,`carrierCode` = ?,`crossReferencePNR` = ?,`segmentId` = ?,`operatorCode` = ?,`partnerFlightNumber` = ?,`partnerCarrierCode` = ?,`isFirstSegment` = ?,`barcodeDirty` = ?,`boardingTimeOffset` = ?,`reminderState` = ?,`lastUpdated` = ?,`departDate` = ?,`scheduledDepartDate` = ?,`boardingDate` = ?,`isOaSegment` = ?,`carrierConnectEligible` = ?,`isInternational` = ?,`isSelectee` = ?,`selecteeMessage` = ?,`selecteeTitle` = ?,`logoUrl` = ?,`errorType` = ? WHERE `resource_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BoardingPassResource value) {
        // Parameters 1 to 56 follow the same order and null rules as the insert adapter's bind.
        // The SET list pairs values with columns by position, so a change to one bind routine must
        // be copied to the other.
        if (value.boardingPassKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.boardingPassKey);
        }
        final String _tmp;
        _tmp = StatusTypeConverter.toStatusString(value.status);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // data is flattened into parameters 3 to 55 in the same way as for an insert. Updating
        // with data null therefore overwrites every embedded column of the existing row with NULL.
        final BoardingPassRoom _tmpData = value.data;
        if (_tmpData != null) {
          stmt.bindLong(3, _tmpData.getId());
          if (_tmpData.getBoardingPassKey() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpData.getBoardingPassKey());
          }
          if (_tmpData.getFlightKey() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpData.getFlightKey());
          }
          if (_tmpData.getSerialNumber() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpData.getSerialNumber());
          }
          final int _tmp_1;
          _tmp_1 = _tmpData.isRegisteredForPush() ? 1 : 0;
          stmt.bindLong(7, _tmp_1);
          if (_tmpData.getAaNumber() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpData.getAaNumber());
          }
          if (_tmpData.getPnr() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpData.getPnr());
          }
          if (_tmpData.getFlight() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpData.getFlight());
          }
          if (_tmpData.getFirstName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpData.getFirstName());
          }
          if (_tmpData.getLastName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpData.getLastName());
          }
          if (_tmpData.getTravelerId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpData.getTravelerId());
          }
          stmt.bindLong(14, _tmpData.getMonth());
          stmt.bindLong(15, _tmpData.getDay());
          if (_tmpData.getSeat() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpData.getSeat());
          }
          if (_tmpData.getGate() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpData.getGate());
          }
          if (_tmpData.getDepartTerminal() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpData.getDepartTerminal());
          }
          final int _tmp_2;
          _tmp_2 = _tmpData.isPriorityAccess() ? 1 : 0;
          stmt.bindLong(19, _tmp_2);
          if (_tmpData.getGroupNum() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpData.getGroupNum());
          }
          if (_tmpData.getDepartAirportCode() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpData.getDepartAirportCode());
          }
          if (_tmpData.getDepartCity() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpData.getDepartCity());
          }
          if (_tmpData.getArriveAirportCode() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpData.getArriveAirportCode());
          }
          if (_tmpData.getArriveCity() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpData.getArriveCity());
          }
          final int _tmp_3;
          _tmp_3 = _tmpData.isExitRow() ? 1 : 0;
          stmt.bindLong(25, _tmp_3);
          final int _tmp_4;
          _tmp_4 = _tmpData.isWifiAvailable() ? 1 : 0;
          stmt.bindLong(26, _tmp_4);
          if (_tmpData.getDuration() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpData.getDuration());
          }
          if (_tmpData.getLine1() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpData.getLine1());
          }
          if (_tmpData.getLine2() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpData.getLine2());
          }
          if (_tmpData.getLine3() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpData.getLine3());
          }
          final int _tmp_5;
          _tmp_5 = _tmpData.isTsaKnownPax() ? 1 : 0;
          stmt.bindLong(31, _tmp_5);
          if (_tmpData.getLapInfant() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpData.getLapInfant());
          }
          final int _tmp_6;
          _tmp_6 = _tmpData.isAirPass() ? 1 : 0;
          stmt.bindLong(33, _tmp_6);
          if (_tmpData.getFlightStatus() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpData.getFlightStatus());
          }
          if (_tmpData.getCarrierCode() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpData.getCarrierCode());
          }
          if (_tmpData.getCrossReferencePNR() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpData.getCrossReferencePNR());
          }
          stmt.bindLong(37, _tmpData.getSegmentId());
          if (_tmpData.getOperatorCode() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpData.getOperatorCode());
          }
          if (_tmpData.getPartnerFlightNumber() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpData.getPartnerFlightNumber());
          }
          if (_tmpData.getPartnerCarrierCode() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpData.getPartnerCarrierCode());
          }
          final Integer _tmp_7;
          _tmp_7 = _tmpData.getIsFirstSegment() == null ? null : (_tmpData.getIsFirstSegment() ? 1 : 0);
          if (_tmp_7 == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindLong(41, _tmp_7);
          }
          final int _tmp_8;
          _tmp_8 = _tmpData.isBarcodeDirty() ? 1 : 0;
          stmt.bindLong(42, _tmp_8);
          stmt.bindLong(43, _tmpData.getBoardingTimeOffset());
          stmt.bindLong(44, _tmpData.getReminderState());
          final Long _tmp_9;
          _tmp_9 = DateTypeConverter.dateToTimestamp(_tmpData.getLastUpdated());
          if (_tmp_9 == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindLong(45, _tmp_9);
          }
          final String _tmp_10;
          _tmp_10 = AADateTimeTypeConverter.toISO8601(_tmpData.getDepartDate());
          if (_tmp_10 == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmp_10);
          }
          final String _tmp_11;
          _tmp_11 = AADateTimeTypeConverter.toISO8601(_tmpData.getScheduledDepartDate());
          if (_tmp_11 == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmp_11);
          }
          final String _tmp_12;
          _tmp_12 = AADateTimeTypeConverter.toISO8601(_tmpData.getBoardingDate());
          if (_tmp_12 == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmp_12);
          }
          final Integer _tmp_13;
          _tmp_13 = _tmpData.getIsOaSegment() == null ? null : (_tmpData.getIsOaSegment() ? 1 : 0);
          if (_tmp_13 == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindLong(49, _tmp_13);
          }
          final Integer _tmp_14;
          _tmp_14 = _tmpData.getCarrierConnectEligible() == null ? null : (_tmpData.getCarrierConnectEligible() ? 1 : 0);
          if (_tmp_14 == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindLong(50, _tmp_14);
          }
          final Integer _tmp_15;
          _tmp_15 = _tmpData.getIsInternational() == null ? null : (_tmpData.getIsInternational() ? 1 : 0);
          if (_tmp_15 == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindLong(51, _tmp_15);
          }
          final int _tmp_16;
          _tmp_16 = _tmpData.isSelectee() ? 1 : 0;
          stmt.bindLong(52, _tmp_16);
          if (_tmpData.getSelecteeMessage() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpData.getSelecteeMessage());
          }
          if (_tmpData.getSelecteeTitle() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpData.getSelecteeTitle());
          }
          if (_tmpData.getLogoUrl() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpData.getLogoUrl());
          }
        } else {
          // This path clears the embedded columns of the existing row. After such an update, every
          // reader sees all 53 as NULL and returns the resource with data null.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
        }
        // Column 56 follows the same rules as in the insert. An update with no error, or with an
        // error whose type converts to null, clears the stored errorType.
        final BoardingPassError _tmpError = value.error;
        if (_tmpError != null) {
          final String _tmp_17;
          _tmp_17 = ErrorTypeEnumTypeConverter.toErrorType(_tmpError.getErrorType());
          if (_tmp_17 == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmp_17);
          }
        } else {
          stmt.bindNull(56);
        }
        // Parameter 57 is the WHERE key. It comes from the same boardingPassKey field as parameter
        // 1, so resource_key is rewritten to its current value. With a null key, resource_key =
        // NULL is never true in SQL, so no row is updated.
        if (value.boardingPassKey == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.boardingPassKey);
        }
      }
    };
    // Compiled once and shared. removeBoardingPassResourcesForFlight obtains this single statement
    // with acquire and hands it back with release.
    this.__preparedStmtOfRemoveBoardingPassResourcesForFlight = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the pnr column, which is filled from the embedded data. Rows stored with data
        // null have a NULL pnr and are never deleted by this statement.
        final String _query = "DELETE FROM boarding_pass_resources WHERE pnr = ?";
        return _query;
      }
    };
    // A second shared DELETE, narrowed by both pnr and errorType. The status column is not part of
    // its filter.
    this.__preparedStmtOfRemoveBoardingPassResourcesWithStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // errorType is compared with the text written by ErrorTypeEnumTypeConverter, so the caller
        // must pass a string in that same form. Rows whose errorType is NULL never match.
        final String _query = "DELETE FROM boarding_pass_resources WHERE pnr = ? AND errorType = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one resource in its own transaction. The write touches
   * boarding_pass_resources, so LiveData from the load methods that is being observed reruns its
   * query afterwards.
   */
  @Override
  public void addBoardingPassResource(final BoardingPassResource boardingPassResource) {
    // Room's guard against running this blocking write from inside a suspending transaction. If
    // that is the case it throws, instead of starting a separate transaction.
    __db.assertNotSuspendingTransaction();
    // An explicit transaction, so the insert commits as one unit. Room refreshes the invalidation
    // tracker once the transaction ends.
    __db.beginTransaction();
    try {
      // Acquires the adapter's shared statement, binds this resource through the bind routine
      // above and executes the INSERT OR REPLACE.
      __insertionAdapterOfBoardingPassResource.insert(boardingPassResource);
      // Reached only if the insert did not throw. Without this mark, endTransaction rolls the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure. It commits or rolls back and closes the transaction this
      // thread opened.
      __db.endTransaction();
    }
  }

  /**
   * Returns an observable list of every row. Nothing is read when this method is called: the query
   * runs when the LiveData becomes active and again after each change to boarding_pass_resources
   * while it stays active.
   */
  @Override
  public LiveData<List<BoardingPassResource>> loadAllBoardingResources() {
    final String _sql = "SELECT * FROM boarding_pass_resources";
    // Takes a pooled query with zero arguments. The same object is used by every rerun of call,
    // which is why it is released in finalize rather than after a single query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only boarding_pass_resources. The false argument means call is not wrapped in a
    // transaction, so each run is one plain SELECT on Room's query executor.
    return __db.getInvalidationTracker().createLiveData(new String[]{"boarding_pass_resources"}, false, new Callable<List<BoardingPassResource>>() {
      @Override
      public List<BoardingPassResource> call() throws Exception {
        // Each run opens a fresh cursor on the current table contents. The finally block closes it
        // even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by column name, so the table's column order does not matter, but
          // a missing column throws. _cursorIndexOfBoardingPassKey points at resource_key, while
          // _cursorIndexOfBoardingPassKey_1 points at the embedded boardingPassKey column.
          final int _cursorIndexOfBoardingPassKey = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_key");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBoardingPassKey_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingPassKey");
          final int _cursorIndexOfFlightKey = CursorUtil.getColumnIndexOrThrow(_cursor, "flightKey");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfRegisteredForPush = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredForPush");
          final int _cursorIndexOfAaNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "aaNumber");
          final int _cursorIndexOfPnr = CursorUtil.getColumnIndexOrThrow(_cursor, "pnr");
          final int _cursorIndexOfFlight = CursorUtil.getColumnIndexOrThrow(_cursor, "flight");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfTravelerId = CursorUtil.getColumnIndexOrThrow(_cursor, "travelerId");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
          final int _cursorIndexOfGate = CursorUtil.getColumnIndexOrThrow(_cursor, "gate");
          final int _cursorIndexOfDepartTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "departTerminal");
          final int _cursorIndexOfPriorityAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "priorityAccess");
          final int _cursorIndexOfGroupNum = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNum");
          final int _cursorIndexOfDepartAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departAirportCode");
          final int _cursorIndexOfDepartCity = CursorUtil.getColumnIndexOrThrow(_cursor, "departCity");
          final int _cursorIndexOfArriveAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveAirportCode");
          final int _cursorIndexOfArriveCity = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveCity");
          final int _cursorIndexOfExitRow = CursorUtil.getColumnIndexOrThrow(_cursor, "exitRow");
          final int _cursorIndexOfWifiAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiAvailable");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "line1");
          final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "line2");
          final int _cursorIndexOfLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "line3");
          final int _cursorIndexOfTsaKnownPax = CursorUtil.getColumnIndexOrThrow(_cursor, "tsaKnownPax");
          final int _cursorIndexOfLapInfant = CursorUtil.getColumnIndexOrThrow(_cursor, "lapInfant");
          final int _cursorIndexOfAirPass = CursorUtil.getColumnIndexOrThrow(_cursor, "airPass");
          final int _cursorIndexOfFlightStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "flightStatus");
          final int _cursorIndexOfCarrierCode = CursorUtil.getColumnIndexOrThrow(_cursor, "carrierCode");
          final int _cursorIndexOfCrossReferencePNR = CursorUtil.getColumnIndexOrThrow(_cursor, "crossReferencePNR");
          final int _cursorIndexOfSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentId");
          final int _cursorIndexOfOperatorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorCode");
          final int _cursorIndexOfPartnerFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerFlightNumber");
          final int _cursorIndexOfPartnerCarrierCode = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerCarrierCode");
          final int _cursorIndexOfIsFirstSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstSegment");
          final int _cursorIndexOfBarcodeDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeDirty");
          final int _cursorIndexOfBoardingTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingTimeOffset");
          final int _cursorIndexOfReminderState = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderState");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfDepartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departDate");
          final int _cursorIndexOfScheduledDepartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledDepartDate");
          final int _cursorIndexOfBoardingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingDate");
          final int _cursorIndexOfIsOaSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "isOaSegment");
          final int _cursorIndexOfCarrierConnectEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "carrierConnectEligible");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsSelectee = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectee");
          final int _cursorIndexOfSelecteeMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "selecteeMessage");
          final int _cursorIndexOfSelecteeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "selecteeTitle");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "errorType");
          // The list capacity is preset to the row count. An empty table gives an empty list,
          // never null.
          final List<BoardingPassResource> _result = new ArrayList<BoardingPassResource>(_cursor.getCount());
          // Builds one BoardingPassResource per row, in the order SQLite returns them. The query
          // has no ORDER BY, so that order is not specified.
          while(_cursor.moveToNext()) {
            final BoardingPassResource _item;
            final String _tmpBoardingPassKey;
            // resource_key becomes the resource's own key. NULL maps to null.
            if (_cursor.isNull(_cursorIndexOfBoardingPassKey)) {
              _tmpBoardingPassKey = null;
            } else {
              _tmpBoardingPassKey = _cursor.getString(_cursorIndexOfBoardingPassKey);
            }
            final Status _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            // Status is always rebuilt through StatusTypeConverter, and a NULL column reaches the
            // converter as null.
            _tmpStatus = StatusTypeConverter.fromStatusString(_tmp);
            final BoardingPassRoom _tmpData;
            // data is rebuilt only when at least one of the 53 embedded columns is non-null.
            // resource_key, status and errorType are not part of this test. For example, a row
            // inserted with data null has all 53 columns NULL and gets data null, while a row
            // inserted with data present always has a non-null id, so its data is rebuilt.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfBoardingPassKey_1) && _cursor.isNull(_cursorIndexOfFlightKey) && _cursor.isNull(_cursorIndexOfSerialNumber) && _cursor.isNull(_cursorIndexOfRegisteredForPush) && _cursor.isNull(_cursorIndexOfAaNumber) && _cursor.isNull(_cursorIndexOfPnr) && _cursor.isNull(_cursorIndexOfFlight) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfTravelerId) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfSeat) && _cursor.isNull(_cursorIndexOfGate) && _cursor.isNull(_cursorIndexOfDepartTerminal) && _cursor.isNull(_cursorIndexOfPriorityAccess) && _cursor.isNull(_cursorIndexOfGroupNum) && _cursor.isNull(_cursorIndexOfDepartAirportCode) && _cursor.isNull(_cursorIndexOfDepartCity) && _cursor.isNull(_cursorIndexOfArriveAirportCode) && _cursor.isNull(_cursorIndexOfArriveCity) && _cursor.isNull(_cursorIndexOfExitRow) && _cursor.isNull(_cursorIndexOfWifiAvailable) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLine1) && _cursor.isNull(_cursorIndexOfLine2) && _cursor.isNull(_cursorIndexOfLine3) && _cursor.isNull(_cursorIndexOfTsaKnownPax) && _cursor.isNull(_cursorIndexOfLapInfant) && _cursor.isNull(_cursorIndexOfAirPass) && _cursor.isNull(_cursorIndexOfFlightStatus) && _cursor.isNull(_cursorIndexOfCarrierCode) && _cursor.isNull(_cursorIndexOfCrossReferencePNR) && _cursor.isNull(_cursorIndexOfSegmentId) && _cursor.isNull(_cursorIndexOfOperatorCode) && _cursor.isNull(_cursorIndexOfPartnerFlightNumber) && _cursor.isNull(_cursorIndexOfPartnerCarrierCode) && _cursor.isNull(_cursorIndexOfIsFirstSegment) && _cursor.isNull(_cursorIndexOfBarcodeDirty) && _cursor.isNull(_cursorIndexOfBoardingTimeOffset) && _cursor.isNull(_cursorIndexOfReminderState) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfDepartDate) && _cursor.isNull(_cursorIndexOfScheduledDepartDate) && _cursor.isNull(_cursorIndexOfBoardingDate) && _cursor.isNull(_cursorIndexOfIsOaSegment) && _cursor.isNull(_cursorIndexOfCarrierConnectEligible) && _cursor.isNull(_cursorIndexOfIsInternational) && _cursor.isNull(_cursorIndexOfIsSelectee) && _cursor.isNull(_cursorIndexOfSelecteeMessage) && _cursor.isNull(_cursorIndexOfSelecteeTitle) && _cursor.isNull(_cursorIndexOfLogoUrl))) {
              _tmpData = new BoardingPassRoom();
              final int _tmpId;
              // Once data is being rebuilt, primitive columns are read with getInt or getLong and
              // no null check. A NULL in such a column reads as 0 on Android's SQLite cursor, so
              // the setter receives 0 rather than null.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _tmpData.setId(_tmpId);
              final String _tmpBoardingPassKey_1;
              if (_cursor.isNull(_cursorIndexOfBoardingPassKey_1)) {
                _tmpBoardingPassKey_1 = null;
              } else {
                _tmpBoardingPassKey_1 = _cursor.getString(_cursorIndexOfBoardingPassKey_1);
              }
              _tmpData.setBoardingPassKey(_tmpBoardingPassKey_1);
              final String _tmpFlightKey;
              if (_cursor.isNull(_cursorIndexOfFlightKey)) {
                _tmpFlightKey = null;
              } else {
                _tmpFlightKey = _cursor.getString(_cursorIndexOfFlightKey);
              }
              _tmpData.setFlightKey(_tmpFlightKey);
              final String _tmpSerialNumber;
              if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                _tmpSerialNumber = null;
              } else {
                _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              }
              _tmpData.setSerialNumber(_tmpSerialNumber);
              final boolean _tmpRegisteredForPush;
              final int _tmp_1;
              // Stored integers become booleans through != 0: 1 gives true, 0 gives false, and any
              // other non-zero value such as 5 also gives true.
              _tmp_1 = _cursor.getInt(_cursorIndexOfRegisteredForPush);
              _tmpRegisteredForPush = _tmp_1 != 0;
              _tmpData.setRegisteredForPush(_tmpRegisteredForPush);
              final String _tmpAaNumber;
              if (_cursor.isNull(_cursorIndexOfAaNumber)) {
                _tmpAaNumber = null;
              } else {
                _tmpAaNumber = _cursor.getString(_cursorIndexOfAaNumber);
              }
              _tmpData.setAaNumber(_tmpAaNumber);
              final String _tmpPnr;
              if (_cursor.isNull(_cursorIndexOfPnr)) {
                _tmpPnr = null;
              } else {
                _tmpPnr = _cursor.getString(_cursorIndexOfPnr);
              }
              _tmpData.setPnr(_tmpPnr);
              final String _tmpFlight;
              if (_cursor.isNull(_cursorIndexOfFlight)) {
                _tmpFlight = null;
              } else {
                _tmpFlight = _cursor.getString(_cursorIndexOfFlight);
              }
              _tmpData.setFlight(_tmpFlight);
              final String _tmpFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              _tmpData.setFirstName(_tmpFirstName);
              final String _tmpLastName;
              if (_cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              }
              _tmpData.setLastName(_tmpLastName);
              final String _tmpTravelerId;
              if (_cursor.isNull(_cursorIndexOfTravelerId)) {
                _tmpTravelerId = null;
              } else {
                _tmpTravelerId = _cursor.getString(_cursorIndexOfTravelerId);
              }
              _tmpData.setTravelerId(_tmpTravelerId);
              final int _tmpMonth;
              // month and day come back exactly as stored, with no validation.
              _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
              _tmpData.setMonth(_tmpMonth);
              final int _tmpDay;
              _tmpDay = _cursor.getInt(_cursorIndexOfDay);
              _tmpData.setDay(_tmpDay);
              final String _tmpSeat;
              if (_cursor.isNull(_cursorIndexOfSeat)) {
                _tmpSeat = null;
              } else {
                _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
              }
              _tmpData.setSeat(_tmpSeat);
              final String _tmpGate;
              if (_cursor.isNull(_cursorIndexOfGate)) {
                _tmpGate = null;
              } else {
                _tmpGate = _cursor.getString(_cursorIndexOfGate);
              }
              _tmpData.setGate(_tmpGate);
              final String _tmpDepartTerminal;
              if (_cursor.isNull(_cursorIndexOfDepartTerminal)) {
                _tmpDepartTerminal = null;
              } else {
                _tmpDepartTerminal = _cursor.getString(_cursorIndexOfDepartTerminal);
              }
              _tmpData.setDepartTerminal(_tmpDepartTerminal);
              final boolean _tmpPriorityAccess;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfPriorityAccess);
              _tmpPriorityAccess = _tmp_2 != 0;
              _tmpData.setPriorityAccess(_tmpPriorityAccess);
              final String _tmpGroupNum;
              if (_cursor.isNull(_cursorIndexOfGroupNum)) {
                _tmpGroupNum = null;
              } else {
                _tmpGroupNum = _cursor.getString(_cursorIndexOfGroupNum);
              }
              _tmpData.setGroupNum(_tmpGroupNum);
              final String _tmpDepartAirportCode;
              if (_cursor.isNull(_cursorIndexOfDepartAirportCode)) {
                _tmpDepartAirportCode = null;
              } else {
                _tmpDepartAirportCode = _cursor.getString(_cursorIndexOfDepartAirportCode);
              }
              _tmpData.setDepartAirportCode(_tmpDepartAirportCode);
              final String _tmpDepartCity;
              if (_cursor.isNull(_cursorIndexOfDepartCity)) {
                _tmpDepartCity = null;
              } else {
                _tmpDepartCity = _cursor.getString(_cursorIndexOfDepartCity);
              }
              _tmpData.setDepartCity(_tmpDepartCity);
              final String _tmpArriveAirportCode;
              if (_cursor.isNull(_cursorIndexOfArriveAirportCode)) {
                _tmpArriveAirportCode = null;
              } else {
                _tmpArriveAirportCode = _cursor.getString(_cursorIndexOfArriveAirportCode);
              }
              _tmpData.setArriveAirportCode(_tmpArriveAirportCode);
              final String _tmpArriveCity;
              if (_cursor.isNull(_cursorIndexOfArriveCity)) {
                _tmpArriveCity = null;
              } else {
                _tmpArriveCity = _cursor.getString(_cursorIndexOfArriveCity);
              }
              _tmpData.setArriveCity(_tmpArriveCity);
              final boolean _tmpExitRow;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfExitRow);
              _tmpExitRow = _tmp_3 != 0;
              _tmpData.setExitRow(_tmpExitRow);
              final boolean _tmpWifiAvailable;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfWifiAvailable);
              _tmpWifiAvailable = _tmp_4 != 0;
              _tmpData.setWifiAvailable(_tmpWifiAvailable);
              final String _tmpDuration;
              if (_cursor.isNull(_cursorIndexOfDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
              }
              _tmpData.setDuration(_tmpDuration);
              final String _tmpLine1;
              if (_cursor.isNull(_cursorIndexOfLine1)) {
                _tmpLine1 = null;
              } else {
                _tmpLine1 = _cursor.getString(_cursorIndexOfLine1);
              }
              _tmpData.setLine1(_tmpLine1);
              final String _tmpLine2;
              if (_cursor.isNull(_cursorIndexOfLine2)) {
                _tmpLine2 = null;
              } else {
                _tmpLine2 = _cursor.getString(_cursorIndexOfLine2);
              }
              _tmpData.setLine2(_tmpLine2);
              final String _tmpLine3;
              if (_cursor.isNull(_cursorIndexOfLine3)) {
                _tmpLine3 = null;
              } else {
                _tmpLine3 = _cursor.getString(_cursorIndexOfLine3);
              }
              _tmpData.setLine3(_tmpLine3);
              final boolean _tmpTsaKnownPax;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfTsaKnownPax);
              _tmpTsaKnownPax = _tmp_5 != 0;
              _tmpData.setTsaKnownPax(_tmpTsaKnownPax);
              final String _tmpLapInfant;
              if (_cursor.isNull(_cursorIndexOfLapInfant)) {
                _tmpLapInfant = null;
              } else {
                _tmpLapInfant = _cursor.getString(_cursorIndexOfLapInfant);
              }
              _tmpData.setLapInfant(_tmpLapInfant);
              final boolean _tmpAirPass;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfAirPass);
              _tmpAirPass = _tmp_6 != 0;
              _tmpData.setAirPass(_tmpAirPass);
              final String _tmpFlightStatus;
              if (_cursor.isNull(_cursorIndexOfFlightStatus)) {
                _tmpFlightStatus = null;
              } else {
                _tmpFlightStatus = _cursor.getString(_cursorIndexOfFlightStatus);
              }
              _tmpData.setFlightStatus(_tmpFlightStatus);
              final String _tmpCarrierCode;
              if (_cursor.isNull(_cursorIndexOfCarrierCode)) {
                _tmpCarrierCode = null;
              } else {
                _tmpCarrierCode = _cursor.getString(_cursorIndexOfCarrierCode);
              }
              _tmpData.setCarrierCode(_tmpCarrierCode);
              final String _tmpCrossReferencePNR;
              if (_cursor.isNull(_cursorIndexOfCrossReferencePNR)) {
                _tmpCrossReferencePNR = null;
              } else {
                _tmpCrossReferencePNR = _cursor.getString(_cursorIndexOfCrossReferencePNR);
              }
              _tmpData.setCrossReferencePNR(_tmpCrossReferencePNR);
              final int _tmpSegmentId;
              _tmpSegmentId = _cursor.getInt(_cursorIndexOfSegmentId);
              _tmpData.setSegmentId(_tmpSegmentId);
              final String _tmpOperatorCode;
              if (_cursor.isNull(_cursorIndexOfOperatorCode)) {
                _tmpOperatorCode = null;
              } else {
                _tmpOperatorCode = _cursor.getString(_cursorIndexOfOperatorCode);
              }
              _tmpData.setOperatorCode(_tmpOperatorCode);
              final String _tmpPartnerFlightNumber;
              if (_cursor.isNull(_cursorIndexOfPartnerFlightNumber)) {
                _tmpPartnerFlightNumber = null;
              } else {
                _tmpPartnerFlightNumber = _cursor.getString(_cursorIndexOfPartnerFlightNumber);
              }
              _tmpData.setPartnerFlightNumber(_tmpPartnerFlightNumber);
              final String _tmpPartnerCarrierCode;
              if (_cursor.isNull(_cursorIndexOfPartnerCarrierCode)) {
                _tmpPartnerCarrierCode = null;
              } else {
                _tmpPartnerCarrierCode = _cursor.getString(_cursorIndexOfPartnerCarrierCode);
              }
              _tmpData.setPartnerCarrierCode(_tmpPartnerCarrierCode);
              final Boolean _tmpIsFirstSegment;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfIsFirstSegment)) {
                _tmp_7 = null;
              } else {
                // Nullable Boolean columns are first read into an Integer so that NULL can stay
                // null. NULL gives null, 0 gives false and 1 gives true, which restores all three
                // states written by bind.
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsFirstSegment);
              }
              _tmpIsFirstSegment = _tmp_7 == null ? null : _tmp_7 != 0;
              _tmpData.setIsFirstSegment(_tmpIsFirstSegment);
              final boolean _tmpBarcodeDirty;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfBarcodeDirty);
              _tmpBarcodeDirty = _tmp_8 != 0;
              _tmpData.setBarcodeDirty(_tmpBarcodeDirty);
              final long _tmpBoardingTimeOffset;
              // boardingTimeOffset is read with getLong to match its long setter. The other
              // numeric columns use getInt for their int setters.
              _tmpBoardingTimeOffset = _cursor.getLong(_cursorIndexOfBoardingTimeOffset);
              _tmpData.setBoardingTimeOffset(_tmpBoardingTimeOffset);
              final int _tmpReminderState;
              _tmpReminderState = _cursor.getInt(_cursorIndexOfReminderState);
              _tmpData.setReminderState(_tmpReminderState);
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfLastUpdated);
              }
              // lastUpdated is rebuilt from the stored Long through
              // DateTypeConverter.fromTimestamp, which receives null when the column is NULL.
              _tmpData.setLastUpdated(DateTypeConverter.fromTimestamp(_tmp_9));
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfDepartDate)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfDepartDate);
              }
              // Date text is parsed back by AADateTimeTypeConverter.fromISO8601, the counterpart
              // of the toISO8601 call used when writing. A NULL column reaches the parser as null.
              _tmpData.setDepartDate(AADateTimeTypeConverter.fromISO8601(_tmp_10));
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfScheduledDepartDate)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfScheduledDepartDate);
              }
              _tmpData.setScheduledDepartDate(AADateTimeTypeConverter.fromISO8601(_tmp_11));
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfBoardingDate)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfBoardingDate);
              }
              _tmpData.setBoardingDate(AADateTimeTypeConverter.fromISO8601(_tmp_12));
              final Boolean _tmpIsOaSegment;
              final Integer _tmp_13;
              if (_cursor.isNull(_cursorIndexOfIsOaSegment)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfIsOaSegment);
              }
              _tmpIsOaSegment = _tmp_13 == null ? null : _tmp_13 != 0;
              _tmpData.setIsOaSegment(_tmpIsOaSegment);
              final Boolean _tmpCarrierConnectEligible;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfCarrierConnectEligible)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfCarrierConnectEligible);
              }
              _tmpCarrierConnectEligible = _tmp_14 == null ? null : _tmp_14 != 0;
              _tmpData.setCarrierConnectEligible(_tmpCarrierConnectEligible);
              final Boolean _tmpIsInternational;
              final Integer _tmp_15;
              if (_cursor.isNull(_cursorIndexOfIsInternational)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getInt(_cursorIndexOfIsInternational);
              }
              _tmpIsInternational = _tmp_15 == null ? null : _tmp_15 != 0;
              _tmpData.setIsInternational(_tmpIsInternational);
              final boolean _tmpIsSelectee;
              final int _tmp_16;
              _tmp_16 = _cursor.getInt(_cursorIndexOfIsSelectee);
              _tmpIsSelectee = _tmp_16 != 0;
              // The isSelectee column goes to setSelectee.
              _tmpData.setSelectee(_tmpIsSelectee);
              final String _tmpSelecteeMessage;
              if (_cursor.isNull(_cursorIndexOfSelecteeMessage)) {
                _tmpSelecteeMessage = null;
              } else {
                _tmpSelecteeMessage = _cursor.getString(_cursorIndexOfSelecteeMessage);
              }
              _tmpData.setSelecteeMessage(_tmpSelecteeMessage);
              final String _tmpSelecteeTitle;
              if (_cursor.isNull(_cursorIndexOfSelecteeTitle)) {
                _tmpSelecteeTitle = null;
              } else {
                _tmpSelecteeTitle = _cursor.getString(_cursorIndexOfSelecteeTitle);
              }
              _tmpData.setSelecteeTitle(_tmpSelecteeTitle);
              final String _tmpLogoUrl;
              if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                _tmpLogoUrl = null;
              } else {
                _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
              }
              _tmpData.setLogoUrl(_tmpLogoUrl);
            } else {
              // All 53 embedded columns were NULL, so the resource carries no data.
              _tmpData = null;
            }
            final BoardingPassError _tmpError;
            // A BoardingPassError is created only when errorType is non-null. A NULL errorType
            // leaves error as null.
            if (!_cursor.isNull(_cursorIndexOfErrorType)) {
              final ErrorType _tmp_17;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfErrorType)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfErrorType);
              }
              // Converts the stored text back to an ErrorType through the converter and wraps it.
              // The resulting error holds only that type, because errorType is the one error value
              // stored.
              _tmp_17 = ErrorTypeEnumTypeConverter.toErrorType(_tmp_18);
              _tmpError = new BoardingPassError(_tmp_17);
            } else {
              _tmpError = null;
            }
            // Key, status, data and error are passed to the constructor in that order. A null data
            // or error here is the normal result of the checks above, not a failure.
            _item = new BoardingPassResource(_tmpBoardingPassKey,_tmpStatus,_tmpData,_tmpError);
            _result.add(_item);
          }
          // A complete snapshot for this run. The LiveData delivers it to its observers.
          return _result;
        } finally {
          // Closes the cursor on both the normal path and the exception path, so reruns do not
          // leave cursors open.
          _cursor.close();
        }
      }

      // Returns the pooled query once this callable is garbage collected. Until then, every rerun
      // reuses the same query object.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an observable list of rows whose pnr column equals the argument. The argument is bound
   * once, before the LiveData is created, so observing a different pnr needs a new call.
   */
  @Override
  public LiveData<List<BoardingPassResource>> loadAllBoardingResourcesForFlight(final String pnr) {
    final String _sql = "SELECT * FROM boarding_pass_resources WHERE pnr = ?";
    // The SQL has one placeholder, so the pooled query is acquired with an argument count of 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pnr binds NULL, and pnr = NULL is never true in SQL, so the LiveData then always
    // holds an empty list.
    if (pnr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pnr);
    }
    // Uses the same invalidation setup as loadAllBoardingResources. Any write to the table reruns
    // this filtered query, including writes to rows with a different pnr.
    return __db.getInvalidationTracker().createLiveData(new String[]{"boarding_pass_resources"}, false, new Callable<List<BoardingPassResource>>() {
      @Override
      public List<BoardingPassResource> call() throws Exception {
        // Runs the query with the argument bound above. The binding persists, so every rerun
        // filters on the same pnr.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Uses the same name-based index lookup and per-row mapping as loadAllBoardingResources.
          // Only the WHERE clause differs.
          final int _cursorIndexOfBoardingPassKey = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_key");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBoardingPassKey_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingPassKey");
          final int _cursorIndexOfFlightKey = CursorUtil.getColumnIndexOrThrow(_cursor, "flightKey");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfRegisteredForPush = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredForPush");
          final int _cursorIndexOfAaNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "aaNumber");
          final int _cursorIndexOfPnr = CursorUtil.getColumnIndexOrThrow(_cursor, "pnr");
          final int _cursorIndexOfFlight = CursorUtil.getColumnIndexOrThrow(_cursor, "flight");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfTravelerId = CursorUtil.getColumnIndexOrThrow(_cursor, "travelerId");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
          final int _cursorIndexOfGate = CursorUtil.getColumnIndexOrThrow(_cursor, "gate");
          final int _cursorIndexOfDepartTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "departTerminal");
          final int _cursorIndexOfPriorityAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "priorityAccess");
          final int _cursorIndexOfGroupNum = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNum");
          final int _cursorIndexOfDepartAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departAirportCode");
          final int _cursorIndexOfDepartCity = CursorUtil.getColumnIndexOrThrow(_cursor, "departCity");
          final int _cursorIndexOfArriveAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveAirportCode");
          final int _cursorIndexOfArriveCity = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveCity");
          final int _cursorIndexOfExitRow = CursorUtil.getColumnIndexOrThrow(_cursor, "exitRow");
          final int _cursorIndexOfWifiAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiAvailable");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "line1");
          final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "line2");
          final int _cursorIndexOfLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "line3");
          final int _cursorIndexOfTsaKnownPax = CursorUtil.getColumnIndexOrThrow(_cursor, "tsaKnownPax");
          final int _cursorIndexOfLapInfant = CursorUtil.getColumnIndexOrThrow(_cursor, "lapInfant");
          final int _cursorIndexOfAirPass = CursorUtil.getColumnIndexOrThrow(_cursor, "airPass");
          final int _cursorIndexOfFlightStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "flightStatus");
          final int _cursorIndexOfCarrierCode = CursorUtil.getColumnIndexOrThrow(_cursor, "carrierCode");
          final int _cursorIndexOfCrossReferencePNR = CursorUtil.getColumnIndexOrThrow(_cursor, "crossReferencePNR");
          final int _cursorIndexOfSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentId");
          final int _cursorIndexOfOperatorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorCode");
          final int _cursorIndexOfPartnerFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerFlightNumber");
          final int _cursorIndexOfPartnerCarrierCode = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerCarrierCode");
          final int _cursorIndexOfIsFirstSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstSegment");
          final int _cursorIndexOfBarcodeDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeDirty");
          final int _cursorIndexOfBoardingTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingTimeOffset");
          final int _cursorIndexOfReminderState = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderState");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfDepartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departDate");
          final int _cursorIndexOfScheduledDepartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledDepartDate");
          final int _cursorIndexOfBoardingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingDate");
          final int _cursorIndexOfIsOaSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "isOaSegment");
          final int _cursorIndexOfCarrierConnectEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "carrierConnectEligible");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsSelectee = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectee");
          final int _cursorIndexOfSelecteeMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "selecteeMessage");
          final int _cursorIndexOfSelecteeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "selecteeTitle");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "errorType");
          // The list capacity is sized to the matching rows only. A pnr with no rows gives an
          // empty list.
          final List<BoardingPassResource> _result = new ArrayList<BoardingPassResource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BoardingPassResource _item;
            final String _tmpBoardingPassKey;
            if (_cursor.isNull(_cursorIndexOfBoardingPassKey)) {
              _tmpBoardingPassKey = null;
            } else {
              _tmpBoardingPassKey = _cursor.getString(_cursorIndexOfBoardingPassKey);
            }
            final Status _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = StatusTypeConverter.fromStatusString(_tmp);
            final BoardingPassRoom _tmpData;
            // pnr is one of the 53 embedded columns, and every row matched by pnr = ? has it
            // non-null. The test is therefore true for each row here, and every resource this
            // method returns has non-null data.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfBoardingPassKey_1) && _cursor.isNull(_cursorIndexOfFlightKey) && _cursor.isNull(_cursorIndexOfSerialNumber) && _cursor.isNull(_cursorIndexOfRegisteredForPush) && _cursor.isNull(_cursorIndexOfAaNumber) && _cursor.isNull(_cursorIndexOfPnr) && _cursor.isNull(_cursorIndexOfFlight) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfTravelerId) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfSeat) && _cursor.isNull(_cursorIndexOfGate) && _cursor.isNull(_cursorIndexOfDepartTerminal) && _cursor.isNull(_cursorIndexOfPriorityAccess) && _cursor.isNull(_cursorIndexOfGroupNum) && _cursor.isNull(_cursorIndexOfDepartAirportCode) && _cursor.isNull(_cursorIndexOfDepartCity) && _cursor.isNull(_cursorIndexOfArriveAirportCode) && _cursor.isNull(_cursorIndexOfArriveCity) && _cursor.isNull(_cursorIndexOfExitRow) && _cursor.isNull(_cursorIndexOfWifiAvailable) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLine1) && _cursor.isNull(_cursorIndexOfLine2) && _cursor.isNull(_cursorIndexOfLine3) && _cursor.isNull(_cursorIndexOfTsaKnownPax) && _cursor.isNull(_cursorIndexOfLapInfant) && _cursor.isNull(_cursorIndexOfAirPass) && _cursor.isNull(_cursorIndexOfFlightStatus) && _cursor.isNull(_cursorIndexOfCarrierCode) && _cursor.isNull(_cursorIndexOfCrossReferencePNR) && _cursor.isNull(_cursorIndexOfSegmentId) && _cursor.isNull(_cursorIndexOfOperatorCode) && _cursor.isNull(_cursorIndexOfPartnerFlightNumber) && _cursor.isNull(_cursorIndexOfPartnerCarrierCode) && _cursor.isNull(_cursorIndexOfIsFirstSegment) && _cursor.isNull(_cursorIndexOfBarcodeDirty) && _cursor.isNull(_cursorIndexOfBoardingTimeOffset) && _cursor.isNull(_cursorIndexOfReminderState) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfDepartDate) && _cursor.isNull(_cursorIndexOfScheduledDepartDate) && _cursor.isNull(_cursorIndexOfBoardingDate) && _cursor.isNull(_cursorIndexOfIsOaSegment) && _cursor.isNull(_cursorIndexOfCarrierConnectEligible) && _cursor.isNull(_cursorIndexOfIsInternational) && _cursor.isNull(_cursorIndexOfIsSelectee) && _cursor.isNull(_cursorIndexOfSelecteeMessage) && _cursor.isNull(_cursorIndexOfSelecteeTitle) && _cursor.isNull(_cursorIndexOfLogoUrl))) {
              _tmpData = new BoardingPassRoom();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _tmpData.setId(_tmpId);
              final String _tmpBoardingPassKey_1;
              if (_cursor.isNull(_cursorIndexOfBoardingPassKey_1)) {
                _tmpBoardingPassKey_1 = null;
              } else {
                _tmpBoardingPassKey_1 = _cursor.getString(_cursorIndexOfBoardingPassKey_1);
              }
              _tmpData.setBoardingPassKey(_tmpBoardingPassKey_1);
              final String _tmpFlightKey;
              if (_cursor.isNull(_cursorIndexOfFlightKey)) {
                _tmpFlightKey = null;
              } else {
                _tmpFlightKey = _cursor.getString(_cursorIndexOfFlightKey);
              }
              _tmpData.setFlightKey(_tmpFlightKey);
              final String _tmpSerialNumber;
              if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                _tmpSerialNumber = null;
              } else {
                _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              }
              _tmpData.setSerialNumber(_tmpSerialNumber);
              final boolean _tmpRegisteredForPush;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfRegisteredForPush);
              _tmpRegisteredForPush = _tmp_1 != 0;
              _tmpData.setRegisteredForPush(_tmpRegisteredForPush);
              final String _tmpAaNumber;
              if (_cursor.isNull(_cursorIndexOfAaNumber)) {
                _tmpAaNumber = null;
              } else {
                _tmpAaNumber = _cursor.getString(_cursorIndexOfAaNumber);
              }
              _tmpData.setAaNumber(_tmpAaNumber);
              final String _tmpPnr;
              // For every returned row, the pnr read back here equals the query argument.
              if (_cursor.isNull(_cursorIndexOfPnr)) {
                _tmpPnr = null;
              } else {
                _tmpPnr = _cursor.getString(_cursorIndexOfPnr);
              }
              _tmpData.setPnr(_tmpPnr);
              final String _tmpFlight;
              if (_cursor.isNull(_cursorIndexOfFlight)) {
                _tmpFlight = null;
              } else {
                _tmpFlight = _cursor.getString(_cursorIndexOfFlight);
              }
              _tmpData.setFlight(_tmpFlight);
              final String _tmpFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              _tmpData.setFirstName(_tmpFirstName);
              final String _tmpLastName;
              if (_cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              }
              _tmpData.setLastName(_tmpLastName);
              final String _tmpTravelerId;
              if (_cursor.isNull(_cursorIndexOfTravelerId)) {
                _tmpTravelerId = null;
              } else {
                _tmpTravelerId = _cursor.getString(_cursorIndexOfTravelerId);
              }
              _tmpData.setTravelerId(_tmpTravelerId);
              final int _tmpMonth;
              _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
              _tmpData.setMonth(_tmpMonth);
              final int _tmpDay;
              _tmpDay = _cursor.getInt(_cursorIndexOfDay);
              _tmpData.setDay(_tmpDay);
              final String _tmpSeat;
              if (_cursor.isNull(_cursorIndexOfSeat)) {
                _tmpSeat = null;
              } else {
                _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
              }
              _tmpData.setSeat(_tmpSeat);
              final String _tmpGate;
              if (_cursor.isNull(_cursorIndexOfGate)) {
                _tmpGate = null;
              } else {
                _tmpGate = _cursor.getString(_cursorIndexOfGate);
              }
              _tmpData.setGate(_tmpGate);
              final String _tmpDepartTerminal;
              if (_cursor.isNull(_cursorIndexOfDepartTerminal)) {
                _tmpDepartTerminal = null;
              } else {
                _tmpDepartTerminal = _cursor.getString(_cursorIndexOfDepartTerminal);
              }
              _tmpData.setDepartTerminal(_tmpDepartTerminal);
              final boolean _tmpPriorityAccess;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfPriorityAccess);
              _tmpPriorityAccess = _tmp_2 != 0;
              _tmpData.setPriorityAccess(_tmpPriorityAccess);
              final String _tmpGroupNum;
              if (_cursor.isNull(_cursorIndexOfGroupNum)) {
                _tmpGroupNum = null;
              } else {
                _tmpGroupNum = _cursor.getString(_cursorIndexOfGroupNum);
              }
              _tmpData.setGroupNum(_tmpGroupNum);
              final String _tmpDepartAirportCode;
              if (_cursor.isNull(_cursorIndexOfDepartAirportCode)) {
                _tmpDepartAirportCode = null;
              } else {
                _tmpDepartAirportCode = _cursor.getString(_cursorIndexOfDepartAirportCode);
              }
              _tmpData.setDepartAirportCode(_tmpDepartAirportCode);
              final String _tmpDepartCity;
              if (_cursor.isNull(_cursorIndexOfDepartCity)) {
                _tmpDepartCity = null;
              } else {
                _tmpDepartCity = _cursor.getString(_cursorIndexOfDepartCity);
              }
              _tmpData.setDepartCity(_tmpDepartCity);
              final String _tmpArriveAirportCode;
              if (_cursor.isNull(_cursorIndexOfArriveAirportCode)) {
                _tmpArriveAirportCode = null;
              } else {
                _tmpArriveAirportCode = _cursor.getString(_cursorIndexOfArriveAirportCode);
              }
              _tmpData.setArriveAirportCode(_tmpArriveAirportCode);
              final String _tmpArriveCity;
              if (_cursor.isNull(_cursorIndexOfArriveCity)) {
                _tmpArriveCity = null;
              } else {
                _tmpArriveCity = _cursor.getString(_cursorIndexOfArriveCity);
              }
              _tmpData.setArriveCity(_tmpArriveCity);
              final boolean _tmpExitRow;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfExitRow);
              _tmpExitRow = _tmp_3 != 0;
              _tmpData.setExitRow(_tmpExitRow);
              final boolean _tmpWifiAvailable;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfWifiAvailable);
              _tmpWifiAvailable = _tmp_4 != 0;
              _tmpData.setWifiAvailable(_tmpWifiAvailable);
              final String _tmpDuration;
              if (_cursor.isNull(_cursorIndexOfDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
              }
              _tmpData.setDuration(_tmpDuration);
              final String _tmpLine1;
              if (_cursor.isNull(_cursorIndexOfLine1)) {
                _tmpLine1 = null;
              } else {
                _tmpLine1 = _cursor.getString(_cursorIndexOfLine1);
              }
              _tmpData.setLine1(_tmpLine1);
              final String _tmpLine2;
              if (_cursor.isNull(_cursorIndexOfLine2)) {
                _tmpLine2 = null;
              } else {
                _tmpLine2 = _cursor.getString(_cursorIndexOfLine2);
              }
              _tmpData.setLine2(_tmpLine2);
              final String _tmpLine3;
              if (_cursor.isNull(_cursorIndexOfLine3)) {
                _tmpLine3 = null;
              } else {
                _tmpLine3 = _cursor.getString(_cursorIndexOfLine3);
              }
              _tmpData.setLine3(_tmpLine3);
              final boolean _tmpTsaKnownPax;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfTsaKnownPax);
              _tmpTsaKnownPax = _tmp_5 != 0;
              _tmpData.setTsaKnownPax(_tmpTsaKnownPax);
              final String _tmpLapInfant;
              if (_cursor.isNull(_cursorIndexOfLapInfant)) {
                _tmpLapInfant = null;
              } else {
                _tmpLapInfant = _cursor.getString(_cursorIndexOfLapInfant);
              }
              _tmpData.setLapInfant(_tmpLapInfant);
              final boolean _tmpAirPass;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfAirPass);
              _tmpAirPass = _tmp_6 != 0;
              _tmpData.setAirPass(_tmpAirPass);
              final String _tmpFlightStatus;
              if (_cursor.isNull(_cursorIndexOfFlightStatus)) {
                _tmpFlightStatus = null;
              } else {
                _tmpFlightStatus = _cursor.getString(_cursorIndexOfFlightStatus);
              }
              _tmpData.setFlightStatus(_tmpFlightStatus);
              final String _tmpCarrierCode;
              if (_cursor.isNull(_cursorIndexOfCarrierCode)) {
                _tmpCarrierCode = null;
              } else {
                _tmpCarrierCode = _cursor.getString(_cursorIndexOfCarrierCode);
              }
              _tmpData.setCarrierCode(_tmpCarrierCode);
              final String _tmpCrossReferencePNR;
              if (_cursor.isNull(_cursorIndexOfCrossReferencePNR)) {
                _tmpCrossReferencePNR = null;
              } else {
                _tmpCrossReferencePNR = _cursor.getString(_cursorIndexOfCrossReferencePNR);
              }
              _tmpData.setCrossReferencePNR(_tmpCrossReferencePNR);
              final int _tmpSegmentId;
              _tmpSegmentId = _cursor.getInt(_cursorIndexOfSegmentId);
              _tmpData.setSegmentId(_tmpSegmentId);
              final String _tmpOperatorCode;
              if (_cursor.isNull(_cursorIndexOfOperatorCode)) {
                _tmpOperatorCode = null;
              } else {
                _tmpOperatorCode = _cursor.getString(_cursorIndexOfOperatorCode);
              }
              _tmpData.setOperatorCode(_tmpOperatorCode);
              final String _tmpPartnerFlightNumber;
              if (_cursor.isNull(_cursorIndexOfPartnerFlightNumber)) {
                _tmpPartnerFlightNumber = null;
              } else {
                _tmpPartnerFlightNumber = _cursor.getString(_cursorIndexOfPartnerFlightNumber);
              }
              _tmpData.setPartnerFlightNumber(_tmpPartnerFlightNumber);
              final String _tmpPartnerCarrierCode;
              if (_cursor.isNull(_cursorIndexOfPartnerCarrierCode)) {
                _tmpPartnerCarrierCode = null;
              } else {
                _tmpPartnerCarrierCode = _cursor.getString(_cursorIndexOfPartnerCarrierCode);
              }
              _tmpData.setPartnerCarrierCode(_tmpPartnerCarrierCode);
              final Boolean _tmpIsFirstSegment;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfIsFirstSegment)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsFirstSegment);
              }
              _tmpIsFirstSegment = _tmp_7 == null ? null : _tmp_7 != 0;
              _tmpData.setIsFirstSegment(_tmpIsFirstSegment);
              final boolean _tmpBarcodeDirty;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfBarcodeDirty);
              _tmpBarcodeDirty = _tmp_8 != 0;
              _tmpData.setBarcodeDirty(_tmpBarcodeDirty);
              final long _tmpBoardingTimeOffset;
              _tmpBoardingTimeOffset = _cursor.getLong(_cursorIndexOfBoardingTimeOffset);
              _tmpData.setBoardingTimeOffset(_tmpBoardingTimeOffset);
              final int _tmpReminderState;
              _tmpReminderState = _cursor.getInt(_cursorIndexOfReminderState);
              _tmpData.setReminderState(_tmpReminderState);
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfLastUpdated);
              }
              _tmpData.setLastUpdated(DateTypeConverter.fromTimestamp(_tmp_9));
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfDepartDate)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfDepartDate);
              }
              _tmpData.setDepartDate(AADateTimeTypeConverter.fromISO8601(_tmp_10));
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfScheduledDepartDate)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfScheduledDepartDate);
              }
              _tmpData.setScheduledDepartDate(AADateTimeTypeConverter.fromISO8601(_tmp_11));
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfBoardingDate)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfBoardingDate);
              }
              _tmpData.setBoardingDate(AADateTimeTypeConverter.fromISO8601(_tmp_12));
              final Boolean _tmpIsOaSegment;
              final Integer _tmp_13;
              if (_cursor.isNull(_cursorIndexOfIsOaSegment)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfIsOaSegment);
              }
              _tmpIsOaSegment = _tmp_13 == null ? null : _tmp_13 != 0;
              _tmpData.setIsOaSegment(_tmpIsOaSegment);
              final Boolean _tmpCarrierConnectEligible;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfCarrierConnectEligible)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfCarrierConnectEligible);
              }
              _tmpCarrierConnectEligible = _tmp_14 == null ? null : _tmp_14 != 0;
              _tmpData.setCarrierConnectEligible(_tmpCarrierConnectEligible);
              final Boolean _tmpIsInternational;
              final Integer _tmp_15;
              if (_cursor.isNull(_cursorIndexOfIsInternational)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getInt(_cursorIndexOfIsInternational);
              }
              _tmpIsInternational = _tmp_15 == null ? null : _tmp_15 != 0;
              _tmpData.setIsInternational(_tmpIsInternational);
              final boolean _tmpIsSelectee;
              final int _tmp_16;
              _tmp_16 = _cursor.getInt(_cursorIndexOfIsSelectee);
              _tmpIsSelectee = _tmp_16 != 0;
              _tmpData.setSelectee(_tmpIsSelectee);
              final String _tmpSelecteeMessage;
              if (_cursor.isNull(_cursorIndexOfSelecteeMessage)) {
                _tmpSelecteeMessage = null;
              } else {
                _tmpSelecteeMessage = _cursor.getString(_cursorIndexOfSelecteeMessage);
              }
              _tmpData.setSelecteeMessage(_tmpSelecteeMessage);
              final String _tmpSelecteeTitle;
              if (_cursor.isNull(_cursorIndexOfSelecteeTitle)) {
                _tmpSelecteeTitle = null;
              } else {
                _tmpSelecteeTitle = _cursor.getString(_cursorIndexOfSelecteeTitle);
              }
              _tmpData.setSelecteeTitle(_tmpSelecteeTitle);
              final String _tmpLogoUrl;
              if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                _tmpLogoUrl = null;
              } else {
                _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
              }
              _tmpData.setLogoUrl(_tmpLogoUrl);
            } else {
              _tmpData = null;
            }
            final BoardingPassError _tmpError;
            // errorType is independent of the pnr filter, so matched rows can come back with or
            // without a BoardingPassError.
            if (!_cursor.isNull(_cursorIndexOfErrorType)) {
              final ErrorType _tmp_17;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfErrorType)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfErrorType);
              }
              _tmp_17 = ErrorTypeEnumTypeConverter.toErrorType(_tmp_18);
              _tmpError = new BoardingPassError(_tmp_17);
            } else {
              _tmpError = null;
            }
            // Each resource gets the same constructor arguments as in loadAllBoardingResources.
            _item = new BoardingPassResource(_tmpBoardingPassKey,_tmpStatus,_tmpData,_tmpError);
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
   * Returns an observable list of rows matching both the pnr and the errorType text. Both
   * arguments are fixed when the LiveData is created.
   */
  @Override
  public LiveData<List<BoardingPassResource>> loadAllBoardingResourcesForFlightWithErrorType(
      final String pnr, final String errorType) {
    final String _sql = "SELECT * FROM boarding_pass_resources WHERE pnr = ? AND errorType = ?";
    // Two placeholders, numbered 1 and 2 in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null pnr binds NULL and matches no row.
    if (pnr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pnr);
    }
    // errorType goes to placeholder 2. Binding it at index 1 would replace pnr instead.
    _argIndex = 2;
    // A null errorType binds NULL and matches nothing, so resources without an error can never be
    // listed through this method.
    if (errorType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, errorType);
    }
    // Same table watch as the other readers. A write that changes errorType or pnr reruns the
    // query, and rows can appear in or leave the result.
    return __db.getInvalidationTracker().createLiveData(new String[]{"boarding_pass_resources"}, false, new Callable<List<BoardingPassResource>>() {
      @Override
      public List<BoardingPassResource> call() throws Exception {
        // Executes the two-argument query. Both bindings persist across reruns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBoardingPassKey = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_key");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBoardingPassKey_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingPassKey");
          final int _cursorIndexOfFlightKey = CursorUtil.getColumnIndexOrThrow(_cursor, "flightKey");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfRegisteredForPush = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredForPush");
          final int _cursorIndexOfAaNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "aaNumber");
          final int _cursorIndexOfPnr = CursorUtil.getColumnIndexOrThrow(_cursor, "pnr");
          final int _cursorIndexOfFlight = CursorUtil.getColumnIndexOrThrow(_cursor, "flight");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfTravelerId = CursorUtil.getColumnIndexOrThrow(_cursor, "travelerId");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
          final int _cursorIndexOfGate = CursorUtil.getColumnIndexOrThrow(_cursor, "gate");
          final int _cursorIndexOfDepartTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "departTerminal");
          final int _cursorIndexOfPriorityAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "priorityAccess");
          final int _cursorIndexOfGroupNum = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNum");
          final int _cursorIndexOfDepartAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departAirportCode");
          final int _cursorIndexOfDepartCity = CursorUtil.getColumnIndexOrThrow(_cursor, "departCity");
          final int _cursorIndexOfArriveAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveAirportCode");
          final int _cursorIndexOfArriveCity = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveCity");
          final int _cursorIndexOfExitRow = CursorUtil.getColumnIndexOrThrow(_cursor, "exitRow");
          final int _cursorIndexOfWifiAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiAvailable");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "line1");
          final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "line2");
          final int _cursorIndexOfLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "line3");
          final int _cursorIndexOfTsaKnownPax = CursorUtil.getColumnIndexOrThrow(_cursor, "tsaKnownPax");
          final int _cursorIndexOfLapInfant = CursorUtil.getColumnIndexOrThrow(_cursor, "lapInfant");
          final int _cursorIndexOfAirPass = CursorUtil.getColumnIndexOrThrow(_cursor, "airPass");
          final int _cursorIndexOfFlightStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "flightStatus");
          final int _cursorIndexOfCarrierCode = CursorUtil.getColumnIndexOrThrow(_cursor, "carrierCode");
          final int _cursorIndexOfCrossReferencePNR = CursorUtil.getColumnIndexOrThrow(_cursor, "crossReferencePNR");
          final int _cursorIndexOfSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentId");
          final int _cursorIndexOfOperatorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorCode");
          final int _cursorIndexOfPartnerFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerFlightNumber");
          final int _cursorIndexOfPartnerCarrierCode = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerCarrierCode");
          final int _cursorIndexOfIsFirstSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstSegment");
          final int _cursorIndexOfBarcodeDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeDirty");
          final int _cursorIndexOfBoardingTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingTimeOffset");
          final int _cursorIndexOfReminderState = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderState");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfDepartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departDate");
          final int _cursorIndexOfScheduledDepartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledDepartDate");
          final int _cursorIndexOfBoardingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingDate");
          final int _cursorIndexOfIsOaSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "isOaSegment");
          final int _cursorIndexOfCarrierConnectEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "carrierConnectEligible");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsSelectee = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectee");
          final int _cursorIndexOfSelecteeMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "selecteeMessage");
          final int _cursorIndexOfSelecteeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "selecteeTitle");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          // The errorType index is looked up here as in the other readers, and the value is used
          // below to build the error.
          final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "errorType");
          final List<BoardingPassResource> _result = new ArrayList<BoardingPassResource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BoardingPassResource _item;
            final String _tmpBoardingPassKey;
            if (_cursor.isNull(_cursorIndexOfBoardingPassKey)) {
              _tmpBoardingPassKey = null;
            } else {
              _tmpBoardingPassKey = _cursor.getString(_cursorIndexOfBoardingPassKey);
            }
            final Status _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = StatusTypeConverter.fromStatusString(_tmp);
            final BoardingPassRoom _tmpData;
            // Every matched row has a non-null pnr, so this test succeeds and data is always
            // rebuilt for results of this method.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfBoardingPassKey_1) && _cursor.isNull(_cursorIndexOfFlightKey) && _cursor.isNull(_cursorIndexOfSerialNumber) && _cursor.isNull(_cursorIndexOfRegisteredForPush) && _cursor.isNull(_cursorIndexOfAaNumber) && _cursor.isNull(_cursorIndexOfPnr) && _cursor.isNull(_cursorIndexOfFlight) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfTravelerId) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfSeat) && _cursor.isNull(_cursorIndexOfGate) && _cursor.isNull(_cursorIndexOfDepartTerminal) && _cursor.isNull(_cursorIndexOfPriorityAccess) && _cursor.isNull(_cursorIndexOfGroupNum) && _cursor.isNull(_cursorIndexOfDepartAirportCode) && _cursor.isNull(_cursorIndexOfDepartCity) && _cursor.isNull(_cursorIndexOfArriveAirportCode) && _cursor.isNull(_cursorIndexOfArriveCity) && _cursor.isNull(_cursorIndexOfExitRow) && _cursor.isNull(_cursorIndexOfWifiAvailable) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLine1) && _cursor.isNull(_cursorIndexOfLine2) && _cursor.isNull(_cursorIndexOfLine3) && _cursor.isNull(_cursorIndexOfTsaKnownPax) && _cursor.isNull(_cursorIndexOfLapInfant) && _cursor.isNull(_cursorIndexOfAirPass) && _cursor.isNull(_cursorIndexOfFlightStatus) && _cursor.isNull(_cursorIndexOfCarrierCode) && _cursor.isNull(_cursorIndexOfCrossReferencePNR) && _cursor.isNull(_cursorIndexOfSegmentId) && _cursor.isNull(_cursorIndexOfOperatorCode) && _cursor.isNull(_cursorIndexOfPartnerFlightNumber) && _cursor.isNull(_cursorIndexOfPartnerCarrierCode) && _cursor.isNull(_cursorIndexOfIsFirstSegment) && _cursor.isNull(_cursorIndexOfBarcodeDirty) && _cursor.isNull(_cursorIndexOfBoardingTimeOffset) && _cursor.isNull(_cursorIndexOfReminderState) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfDepartDate) && _cursor.isNull(_cursorIndexOfScheduledDepartDate) && _cursor.isNull(_cursorIndexOfBoardingDate) && _cursor.isNull(_cursorIndexOfIsOaSegment) && _cursor.isNull(_cursorIndexOfCarrierConnectEligible) && _cursor.isNull(_cursorIndexOfIsInternational) && _cursor.isNull(_cursorIndexOfIsSelectee) && _cursor.isNull(_cursorIndexOfSelecteeMessage) && _cursor.isNull(_cursorIndexOfSelecteeTitle) && _cursor.isNull(_cursorIndexOfLogoUrl))) {
              _tmpData = new BoardingPassRoom();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _tmpData.setId(_tmpId);
              final String _tmpBoardingPassKey_1;
              if (_cursor.isNull(_cursorIndexOfBoardingPassKey_1)) {
                _tmpBoardingPassKey_1 = null;
              } else {
                _tmpBoardingPassKey_1 = _cursor.getString(_cursorIndexOfBoardingPassKey_1);
              }
              _tmpData.setBoardingPassKey(_tmpBoardingPassKey_1);
              final String _tmpFlightKey;
              if (_cursor.isNull(_cursorIndexOfFlightKey)) {
                _tmpFlightKey = null;
              } else {
                _tmpFlightKey = _cursor.getString(_cursorIndexOfFlightKey);
              }
              _tmpData.setFlightKey(_tmpFlightKey);
              final String _tmpSerialNumber;
              if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                _tmpSerialNumber = null;
              } else {
                _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              }
              _tmpData.setSerialNumber(_tmpSerialNumber);
              final boolean _tmpRegisteredForPush;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfRegisteredForPush);
              _tmpRegisteredForPush = _tmp_1 != 0;
              _tmpData.setRegisteredForPush(_tmpRegisteredForPush);
              final String _tmpAaNumber;
              if (_cursor.isNull(_cursorIndexOfAaNumber)) {
                _tmpAaNumber = null;
              } else {
                _tmpAaNumber = _cursor.getString(_cursorIndexOfAaNumber);
              }
              _tmpData.setAaNumber(_tmpAaNumber);
              final String _tmpPnr;
              if (_cursor.isNull(_cursorIndexOfPnr)) {
                _tmpPnr = null;
              } else {
                _tmpPnr = _cursor.getString(_cursorIndexOfPnr);
              }
              _tmpData.setPnr(_tmpPnr);
              final String _tmpFlight;
              if (_cursor.isNull(_cursorIndexOfFlight)) {
                _tmpFlight = null;
              } else {
                _tmpFlight = _cursor.getString(_cursorIndexOfFlight);
              }
              _tmpData.setFlight(_tmpFlight);
              final String _tmpFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              _tmpData.setFirstName(_tmpFirstName);
              final String _tmpLastName;
              if (_cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              }
              _tmpData.setLastName(_tmpLastName);
              final String _tmpTravelerId;
              if (_cursor.isNull(_cursorIndexOfTravelerId)) {
                _tmpTravelerId = null;
              } else {
                _tmpTravelerId = _cursor.getString(_cursorIndexOfTravelerId);
              }
              _tmpData.setTravelerId(_tmpTravelerId);
              final int _tmpMonth;
              _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
              _tmpData.setMonth(_tmpMonth);
              final int _tmpDay;
              _tmpDay = _cursor.getInt(_cursorIndexOfDay);
              _tmpData.setDay(_tmpDay);
              final String _tmpSeat;
              if (_cursor.isNull(_cursorIndexOfSeat)) {
                _tmpSeat = null;
              } else {
                _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
              }
              _tmpData.setSeat(_tmpSeat);
              final String _tmpGate;
              if (_cursor.isNull(_cursorIndexOfGate)) {
                _tmpGate = null;
              } else {
                _tmpGate = _cursor.getString(_cursorIndexOfGate);
              }
              _tmpData.setGate(_tmpGate);
              final String _tmpDepartTerminal;
              if (_cursor.isNull(_cursorIndexOfDepartTerminal)) {
                _tmpDepartTerminal = null;
              } else {
                _tmpDepartTerminal = _cursor.getString(_cursorIndexOfDepartTerminal);
              }
              _tmpData.setDepartTerminal(_tmpDepartTerminal);
              final boolean _tmpPriorityAccess;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfPriorityAccess);
              _tmpPriorityAccess = _tmp_2 != 0;
              _tmpData.setPriorityAccess(_tmpPriorityAccess);
              final String _tmpGroupNum;
              if (_cursor.isNull(_cursorIndexOfGroupNum)) {
                _tmpGroupNum = null;
              } else {
                _tmpGroupNum = _cursor.getString(_cursorIndexOfGroupNum);
              }
              _tmpData.setGroupNum(_tmpGroupNum);
              final String _tmpDepartAirportCode;
              if (_cursor.isNull(_cursorIndexOfDepartAirportCode)) {
                _tmpDepartAirportCode = null;
              } else {
                _tmpDepartAirportCode = _cursor.getString(_cursorIndexOfDepartAirportCode);
              }
              _tmpData.setDepartAirportCode(_tmpDepartAirportCode);
              final String _tmpDepartCity;
              if (_cursor.isNull(_cursorIndexOfDepartCity)) {
                _tmpDepartCity = null;
              } else {
                _tmpDepartCity = _cursor.getString(_cursorIndexOfDepartCity);
              }
              _tmpData.setDepartCity(_tmpDepartCity);
              final String _tmpArriveAirportCode;
              if (_cursor.isNull(_cursorIndexOfArriveAirportCode)) {
                _tmpArriveAirportCode = null;
              } else {
                _tmpArriveAirportCode = _cursor.getString(_cursorIndexOfArriveAirportCode);
              }
              _tmpData.setArriveAirportCode(_tmpArriveAirportCode);
              final String _tmpArriveCity;
              if (_cursor.isNull(_cursorIndexOfArriveCity)) {
                _tmpArriveCity = null;
              } else {
                _tmpArriveCity = _cursor.getString(_cursorIndexOfArriveCity);
              }
              _tmpData.setArriveCity(_tmpArriveCity);
              final boolean _tmpExitRow;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfExitRow);
              _tmpExitRow = _tmp_3 != 0;
              _tmpData.setExitRow(_tmpExitRow);
              final boolean _tmpWifiAvailable;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfWifiAvailable);
              _tmpWifiAvailable = _tmp_4 != 0;
              _tmpData.setWifiAvailable(_tmpWifiAvailable);
              final String _tmpDuration;
              if (_cursor.isNull(_cursorIndexOfDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
              }
              _tmpData.setDuration(_tmpDuration);
              final String _tmpLine1;
              if (_cursor.isNull(_cursorIndexOfLine1)) {
                _tmpLine1 = null;
              } else {
                _tmpLine1 = _cursor.getString(_cursorIndexOfLine1);
              }
              _tmpData.setLine1(_tmpLine1);
              final String _tmpLine2;
              if (_cursor.isNull(_cursorIndexOfLine2)) {
                _tmpLine2 = null;
              } else {
                _tmpLine2 = _cursor.getString(_cursorIndexOfLine2);
              }
              _tmpData.setLine2(_tmpLine2);
              final String _tmpLine3;
              if (_cursor.isNull(_cursorIndexOfLine3)) {
                _tmpLine3 = null;
              } else {
                _tmpLine3 = _cursor.getString(_cursorIndexOfLine3);
              }
              _tmpData.setLine3(_tmpLine3);
              final boolean _tmpTsaKnownPax;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfTsaKnownPax);
              _tmpTsaKnownPax = _tmp_5 != 0;
              _tmpData.setTsaKnownPax(_tmpTsaKnownPax);
              final String _tmpLapInfant;
              if (_cursor.isNull(_cursorIndexOfLapInfant)) {
                _tmpLapInfant = null;
              } else {
                _tmpLapInfant = _cursor.getString(_cursorIndexOfLapInfant);
              }
              _tmpData.setLapInfant(_tmpLapInfant);
              final boolean _tmpAirPass;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfAirPass);
              _tmpAirPass = _tmp_6 != 0;
              _tmpData.setAirPass(_tmpAirPass);
              final String _tmpFlightStatus;
              if (_cursor.isNull(_cursorIndexOfFlightStatus)) {
                _tmpFlightStatus = null;
              } else {
                _tmpFlightStatus = _cursor.getString(_cursorIndexOfFlightStatus);
              }
              _tmpData.setFlightStatus(_tmpFlightStatus);
              final String _tmpCarrierCode;
              if (_cursor.isNull(_cursorIndexOfCarrierCode)) {
                _tmpCarrierCode = null;
              } else {
                _tmpCarrierCode = _cursor.getString(_cursorIndexOfCarrierCode);
              }
              _tmpData.setCarrierCode(_tmpCarrierCode);
              final String _tmpCrossReferencePNR;
              if (_cursor.isNull(_cursorIndexOfCrossReferencePNR)) {
                _tmpCrossReferencePNR = null;
              } else {
                _tmpCrossReferencePNR = _cursor.getString(_cursorIndexOfCrossReferencePNR);
              }
              _tmpData.setCrossReferencePNR(_tmpCrossReferencePNR);
              final int _tmpSegmentId;
              _tmpSegmentId = _cursor.getInt(_cursorIndexOfSegmentId);
              _tmpData.setSegmentId(_tmpSegmentId);
              final String _tmpOperatorCode;
              if (_cursor.isNull(_cursorIndexOfOperatorCode)) {
                _tmpOperatorCode = null;
              } else {
                _tmpOperatorCode = _cursor.getString(_cursorIndexOfOperatorCode);
              }
              _tmpData.setOperatorCode(_tmpOperatorCode);
              final String _tmpPartnerFlightNumber;
              if (_cursor.isNull(_cursorIndexOfPartnerFlightNumber)) {
                _tmpPartnerFlightNumber = null;
              } else {
                _tmpPartnerFlightNumber = _cursor.getString(_cursorIndexOfPartnerFlightNumber);
              }
              _tmpData.setPartnerFlightNumber(_tmpPartnerFlightNumber);
              final String _tmpPartnerCarrierCode;
              if (_cursor.isNull(_cursorIndexOfPartnerCarrierCode)) {
                _tmpPartnerCarrierCode = null;
              } else {
                _tmpPartnerCarrierCode = _cursor.getString(_cursorIndexOfPartnerCarrierCode);
              }
              _tmpData.setPartnerCarrierCode(_tmpPartnerCarrierCode);
              final Boolean _tmpIsFirstSegment;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfIsFirstSegment)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsFirstSegment);
              }
              _tmpIsFirstSegment = _tmp_7 == null ? null : _tmp_7 != 0;
              _tmpData.setIsFirstSegment(_tmpIsFirstSegment);
              final boolean _tmpBarcodeDirty;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfBarcodeDirty);
              _tmpBarcodeDirty = _tmp_8 != 0;
              _tmpData.setBarcodeDirty(_tmpBarcodeDirty);
              final long _tmpBoardingTimeOffset;
              _tmpBoardingTimeOffset = _cursor.getLong(_cursorIndexOfBoardingTimeOffset);
              _tmpData.setBoardingTimeOffset(_tmpBoardingTimeOffset);
              final int _tmpReminderState;
              _tmpReminderState = _cursor.getInt(_cursorIndexOfReminderState);
              _tmpData.setReminderState(_tmpReminderState);
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfLastUpdated);
              }
              _tmpData.setLastUpdated(DateTypeConverter.fromTimestamp(_tmp_9));
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfDepartDate)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfDepartDate);
              }
              _tmpData.setDepartDate(AADateTimeTypeConverter.fromISO8601(_tmp_10));
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfScheduledDepartDate)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfScheduledDepartDate);
              }
              _tmpData.setScheduledDepartDate(AADateTimeTypeConverter.fromISO8601(_tmp_11));
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfBoardingDate)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfBoardingDate);
              }
              _tmpData.setBoardingDate(AADateTimeTypeConverter.fromISO8601(_tmp_12));
              final Boolean _tmpIsOaSegment;
              final Integer _tmp_13;
              if (_cursor.isNull(_cursorIndexOfIsOaSegment)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfIsOaSegment);
              }
              _tmpIsOaSegment = _tmp_13 == null ? null : _tmp_13 != 0;
              _tmpData.setIsOaSegment(_tmpIsOaSegment);
              final Boolean _tmpCarrierConnectEligible;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfCarrierConnectEligible)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfCarrierConnectEligible);
              }
              _tmpCarrierConnectEligible = _tmp_14 == null ? null : _tmp_14 != 0;
              _tmpData.setCarrierConnectEligible(_tmpCarrierConnectEligible);
              final Boolean _tmpIsInternational;
              final Integer _tmp_15;
              if (_cursor.isNull(_cursorIndexOfIsInternational)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getInt(_cursorIndexOfIsInternational);
              }
              _tmpIsInternational = _tmp_15 == null ? null : _tmp_15 != 0;
              _tmpData.setIsInternational(_tmpIsInternational);
              final boolean _tmpIsSelectee;
              final int _tmp_16;
              _tmp_16 = _cursor.getInt(_cursorIndexOfIsSelectee);
              _tmpIsSelectee = _tmp_16 != 0;
              _tmpData.setSelectee(_tmpIsSelectee);
              final String _tmpSelecteeMessage;
              if (_cursor.isNull(_cursorIndexOfSelecteeMessage)) {
                _tmpSelecteeMessage = null;
              } else {
                _tmpSelecteeMessage = _cursor.getString(_cursorIndexOfSelecteeMessage);
              }
              _tmpData.setSelecteeMessage(_tmpSelecteeMessage);
              final String _tmpSelecteeTitle;
              if (_cursor.isNull(_cursorIndexOfSelecteeTitle)) {
                _tmpSelecteeTitle = null;
              } else {
                _tmpSelecteeTitle = _cursor.getString(_cursorIndexOfSelecteeTitle);
              }
              _tmpData.setSelecteeTitle(_tmpSelecteeTitle);
              final String _tmpLogoUrl;
              if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                _tmpLogoUrl = null;
              } else {
                _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
              }
              _tmpData.setLogoUrl(_tmpLogoUrl);
            } else {
              _tmpData = null;
            }
            final BoardingPassError _tmpError;
            // The WHERE clause requires errorType to equal a bound string, so it is non-null for
            // each matched row. Every resource returned here therefore carries a
            // BoardingPassError.
            if (!_cursor.isNull(_cursorIndexOfErrorType)) {
              final ErrorType _tmp_17;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfErrorType)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfErrorType);
              }
              _tmp_17 = ErrorTypeEnumTypeConverter.toErrorType(_tmp_18);
              _tmpError = new BoardingPassError(_tmp_17);
            } else {
              _tmpError = null;
            }
            // Each resource is built the same way as in the other list readers.
            _item = new BoardingPassResource(_tmpBoardingPassKey,_tmpStatus,_tmpData,_tmpError);
            _result.add(_item);
          }
          // Returns the filtered snapshot. An empty list means no row currently matches both
          // values.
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
   * Returns an observable single resource whose embedded boardingPassKey column equals the
   * argument. The filter is on column 4, which comes from data.getBoardingPassKey(), not on
   * resource_key.
   */
  @Override
  public LiveData<BoardingPassResource> loadBoardingPassResourceForBoardingPassKey(
      final String boardingPassKey) {
    // Filters on the boardingPassKey column, not on resource_key, which the update adapter uses as
    // its key.
    final String _sql = "SELECT * FROM boarding_pass_resources WHERE boardingPassKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL and never matches, so the LiveData holds null.
    if (boardingPassKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, boardingPassKey);
    }
    // The callable returns a single object rather than a list. The LiveData holds null while no
    // row matches.
    return __db.getInvalidationTracker().createLiveData(new String[]{"boarding_pass_resources"}, false, new Callable<BoardingPassResource>() {
      @Override
      public BoardingPassResource call() throws Exception {
        // Runs the single-argument query. The binding persists across reruns triggered by table
        // changes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBoardingPassKey = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_key");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBoardingPassKey_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingPassKey");
          final int _cursorIndexOfFlightKey = CursorUtil.getColumnIndexOrThrow(_cursor, "flightKey");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfRegisteredForPush = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredForPush");
          final int _cursorIndexOfAaNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "aaNumber");
          final int _cursorIndexOfPnr = CursorUtil.getColumnIndexOrThrow(_cursor, "pnr");
          final int _cursorIndexOfFlight = CursorUtil.getColumnIndexOrThrow(_cursor, "flight");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfTravelerId = CursorUtil.getColumnIndexOrThrow(_cursor, "travelerId");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
          final int _cursorIndexOfGate = CursorUtil.getColumnIndexOrThrow(_cursor, "gate");
          final int _cursorIndexOfDepartTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "departTerminal");
          final int _cursorIndexOfPriorityAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "priorityAccess");
          final int _cursorIndexOfGroupNum = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNum");
          final int _cursorIndexOfDepartAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departAirportCode");
          final int _cursorIndexOfDepartCity = CursorUtil.getColumnIndexOrThrow(_cursor, "departCity");
          final int _cursorIndexOfArriveAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveAirportCode");
          final int _cursorIndexOfArriveCity = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveCity");
          final int _cursorIndexOfExitRow = CursorUtil.getColumnIndexOrThrow(_cursor, "exitRow");
          final int _cursorIndexOfWifiAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiAvailable");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "line1");
          final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "line2");
          final int _cursorIndexOfLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "line3");
          final int _cursorIndexOfTsaKnownPax = CursorUtil.getColumnIndexOrThrow(_cursor, "tsaKnownPax");
          final int _cursorIndexOfLapInfant = CursorUtil.getColumnIndexOrThrow(_cursor, "lapInfant");
          final int _cursorIndexOfAirPass = CursorUtil.getColumnIndexOrThrow(_cursor, "airPass");
          final int _cursorIndexOfFlightStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "flightStatus");
          final int _cursorIndexOfCarrierCode = CursorUtil.getColumnIndexOrThrow(_cursor, "carrierCode");
          final int _cursorIndexOfCrossReferencePNR = CursorUtil.getColumnIndexOrThrow(_cursor, "crossReferencePNR");
          final int _cursorIndexOfSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentId");
          final int _cursorIndexOfOperatorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorCode");
          final int _cursorIndexOfPartnerFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerFlightNumber");
          final int _cursorIndexOfPartnerCarrierCode = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerCarrierCode");
          final int _cursorIndexOfIsFirstSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstSegment");
          final int _cursorIndexOfBarcodeDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeDirty");
          final int _cursorIndexOfBoardingTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingTimeOffset");
          final int _cursorIndexOfReminderState = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderState");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfDepartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departDate");
          final int _cursorIndexOfScheduledDepartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledDepartDate");
          final int _cursorIndexOfBoardingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingDate");
          final int _cursorIndexOfIsOaSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "isOaSegment");
          final int _cursorIndexOfCarrierConnectEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "carrierConnectEligible");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsSelectee = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectee");
          final int _cursorIndexOfSelecteeMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "selecteeMessage");
          final int _cursorIndexOfSelecteeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "selecteeTitle");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "errorType");
          // Holds the first matching row, or null when there is none.
          final BoardingPassResource _result;
          // Only the first row is mapped. If several rows share this boardingPassKey, the query
          // has no ORDER BY, so which one comes first is not fixed.
          if(_cursor.moveToFirst()) {
            final String _tmpBoardingPassKey;
            if (_cursor.isNull(_cursorIndexOfBoardingPassKey)) {
              _tmpBoardingPassKey = null;
            } else {
              _tmpBoardingPassKey = _cursor.getString(_cursorIndexOfBoardingPassKey);
            }
            final Status _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = StatusTypeConverter.fromStatusString(_tmp);
            final BoardingPassRoom _tmpData;
            // A matched row has a non-null boardingPassKey, which is one of the 53 embedded
            // columns, so data is always rebuilt here.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfBoardingPassKey_1) && _cursor.isNull(_cursorIndexOfFlightKey) && _cursor.isNull(_cursorIndexOfSerialNumber) && _cursor.isNull(_cursorIndexOfRegisteredForPush) && _cursor.isNull(_cursorIndexOfAaNumber) && _cursor.isNull(_cursorIndexOfPnr) && _cursor.isNull(_cursorIndexOfFlight) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfTravelerId) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfSeat) && _cursor.isNull(_cursorIndexOfGate) && _cursor.isNull(_cursorIndexOfDepartTerminal) && _cursor.isNull(_cursorIndexOfPriorityAccess) && _cursor.isNull(_cursorIndexOfGroupNum) && _cursor.isNull(_cursorIndexOfDepartAirportCode) && _cursor.isNull(_cursorIndexOfDepartCity) && _cursor.isNull(_cursorIndexOfArriveAirportCode) && _cursor.isNull(_cursorIndexOfArriveCity) && _cursor.isNull(_cursorIndexOfExitRow) && _cursor.isNull(_cursorIndexOfWifiAvailable) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLine1) && _cursor.isNull(_cursorIndexOfLine2) && _cursor.isNull(_cursorIndexOfLine3) && _cursor.isNull(_cursorIndexOfTsaKnownPax) && _cursor.isNull(_cursorIndexOfLapInfant) && _cursor.isNull(_cursorIndexOfAirPass) && _cursor.isNull(_cursorIndexOfFlightStatus) && _cursor.isNull(_cursorIndexOfCarrierCode) && _cursor.isNull(_cursorIndexOfCrossReferencePNR) && _cursor.isNull(_cursorIndexOfSegmentId) && _cursor.isNull(_cursorIndexOfOperatorCode) && _cursor.isNull(_cursorIndexOfPartnerFlightNumber) && _cursor.isNull(_cursorIndexOfPartnerCarrierCode) && _cursor.isNull(_cursorIndexOfIsFirstSegment) && _cursor.isNull(_cursorIndexOfBarcodeDirty) && _cursor.isNull(_cursorIndexOfBoardingTimeOffset) && _cursor.isNull(_cursorIndexOfReminderState) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfDepartDate) && _cursor.isNull(_cursorIndexOfScheduledDepartDate) && _cursor.isNull(_cursorIndexOfBoardingDate) && _cursor.isNull(_cursorIndexOfIsOaSegment) && _cursor.isNull(_cursorIndexOfCarrierConnectEligible) && _cursor.isNull(_cursorIndexOfIsInternational) && _cursor.isNull(_cursorIndexOfIsSelectee) && _cursor.isNull(_cursorIndexOfSelecteeMessage) && _cursor.isNull(_cursorIndexOfSelecteeTitle) && _cursor.isNull(_cursorIndexOfLogoUrl))) {
              _tmpData = new BoardingPassRoom();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _tmpData.setId(_tmpId);
              final String _tmpBoardingPassKey_1;
              if (_cursor.isNull(_cursorIndexOfBoardingPassKey_1)) {
                _tmpBoardingPassKey_1 = null;
              } else {
                _tmpBoardingPassKey_1 = _cursor.getString(_cursorIndexOfBoardingPassKey_1);
              }
              _tmpData.setBoardingPassKey(_tmpBoardingPassKey_1);
              final String _tmpFlightKey;
              if (_cursor.isNull(_cursorIndexOfFlightKey)) {
                _tmpFlightKey = null;
              } else {
                _tmpFlightKey = _cursor.getString(_cursorIndexOfFlightKey);
              }
              _tmpData.setFlightKey(_tmpFlightKey);
              final String _tmpSerialNumber;
              if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                _tmpSerialNumber = null;
              } else {
                _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              }
              _tmpData.setSerialNumber(_tmpSerialNumber);
              final boolean _tmpRegisteredForPush;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfRegisteredForPush);
              _tmpRegisteredForPush = _tmp_1 != 0;
              _tmpData.setRegisteredForPush(_tmpRegisteredForPush);
              final String _tmpAaNumber;
              if (_cursor.isNull(_cursorIndexOfAaNumber)) {
                _tmpAaNumber = null;
              } else {
                _tmpAaNumber = _cursor.getString(_cursorIndexOfAaNumber);
              }
              _tmpData.setAaNumber(_tmpAaNumber);
              final String _tmpPnr;
              if (_cursor.isNull(_cursorIndexOfPnr)) {
                _tmpPnr = null;
              } else {
                _tmpPnr = _cursor.getString(_cursorIndexOfPnr);
              }
              _tmpData.setPnr(_tmpPnr);
              final String _tmpFlight;
              if (_cursor.isNull(_cursorIndexOfFlight)) {
                _tmpFlight = null;
              } else {
                _tmpFlight = _cursor.getString(_cursorIndexOfFlight);
              }
              _tmpData.setFlight(_tmpFlight);
              final String _tmpFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              _tmpData.setFirstName(_tmpFirstName);
              final String _tmpLastName;
              if (_cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              }
              _tmpData.setLastName(_tmpLastName);
              final String _tmpTravelerId;
              if (_cursor.isNull(_cursorIndexOfTravelerId)) {
                _tmpTravelerId = null;
              } else {
                _tmpTravelerId = _cursor.getString(_cursorIndexOfTravelerId);
              }
              _tmpData.setTravelerId(_tmpTravelerId);
              final int _tmpMonth;
              _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
              _tmpData.setMonth(_tmpMonth);
              final int _tmpDay;
              _tmpDay = _cursor.getInt(_cursorIndexOfDay);
              _tmpData.setDay(_tmpDay);
              final String _tmpSeat;
              if (_cursor.isNull(_cursorIndexOfSeat)) {
                _tmpSeat = null;
              } else {
                _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
              }
              _tmpData.setSeat(_tmpSeat);
              final String _tmpGate;
              if (_cursor.isNull(_cursorIndexOfGate)) {
                _tmpGate = null;
              } else {
                _tmpGate = _cursor.getString(_cursorIndexOfGate);
              }
              _tmpData.setGate(_tmpGate);
              final String _tmpDepartTerminal;
              if (_cursor.isNull(_cursorIndexOfDepartTerminal)) {
                _tmpDepartTerminal = null;
              } else {
                _tmpDepartTerminal = _cursor.getString(_cursorIndexOfDepartTerminal);
              }
              _tmpData.setDepartTerminal(_tmpDepartTerminal);
              final boolean _tmpPriorityAccess;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfPriorityAccess);
              _tmpPriorityAccess = _tmp_2 != 0;
              _tmpData.setPriorityAccess(_tmpPriorityAccess);
              final String _tmpGroupNum;
              if (_cursor.isNull(_cursorIndexOfGroupNum)) {
                _tmpGroupNum = null;
              } else {
                _tmpGroupNum = _cursor.getString(_cursorIndexOfGroupNum);
              }
              _tmpData.setGroupNum(_tmpGroupNum);
              final String _tmpDepartAirportCode;
              if (_cursor.isNull(_cursorIndexOfDepartAirportCode)) {
                _tmpDepartAirportCode = null;
              } else {
                _tmpDepartAirportCode = _cursor.getString(_cursorIndexOfDepartAirportCode);
              }
              _tmpData.setDepartAirportCode(_tmpDepartAirportCode);
              final String _tmpDepartCity;
              if (_cursor.isNull(_cursorIndexOfDepartCity)) {
                _tmpDepartCity = null;
              } else {
                _tmpDepartCity = _cursor.getString(_cursorIndexOfDepartCity);
              }
              _tmpData.setDepartCity(_tmpDepartCity);
              final String _tmpArriveAirportCode;
              if (_cursor.isNull(_cursorIndexOfArriveAirportCode)) {
                _tmpArriveAirportCode = null;
              } else {
                _tmpArriveAirportCode = _cursor.getString(_cursorIndexOfArriveAirportCode);
              }
              _tmpData.setArriveAirportCode(_tmpArriveAirportCode);
              final String _tmpArriveCity;
              if (_cursor.isNull(_cursorIndexOfArriveCity)) {
                _tmpArriveCity = null;
              } else {
                _tmpArriveCity = _cursor.getString(_cursorIndexOfArriveCity);
              }
              _tmpData.setArriveCity(_tmpArriveCity);
              final boolean _tmpExitRow;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfExitRow);
              _tmpExitRow = _tmp_3 != 0;
              _tmpData.setExitRow(_tmpExitRow);
              final boolean _tmpWifiAvailable;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfWifiAvailable);
              _tmpWifiAvailable = _tmp_4 != 0;
              _tmpData.setWifiAvailable(_tmpWifiAvailable);
              final String _tmpDuration;
              if (_cursor.isNull(_cursorIndexOfDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
              }
              _tmpData.setDuration(_tmpDuration);
              final String _tmpLine1;
              if (_cursor.isNull(_cursorIndexOfLine1)) {
                _tmpLine1 = null;
              } else {
                _tmpLine1 = _cursor.getString(_cursorIndexOfLine1);
              }
              _tmpData.setLine1(_tmpLine1);
              final String _tmpLine2;
              if (_cursor.isNull(_cursorIndexOfLine2)) {
                _tmpLine2 = null;
              } else {
                _tmpLine2 = _cursor.getString(_cursorIndexOfLine2);
              }
              _tmpData.setLine2(_tmpLine2);
              final String _tmpLine3;
              if (_cursor.isNull(_cursorIndexOfLine3)) {
                _tmpLine3 = null;
              } else {
                _tmpLine3 = _cursor.getString(_cursorIndexOfLine3);
              }
              _tmpData.setLine3(_tmpLine3);
              final boolean _tmpTsaKnownPax;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfTsaKnownPax);
              _tmpTsaKnownPax = _tmp_5 != 0;
              _tmpData.setTsaKnownPax(_tmpTsaKnownPax);
              final String _tmpLapInfant;
              if (_cursor.isNull(_cursorIndexOfLapInfant)) {
                _tmpLapInfant = null;
              } else {
                _tmpLapInfant = _cursor.getString(_cursorIndexOfLapInfant);
              }
              _tmpData.setLapInfant(_tmpLapInfant);
              final boolean _tmpAirPass;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfAirPass);
              _tmpAirPass = _tmp_6 != 0;
              _tmpData.setAirPass(_tmpAirPass);
              final String _tmpFlightStatus;
              if (_cursor.isNull(_cursorIndexOfFlightStatus)) {
                _tmpFlightStatus = null;
              } else {
                _tmpFlightStatus = _cursor.getString(_cursorIndexOfFlightStatus);
              }
              _tmpData.setFlightStatus(_tmpFlightStatus);
              final String _tmpCarrierCode;
              if (_cursor.isNull(_cursorIndexOfCarrierCode)) {
                _tmpCarrierCode = null;
              } else {
                _tmpCarrierCode = _cursor.getString(_cursorIndexOfCarrierCode);
              }
              _tmpData.setCarrierCode(_tmpCarrierCode);
              final String _tmpCrossReferencePNR;
              if (_cursor.isNull(_cursorIndexOfCrossReferencePNR)) {
                _tmpCrossReferencePNR = null;
              } else {
                _tmpCrossReferencePNR = _cursor.getString(_cursorIndexOfCrossReferencePNR);
              }
              _tmpData.setCrossReferencePNR(_tmpCrossReferencePNR);
              final int _tmpSegmentId;
              _tmpSegmentId = _cursor.getInt(_cursorIndexOfSegmentId);
              _tmpData.setSegmentId(_tmpSegmentId);
              final String _tmpOperatorCode;
              if (_cursor.isNull(_cursorIndexOfOperatorCode)) {
                _tmpOperatorCode = null;
              } else {
                _tmpOperatorCode = _cursor.getString(_cursorIndexOfOperatorCode);
              }
              _tmpData.setOperatorCode(_tmpOperatorCode);
              final String _tmpPartnerFlightNumber;
              if (_cursor.isNull(_cursorIndexOfPartnerFlightNumber)) {
                _tmpPartnerFlightNumber = null;
              } else {
                _tmpPartnerFlightNumber = _cursor.getString(_cursorIndexOfPartnerFlightNumber);
              }
              _tmpData.setPartnerFlightNumber(_tmpPartnerFlightNumber);
              final String _tmpPartnerCarrierCode;
              if (_cursor.isNull(_cursorIndexOfPartnerCarrierCode)) {
                _tmpPartnerCarrierCode = null;
              } else {
                _tmpPartnerCarrierCode = _cursor.getString(_cursorIndexOfPartnerCarrierCode);
              }
              _tmpData.setPartnerCarrierCode(_tmpPartnerCarrierCode);
              final Boolean _tmpIsFirstSegment;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfIsFirstSegment)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsFirstSegment);
              }
              _tmpIsFirstSegment = _tmp_7 == null ? null : _tmp_7 != 0;
              _tmpData.setIsFirstSegment(_tmpIsFirstSegment);
              final boolean _tmpBarcodeDirty;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfBarcodeDirty);
              _tmpBarcodeDirty = _tmp_8 != 0;
              _tmpData.setBarcodeDirty(_tmpBarcodeDirty);
              final long _tmpBoardingTimeOffset;
              _tmpBoardingTimeOffset = _cursor.getLong(_cursorIndexOfBoardingTimeOffset);
              _tmpData.setBoardingTimeOffset(_tmpBoardingTimeOffset);
              final int _tmpReminderState;
              _tmpReminderState = _cursor.getInt(_cursorIndexOfReminderState);
              _tmpData.setReminderState(_tmpReminderState);
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfLastUpdated);
              }
              _tmpData.setLastUpdated(DateTypeConverter.fromTimestamp(_tmp_9));
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfDepartDate)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfDepartDate);
              }
              _tmpData.setDepartDate(AADateTimeTypeConverter.fromISO8601(_tmp_10));
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfScheduledDepartDate)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfScheduledDepartDate);
              }
              _tmpData.setScheduledDepartDate(AADateTimeTypeConverter.fromISO8601(_tmp_11));
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfBoardingDate)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfBoardingDate);
              }
              _tmpData.setBoardingDate(AADateTimeTypeConverter.fromISO8601(_tmp_12));
              final Boolean _tmpIsOaSegment;
              final Integer _tmp_13;
              if (_cursor.isNull(_cursorIndexOfIsOaSegment)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfIsOaSegment);
              }
              _tmpIsOaSegment = _tmp_13 == null ? null : _tmp_13 != 0;
              _tmpData.setIsOaSegment(_tmpIsOaSegment);
              final Boolean _tmpCarrierConnectEligible;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfCarrierConnectEligible)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfCarrierConnectEligible);
              }
              _tmpCarrierConnectEligible = _tmp_14 == null ? null : _tmp_14 != 0;
              _tmpData.setCarrierConnectEligible(_tmpCarrierConnectEligible);
              final Boolean _tmpIsInternational;
              final Integer _tmp_15;
              if (_cursor.isNull(_cursorIndexOfIsInternational)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getInt(_cursorIndexOfIsInternational);
              }
              _tmpIsInternational = _tmp_15 == null ? null : _tmp_15 != 0;
              _tmpData.setIsInternational(_tmpIsInternational);
              final boolean _tmpIsSelectee;
              final int _tmp_16;
              _tmp_16 = _cursor.getInt(_cursorIndexOfIsSelectee);
              _tmpIsSelectee = _tmp_16 != 0;
              _tmpData.setSelectee(_tmpIsSelectee);
              final String _tmpSelecteeMessage;
              if (_cursor.isNull(_cursorIndexOfSelecteeMessage)) {
                _tmpSelecteeMessage = null;
              } else {
                _tmpSelecteeMessage = _cursor.getString(_cursorIndexOfSelecteeMessage);
              }
              _tmpData.setSelecteeMessage(_tmpSelecteeMessage);
              final String _tmpSelecteeTitle;
              if (_cursor.isNull(_cursorIndexOfSelecteeTitle)) {
                _tmpSelecteeTitle = null;
              } else {
                _tmpSelecteeTitle = _cursor.getString(_cursorIndexOfSelecteeTitle);
              }
              _tmpData.setSelecteeTitle(_tmpSelecteeTitle);
              final String _tmpLogoUrl;
              if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                _tmpLogoUrl = null;
              } else {
                _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
              }
              _tmpData.setLogoUrl(_tmpLogoUrl);
            } else {
              _tmpData = null;
            }
            final BoardingPassError _tmpError;
            if (!_cursor.isNull(_cursorIndexOfErrorType)) {
              final ErrorType _tmp_17;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfErrorType)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfErrorType);
              }
              _tmp_17 = ErrorTypeEnumTypeConverter.toErrorType(_tmp_18);
              _tmpError = new BoardingPassError(_tmp_17);
            } else {
              _tmpError = null;
            }
            // Builds the result from the first row only, using the same constructor arguments as
            // the list readers.
            _result = new BoardingPassResource(_tmpBoardingPassKey,_tmpStatus,_tmpData,_tmpError);
          } else {
            // When no row matches, the result is null rather than an exception.
            _result = null;
          }
          // Null or the first match, delivered to observers on each rerun.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected, as the other readers do.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes every row whose pnr equals the argument, in one transaction. Observing load methods
   * are refreshed after the commit. A null pnr deletes nothing.
   */
  @Override
  public void removeBoardingPassResourcesForFlight(final String pnr) {
    // The same guard as the other writes against running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Takes the shared DELETE statement. It is handed back in the finally block so the next caller
    // can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveBoardingPassResourcesForFlight.acquire();
    int _argIndex = 1;
    // A null pnr binds NULL, which matches no row.
    if (pnr == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pnr);
    }
    // Binding happens before the transaction starts. Only the execution runs inside it.
    __db.beginTransaction();
    try {
      // The row count returned by executeUpdateDelete is ignored, so callers cannot tell whether
      // any row was removed.
      _stmt.executeUpdateDelete();
      // Marks the delete for commit. If the delete throws, this line is skipped and the
      // transaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement is handed back only after the
      // transaction closes. It is handed back on failure as well.
      __db.endTransaction();
      __preparedStmtOfRemoveBoardingPassResourcesForFlight.release(_stmt);
    }
  }

  /**
   * Deletes rows that match both pnr and the errorType text. The status column is not tested.
   */
  @Override
  public void removeBoardingPassResourcesWithStatus(final String pnr, final String errorType) {
    __db.assertNotSuspendingTransaction();
    // Takes the second shared DELETE. It is released in the finally block whatever the outcome.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveBoardingPassResourcesWithStatus.acquire();
    int _argIndex = 1;
    if (pnr == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pnr);
    }
    // errorType goes to placeholder 2. A null value binds NULL, which matches no row, so nothing
    // is deleted.
    _argIndex = 2;
    if (errorType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, errorType);
    }
    // The transaction wraps only the execution, as in removeBoardingPassResourcesForFlight.
    __db.beginTransaction();
    try {
      // The number of deleted rows is not reported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is returned after the transaction closes, on success and on failure.
      __preparedStmtOfRemoveBoardingPassResourcesWithStatus.release(_stmt);
    }
  }

  /**
   * Rewrites the row whose resource_key equals the resource's boardingPassKey field, in its own
   * transaction. A resource with no stored row is not inserted.
   */
  @Override
  public void updateBoardingPassResource(final BoardingPassResource boardingPassResource) {
    // Guard against use from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds parameters 1 to 57 and runs the UPDATE. The count it returns is discarded, so
      // an update that matched nothing looks the same to the caller as one that succeeded.
      __updateAdapterOfBoardingPassResource.handle(boardingPassResource);
      // Reached only if the UPDATE did not abort. Otherwise the transaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on every path and commits only when it was marked successful.
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because every converter used above is called through static methods, so
   * this DAO needs no converter instances.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
