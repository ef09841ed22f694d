// Stand-in for the Presage SDK, with no server: start fetches one ad once a context is set, and
// adToServe serves it once.
package io.presage;

import android.content.Context;

import io.presage.utils.IADHandler;

public class Presage {
    private static final Presage instance = new Presage();

    private Context context;
    private boolean adFetched;

    public static Presage getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void start() {
        adFetched = context != null;
    }

    public void adToServe(String type, IADHandler handler) {
        if (adFetched) {
            adFetched = false;
            handler.onAdFound();
        } else {
            handler.onAdNotFound();
        }
    }
}
