// Stand-in for AerServ: only the members this project uses.
package com.aerserv.sdk.view.component;

public class ASMraidWebView {
}
