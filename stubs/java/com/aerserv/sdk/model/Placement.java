// Stand-in for AerServ: only the members this project uses.
package com.aerserv.sdk.model;

import java.util.List;
import java.util.Map;

public class Placement {

    public Map<String, List<String>> getTrackingEvents() {
        return null;
    }

    public String getAdMarkup() {
        return null;
    }
}
