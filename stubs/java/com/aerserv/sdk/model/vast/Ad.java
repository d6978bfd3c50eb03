// Stand-in for AerServ: only the members this project uses.
package com.aerserv.sdk.model.vast;

public class Ad {
}
