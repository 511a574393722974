/* Stand-in for the ads SDK's LoadAdError, written for this project. */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
}
