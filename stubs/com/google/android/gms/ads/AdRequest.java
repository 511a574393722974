/* Stand-in for the ads SDK's AdRequest, written for this project: a request carries nothing. */
package com.google.android.gms.ads;

public final class AdRequest {

    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
