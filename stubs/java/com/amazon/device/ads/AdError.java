// Stand-in for Amazon Mobile Ads: only the members this project uses.
package com.amazon.device.ads;

public class AdError {
}
