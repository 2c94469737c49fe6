/*
 * Gives the UI the "what's new" content by forwarding to the general repository taken from
 * FirebaseDatabase.getInstance().
 */
package com.dev.solidmind.viewmodel.firebase;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dev.solidmind.db.firebase.db.FirebaseDatabase;
import com.dev.solidmind.db.firebase.model.WhatsNewObject;
import com.dev.solidmind.repository.firebase.FirebaseGeneralRepository;

public class FirebaseGeneralViewModel extends AndroidViewModel {

    private final FirebaseGeneralRepository repository;

    public FirebaseGeneralViewModel(Application application) {
        super(application);
        this.repository = FirebaseDatabase.getInstance().getFirebaseGeneralRepository();
    }

    /**
     * Returns the repository's LiveData unchanged, for observers to watch.
     */
    public LiveData<WhatsNewObject> getWhatsNewObject() {
        return repository.getWhatsNewObject();
    }

}
