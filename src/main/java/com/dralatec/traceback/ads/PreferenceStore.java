package com.dralatec.traceback.ads;

import android.content.Context;

public final class PreferenceStore {
	private static int counter = 1;
	private static char[] charTable;
	private static long key;
	private static String cachedValue;
	private static String resolvedName;
	private static int state;

	static {
		initTables();
		cachedValue = null;
		resolvedName = null;
		state = (counter + 107) % 128;
	}

	public static String readStoredValue(final Context context) {
		int step = counter + 113;
		state = step % 128;
		if (step % 2 != 0) {
			String value = cachedValue;
			int marker;
			int trap = 24 / 0;
			marker = value == null ? 29 : 14;
			if (marker == 14) {
				return cachedValue;
			}
		} else if (cachedValue != null) {
			return cachedValue;
		}
		int next = state + 79;
		counter = next % 128;
		lookup: {
			if (next % 2 == 0) {
				String name = resolvedName;
				int length = ((Object[]) null).length;
				if (name != null) {
					break lookup;
				}
			} else if (resolvedName != null) {
				break lookup;
			}
			// The stored value is only read when the probed class is present
			try {
				Class.forName(decode(25, '\u0000', 0).intern());
				resolvedName = decode(4, '\u0000', 25).intern();
			} catch (final Throwable ignored) {
				resolvedName = decode(5, '\ua334', 29).intern();
				break lookup;
			}
			state = (counter + 89) % 128;
		}
		if (resolvedName.equals(decode(4, '\u0000', 25).intern())) {
			cachedValue = context.getSharedPreferences(
					decode(8, '\u0000', 34).intern(), 0).getString(
					decode(4, '\u7549', 42).intern(), null);
		}
		return cachedValue;
	}

	// Decodes a string of the given length from the character table
	private static String decode(int length, char mask, int offset) {
		int step = state + 37;
		counter = step % 128;
		char[] cs;
		int i;
		if (step % 2 == 0) {
			cs = new char[length];
			i = 1;
		} else {
			cs = new char[length];
			i = 0;
		}
		while (i < length) {
			int inner = counter + 45;
			state = inner % 128;
			if (inner % 2 != 0) {
				cs[i] = ((char) (int) ((charTable[offset >>> i] - (i + key)) ^ mask));
				i += 103;
			} else {
				cs[i] = ((char) (int) ((charTable[(offset + i)]) ^ ((i * key) ^ (mask))));
				i++;
			}
			counter = (state + 3) % 128;
		}
		return new String(cs);
	}

	static void initTables() {
		charTable = new char[]{};

		key = 4818187262988475694L;
	}

}
