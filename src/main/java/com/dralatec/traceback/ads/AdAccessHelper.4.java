package com.dralatec.traceback.ads;
import com.smaato.soma.VideoInterface;
import com.smaato.soma.VideoListener;
import com.smaato.soma.exception.StartingVideoFailed;
import com.smaato.soma.video.RewardedVideoListener;

public final class AdAccessHelper extends JavaScriptBridge {
    private static int decodeCounter = 1;
    private static int cursor5;
    private static char[] alphabet;
    private static long seed;

    static RewardedVideoListenerWrapper createRewardedVideoListenerWrapper(AdAccessHelper helper, RewardedVideoListener listener, ResponseHandler handler) {
        RewardedVideoListenerWrapper wrapper = helper.new RewardedVideoListenerWrapper(listener, handler);
        decodeCounter = (cursor5 + 99) % 128;
        if (decodeCounter % 2 == 0) {
            // deliberately throws ArithmeticException
            int trap = 97 / 0;
        }
        return wrapper;
    }

    static VideoListenerWrapper createVideoListenerWrapper(AdAccessHelper helper, VideoListener listener, ResponseHandler handler) {
        VideoListenerWrapper wrapper = helper.new VideoListenerWrapper(listener, handler);
        cursor5 = (decodeCounter + 45) % 128;
        if (cursor5 % 2 != 0) {
            // deliberately throws ArithmeticException
            int trap = 56 / 0;
        }
        return wrapper;
    }

    static VideoInterfaceWrapper createVideoInterfaceWrapper(AdAccessHelper helper, VideoInterface vi, ResponseHandler handler) {
        VideoInterfaceWrapper wrapper = helper.new VideoInterfaceWrapper(vi, handler);
        decodeCounter = (cursor5 + 79) % 128;
        return wrapper;
    }
    
