package com.dralatec.traceback.ads;

import java.util.List;

import org.json.JSONObject;

/**
 * ErrorReporter - sends integration errors through the connector's
 * agent.
 *
 * The reportError callable takes a name, a throwable and optional
 * error details, and reports them under the connector's listener name.
 *
 */
public final class ErrorReporter extends ArgumentHelper {
    public static Object reportError(AdConnector connector, List<Object> args) {
        String name = getArgument(args, 0, String.class);
        String errorCode = new StringBuilder()
                .append(connector.getListenerName())
                .append(decodeString("").intern())
                .append(Integer.toHexString(name.hashCode()))
                .toString();
        Throwable throwable = getArgument(args, 1, Throwable.class);
        JSONObject errorDetails = null;

        // Check if error details are provided
        if (args.size() > 2) {
            errorDetails = getArgument(args, 2, JSONObject.class);
        }

        connector.getAgent().sendErrorForIntegration(
                connector.getListenerName(), name, errorCode, throwable,
                errorDetails);

        return null;
    }

    // Decodes the string two chars at a time; the first decoded char holds the length.
    private static String decodeString(String obfuscatedString) {
        char[] obfuscatedChars = obfuscatedString.toCharArray();
        char[] out = new char[obfuscatedChars.length];
        char[] tuple = new char[2];
        for(int index = 0; index < obfuscatedChars.length; index += 2) {
            tuple[0] = obfuscatedChars[index];
            tuple[1] = obfuscatedChars[index + 1];
            CharCipher.decrypt(tuple, '\ua48f', '\u6e54', '\u9abd', '\u129b');
            out[index] = tuple[0];
            out[index + 1] = tuple[1];
        }
        int length = out[0];
        return new String(out, 1, length);
    }
}
