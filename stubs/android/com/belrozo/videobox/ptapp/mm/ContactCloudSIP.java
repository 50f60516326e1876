// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp.mm;

import java.util.List;

public class ContactCloudSIP {
    public String getExtension() {
        return null;
    }
    public List<String> getFormattedDirectNumber() {
        return null;
    }
}
