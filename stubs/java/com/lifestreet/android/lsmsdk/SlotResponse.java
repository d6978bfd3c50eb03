// Stand-in for LifeStreet SDK: only the members this project uses.
package com.lifestreet.android.lsmsdk;

public class SlotResponse {
}
