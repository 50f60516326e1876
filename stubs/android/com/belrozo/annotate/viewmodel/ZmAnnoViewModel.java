// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.viewmodel;

import com.belrozo.annotate.data.ZmAnnoUserData;
import androidx.lifecycle.ViewModel;

public class ZmAnnoViewModel extends ViewModel {
    public void asyncRequestDASUserList() {
    }
    public void fetchDCSList(boolean a) {
    }
    public ZmAnnoUserData getAnnoUserData() {
        return null;
    }
    public void makePermanent() {
    }
    public void requestShareLink(int a, int b, int c) {
    }
}
