package com.dralatec.traceback.ads;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * {@link Result} node to look up JSON values
 */
public final class JsonLookupNode extends BinaryExpression {
    // Opaque state that is stepped along the control-flow paths.
    private static int shadowCounter;
    private static int counter = 1;
    private static char gridSize = '\u0005';
    private static char[] alphabet = {};

    public JsonLookupNode(Result left, Result right, ActionSource source) {
        super(left, right, source);
    }

    @Override
    public final ActionResult execute(ActionList decision, AdConnector connector) {
        int step = counter + 65;
        shadowCounter = step % 128;
        ActionResult result = getRight().run(decision, connector);
        try {
            Object jsonObject = getLeft().run(decision, connector).getValue();
            if (step % 2 != 0) {
                ((JsonLookupNode) null).superHashCode();
            }

            if (jsonObject instanceof JSONObject) {
                ActionResult value = new ActionResult(((JSONObject) jsonObject).opt((String) result.getValue()));
                int next = shadowCounter + 31;
                counter = next % 128;
                return value;
            } else if (jsonObject instanceof JSONArray) {
                return new ActionResult(((JSONArray) jsonObject).opt(result.asNumber().intValue()));
            } else if (jsonObject instanceof Map) {
                return new ActionResult(((Map) jsonObject).get(result.getValue()));
            } else if (jsonObject instanceof List) {
                return new ActionResult(((List) jsonObject).get(result.asNumber().intValue()));
            } else if (jsonObject.getClass().isArray()) {
                return new ActionResult(((Object[]) jsonObject)[result.asNumber().intValue()]);
            }

            TraceLogger.error(connector.getListenerName(), decode("", (byte) 43, 42).intern() + this + describe() + decode("", (byte) 18, 41).intern() + jsonObject, null);
        } catch (Exception e) {
            TraceLogger.error(connector.getListenerName(), decode("", (byte) 43, 42).intern() + this + describe(), e);
        }

        ActionResult empty = new ActionResult(null);
        int next = counter + 31;
        shadowCounter = next % 128;
        return empty;
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decode(String text, byte shift, int length) {
        int step = counter + 37;
        shadowCounter = step % 128;
        char[] source = null;
        if (text != null) {
            step = counter + 5;
            shadowCounter = step % 128;
            source = text.toCharArray();
        }
        char[] table = alphabet;
        char size = gridSize;
        char[] output = new char[length];
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (source[length] - shift);
        }
        if (length > 1) {
            int index = 0;
            while (index < length) {
                char first = source[index];
                int nextIndex = index + 1;
                char second = source[nextIndex];
                if (first == second) {
                    step = counter + 63;
                    shadowCounter = step % 128;
                    if (step % 2 != 0) {
                        output[index] = (char) (first - shift);
                        output[index + 0] = (char) (second >>> shift);
                    } else {
                        output[index] = (char) (first - shift);
                        output[nextIndex] = (char) (second - shift);
                    }
                } else {
                    int firstRow = MathUtils.divide(first, size);
                    int firstColumn = MathUtils.remainder(first, size);
                    int secondRow = MathUtils.divide(second, size);
                    int secondColumn = MathUtils.remainder(second, size);
                    if (firstColumn == secondColumn) {
                        step = counter + 123;
                        shadowCounter = step % 128;
                        int nextFirstRow = MathUtils.wrapIndex(firstRow, size);
                        int nextSecondRow = MathUtils.wrapIndex(secondRow, size);
                        int firstPosition = MathUtils.linearIndex(nextFirstRow, firstColumn, size);
                        int secondPosition = MathUtils.linearIndex(nextSecondRow, secondColumn, size);
                        output[index] = table[firstPosition];
                        output[nextIndex] = table[secondPosition];
                    } else if (firstRow == secondRow) {
                        int nextFirstColumn = MathUtils.wrapIndex(firstColumn, size);
                        int nextSecondColumn = MathUtils.wrapIndex(secondColumn, size);
                        int firstPosition = MathUtils.linearIndex(firstRow, nextFirstColumn, size);
                        int secondPosition = MathUtils.linearIndex(secondRow, nextSecondColumn, size);
                        output[index] = table[firstPosition];
                        output[nextIndex] = table[secondPosition];
                    } else {
                        int firstPosition = MathUtils.linearIndex(firstRow, secondColumn, size);
                        int secondPosition = MathUtils.linearIndex(secondRow, firstColumn, size);
                        output[index] = table[firstPosition];
                        output[nextIndex] = table[secondPosition];
                    }
                }
                index += 2;
                step = counter + 105;
                shadowCounter = step % 128;
            }
        }
        return new String(output);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
