// Stand-in for Meta Audience Network's com.facebook.ads.AdError (audience-network-sdk is not served
// here). The ad stand-ins never fail, so none is ever made; it is the type the listeners take.
package com.facebook.ads;

/**
 * Unlike the real AdError, it has no error code or message getters.
 */
public class AdError {
    private AdError() {
    }
}
