// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class FeccUiState {
    public int getFeccState() {
        return 0;
    }

    public boolean isFeccEnabled() {
        return false;
    }
}
