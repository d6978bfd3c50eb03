// Stand-in for RFM SDK: only the members this project uses.
package com.rfm.sdk;

public class RFMAdView {
}
