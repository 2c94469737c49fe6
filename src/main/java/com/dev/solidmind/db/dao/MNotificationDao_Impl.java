/*
 * Carries out the notification DAO synchronously on the caller's thread: two reusable update
 * statements clear and set the isNext flag, and a blocking read builds the flagged
 * MessageNotification from a cursor. Moving the flag needs resetIsNextColumn before
 * setNewNextNotification; each runs in its own transaction, so the pair is not atomic and a read
 * between the two calls finds no flagged row.
 */
package com.dev.solidmind.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dev.solidmind.db.EnumConverter;
import com.dev.solidmind.db.entity.MessageNotification;
import com.dev.solidmind.db.entity.NotificationType;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MNotificationDao_Impl implements MNotificationDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfResetIsNextColumn;

  private final SharedSQLiteStatement __preparedStmtOfSetNewNextNotification;

  public MNotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // SharedSQLiteStatement hands back the same statement on each acquire while it is free, which
    // is why every caller releases it when done.
    this.__preparedStmtOfResetIsNextColumn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Notifications SET isNext = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetNewNextNotification = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Notifications SET isNext = 1 WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void resetIsNextColumn() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetIsNextColumn.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in the finally block returns the statement even when the update throws.
      __preparedStmtOfResetIsNextColumn.release(_stmt);
    }
  }

  @Override
  public void setNewNextNotification(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNewNextNotification.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts; an id matching no row changes nothing and
    // raises no error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetNewNextNotification.release(_stmt);
    }
  }

  @Override
  public MessageNotification getNextNotification() {
    final String _sql = "SELECT * from Notifications WHERE isNext = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike the LiveData queries of the other DAOs, this read blocks the calling thread until the
    // cursor is consumed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSuggestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestionId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIsNext = CursorUtil.getColumnIndexOrThrow(_cursor, "isNext");
      final int _cursorIndexOfDaysUntilNext = CursorUtil.getColumnIndexOrThrow(_cursor, "daysUntilNext");
      final MessageNotification _result;
      // Only the first row is read: if several rows have isNext = 1 the rest are ignored, and with
      // none the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpSuggestionId;
        _tmpSuggestionId = _cursor.getInt(_cursorIndexOfSuggestionId);
        final NotificationType _tmpType;
        final String _tmp;
        // A NULL type column passes null into EnumConverter, and whatever it returns becomes the
        // type.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = EnumConverter.fromStringToNotificationType(_tmp);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final boolean _tmpIsNext;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNext);
        _tmpIsNext = _tmp_1 != 0;
        final int _tmpDaysUntilNext;
        _tmpDaysUntilNext = _cursor.getInt(_cursorIndexOfDaysUntilNext);
        _result = new MessageNotification(_tmpSuggestionId,_tmpType,_tmpContent,_tmpIsNext,_tmpDaysUntilNext);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released right after the single read, since nothing reuses it.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
