// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class SortOption {
    public SortOption(String label, int action, boolean selected, String selectedDescription) {
    }

    public int getAction() {
        return 0;
    }
}
