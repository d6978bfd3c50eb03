/*
 * Describes ad networks built on two SDK types, PlacementType and Offer, as AdNetwork classes
 * nested beside a plain holder of a count, a limit and a start and end time. Each provider answers
 * four calls: a name, the SDK class it needs, a settings pair, and an adapter bound to the
 * caller's IAgent. Every string is rebuilt at call time by the provider's private decode helper
 * from packed constants. Within each provider, methods share two static ints that each call
 * advances by an odd constant modulo 128. The parity of the new value picks which branch runs, so
 * the branch a call takes depends on the order of earlier calls.
 */
package com.dralatec.traceback.ads;

import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.placement.PlacementType;
import com.dralatec.traceback.IAgent;

/**
 * Fields are set only by the constructor and have getters but no setters. The no-argument
 * constructor leaves count and limit at 0 and both times at 0L.
 */
public final class Counters {

    private int count;
    private int limit;
    private long startTime;
    private long endTime;

    /**
     * Stores the values as given, with no check that count stays within limit or that startTime
     * precedes endTime.
     */
    public Counters(int count, int limit, long startTime, long endTime) {
        this.count = count;
        this.limit = limit;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public Counters() {
    }

    public final int getCount() {
        return this.count;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    /**
     * Ties the PlacementType class to a HyprMxBridges.PlacementBridge adapter. The name, both
     * settings strings and the adapter's string all come from decode.
     */
    public static final class HyprMxPlacementProvider implements AdNetwork {

        // Opaque branch state, updated on every call
        private static int opaqueCounter = 1;
        /**
         * opaqueCounter starts at 1 and this field at 0. Every write is a non-negative sum taken %
         * 128, which keeps both fields in 0..127.
         */
        private static int opaqueState;
        /**
         * The four key chars go to CharCipher.decrypt as key0, key1, key2, key3, not in
         * declaration order, so reordering them changes every decoded string.
         */
        private static char key2 = '\u71b1';
        private static char key3 = '\u6b07';
        private static char key0 = '\ubc2f';
        private static char key1 = '\u9a07';

        @Override
        public final String getName() {
            int next = opaqueState + 73;
            opaqueCounter = next % 128;
            int parity = next % 2;
            String name = decode("")
                    .intern();
            int after = opaqueState + 5;
            opaqueCounter = after % 128;
            // With opaqueState at 0, after is 5 and odd, so the ternary gives 6 and the decoded
            // name is returned at once.
            if ((after % 2 == 0 ? 51 : 6) != 51) {
                return name;
            }
            try {
                int length = ((Object[]) null).length;
                return name;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final Class getAdClass() {
            int next = opaqueState + 63;
            opaqueCounter = next % 128;
            Class<PlacementType> adClass;
            // An odd next, such as 63 from a zero opaqueState, yields 37 here and takes the first
            // branch. Both branches pick PlacementType.class.
            if ((next % 2 == 0 ? 1 : 37) != 1) {
                adClass = PlacementType.class;
            } else {
                adClass = PlacementType.class;
                try {
                    ((HyprMxPlacementProvider) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            int after = opaqueCounter + 81;
            opaqueState = after % 128;
            int parity = after % 2;
            return adClass;
        }

        @Override
        public final StringPack.StringDecoderC getSettings() {
            // The first decoded string becomes the first StringDecoderC argument and the second
            // decoded string the second, so swapping the calls swaps the pair.
            StringPack.StringDecoderC settings = new StringPack.StringDecoderC(decode("")
                    .intern(), decode("").intern());
            int next = opaqueCounter + 15;
            opaqueState = next % 128;
            int parity = next % 2;
            return settings;
        }

        @Override
        public final AdapterBase createAdapter(IAgent agent) {
            HyprMxBridges.PlacementBridge bridge = new HyprMxBridges.PlacementBridge(decode("").intern(), agent);
            int next = opaqueState + 29;
            opaqueCounter = next % 128;
            int parity = next % 2;
            return bridge;
        }

        // Decodes an obfuscated string constant two chars at a time
        private static String decode(String encoded) {
            // source stays the String reference until it is replaced by its char array, so the
            // cast below sees a char[] for any non-null input.
            Object source = encoded;
            int next = opaqueCounter + 25;
            opaqueState = next % 128;
            int parity = next % 2;
            if ((encoded != null ? 0 : 1) == 0) {
                source = encoded.toCharArray();
                int step = opaqueState + 59;
                opaqueCounter = step % 128;
                int stepParity = step % 2;
            }
            char[] input = (char[]) source;
            // Chars are read in pairs at index and index + 1, so input needs an even length. With
            // an odd length the last pair reads past the end.
            char[] output = new char[input.length];
            char[] pair = new char[2];
            int index = 0;
            while (true) {
                if ((index < input.length ? 1 : 0) != 1) {
                    // The first decoded char holds the length
                    char length = output[0];
                    String decoded = new String(output, 1, length);
                    int step = opaqueCounter + 37;
                    opaqueState = step % 128;
                    if (step % 2 != 0) {
                        try {
                            ((HyprMxPlacementProvider) null).superHashCode();
                            return decoded;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return decoded;
                }
                pair[0] = input[index];
                int nextIndex = index + 1;
                pair[1] = input[nextIndex];
                // decrypt rewrites pair in place, and both chars are copied back to the positions
                // they came from.
                CharCipher.decrypt(pair, key0, key1, key2, key3);
                output[index] = pair[0];
                output[nextIndex] = pair[1];
                index += 2;
            }
        }

        /**
         * Returns Object's hashCode for this instance, bypassing any override.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Ties the Offer class to a HyprMxBridges.ButtonAdapter. Its strings come from int arrays
     * decoded block by block.
     */
    public static final class HyprMxOfferProvider implements AdNetwork {

        // Opaque branch state, updated on every call
        private static int opaqueState;
        private static int opaqueCounter = 1;
        /**
         * Each decode call clones this array, so whatever XteaCipher.cipherBlock does to its key
         * argument stays out of this shared field.
         */
        private static int[] cipherKey = {};

        @Override
        public final String getName() {
            int next = opaqueCounter + 19;
            opaqueState = next % 128;
            int[] encoded;
            int length;
            // Parity picks the requested length. From a starting opaqueCounter of 1, next is 20
            // and even, so 37 is used; an odd next gives 82.
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                encoded = new int[]{};
                length = 37;
            } else {
                encoded = new int[]{};
                length = 82;
            }
            return decode(encoded, length).intern();
        }

        @Override
        public final Class getAdClass() {
            int next = opaqueCounter + 99;
            opaqueState = next % 128;
            Class<Offer> adClass;
            if ((next % 2 != 0 ? 82 : 58) != 82) {
                adClass = Offer.class;
            } else {
                adClass = Offer.class;
                try {
                    ((HyprMxOfferProvider) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            int after = opaqueCounter + 119;
            opaqueState = after % 128;
            int parity = after % 2;
            return adClass;
        }

        @Override
        public final StringPack.StringDecoderC getSettings() {
            // Lengths 20 and 3 trim each decoded buffer, whose size is a multiple of four chars,
            // down to the text it holds.
            StringPack.StringDecoderC settings = new StringPack.StringDecoderC(decode(new int[]{}, 20).intern(),
                    decode(new int[]{}, 3).intern());
            int next = opaqueCounter + 49;
            opaqueState = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 0) {
                try {
                    int quotient = 37 / 0;
                    return settings;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return settings;
        }

        @Override
        public final AdapterBase createAdapter(IAgent agent) {
            HyprMxBridges.ButtonAdapter adapter = new HyprMxBridges.ButtonAdapter(decode(new int[]{}, 8).intern(), agent);
            int next = opaqueState + 79;
            opaqueCounter = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 0) {
                try {
                    int length = ((Object[]) null).length;
                    return adapter;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return adapter;
        }

        // Decodes an obfuscated string packed as pairs of ints, four chars per block
        private static String decode(int[] encoded, int length) {
            // With opaqueState at 0, next is 53 and odd, so the four-char chunk and an output of
            // twice encoded.length are used. Two ints per block yield four chars, so 6 ints give
            // 12 chars.
            int next = opaqueState + 53;
            opaqueCounter = next % 128;
            int outputLength;
            char[] chunk;
            if ((next % 2 == 0 ? 95 : 83) != 83) {
                chunk = new char[3];
                outputLength = encoded.length >>> 0;
            } else {
                chunk = new char[4];
                outputLength = encoded.length << 1;
            }
            char[] output = new char[outputLength];
            int[] keyCopy = cipherKey.clone();
            for (int i = 0; (i < encoded.length ? 56 : 91) == 56; i += 2) {
                int step = opaqueState + 73;
                opaqueCounter = step % 128;
                int parity = step % 2;
                // Each int carries two chars, high 16 bits first, and the char cast keeps the low
                // 16 bits. For example, 0x00410042 splits into 0x0041 and 0x0042.
                chunk[0] = (char) (encoded[i] >> 16);
                chunk[1] = (char) encoded[i];
                int nextIndex = i + 1;
                chunk[2] = (char) (encoded[nextIndex] >> 16);
                chunk[3] = (char) encoded[nextIndex];
                XteaCipher.cipherBlock(chunk, keyCopy, false);
                // i counts ints in steps of two while output advances four chars per block, hence
                // an offset of 2i. For example, i = 2 fills output[4] to output[7].
                int offset = i << 1;
                output[offset] = chunk[0];
                output[offset + 1] = chunk[1];
                output[offset + 2] = chunk[2];
                output[offset + 3] = chunk[3];
            }
            // length must not exceed output.length, or the String constructor throws
            // IndexOutOfBoundsException.
            return new String(output, 0, length);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
