// Stand-in for Google's UMP SDK: the parameters of a consent request (none are needed here).
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            // This builder has no setters, so build always gives empty parameters; the real
            // builder also takes settings such as the under-age tag.
            return new ConsentRequestParameters();
        }
    }
}
