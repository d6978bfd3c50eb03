package com.dralatec.traceback.ads;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.dralatec.traceback.IAgent;

public final class SdkAdapters {

    public static final class InneractiveAdapterSpec implements AdNetwork {
        private static int stateSeed;
        private static int stateCounter = 1;
        private static char[] keyChars = new char[0];
        private static long keyMultiplier = -8078336119557424269L;

        @Override
        public final String getName() {
            int state = stateCounter + 101;
            stateSeed = state % 128;
            return decodeString(state % 2 != 0 ? 58 : 55, '\u0000', 0).intern();
        }

        @Override
        public final Class getAdClass() {
            Class adClass;
            int state = stateCounter + 29;
            stateSeed = state % 128;
            if (state % 2 == 0) {
                adClass = InneractiveAdManager.class;
            } else {
                adClass = InneractiveAdManager.class;
                try {
                    // deliberately throws NullPointerException
                    ((InneractiveAdapterSpec) null).superHashCode();
                } catch (Throwable t) {
                    throw t;
                }
            }
            return adClass;
        }

        @Override
        public final StringPack.StringDecoderC getSettings() {
            StringPack.StringDecoderC adConfig = new StringPack.StringDecoderC(decodeString(25, '\ub24a', 55).intern(),
                    decodeString(3, '\u0000', 80).intern());
            int state = stateCounter + 19;
            stateSeed = state % 128;
            return adConfig;
        }

        @Override
        public final AdapterBase createAdapter(IAgent agent) {
            boolean flag = false;
            AdBridges.AdActivityBridge adapter = new AdBridges.AdActivityBridge(decodeString(13, '\u0000', 83).intern(), agent);
            int state = stateCounter + 69;
            stateSeed = state % 128;
            if (state % 2 == 0) {
                flag = true;
            }
            if (flag) {
                return adapter;
            }
            // deliberately throws NullPointerException
            int length = ((Object[]) null).length;
            return adapter;
        }

        // Decodes a string by XOR-ing the key table with a position-dependent mask.
        private static String decodeString(int length, char seed, int offset) {
            int state = stateSeed + 41;
            stateCounter = state % 128;
            char[] chars = new char[length];
            state = stateSeed + 113;
            stateCounter = state % 128;

            for (int i = 0; i < length; i++) {
                chars[i] = (char) (int) (keyChars[offset + i]
                        ^ (long) (i * keyMultiplier) ^ seed);
            }

            return new String(chars);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    public static final class InneractiveLegacyAdapterSpec implements AdNetwork {
        private static int stateA;
        private static int stateB = 1;
        private static char keyChar = '\ucb32';
        private static int keyInt;
        private static long keyLong;

        @Override
        public final String getName() {
            int state = stateB + 107;
            stateA = state % 128;
            String name = decodeChars("", "", '\u0000', 0, "\u0000\u0000\u0000\u0000").intern();
            state = stateA + 85;
            stateB = state % 128;
            return name;
        }

        @Override
        public final Class getAdClass() {
            Class adClass;
            int state = stateB + 89;
            stateA = state % 128;
            adClass = com.inneractive.api.ads.sdk.InneractiveAdManager.class;
            state = stateA + 21;
            stateB = state % 128;
            if (state % 2 == 0) {
                try {
                    // deliberately throws NullPointerException
                    ((InneractiveLegacyAdapterSpec) null).superHashCode();
                } catch (Throwable t) {
                    throw t;
                }
            }
            return adClass;
        }

        @Override
        public final StringPack.StringDecoderC getSettings() {
            StringPack.StringDecoderC adConfig = new StringPack.StringDecoderC(decodeChars("", "", '\u0000', 1877847936, "\u0000\u0000\u0000\u0000").intern(),
                    decodeChars("", "", '\u6a01', 1874589417, "\u0000\u0000\u0000\u0000").intern());
            int state = stateB + 39;
            stateA = state % 128;
            if (state % 2 != 0) {
                try {
                    // deliberately throws ArithmeticException
                    int crash = 81 / 0;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return adConfig;
        }

        @Override
        public final AdapterBase createAdapter(IAgent agent) {
            AdBridges.AdEvents adapter = new AdBridges.AdEvents(decodeChars("", "", '\ud13c', -148598800, "\u0000\u0000\u0000\u0000").intern(), agent);
            int state = stateA + 49;
            stateB = state % 128;
            return adapter;
        }

        // Decodes a string with a key that is advanced for every character.
        private static String decodeChars(String data, String key, char seed, int intBase, String keyChars) {
            Object stepSource = keyChars;
            Object keySource = key;
            Object dataSource = data;
            int state = stateB + 17;
            stateA = state % 128;
            if (keyChars != null) {
                state = stateB + 75;
                stateA = state % 128;
                stepSource = keyChars.toCharArray();
            }
            char[] stepChars = (char[]) stepSource;
            char[] keyChars0 = (char[]) (key != null ? key.toCharArray() : keySource);
            if (data != null) {
                state = stateB + 81;
                stateA = state % 128;
                dataSource = data.toCharArray();
            }
            char[] dataChars = (char[]) dataSource;
            char[] keyArray = keyChars0.clone();
            char[] stepArray = stepChars.clone();
            keyArray[0] = (char) (seed ^ keyArray[0]);
            stepArray[2] += (char) intBase;
            int length = dataChars.length;
            char[] result = new char[length];

            int i = 0;
            while (i < length) {
                state = stateA + 119;
                stateB = state % 128;
                if (state % 2 != 0) {
                    KeyStream.advance(keyArray, stepArray, i);
                    result[i] = (char) (int) (dataChars[i] ^ keyArray[(i + 3) % 4]
                            ^ keyLong ^ keyInt ^ keyChar);
                    i++;
                    continue;
                }
                KeyStream.advance(keyArray, stepArray, i);
                result[i] = (char) (int) (((dataChars[i] | keyArray[i % 3 >>> 3]) ^ keyLong)
                        - keyInt + keyChar);
                i += 124;
            }

            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
