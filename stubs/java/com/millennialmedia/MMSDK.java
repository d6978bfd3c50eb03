// Stand-in for the Millennial Media SDK: only the members this project uses.
package com.millennialmedia;

public class MMSDK {
}
