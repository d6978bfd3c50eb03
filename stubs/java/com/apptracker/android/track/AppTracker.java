// Stand-in for the AppTracker SDK: only the members this project uses.
package com.apptracker.android.track;

public class AppTracker {
}
