/*
 * Persists Ride objects in the SQLite table rides and rebuilds them. Each ride's passenger, pickup
 * and drop-off stations, their addresses and two located timestamps are flattened into 46 prefixed
 * columns. Writes go through one insert object and two fixed delete statements, each run between
 * matched calls on __db inside try blocks so the closing call is reached on every exit. getById
 * reads synchronously and returns a Ride or null. getLatest, getAllUpcoming, getAllOrdered and
 * getAll wrap their query in a Callable handed to __db and return the resulting LiveData. Dates
 * travel as Strings through JsonConverters.formatDate on write and JsonConverters.parseDate on
 * read.
 */
package com.lanlenex.oscar.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.converters.JsonConverters;
import com.lanlenex.oscar.model.Passenger;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.TaxiStation;
import com.lanlenex.oscar.model.remote.Address;
import com.lanlenex.oscar.model.remote.DriverLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements RideDao against one database object, with unchecked and deprecation warnings silenced
 * for the whole class. On read, every reader applies the same rule to each nested object: the
 * passenger, each station and each location is null exactly when every column in its group is
 * null. So an object whose fields are all null does not survive a round trip as an empty instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RideDaoImpl implements RideDao {
  // The single database handle every method works through, fixed at construction. The write
  // methods call b(), a(), k(), p() and l() on it directly, and getById passes it when opening its
  // cursor. The LiveData readers pass it when opening the cursor inside call(), and also reach e_3
  // through it to obtain the LiveData they return.
  public final RoomDatabase __db;

  // Insert object built once in the constructor and shared by insert and insertAll. Single and
  // batch writes therefore always use the same column list and the same binding code in d().
  public final EntityInsertionAdapter<Ride> __insertionAdapterOfRide;

  // Holds the statement for DELETE FROM rides WHERE id = ?. deleteByOwnerId takes a statement from
  // it with a() and fills its only placeholder, and passes the statement to c() if running it
  // fails.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByOwnerId;

  // Holds the statement for an unfiltered DELETE FROM rides, used by deleteAll. It has no
  // placeholder, so nothing is filled in before z() is called on it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Stores __db and creates the three statement holders as anonymous subclasses. Each holder only
  // returns its SQL text from b(), and the insert holder adds the binding code in d(). No query is
  // issued from the constructor itself.
  public RideDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insert holder whose two overrides must change together. b() returns the column list with one
    // placeholder per column, and d() fills placeholder n with the value belonging to the nth
    // column name.
    this.__insertionAdapterOfRide = new EntityInsertionAdapter<Ride>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a ride that collides with an existing row on a unique key overwrites
        // that row instead of raising a constraint error, so re-saving a stored ride acts as an
        // update. There are 46 names and 46 placeholders. For example, passenger_city is the 22nd
        // name, so d() writes the passenger's city at index 22.
        return "INSERT OR REPLACE INTO `rides` (`id`,`driverID`,`createdBy`,`createdAt`,`currency`,`driverRating`,`estimatedPrice`,`totalPrice`,`finishedAt`,`plannedStartAt`,`startedAt`,`cancelledAt`,`cancelledBy`,`durationMins`,`passenger_id`,`passenger_seniorCardId`,`passenger_first`,`passenger_last`,`passenger_avatarUrl`,`passenger_email`,`passenger_remainingTaxiRides`,`passenger_city`,`passenger_zip`,`passenger_country`,`passenger_number`,`passenger_street`,`from_id`,`from_name`,`from_city`,`from_zip`,`from_country`,`from_number`,`from_street`,`to_id`,`to_name`,`to_city`,`to_zip`,`to_country`,`to_number`,`to_street`,`start_lat`,`start_lon`,`start_time`,`end_lat`,`end_lon`,`end_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 46 placeholders from one Ride, strictly in column-list order. On every branch
      // each index from 1 to 46 receives exactly one call. A present value goes to A0, H0 or D by
      // type, while an absent value, or every index of an absent nested object, goes to j1.
      // Keeping that one-call-per-index shape is what lets the readers turn an all-absent column
      // group back into a null object.
      @Override
      public void bind(SupportSQLiteStatement stmt, Ride value) {
        // Nullable strings such as id, driverID, createdBy, currency and cancelledBy are split on
        // null, so a missing value takes j1 instead of reaching A0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDriverID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDriverID());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedBy());
        }
        // Dates are not stored as numbers: createdAt goes through JsonConverters.formatDate, and
        // the String it returns is what lands in column 4. The null test is on that String, so a
        // null date, or any date formatDate turns into null, takes j1. finishedAt, plannedStartAt,
        // startedAt, cancelledAt and both location times follow the same path, and each reader
        // reverses it with JsonConverters.parseDate.
        final String _tmp = JsonConverters.formatDate(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrency());
        }
        // driverRating, estimatedPrice on the next line and durationMins at index 14 have no null
        // branch, so their columns always get the getter's value through H0 or D. totalPrice just
        // below is the only price that may be written as absent.
        stmt.bindLong(6, value.getDriverRating());
        stmt.bindDouble(7, value.getEstimatedPrice());
        // totalPrice is optional: a null here takes j1, and the readers restore it as a null
        // Double rather than a zero.
        if (value.getTotalPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getTotalPrice());
        }
        final String _tmp_1 = JsonConverters.formatDate(value.getFinishedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2 = JsonConverters.formatDate(value.getPlannedStartAt());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final String _tmp_3 = JsonConverters.formatDate(value.getStartedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4 = JsonConverters.formatDate(value.getCancelledAt());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        if (value.getCancelledBy() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCancelledBy());
        }
        stmt.bindLong(14, value.getDurationMins());
        // The passenger spans indexes 15 to 26 under the passenger_ prefix: seven fields of its
        // own (15 to 21) followed by its address (22 to 26). A null passenger sends all twelve
        // indexes to j1 in the else branch below.
        final Passenger _tmpPassenger = value.getPassenger();
        if (_tmpPassenger != null) {
          if (_tmpPassenger.getId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpPassenger.getId());
          }
          if (_tmpPassenger.getSeniorCardId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpPassenger.getSeniorCardId());
          }
          if (_tmpPassenger.getFirst() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpPassenger.getFirst());
          }
          if (_tmpPassenger.getLast() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpPassenger.getLast());
          }
          if (_tmpPassenger.getAvatarUrl() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpPassenger.getAvatarUrl());
          }
          if (_tmpPassenger.getEmail() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpPassenger.getEmail());
          }
          // remainingTaxiRides is a nullable number, so it is split on null and a present value
          // goes through H0 at index 21. Only getById and getAll read this column back; the joined
          // queries leave it out of their SELECT.
          if (_tmpPassenger.getRemainingTaxiRides() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmpPassenger.getRemainingTaxiRides());
          }
          // The address fills 22 to 26 in the order city, zip, country, number, street. A present
          // Address whose five fields are all null gets the same five j1 calls as a missing
          // Address. The readers therefore hand back a null address for it, not an empty one.
          final Address _tmpPassengerAddress = _tmpPassenger.getAddress();
          if (_tmpPassengerAddress != null) {
            if (_tmpPassengerAddress.getCity() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpPassengerAddress.getCity());
            }
            if (_tmpPassengerAddress.getZip() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpPassengerAddress.getZip());
            }
            if (_tmpPassengerAddress.getCountry() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpPassengerAddress.getCountry());
            }
            if (_tmpPassengerAddress.getNumber() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpPassengerAddress.getNumber());
            }
            if (_tmpPassengerAddress.getStreet() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpPassengerAddress.getStreet());
            }
          } else {
            // Missing address: each of the five address indexes still gets a call, so the row has
            // a value for every column.
            stmt.bindNull(22);
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
          }
        } else {
          // No passenger: all twelve indexes from 15 to 26 are covered here, including the address
          // ones the nested branch would otherwise handle, because there is no Passenger to take
          // an address from.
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
        }
        // The pickup station spans 27 to 33: id, name, then its address. The name stored at 28 is
        // returned only by getById and getAll; the joined readers replace it with the name from
        // taxi_stations.
        final TaxiStation _tmpFromStation = value.getFromStation();
        if (_tmpFromStation != null) {
          if (_tmpFromStation.getId() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpFromStation.getId());
          }
          if (_tmpFromStation.getName() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpFromStation.getName());
          }
          // A station with a null address writes j1 to 29 to 33, but the readers build an Address
          // for any station that has at least one column set. So a station saved with an id and no
          // address is read back with an Address whose five fields are null.
          final Address _tmpFromStationAddress = _tmpFromStation.getAddress();
          if (_tmpFromStationAddress != null) {
            if (_tmpFromStationAddress.getCity() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, _tmpFromStationAddress.getCity());
            }
            if (_tmpFromStationAddress.getZip() == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindString(30, _tmpFromStationAddress.getZip());
            }
            if (_tmpFromStationAddress.getCountry() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmpFromStationAddress.getCountry());
            }
            if (_tmpFromStationAddress.getNumber() == null) {
              stmt.bindNull(32);
            } else {
              stmt.bindString(32, _tmpFromStationAddress.getNumber());
            }
            if (_tmpFromStationAddress.getStreet() == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindString(33, _tmpFromStationAddress.getStreet());
            }
          } else {
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
            stmt.bindNull(33);
          }
        } else {
          // No pickup station: all seven station indexes, address included, are covered.
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
        }
        // The drop-off station mirrors the pickup one at indexes 34 to 40, with its name at 35 and
        // its address at 36 to 40.
        final TaxiStation _tmpToStation = value.getToStation();
        if (_tmpToStation != null) {
          if (_tmpToStation.getId() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpToStation.getId());
          }
          if (_tmpToStation.getName() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpToStation.getName());
          }
          final Address _tmpToStationAddress = _tmpToStation.getAddress();
          if (_tmpToStationAddress != null) {
            if (_tmpToStationAddress.getCity() == null) {
              stmt.bindNull(36);
            } else {
              stmt.bindString(36, _tmpToStationAddress.getCity());
            }
            if (_tmpToStationAddress.getZip() == null) {
              stmt.bindNull(37);
            } else {
              stmt.bindString(37, _tmpToStationAddress.getZip());
            }
            if (_tmpToStationAddress.getCountry() == null) {
              stmt.bindNull(38);
            } else {
              stmt.bindString(38, _tmpToStationAddress.getCountry());
            }
            if (_tmpToStationAddress.getNumber() == null) {
              stmt.bindNull(39);
            } else {
              stmt.bindString(39, _tmpToStationAddress.getNumber());
            }
            if (_tmpToStationAddress.getStreet() == null) {
              stmt.bindNull(40);
            } else {
              stmt.bindString(40, _tmpToStationAddress.getStreet());
            }
          } else {
            stmt.bindNull(36);
            stmt.bindNull(37);
            stmt.bindNull(38);
            stmt.bindNull(39);
            stmt.bindNull(40);
          }
        } else {
          // No drop-off station: indexes 34 to 40 are covered.
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        // The start location takes 41 to 43. Latitude and longitude go through D with no null test
        // of their own, so they always get the getter's value when the location exists. Only the
        // time, formatted by JsonConverters.formatDate, can be absent within a present location.
        final DriverLocation _tmpStartLocation = value.getStartLocation();
        if (_tmpStartLocation != null) {
          stmt.bindDouble(41, _tmpStartLocation.getLat());
          stmt.bindDouble(42, _tmpStartLocation.getLon());
          final String _tmp_5 = JsonConverters.formatDate(_tmpStartLocation.getTime());
          if (_tmp_5 == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmp_5);
          }
        } else {
          // No start location: the three indexes get j1. On read, a location is rebuilt only if at
          // least one of these three columns is not null.
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
        }
        // The end location repeats the same layout at 44 to 46. It is the last group, so index 46
        // matches the final placeholder in b().
        final DriverLocation _tmpEndLocation = value.getEndLocation();
        if (_tmpEndLocation != null) {
          stmt.bindDouble(44, _tmpEndLocation.getLat());
          stmt.bindDouble(45, _tmpEndLocation.getLon());
          final String _tmp_6 = JsonConverters.formatDate(_tmpEndLocation.getTime());
          if (_tmp_6 == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmp_6);
          }
        } else {
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
      }
    };
    // Delete-by-id holder. The WHERE clause compares the placeholder with the id column, so
    // deleteByOwnerId removes the ride whose id equals its argument; rows are not matched on
    // driverID.
    this.__preparedStmtOfDeleteByOwnerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rides WHERE id = ?";
        return _query;
      }
    };
    // Delete-all holder. With no WHERE clause its statement removes every row in rides;
    // taxi_stations is left alone.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rides";
        return _query;
      }
    };
  }

  // Writes every ride in the list through the shared insert holder. The sequence on __db is fixed:
  // b(), a() and k() before the write, p() only once e(rides) has returned normally, and l() in
  // finally. Moving p() above the write, or l() out of finally, would break the pairing of k() and
  // l() that now holds on every exit, normal or thrown.
  @Override
  public void insertAll(final List<Ride> rides) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The whole list goes to e() in one call, while insert() passes a single Ride to f(). Both
      // go through the same holder and so share the SQL from b().
      __insertionAdapterOfRide.insert(rides);
      // p() sits after the write inside try, so it is reached only when e(rides) returns without
      // throwing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the rides table. The statement is taken from its holder with a() before the bracket
  // starts, and z() is called inside it. The catch clause takes every Throwable, calls l() and
  // passes the statement to c(), then rethrows the same exception unchanged so callers see the
  // original failure.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // z() is the only call that works on the statement here. p() follows it and is skipped if
      // z() throws.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } catch (Throwable e) {
      // l() is reached exactly once on each exit: here when z() or p() throws, and after the try
      // block on the normal path. Putting it in a finally as well would call it twice on failure.
      __db.endTransaction();
      // c() receives the statement before the exception leaves the method. The normal path does
      // not call c().
      __preparedStmtOfDeleteAll.release(_stmt);
      throw e;
    }
    // Normal exit: l() pairs with the k() above once z() and p() have both returned.
    __db.endTransaction();
    // frees the shared statement for reuse
    this.__preparedStmtOfDeleteAll.release(_stmt);
  }

  // Writes one ride with the same sequence on __db as insertAll, passing the ride to f() instead
  // of a list to e(). A ride whose key is already stored is overwritten by the OR REPLACE in the
  // holder's SQL.
  @Override
  public void insert(final Ride ride) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRide.insert(ride);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose id equals driverID; the argument is matched against the id column, not
  // the driverID column. The placeholder is filled before the bracket opens. The same success and
  // failure paths as deleteAll follow, with the statement passed to c() on failure.
  @Override
  public void deleteByOwnerId(final String driverID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOwnerId.acquire();
    // The SQL has a single placeholder, so the only index used is 1.
    int _argIndex = 1;
    // A null argument goes to j1 and a present one to A0, the same split d() uses for every
    // nullable string.
    if (driverID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, driverID);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } catch (Throwable e) {
      // Failure path: l() then c(_stmt), then the same exception is rethrown. The normal path
      // calls l() after the try instead.
      __db.endTransaction();
      __preparedStmtOfDeleteByOwnerId.release(_stmt);
      throw e;
    }
    __db.endTransaction();
    // frees the shared statement for reuse
    this.__preparedStmtOfDeleteByOwnerId.release(_stmt);
  }

  // Looks up one ride by id on the calling thread and returns it, or null when no row matches.
  // Nothing is cached, so each call queries again. Unlike the LiveData readers, the statement is
  // created and released within the call, in the finally block together with the cursor.
  @Override
  public Ride getById(final String id) {
    // SELECT * returns every stored column. This reader, like getAll, therefore sees driverID,
    // passenger_remainingTaxiRides, and the from_name and to_name saved with the ride rather than
    // names joined from taxi_stations.
    final String _sql = "SELECT * FROM rides WHERE id = ?;";
    // The second argument, 1, matches the number of placeholders in _sql; the argument-free
    // readers pass 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Index 1 refers to the only placeholder in _sql; a null id goes to j1, a present one to A0.
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is opened after the argument is bound. From the next line on everything is inside
    // try, so the finally below closes the cursor and releases the statement on every exit.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is fetched once, before any row is read, by passing the cursor and a column
      // name to b.b. With SELECT * the SQL gives no column order to count from, which is why these
      // are not constants the way getLatest writes 0 to 43. All 46 table columns are covered.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDriverID = CursorUtil.getColumnIndexOrThrow(_cursor, "driverID");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfDriverRating = CursorUtil.getColumnIndexOrThrow(_cursor, "driverRating");
      final int _cursorIndexOfEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedPrice");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
      final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
      final int _cursorIndexOfPlannedStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedStartAt");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
      final int _cursorIndexOfCancelledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledAt");
      final int _cursorIndexOfCancelledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledBy");
      final int _cursorIndexOfDurationMins = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMins");
      final int _cursorIndexOfPassengerId = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_id");
      final int _cursorIndexOfPassengerSeniorCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_seniorCardId");
      final int _cursorIndexOfPassengerFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_first");
      final int _cursorIndexOfPassengerLast = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_last");
      final int _cursorIndexOfPassengerAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_avatarUrl");
      final int _cursorIndexOfPassengerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_email");
      final int _cursorIndexOfPassengerRemainingTaxiRides = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_remainingTaxiRides");
      final int _cursorIndexOfPassengerCity = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_city");
      final int _cursorIndexOfPassengerZip = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_zip");
      final int _cursorIndexOfPassengerCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_country");
      final int _cursorIndexOfPassengerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_number");
      final int _cursorIndexOfPassengerStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_street");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
      final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
      final int _cursorIndexOfFromCity = CursorUtil.getColumnIndexOrThrow(_cursor, "from_city");
      final int _cursorIndexOfFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "from_zip");
      final int _cursorIndexOfFromCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "from_country");
      final int _cursorIndexOfFromNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "from_number");
      final int _cursorIndexOfFromStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "from_street");
      final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
      final int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "to_name");
      final int _cursorIndexOfToCity = CursorUtil.getColumnIndexOrThrow(_cursor, "to_city");
      final int _cursorIndexOfToZip = CursorUtil.getColumnIndexOrThrow(_cursor, "to_zip");
      final int _cursorIndexOfToCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "to_country");
      final int _cursorIndexOfToNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "to_number");
      final int _cursorIndexOfToStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "to_street");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lon");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lat");
      final int _cursorIndexOfLon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lon");
      final int _cursorIndexOfTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final Ride _result;
      // moveToFirst returns false for an empty result, which happens when no ride has this id; the
      // method then returns null instead of throwing. Only the first row is read, so at most one
      // Ride is built.
      if (_cursor.moveToFirst()) {
        final Passenger _tmpPassenger;
        // The passenger is rebuilt only if at least one of its twelve columns, address columns
        // included, is not null. A ride whose passenger columns are all null gets a null
        // passenger. So a Passenger whose every field is null cannot be told apart from no
        // passenger after a round trip.
        if (!(_cursor.isNull(_cursorIndexOfPassengerId) && _cursor.isNull(_cursorIndexOfPassengerSeniorCardId) && _cursor.isNull(_cursorIndexOfPassengerFirst) && _cursor.isNull(_cursorIndexOfPassengerLast) && _cursor.isNull(_cursorIndexOfPassengerAvatarUrl) && _cursor.isNull(_cursorIndexOfPassengerEmail) && _cursor.isNull(_cursorIndexOfPassengerRemainingTaxiRides) && _cursor.isNull(_cursorIndexOfPassengerCity) && _cursor.isNull(_cursorIndexOfPassengerZip) && _cursor.isNull(_cursorIndexOfPassengerCountry) && _cursor.isNull(_cursorIndexOfPassengerNumber) && _cursor.isNull(_cursorIndexOfPassengerStreet))) {
          final Address _tmpPassengerAddress;
          // The address needs only one of its own five columns to be present. For example, a row
          // with passenger_id set and all five address columns null yields a Passenger whose
          // address is null.
          if (!(_cursor.isNull(_cursorIndexOfPassengerCity) && _cursor.isNull(_cursorIndexOfPassengerZip) && _cursor.isNull(_cursorIndexOfPassengerCountry) && _cursor.isNull(_cursorIndexOfPassengerNumber) && _cursor.isNull(_cursorIndexOfPassengerStreet))) {
            _tmpPassengerAddress = new Address();
            if (_cursor.isNull(_cursorIndexOfPassengerCity)) {
              _tmpPassengerAddress.setCity(null);
            } else {
              _tmpPassengerAddress.setCity(_cursor.getString(_cursorIndexOfPassengerCity));
            }
            if (_cursor.isNull(_cursorIndexOfPassengerZip)) {
              _tmpPassengerAddress.setZip(null);
            } else {
              _tmpPassengerAddress.setZip(_cursor.getString(_cursorIndexOfPassengerZip));
            }
            if (_cursor.isNull(_cursorIndexOfPassengerCountry)) {
              _tmpPassengerAddress.setCountry(null);
            } else {
              _tmpPassengerAddress.setCountry(_cursor.getString(_cursorIndexOfPassengerCountry));
            }
            if (_cursor.isNull(_cursorIndexOfPassengerNumber)) {
              _tmpPassengerAddress.setNumber(null);
            } else {
              _tmpPassengerAddress.setNumber(_cursor.getString(_cursorIndexOfPassengerNumber));
            }
            if (_cursor.isNull(_cursorIndexOfPassengerStreet)) {
              _tmpPassengerAddress.setStreet(null);
            } else {
              _tmpPassengerAddress.setStreet(_cursor.getString(_cursorIndexOfPassengerStreet));
            }
          } else {
            _tmpPassengerAddress = null;
          }
          // The Passenger is created after its address, so the finished Address, or null, can be
          // attached at the end with setAddress.
          _tmpPassenger = new Passenger();
          if (_cursor.isNull(_cursorIndexOfPassengerId)) {
            _tmpPassenger.setId(null);
          } else {
            _tmpPassenger.setId(_cursor.getString(_cursorIndexOfPassengerId));
          }
          if (_cursor.isNull(_cursorIndexOfPassengerSeniorCardId)) {
            _tmpPassenger.setSeniorCardId(null);
          } else {
            _tmpPassenger.setSeniorCardId(_cursor.getString(_cursorIndexOfPassengerSeniorCardId));
          }
          if (_cursor.isNull(_cursorIndexOfPassengerFirst)) {
            _tmpPassenger.setFirst(null);
          } else {
            _tmpPassenger.setFirst(_cursor.getString(_cursorIndexOfPassengerFirst));
          }
          if (_cursor.isNull(_cursorIndexOfPassengerLast)) {
            _tmpPassenger.setLast(null);
          } else {
            _tmpPassenger.setLast(_cursor.getString(_cursorIndexOfPassengerLast));
          }
          if (_cursor.isNull(_cursorIndexOfPassengerAvatarUrl)) {
            _tmpPassenger.setAvatarUrl(null);
          } else {
            _tmpPassenger.setAvatarUrl(_cursor.getString(_cursorIndexOfPassengerAvatarUrl));
          }
          if (_cursor.isNull(_cursorIndexOfPassengerEmail)) {
            _tmpPassenger.setEmail(null);
          } else {
            _tmpPassenger.setEmail(_cursor.getString(_cursorIndexOfPassengerEmail));
          }
          // remainingTaxiRides is an optional number: a null column gives a null count, and getInt
          // is used only when the column holds a value.
          if (_cursor.isNull(_cursorIndexOfPassengerRemainingTaxiRides)) {
            _tmpPassenger.setRemainingTaxiRides(null);
          } else {
            _tmpPassenger.setRemainingTaxiRides(_cursor.getInt(_cursorIndexOfPassengerRemainingTaxiRides));
          }
          _tmpPassenger.setAddress(_tmpPassengerAddress);
        } else {
          _tmpPassenger = null;
        }
        final TaxiStation _tmpFromStation;
        // A pickup station is created when any of its seven columns is not null, whether id, name
        // or any address part.
        if (!(_cursor.isNull(_cursorIndexOfFromId) && _cursor.isNull(_cursorIndexOfFromName) && _cursor.isNull(_cursorIndexOfFromCity) && _cursor.isNull(_cursorIndexOfFromZip) && _cursor.isNull(_cursorIndexOfFromCountry) && _cursor.isNull(_cursorIndexOfFromNumber) && _cursor.isNull(_cursorIndexOfFromStreet))) {
          final Address _tmpFromStationAddress;
          // No all-null test guards the station address, unlike the passenger address: once the
          // station exists it always gets an Address, whose fields may all be null. For example,
          // from_id present and from_city to from_street all null gives a TaxiStation with that id
          // and an Address with five null fields. Its name is also null if from_name is null.
          _tmpFromStationAddress = new Address();
          if (_cursor.isNull(_cursorIndexOfFromCity)) {
            _tmpFromStationAddress.setCity(null);
          } else {
            _tmpFromStationAddress.setCity(_cursor.getString(_cursorIndexOfFromCity));
          }
          if (_cursor.isNull(_cursorIndexOfFromZip)) {
            _tmpFromStationAddress.setZip(null);
          } else {
            _tmpFromStationAddress.setZip(_cursor.getString(_cursorIndexOfFromZip));
          }
          if (_cursor.isNull(_cursorIndexOfFromCountry)) {
            _tmpFromStationAddress.setCountry(null);
          } else {
            _tmpFromStationAddress.setCountry(_cursor.getString(_cursorIndexOfFromCountry));
          }
          if (_cursor.isNull(_cursorIndexOfFromNumber)) {
            _tmpFromStationAddress.setNumber(null);
          } else {
            _tmpFromStationAddress.setNumber(_cursor.getString(_cursorIndexOfFromNumber));
          }
          if (_cursor.isNull(_cursorIndexOfFromStreet)) {
            _tmpFromStationAddress.setStreet(null);
          } else {
            _tmpFromStationAddress.setStreet(_cursor.getString(_cursorIndexOfFromStreet));
          }
          // The station itself is filled after its address, and the address is attached last with
          // setAddress.
          _tmpFromStation = new TaxiStation();
          if (_cursor.isNull(_cursorIndexOfFromId)) {
            _tmpFromStation.setId(null);
          } else {
            _tmpFromStation.setId(_cursor.getString(_cursorIndexOfFromId));
          }
          if (_cursor.isNull(_cursorIndexOfFromName)) {
            _tmpFromStation.setName(null);
          } else {
            _tmpFromStation.setName(_cursor.getString(_cursorIndexOfFromName));
          }
          _tmpFromStation.setAddress(_tmpFromStationAddress);
        } else {
          _tmpFromStation = null;
        }
        final TaxiStation _tmpToStation;
        // The drop-off station uses the same rules as the pickup station, over the to_ columns.
        if (!(_cursor.isNull(_cursorIndexOfToId) && _cursor.isNull(_cursorIndexOfToName) && _cursor.isNull(_cursorIndexOfToCity) && _cursor.isNull(_cursorIndexOfToZip) && _cursor.isNull(_cursorIndexOfToCountry) && _cursor.isNull(_cursorIndexOfToNumber) && _cursor.isNull(_cursorIndexOfToStreet))) {
          final Address _tmpToStationAddress;
          _tmpToStationAddress = new Address();
          if (_cursor.isNull(_cursorIndexOfToCity)) {
            _tmpToStationAddress.setCity(null);
          } else {
            _tmpToStationAddress.setCity(_cursor.getString(_cursorIndexOfToCity));
          }
          if (_cursor.isNull(_cursorIndexOfToZip)) {
            _tmpToStationAddress.setZip(null);
          } else {
            _tmpToStationAddress.setZip(_cursor.getString(_cursorIndexOfToZip));
          }
          if (_cursor.isNull(_cursorIndexOfToCountry)) {
            _tmpToStationAddress.setCountry(null);
          } else {
            _tmpToStationAddress.setCountry(_cursor.getString(_cursorIndexOfToCountry));
          }
          if (_cursor.isNull(_cursorIndexOfToNumber)) {
            _tmpToStationAddress.setNumber(null);
          } else {
            _tmpToStationAddress.setNumber(_cursor.getString(_cursorIndexOfToNumber));
          }
          if (_cursor.isNull(_cursorIndexOfToStreet)) {
            _tmpToStationAddress.setStreet(null);
          } else {
            _tmpToStationAddress.setStreet(_cursor.getString(_cursorIndexOfToStreet));
          }
          _tmpToStation = new TaxiStation();
          if (_cursor.isNull(_cursorIndexOfToId)) {
            _tmpToStation.setId(null);
          } else {
            _tmpToStation.setId(_cursor.getString(_cursorIndexOfToId));
          }
          if (_cursor.isNull(_cursorIndexOfToName)) {
            _tmpToStation.setName(null);
          } else {
            _tmpToStation.setName(_cursor.getString(_cursorIndexOfToName));
          }
          _tmpToStation.setAddress(_tmpToStationAddress);
        } else {
          _tmpToStation = null;
        }
        // A start location exists when any of start_lat, start_lon or start_time is not null. Only
        // the time has its own null test; latitude and longitude are read with getDouble as they
        // stand.
        final DriverLocation _tmpStartLocation;
        if (!(_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfTime))) {
          _tmpStartLocation = new DriverLocation();
          _tmpStartLocation.setLat(_cursor.getDouble(_cursorIndexOfLat));
          _tmpStartLocation.setLon(_cursor.getDouble(_cursorIndexOfLon));
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfTime);
          }
          // The time String, or null, goes through JsonConverters.parseDate, the read-side partner
          // of the formatDate call in d().
          _tmpStartLocation.setTime(JsonConverters.parseDate(_tmp));
        } else {
          _tmpStartLocation = null;
        }
        final DriverLocation _tmpEndLocation;
        // The end location repeats the start location rule over end_lat, end_lon and end_time.
        if (!(_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLon_1) && _cursor.isNull(_cursorIndexOfTime_1))) {
          _tmpEndLocation = new DriverLocation();
          _tmpEndLocation.setLat(_cursor.getDouble(_cursorIndexOfLat_1));
          _tmpEndLocation.setLon(_cursor.getDouble(_cursorIndexOfLon_1));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfTime_1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfTime_1);
          }
          _tmpEndLocation.setTime(JsonConverters.parseDate(_tmp_1));
        } else {
          _tmpEndLocation = null;
        }
        // The Ride is built only after all five nested objects, which are attached to it in one
        // block at the end.
        _result = new Ride();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.setId(null);
        } else {
          _result.setId(_cursor.getString(_cursorIndexOfId));
        }
        // driverID is read here because SELECT * includes it; the joined readers never set it.
        if (_cursor.isNull(_cursorIndexOfDriverID)) {
          _result.setDriverID(null);
        } else {
          _result.setDriverID(_cursor.getString(_cursorIndexOfDriverID));
        }
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _result.setCreatedBy(null);
        } else {
          _result.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // createdAt comes back through parseDate from the String stored by formatDate; a null
        // column gives parseDate a null input.
        _result.setCreatedAt(JsonConverters.parseDate(_tmp_2));
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _result.setCurrency(null);
        } else {
          _result.setCurrency(_cursor.getString(_cursorIndexOfCurrency));
        }
        // driverRating and durationMins are read with getInt and estimatedPrice with getDouble,
        // with no null test. This matches the write side, which always supplies these three.
        _result.setDriverRating(_cursor.getInt(_cursorIndexOfDriverRating));
        _result.setEstimatedPrice(_cursor.getDouble(_cursorIndexOfEstimatedPrice));
        // totalPrice keeps its absence: a null column becomes a null Double, and only a present
        // value is read with getDouble.
        final Double _tmpTotalPrice;
        if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
          _tmpTotalPrice = null;
        } else {
          _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        }
        _result.setTotalPrice(_tmpTotalPrice);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
        }
        _result.setFinishedAt(JsonConverters.parseDate(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPlannedStartAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfPlannedStartAt);
        }
        _result.setPlannedStartAt(JsonConverters.parseDate(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfStartedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfStartedAt);
        }
        _result.setStartedAt(JsonConverters.parseDate(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCancelledAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCancelledAt);
        }
        _result.setCancelledAt(JsonConverters.parseDate(_tmp_6));
        if (_cursor.isNull(_cursorIndexOfCancelledBy)) {
          _result.setCancelledBy(null);
        } else {
          _result.setCancelledBy(_cursor.getString(_cursorIndexOfCancelledBy));
        }
        _result.setDurationMins(_cursor.getInt(_cursorIndexOfDurationMins));
        // The nested objects, each possibly null, are attached last. A null here means every
        // column of that group was null.
        _result.setPassenger(_tmpPassenger);
        _result.setFromStation(_tmpFromStation);
        _result.setToStation(_tmpToStation);
        _result.setStartLocation(_tmpStartLocation);
        _result.setEndLocation(_tmpEndLocation);
      } else {
        // No matching row: null is returned, and the finally block still closes the cursor and
        // releases the statement.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement in finally runs both on the return and
      // on any exception thrown while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData holding the ride that has started but not finished, or null when there is
  // none. The query does not run here but in call() of the Callable handed to e_3. The statement
  // built below is kept for every such call and released only in finalize.
  @Override
  public LiveData<Ride> getLatest() {
    // A ride qualifies when startedAt is not null and finishedAt is null. cancelledAt is not
    // tested, so a started, cancelled and unfinished ride also matches. With no ORDER BY before
    // LIMIT 1, SQLite decides which row comes back when several match. from_name and to_name come
    // from the taxi_stations rows joined by from_id and to_id; the LEFT JOIN keeps a ride whose
    // station id has no match, with that name null. driverID and passenger_remainingTaxiRides are
    // not selected.
    final String _sql = "SELECT ride.id,   ride.passenger_id,    ride.createdBy,    ride.createdAt,    ride.currency,    ride.from_id,    start_station.name as from_name,    ride.from_city,    ride.from_zip,    ride.from_country,    ride.from_number,    ride.from_street,    ride.to_id,    end_station.name as to_name,    ride.to_city,    ride.to_zip,    ride.to_country,    ride.to_number,    ride.to_street,    ride.driverRating,    ride.estimatedPrice,    ride.totalPrice,    ride.finishedAt,    ride.plannedStartAt,    ride.startedAt,    ride.cancelledAt,    ride.cancelledBy,    ride.passenger_seniorCardId,    ride.passenger_first,    ride.passenger_last,    ride.passenger_avatarUrl passenger_avatarUrl,    ride.passenger_email,    ride.passenger_city,    ride.passenger_zip,    ride.passenger_country,    ride.passenger_number,    ride.passenger_street,    ride.durationMins,    ride.start_lat,    ride.start_lon,    ride.start_time,    ride.end_lat,    ride.end_lon,    ride.end_time FROM rides ride    LEFT JOIN taxi_stations start_station ON start_station.id = ride.from_id    LEFT JOIN taxi_stations end_station ON end_station.id = ride.to_id WHERE startedAt IS NOT NULL    AND finishedAt IS NULL LIMIT 1";
    // The second argument is 0 because the SQL has no placeholders. The statement is created once
    // per getLatest call and captured by the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array names rides and taxi_stations, the two tables the SQL reads; keep it in step with
    // the FROM and JOIN clauses if the query changes. The result of this call is the LiveData
    // returned.
    return __db.getInvalidationTracker().createLiveData(new String[]{"rides","taxi_stations"}, false, new Callable<Ride>() {
      // Runs the query and maps at most one row each time it is invoked. The cursor is opened and
      // closed per call, but the statement outlives it, since the same Callable may run many
      // times.
      @Override
      public Ride call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are fixed positions matching the order of the SELECT list, starting at 0 for
          // ride.id. For example, from_name is the seventh selected item, so its index is 6.
          // Adding, removing or moving a column in the SQL shifts every later index, and that
          // change must be mirrored here.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfPassengerId = 1;
          final int _cursorIndexOfCreatedBy = 2;
          final int _cursorIndexOfCreatedAt = 3;
          final int _cursorIndexOfCurrency = 4;
          final int _cursorIndexOfFromId = 5;
          final int _cursorIndexOfFromName = 6;
          final int _cursorIndexOfFromCity = 7;
          final int _cursorIndexOfFromZip = 8;
          final int _cursorIndexOfFromCountry = 9;
          final int _cursorIndexOfFromNumber = 10;
          final int _cursorIndexOfFromStreet = 11;
          final int _cursorIndexOfToId = 12;
          final int _cursorIndexOfToName = 13;
          final int _cursorIndexOfToCity = 14;
          final int _cursorIndexOfToZip = 15;
          final int _cursorIndexOfToCountry = 16;
          final int _cursorIndexOfToNumber = 17;
          final int _cursorIndexOfToStreet = 18;
          final int _cursorIndexOfDriverRating = 19;
          final int _cursorIndexOfEstimatedPrice = 20;
          final int _cursorIndexOfTotalPrice = 21;
          final int _cursorIndexOfFinishedAt = 22;
          final int _cursorIndexOfPlannedStartAt = 23;
          final int _cursorIndexOfStartedAt = 24;
          final int _cursorIndexOfCancelledAt = 25;
          final int _cursorIndexOfCancelledBy = 26;
          final int _cursorIndexOfPassengerSeniorCardId = 27;
          final int _cursorIndexOfPassengerFirst = 28;
          final int _cursorIndexOfPassengerLast = 29;
          final int _cursorIndexOfPassengerAvatarUrl = 30;
          final int _cursorIndexOfPassengerEmail = 31;
          final int _cursorIndexOfPassengerCity = 32;
          final int _cursorIndexOfPassengerZip = 33;
          final int _cursorIndexOfPassengerCountry = 34;
          final int _cursorIndexOfPassengerNumber = 35;
          final int _cursorIndexOfPassengerStreet = 36;
          // durationMins sits at 37, after the passenger columns, because the SELECT lists it
          // there, not where the table defines it.
          final int _cursorIndexOfDurationMins = 37;
          // The start and end locations take the last six positions, 38 to 43.
          final int _cursorIndexOfLat = 38;
          final int _cursorIndexOfLon = 39;
          final int _cursorIndexOfTime = 40;
          final int _cursorIndexOfLat_1 = 41;
          final int _cursorIndexOfLon_1 = 42;
          final int _cursorIndexOfTime_1 = 43;
          final Ride _result;
          // moveToFirst is false when no ride is in progress, and the LiveData then carries null.
          if (_cursor.moveToFirst()) {
            final Passenger _tmpPassenger;
            // Eleven columns decide whether a passenger exists here, not twelve as in getById.
            // passenger_remainingTaxiRides is not selected, so it has no index and is left out of
            // the test.
            if (!(_cursor.isNull(_cursorIndexOfPassengerId) && _cursor.isNull(_cursorIndexOfPassengerSeniorCardId) && _cursor.isNull(_cursorIndexOfPassengerFirst) && _cursor.isNull(_cursorIndexOfPassengerLast) && _cursor.isNull(_cursorIndexOfPassengerAvatarUrl) && _cursor.isNull(_cursorIndexOfPassengerEmail) && _cursor.isNull(_cursorIndexOfPassengerCity) && _cursor.isNull(_cursorIndexOfPassengerZip) && _cursor.isNull(_cursorIndexOfPassengerCountry) && _cursor.isNull(_cursorIndexOfPassengerNumber) && _cursor.isNull(_cursorIndexOfPassengerStreet))) {
              final Address _tmpPassengerAddress;
              if (!(_cursor.isNull(_cursorIndexOfPassengerCity) && _cursor.isNull(_cursorIndexOfPassengerZip) && _cursor.isNull(_cursorIndexOfPassengerCountry) && _cursor.isNull(_cursorIndexOfPassengerNumber) && _cursor.isNull(_cursorIndexOfPassengerStreet))) {
                _tmpPassengerAddress = new Address();
                if (_cursor.isNull(_cursorIndexOfPassengerCity)) {
                  _tmpPassengerAddress.setCity(null);
                } else {
                  _tmpPassengerAddress.setCity(_cursor.getString(_cursorIndexOfPassengerCity));
                }
                if (_cursor.isNull(_cursorIndexOfPassengerZip)) {
                  _tmpPassengerAddress.setZip(null);
                } else {
                  _tmpPassengerAddress.setZip(_cursor.getString(_cursorIndexOfPassengerZip));
                }
                if (_cursor.isNull(_cursorIndexOfPassengerCountry)) {
                  _tmpPassengerAddress.setCountry(null);
                } else {
                  _tmpPassengerAddress.setCountry(_cursor.getString(_cursorIndexOfPassengerCountry));
                }
                if (_cursor.isNull(_cursorIndexOfPassengerNumber)) {
                  _tmpPassengerAddress.setNumber(null);
                } else {
                  _tmpPassengerAddress.setNumber(_cursor.getString(_cursorIndexOfPassengerNumber));
                }
                if (_cursor.isNull(_cursorIndexOfPassengerStreet)) {
                  _tmpPassengerAddress.setStreet(null);
                } else {
                  _tmpPassengerAddress.setStreet(_cursor.getString(_cursorIndexOfPassengerStreet));
                }
              } else {
                _tmpPassengerAddress = null;
              }
              // The Passenger built here never has setRemainingTaxiRides called, so that field
              // keeps whatever value a new Passenger starts with.
              _tmpPassenger = new Passenger();
              if (_cursor.isNull(_cursorIndexOfPassengerId)) {
                _tmpPassenger.setId(null);
              } else {
                _tmpPassenger.setId(_cursor.getString(_cursorIndexOfPassengerId));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerSeniorCardId)) {
                _tmpPassenger.setSeniorCardId(null);
              } else {
                _tmpPassenger.setSeniorCardId(_cursor.getString(_cursorIndexOfPassengerSeniorCardId));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerFirst)) {
                _tmpPassenger.setFirst(null);
              } else {
                _tmpPassenger.setFirst(_cursor.getString(_cursorIndexOfPassengerFirst));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerLast)) {
                _tmpPassenger.setLast(null);
              } else {
                _tmpPassenger.setLast(_cursor.getString(_cursorIndexOfPassengerLast));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerAvatarUrl)) {
                _tmpPassenger.setAvatarUrl(null);
              } else {
                _tmpPassenger.setAvatarUrl(_cursor.getString(_cursorIndexOfPassengerAvatarUrl));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerEmail)) {
                _tmpPassenger.setEmail(null);
              } else {
                _tmpPassenger.setEmail(_cursor.getString(_cursorIndexOfPassengerEmail));
              }
              _tmpPassenger.setAddress(_tmpPassengerAddress);
            } else {
              _tmpPassenger = null;
            }
            final TaxiStation _tmpFromStation;
            // from_id comes from rides while from_name comes from the join. So a ride whose
            // from_id has no taxi_stations row still gets a station, with its id and address but a
            // null name.
            if (!(_cursor.isNull(_cursorIndexOfFromId) && _cursor.isNull(_cursorIndexOfFromName) && _cursor.isNull(_cursorIndexOfFromCity) && _cursor.isNull(_cursorIndexOfFromZip) && _cursor.isNull(_cursorIndexOfFromCountry) && _cursor.isNull(_cursorIndexOfFromNumber) && _cursor.isNull(_cursorIndexOfFromStreet))) {
              final Address _tmpFromStationAddress;
              _tmpFromStationAddress = new Address();
              if (_cursor.isNull(_cursorIndexOfFromCity)) {
                _tmpFromStationAddress.setCity(null);
              } else {
                _tmpFromStationAddress.setCity(_cursor.getString(_cursorIndexOfFromCity));
              }
              if (_cursor.isNull(_cursorIndexOfFromZip)) {
                _tmpFromStationAddress.setZip(null);
              } else {
                _tmpFromStationAddress.setZip(_cursor.getString(_cursorIndexOfFromZip));
              }
              if (_cursor.isNull(_cursorIndexOfFromCountry)) {
                _tmpFromStationAddress.setCountry(null);
              } else {
                _tmpFromStationAddress.setCountry(_cursor.getString(_cursorIndexOfFromCountry));
              }
              if (_cursor.isNull(_cursorIndexOfFromNumber)) {
                _tmpFromStationAddress.setNumber(null);
              } else {
                _tmpFromStationAddress.setNumber(_cursor.getString(_cursorIndexOfFromNumber));
              }
              if (_cursor.isNull(_cursorIndexOfFromStreet)) {
                _tmpFromStationAddress.setStreet(null);
              } else {
                _tmpFromStationAddress.setStreet(_cursor.getString(_cursorIndexOfFromStreet));
              }
              // The station name set below is the joined start_station.name, not the name saved
              // with the ride by d().
              _tmpFromStation = new TaxiStation();
              if (_cursor.isNull(_cursorIndexOfFromId)) {
                _tmpFromStation.setId(null);
              } else {
                _tmpFromStation.setId(_cursor.getString(_cursorIndexOfFromId));
              }
              if (_cursor.isNull(_cursorIndexOfFromName)) {
                _tmpFromStation.setName(null);
              } else {
                _tmpFromStation.setName(_cursor.getString(_cursorIndexOfFromName));
              }
              _tmpFromStation.setAddress(_tmpFromStationAddress);
            } else {
              _tmpFromStation = null;
            }
            final TaxiStation _tmpToStation;
            // The drop-off station follows the pickup rules, with to_name taken from
            // end_station.name.
            if (!(_cursor.isNull(_cursorIndexOfToId) && _cursor.isNull(_cursorIndexOfToName) && _cursor.isNull(_cursorIndexOfToCity) && _cursor.isNull(_cursorIndexOfToZip) && _cursor.isNull(_cursorIndexOfToCountry) && _cursor.isNull(_cursorIndexOfToNumber) && _cursor.isNull(_cursorIndexOfToStreet))) {
              final Address _tmpToStationAddress;
              _tmpToStationAddress = new Address();
              if (_cursor.isNull(_cursorIndexOfToCity)) {
                _tmpToStationAddress.setCity(null);
              } else {
                _tmpToStationAddress.setCity(_cursor.getString(_cursorIndexOfToCity));
              }
              if (_cursor.isNull(_cursorIndexOfToZip)) {
                _tmpToStationAddress.setZip(null);
              } else {
                _tmpToStationAddress.setZip(_cursor.getString(_cursorIndexOfToZip));
              }
              if (_cursor.isNull(_cursorIndexOfToCountry)) {
                _tmpToStationAddress.setCountry(null);
              } else {
                _tmpToStationAddress.setCountry(_cursor.getString(_cursorIndexOfToCountry));
              }
              if (_cursor.isNull(_cursorIndexOfToNumber)) {
                _tmpToStationAddress.setNumber(null);
              } else {
                _tmpToStationAddress.setNumber(_cursor.getString(_cursorIndexOfToNumber));
              }
              if (_cursor.isNull(_cursorIndexOfToStreet)) {
                _tmpToStationAddress.setStreet(null);
              } else {
                _tmpToStationAddress.setStreet(_cursor.getString(_cursorIndexOfToStreet));
              }
              _tmpToStation = new TaxiStation();
              if (_cursor.isNull(_cursorIndexOfToId)) {
                _tmpToStation.setId(null);
              } else {
                _tmpToStation.setId(_cursor.getString(_cursorIndexOfToId));
              }
              if (_cursor.isNull(_cursorIndexOfToName)) {
                _tmpToStation.setName(null);
              } else {
                _tmpToStation.setName(_cursor.getString(_cursorIndexOfToName));
              }
              _tmpToStation.setAddress(_tmpToStationAddress);
            } else {
              _tmpToStation = null;
            }
            final DriverLocation _tmpStartLocation;
            // Location columns are read exactly as stored in rides; the join does not touch them.
            if (!(_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfTime))) {
              _tmpStartLocation = new DriverLocation();
              _tmpStartLocation.setLat(_cursor.getDouble(_cursorIndexOfLat));
              _tmpStartLocation.setLon(_cursor.getDouble(_cursorIndexOfLon));
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTime);
              }
              _tmpStartLocation.setTime(JsonConverters.parseDate(_tmp));
            } else {
              _tmpStartLocation = null;
            }
            final DriverLocation _tmpEndLocation;
            if (!(_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLon_1) && _cursor.isNull(_cursorIndexOfTime_1))) {
              _tmpEndLocation = new DriverLocation();
              _tmpEndLocation.setLat(_cursor.getDouble(_cursorIndexOfLat_1));
              _tmpEndLocation.setLon(_cursor.getDouble(_cursorIndexOfLon_1));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTime_1)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTime_1);
              }
              _tmpEndLocation.setTime(JsonConverters.parseDate(_tmp_1));
            } else {
              _tmpEndLocation = null;
            }
            // No setDriverID call follows, because the SELECT list has no driverID. The Ride from
            // this reader keeps whatever a new Ride starts with for that field.
            _result = new Ride();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.setId(null);
            } else {
              _result.setId(_cursor.getString(_cursorIndexOfId));
            }
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _result.setCreatedBy(null);
            } else {
              _result.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // createdAt and the other date fields go through parseDate just as in getById.
            _result.setCreatedAt(JsonConverters.parseDate(_tmp_2));
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _result.setCurrency(null);
            } else {
              _result.setCurrency(_cursor.getString(_cursorIndexOfCurrency));
            }
            _result.setDriverRating(_cursor.getInt(_cursorIndexOfDriverRating));
            _result.setEstimatedPrice(_cursor.getDouble(_cursorIndexOfEstimatedPrice));
            final Double _tmpTotalPrice;
            if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
              _tmpTotalPrice = null;
            } else {
              _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
            }
            _result.setTotalPrice(_tmpTotalPrice);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
            }
            _result.setFinishedAt(JsonConverters.parseDate(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPlannedStartAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPlannedStartAt);
            }
            _result.setPlannedStartAt(JsonConverters.parseDate(_tmp_4));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStartedAt);
            }
            _result.setStartedAt(JsonConverters.parseDate(_tmp_5));
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCancelledAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCancelledAt);
            }
            _result.setCancelledAt(JsonConverters.parseDate(_tmp_6));
            if (_cursor.isNull(_cursorIndexOfCancelledBy)) {
              _result.setCancelledBy(null);
            } else {
              _result.setCancelledBy(_cursor.getString(_cursorIndexOfCancelledBy));
            }
            // durationMins is read by getInt with no null test, like driverRating.
            _result.setDurationMins(_cursor.getInt(_cursorIndexOfDurationMins));
            _result.setPassenger(_tmpPassenger);
            _result.setFromStation(_tmpFromStation);
            _result.setToStation(_tmpToStation);
            _result.setStartLocation(_tmpStartLocation);
            _result.setEndLocation(_tmpEndLocation);
          } else {
            // No in-progress ride: the Callable returns null for this run.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement is kept because the same Callable,
          // and so the same statement, serves every later run.
          _cursor.close();
        }
      }

      // Releases the shared statement when the Callable is finalized. That happens only when the
      // garbage collector reclaims it, at no fixed time and at most once. The statement therefore
      // stays alive as long as anything holds the Callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns LiveData with every ride not yet started and not cancelled, earliest planned first.
  // The shape matches getLatest: one statement kept for all runs of call(), fixed column
  // positions, and release in finalize. The result is a list, empty when nothing is pending, never
  // null.
  @Override
  public LiveData<List<Ride>> getAllUpcoming() {
    // The SELECT list is identical to getLatest's; only the WHERE and ORDER BY differ. Rows need
    // startedAt IS NULL and cancelledAt IS NULL and are sorted by plannedStartAt ascending.
    // plannedStartAt holds the String from formatDate, so this is a text comparison and follows
    // time order only as far as that text sorts that way. Rides with a null plannedStartAt come
    // first, since SQLite orders NULL before any value when ascending.
    final String _sql = "SELECT ride.id,   ride.passenger_id,    ride.createdBy,    ride.createdAt,    ride.currency,    ride.from_id,    start_station.name as from_name,    ride.from_city,    ride.from_zip,    ride.from_country,    ride.from_number,    ride.from_street,    ride.to_id,    end_station.name as to_name,    ride.to_city,    ride.to_zip,    ride.to_country,    ride.to_number,    ride.to_street,    ride.driverRating,    ride.estimatedPrice,    ride.totalPrice,    ride.finishedAt,    ride.plannedStartAt,    ride.startedAt,    ride.cancelledAt,    ride.cancelledBy,    ride.passenger_seniorCardId,    ride.passenger_first,    ride.passenger_last,    ride.passenger_avatarUrl passenger_avatarUrl,    ride.passenger_email,    ride.passenger_city,    ride.passenger_zip,    ride.passenger_country,    ride.passenger_number,    ride.passenger_street,    ride.durationMins,    ride.start_lat,    ride.start_lon,    ride.start_time,    ride.end_lat,    ride.end_lon,    ride.end_time FROM rides ride    LEFT JOIN taxi_stations start_station ON start_station.id = ride.from_id    LEFT JOIN taxi_stations end_station ON end_station.id = ride.to_id WHERE startedAt IS NULL    AND cancelledAt IS NULL ORDER BY plannedStartAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same pair of table names as getLatest, matching the two tables this query reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"rides","taxi_stations"}, false, new Callable<List<Ride>>() {
      // Builds a fresh list on every run; earlier lists are neither reused nor changed.
      @Override
      public List<Ride> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These numbers follow this query's own SELECT list, which currently has the same order
          // as getLatest's. Each list must be edited together with its own set of numbers.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfPassengerId = 1;
          final int _cursorIndexOfCreatedBy = 2;
          final int _cursorIndexOfCreatedAt = 3;
          final int _cursorIndexOfCurrency = 4;
          final int _cursorIndexOfFromId = 5;
          final int _cursorIndexOfFromName = 6;
          final int _cursorIndexOfFromCity = 7;
          final int _cursorIndexOfFromZip = 8;
          final int _cursorIndexOfFromCountry = 9;
          final int _cursorIndexOfFromNumber = 10;
          final int _cursorIndexOfFromStreet = 11;
          final int _cursorIndexOfToId = 12;
          final int _cursorIndexOfToName = 13;
          final int _cursorIndexOfToCity = 14;
          final int _cursorIndexOfToZip = 15;
          final int _cursorIndexOfToCountry = 16;
          final int _cursorIndexOfToNumber = 17;
          final int _cursorIndexOfToStreet = 18;
          final int _cursorIndexOfDriverRating = 19;
          final int _cursorIndexOfEstimatedPrice = 20;
          final int _cursorIndexOfTotalPrice = 21;
          final int _cursorIndexOfFinishedAt = 22;
          final int _cursorIndexOfPlannedStartAt = 23;
          final int _cursorIndexOfStartedAt = 24;
          final int _cursorIndexOfCancelledAt = 25;
          final int _cursorIndexOfCancelledBy = 26;
          final int _cursorIndexOfPassengerSeniorCardId = 27;
          final int _cursorIndexOfPassengerFirst = 28;
          final int _cursorIndexOfPassengerLast = 29;
          final int _cursorIndexOfPassengerAvatarUrl = 30;
          final int _cursorIndexOfPassengerEmail = 31;
          final int _cursorIndexOfPassengerCity = 32;
          final int _cursorIndexOfPassengerZip = 33;
          final int _cursorIndexOfPassengerCountry = 34;
          final int _cursorIndexOfPassengerNumber = 35;
          final int _cursorIndexOfPassengerStreet = 36;
          final int _cursorIndexOfDurationMins = 37;
          final int _cursorIndexOfLat = 38;
          final int _cursorIndexOfLon = 39;
          final int _cursorIndexOfTime = 40;
          final int _cursorIndexOfLat_1 = 41;
          final int _cursorIndexOfLon_1 = 42;
          final int _cursorIndexOfTime_1 = 43;
          // getCount is used only to size the list up front; the loop below still adds one item
          // per row.
          final List<Ride> _result = new ArrayList<Ride>(_cursor.getCount());
          // A fresh cursor starts before the first row, so moveToNext visits every row once, in
          // ORDER BY order. An empty result skips the loop and returns an empty list.
          while (_cursor.moveToNext()) {
            final Ride _item;
            final Passenger _tmpPassenger;
            // Passenger existence is tested on the same eleven columns as in getLatest, since
            // remainingTaxiRides is not selected here either.
            if (!(_cursor.isNull(_cursorIndexOfPassengerId) && _cursor.isNull(_cursorIndexOfPassengerSeniorCardId) && _cursor.isNull(_cursorIndexOfPassengerFirst) && _cursor.isNull(_cursorIndexOfPassengerLast) && _cursor.isNull(_cursorIndexOfPassengerAvatarUrl) && _cursor.isNull(_cursorIndexOfPassengerEmail) && _cursor.isNull(_cursorIndexOfPassengerCity) && _cursor.isNull(_cursorIndexOfPassengerZip) && _cursor.isNull(_cursorIndexOfPassengerCountry) && _cursor.isNull(_cursorIndexOfPassengerNumber) && _cursor.isNull(_cursorIndexOfPassengerStreet))) {
              final Address _tmpPassengerAddress;
              if (!(_cursor.isNull(_cursorIndexOfPassengerCity) && _cursor.isNull(_cursorIndexOfPassengerZip) && _cursor.isNull(_cursorIndexOfPassengerCountry) && _cursor.isNull(_cursorIndexOfPassengerNumber) && _cursor.isNull(_cursorIndexOfPassengerStreet))) {
                _tmpPassengerAddress = new Address();
                if (_cursor.isNull(_cursorIndexOfPassengerCity)) {
                  _tmpPassengerAddress.setCity(null);
                } else {
                  _tmpPassengerAddress.setCity(_cursor.getString(_cursorIndexOfPassengerCity));
                }
                if (_cursor.isNull(_cursorIndexOfPassengerZip)) {
                  _tmpPassengerAddress.setZip(null);
                } else {
                  _tmpPassengerAddress.setZip(_cursor.getString(_cursorIndexOfPassengerZip));
                }
                if (_cursor.isNull(_cursorIndexOfPassengerCountry)) {
                  _tmpPassengerAddress.setCountry(null);
                } else {
                  _tmpPassengerAddress.setCountry(_cursor.getString(_cursorIndexOfPassengerCountry));
                }
                if (_cursor.isNull(_cursorIndexOfPassengerNumber)) {
                  _tmpPassengerAddress.setNumber(null);
                } else {
                  _tmpPassengerAddress.setNumber(_cursor.getString(_cursorIndexOfPassengerNumber));
                }
                if (_cursor.isNull(_cursorIndexOfPassengerStreet)) {
                  _tmpPassengerAddress.setStreet(null);
                } else {
                  _tmpPassengerAddress.setStreet(_cursor.getString(_cursorIndexOfPassengerStreet));
                }
              } else {
                _tmpPassengerAddress = null;
              }
              // As in getLatest, no remaining-rides count is set on the Passenger.
              _tmpPassenger = new Passenger();
              if (_cursor.isNull(_cursorIndexOfPassengerId)) {
                _tmpPassenger.setId(null);
              } else {
                _tmpPassenger.setId(_cursor.getString(_cursorIndexOfPassengerId));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerSeniorCardId)) {
                _tmpPassenger.setSeniorCardId(null);
              } else {
                _tmpPassenger.setSeniorCardId(_cursor.getString(_cursorIndexOfPassengerSeniorCardId));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerFirst)) {
                _tmpPassenger.setFirst(null);
              } else {
                _tmpPassenger.setFirst(_cursor.getString(_cursorIndexOfPassengerFirst));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerLast)) {
                _tmpPassenger.setLast(null);
              } else {
                _tmpPassenger.setLast(_cursor.getString(_cursorIndexOfPassengerLast));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerAvatarUrl)) {
                _tmpPassenger.setAvatarUrl(null);
              } else {
                _tmpPassenger.setAvatarUrl(_cursor.getString(_cursorIndexOfPassengerAvatarUrl));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerEmail)) {
                _tmpPassenger.setEmail(null);
              } else {
                _tmpPassenger.setEmail(_cursor.getString(_cursorIndexOfPassengerEmail));
              }
              _tmpPassenger.setAddress(_tmpPassengerAddress);
            } else {
              _tmpPassenger = null;
            }
            final TaxiStation _tmpFromStation;
            // Pickup station: built when any of its seven columns is set, with the name from
            // start_station and an Address always attached.
            if (!(_cursor.isNull(_cursorIndexOfFromId) && _cursor.isNull(_cursorIndexOfFromName) && _cursor.isNull(_cursorIndexOfFromCity) && _cursor.isNull(_cursorIndexOfFromZip) && _cursor.isNull(_cursorIndexOfFromCountry) && _cursor.isNull(_cursorIndexOfFromNumber) && _cursor.isNull(_cursorIndexOfFromStreet))) {
              final Address _tmpFromStationAddress;
              _tmpFromStationAddress = new Address();
              if (_cursor.isNull(_cursorIndexOfFromCity)) {
                _tmpFromStationAddress.setCity(null);
              } else {
                _tmpFromStationAddress.setCity(_cursor.getString(_cursorIndexOfFromCity));
              }
              if (_cursor.isNull(_cursorIndexOfFromZip)) {
                _tmpFromStationAddress.setZip(null);
              } else {
                _tmpFromStationAddress.setZip(_cursor.getString(_cursorIndexOfFromZip));
              }
              if (_cursor.isNull(_cursorIndexOfFromCountry)) {
                _tmpFromStationAddress.setCountry(null);
              } else {
                _tmpFromStationAddress.setCountry(_cursor.getString(_cursorIndexOfFromCountry));
              }
              if (_cursor.isNull(_cursorIndexOfFromNumber)) {
                _tmpFromStationAddress.setNumber(null);
              } else {
                _tmpFromStationAddress.setNumber(_cursor.getString(_cursorIndexOfFromNumber));
              }
              if (_cursor.isNull(_cursorIndexOfFromStreet)) {
                _tmpFromStationAddress.setStreet(null);
              } else {
                _tmpFromStationAddress.setStreet(_cursor.getString(_cursorIndexOfFromStreet));
              }
              _tmpFromStation = new TaxiStation();
              if (_cursor.isNull(_cursorIndexOfFromId)) {
                _tmpFromStation.setId(null);
              } else {
                _tmpFromStation.setId(_cursor.getString(_cursorIndexOfFromId));
              }
              if (_cursor.isNull(_cursorIndexOfFromName)) {
                _tmpFromStation.setName(null);
              } else {
                _tmpFromStation.setName(_cursor.getString(_cursorIndexOfFromName));
              }
              _tmpFromStation.setAddress(_tmpFromStationAddress);
            } else {
              _tmpFromStation = null;
            }
            final TaxiStation _tmpToStation;
            // Drop-off station: same rules over the to_ columns, with the name from end_station.
            if (!(_cursor.isNull(_cursorIndexOfToId) && _cursor.isNull(_cursorIndexOfToName) && _cursor.isNull(_cursorIndexOfToCity) && _cursor.isNull(_cursorIndexOfToZip) && _cursor.isNull(_cursorIndexOfToCountry) && _cursor.isNull(_cursorIndexOfToNumber) && _cursor.isNull(_cursorIndexOfToStreet))) {
              final Address _tmpToStationAddress;
              _tmpToStationAddress = new Address();
              if (_cursor.isNull(_cursorIndexOfToCity)) {
                _tmpToStationAddress.setCity(null);
              } else {
                _tmpToStationAddress.setCity(_cursor.getString(_cursorIndexOfToCity));
              }
              if (_cursor.isNull(_cursorIndexOfToZip)) {
                _tmpToStationAddress.setZip(null);
              } else {
                _tmpToStationAddress.setZip(_cursor.getString(_cursorIndexOfToZip));
              }
              if (_cursor.isNull(_cursorIndexOfToCountry)) {
                _tmpToStationAddress.setCountry(null);
              } else {
                _tmpToStationAddress.setCountry(_cursor.getString(_cursorIndexOfToCountry));
              }
              if (_cursor.isNull(_cursorIndexOfToNumber)) {
                _tmpToStationAddress.setNumber(null);
              } else {
                _tmpToStationAddress.setNumber(_cursor.getString(_cursorIndexOfToNumber));
              }
              if (_cursor.isNull(_cursorIndexOfToStreet)) {
                _tmpToStationAddress.setStreet(null);
              } else {
                _tmpToStationAddress.setStreet(_cursor.getString(_cursorIndexOfToStreet));
              }
              _tmpToStation = new TaxiStation();
              if (_cursor.isNull(_cursorIndexOfToId)) {
                _tmpToStation.setId(null);
              } else {
                _tmpToStation.setId(_cursor.getString(_cursorIndexOfToId));
              }
              if (_cursor.isNull(_cursorIndexOfToName)) {
                _tmpToStation.setName(null);
              } else {
                _tmpToStation.setName(_cursor.getString(_cursorIndexOfToName));
              }
              _tmpToStation.setAddress(_tmpToStationAddress);
            } else {
              _tmpToStation = null;
            }
            final DriverLocation _tmpStartLocation;
            // The start location is rebuilt under the same any-column-set rule as in the other
            // readers.
            if (!(_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfTime))) {
              _tmpStartLocation = new DriverLocation();
              _tmpStartLocation.setLat(_cursor.getDouble(_cursorIndexOfLat));
              _tmpStartLocation.setLon(_cursor.getDouble(_cursorIndexOfLon));
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTime);
              }
              _tmpStartLocation.setTime(JsonConverters.parseDate(_tmp));
            } else {
              _tmpStartLocation = null;
            }
            final DriverLocation _tmpEndLocation;
            // End location, same rule over the end_ columns.
            if (!(_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLon_1) && _cursor.isNull(_cursorIndexOfTime_1))) {
              _tmpEndLocation = new DriverLocation();
              _tmpEndLocation.setLat(_cursor.getDouble(_cursorIndexOfLat_1));
              _tmpEndLocation.setLon(_cursor.getDouble(_cursorIndexOfLon_1));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTime_1)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTime_1);
              }
              _tmpEndLocation.setTime(JsonConverters.parseDate(_tmp_1));
            } else {
              _tmpEndLocation = null;
            }
            // Each row gets its own Ride. As in getLatest, no driverID is set because the column
            // is not selected.
            _item = new Ride();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.setId(null);
            } else {
              _item.setId(_cursor.getString(_cursorIndexOfId));
            }
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _item.setCreatedBy(null);
            } else {
              _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // createdAt is restored through parseDate from the stored String.
            _item.setCreatedAt(JsonConverters.parseDate(_tmp_2));
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _item.setCurrency(null);
            } else {
              _item.setCurrency(_cursor.getString(_cursorIndexOfCurrency));
            }
            _item.setDriverRating(_cursor.getInt(_cursorIndexOfDriverRating));
            _item.setEstimatedPrice(_cursor.getDouble(_cursorIndexOfEstimatedPrice));
            final Double _tmpTotalPrice;
            if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
              _tmpTotalPrice = null;
            } else {
              _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
            }
            _item.setTotalPrice(_tmpTotalPrice);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
            }
            _item.setFinishedAt(JsonConverters.parseDate(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPlannedStartAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPlannedStartAt);
            }
            _item.setPlannedStartAt(JsonConverters.parseDate(_tmp_4));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStartedAt);
            }
            // startedAt is restored too, although the WHERE clause only lets through rows where it
            // is null. The value set is whatever parseDate returns for null.
            _item.setStartedAt(JsonConverters.parseDate(_tmp_5));
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCancelledAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCancelledAt);
            }
            // cancelledAt likewise only reaches this point for rows where it is null.
            _item.setCancelledAt(JsonConverters.parseDate(_tmp_6));
            if (_cursor.isNull(_cursorIndexOfCancelledBy)) {
              _item.setCancelledBy(null);
            } else {
              _item.setCancelledBy(_cursor.getString(_cursorIndexOfCancelledBy));
            }
            _item.setDurationMins(_cursor.getInt(_cursorIndexOfDurationMins));
            _item.setPassenger(_tmpPassenger);
            _item.setFromStation(_tmpFromStation);
            _item.setToStation(_tmpToStation);
            _item.setStartLocation(_tmpStartLocation);
            _item.setEndLocation(_tmpEndLocation);
            // Items are appended in cursor order, so the list keeps the plannedStartAt ordering
            // from the SQL.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed per run; the statement stays for the next run and is released in
          // finalize below.
          _cursor.close();
        }
      }

      // Same release-on-finalize arrangement as getLatest.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns LiveData with past rides, those finished or cancelled, newest first. Unlike the other
  // two joined readers, it maps columns by name, because its outer SELECT * adds the computed
  // sort_date column after the 44 ride columns.
  @Override
  public LiveData<List<Ride>> getAllOrdered() {
    // The inner query has getLatest's 44 columns plus sort_date. sort_date is startedAt for a
    // finished ride and plannedStartAt otherwise, which here means a cancelled, unfinished ride.
    // The outer query sorts on sort_date descending. For example, a finished ride is placed by its
    // start time and a cancelled one by its planned time, compared as stored Strings. A finished
    // ride with a null startedAt has a null sort_date and lands at the end, because SQLite orders
    // NULL lowest and this sort is descending.
    final String _sql = "SELECT * FROM (SELECT ride.id,   ride.passenger_id,    ride.createdBy,    ride.createdAt,    ride.currency,    ride.from_id,    start_station.name as from_name,    ride.from_city,    ride.from_zip,    ride.from_country,    ride.from_number,    ride.from_street,    ride.to_id,    end_station.name as to_name,    ride.to_city,    ride.to_zip,    ride.to_country,    ride.to_number,    ride.to_street,    ride.driverRating,    ride.estimatedPrice,    ride.totalPrice,    ride.finishedAt,    ride.plannedStartAt,    ride.startedAt,    ride.cancelledAt,    ride.cancelledBy,    ride.passenger_seniorCardId,    ride.passenger_first,    ride.passenger_last,    ride.passenger_avatarUrl passenger_avatarUrl,    ride.passenger_email,    ride.passenger_city,    ride.passenger_zip,    ride.passenger_country,    ride.passenger_number,    ride.passenger_street,    ride.durationMins,    ride.start_lat,    ride.start_lon,    ride.start_time,    ride.end_lat,    ride.end_lon,    ride.end_time    , CASE        WHEN finishedAt IS NOT NULL THEN startedAt            ELSE plannedStartAt    END AS sort_date FROM rides ride    LEFT JOIN taxi_stations start_station ON start_station.id = ride.from_id    LEFT JOIN taxi_stations end_station ON end_station.id = ride.to_id WHERE (finishedAt IS NOT NULL        OR cancelledAt IS NOT NULL) ) ORDER BY sort_date DESC";
    // No placeholders, so 0, as with the other list readers.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same two tables as the other joined readers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"rides","taxi_stations"}, false, new Callable<List<Ride>>() {
      // Runs the history query and maps every row into a new list on each invocation.
      @Override
      public List<Ride> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are fetched by name from b.b instead of being fixed numbers. The extra
          // sort_date column at the end therefore needs no index and is never read into the Ride.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPassengerId = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_id");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
          final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
          final int _cursorIndexOfFromCity = CursorUtil.getColumnIndexOrThrow(_cursor, "from_city");
          final int _cursorIndexOfFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "from_zip");
          final int _cursorIndexOfFromCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "from_country");
          final int _cursorIndexOfFromNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "from_number");
          final int _cursorIndexOfFromStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "from_street");
          final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
          final int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "to_name");
          final int _cursorIndexOfToCity = CursorUtil.getColumnIndexOrThrow(_cursor, "to_city");
          final int _cursorIndexOfToZip = CursorUtil.getColumnIndexOrThrow(_cursor, "to_zip");
          final int _cursorIndexOfToCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "to_country");
          final int _cursorIndexOfToNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "to_number");
          final int _cursorIndexOfToStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "to_street");
          final int _cursorIndexOfDriverRating = CursorUtil.getColumnIndexOrThrow(_cursor, "driverRating");
          final int _cursorIndexOfEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedPrice");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
          final int _cursorIndexOfPlannedStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedStartAt");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfCancelledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledAt");
          final int _cursorIndexOfCancelledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledBy");
          final int _cursorIndexOfPassengerSeniorCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_seniorCardId");
          final int _cursorIndexOfPassengerFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_first");
          final int _cursorIndexOfPassengerLast = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_last");
          final int _cursorIndexOfPassengerAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_avatarUrl");
          final int _cursorIndexOfPassengerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_email");
          final int _cursorIndexOfPassengerCity = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_city");
          final int _cursorIndexOfPassengerZip = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_zip");
          final int _cursorIndexOfPassengerCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_country");
          final int _cursorIndexOfPassengerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_number");
          final int _cursorIndexOfPassengerStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_street");
          final int _cursorIndexOfDurationMins = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMins");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lon");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lat");
          final int _cursorIndexOfLon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lon");
          final int _cursorIndexOfTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          // Sized from getCount; the loop still adds exactly one Ride per row.
          final List<Ride> _result = new ArrayList<Ride>(_cursor.getCount());
          // Rows are visited in sort_date descending order, which is the order the list keeps.
          while (_cursor.moveToNext()) {
            final Ride _item;
            final Passenger _tmpPassenger;
            // The passenger test covers the same eleven selected passenger columns as the other
            // joined readers.
            if (!(_cursor.isNull(_cursorIndexOfPassengerId) && _cursor.isNull(_cursorIndexOfPassengerSeniorCardId) && _cursor.isNull(_cursorIndexOfPassengerFirst) && _cursor.isNull(_cursorIndexOfPassengerLast) && _cursor.isNull(_cursorIndexOfPassengerAvatarUrl) && _cursor.isNull(_cursorIndexOfPassengerEmail) && _cursor.isNull(_cursorIndexOfPassengerCity) && _cursor.isNull(_cursorIndexOfPassengerZip) && _cursor.isNull(_cursorIndexOfPassengerCountry) && _cursor.isNull(_cursorIndexOfPassengerNumber) && _cursor.isNull(_cursorIndexOfPassengerStreet))) {
              final Address _tmpPassengerAddress;
              if (!(_cursor.isNull(_cursorIndexOfPassengerCity) && _cursor.isNull(_cursorIndexOfPassengerZip) && _cursor.isNull(_cursorIndexOfPassengerCountry) && _cursor.isNull(_cursorIndexOfPassengerNumber) && _cursor.isNull(_cursorIndexOfPassengerStreet))) {
                _tmpPassengerAddress = new Address();
                if (_cursor.isNull(_cursorIndexOfPassengerCity)) {
                  _tmpPassengerAddress.setCity(null);
                } else {
                  _tmpPassengerAddress.setCity(_cursor.getString(_cursorIndexOfPassengerCity));
                }
                if (_cursor.isNull(_cursorIndexOfPassengerZip)) {
                  _tmpPassengerAddress.setZip(null);
                } else {
                  _tmpPassengerAddress.setZip(_cursor.getString(_cursorIndexOfPassengerZip));
                }
                if (_cursor.isNull(_cursorIndexOfPassengerCountry)) {
                  _tmpPassengerAddress.setCountry(null);
                } else {
                  _tmpPassengerAddress.setCountry(_cursor.getString(_cursorIndexOfPassengerCountry));
                }
                if (_cursor.isNull(_cursorIndexOfPassengerNumber)) {
                  _tmpPassengerAddress.setNumber(null);
                } else {
                  _tmpPassengerAddress.setNumber(_cursor.getString(_cursorIndexOfPassengerNumber));
                }
                if (_cursor.isNull(_cursorIndexOfPassengerStreet)) {
                  _tmpPassengerAddress.setStreet(null);
                } else {
                  _tmpPassengerAddress.setStreet(_cursor.getString(_cursorIndexOfPassengerStreet));
                }
              } else {
                _tmpPassengerAddress = null;
              }
              // No remaining-rides count here either, since the column is absent from the inner
              // SELECT.
              _tmpPassenger = new Passenger();
              if (_cursor.isNull(_cursorIndexOfPassengerId)) {
                _tmpPassenger.setId(null);
              } else {
                _tmpPassenger.setId(_cursor.getString(_cursorIndexOfPassengerId));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerSeniorCardId)) {
                _tmpPassenger.setSeniorCardId(null);
              } else {
                _tmpPassenger.setSeniorCardId(_cursor.getString(_cursorIndexOfPassengerSeniorCardId));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerFirst)) {
                _tmpPassenger.setFirst(null);
              } else {
                _tmpPassenger.setFirst(_cursor.getString(_cursorIndexOfPassengerFirst));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerLast)) {
                _tmpPassenger.setLast(null);
              } else {
                _tmpPassenger.setLast(_cursor.getString(_cursorIndexOfPassengerLast));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerAvatarUrl)) {
                _tmpPassenger.setAvatarUrl(null);
              } else {
                _tmpPassenger.setAvatarUrl(_cursor.getString(_cursorIndexOfPassengerAvatarUrl));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerEmail)) {
                _tmpPassenger.setEmail(null);
              } else {
                _tmpPassenger.setEmail(_cursor.getString(_cursorIndexOfPassengerEmail));
              }
              _tmpPassenger.setAddress(_tmpPassengerAddress);
            } else {
              _tmpPassenger = null;
            }
            final TaxiStation _tmpFromStation;
            // The pickup station name comes from the joined start_station. It reflects the current
            // taxi_stations row, or is null when no row matches from_id.
            if (!(_cursor.isNull(_cursorIndexOfFromId) && _cursor.isNull(_cursorIndexOfFromName) && _cursor.isNull(_cursorIndexOfFromCity) && _cursor.isNull(_cursorIndexOfFromZip) && _cursor.isNull(_cursorIndexOfFromCountry) && _cursor.isNull(_cursorIndexOfFromNumber) && _cursor.isNull(_cursorIndexOfFromStreet))) {
              final Address _tmpFromStationAddress;
              _tmpFromStationAddress = new Address();
              if (_cursor.isNull(_cursorIndexOfFromCity)) {
                _tmpFromStationAddress.setCity(null);
              } else {
                _tmpFromStationAddress.setCity(_cursor.getString(_cursorIndexOfFromCity));
              }
              if (_cursor.isNull(_cursorIndexOfFromZip)) {
                _tmpFromStationAddress.setZip(null);
              } else {
                _tmpFromStationAddress.setZip(_cursor.getString(_cursorIndexOfFromZip));
              }
              if (_cursor.isNull(_cursorIndexOfFromCountry)) {
                _tmpFromStationAddress.setCountry(null);
              } else {
                _tmpFromStationAddress.setCountry(_cursor.getString(_cursorIndexOfFromCountry));
              }
              if (_cursor.isNull(_cursorIndexOfFromNumber)) {
                _tmpFromStationAddress.setNumber(null);
              } else {
                _tmpFromStationAddress.setNumber(_cursor.getString(_cursorIndexOfFromNumber));
              }
              if (_cursor.isNull(_cursorIndexOfFromStreet)) {
                _tmpFromStationAddress.setStreet(null);
              } else {
                _tmpFromStationAddress.setStreet(_cursor.getString(_cursorIndexOfFromStreet));
              }
              _tmpFromStation = new TaxiStation();
              if (_cursor.isNull(_cursorIndexOfFromId)) {
                _tmpFromStation.setId(null);
              } else {
                _tmpFromStation.setId(_cursor.getString(_cursorIndexOfFromId));
              }
              if (_cursor.isNull(_cursorIndexOfFromName)) {
                _tmpFromStation.setName(null);
              } else {
                _tmpFromStation.setName(_cursor.getString(_cursorIndexOfFromName));
              }
              _tmpFromStation.setAddress(_tmpFromStationAddress);
            } else {
              _tmpFromStation = null;
            }
            final TaxiStation _tmpToStation;
            // Drop-off station, same rules as the pickup station, with its name from end_station.
            if (!(_cursor.isNull(_cursorIndexOfToId) && _cursor.isNull(_cursorIndexOfToName) && _cursor.isNull(_cursorIndexOfToCity) && _cursor.isNull(_cursorIndexOfToZip) && _cursor.isNull(_cursorIndexOfToCountry) && _cursor.isNull(_cursorIndexOfToNumber) && _cursor.isNull(_cursorIndexOfToStreet))) {
              final Address _tmpToStationAddress;
              _tmpToStationAddress = new Address();
              if (_cursor.isNull(_cursorIndexOfToCity)) {
                _tmpToStationAddress.setCity(null);
              } else {
                _tmpToStationAddress.setCity(_cursor.getString(_cursorIndexOfToCity));
              }
              if (_cursor.isNull(_cursorIndexOfToZip)) {
                _tmpToStationAddress.setZip(null);
              } else {
                _tmpToStationAddress.setZip(_cursor.getString(_cursorIndexOfToZip));
              }
              if (_cursor.isNull(_cursorIndexOfToCountry)) {
                _tmpToStationAddress.setCountry(null);
              } else {
                _tmpToStationAddress.setCountry(_cursor.getString(_cursorIndexOfToCountry));
              }
              if (_cursor.isNull(_cursorIndexOfToNumber)) {
                _tmpToStationAddress.setNumber(null);
              } else {
                _tmpToStationAddress.setNumber(_cursor.getString(_cursorIndexOfToNumber));
              }
              if (_cursor.isNull(_cursorIndexOfToStreet)) {
                _tmpToStationAddress.setStreet(null);
              } else {
                _tmpToStationAddress.setStreet(_cursor.getString(_cursorIndexOfToStreet));
              }
              _tmpToStation = new TaxiStation();
              if (_cursor.isNull(_cursorIndexOfToId)) {
                _tmpToStation.setId(null);
              } else {
                _tmpToStation.setId(_cursor.getString(_cursorIndexOfToId));
              }
              if (_cursor.isNull(_cursorIndexOfToName)) {
                _tmpToStation.setName(null);
              } else {
                _tmpToStation.setName(_cursor.getString(_cursorIndexOfToName));
              }
              _tmpToStation.setAddress(_tmpToStationAddress);
            } else {
              _tmpToStation = null;
            }
            final DriverLocation _tmpStartLocation;
            // The start location exists when any of its three columns is set.
            if (!(_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfTime))) {
              _tmpStartLocation = new DriverLocation();
              _tmpStartLocation.setLat(_cursor.getDouble(_cursorIndexOfLat));
              _tmpStartLocation.setLon(_cursor.getDouble(_cursorIndexOfLon));
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTime);
              }
              _tmpStartLocation.setTime(JsonConverters.parseDate(_tmp));
            } else {
              _tmpStartLocation = null;
            }
            final DriverLocation _tmpEndLocation;
            // End location, same rule.
            if (!(_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLon_1) && _cursor.isNull(_cursorIndexOfTime_1))) {
              _tmpEndLocation = new DriverLocation();
              _tmpEndLocation.setLat(_cursor.getDouble(_cursorIndexOfLat_1));
              _tmpEndLocation.setLon(_cursor.getDouble(_cursorIndexOfLon_1));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTime_1)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTime_1);
              }
              _tmpEndLocation.setTime(JsonConverters.parseDate(_tmp_1));
            } else {
              _tmpEndLocation = null;
            }
            // As in getLatest, driverID is not set.
            _item = new Ride();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.setId(null);
            } else {
              _item.setId(_cursor.getString(_cursorIndexOfId));
            }
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _item.setCreatedBy(null);
            } else {
              _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(JsonConverters.parseDate(_tmp_2));
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _item.setCurrency(null);
            } else {
              _item.setCurrency(_cursor.getString(_cursorIndexOfCurrency));
            }
            _item.setDriverRating(_cursor.getInt(_cursorIndexOfDriverRating));
            _item.setEstimatedPrice(_cursor.getDouble(_cursorIndexOfEstimatedPrice));
            final Double _tmpTotalPrice;
            if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
              _tmpTotalPrice = null;
            } else {
              _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
            }
            _item.setTotalPrice(_tmpTotalPrice);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
            }
            // finishedAt is non-null for finished rides and null for cancelled ones in this list;
            // either way it passes through parseDate.
            _item.setFinishedAt(JsonConverters.parseDate(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPlannedStartAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPlannedStartAt);
            }
            _item.setPlannedStartAt(JsonConverters.parseDate(_tmp_4));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStartedAt);
            }
            _item.setStartedAt(JsonConverters.parseDate(_tmp_5));
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCancelledAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCancelledAt);
            }
            // cancelledAt is set for the cancelled rows that reach this list. A finished ride may
            // also carry one if the stored row had both.
            _item.setCancelledAt(JsonConverters.parseDate(_tmp_6));
            if (_cursor.isNull(_cursorIndexOfCancelledBy)) {
              _item.setCancelledBy(null);
            } else {
              _item.setCancelledBy(_cursor.getString(_cursorIndexOfCancelledBy));
            }
            _item.setDurationMins(_cursor.getInt(_cursorIndexOfDurationMins));
            _item.setPassenger(_tmpPassenger);
            _item.setFromStation(_tmpFromStation);
            _item.setToStation(_tmpToStation);
            _item.setStartLocation(_tmpStartLocation);
            _item.setEndLocation(_tmpEndLocation);
            // Appended in cursor order, so the newest-first ordering from the SQL carries into the
            // list.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed per run; the statement is released in finalize.
          _cursor.close();
        }
      }

      // Same release-on-finalize arrangement as getLatest and getAllUpcoming.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns LiveData with every stored ride, unfiltered and unjoined. It is the only list reader
  // that fills driverID and the passenger's remaining rides, and that returns the station names
  // stored with the ride.
  @Override
  public LiveData<List<Ride>> getAll() {
    // With no ORDER BY, the list follows whatever order SQLite returns the table's rows in.
    final String _sql = "SELECT * FROM rides";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only rides is named here, since this query reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"rides"}, false, new Callable<List<Ride>>() {
      @Override
      public List<Ride> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes by name over all 46 columns, the same set as getById.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDriverID = CursorUtil.getColumnIndexOrThrow(_cursor, "driverID");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfDriverRating = CursorUtil.getColumnIndexOrThrow(_cursor, "driverRating");
          final int _cursorIndexOfEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedPrice");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
          final int _cursorIndexOfPlannedStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedStartAt");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfCancelledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledAt");
          final int _cursorIndexOfCancelledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledBy");
          final int _cursorIndexOfDurationMins = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMins");
          final int _cursorIndexOfPassengerId = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_id");
          final int _cursorIndexOfPassengerSeniorCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_seniorCardId");
          final int _cursorIndexOfPassengerFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_first");
          final int _cursorIndexOfPassengerLast = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_last");
          final int _cursorIndexOfPassengerAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_avatarUrl");
          final int _cursorIndexOfPassengerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_email");
          final int _cursorIndexOfPassengerRemainingTaxiRides = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_remainingTaxiRides");
          final int _cursorIndexOfPassengerCity = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_city");
          final int _cursorIndexOfPassengerZip = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_zip");
          final int _cursorIndexOfPassengerCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_country");
          final int _cursorIndexOfPassengerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_number");
          final int _cursorIndexOfPassengerStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_street");
          final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
          final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
          final int _cursorIndexOfFromCity = CursorUtil.getColumnIndexOrThrow(_cursor, "from_city");
          final int _cursorIndexOfFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "from_zip");
          final int _cursorIndexOfFromCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "from_country");
          final int _cursorIndexOfFromNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "from_number");
          final int _cursorIndexOfFromStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "from_street");
          final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
          final int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "to_name");
          final int _cursorIndexOfToCity = CursorUtil.getColumnIndexOrThrow(_cursor, "to_city");
          final int _cursorIndexOfToZip = CursorUtil.getColumnIndexOrThrow(_cursor, "to_zip");
          final int _cursorIndexOfToCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "to_country");
          final int _cursorIndexOfToNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "to_number");
          final int _cursorIndexOfToStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "to_street");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lon");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lat");
          final int _cursorIndexOfLon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lon");
          final int _cursorIndexOfTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          // Capacity comes from getCount; the list is empty, not null, when the table has no rows.
          final List<Ride> _result = new ArrayList<Ride>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Ride _item;
            final Passenger _tmpPassenger;
            // Twelve columns decide whether a passenger exists, remainingTaxiRides included, as in
            // getById.
            if (!(_cursor.isNull(_cursorIndexOfPassengerId) && _cursor.isNull(_cursorIndexOfPassengerSeniorCardId) && _cursor.isNull(_cursorIndexOfPassengerFirst) && _cursor.isNull(_cursorIndexOfPassengerLast) && _cursor.isNull(_cursorIndexOfPassengerAvatarUrl) && _cursor.isNull(_cursorIndexOfPassengerEmail) && _cursor.isNull(_cursorIndexOfPassengerRemainingTaxiRides) && _cursor.isNull(_cursorIndexOfPassengerCity) && _cursor.isNull(_cursorIndexOfPassengerZip) && _cursor.isNull(_cursorIndexOfPassengerCountry) && _cursor.isNull(_cursorIndexOfPassengerNumber) && _cursor.isNull(_cursorIndexOfPassengerStreet))) {
              final Address _tmpPassengerAddress;
              if (!(_cursor.isNull(_cursorIndexOfPassengerCity) && _cursor.isNull(_cursorIndexOfPassengerZip) && _cursor.isNull(_cursorIndexOfPassengerCountry) && _cursor.isNull(_cursorIndexOfPassengerNumber) && _cursor.isNull(_cursorIndexOfPassengerStreet))) {
                _tmpPassengerAddress = new Address();
                if (_cursor.isNull(_cursorIndexOfPassengerCity)) {
                  _tmpPassengerAddress.setCity(null);
                } else {
                  _tmpPassengerAddress.setCity(_cursor.getString(_cursorIndexOfPassengerCity));
                }
                if (_cursor.isNull(_cursorIndexOfPassengerZip)) {
                  _tmpPassengerAddress.setZip(null);
                } else {
                  _tmpPassengerAddress.setZip(_cursor.getString(_cursorIndexOfPassengerZip));
                }
                if (_cursor.isNull(_cursorIndexOfPassengerCountry)) {
                  _tmpPassengerAddress.setCountry(null);
                } else {
                  _tmpPassengerAddress.setCountry(_cursor.getString(_cursorIndexOfPassengerCountry));
                }
                if (_cursor.isNull(_cursorIndexOfPassengerNumber)) {
                  _tmpPassengerAddress.setNumber(null);
                } else {
                  _tmpPassengerAddress.setNumber(_cursor.getString(_cursorIndexOfPassengerNumber));
                }
                if (_cursor.isNull(_cursorIndexOfPassengerStreet)) {
                  _tmpPassengerAddress.setStreet(null);
                } else {
                  _tmpPassengerAddress.setStreet(_cursor.getString(_cursorIndexOfPassengerStreet));
                }
              } else {
                _tmpPassengerAddress = null;
              }
              _tmpPassenger = new Passenger();
              if (_cursor.isNull(_cursorIndexOfPassengerId)) {
                _tmpPassenger.setId(null);
              } else {
                _tmpPassenger.setId(_cursor.getString(_cursorIndexOfPassengerId));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerSeniorCardId)) {
                _tmpPassenger.setSeniorCardId(null);
              } else {
                _tmpPassenger.setSeniorCardId(_cursor.getString(_cursorIndexOfPassengerSeniorCardId));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerFirst)) {
                _tmpPassenger.setFirst(null);
              } else {
                _tmpPassenger.setFirst(_cursor.getString(_cursorIndexOfPassengerFirst));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerLast)) {
                _tmpPassenger.setLast(null);
              } else {
                _tmpPassenger.setLast(_cursor.getString(_cursorIndexOfPassengerLast));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerAvatarUrl)) {
                _tmpPassenger.setAvatarUrl(null);
              } else {
                _tmpPassenger.setAvatarUrl(_cursor.getString(_cursorIndexOfPassengerAvatarUrl));
              }
              if (_cursor.isNull(_cursorIndexOfPassengerEmail)) {
                _tmpPassenger.setEmail(null);
              } else {
                _tmpPassenger.setEmail(_cursor.getString(_cursorIndexOfPassengerEmail));
              }
              // remainingTaxiRides is set here because SELECT * returns it; a null column stays
              // null.
              if (_cursor.isNull(_cursorIndexOfPassengerRemainingTaxiRides)) {
                _tmpPassenger.setRemainingTaxiRides(null);
              } else {
                _tmpPassenger.setRemainingTaxiRides(_cursor.getInt(_cursorIndexOfPassengerRemainingTaxiRides));
              }
              _tmpPassenger.setAddress(_tmpPassengerAddress);
            } else {
              _tmpPassenger = null;
            }
            final TaxiStation _tmpFromStation;
            // The pickup station name here is the one stored with the ride at index 28 by d(), not
            // a joined name.
            if (!(_cursor.isNull(_cursorIndexOfFromId) && _cursor.isNull(_cursorIndexOfFromName) && _cursor.isNull(_cursorIndexOfFromCity) && _cursor.isNull(_cursorIndexOfFromZip) && _cursor.isNull(_cursorIndexOfFromCountry) && _cursor.isNull(_cursorIndexOfFromNumber) && _cursor.isNull(_cursorIndexOfFromStreet))) {
              final Address _tmpFromStationAddress;
              _tmpFromStationAddress = new Address();
              if (_cursor.isNull(_cursorIndexOfFromCity)) {
                _tmpFromStationAddress.setCity(null);
              } else {
                _tmpFromStationAddress.setCity(_cursor.getString(_cursorIndexOfFromCity));
              }
              if (_cursor.isNull(_cursorIndexOfFromZip)) {
                _tmpFromStationAddress.setZip(null);
              } else {
                _tmpFromStationAddress.setZip(_cursor.getString(_cursorIndexOfFromZip));
              }
              if (_cursor.isNull(_cursorIndexOfFromCountry)) {
                _tmpFromStationAddress.setCountry(null);
              } else {
                _tmpFromStationAddress.setCountry(_cursor.getString(_cursorIndexOfFromCountry));
              }
              if (_cursor.isNull(_cursorIndexOfFromNumber)) {
                _tmpFromStationAddress.setNumber(null);
              } else {
                _tmpFromStationAddress.setNumber(_cursor.getString(_cursorIndexOfFromNumber));
              }
              if (_cursor.isNull(_cursorIndexOfFromStreet)) {
                _tmpFromStationAddress.setStreet(null);
              } else {
                _tmpFromStationAddress.setStreet(_cursor.getString(_cursorIndexOfFromStreet));
              }
              _tmpFromStation = new TaxiStation();
              if (_cursor.isNull(_cursorIndexOfFromId)) {
                _tmpFromStation.setId(null);
              } else {
                _tmpFromStation.setId(_cursor.getString(_cursorIndexOfFromId));
              }
              if (_cursor.isNull(_cursorIndexOfFromName)) {
                _tmpFromStation.setName(null);
              } else {
                _tmpFromStation.setName(_cursor.getString(_cursorIndexOfFromName));
              }
              _tmpFromStation.setAddress(_tmpFromStationAddress);
            } else {
              _tmpFromStation = null;
            }
            final TaxiStation _tmpToStation;
            // Drop-off station, same rules, using the stored to_name.
            if (!(_cursor.isNull(_cursorIndexOfToId) && _cursor.isNull(_cursorIndexOfToName) && _cursor.isNull(_cursorIndexOfToCity) && _cursor.isNull(_cursorIndexOfToZip) && _cursor.isNull(_cursorIndexOfToCountry) && _cursor.isNull(_cursorIndexOfToNumber) && _cursor.isNull(_cursorIndexOfToStreet))) {
              final Address _tmpToStationAddress;
              _tmpToStationAddress = new Address();
              if (_cursor.isNull(_cursorIndexOfToCity)) {
                _tmpToStationAddress.setCity(null);
              } else {
                _tmpToStationAddress.setCity(_cursor.getString(_cursorIndexOfToCity));
              }
              if (_cursor.isNull(_cursorIndexOfToZip)) {
                _tmpToStationAddress.setZip(null);
              } else {
                _tmpToStationAddress.setZip(_cursor.getString(_cursorIndexOfToZip));
              }
              if (_cursor.isNull(_cursorIndexOfToCountry)) {
                _tmpToStationAddress.setCountry(null);
              } else {
                _tmpToStationAddress.setCountry(_cursor.getString(_cursorIndexOfToCountry));
              }
              if (_cursor.isNull(_cursorIndexOfToNumber)) {
                _tmpToStationAddress.setNumber(null);
              } else {
                _tmpToStationAddress.setNumber(_cursor.getString(_cursorIndexOfToNumber));
              }
              if (_cursor.isNull(_cursorIndexOfToStreet)) {
                _tmpToStationAddress.setStreet(null);
              } else {
                _tmpToStationAddress.setStreet(_cursor.getString(_cursorIndexOfToStreet));
              }
              _tmpToStation = new TaxiStation();
              if (_cursor.isNull(_cursorIndexOfToId)) {
                _tmpToStation.setId(null);
              } else {
                _tmpToStation.setId(_cursor.getString(_cursorIndexOfToId));
              }
              if (_cursor.isNull(_cursorIndexOfToName)) {
                _tmpToStation.setName(null);
              } else {
                _tmpToStation.setName(_cursor.getString(_cursorIndexOfToName));
              }
              _tmpToStation.setAddress(_tmpToStationAddress);
            } else {
              _tmpToStation = null;
            }
            final DriverLocation _tmpStartLocation;
            // The start location is rebuilt if any of its three columns is set.
            if (!(_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfTime))) {
              _tmpStartLocation = new DriverLocation();
              _tmpStartLocation.setLat(_cursor.getDouble(_cursorIndexOfLat));
              _tmpStartLocation.setLon(_cursor.getDouble(_cursorIndexOfLon));
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTime);
              }
              _tmpStartLocation.setTime(JsonConverters.parseDate(_tmp));
            } else {
              _tmpStartLocation = null;
            }
            final DriverLocation _tmpEndLocation;
            // End location, same rule.
            if (!(_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLon_1) && _cursor.isNull(_cursorIndexOfTime_1))) {
              _tmpEndLocation = new DriverLocation();
              _tmpEndLocation.setLat(_cursor.getDouble(_cursorIndexOfLat_1));
              _tmpEndLocation.setLon(_cursor.getDouble(_cursorIndexOfLon_1));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTime_1)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTime_1);
              }
              _tmpEndLocation.setTime(JsonConverters.parseDate(_tmp_1));
            } else {
              _tmpEndLocation = null;
            }
            _item = new Ride();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.setId(null);
            } else {
              _item.setId(_cursor.getString(_cursorIndexOfId));
            }
            // driverID is filled only by this reader and getById, the two that select every
            // column.
            if (_cursor.isNull(_cursorIndexOfDriverID)) {
              _item.setDriverID(null);
            } else {
              _item.setDriverID(_cursor.getString(_cursorIndexOfDriverID));
            }
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _item.setCreatedBy(null);
            } else {
              _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(JsonConverters.parseDate(_tmp_2));
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _item.setCurrency(null);
            } else {
              _item.setCurrency(_cursor.getString(_cursorIndexOfCurrency));
            }
            // driverRating, estimatedPrice and durationMins are read without null tests, as
            // elsewhere.
            _item.setDriverRating(_cursor.getInt(_cursorIndexOfDriverRating));
            _item.setEstimatedPrice(_cursor.getDouble(_cursorIndexOfEstimatedPrice));
            final Double _tmpTotalPrice;
            if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
              _tmpTotalPrice = null;
            } else {
              _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
            }
            _item.setTotalPrice(_tmpTotalPrice);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
            }
            _item.setFinishedAt(JsonConverters.parseDate(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPlannedStartAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPlannedStartAt);
            }
            _item.setPlannedStartAt(JsonConverters.parseDate(_tmp_4));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStartedAt);
            }
            _item.setStartedAt(JsonConverters.parseDate(_tmp_5));
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCancelledAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCancelledAt);
            }
            _item.setCancelledAt(JsonConverters.parseDate(_tmp_6));
            if (_cursor.isNull(_cursorIndexOfCancelledBy)) {
              _item.setCancelledBy(null);
            } else {
              _item.setCancelledBy(_cursor.getString(_cursorIndexOfCancelledBy));
            }
            _item.setDurationMins(_cursor.getInt(_cursorIndexOfDurationMins));
            _item.setPassenger(_tmpPassenger);
            _item.setFromStation(_tmpFromStation);
            _item.setToStation(_tmpToStation);
            _item.setStartLocation(_tmpStartLocation);
            _item.setEndLocation(_tmpEndLocation);
            // Each row's Ride is added in cursor order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed per run; the statement stays until finalize.
          _cursor.close();
        }
      }

      // Releases the statement when the Callable is finalized, as in the other LiveData readers.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
