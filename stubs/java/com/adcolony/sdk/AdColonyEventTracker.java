// Stand-in for AdColony: only the members this project uses.
package com.adcolony.sdk;

public class AdColonyEventTracker {
}
