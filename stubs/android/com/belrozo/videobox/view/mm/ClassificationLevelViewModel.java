// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

public class ClassificationLevelViewModel {
    public void loadAllClassifications() {
    }
    public void loadClassification(String a) {
    }
    public Object getClassificationList() {
        return null;
    }
}
