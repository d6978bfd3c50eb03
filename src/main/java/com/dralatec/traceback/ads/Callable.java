package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A script function of a connector, defined in its configuration as
 * {"params": [names...], "code": "statements"}. The code is parsed when the function first runs.
 */
public final class Callable {
    private final String owner;
    private final String name;
    private final List<String> params = new ArrayList<>();
    private final String code;
    private Node body;

    public Callable(String owner, String name, JSONObject definition) {
        this.owner = owner;
        this.name = StringCodec.intern(name);
        JSONArray names = definition != null ? definition.optJSONArray("params") : null;
        if (names != null) {
            for (int i = 0; i < names.length(); i++) {
                params.add(StringCodec.intern(names.optString(i)));
            }
        }
        this.code = definition != null ? definition.optString("code") : "";
    }

    public String getName() {
        return name;
    }

    /**
     * Runs the function in a new scope within the given one, its parameters bound to the arguments in
     * order (null where an argument is missing). The result is the last statement's result.
     */
    public ActionResult execute(ActionList scope, AdConnector connector, List<Object> args) {
        ActionList local = new ActionList(scope);
        for (int i = 0; i < params.size(); i++) {
            local.declare(params.get(i), args != null && i < args.size() ? args.get(i) : null);
        }
        return getBody().execute(local, connector);
    }

    private synchronized Node getBody() {
        if (body == null) {
            List<ActionStep> tokens = ActionParser.tokenize(owner, name, code);
            body = new ActionBuilder(owner, code).parseBlock(tokens);
        }
        return body;
    }
}
