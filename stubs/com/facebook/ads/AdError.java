// Stand-in for Audience Network's AdError (its SDK needs libraries not served here).
package com.facebook.ads;

public class AdError {
    public static final AdError NETWORK_ERROR = new AdError();
}
