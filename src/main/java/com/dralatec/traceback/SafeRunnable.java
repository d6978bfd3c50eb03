/*
 * A Runnable whose run never throws. run calls safeRun and passes any Throwable to
 * onThrowableCaught, and it swallows any Throwable thrown by that handler as well. The default
 * handler writes to DebugLog and LogUtils using tags and messages built at run time by decode,
 * plus the runnable's class name.
 */
package com.dralatec.traceback;

import com.dralatec.traceback.ads.DebugLog;

public abstract class SafeRunnable implements Runnable {

	@Override
	public final void run() {
		try {
			safeRun();
		} catch (Throwable e) {
			// a failure while reporting must not escape run()
			try {
				onThrowableCaught(e);
			} catch (Throwable ignored) {
			}
		}
	}

	/**
	 * May throw checked exceptions; run catches them.
	 */
	public abstract void safeRun() throws Exception;

	/**
	 * Override to handle failures differently; the default logs the class name and the exception.
	 */
	public void onThrowableCaught(Throwable e) {
		DebugLog.logMessage(decode(1823744064, -89, (short) 44, (byte) -115, 438452637).intern(), decode(1823744085, -89, (short) 121, (byte) 78, 438452623).intern() + this.getClass().getName(), decode(1823744100, -89, (short) 21, (byte) -121, 438452621).intern() + this.getClass().getName() + decode(1823744106, -89, (short) -65, (byte) 115, 438452595).intern(), e);
        LogUtils.LogError(decode(1823744064, -89, (short) 44, (byte) -115, 438452637).intern(), decode(1823744085, -89, (short) 121, (byte) 78, 438452623).intern() + this.getClass().getName());
        LogUtils.LogError(decode(1823744064, -89, (short) 44, (byte) -115, 438452637).intern(), decode(1823744107, -89, (short) 80, (byte) -89, 438452622).intern(), e);
	}

    private static final byte[] byteTable = {};
    private static short[] shortTable;
    private static final int xorKey = -438452554, baseKey = -1823744064;
    private static final int offsetKey = 88;

	/**
	 * Builds a string from the tables: the first char comes from firstChar plus xorKey, and each
	 * later char is the previous one plus a table entry changed by addend and mask.
	 */
	private static String decode(int index, int lengthDelta, short addend, byte mask, int firstChar) {
		StringBuilder sb = new StringBuilder();
		int length = lengthDelta + offsetKey;
		// a length of -1 means the real length is stored in the table
		boolean lengthInTable = length == -1;
		if (lengthInTable) {
			length = byteTable != null ? (byte) (byteTable[baseKey + index] + offsetKey) : (short) (shortTable[baseKey + index] + offsetKey);
		}
		// A length of zero or less returns an empty string.
		if (length > 0) {
			int tableIndex = index + length - 2 + baseKey + (lengthInTable ? 1 : 0);
			char c = (char) (firstChar + xorKey);
			sb.append(c);
			for (int i = 1; i < length; i++) {
				if (byteTable != null) {
					c += (byte) (byteTable[tableIndex] + addend) ^ mask;
				} else {
					c += (short) (shortTable[tableIndex] + addend) ^ mask;
				}
				// The table is read backwards, starting from the end of this string's range.
				tableIndex--;
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
