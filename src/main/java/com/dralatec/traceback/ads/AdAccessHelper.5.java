package com.dralatec.traceback.ads;
import com.smaato.soma.interstitial.InterstitialAdListener;
import com.smaato.soma.video.VASTAdListener;

public final class AdAccessHelper extends AdapterBase {
    private static int obfuscationState;
    private static long obfuscationKey;

    /**
     * Reports each VAST ad event to the owner, then forwards it to the wrapped listener.
     */
    class VastAdListenerWrapper implements
    VASTAdListener, Supplier{

        private static int counterA = 1;
        private static int stringKey = 188;
        private static int counterB;
        private AdAccessHelper owner = AdAccessHelper.this;
        private VASTAdListener theListener;
        private ResponseHandler event;

        VastAdListenerWrapper(VASTAdListener theListener,
                ResponseHandler event) {
            this.theListener = theListener;
            this.event = event;
        }

        @Override
        public void onReadyToShow() {
            int step = counterA + 15;
            counterB = step % 128;
            owner.notifyListener(this, this.event,
                    shiftDecode("", 284, 28, 14, true).intern());
            if (this.theListener != null) {
                step = counterA + 15;
                counterB = step % 128;
                this.theListener.onReadyToShow();
            }

        }

        @Override
        public void onWillShow() {
            int step = counterA + 113;
            counterB = step % 128;
            owner.notifyListener(this, this.event,
                    shiftDecode("", 284, 25, 17, true).intern());
            if (this.theListener != null) {
                step = counterB + 43;
                counterA = step % 128;
                this.theListener.onWillShow();
                if (step % 2 == 0) {
                    ((VastAdListenerWrapper) null).superHashCode();
                }
            }
            step = counterA + 39;
            counterB = step % 128;
            if (step % 2 != 0) {
                ((VastAdListenerWrapper) null).superHashCode();
            }

        }

        @Override
        public void onWillOpenLandingPage() {
            owner.notifyListener(this, this.event,
                    shiftDecode("", 284, 36, 1, false).intern());
            if (this.theListener != null) {
                int step = counterB + 121;
                counterA = step % 128;
                this.theListener.onWillOpenLandingPage();
                step = counterA + 55;
                counterB = step % 128;
            }
            int step = counterA + 61;
            counterB = step % 128;
            if (step % 2 != 0) {
                int failure = 77 / 0;
            }

        }

        @Override
        public void onWillClose() {
            owner.notifyListener(this, this.event,
                    shiftDecode("", 284, 26, 5, false).intern());
            if (this.theListener != null) {
                int step = counterB + 83;
                counterA = step % 128;
                this.theListener.onWillClose();
                step = counterA + 103;
                counterB = step % 128;
            }

        }

        @Override
        public void onFailedToLoadAd() {
            int step = counterA + 63;
            counterB = step % 128;
            owner.notifyListener(this, this.event,
                    shiftDecode("", 281, 31, 14, true).intern());
            if (this.theListener != null) {
                this.theListener.onFailedToLoadAd();
            }
            step = counterA + 119;
            counterB = step % 128;
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }

        }

        @Override
        public final Object getValue() {
            int step = counterA + 67;
            counterB = step % 128;
            VASTAdListener listener = theListener;
            step = counterB + 119;
            counterA = step % 128;
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return listener;
        }

