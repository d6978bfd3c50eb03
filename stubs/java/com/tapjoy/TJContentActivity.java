// Stand-in for Tapjoy: only the members this project uses.
package com.tapjoy;

public class TJContentActivity {
}
