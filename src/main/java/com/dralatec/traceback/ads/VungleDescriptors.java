package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.vungle.publisher.VunglePub;
import com.vungle.warren.VungleApiClient;

public final class VungleDescriptors {

    public static final class VungleApiDescriptor implements AdNetwork {
        private static int stateIndex = 1;
        private static int callCounter;
        private static long v = -9138807989706368916L;

        @Override
        public final String getName() {
            int next = callCounter + 29;
            stateIndex = next % 128;
            String name;
            if (next % 2 == 0) {
                name = decodeXorString("").intern();
                // deliberately throws NullPointerException
                int length = ((Object[]) null).length;
            } else {
                name = decodeXorString("").intern();
            }
            return name;
        }

        @Override
        public final Class getAdClass() {
            int next = callCounter + 23;
            stateIndex = next % 128;
            int parity = next % 2;
            Class<VungleApiClient> adClass = VungleApiClient.class;
            int after = callCounter + 113;
            stateIndex = after % 128;
            int afterParity = after % 2;
            return adClass;
        }

        @Override
        public StringPack.StringDecoderC getSettings() {
            StringPack.StringDecoderC strDec = new StringPack.StringDecoderC(
                    decodeXorString("").intern(),
                    decodeXorString("").intern());
            int next = stateIndex + 121;
            callCounter = next % 128;
            int parity = next % 2;
            return strDec;
        }

        @Override
        public AdapterBase createAdapter(IAgent agent) {
            AbstractVungleAdapter.LocalAdAdapter adapter = new AbstractVungleAdapter.LocalAdAdapter(decodeXorString("").intern(), agent);
            int next = stateIndex + 29;
            callCounter = next % 128;
            if (next % 2 != 0) {
                // deliberately throws NullPointerException
                int length = ((Object[]) null).length;
                return adapter;
            }
            return adapter;
        }

        private static String decodeXorString(String input) {
            int next = callCounter + 17;
            stateIndex = next % 128;
            int parity = next % 2;
            char[] chars = input != null ? input.toCharArray() : null;
            final char[] decoded = StringCipher.decode(v, chars);
            int i = 4;

            while (i < decoded.length) {
                int step = callCounter + 83;
                stateIndex = step % 128;
                int stepParity = step % 2;
                decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * v);
                i++;
            }

