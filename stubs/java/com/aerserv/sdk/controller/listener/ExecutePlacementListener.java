// Stand-in for AerServ: only the members this project uses.
package com.aerserv.sdk.controller.listener;

public interface ExecutePlacementListener {
}
