// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

public class MMContentFilesListView {
    public static class MenuItem {
        public String webId;

        public MenuItem(String a, int b) {
        }

        public int getAction() {
            return 0;
        }
    }
}
