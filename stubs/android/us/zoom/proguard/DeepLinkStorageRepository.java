// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import java.util.Date;

public class DeepLinkStorageRepository {
    public Date getDate(String key) {
        return null;
    }

    public void saveDate(String key, Date date) {
    }
}
