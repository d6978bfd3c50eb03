/*
 * Reads two boolean flags and an endpoint string from a JSON object when constructed, and returns
 * them through getters. The key names come from decodeString. It reads the source from back to
 * front, looks up each unit in keyChars at a shifted index, and subtracts shift from the result.
 */
package com.dralatec.traceback.ads;

import java.nio.charset.Charset;

import org.json.JSONObject;

public final class ServerConfig {
	private static char[] keyChars = {};
	private static int shift = 131;
	private static boolean useCharSource = true;
	private static boolean useByteSource = true;
	private String endpoint;
	private boolean enabled;
	private boolean verbose;

	public ServerConfig(JSONObject json) {
		// optBoolean gives the default false when the key is missing or cannot be read as a
		// boolean.
		this.enabled = json.optBoolean(decodeString(null,127,null,("")).intern(),false);
		this.verbose = json.optBoolean(decodeString(null,127,null,("")).intern(),false);
		this.endpoint = json.optString(decodeString(null,127,null,("")).intern());
        this.endpoint = StringCodec.intern(this.endpoint);
    }

	public final boolean getEnabled() { return this.enabled; }
	public final boolean getVerbose() { return this.verbose; }
	public final String getEndpoint() { return this.endpoint; }

    // Each output char is read from the source in reverse order and looked up in keyChars.
    private static String decodeString(String text,
            int offset, int[] codepoints, String textBlob) {
        // ISO-8859-1 turns each char below 256 into one byte.
        byte[] bytes = textBlob != null ?
            textBlob.getBytes(Charset.forName("ISO-8859-1")) : null;
        char[] chars = text != null ? text.toCharArray() : null;
        char[] table = keyChars;
        int diffCode = shift;
        // With the static flags set as they are, this byte branch is the one taken.
        if(useByteSource) {
            int length = bytes.length;
            char[] out = new char[length];
            for(int rev = 0; rev < length; rev++) {
                // A byte of 3 with offset 127 reads table[130], and that char minus 131 becomes
                // the output char.
                out[rev] = (char) (table[bytes[
                        length - 1 - rev] + offset] - diffCode);
            }
            return new String(out);
        } else if(!useCharSource) {
            int length = codepoints.length;
            char[] out = new char[length];
            for(int fwd = 0; fwd < length; fwd++) {
                // Unlike the byte branch, this branch subtracts offset from each code point rather
                // than adding it.
                out[fwd] = (char) (table[codepoints[
                        length - 1 - fwd] - offset] - diffCode);
            }
            return new String(out);
        } else {
            int length = chars.length;
            char[] out = new char[length];
            for(int simple = 0; simple < length; simple++) {
                out[simple] = (char) (table[chars[
                        length - 1 - simple] - offset] - diffCode);
            }
            return new String(out);
        }
    }
}
