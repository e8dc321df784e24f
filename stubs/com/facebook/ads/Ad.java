// Stand-in for Audience Network's Ad (its SDK needs libraries not served here).
package com.facebook.ads;

public interface Ad {
}
