package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.upsight.mediation.al.sdk.AppLovinSdk;

import java.util.HashSet;
import java.util.Set;

public final class Tracker<T> {
    private boolean active;

    private ObjectFieldSpec config;

    private FieldLevelStack store;

    private Set<Object> tags;

    private Set<T> items;

    public Tracker() {}

    public Tracker(final ObjectFieldSpec fs) {
        this.config = fs;
        this.store = new FieldLevelStack();
        this.tags = new HashSet<>();
        this.items = new HashSet<>();
    }

    public final ObjectFieldSpec getConfig() {
        return this.config;
    }

    public final FieldLevelStack getStore() {
        return this.store;
    }

    public final Set<Object> getTags() {
        return this.tags;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final Tracker activate() {
        Tracker tracker = this;
        tracker.active = true;
        return tracker;
    }

    public final void add(final T tag) {
        this.items.add(tag);
    }

    public final Set<T> getItems() {
        return this.items;
    }

    public static final class MediationAdapter implements AdNetwork {
        private static char gridKey = '\u0005';
        private static char[] alphabet = {};

        @Override
        public final String getName() {
            return decode("", (byte) 94, 40).intern();
        }

        @Override
        public final Class getAdClass() {
            return AppLovinSdk.class;
        }

        @Override
        public final StringPack.StringDecoderC getSettings() {
            return null;
        }

        @Override
        public final AdapterBase createAdapter(IAgent agent) {
            return null;
        }

        // Decodes the string pair by pair through the character grid; equal pairs are only shifted.
        private static String decode(String s, byte shift, int length) {
            int index = 0;
            char[] input = s != null ? s.toCharArray() : null;
            char[] table = alphabet;
            char key = gridKey;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - shift);
            }
            if (length > 1) {
                for (; index < length; index += 2) {
                    char first = input[index];
                    int next = index + 1;
                    char second = input[next];
                    if (first == second) {
                        output[index] = (char) (first - shift);
                        output[next] = (char) (second - shift);
                    } else {
                        int firstColumn = MathUtils.divide(first, key);
                        int firstRow = MathUtils.remainder(first, key);
                        int secondColumn = MathUtils.divide(second, key);
                        int secondRow = MathUtils.remainder(second, key);
                        if (firstRow == secondRow) {
                            int shiftedFirst = MathUtils.wrapIndex(firstColumn, key);
                            int shiftedSecond = MathUtils.wrapIndex(secondColumn, key);
                            int firstCell = MathUtils.linearIndex(shiftedFirst, firstRow, key);
                            int secondCell = MathUtils.linearIndex(shiftedSecond, secondRow, key);
                            output[index] = table[firstCell];
                            output[next] = table[secondCell];
                        } else if (firstColumn == secondColumn) {
                            int shiftedFirst = MathUtils.wrapIndex(firstRow, key);
                            int shiftedSecond = MathUtils.wrapIndex(secondRow, key);
                            int firstCell = MathUtils.linearIndex(firstColumn, shiftedFirst, key);
                            int secondCell = MathUtils.linearIndex(secondColumn, shiftedSecond, key);
                            output[index] = table[firstCell];
                            output[next] = table[secondCell];
                        } else {
                            int firstCell = MathUtils.linearIndex(firstColumn, secondRow, key);
                            int secondCell = MathUtils.linearIndex(secondColumn, firstRow, key);
                            output[index] = table[firstCell];
                            output[next] = table[secondCell];
                        }
                    }
                }
            }
            return new String(output);
        }
    }

    public static final class AppLovinAdapter implements AdNetwork {
        private static char charMask;
        private static long longMask = -4982076665598565638L;
        private static int intMask;

        @Override
        public final String getName() {
            return decode("", "", '\u8832', 0, "").intern();
        }

        @Override
        public final Class getAdClass() {
            return com.applovin.sdk.AppLovinSdk.class;
        }

        @Override
        public final StringPack.StringDecoderC getSettings() {
            return new StringPack.StringDecoderC(decode("", "", '\ub3b0', 1596251541, "").intern(),
                                                decode("", "", '\u749c', 2139051719, "").intern());
        }

        @Override
        public final AdapterBase createAdapter(IAgent agent) {
            return new AgentRelay(decode("", "", '\0', 0, "").intern(), agent);
        }

        // XORs each character with a rolling key state advanced once per position.
        private static String decode(String data, String seed, char seedMask, int stepOffset, String step) {
            char[] stepChars = step != null ? step.toCharArray() : null;
            char[] seedChars = seed != null ? seed.toCharArray() : null;
            char[] dataChars = data != null ? data.toCharArray() : null;
            char[] state = seedChars.clone();
            char[] increments = stepChars.clone();
            int index = 0;
            state[0] = (char) (seedMask ^ state[0]);
            increments[2] += (char) stepOffset;
            int length = dataChars.length;
            char[] result = new char[length];
            for (; index < length; index++) {
                KeyStream.advance(state, increments, index);
                result[index] = (char) (int) (dataChars[index] ^ state[(index + 3) % 4] ^ longMask ^ intMask ^ charMask);
            }
            return new String(result);
        }
    }
}
