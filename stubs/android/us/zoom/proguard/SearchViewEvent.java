// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class SearchViewEvent {
    public int type;

    public boolean value;
}
