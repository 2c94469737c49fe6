/*
 * Loads the single WhatsNewContent/WhatsNewObject document on first request and keeps it in one
 * LiveData that every later call returns.
 */
package com.dev.solidmind.repository.firebase;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dev.solidmind.db.firebase.model.WhatsNewObject;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

public class FirebaseGeneralRepository {

    private final DocumentReference whatsNewObjectReference;
    /**
     * Null until the first getWhatsNewObject call.
     */
    private MutableLiveData<WhatsNewObject> whatsNewObject;

    public FirebaseGeneralRepository() {
        whatsNewObjectReference = FirebaseFirestore.getInstance().collection("WhatsNewContent").document("WhatsNewObject");
    }

    public LiveData<WhatsNewObject> getWhatsNewObject() {
        if(whatsNewObject == null) {
            whatsNewObject = new MutableLiveData<>();
            // A failed fetch or a missing document leaves the LiveData without a value, and later
            // calls return it without fetching again.
            whatsNewObjectReference.get().addOnCompleteListener(task -> {
                if(task.isSuccessful() && task.getResult() != null) {
                    WhatsNewObject object = task.getResult().toObject(WhatsNewObject.class);
                    if(object != null) {
                        whatsNewObject.setValue(object);
                    }
                }
            }).addOnFailureListener(e -> Log.e("FirebaseGenRepository", "getWhatsNewObject: " + e.getMessage()));
        }
        return whatsNewObject;
    }
}
