// Stand-in for Smaato SDK: only the members this project uses.
package com.smaato.soma.exception;

public class StartingVideoFailed extends Exception {
}
