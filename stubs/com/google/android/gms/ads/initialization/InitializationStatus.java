/* Stand-in for the ads SDK's InitializationStatus, written for this project. */
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
