// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.viewmodel;

import androidx.lifecycle.ViewModel;
import com.belrozo.annotate.data.ZmAnnoUserData;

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
