/*
 * Reads and updates rows of the Suggestions table through a Room database. Four shared UPDATE
 * statements set isRevealed to 1 or 0, either for one row by id or for every row with isPremium =
 * 1. A fifth query returns the revealed rows as LiveData. Each update method checks that it is not
 * inside a suspending transaction, acquires its statement, binds the id if there is one, runs the
 * update in a transaction and releases the statement in a finally block. The read query is
 * registered with the invalidation tracker on Suggestions, so later writes to that table make an
 * observed LiveData run the query again.
 */
package com.dev.solidmind.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dev.solidmind.db.entity.Suggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SuggestionDao_Impl implements SuggestionDao {
  private final RoomDatabase __db;

  /**
   * Each shared statement holds one compiled UPDATE. acquire hands it out and release takes it
   * back, so repeated calls reuse the prepared statement instead of compiling the SQL again.
   */
  private final SharedSQLiteStatement __preparedStmtOfRevealSuggestion;

  private final SharedSQLiteStatement __preparedStmtOfConcealSuggestion;

  private final SharedSQLiteStatement __preparedStmtOfRevealPremiumSuggestions;

  private final SharedSQLiteStatement __preparedStmtOfConcealPremiumSuggestions;

  public SuggestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfRevealSuggestion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Suggestions SET isRevealed = 1 WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfConcealSuggestion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Suggestions SET isRevealed = 0 WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfRevealPremiumSuggestions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes every premium row in one statement. Rows with isPremium = 0 keep whatever
        // isRevealed value they already have.
        final String _query = "UPDATE Suggestions SET isRevealed = 1 WHERE isPremium = 1";
        return _query;
      }
    };
    this.__preparedStmtOfConcealPremiumSuggestions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Suggestions SET isRevealed = 0 WHERE isPremium = 1";
        return _query;
      }
    };
  }

  @Override
  public void revealSuggestion(final int id) {
    // Fails fast when called inside a suspending transaction, because this method blocks on the
    // caller's thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRevealSuggestion.acquire();
    // SQLite bind indexes start at 1, so the id fills the single placeholder in the WHERE clause.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the change back.
    __db.beginTransaction();
    try {
      // An id that matches no row updates zero rows and raises no error; the returned row count is
      // discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs in finally, so the shared statement goes back to its holder even when the update
      // throws.
      __preparedStmtOfRevealSuggestion.release(_stmt);
    }
  }

  @Override
  public void concealSuggestion(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfConcealSuggestion.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfConcealSuggestion.release(_stmt);
    }
  }

  @Override
  public void revealPremiumSuggestions() {
    // Nothing is bound here because this UPDATE has no placeholders.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRevealPremiumSuggestions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRevealPremiumSuggestions.release(_stmt);
    }
  }

  @Override
  public void concealPremiumSuggestions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfConcealPremiumSuggestions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfConcealPremiumSuggestions.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Suggestion>> getRevealedSuggestions() {
    // Rows come back in ascending id order. A row whose isRevealed is 0 never appears.
    final String _sql = "SELECT * from Suggestions WHERE isRevealed = 1 ORDER BY id ASC";
    // The argument count is 0 because the SQL has no placeholders. This query object is kept and
    // reused every time the LiveData recomputes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what the tracker watches. false means the query does not run inside a
    // transaction. The callable runs again on each invalidation while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Suggestions"}, false, new Callable<List<Suggestion>>() {
      @Override
      public List<Suggestion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name, before the loop. A missing column throws
          // here instead of producing misread values.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfIsRevealed = CursorUtil.getColumnIndexOrThrow(_cursor, "isRevealed");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
          // The list is presized to the row count. A query with no matching rows returns an empty
          // list, not null.
          final List<Suggestion> _result = new ArrayList<Suggestion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Suggestion _item;
            final String _tmpContent;
            // A NULL content column becomes a null String instead of going through getString.
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final boolean _tmpIsRevealed;
            final int _tmp;
            // Flags are stored as integers and any nonzero value reads as true, for example 1
            // gives true and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfIsRevealed);
            _tmpIsRevealed = _tmp != 0;
            final boolean _tmpIsPremium;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPremium);
            _tmpIsPremium = _tmp_1 != 0;
            // id is not a constructor argument, so it is copied from its column after
            // construction.
            _item = new Suggestion(_tmpContent,_tmpIsRevealed,_tmpIsPremium);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when this callable is garbage-collected, which ties
        // its lifetime to the LiveData.
        _statement.release();
      }
    });
  }

  /**
   * The list is empty because the row mapping above reads only ints and strings from the cursor.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
