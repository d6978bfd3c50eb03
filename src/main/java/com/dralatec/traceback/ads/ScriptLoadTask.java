/*
 * Starts one script in the bridge's WebView on the main thread. It stores the callback under a
 * fresh random id and escapes the script text with four replacements. It then fills a template
 * that reports the outcome through the JS interface under that id, and loads the result as a URL.
 * The outcome comes back through JsResultBridge and ResultDispatchTask, which look the id up in
 * the same callbacks map.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.dralatec.traceback.JsCallback;
import com.dralatec.traceback.SafeRunnable;

import java.util.UUID;

final class ScriptLoadTask extends SafeRunnable
{

    private static long seedKey = -71834610935548497L;

    ScriptLoadTask(WebViewBridge bridge, String script, JsCallback callback)
    {
        this.bridge = bridge;
        this.script = script;
        this.callback = callback;
    }

    @Override
    public void safeRun()
    {
        // A null or empty script does nothing: no callback is stored and neither onResult nor
        // onError is called.
        if (!TextUtils.isEmpty(script))
        {
            // A random UUID per script keeps results of scripts in flight at the same time from
            // being matched to the wrong callback.
            final String callbackId = UUID.randomUUID().toString();
            bridge.callbacks.put(callbackId, callback);

            if (bridge.webView != null)
            {
                // The replacements run in order, so text added by an earlier replace is seen by
                // the later ones.
                String escaped = script
                        .replace(WebViewBridge.decodeString(1, '\0', 31).intern(),
                                WebViewBridge.decodeString(2, '\uaa43', 32).intern())
                        .replace(WebViewBridge.decodeString(1, '\uc884', 34).intern(),  WebViewBridge.decodeString(2, '\u2a20', 35).intern())
                        .replace(WebViewBridge.decodeString(2, '\u7053', 37).intern(),  WebViewBridge.decodeString(3, '\0', 39).intern())
                        .replace(WebViewBridge.decodeString(1, '\0', 42).intern(),      WebViewBridge.decodeString(3, '\u5310', 43).intern());
                // Wraps the script so the JS interface reports its result under callbackId
                String wrapped = String.format(WebViewBridge.decodeString(126, '\u38ff', 46).intern(),
                        WebViewBridge.decodeString(13, '\0', 7).intern(),
                        callbackId,
                        escaped,
                        WebViewBridge.decodeString(22, '\u3918', 172).intern(),
                        WebViewBridge.decodeString(13, '\0', 7).intern(),
                        callbackId,
                        WebViewBridge.decodeString(22, '\u3918', 172).intern()
                        );
                bridge.webView.loadUrl(decodeString("").intern() + wrapped);
            }
            else
            {
                // The WebView is null when its creation threw; errorMessage then holds the
                // exception class and message set in createWebView.
                callback.onError(decodeString("").intern() + bridge.errorMessage);
            }
        }
    }

    /**
     * The first char of s acts as a multiplier and is dropped from the output. Each later char i
     * is XORed with the low 16 bits of seedKey ^ (i * first char), because multiplication binds
     * tighter than XOR.
     */
    private static String decodeString(String s)
    {
        char[] chars = s != null ? s.toCharArray() : null;
        final char chunkOffset = chars[0];
        final char[] result = new char[chars.length - 1];

        for (int i = 1; i < chars.length; ++i)
        {
            char keyChar = (char) (seedKey ^ i * chunkOffset);
            result[i - 1] = (char) (chars[i] ^ keyChar);
        }

        return new String(result, 0, result.length);
    }

    private WebViewBridge bridge;
    private String script;
    private JsCallback callback;
}
