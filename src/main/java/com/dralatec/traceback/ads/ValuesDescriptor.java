/*
 * Describes one ad network through the AdNetwork methods: a name, the Smaato Values class, a pair
 * of settings strings, and an AdAccessHelper adapter built around a string and the caller's
 * IAgent. Every string comes from decodeBytes, which rebuilds characters from the static byte
 * table using fixed offsets. Each method steps the shared static counters callCounter and
 * stateIndex modulo 128, and their parity picks the return path in getAdClass and getSettings, so
 * results can depend on earlier calls.
 */
package com.dralatec.traceback.ads;

import com.smaato.soma.bannerutilities.constant.Values;
import com.dralatec.traceback.IAgent;

public final class ValuesDescriptor implements AdNetwork {
    @Override
    public final String getName() {
        // Each counter step adds a fixed amount and takes the result modulo 128, so both counters
        // stay between 0 and 127.
        int next = callCounter + 119;
        stateIndex = next % 128;
        int parity = next % 2;
        String name = decodeBytes(1181084332, -14, (short) 14, (byte) 0, 876342173).intern();
        int after = stateIndex + 45;
        callCounter = after % 128;
        int afterParity = after % 2;
        return name;
    }

    @Override
    public final Class getAdClass() {
        int next = stateIndex + 95;
        callCounter = next % 128;
        int parity = next % 2;
        Class<Values> adClass = Values.class;
        int after = stateIndex + 117;
        callCounter = after % 128;
        // Which return path runs depends on the parity of stateIndex plus 117, so it changes with
        // the order of earlier calls.
        if (after % 2 != 0) {
            // deliberately throws NullPointerException
            int length = ((Object[]) null).length;
            return adClass;
        }
        return adClass;
    }

    @Override
    public StringPack.StringDecoderC getSettings() {
        // Both settings strings are decoded before the counter step, so decoding runs on every
        // call.
        StringPack.StringDecoderC strDec = new StringPack.StringDecoderC(
                decodeBytes(1181084378, -44, (short) 88, (byte) 0, 876342173).intern(),
                decodeBytes(1181084394, -58, (short) -92, (byte) 0, 876342123).intern());
        int next = callCounter + 119;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            return strDec;
        }
        // deliberately throws NullPointerException
        int length = ((Object[]) null).length;
        return strDec;
    }

    @Override
    public AdapterBase createAdapter(IAgent agent) {
        // The agent is passed to the adapter as received.
        AdAccessHelper adapter = new AdAccessHelper(decodeBytes(1181084396, -55, (short) -89, (byte) 0, 876342189).intern(), agent);
        int next = callCounter + 109;
        stateIndex = next % 128;
        int parity = next % 2;

        return adapter;
    }

    private static int callCounter;
    private static int stateIndex = 1;
    private static short[] shortTable;
    private static byte[] byteTable = {};
    private static int offsetA = -876342074;
    private static int offsetB = 61;
    private static int offsetC = -1181084332;

    private static String decodeBytes(int datastart, int lenByte, short lenShort, byte shift, int firstChar) {
        StringBuilder sb = new StringBuilder();

        // offsetB turns lenByte into a character count: with getName's arguments, -14 + 61 gives
        // 47. Only a sum of exactly -1 makes the count come from the table instead.
        int dataLen = lenByte + offsetB;
        int skip = 0;
        boolean readLengthFromTable;
        if (dataLen == -1) {
            int next = stateIndex + 123;
            callCounter = next % 128;
            readLengthFromTable = true;
        } else {
            readLengthFromTable = false;
        }

        if (readLengthFromTable) {
            int next = stateIndex + 103;
            callCounter = next % 128;
            int parity = next % 2;
            if (byteTable != null) {
                // offsetC cancels the large datastart argument to give a table index; a count read
                // here also makes the later read skip one entry.
                dataLen = (byte) (byteTable[offsetC + datastart] + offsetB);
            } else {
                dataLen = (short) (shortTable[offsetC + datastart] + offsetB);
            }
        }

        if (dataLen > 0) {
            // For getName, start is 1181084332 + 47 - 2 - 1181084332 = 45, so the loop reads
            // entries 45 down to 0, one per character after the first.
            int start = datastart + dataLen - 2 + offsetC;
            if (readLengthFromTable) {
                int next = stateIndex + 57;
                callCounter = next % 128;
                int parity = next % 2;
                skip = 1;
            }
            int i = start + skip;
            // The first character comes from firstChar plus offsetA, not from the table.
            char c = (char) (firstChar + offsetA);

            sb.append(c);

            for (int j = 1; j < dataLen; j++) {
                int step = stateIndex + 37;
                callCounter = step % 128;
                int stepParity = step % 2;
                int nextIndex;
                if (byteTable != null) {
                    int inner = stateIndex + 33;
                    callCounter = inner % 128;
                    int innerParity = inner % 2;
                    nextIndex = i - 1;
                    // Each later character is the previous one plus the entry offset by lenShort,
                    // narrowed to a byte and XORed with shift, so characters form a running sum
                    // wrapped to 16 bits.
                    c += (byte) (byteTable[i] + lenShort) ^ shift;
                } else {
                    nextIndex = i - 1;
                    // shortTable is read only when byteTable is null.
                    c += (short) (shortTable[i] + lenShort) ^ shift;
                }
                i = nextIndex;
                sb.append(c);
            }
        }

        return sb.toString();
    }

}
