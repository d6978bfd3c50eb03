/*
 * Builds one named section of settings from a JSON object: an id and name interned through
 * StringCodec, an enabled flag, a list of tag strings, a list of RuleEntry items, and two maps
 * keyed by JSON member name, one to ServerConfig and one to Callable. Each collection is filled
 * through JsonMapper with an anonymous callback per item or key. A null result is swapped for an
 * empty ArrayList or HashMap, so no getter ever returns a null collection. Getters hand back the
 * stored objects themselves.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Setting entity parsed from a JSON object.
 */
public final class Setting {
    private static int opSequence = 1;
    /**
     * Four key chars passed to CharCipher.decrypt in the order C, A, B, D for every pair of chars.
     */
    private static char cipherKeyD = '\uc1dc';
    private static char cipherKeyB = '\u2982';
    private static int opCounter;
    private static char cipherKeyA = '\uc592';
    private static char cipherKeyC = '\u2791';
    /**
     * Taken from the name argument, not from the payload.
     */
    private String sectionName;
    private String id;
    /**
     * optBoolean gives false when the member is missing or not a boolean.
     */
    private boolean enabled;
    private List<String> tags;
    private List<RuleEntry> rules;
    private Map<String, ServerConfig> triggers;
    /**
     * Each Callable is built with its own map key as the name and the ownerChain given to the
     * constructor.
     */
    private Map<String, Callable> actions;
    
    /**
     * payload must be non-null, since its opt methods are called directly; each member name comes
     * from its own decodeString call.
     */
    public Setting(String ownerChain, String name, final JSONObject payload) {
        sectionName = StringCodec.intern(name);
        id = StringCodec.intern(payload.optString(decodeString("").intern()));
        enabled = payload.optBoolean(decodeString("").intern());
        
        List<String> optTags = JsonMapper.mapArray(
                payload.optJSONArray(decodeString("").intern()),
                new JsonMapper.ArrayMapper() {
                    @Override
                    public final Object itemAt(JSONArray arr, int idx) {
                        // Each array item is read with optString and interned, so equal tags share
                        // one String instance.
                        return StringCodec.intern(arr.optString(idx));
                    }
                }
        );
        tags = optTags == null ? new ArrayList<>() : optTags;
        
        List<RuleEntry> optRules = JsonMapper.mapArray(
                payload.optJSONArray(decodeString("").intern()),
                new JsonMapper.ArrayMapper() {
                    @Override
                    public final Object itemAt(JSONArray arr, int idx) {
                        // Each rules item is read with optJSONObject and must be a JSON object,
                        // because RuleEntry calls methods on it directly.
                        return new RuleEntry(arr.optJSONObject(idx));
                    }
                }
        );
        rules = optRules == null ? new ArrayList<>() : optRules;
        
        Map<String, ServerConfig> optTriggers = JsonMapper.mapObject(
                payload.optJSONObject(decodeString("").intern()),
                new JsonMapper.ValueReader() {
                    @Override
                    public final Object valueFor(JSONObject obj, String key) {
                        // The value for each key is handed to ServerConfig as a nested object; a
                        // non-object value arrives as null.
                        return new ServerConfig(obj.optJSONObject(key));
                    }
                }
        );
        triggers = optTriggers == null ? new HashMap<>() : optTriggers;
        
        Map<String, Callable> optActions = JsonMapper.mapObject(
                payload.optJSONObject(decodeString("").intern()),
                new JsonMapper.ValueReader() {
                    @Override
                    public final Object valueFor(JSONObject obj, String key) {
                        return new Callable(ownerChain, key, obj.optJSONObject(key));
                    }
                }
        );
        actions = optActions == null ? new HashMap<>() : optActions;
    }
    
    public final String getName() {
        opSequence = (opCounter + 123) % 128;
        String result = sectionName;
        opSequence = (opCounter + 79) % 128;
        if ((opSequence % 2 == 0 ? 46 : 14) == 46) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable ignored) {
                throw ignored;
            }
        }
        return result;
    }
    
    public final String getId() {
        opSequence = (opCounter + 109) % 128;
        String result = id;
        opCounter = (opSequence + 97) % 128;
        return result;
    }
    
    public final boolean isEnabled() {
        opCounter = (opSequence + 113) % 128;
        boolean result = enabled;
        opCounter = (opSequence + 37) % 128;
        if ((opCounter % 2 != 0 ? 4 : 71) != 71) {
            try {
                int temp = 14 / 0;
                return result;
            } catch (Throwable err) {
                throw err;
            }
        }
        return result;
    }
    
    public final List<String> getTags() {
        opSequence = (opCounter + 43) % 128;
        List<String> result = tags;
        opCounter = (opSequence + 7) % 128;
        return result;
    }
    
    /**
     * Returns the live map, so changes by a caller affect this Setting.
     */
    public final Map<String, Callable> getActions() {
        opCounter = (opSequence + 109) % 128;
        Map<String, Callable> retval = actions;
        if ((opCounter % 2 != 0 ? 0 : 63) == 0) {
            try {
                ((Setting) null).baseHashCode();
            } catch (Throwable ex) {
                throw ex;
            }
        }
        return retval;
    }
    
    public final List<RuleEntry> getRules() {
        opSequence = (opCounter + 77) % 128;
        List<RuleEntry> result = rules;
        opCounter = (opSequence + 97) % 128;
        return result;
    }
    
    public final Map<String, ServerConfig> getTriggers() {
        opSequence = (opCounter + 17) % 128;
        Map<String, ServerConfig> result = triggers;
        opCounter = (opSequence + 13) % 128;
        if ((opCounter % 2 != 0 ? 0 : 1) == 0) {
            try {
                ((Setting) null).baseHashCode();
            } catch (Throwable err) {
                throw err;
            }
        }
        return result;
    }

    /** Decodes an obfuscated string constant; the first decoded char holds the length. */
    private static String decodeString(String input) {
        opSequence = (opCounter + 3) % 128;
        char[] arr = input != null ? input.toCharArray() : null;
        // input must be non-null and of even length, since each step reads arr[i + 1].
        char[] out = new char[arr.length];
        char[] temp = new char[2];
        
        for (int i = 0; (i < arr.length ? 1 : 0) == 1; i += 2) {
            temp[0] = arr[i];
            temp[1] = arr[i + 1];
            CharCipher.decrypt(temp, cipherKeyC, cipherKeyA, cipherKeyB, cipherKeyD);
            out[i] = temp[0];
            out[i + 1] = temp[1];
        }
        
        // len must not exceed out.length - 1, or the String constructor throws.
        int len = out[0];
        String result = new String(out, 1, len);
        opSequence = (opCounter + 63) % 128;
        if (opSequence % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable err) {
                throw err;
            }
        }
        return result;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
