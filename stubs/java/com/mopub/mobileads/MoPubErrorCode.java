// Stand-in for MoPub: only the members this project uses.
package com.mopub.mobileads;

public class MoPubErrorCode {
}
