// Stand-in for the Presage SDK: the handler of an ad lookup.
package io.presage.utils;

public interface IADHandler {
    void onAdClosed();

    void onAdFound();

    void onAdNotFound();
}
