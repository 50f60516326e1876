// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class UICommand<T> {
    public UICommand(UICommandParam param, T data) {
    }

    public UICommand(ConfUICmdKey key, T data) {
    }

    public UICommandParam getParam() {
        return null;
    }

    public UICommandParam getInfo() {
        return null;
    }

    public ConfUICmdKey getCmdKey() {
        return null;
    }

    public UICommandParam getCommandInfo() {
        return null;
    }

    public T getData() {
        return null;
    }
}
