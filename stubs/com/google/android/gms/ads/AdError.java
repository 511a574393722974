/* Stand-in for the ads SDK's AdError, written for this project. */
package com.google.android.gms.ads;

public class AdError {
}
