package com.dralatec.traceback.ads;

import com.dralatec.traceback.JsCallback;
import com.dralatec.traceback.JsContext;
import com.dralatec.traceback.SafeRunnable;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Script context whose identifiers are resolved lazily
 * before the first function call is evaluated.
 */
public final class ScriptContext implements JsContext {

    private static int decodeKeyA;
    private static char decodeKeyB;
    private static long decodeKeyC = 1236197856614231529L;
    private static char[] scrambledChars = {'\u0017'};
    private static char[] maskedChars = {};
    private static long maskedKey = 5753185722252906058L;

    private WebViewBridge engine;
    String namespace;
    String label;
    String resultData;
    boolean ready;

    public ScriptContext(WebViewBridge engine, String namespace) {
        this.engine = engine;
        this.namespace = namespace;
    }

    @Override
    public final String toString() {
        return toStringPrefix() + resultData + toStringSeparator() + label + toStringSuffix();
    }

    @Override
    public final void callFunction(final JsCallback callback, final String script, final Object... args) {
        final WebViewBridge bridge = engine;
        if (bridge != null) {
            bridge.runOnMainThread(new SafeRunnable() {
                @Override
                public void safeRun() {
                    if (!ready) {
                        final JsCallback resultCallback = new JsCallback() {
                            @Override
                            public void onResult(String json) {
                                try {
                                    JSONObject item = new JSONObject(json);
                                    resultData = item.optString(resultDataKey());
                                    label = item.optString(labelKey());
                                    ready = true;
                                } catch (JSONException e) {
                                    callback.onError(errorUnrecognizedData() + json);
                                    return;
                                }
                                bridge.evaluateScript(callback, resultData + invokeAnchor() + script, args);
                            }

                            @Override
                            public void onError(String error) {
                                callback.onError(errorInitFailed() + error);
                            }
                        };
                        bridge.runOnMainThread(new ScriptLoadTask(bridge, namespace, resultCallback));
                    } else {
                        bridge.evaluateScript(callback, resultData + invokeOne() + script, args);
                    }
                }
            });
        }
    }

    private static String toStringPrefix() {
        return decodeString("", "", '\u0000', 0, "").intern();
    }

    private static String toStringSeparator() {
        return decodeString("", "", '\ud0c8', 1846958726, "").intern();
    }

    private static String toStringSuffix() {
        return decodeString("", "", '\u6856', -1454530022, "").intern();
    }

    private static String resultDataKey() {
        return decodeMasked(1, '\uad1e', 0).intern();
    }

    private static String labelKey() {
        return decodeMasked(1, '\ua428', 1).intern();
    }

    private static String errorUnrecognizedData() {
        return decodeMasked(29, '\ub87e', 2).intern();
    }

    private static String invokeAnchor() {
        return decodeMasked(1, '\uf36a', 31).intern();
    }

    private static String errorInitFailed() {
        return decodeMasked(22, '\u0000', 32).intern();
    }

    private static String invokeOne() {
        return decodeScrambled(new int[] {}, false, "").intern();
    }

    private static String decodeString(String data, String key, char seed, int offset, String table) {
        char[] tableChars = table != null ? table.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] mask = keyChars.clone();
        char[] state = tableChars.clone();
        mask[0] = (char) (seed ^ mask[0]);
        state[2] += offset;
        int l = dataChars.length;
        char[] result = new char[l];
        for (int i = 0; i < l; i++) {
            KeyStream.advance(mask, state, i);
            result[i] = (char) (dataChars[i] ^ mask[(i + 3) % 4]
                    ^ decodeKeyA ^ decodeKeyB ^ decodeKeyC);
        }
        return new String(result);
    }

    // Copies a slice of the table, rebuilds it from the bit string, then rotates, reverses and shifts it
    private static String decodeScrambled(int[] params, boolean reverse, String bits) {
        int i = 0;
        byte[] bitBytes = bits != null ? bits.getBytes(Charset.forName("ISO-8859-1")) : null;
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] slice = new char[length];
        System.arraycopy(scrambledChars, start, slice, 0, length);
        char[] decoded;
        if (bitBytes == null) {
            decoded = slice;
        } else {
            decoded = new char[length];
            char previous = '\0';
            for (int j = 0; j < length; j++) {
                if (bitBytes[j] == 1) {
                    decoded[j] = (char) ((slice[j] << 1) + 1 - previous);
                } else {
                    decoded[j] = (char) ((slice[j] << 1) - previous);
                }
                previous = decoded[j];
            }
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            int rest = length - rotation;
            System.arraycopy(copy, 0, decoded, rest, rotation);
            System.arraycopy(copy, rotation, decoded, 0, rest);
        }
        char[] result;
        if (reverse) {
            result = new char[length];
            for (int j = 0; j < length; j++) {
                result[j] = decoded[length - j - 1];
            }
        } else {
            result = decoded;
        }
        if (shift > 0) {
            while (i < length) {
                result[i] -= params[2];
                i++;
            }
        }
        return new String(result);
    }

    private static String decodeMasked(int length, char seed, int offset) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (maskedChars[offset + i] ^ i * maskedKey ^ seed);
        }
        return new String(result);
    }
}
