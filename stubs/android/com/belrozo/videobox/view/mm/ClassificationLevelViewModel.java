// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import java.util.List;

public class ClassificationLevelViewModel extends ViewModel {
    public void loadAllClassifications() {
    }
    public void loadClassification(String a) {
    }
    public LiveData<List<Object>> getClassificationList() {
        return null;
    }
}
