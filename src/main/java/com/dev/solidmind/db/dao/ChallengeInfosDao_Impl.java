/*
 * Carries out the ChallengeInfos DAO against the shared RoomDatabase: insert and update each run
 * one prepared statement inside their own transaction, and the per-challenge lookup returns
 * LiveData that re-queries whenever the ChallengeInfos table changes. Both write adapters are
 * built once in the constructor and read the same getters, so the column order in each SQL string
 * must stay in step with the order of its bind calls.
 */
package com.dev.solidmind.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dev.solidmind.db.entity.ChallengeInfos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChallengeInfosDao_Impl implements ChallengeInfosDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChallengeInfos> __insertionAdapterOfChallengeInfos;

  private final EntityDeletionOrUpdateAdapter<ChallengeInfos> __updateAdapterOfChallengeInfos;

  public ChallengeInfosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding an id of 0 hits nullif(?, 0) and inserts NULL, so an entity that was never saved
    // does not claim key 0; isDone is stored as 1 or 0.
    this.__insertionAdapterOfChallengeInfos = new EntityInsertionAdapter<ChallengeInfos>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ChallengeInfos` (`id`,`chlgId`,`attemptAmount`,`isDone`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChallengeInfos value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getChlgId());
        stmt.bindLong(3, value.getAttemptAmount());
        final int _tmp;
        _tmp = value.getIsDone() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__updateAdapterOfChallengeInfos = new EntityDeletionOrUpdateAdapter<ChallengeInfos>(__db) {
      @Override
      public String createQuery() {
        // The fifth placeholder repeats the id, so the row is found by the id the object already
        // has and that id is written back unchanged; only chlgId, attemptAmount and isDone can
        // really change.
        return "UPDATE OR ABORT `ChallengeInfos` SET `id` = ?,`chlgId` = ?,`attemptAmount` = ?,`isDone` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChallengeInfos value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getChlgId());
        stmt.bindLong(3, value.getAttemptAmount());
        final int _tmp;
        _tmp = value.getIsDone() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public long insert(final ChallengeInfos challengeInfos) {
    long _result = 0;
    __db.assertNotSuspendingTransaction();
    // A constraint conflict under OR ABORT throws before setTransactionSuccessful, so
    // endTransaction rolls the insert back and no id is returned to the caller.
    __db.beginTransaction();
    try {
      _result = __insertionAdapterOfChallengeInfos.insertAndReturnId(challengeInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public void update(final ChallengeInfos challengeInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle updates the row whose id matches; with no such row nothing changes and no error is
      // raised, since the returned count is dropped.
      __updateAdapterOfChallengeInfos.handle(challengeInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ChallengeInfos>> getChallengeInfosForChallenge(final int id) {
    final String _sql = "SELECT * from ChallengeInfos WHERE chlgId=?";
    // The query object is acquired and bound once here, then reused on every re-run of the
    // callable below; it is released only from finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Passing false runs each read outside a transaction; the LiveData re-runs the callable
    // whenever the ChallengeInfos table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChallengeInfos"}, false, new Callable<List<ChallengeInfos>>() {
      @Override
      public List<ChallengeInfos> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChlgId = CursorUtil.getColumnIndexOrThrow(_cursor, "chlgId");
          final int _cursorIndexOfAttemptAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptAmount");
          final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
          // An id with no matching rows yields an empty list, never null.
          final List<ChallengeInfos> _result = new ArrayList<ChallengeInfos>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChallengeInfos _item;
            final int _tmpChlgId;
            _tmpChlgId = _cursor.getInt(_cursorIndexOfChlgId);
            final int _tmpAttemptAmount;
            _tmpAttemptAmount = _cursor.getInt(_cursorIndexOfAttemptAmount);
            final boolean _tmpIsDone;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDone);
            // Any nonzero stored value reads as true, so a stored 2 would still count as done.
            _tmpIsDone = _tmp != 0;
            _item = new ChallengeInfos(_tmpChlgId,_tmpAttemptAmount,_tmpIsDone);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The id is not a constructor argument, so it is set on the object after it is built.
            _item.setId(_tmpId);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
