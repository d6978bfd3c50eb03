/*
 * A leaf node whose execution yields a null-valued result marked explicit; an enclosing
 * ExpressionList stops at such a result and returns it. toString returns a decoded constant.
 */
package com.dralatec.traceback.ads;

public final class ConstantMatch extends Node {
    private static byte[] byteData = {};
    private static short[] shortData;
    private static int offset = 112;
    private static int base = -338079765;

    @Override
    public final ActionResult execute(ActionList localVars, AdConnector callee) {
        ActionResult result = new ActionResult(null);
        result.setExplicit();

        return result;
    }

    @Override
    public final String toString() {

        return decodeBytes(338079765, -113, (short) -46, (byte) 0x0, -640223915).intern();
    }

    private static int xorKey = 640224013;

    // Decodes a string constant from the byte (or short) table, walking it backwards.
    private static String decodeBytes(int codeOffset, int key1, short key2, byte key3, int key4) {
        StringBuilder builder = new StringBuilder();
        key1 += offset;
        // If key1 plus offset comes out as -1, the length is not given directly but is read from
        // the table at codeOffset + base.
        boolean keyCheck = key1 == -1;

        if (keyCheck) {
            key1 = byteData != null ? (byte) (byteData[codeOffset + base] + offset) : (short) (shortData[codeOffset + base] + offset);
        }

        // A non-positive length gives an empty string. Otherwise the first char is key4 plus
        // xorKey, and each later char adds the next table entry, read at a descending index, to
        // the previous char.
        if (key1 > 0) {
            codeOffset = codeOffset + key1 - 2 + base + (keyCheck ? 1 : 0);
            char currentChar = (char) (key4 + xorKey);
            builder.append(currentChar);
            for (int i = 1; i < key1; i++) {
                currentChar += ((byteData != null ? (byte) (byteData[codeOffset] + key2): (short) (shortData[codeOffset] + key2)) ^ key3);
                codeOffset--;
                builder.append(currentChar);
            }
        }

        return builder.toString();
    }

}
