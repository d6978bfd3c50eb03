package com.dralatec.traceback.ads;

import android.app.Activity;

import java.util.List;

import org.json.JSONObject;

/**
 * ConnectorAccess - static accessors for values held by an
 * {@link AdConnector}.
 *
 * Each accessor method takes an {@link AdConnector} and returns a value
 * from one of that connector's handles: the DralatecConnector, the Android
 * Context, the agent's current time (milliseconds), its last touch info,
 * its current Activity, a fresh CreativeInfo instance, and the
 * connector's SDK version strings.
 */
public final class ConnectorAccess extends ArgumentHelper {
    private static char[] keyChars = {};
    private static long keyMask = -8179550945796938752L;

    public static Object connectorOf(AdConnector connector) {
        return connector.getConnector();
    }

    public static Object contextOf(AdConnector connector){
        return connector.getContext();
    }

    public static long currentTimeOf(AdConnector connector) {
        return connector.getAgent().currentTimeInMilis();
    }

    public static JSONObject lastTouchOf(AdConnector connector) {
        return connector.getAgent().getLastTouch();
    }

    public static Activity currentActivityOf(AdConnector connector) {
        return connector.getAgent().getCurrentActivity();
    }

    public static CreativeInfo newCreativeInfo() {
        return new CreativeInfo();
    }

    public static String sdkVersionOf(AdConnector connector) {
        return connector.getConnector().getSdkVersion();
    }

    public static String fullSdkVersionOf(AdConnector connector) {
        return connector.getConnector().getFullSdkVersion();
    }

    /** Adds the connector's script function named by args[0] to the expanders of the ad events. */
    public final Object addEventExpander(AdConnector connector, List<Object> args, ActionList scope)
            throws NoSuchMethodException {
        connector.getAgent().getAdEventSender().addExpander(
                new ExpanderAdapter(this, findMethodFromArgs(connector, args, 0), scope, connector));
        return null;
    }

    public static String stringConstant() {
        return decodeString(6, '\u0ed1', 0).intern();
    }

    // Decodes a string from the keyChars table.
    private static String decodeString(int length, char key, int offset) {
        char[] out = new char[length];
        for (int index = 0; index < length; index++) {
            out[index] = (char) (int) (keyChars[offset + index] ^ index * keyMask ^ key);
        }
        return new String(out);
    }
}
