package com.dralatec.traceback.ads;

@SuppressWarnings("unused")
public final class ActionSource {
    private static long longSeed;
    private static char charSeed;
    private static int intSeed = 1835085607;
    private int offset;
    private String text;

    public static ActionSource create(String text, int offset) {
        if (TracebackManager.getInstance().isTestMode()) {
            return new ActionSource(text, offset);
        }
        return null;
    }

    private ActionSource(String text, int offset) {
        this.text = text;
        this.offset = offset;
    }

    public final int getOffset() {
        return this.offset;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append(this.text).append(ActionSource.decodeText("", "", '\u4811', 153816701, "\u0000\u0000\u0000\u0000").intern()).append(this.offset).toString();
    }

    // Decodes an obfuscated string using a key stream stepped once per character.
    private static String decodeText(String encoded, String stateSeed, char stateMask, int keyOffset, String keySeed) {
        char[] keyChars = keySeed != null ? keySeed.toCharArray() : null;
        char[] stateChars = stateSeed != null ? stateSeed.toCharArray() : null;
        char[] input = encoded != null ? encoded.toCharArray() : null;
        char[] state = stateChars.clone();
        char[] key = keyChars.clone();
        state[0] = (char) (stateMask ^ state[0]);
        key[2] += (char) keyOffset;
        int length = input.length;
        char[] output = new char[length];
        int index = 0;
        while (index < length) {
            KeyStream.advance(state, key, index);
            output[index] = (char) (int) (input[index] ^ state[(index + 3) % 4] ^ longSeed ^ intSeed ^ charSeed);
            index++;
        }
        return new String(output);
    }
}
