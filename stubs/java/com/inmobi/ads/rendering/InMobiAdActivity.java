// Stand-in for InMobi SDK: only the members this project uses.
package com.inmobi.ads.rendering;

public class InMobiAdActivity {
}