        // Shifts each char by the offset, rotates the result and optionally reverses it.
        private static String shiftDecode(String encoded, int offset, int length, int rotation, boolean reverse) {
            int step = counterB + 57;
            counterA = step % 128;
            if (step % 2 == 0) {
                int failure = 7 / 0;
            }
            char[] source = null;
            if (encoded != null) {
                source = encoded.toCharArray();
                step = counterB + 113;
                counterA = step % 128;
            }
            char[] shifted = new char[length];
            for (int index = 0; index < length; index++) {
                step = counterB + 85;
                counterA = step % 128;
                shifted[index] = (char) (source[index] + offset);
                shifted[index] -= stringKey;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(shifted, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, shifted, split, rotation);
                System.arraycopy(copy, rotation, shifted, 0, split);
            }
            char[] result;
            if (reverse) {
                result = new char[length];
                for (int index = 0; index < length; index++) {
                    result[index] = shifted[length - index - 1];
                }
            } else {
                result = shifted;
            }
            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }

    }


    /**
     * Reports each interstitial ad event to the owner, then forwards it to the wrapped listener.
     */
    class InterstitialAdListenerWrapper implements
    InterstitialAdListener, Supplier{

        private static short[] keyShorts;
        private static int counterA = 1;
        private static int counterB;
        private static byte[] keyBytes = {};
        private static int charOffset = 2056199586;
        private static int lengthOffset = 70;
        private static int indexOffset = -1436375355;
        private AdAccessHelper owner = AdAccessHelper.this;
        private InterstitialAdListener theListener;
        private ResponseHandler event;

        InterstitialAdListenerWrapper(InterstitialAdListener theListener,
                ResponseHandler event) {
            this.theListener = theListener;
            this.event = event;
        }

        @Override
        public void onReadyToShow() {
            int step = counterA + 9;
            counterB = step % 128;
            if (step % 2 != 0) {
                owner.notifyListener(this, this.event,
                        xorDecode(1436375355, 35, (short) 16, (byte) 84, -2056199513).intern());
            } else {
                owner.notifyListener(this, this.event,
                        xorDecode(1436375355, -34, (short) 96, (byte) -23, -2056199513).intern());
            }
            if (this.theListener == null) {
                return;
            }
            this.theListener.onReadyToShow();
            step = counterB + 123;
            counterA = step % 128;

        }

        @Override
        public void onWillShow() {
            int step = counterB + 49;
            counterA = step % 128;
            if (step % 2 != 0) {
                owner.notifyListener(this, this.event,
                        xorDecode(1436375390, -37, (short) 32, (byte) 91, -2056199513).intern());
            } else {
                owner.notifyListener(this, this.event,
                        xorDecode(1436375390, 10, (short) 75, (byte) 85, -2056199513).intern());
            }
            if (this.theListener != null) {
                this.theListener.onWillShow();
                step = counterA + 95;
                counterB = step % 128;
            }
            step = counterB + 23;
            counterA = step % 128;
            if (step % 2 == 0) {
                ((InterstitialAdListenerWrapper) null).superHashCode();
            }

        }

        @Override
        public void onWillOpenLandingPage() {
            int step = counterA + 109;
            counterB = step % 128;
            owner.notifyListener(this, this.event,
                    xorDecode(1436375422, -26, (short) 81, (byte) 120, -2056199513).intern());
            if (this.theListener != null) {
                this.theListener.onWillOpenLandingPage();
            }
            step = counterB + 37;
            counterA = step % 128;
            if (step % 2 == 0) {
                ((InterstitialAdListenerWrapper) null).superHashCode();
            }

        }

        @Override
        public void onWillClose() {
            int step = counterB + 83;
            counterA = step % 128;
            owner.notifyListener(this, this.event,
                    xorDecode(1436375465, -36, (short) 90, (byte) -5, -2056199513).intern());
            if (this.theListener != null) {
                this.theListener.onWillClose();
            }
            step = counterA + 65;
            counterB = step % 128;

        }

        @Override
        public void onFailedToLoadAd() {
            int step = counterB + 121;
            counterA = step % 128;
            owner.notifyListener(this, this.event,
                    xorDecode(1436375498, -31, (short) 76, (byte) 116, -2056199513).intern());
            if (this.theListener != null) {
                step = counterB + 123;
                counterA = step % 128;
                this.theListener.onFailedToLoadAd();
                if (step % 2 == 0) {
                    int failure = 61 / 0;
                }
                step = counterB + 17;
                counterA = step % 128;
            }

        }

        @Override
        public final Object getValue() {
            int step = counterA + 25;
            counterB = step % 128;
            InterstitialAdListener listener = theListener;
            step = counterA + 81;
            counterB = step % 128;
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return listener;
        }

        // Builds a string by walking the key table backwards and accumulating masked, xor-ed deltas.
        private static String xorDecode(int start, int lengthDelta, short mask, byte xorKey, int charSeed) {
            StringBuilder builder = new StringBuilder();
            int length = lengthDelta + lengthOffset;
            boolean fromTable = false;
            if (length == -1) {
                int step = counterB + 9;
                counterA = step % 128;
                fromTable = step % 2 != 0;
            }
            if (fromTable) {
                int step = counterB + 79;
                counterA = step % 128;
                if (keyBytes != null) {
                    length = (byte) (keyBytes[indexOffset + start] + lengthOffset);
                } else {
                    length = (short) (keyShorts[indexOffset + start] + lengthOffset);
                }
            }
            if (length > 0) {
                int position = start + length - 2 + indexOffset;
                int extra = 0;
                if (fromTable) {
                    int step = counterA + 45;
                    counterB = step % 128;
                    extra = 1;
                }
                position += extra;
                char current = (char) (charSeed + charOffset);
                builder.append(current);
                for (int index = 1; index < length; index++) {
                    if (keyBytes != null) {
                        current += (byte) (keyBytes[position] + mask) ^ xorKey;
                    } else {
                        current += (short) (keyShorts[position] + mask) ^ xorKey;
                    }
                    position--;
                    builder.append(current);
                }
            }
            String result = builder.toString();
            int step = counterB + 47;
            counterA = step % 128;
            if (step % 2 == 0) {
                int failure = ((Object[]) null).length;
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }

    }

}
