// Stand-in for MoPub: only the members this project uses.
package com.mopub.mraid;

public class MraidController {
}
