// Stand-in for AerServ: only the members this project uses.
package com.aerserv.sdk;

public class AerServBanner {
}
