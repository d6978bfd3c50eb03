// Stand-in for Tapjoy: only the members this project uses.
package com.tapjoy.mraid.util;

public class MraidPlayer {
}
