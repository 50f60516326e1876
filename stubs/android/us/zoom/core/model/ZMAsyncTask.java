// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.core.model;

public class ZMAsyncTask<T> {
    protected String doInBackground(Void... params) {
        return null;
    }

    protected void onCancelled() {
    }

    protected void onPostExecute(String path) {
    }
}
