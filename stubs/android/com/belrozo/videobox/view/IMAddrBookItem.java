// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view;

import com.belrozo.videobox.ptapp.mm.ContactCloudSIP;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import java.io.Serializable;
import java.util.List;

/**
 * fromZoomBuddy returns null for any buddy. setContact and setIsFromWebSearch store nothing, so
 * getContact still gives null and isFromWebSearch still false afterward.
 */
public class IMAddrBookItem implements Serializable {
    public static class AdditionalNumber {
        public String getLabel() {
            return null;
        }
        public String getPhoneNumber() {
            return null;
        }
    }
    public static IMAddrBookItem fromZoomBuddy(ZoomBuddy a) {
        return null;
    }
    public int getContactType() {
        return 0;
    }
    public ContactCloudSIP getICloudSIPCallNumber() {
        return null;
    }
    public String getJid() {
        return null;
    }
    public List<IMAddrBookItem.AdditionalNumber> getLabelledPhoneNumbers() {
        return null;
    }
    public String getScreenName() {
        return null;
    }
    public String getSipPhoneNumber() {
        return null;
    }
    public boolean isFromWebSearch() {
        return false;
    }
    public boolean isReallySameAccountContact() {
        return false;
    }
    public boolean isSIPAccount() {
        return false;
    }
    public boolean isSharedGlobalDirectory() {
        return false;
    }
    public void setIsFromWebSearch(boolean a) {
    }
    public void setContact(Object a) {
    }
    public Object getContact() {
        return null;
    }
}