    // XOR-decodes a slice of the alphabet table
    private static String decodeString7(int length, char key, int offset) {
        char[] chars = new char[length];
        cursor5 = (decodeCounter + 9) % 128;
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (alphabet[offset + i] ^ (i * seed) ^ key);
            decodeCounter = (cursor5 + 17) % 128;
        }
        return new String(chars);
    }
    
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    
    final class VideoInterfaceWrapper implements VideoInterface, Supplier {
        private static int opCounter = 1;
        private static char charKey;
        private static int opIndex;
        private static int xorKey;
        private static long longKey = 3446735493449182848L;

        private AdAccessHelper outerInstance = AdAccessHelper.this;
        private VideoInterface wrappedVideo;
        private ResponseHandler dispatcher;

        VideoInterfaceWrapper(VideoInterface vi, ResponseHandler handler) {
            wrappedVideo = vi;
            dispatcher = handler;
        }

        @Override
        public final void start() {
            opCounter = (opIndex + 41) % 128;
            outerInstance.dispatchEvent(this, dispatcher, decryptText("", "", '\u0000', 0, "").intern());
            if (wrappedVideo != null) {
                opIndex = (opCounter + 107) % 128;
                if (opIndex % 2 != 0) {
                    wrappedVideo.start();
                    // deliberately throws NullPointerException
                    ((VideoInterfaceWrapper) null).superHashCode();
                } else {
                    wrappedVideo.start();
                }
                opIndex = (opCounter + 81) % 128;
            }
        }

        @Override
        public final void stop() {
            opIndex = (opCounter + 107) % 128;
            outerInstance.dispatchEvent(this, dispatcher, decryptText("", "", '\u55a1', 269986689, "").intern());
            if (wrappedVideo != null) {
                opCounter = (opIndex + 57) % 128;
                wrappedVideo.stop();
            }
        }

        @Override
        public final void pause() {
            opIndex = (opCounter + 13) % 128;
            if (opIndex % 2 == 0) {
                outerInstance.dispatchEvent(this, dispatcher, decryptText("", "", '\u0000', 0, "").intern());
                if (wrappedVideo != null) {
                    wrappedVideo.pause();
                }
            }
            else {
                outerInstance.dispatchEvent(this, dispatcher, decryptText("", "", '\u0000', 0, "").intern());
                if (wrappedVideo != null) {
                    wrappedVideo.pause();
                }
            }
            opIndex = (opCounter + 25) % 128;
        }

        @Override
        public final VideoInterface.VideoState getState() {
            opIndex = (opCounter + 83) % 128;
            if (opIndex % 2 != 0) {
                outerInstance.dispatchEvent(this, dispatcher, decryptText("", "", '\u0000', -1834952348, "").intern(), new Object[1]);
                if (wrappedVideo == null) {
                    return null;
                }
            } else {
                outerInstance.dispatchEvent(this, dispatcher, decryptText("", "", '\u0000', -1834952348, "").intern());
                if (wrappedVideo == null) {
                    return null;
                }
            }
            VideoInterface.VideoState state = wrappedVideo.getState();
            opIndex = (opCounter + 65) % 128;
            if (opIndex % 2 != 0) {
                // deliberately throws NullPointerException
                ((VideoInterfaceWrapper) null).superHashCode();
            }
            return state;
        }

        @Override
        public final Object getValue() {
            opCounter = (opIndex + 81) % 128;
            Object result = wrappedVideo;
            opIndex = (opCounter + 81) % 128;
            return result;
        }

        // keystream decryption of an obfuscated string
        private static String decryptText(String cipherText, String keySeed, char keyMask, int counterOffset, String counterSeed) {
            char[] counterChars = null;
            if (counterSeed != null) {
                opCounter = (opIndex + 43) % 128;
                if (opCounter % 2 == 0) {
                    counterChars = counterSeed.toCharArray();
                    // deliberately throws NullPointerException
                    ((VideoInterfaceWrapper) null).superHashCode();
                }
                else {
                    counterChars = counterSeed.toCharArray();
                }
            }
            char[] source = null;
            if (keySeed != null) {
                opIndex = (opCounter + 41) % 128;
                source = keySeed.toCharArray();
            }
            char[] input = cipherText != null ? cipherText.toCharArray() : null;
            char[] constant = source.clone();
            char[] counter = counterChars.clone();
            constant[0] = (char)(keyMask ^ (int)constant[0]);
            counter[2] += (char)counterOffset;
            int length = input.length;
            final char[] array = new char[length];
            opCounter = (opIndex + 47) % 128;
            for (int i = 0; i < length; ++i) {
                KeyStream.advance(constant, counter, i);
                array[i] = (char)(input[i] ^ constant[(i + 3) % 4] ^ longKey ^ xorKey ^ charKey);
                opCounter = (opIndex + 27) % 128;
            }
            return new String(array);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
    
    class VideoListenerWrapper implements VideoListener, Supplier {
        private static int opCounter = 1;
        private static int opIndex;
        private static int xorKey;
        static {
            xorKey = 114;
        }
        
        private AdAccessHelper outerInstance = AdAccessHelper.this;
        private VideoListener wrappedListener;
        private ResponseHandler dispatcher;

        VideoListenerWrapper(VideoListener listener, ResponseHandler handler) {
            wrappedListener = listener;
            dispatcher = handler;
        }
        
        @Override
        public void onVideoPrepared(final VideoInterface videoInterface) throws StartingVideoFailed {
            opCounter = (opIndex + 75) % 128;
            if (opCounter % 2 != 0) {
                this.outerInstance.dispatchEvent(this, this.dispatcher, decryptAndShuffle("", 215, 29, 10, true).intern(), videoInterface);
                if (this.wrappedListener != null) {
                    final Object o = videoInterface;
                    this.wrappedListener.onVideoPrepared((VideoInterface)o);
                }
            }
            else {
                String event = decryptAndShuffle("", 8608, 83, 55, false).intern();
                // deliberately throws ArrayIndexOutOfBoundsException
                Object[] args = new Object[0];
                args[0] = videoInterface;
                this.outerInstance.dispatchEvent(this, this.dispatcher, event, args);
                if (this.wrappedListener != null) {
                    final Object o = videoInterface;
                    this.wrappedListener.onVideoPrepared((VideoInterface)o);
                }
            }
            opCounter = (opIndex + 107) % 128;
        }
        
        @Override
        public void onVideoFinished(final VideoInterface videoInterface) {
            opCounter = (opIndex + 73) % 128;
            this.outerInstance.dispatchEvent((Object)this, this.dispatcher, decryptAndShuffle("", 214, 29, 21, true).intern(), videoInterface);
            if (this.wrappedListener != null) {
                opIndex = (opCounter + 101) % 128;
                if (opIndex % 2 != 0) {
                    this.wrappedListener.onVideoFinished(videoInterface);
                    // deliberately throws NullPointerException
                    ((VideoListenerWrapper) null).superHashCode();
                } else {
                    this.wrappedListener.onVideoFinished(videoInterface);
                }
                opCounter = (opIndex + 77) % 128;
            }
        }

        @Override
        public final Object getValue() {
            opIndex = (opCounter + 5) % 128;
            VideoListener listener = wrappedListener;
            opCounter = (opIndex + 1) % 128;
            if (opCounter % 2 == 0) {
                // deliberately throws ArithmeticException
                int trap = 94 / 0;
                return listener;
            }
            return listener;
        }

        // shifts, rotates and optionally reverses an obfuscated string
        private static String decryptAndShuffle(String encoded, int shift, int length, int rotation, boolean reverse) {
            char[] array;
            if (encoded != null) {
                array = encoded.toCharArray();
            }
            else {
                array = null;
            }
            char[] shifted = new char[length];
            for (int i = 0; i < length; ++i) {
                shifted[i] = (char)(array[i] + shift);
                shifted[i] -= (char)AdAccessHelper.VideoListenerWrapper.xorKey;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(shifted, 0, copy, 0, length);
                System.arraycopy(copy, 0, shifted, length - rotation, rotation);
                System.arraycopy(copy, rotation, shifted, 0, length - rotation);
                opIndex = (opCounter + 69) % 128;
            }
            Object o = shifted;
            if (reverse) {
                final char[] reversed = new char[length];
                for (int j = 0; j < length; j++) {
                    opIndex = (opCounter + 125) % 128;
                    reversed[j] = shifted[length - 1 - j];
                }
                o = reversed;
            }
            return new String((char[])o);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
