// Stand-in for the YouAppi SDK: only the members this project uses.
package com.youappi.sdk;

public class YouAPPi {
}
