package com.dralatec.traceback.ads;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AssignExpression extends BinaryExpression {
    private Result valueExpr;
    private static long keySeed = -396176617833296818L;
    private static int guardB = 0;
    private static int guardA = 1;
    private static char[] keyChars = "".toCharArray();

    public AssignExpression(Result targetExpr, Result keyExpr, Result valueExpr, ActionSource source) {
        super(targetExpr, keyExpr, source);
        this.valueExpr = valueExpr;
    }

    @Override
    public final ActionResult execute(ActionList actionList, AdConnector adConnector) {
        int step = guardB + 19;
        guardA = step % 128;
        ActionResult keyResult = this.getRight().run(actionList, adConnector);
        ActionResult valueResult = this.valueExpr.run(actionList, adConnector);

        try {
            Object target = this.getLeft().run(actionList, adConnector).getValue();
            if (target instanceof JSONObject) {
                int next = guardA + 37;
                guardB = next % 128;
                ((JSONObject) target).put((String) keyResult.getValue(), valueResult.getValue());
                if (next % 2 != 0) {
                    int trap = ((Object[]) null).length;
                }
                return valueResult;
            }
            if (target instanceof JSONArray) {
                ((JSONArray) target).put(keyResult.asNumber().intValue(), valueResult.getValue());
                return valueResult;
            }
            if (target instanceof Map) {
                int next = guardA + 75;
                guardB = next % 128;
                ((Map) target).put(keyResult.getValue(), valueResult.getValue());
                return valueResult;
            }
            if (target instanceof List) {
                int next = guardB + 37;
                guardA = next % 128;
                ((List) target).set(keyResult.asNumber().intValue(), valueResult.getValue());
                if (next % 2 == 0) {
                    int trap = 15 / 0;
                }
                return valueResult;
            }
            if (!target.getClass().isArray()) {
                String message = decryptString(42, '\u0000', 0).intern() + this + this.describe() + decryptString(41, '\u0000', 42).intern() + target;
                TraceLogger.error(adConnector.getListenerName(), message, null);
                return valueResult;
            }
            ((Object[]) target)[keyResult.asNumber().intValue()] = valueResult.getValue();
            return valueResult;
        } catch (Exception e) {
            String message = decryptString(42, '\u0000', 0).intern() + this + this.describe();
            TraceLogger.error(adConnector.getListenerName(), message, e);
        }

        return valueResult;
    }

    @Override
    public final String toString() {
        String text = super.toString() + decryptString(3, '\u0000', 83).intern() + this.valueExpr.toString();
        int step = guardA + 21;
        guardB = step % 128;
        return text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null) {
            int step = guardB + 89;
            guardA = step % 128;
            if (step % 2 == 0) {
                int trap = ((Object[]) null).length;
            }

            if (this.getClass() != other.getClass()) {
                return false;
            } else if (!super.equals(other)) {
                return false;
            } else {
                AssignExpression assign = (AssignExpression) other;
                if (this.valueExpr != null) {
                    int next = guardB + 41;
                    guardA = next % 128;
                    boolean equal = this.valueExpr.equals(assign.valueExpr);
                    if (next % 2 == 0) {
                        int trap = ((Object[]) null).length;
                    }
                    return equal;
                } else {
                    if (assign.valueExpr == null) {
                        return true;
                    }
                    int next = guardB + 63;
                    guardA = next % 128;
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int base = super.hashCode() * 31;
        int valueHash = 0;
        if (this.valueExpr != null) {
            int step = guardB + 45;
            guardA = step % 128;
            valueHash = this.valueExpr.hashCode();
            if (step % 2 == 0) {
                int trap = 13 / 0;
            }
        }

        int hash = base + valueHash;
        int next = guardB + 43;
        guardA = next % 128;
        return hash;
    }

    // Decodes an obfuscated string from the key table.
    private static String decryptString(int length, char key, int offset) {
        int step = guardA + 87;
        guardB = step % 128;
        char[] out = new char[length];
        int next = guardA + 103;
        guardB = next % 128;

        for (int index = 0; index < length; ++index) {
            out[index] = (char) (int) (keyChars[offset + index] ^ index * keySeed ^ key);
        }

        return new String(out);
    }
}
