// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public abstract class ProxyCallback<T, O> {
    public T getTarget() {
        return null;
    }

    public void setTarget(T target) {
    }

    public void setOwner(O owner) {
    }

    public void clear() {
    }

    public abstract void updateSubscription();
}
