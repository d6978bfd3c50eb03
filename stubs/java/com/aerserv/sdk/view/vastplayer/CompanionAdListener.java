// Stand-in for AerServ: only the members this project uses.
package com.aerserv.sdk.view.vastplayer;

public interface CompanionAdListener {

    void onComplete();

    void onTouched();
}
