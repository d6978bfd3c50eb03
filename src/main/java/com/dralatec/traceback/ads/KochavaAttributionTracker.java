package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kochava.base.AttributionListener;
import com.kochava.base.AttributionUpdateListener;
import com.kochava.base.Tracker;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.util.HashMap;
import java.util.Map;

/**
 * Hooks the Kochava attribution listeners and reports attribution data to an
 * {@link AttributionReadyListener}. Implements {@link AttributionFetcher} to allow attribution requests.
 */
public abstract class KochavaAttributionTracker implements AttributionFetcher {
    private static long decodeKey = -2606228808235247419L;
    boolean retryEnabled = true;
    int launchCount = 0;


    ReflectionCaches methodCaches = new ReflectionCaches();
    ReflectionCaches fieldCaches = new ReflectionCaches();


    /**
     * Returns a tracker that refers to the listener classes directly when
     * {@link Prode#isProductionCode()} holds, and one that looks them up by name otherwise.
     */
    public static KochavaAttributionTracker create() {
        return (Prode.isProductionCode())
                ? new ModernClasses()
                : new LegacyClasses();
    }


    final class ListenerWrapper implements AttributionListener {
        private AttributionListener delegate;
        private AttributionReadyListener callback;
        private KochavaAttributionTracker outerTracker = KochavaAttributionTracker.this;

        ListenerWrapper(AttributionListener delegate, AttributionReadyListener callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public void onAttributionReceived(String attribution) {
            try {
                outerTracker.reportAttribution(callback);
            } catch (Throwable e) {
                DebugLog.logError(decodeString("", (byte) 5, 23).intern(), decodeString("", (byte) 102, 30).intern(), e, false);
            }

            if (delegate != null) {
                delegate.onAttributionReceived(attribution);
            }
        }

        // Decodes an obfuscated string.
        private static String decodeString(String decodeText, byte decodeByte, int decodeNormal) {
            char[] encodedChars = decodeText != null ? decodeText.toCharArray() : null;
            char[] table = {};
            char multiplier = '\u0005';
            char[] plainChars = new char[decodeNormal];
            if (decodeNormal % 2 != 0) plainChars[--decodeNormal] = (char) (encodedChars[decodeNormal] - decodeByte);
            if (decodeNormal > 1) {
                for (int i = 0; i < decodeNormal; i += 2) {
                    char ch1 = encodedChars[i], ch2 = encodedChars[i + 1];
                    if (ch1 == ch2) {
                        plainChars[i] = (char) (ch1 - decodeByte);
                        plainChars[i + 1] = (char) (ch2 - decodeByte);
                    } else {
                        int first1 = MathUtils.divide(ch1, multiplier);
                        int second1 = MathUtils.remainder(ch1, multiplier);
                        int first2 = MathUtils.divide(ch2, multiplier);
                        int second2 = MathUtils.remainder(ch2, multiplier);
                        if (second1 == second2) {
                            first1 = MathUtils.wrapIndex(first1, multiplier);
                            first2 = MathUtils.wrapIndex(first2, multiplier);
                            first1 = MathUtils.linearIndex(first1, second1, multiplier);
                            first2 = MathUtils.linearIndex(first2, second2, multiplier);
                            plainChars[i] = table[first1];
                            plainChars[i + 1] = table[first2];
                        } else if (first1 == first2) {
                            second1 = MathUtils.wrapIndex(second1, multiplier);
                            second2 = MathUtils.wrapIndex(second2, multiplier);
                            first1 = MathUtils.linearIndex(first1, second1, multiplier);
                            first2 = MathUtils.linearIndex(first2, second2, multiplier);
                            plainChars[i] = table[first1];
                            plainChars[i + 1] = table[first2];
                        } else {
                            first1 = MathUtils.linearIndex(first1, second2, multiplier);
                            first2 = MathUtils.linearIndex(first2, second1, multiplier);
                            plainChars[i] = table[first1];
                            plainChars[i + 1] = table[first2];
                        }
                    }
                }
            }
            String decodedLegacy;
            decodedLegacy = new String(plainChars);
            return decodedLegacy;
        }

    }


    final class UpdateListenerWrapper implements AttributionUpdateListener {
        private AttributionUpdateListener delegate;
        private AttributionReadyListener callback;
        private KochavaAttributionTracker outerTracker = KochavaAttributionTracker.this;

