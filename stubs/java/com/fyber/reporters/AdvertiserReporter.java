// Stand-in for Fyber SDK: only the members this project uses.
package com.fyber.reporters;

public class AdvertiserReporter {
}
