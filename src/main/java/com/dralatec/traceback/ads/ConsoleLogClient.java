/*
 * Writes WebView console output to the app's debug log. Both console callbacks pass their pieces
 * to logMessage, which joins level, message, line number and source into one debug line. The fixed
 * text between those pieces comes from decodeLogString, which reads the static tables. Each
 * callback then still calls the default WebChromeClient handling, and its return value is passed
 * on.
 */
package com.dralatec.traceback.ads;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.dralatec.traceback.LogUtils;

final class ConsoleLogClient extends WebChromeClient
{
    private static short[] shortTable;
    private static byte[] byteTable = {};
    /**
     * Read by decodeLogString: lengthOffset is added to each lengthKey, indexBase to each index,
     * and charBase to the first char.
     */
    private static int charBase = 1241950091;
    private static int lengthOffset = 32;
    private static int indexBase = 303767178;
    private WebViewBridge webViewBridge;

    ConsoleLogClient(WebViewBridge bridge)
    {
        webViewBridge = bridge;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage msg)
    {
        // The message level's name gets a fixed suffix and is passed as the level prefix.
        logMessage(msg.messageLevel() + decodeLogString(-303767178, -33, (short) -95, (byte) -107, -1241950044).intern(),
                msg.sourceId(), msg.lineNumber(), msg.message());

        return super.onConsoleMessage(msg);
    }

    @Override
    public final void onConsoleMessage(String message, int lineNumber, String sourceID)
    {
        // The older overload carries no level, so the prefix is empty.
        logMessage("", message, lineNumber, sourceID);

        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    private static void logMessage(String level, String sourceId, int lineNumber, String message)
    {
        // The log line runs level, message, a separator, line number, a second separator, then
        // source id.
        LogUtils.LogDebug(decodeLogString(-303767177, -33, (short) 3, (byte) -118, -1241950008).intern(),
                level + message + decodeLogString(-303767159, -33, (short) -5, (byte) 118, -1241950033).intern() + lineNumber +
                decodeLogString(-303767158, -33, (short) -123, (byte) -44, -1241950059).intern() + sourceId);
    }

    /**
     * Builds a string one char at a time. The first char is first plus charBase. Each later char
     * adds (table[pos] + delta) XOR mask to the previous char, with pos walking down through the
     * string's span of the table.
     */
    private static String decodeLogString(int index, int lengthKey, short delta, byte mask, int first)
    {
        StringBuilder builder = new StringBuilder();
        int length = lengthKey + lengthOffset;
        // Every call in this class passes lengthKey -33, and -33 + 32 gives -1, so the length is
        // read from the table entry at indexBase + index. The span then starts one entry later,
        // which is why pos shifts by one.
        boolean fromTable = length == -1;
        if (fromTable)
        {
            // The length is then read from the table
            if (byteTable != null)
            {
                length = (byte) (byteTable[indexBase + index] + lengthOffset);
            }
            else
            {
                length = (short) (shortTable[indexBase + index] + lengthOffset);
            }
        }
        // A zero or negative length gives an empty string.
        if (length > 0)
        {
            int pos = index + length - 2 + indexBase + (fromTable ? 1 : 0);
            char c = (char) (first + charBase);
            builder.append(c);
            // Each further char is the previous one plus a table delta, read backwards
            for (int i = 1; i < length; i++)
            {
                // byteTable is used whenever it is non-null; shortTable is read only when it is
                // null.
                if (byteTable != null)
                {
                    c += (byte) (byteTable[pos] + delta) ^ mask;
                }
                else
                {
                    c += (short) (shortTable[pos] + delta) ^ mask;
                }
                pos--;
                builder.append(c);
            }
        }

        return builder.toString();
    }

}
