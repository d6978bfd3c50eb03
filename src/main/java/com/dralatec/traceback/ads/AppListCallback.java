/*
 * Receives the loaded list of installed applications and builds a JSON object that holds only the
 * number of entries, under a single key. It then hands that object to the event callback given at
 * construction. A JSONException while building is logged, and the object is still forwarded. The
 * key and log texts come from decode, which shifts, rotates and optionally reverses a char array.
 */
package com.dralatec.traceback.ads;

import android.content.pm.ApplicationInfo;

import com.dralatec.traceback.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class AppListCallback implements AppInfoProvider.AppInfoCallback {
    private static int charShift = 159;
    private EventManager owner;
    private EventManager.EventCallback callback;

    AppListCallback(
            EventManager adManager,
            EventManager.EventCallback eventCallback) {
        this.owner = adManager;
        this.callback = eventCallback;
    }

    @Override
    public final void onAppsLoaded(List<ApplicationInfo> apps) {
        JSONObject payload = new JSONObject();
        try {
            // Only apps.size() is stored, never the names or details of the applications.
            payload.put(AppListCallback.decode(3, "", 268, 4, false).intern(), apps.size());
        } catch (JSONException e) {
            LogUtils.LogError(AppListCallback.decode(14, "", 248, 16, false).intern(),
                    AppListCallback.decode(4, "", 256, 36, true).intern(), e);
        }

        // Runs after the try block even when put failed, so the callback fires once for each load.
        this.callback.accept(payload);
    }

    private static String decode(int rotation, String data, int offset, int length, boolean reverse) {
        char[] chars = data != null ? data.toCharArray() : null;
        char[] outbase8 = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is moved by offset minus charShift, so offset 268 with charShift 159 adds
            // 109.
            outbase8[i] = (char) (chars[i] + offset);
            outbase8[i] -= charShift;
        }

        if (rotation > 0) {
            char[] tempArr = new char[length];
            System.arraycopy(outbase8, 0, tempArr, 0, length);
            // With length 5 and rotation 2, rest is 3 and the array turns left by two places:
            // abcde becomes cdeab.
            int rest = length - rotation;
            System.arraycopy(tempArr, 0, outbase8, rest, rotation);
            System.arraycopy(tempArr, rotation, outbase8, 0, rest);
        }

        // Reversal is the last step and runs after the rotation.
        if (reverse) {
            char[] deobfuscated = new char[length];
            for (int i = 0; i < length; i++) {
                deobfuscated[i] = outbase8[length - i - 1];
            }
            outbase8 = deobfuscated;
        }

        return new String(outbase8);
    }
}
