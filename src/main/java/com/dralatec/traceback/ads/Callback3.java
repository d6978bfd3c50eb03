package com.dralatec.traceback.ads;

public interface Callback3 {

	void run();

}
