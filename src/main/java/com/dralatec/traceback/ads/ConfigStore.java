package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.dralatec.traceback.OnValueReceivedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigStore {

    private static int counter = 1;
    private static int recentIndex;
    private static long keyLong = (long)-8622463652402755956L;
    private static char[] keyChars = {};

    private final int cacheLimit = 7;
    private final List<String> keyNames;
    private final List<String> names = new ArrayList<>();

    // Builds a string from the key table, xor-ing each char with its position and the given key.
    private static String decode(int start, int count, char key) {
        int i = recentIndex + 29;
        counter = i % 128;
        if (i % 2 == 0) {

        }
        char[] result = new char[count];
        for (int index = 0; index < count; index += 1) {
            result[index] = (char) (((long) (keyChars[start + index])) ^ (keyLong * ((long) index)) ^ key);
        }
        String str = new String(result);
        int i5 = recentIndex + 7;
        counter = i5 % 128;
        if (i5 % 2 == 0) {
            ((ConfigStore) null).baseHashCode();
        }
        return str;
    }

    final void loadConfig(ValueLoader loader) {
        String json = loader.getValue(decode(35, 9, '\u67ed').intern(), decode(44, 3, '\u0000').intern(), new OnValueReceivedListener() {
            final ConfigStore configStore = ConfigStore.this;

            @Override
            final public void onValueReceived(String key, String value) {
                int i = ConfigStore.counter + 19;
                ConfigStore.recentIndex = i % 128;
                if (i % 2 != 0) {
                    boolean empty = TextUtils.isEmpty(value);
                    ((ConfigStore) null).baseHashCode();
                    if (empty) {
                        int i4 = ConfigStore.counter + 47;
                        ConfigStore.recentIndex = i4 % 128;
                        int i5 = i4 % 2;
                        return;
                    }
                } else if (TextUtils.isEmpty(value)) {
                    int i2 = ConfigStore.counter + 47;
                    ConfigStore.recentIndex = i2 % 128;
                    int i3 = i2 % 2;
                    return;
                }
                try {
                    configStore.data = new JSONObject(value);
                } catch (JSONException unused) {
                    int i6 = ConfigStore.counter + 47;
                    ConfigStore.recentIndex = i6 % 128;
                    int i7 = i6 % 2;
                }
            }
        });
        if (!TextUtils.isEmpty(json)) {
            try {
                this.data = new JSONObject(json);
                return;
            } catch (JSONException unused) {

            }
        }
        int i = counter + 63;
        recentIndex = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private final int batchSize = 2;
    private JSONObject data = new JSONObject();

    {
        keyNames = Arrays.asList(decode(0, 20, '\u8bb7').intern(), decode(20, 15, '\u0000').intern(), "");
    }

    final List<String> getOptionList() {
        int i = counter + 113;
        recentIndex = i % 128;
        List<String> options = i % 2 == 0 ? JsonMapper.optStringList(data,
                decode(47, 3, '\u8dc5').intern(), keyNames) : JsonMapper.optStringList(data,
                decode(45, 5, '\u8dc5').intern(), keyNames);
        return options;
    }

    final int getCount() {
        int count;
        int check = counter + 31;
        recentIndex = check % 128;
        if (check % 2 != 0) {
            count = data.optInt(decode(69, 4, '\u0000').intern(), 69);
        } else {
            count = data.optInt(decode(50, 4, '\u0000').intern(), 7);
        }
        int i2 = counter + 123;
        recentIndex = i2 % 128;
        int i3 = i2 % 2;
        return count;
    }

    final int getLimit() {
        int limit;
        int check = recentIndex + 11;
        counter = check % 128;
        if (check % 2 == 0) {
            limit = data.optInt(decode(7, 3, '\u0000').intern(), 3);
        } else {
            limit = data.optInt(decode(57, 4, '\u0000').intern(), 2);
        }
        int i2 = counter + 125;
        recentIndex = i2 % 128;
        int i3 = i2 % 2;
        return limit;
    }

    final List<String> getValueList() {
        int i = counter + 17;
        recentIndex = i % 128;
        if (i % 2 == 0) {

        }
        List<String> values = JsonMapper.optStringList(data, decode(54, 3, '\u1d23').intern(), names);
        int i2 = recentIndex + 37;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return values;
    }

    public final List<String> getItemList() {
        List<String> items = JsonMapper.optStringList(data, decode(61, 3, '\u0000').intern(), new ArrayList());
        int i = recentIndex + 109;
        counter = i % 128;
        if (i % 2 == 0) {
            int i1 = 80 / 0;
        }
        return items;
    }

    public final List<String> getEntryList() {
        List<String> entries = JsonMapper.optStringList(data, decode(64, 3, '\u30b7').intern(), new ArrayList());
        int i = counter + 37;
        recentIndex = i % 128;
        int i2 = i % 2;
        return entries;
    }

    public final JSONObject getSection() {
        int i = counter + 29;
        recentIndex = i % 128;
        int i2 = i % 2;
        JSONObject section = data.optJSONObject(decode(67, 6, '\u0000').intern());
        JSONObject jsonObject = section == null ? new JSONObject() : section;
        int i3 = recentIndex + 37;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return jsonObject;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
