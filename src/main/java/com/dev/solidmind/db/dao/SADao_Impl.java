/*
 * Carries out the self-affirmation DAO: insert, delete and edit each change the Self_Affirmations
 * table inside their own transaction, and getAllSelfAffirmations returns LiveData that re-reads
 * the whole table, ordered by id, whenever any of those writes lands. Insert and delete go through
 * entity adapters built once in the constructor, while edit uses a reusable statement that is
 * acquired, bound and released on every call.
 */
package com.dev.solidmind.db.dao;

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

import com.dev.solidmind.db.entity.SelfAffirmation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SADao_Impl implements SADao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SelfAffirmation> __insertionAdapterOfSelfAffirmation;

  private final EntityDeletionOrUpdateAdapter<SelfAffirmation> __deletionAdapterOfSelfAffirmation;

  private final SharedSQLiteStatement __preparedStmtOfEdit;

  public SADao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSelfAffirmation = new EntityInsertionAdapter<SelfAffirmation>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so a new affirmation does not take key 0; null
        // content is bound as SQL NULL.
        return "INSERT OR ABORT INTO `Self_Affirmations` (`id`,`content`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelfAffirmation value) {
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
      }
    };
    this.__deletionAdapterOfSelfAffirmation = new EntityDeletionOrUpdateAdapter<SelfAffirmation>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so an object whose content differs from the stored row still
        // deletes that row, and an id with no row deletes nothing.
        return "DELETE FROM `Self_Affirmations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelfAffirmation value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEdit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Self_Affirmations SET content = ? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SelfAffirmation selfAffirmation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id is not returned here, so the caller's object keeps the id it had until the
      // list is read again.
      __insertionAdapterOfSelfAffirmation.insert(selfAffirmation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SelfAffirmation selfAffirmation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSelfAffirmation.handle(selfAffirmation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void edit(final int id, final String newContent) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEdit.acquire();
    int _argIndex = 1;
    // Binding order follows the SQL: content fills the first placeholder and id the second; null
    // content sets the column to NULL.
    if (newContent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newContent);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // An id that matches no row changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEdit.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SelfAffirmation>> getAllSelfAffirmations() {
    final String _sql = "SELECT * from Self_Affirmations ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Self_Affirmations"}, false, new Callable<List<SelfAffirmation>>() {
      @Override
      public List<SelfAffirmation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          // An empty table gives an empty list, never null.
          final List<SelfAffirmation> _result = new ArrayList<SelfAffirmation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SelfAffirmation _item;
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            // The constructor takes only content, so the id is set afterwards from the cursor.
            _item = new SelfAffirmation(_tmpContent);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        // The query object is released only once the callable is finalized, since every re-run of
        // the LiveData reuses it.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
