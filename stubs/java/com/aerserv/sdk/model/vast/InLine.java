// Stand-in for AerServ: only the members this project uses.
package com.aerserv.sdk.model.vast;

import java.util.List;

public class InLine {

    public List<String> getImpressionUris() {
        return null;
    }
}