            return new String(decoded, 4, decoded.length - 4);
        }
    }

    public static final class VungleNetworkDescriptor implements AdNetwork {
        private static int stateIndex = 1;
        private static int callCounter;
        private static long shiftVar = 4517542527719191115L;

        @Override
        public final String getName() {
            int next = stateIndex + 123;
            callCounter = next % 128;
            int parity = next % 2;

            String name = decodeShiftString("").intern();

            int after = callCounter + 39;
            stateIndex = after % 128;
            int afterParity = after % 2;

            return name;
        }

        @Override
        public final Class getAdClass() {
            int next = stateIndex + 87;
            callCounter = next % 128;
            int parity = next % 2;
            int after = stateIndex + 97;
            callCounter = after % 128;
            int afterParity = after % 2;
            return com.vungle.warren.network.VungleApiClient.class;
        }

        @Override
        public StringPack.StringDecoderC getSettings() {
            StringPack.StringDecoderC strDec = new StringPack.StringDecoderC(
                    decodeShiftString("").intern(),
                    decodeShiftString("").intern());
            int next = stateIndex + 15;
            callCounter = next % 128;
            if (next % 2 != 0) {
                // deliberately throws NullPointerException
                int length = ((Object[]) null).length;
                return strDec;
            }
            return strDec;
        }

        @Override
        public AdapterBase createAdapter(IAgent agent) {
            AbstractVungleAdapter.PresenterAdapter adapter = new AbstractVungleAdapter.PresenterAdapter(decodeShiftString("").intern(), agent);
            int next = callCounter + 27;
            stateIndex = next % 128;
            int parity = next % 2;
            return adapter;
        }

        private static String decodeShiftString(String str) {
            Object source = str;
            int next = stateIndex + 63;
            callCounter = next % 128;
            if (next % 2 != 0) {
                // deliberately throws NullPointerException
                ((VungleNetworkDescriptor) null).baseHashCode();
            }
            if (str != null) {
                source = str.toCharArray();
                int after = callCounter + 11;
                stateIndex = after % 128;
            }

            char[] chars = (char[]) source;
            char shift = chars[0];

            char[] nStr = new char[chars.length - 1];

            for (int i = 1; i < chars.length; i++) {
                nStr[i - 1] = (char) (chars[i] ^ i * shift ^ shiftVar);
            }

            return new String(nStr);
        }

        private int baseHashCode() {
            return super.hashCode();
        }
    }

    public static final class VunglePubDescriptor implements AdNetwork {
        private static char seedChar = '\u0005';
        private static int callCounter;
        private static int stateIndex = 1;
        private static char[] charTable = {};

        @Override
        public final String getName() {
            int next = callCounter + 95;
            stateIndex = next % 128;
            int parity = next % 2;
            String name = decodeChars("", (byte) 71, 30).intern();
            int after = callCounter + 69;
            stateIndex = after % 128;
            int afterParity = after % 2;

            return name;
        }

        @Override
        public final Class getAdClass() {
            int next = stateIndex + 83;
            callCounter = next % 128;
            Class<VunglePub> adClass;
            if (next % 2 != 0) {
                adClass = VunglePub.class;
                // deliberately throws NullPointerException
                int length = ((Object[]) null).length;
            } else {
                adClass = VunglePub.class;
            }
            return adClass;
        }

        @Override
        public StringPack.StringDecoderC getSettings() {
            StringPack.StringDecoderC strDec = new StringPack.StringDecoderC(
                    decodeChars("", (byte) 41, 20).intern(),
                    decodeChars("", (byte) 71, 3).intern());
            int next = stateIndex + 117;
            callCounter = next % 128;
            if (next % 2 != 0) {
                // deliberately throws NullPointerException
                int length = ((Object[]) null).length;
                return strDec;
            }
            return strDec;
        }

        @Override
        public AdapterBase createAdapter(IAgent agent) {
            AbstractVungleAdapter.PublisherAdapter adapter = new AbstractVungleAdapter.PublisherAdapter(decodeChars("", (byte) 43, 9).intern(), agent);
            int next = callCounter + 9;
            stateIndex = next % 128;
            if (next % 2 != 0) {
                return adapter;
            }
            // deliberately throws NullPointerException
            int length = ((Object[]) null).length;
            return adapter;
        }

        private static String decodeChars(String str, byte shift, int quantity) {
            Object source = str;
            if (str != null) {
                int next = stateIndex + 57;
                callCounter = next % 128;
                int parity = next % 2;
                source = str.toCharArray();
            }
            char[] chars = (char[]) source;
            final char[] f = charTable;
            final char s = seedChar;

            char[] nStr = new char[quantity];

            if (quantity % 2 != 0) {
                int next = callCounter + 75;
                stateIndex = next % 128;
                if (next % 2 == 0) {
                    quantity += 99;
                    nStr[quantity] = (char) (chars[quantity] >> shift);
                } else {
                    quantity--;
                    nStr[quantity] = (char) (chars[quantity] - shift);
                }
            }

            int i = 0;
            if (quantity > 1) {
                for (; i < quantity; i += 2) {
                    char c1 = chars[i];
                    int pair = i + 1;
                    char c2 = chars[pair];
                    if (c1 == c2) {
                        nStr[i] = (char) (c1 - shift);
                        nStr[pair] = (char) (c2 - shift);
                        continue;
                    }

                    int q1 = MathUtils.divide(c1, s);
                    int d1 = MathUtils.remainder(c1, s);

                    int q2 = MathUtils.divide(c2, s);
                    int d2 = MathUtils.remainder(c2, s);

                    if (d1 == d2) {
                        int w1 = MathUtils.wrapIndex(q1, s);
                        int w2 = MathUtils.wrapIndex(q2, s);
                        int e1 = MathUtils.linearIndex(w1, d1, s);
                        int e2 = MathUtils.linearIndex(w2, d2, s);
                        nStr[i] = f[e1]; nStr[pair] = f[e2];
                    } else if (q1 == q2) {
                        int w1 = MathUtils.wrapIndex(d1, s);
                        int w2 = MathUtils.wrapIndex(d2, s);
                        int e1 = MathUtils.linearIndex(q1, w1, s);
                        int e2 = MathUtils.linearIndex(q2, w2, s);
                        nStr[i] = f[e1]; nStr[pair] = f[e2];
                    } else {
                        int e1 = MathUtils.linearIndex(q1, d2, s);
                        int e2 = MathUtils.linearIndex(q2, d1, s);
                        nStr[i] = f[e1]; nStr[pair] = f[e2];
                    }
                }
            }
            return new String(nStr);
        }
    }
}
