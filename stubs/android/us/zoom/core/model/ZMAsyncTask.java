// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.core.model;

public abstract class ZMAsyncTask<Params, Progress, Result> {
    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return false;
    }

    public final void execute(Params... params) {
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }
}
