// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

import com.belrozo.videobox.fragment.ClassificationLevelFragment;
import java.util.List;

public class MMClassificationLevelAdapter {
    public static class EmptyItem {
    }
    public void addAll(List<Object> a) {
    }
    public void setIsOperate(boolean a) {
    }
    public void setOnRecyclerViewListener(ClassificationLevelFragment a) {
    }
    public void setSelectedId(String a) {
    }
    public Object getItem(int a) {
        return null;
    }
}
