// Stand-in for Meta Audience Network's com.facebook.ads.Ad (audience-network-sdk is not served here).
package com.facebook.ads;

/**
 * Declares none of the real Ad interface's methods, such as destroy.
 */
public interface Ad {
}
