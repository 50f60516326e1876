// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class UICommand<T> {
    public Object getCmdKey() {
        return null;
    }
    public Object getCommandInfo() {
        return null;
    }
    public T getData() {
        return null;
    }
    public Object getInfo() {
        return null;
    }
    public Object getParam() {
        return null;
    }
}
