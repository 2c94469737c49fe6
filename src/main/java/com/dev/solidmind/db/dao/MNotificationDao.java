package com.dev.solidmind.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.dev.solidmind.db.entity.MessageNotification;

/**
 * getNextNotification is not LiveData: it runs on the calling thread and returns null when no row
 * has isNext set.
 */
@Dao
public interface MNotificationDao {

    //Description: Returns the next Notification
    @Query("SELECT * from Notifications WHERE isNext = 1")
    MessageNotification getNextNotification();


    //Description: Sets the isNext column of all Notifications to false
    @Query("UPDATE Notifications SET isNext = 0")
    void resetIsNextColumn();


    //Description: Sets the isNext column of a Notification with the given ID to true
    @Query("UPDATE Notifications SET isNext = 1 WHERE id=:id")
    void setNewNextNotification(int id);

}
