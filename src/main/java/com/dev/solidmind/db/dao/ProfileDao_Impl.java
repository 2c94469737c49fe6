/*
 * Carries out the profile DAO: updateProfile writes one row inside a transaction, and getProfile
 * returns LiveData that re-reads the row with id 1 whenever the Profile table changes.
 */
package com.dev.solidmind.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dev.solidmind.db.entity.Profile;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;

  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both in SET and in WHERE, so it is written back unchanged and only
        // experience and level change; a profile whose id matches no row updates nothing.
        return "UPDATE OR ABORT `Profile` SET `id` = ?,`experience` = ?,`level` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExperience());
        stmt.bindLong(3, value.getLevel());
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void updateProfile(final Profile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Profile> getProfile() {
    final String _sql = "SELECT * from Profile WHERE id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true flag pairs with the transaction that the callable opens itself around its read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Profile"}, true, new Callable<Profile>() {
      @Override
      public Profile call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final Profile _result;
            // With no row of id 1 the LiveData emits null rather than throwing.
            if(_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpExperience;
              _tmpExperience = _cursor.getInt(_cursorIndexOfExperience);
              final int _tmpLevel;
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
              _result = new Profile(_tmpId,_tmpExperience,_tmpLevel);
            } else {
              _result = null;
            }
            // Marking success before returning lets endTransaction commit instead of rolling back;
            // an exception from the cursor skips this step.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The query object lives as long as the callable and every re-run uses it, so it is
        // released only when that callable is finalized.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
