// Stand-in for Facebook Audience Network: only the members this project uses.
package com.facebook.ads.internal;

public class DisplayAdController {
}
