/*
 * Single-method callback whose run takes no arguments and returns nothing.
 */
package com.dralatec.traceback.ads;

public interface ConnectivityListener {

	void run();

}