        UpdateListenerWrapper(AttributionUpdateListener delegate, AttributionReadyListener callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public void onAttributionUpdated(String attribution) {
            try {
                outerTracker.reportAttribution(callback);
            } catch (Throwable e) {
                DebugLog.logError(decodeString("", 104, 23, 2, false).intern(), decodeString("", 112, 29, 2, false).intern(), e, false);
            }

            if (delegate != null) {
                delegate.onAttributionUpdated(attribution);
            }
        }

        // Decodes an obfuscated string.
        private static String decodeString(String decodeText, int decodePad, int decodeNormal, int decodeDelta, boolean decodeMirror) {
            char[] encodedChars = decodeText != null ? decodeText.toCharArray() : null;
            int decodeOffset = 12;
            char[] plainChars = new char[decodeNormal];
            for (int i = 0; i < decodeNormal; ++i) {
                plainChars[i] = (char) (encodedChars[i] + decodePad);
                plainChars[i] -= decodeOffset;
            }
            if (decodeDelta > 0) {
                char[] tempChars = new char[decodeNormal];
                System.arraycopy(plainChars, 0, tempChars, 0, decodeNormal);
                System.arraycopy(tempChars, 0, plainChars, decodeNormal - decodeDelta, decodeDelta);
                System.arraycopy(tempChars, decodeDelta, plainChars, 0, decodeNormal - decodeDelta);
            }
            char[] decodedDegenerate;
            if (decodeMirror) {
                decodedDegenerate = new char[decodeNormal];
                for (int i = 0; i < decodeNormal; ++i)
                    decodedDegenerate[i] = plainChars[decodeNormal - i - 1];
            } else decodedDegenerate = plainChars;
            String decodedNormal;
            decodedNormal = new String(decodedDegenerate);
            return decodedNormal;
        }

    }

    static String fetchDeviceId() {
        String deviceId;
        try {
            deviceId = Tracker.getDeviceId();
        } catch (Throwable e) {
            LogUtils.LogError(decodeString("").intern(), decodeString("").intern(), e);
            return null;
        }
        return deviceId;
    }


    final void reportAttribution(AttributionReadyListener callback) {
        String attributionId;
        attributionId = Tracker.getAttribution();
        if (attributionId == null) return;

        Map attributionData = new HashMap();
        attributionData.put(decodeString("").intern(), attributionId);
        MainThreadHelper.runOnMainThread(new AttributionReporter(attributionData, this, callback));
    }

    final boolean hasListenerClass() {
        try {
            getListenerCodeBytes();
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    final boolean hasUpdateListenerClass() {
        try {
            getUpdateListenerCodeBytes();
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public final void fetchAttribution(Context context, final AttributionReadyListener callback) {

        new Handler(Looper.getMainLooper()).post(new SafeRunnable() {
            @Override
            public void safeRun() {
                try {
                    // Hooks the listeners, reports now and schedules further runs while fewer than five have happened.
                    new Handler().post(new AttributionSetupTask(callback, KochavaAttributionTracker.this));
                    reportAttribution(callback);
                    synchronized (KochavaAttributionTracker.class) {
                        launchCount++;
                        if (retryEnabled && launchCount < 5) {
                            new Handler(Looper.getMainLooper()).postDelayed(new AttributionRepeatTask(callback, KochavaAttributionTracker.this), 5000);
                        }
                    }
                } catch (Throwable e) {
                    synchronized (KochavaAttributionTracker.class) {
                        retryEnabled = false;
                    }
                }
            }
        });
    }

    // Decodes an obfuscated string.
    static String decodeString(String decodeText) {
        char[] chars = decodeText != null ? decodeText.toCharArray() : null;
        char k = chars[0];
        char[] r = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++)
            r[i - 1] = (char) (int) (chars[i] ^ i * k ^ decodeKey);
        return new String(r);
    }

    protected abstract Class getUpdateListenerCodeBytes() throws ClassNotFoundException;

    protected abstract Class getListenerCodeBytes() throws ClassNotFoundException;

    static class LegacyClasses extends KochavaAttributionTracker {
        private static long maskKey;
        private static int maskSeed;
        private static char maskChar = '\u5494';

        @Override
        protected Class getListenerCodeBytes() throws ClassNotFoundException {
            return Class.forName(decodeString("", "", '\0', 0, "").intern());
        }

        @Override
        protected Class getUpdateListenerCodeBytes() throws ClassNotFoundException {
            return Class.forName(decodeString("", "", '\u4c88', 0, "").intern());
        }

        // Decodes an obfuscated string.
        private static String decodeString(String encoded, String firstKey, char keyMask, int keyShift, String secondKey) {
            char[] secondKeyChars = secondKey != null ? secondKey.toCharArray() : null;
            char[] firstKeyChars = firstKey != null ? firstKey.toCharArray() : null;
            char[] encodedChars = encoded != null ? encoded.toCharArray() : null;

            char[] firstState = firstKeyChars.clone();
            char[] secondState = secondKeyChars.clone();
            firstState[0] = (char) (keyMask ^ firstState[0]);
            secondState[2] += (char) keyShift;
            int length = encodedChars.length;
            char[] decoded = new char[length];
            for (int i = 0; i < length; i++) {
                KeyStream.advance(firstState, secondState, i);
                decoded[i] = (char) (int) (encodedChars[i] ^ firstState[(i + 3) % 4] ^ maskKey ^ maskSeed ^ maskChar);
            }
            return new String(decoded);
        }
    }

    static final class ModernClasses extends LegacyClasses {

        @Override
        protected final Class getListenerCodeBytes() throws ClassNotFoundException {
            return AttributionListener.class;
        }

        @Override
        protected final Class getUpdateListenerCodeBytes() throws ClassNotFoundException {
            return AttributionUpdateListener.class;
        }
    }

}
