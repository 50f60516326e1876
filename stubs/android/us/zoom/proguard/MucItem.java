// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import java.util.List;

public class MucItem {
    public String getName() {
        return null;
    }

    public NameList getNameList() {
        return null;
    }

    public String getJid() {
        return null;
    }

    public String getMessage() {
        return null;
    }

    public String getMessageSuffix() {
        return null;
    }

    public String getTime() {
        return null;
    }

    public static class NameList {
        public List<String> getMembersList() {
            return null;
        }

        public int getMembersCount() {
            return 0;
        }

        public int getCountOther() {
            return 0;
        }
    }
}
