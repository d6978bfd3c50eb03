/*
 * Wraps one JSON configuration object: the constructor parses the text and copies five string
 * fields, looking each up by a key that decodeString builds. Actions, items and metadata are built
 * from nested JSON only when first requested, then cached in their fields. getActions turns each
 * value of one nested object into a Result with ActionParser and ActionBuilder, wraps the results
 * in an ActionList under the given parent, and declares names read from a nested array. getItems
 * maps each key of another nested object to a Setting, and getMetadata wraps a third nested object
 * in Metadata.
 */
package com.dralatec.traceback.ads;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigEntry {
    /**
     * Counters shared by every instance and updated by each getter and by decodeString; each write
     * takes a non-negative sum modulo 128, so both stay within 0 to 127.
     */
    private static int guardA = 1;
    private static int guardB;
    /**
     * Null until the first getActions call, which builds and caches the list.
     */
    private ActionList actions;
    private ActionList parent;
    private String name;
    private String type;
    private String label;
    private String url;
    private String path;
    /**
     * Source for the lazily built members; it stays null if the constructor's parse fails, and the
     * five string fields then stay null as well.
     */
    private JSONObject json;
    private Map<String, Setting> items;
    private Metadata metadata;

    /**
     * decodeString combines keySeed with the chars of keyChars; the offsets passed to it index
     * into keyChars.
     */
    private static long keySeed = 7870919664906205601L;
    private static char[] keyChars = {};

    public ConfigEntry(String json, ActionList parent) {
        try {
            this.json = new JSONObject(json);
            this.parent = parent;
            // optString gives an empty string, not null, when the key is missing.
            this.name = this.json.optString(decodeString(4, '\0', 0).intern());
            this.type = this.json.optString(decodeString(11, '\0', 4).intern());
            this.label = this.json.optString(decodeString(7, '\u8875', 15).intern());
            this.url = this.json.optString(decodeString(6, '\u7a93', 22).intern());
            this.path = this.json.optString(decodeString(6, '\0', 28).intern());
        } catch (Throwable t) {
            // Any failure, including text that is not valid JSON, is logged instead of thrown;
            // name may still be null here if the failure came before it was read.
            TraceLogger.error(name, decodeString(31, '\0', 34).intern(), t);
        }
    }

    public final String getName() {
        int i = guardA + 81;
        guardB = i % 128;
        String val = name;
        int i2 = guardA + 39;
        guardB = i2 % 128;
        return val;
    }

    public final String getType() {
        int i = guardB + 71;
        guardA = i % 128;
        String val = type;
        int i2 = guardA + 57;
        guardB = i2 % 128;
        if (i2 % 2 != 0) {
            ((ConfigEntry) null).superHashCode();
        }
        return val;
    }

    public final String getLabel() {
        int i = guardA + 73;
        guardB = i % 128;
        String val = this.label;
        int i2 = guardA + 41;
        guardB = i2 % 128;
        return val;
    }

    public final String getUrl() {
        String val;
        int i = guardA + 37;
        guardB = i % 128;
        if (i % 2 != 0) {
            val = url;
            int length = ((Object[]) null).length;
        } else {
            val = url;
        }
        return val;
    }

    public final String getPath() {
        String val;
        int i = guardA + 97;
        guardB = i % 128;
        if (i % 2 != 0) {
            val = path;
            int i2 = 36 / 0;
        } else {
            val = path;
        }
        int i3 = guardB + 41;
        guardA = i3 % 128;
        return val;
    }

    /**
     * Only the first call builds the list; later calls return the cached instance without reading
     * json again.
     */
    public final ActionList getActions() {
        int i = guardB + 7;
        guardA = i % 128;
        if (actions == null) {
            final ConfigEntry entry = this;
            // mapObject calls valueFor once per key of the nested object, and the value it returns
            // becomes that key's entry.
            actions = new ActionList(JsonMapper.mapObject(json.optJSONObject(decodeString(6, '\uc3a7', 65).intern()), new JsonMapper.ValueReader<Object>() {
                private static int messageGuardA = 1;
                private static int messageGuardB;
                private static char[] messageChars = {};
                private static long messageSeed = -4447092111193882806L;

                @Override
                public final Object valueFor(JSONObject object, String key) {
                    Result result;
                    try {
                        String name = entry.name;
                        String value = object.optString(key);
                        // The raw value is passed as both the second and third argument to
                        // tokenize.
                        List<ActionStep> tokens = ActionParser.tokenize(name, value, value);
                        ActionBuilder actionBuilder = new ActionBuilder(name, value);
                        result = actionBuilder.parseEquality(tokens);
                    } catch (Throwable t) {
                        // Logs the key and its raw value; returning null keeps the exception from
                        // reaching mapObject, so that key maps to null.
                        TraceLogger.error(entry.name, new StringBuilder().append(decodeMessage(14, '\0', 0).intern()).append(key)
                                .append(decodeMessage(8, '\ube19', 14).intern()).append(object.optString(key)).toString(), t);
                        return null;
                    }
                    int j = messageGuardB + 1;
                    messageGuardA = j % 128;
                    return result;
                }

                // Decodes an obfuscated string constant of this mapper
                private static String decodeMessage(int length, char key, int offset) {
                    int i = messageGuardA + 93;
                    messageGuardB = i % 128;
                    char[] chars = new char[length];
                    int i2 = messageGuardB + 61;
                    messageGuardA = i2 % 128;
                    for (int index = 0; index < length; index++) {
                        // The long XOR of index times messageSeed is cut to its low 16 bits by the
                        // cast; at index 0 the product is 0, so the first char is
                        // messageChars[offset] XOR key.
                        chars[index] = (char) (messageChars[offset + index] ^ index * messageSeed ^ key);
                        int i3 = messageGuardB + 9;
                        messageGuardA = i3 % 128;
                    }
                    return new String(chars);
                }
            }), parent, true);
            // Each element of the nested array is read with optString and passed through
            // StringCodec.intern before declareAll receives the whole list.
            actions.declareAll(JsonMapper.mapArray(json.optJSONArray(decodeString(7, '\u1e70', 71).intern()), new JsonMapper.ArrayMapper() {
                @Override
                public final Object itemAt(JSONArray array, int index) {
                    return StringCodec.intern(array.optString(index));
                }
            }));
        }
        ActionList val = actions;
        int i2 = guardA + 7;
        guardB = i2 % 128;
        if (i2 % 2 != 0) {
            ((ConfigEntry) null).superHashCode();
        }
        return val;
    }

    /**
     * Built on the first call and cached; later calls return the same map.
     */
    public final Map<String, Setting> getItems() {
        int i = guardB + 89;
        guardA = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (items != null) {
            return items;
        }
        final ConfigEntry entry = this;
        items = JsonMapper.mapObject(json.optJSONObject(decodeString(9, '\u0b5c', 87).intern()), new JsonMapper.ValueReader() {
            @Override
            public final Object valueFor(JSONObject object, String key) {
                // optJSONObject yields null when the key's value is not a JSON object, so the
                // Setting may receive null.
                return new Setting(entry.name, key, object.optJSONObject(key));
            }
        });
        int i2 = guardB + 119;
        guardA = i2 % 128;
        return items;
    }

    public final Metadata getMetadata() {
        int i = guardB + 113;
        guardA = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (metadata != null) {
            return metadata;
        }
        // A missing nested object passes null, which the Metadata constructor accepts and leaves
        // its fields null.
        metadata = new Metadata(json.optJSONObject(decodeString(9, '\0', 78).intern()));
        int j = guardB + 11;
        guardA = j % 128;
        return metadata;
    }

    // Decodes an obfuscated string constant from keyChars
    private static String decodeString(int length, char key, int offset) {
        int i = guardB + 85;
        guardA = i % 128;
        char[] chars = new char[length];
        int i2 = guardB + 55;
        guardA = i2 % 128;
        for (int index = 0; index < length; index++) {
            // offset plus length must stay within keyChars; at index 0 the product is 0, so the
            // first char is keyChars[offset] XOR key, and the cast keeps only the low 16 bits.
            chars[index] = (char) (keyChars[offset + index] ^ index * keySeed ^ key);
            int i3 = guardA + 3;
            guardB = i3 % 128;
        }
        return new String(chars);
    }

    private int superHashCode() {
        return super.hashCode();
    }

}
