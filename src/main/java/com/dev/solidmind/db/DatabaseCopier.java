package com.dev.solidmind.db;

import android.content.Context;

import androidx.room.Room;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds the app's one AppRoomDatabase. Created first by MainActivity on the main thread: on first
 * use it copies the prepopulated database from the assets to the app's database path (only if no
 * file is there yet), then opens it with Room. Later calls return the same instance.
 */
public class DatabaseCopier {

    private static final String DATABASE_NAME = "solidmind.db";

    private static DatabaseCopier instance;

    private final AppRoomDatabase roomDatabase;

    private DatabaseCopier(Context context) {
        copyPrepopulatedDatabase(context);
        roomDatabase = Room.databaseBuilder(context, AppRoomDatabase.class, DATABASE_NAME).build();
    }

    public static synchronized DatabaseCopier getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseCopier(context.getApplicationContext());
        }
        return instance;
    }

    public AppRoomDatabase getRoomDatabase() {
        return roomDatabase;
    }

    private static void copyPrepopulatedDatabase(Context context) {
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        if (dbFile.exists()) {
            return;
        }
        dbFile.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DATABASE_NAME);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not copy the prepopulated database", e);
        }
    }
}
