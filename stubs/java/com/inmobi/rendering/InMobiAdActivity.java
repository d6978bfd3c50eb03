// Stand-in for InMobi SDK: only the members this project uses.
package com.inmobi.rendering;

public class InMobiAdActivity {
}
