package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Map;

import net.singular.sdk.Singular;

/**
 * Fetches attribution data from Singular and passes it to a listener on the main thread. The three
 * flags below are read by AttributionRequeryTask to decide whether another query is needed.
 */
public final class SingularAttributionFetcher implements AttributionFetcher {
    static int sequenceA = 1;
    static int sequenceB;
    /**
     * Each decode works on a clone of this table, so whatever cipherBlock does to its key array
     * leaves this table unchanged.
     */
    private static int[] keyTable = {1518292514, -821995726, -1216324013, -1237089864, 575389736, 762839296, 632035472, -1301864280, -503944550, -1322215236, 783370078, 1061105621, -1653562556, 1955631481, -711685873, -243536260, -340577418, -1372573892};
    /**
     * Whether or not attribution data has been passed to the listener
     */
    boolean attributionSent = false;

    /**
     * Whether or not the Singular flag was read via reflection
     */
    boolean singularFound = false;

    /**
     * Number of times the retry loop has queried for attribution data
     */
    int retryCount = 0;

    ReflectionCaches reflector = new ReflectionCaches();

    /**
     * Posts the attribution lookup to the main thread.
     */
    @Override
    public final void fetchAttribution(
            Context context, final AttributionReadyListener listener) {
        // Posting to the main looper puts the lookup and the retry it schedules on the main
        // thread, whatever thread called this.
        new Handler(Looper.getMainLooper()).post(new AttributionStartTask(this, listener));
        int i = (sequenceB + 123) % 128;
        sequenceA = i;
        boolean bool = i % 2 == 0;

    }

    /**
     * Reads a boolean flag of Singular via reflection and, if it is set, requests
     * attribution data from Singular; the result (a map) is sent to
     * {@link SingularAttributionFetcher#dispatchAttribution(SingularAttributionFetcher, Map, AttributionReadyListener)}.
     * @param manager the {@link SingularAttributionFetcher} instance.
     * @param listener the listener that will ultimately receive the attribution lookup data.
     */
    static void queryAttribution(SingularAttributionFetcher manager, AttributionReadyListener listener) {
        int i = (sequenceA + 35) % 128;
        sequenceB = i;
        boolean bool = i % 2 != 0;

        try {
            Field field = manager.reflector.getFieldCache().findField(Singular.class,
                    Boolean.TYPE, 0, true, 0, 0, false, 0);
            field.setAccessible(true);
            // Field.get ignores its argument when the field is static. A non-static field would
            // throw here and end in the catch below.
            boolean visible = (boolean) field.get(field.getName());
            // This is set before the flag is tested, so a false flag still lets
            // AttributionRequeryTask query again later.
            manager.singularFound = true;
            // No request is made while the flag is false, and attributionSent stays false.
            if (!visible) {
                return ;
            }

            Singular.getAttributionData(new AttributionDataCallback(manager, listener));
        } catch (Throwable t) {
            // Any failure, such as Singular or the field being absent, is logged and swallowed. If
            // it happens before singularFound is set, AttributionRequeryTask stops at its first
            // check.
            DebugLog.logDetailed(decodeString(new int[]{1172818131, -759721207, 735289688, -1952623627, 873737464, -81037281, -1157961734, -1039352565, -255610008, 91293602, 1317008108, -832505102}, 24).intern(), decodeString(new int[]{516616599, 1694785451, -1351010236, -363008834, 1620609649, 2066915104, -779211839, 1343104406, -1248381728, -1925025564, 2012676256, -195438336, -1024169655, 532483828}, 27).intern(), decodeString(new int[]{337596739, -1054058270, 372131927, -659001743}, 8).intern(), t, null);
            return;
        }
        int i5 = (sequenceB + 121) % 128;
        sequenceA = i5;
        boolean bool5 = i5 % 2 != 0;
    }

    /**
     * Dispatches a call to the main thread to give attribution data to the
     * specified attribution listener.
     *
     * @param manager the calling {@link SingularAttributionFetcher} instance
     * @param data the data to be sent to the specified listener
     * @param listener the listener that receives the data
     */
    static void dispatchAttribution(SingularAttributionFetcher manager, Map data,
                                    AttributionReadyListener listener) {
        // attributionSent is set only when this task has run on the main thread, not here.
        MainThreadHelper.runOnMainThread(new AttributionDispatchTask(manager, listener, data));
        int i = (sequenceA + 41) % 128;
        sequenceB = i;
        boolean bool = i % 2 != 0;
        if (bool) {
            Object obj;
            try {
                obj = null;
                obj.hashCode();
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    /**
     * Decodes an encoded string; length is the number of characters kept.
     */
    static String decodeString(int[] encoded, int length) {
        // Each encoded int gives two chars, high 16 bits first, so 12 ints yield 24 chars. length
        // must not exceed the buffer size, or the String constructor throws.
        int i = (sequenceB + 11) % 128;
        sequenceA = i;
        boolean isEven = i % 2 == 0;

        char[] buffer;
        int[] key;
        char[] block;
        int offset;
        if (isEven) {
            block = new char[5];
            buffer = new char[encoded.length << 0];
            key = keyTable.clone();
            offset = 1;
        } else {
            block = new char[4];
            buffer = new char[encoded.length << 1];
            key = keyTable.clone();
            offset = 0;
        }

        // Each pass reads encoded[offset] and encoded[offset + 1]. The number of ints from offset
        // on must be even, or the last pass reads past the array.
        while (offset < encoded.length) {
            int i17 = (sequenceA + 77) % 128;
            sequenceB = i17;
            boolean bool17 = i17 % 2 == 0;
            block[0] = (char) (encoded[offset] >> 16);
            block[1] = (char) encoded[offset];
            block[2] = (char) (encoded[offset+1] >> 16);
            block[3] = (char) encoded[offset+1];
            XteaCipher.cipherBlock(block, key, false);
            // The output position is twice the int index, so ints 2 and 3 fill chars 4 to 7.
            int i18 = offset << 1;
            buffer[i18] = block[0];
            buffer[i18+1] = block[1];
            buffer[i18+2] = block[2];
            buffer[i18+3] = block[3];

            offset += 2;
            int i19 = (sequenceB + 93) % 128;
            sequenceA = i19;
            boolean bool19 = i19 % 2 == 0;
        }

        // Only the first length chars are kept, which drops any padding in the last block.
        return new String(buffer, 0, length);
    }
}
