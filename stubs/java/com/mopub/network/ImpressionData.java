// Stand-in for MoPub: only the members this project uses.
package com.mopub.network;

import org.json.JSONObject;

public class ImpressionData {

    public JSONObject getJsonRepresentation() {
        return null;
    }
}
