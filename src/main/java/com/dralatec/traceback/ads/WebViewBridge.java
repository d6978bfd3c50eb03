/*
 * Holds a non-drawing, JavaScript-enabled WebView, runs scripts in it, and matches each
 * asynchronous result to its caller by id. The constructor only posts WebView creation to the main
 * looper, so webView stays null until that post runs. A task posted later from another thread
 * lands behind it. evaluateScript formats the script and queues a ScriptLoadTask, results come
 * back through JsResultBridge into callbacks, and destroy2 tears the view down.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dralatec.traceback.JsCallback;
import com.dralatec.traceback.SafeRunnable;

import java.util.HashMap;

public final class WebViewBridge
{

    private Handler mainHandler;
    /**
     * Pending callbacks keyed by the id made for each script; a plain HashMap, read and written by
     * tasks running on the main thread.
     */
    HashMap<String, JsCallback> callbacks = new HashMap<>();
    WebView webView;
    /**
     * Set when WebView construction throws, and passed to callers through onError by
     * ScriptLoadTask.
     */
    String errorMessage;

    public WebViewBridge(Context context)
    {
        // mainHandler is set under the same lock that getMainHandler takes, so other threads
        // calling runOnMainThread see the assigned handler.
        synchronized (this)
        {
            mainHandler = new Handler(Looper.getMainLooper());
            // Manual closure capture for Java: 'this' implicitly available in inner classes
            WebViewBridge bridge = this;
            mainHandler.post(new SafeRunnable()
            {
                @Override
                public void safeRun()
                {
                    // Runs on the main thread; the result is null when construction failed.
                    bridge.webView = createWebView(context);
                }
            });
        }
    }

    private WebView createWebView(Context context)
    {
        WebView result = null;
        try
        {
            result = new WebView(context);
        }
        catch (Exception ex)
        {
            // The error text is the exception class name, a separator, then its localized message.
            errorMessage = ex.getClass().getName() + decodeString(2, '\uc960', 0).intern() + ex.getLocalizedMessage();
            return null;
        }
        // The view draws nothing; it serves as a host for running scripts.
        result.setWillNotDraw(true);
        WebSettings wSettings = result.getSettings();
        wSettings.setJavaScriptEnabled(true);
        wSettings.setDefaultTextEncodingName(decodeString(5, '\uc06d', 2).intern());
        result.setWebChromeClient(new ConsoleLogClient(this));
        // Registered under the same name that ScriptLoadTask's template uses, so page results
        // reach JsResultBridge.
        result.addJavascriptInterface(new JsResultBridge(this), decodeString(13, '\0', 7).intern());
        result.loadUrl(decodeString(11, '\uab88', 20).intern());
        return result;
    }

    final void runOnMainThread(Runnable r)
    {
        Handler localHandler = getMainHandler();
        if (localHandler == null) return;
        // Off the main thread the task is posted; on the main thread it runs at once, before this
        // method returns.
        boolean toHandler = Thread.currentThread() != Looper.getMainLooper().getThread();
        if (toHandler) localHandler.post(r);
        else r.run();
    }

    final void evaluateScript(JsCallback callback, String script, Object... args)
    {
        // Arguments are formatted on the caller's thread; only the load itself is moved to the
        // main thread.
        script = ArgFormatter.format(script, args);
        runOnMainThread(new ScriptLoadTask(this, script, callback));
    }

    private synchronized Handler getMainHandler()
    {
        return mainHandler;
    }

    // Tears down the WebView on the main thread
    public final void destroy2()
    {
        // Manual closure capture for Java: 'this' implicitly available in inner classes
        WebViewBridge bridge = this;
        runOnMainThread(new SafeRunnable()
        {
            @Override
            public void safeRun()
            {
                // Does nothing when creation failed or teardown already ran.
                if (bridge.webView != null)
                {
                    bridge.webView.removeJavascriptInterface(decodeCipherString("").intern());
                    bridge.webView.loadUrl(decodeCipherString("").intern());
                    bridge.webView.stopLoading();

                    // freeMemory is deprecated from KitKat on, so it is called only on older
                    // releases.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                    {
                        bridge.webView.freeMemory();
                    }
                    bridge.webView.clearHistory();
                    bridge.webView.removeAllViews();
                    bridge.webView.destroyDrawingCache();
                    bridge.webView.destroy();
                    // Cleared so later ScriptLoadTasks take the error path instead of using a
                    // destroyed view.
                    bridge.webView = null;
                }
            }
        });
    }

    private static long cipherKey = -8931792123520991531L;

    /**
     * StringCipher decodes the chars first. Then each char from index 4 on is XORed with chars[i %
     * 4] and with (i - 4) * cipherKey, and the first four chars are left out of the result.
     */
    private static String decodeCipherString(String s)
    {
        char[] chars = StringCipher.decode(cipherKey, s != null ? s.toCharArray() : null);
        // The first four chars seed the remaining ones
        for (int i = 4; i < chars.length; ++i)
        {
            chars[i] = (char) (chars[i] ^ chars[i % 4] ^ (i - 4) * cipherKey);
        }

        return new String(chars, 4, chars.length - 4);
    }

    private static long keySeed = 3135000524135433287L;

    /**
     * Takes len chars of keyChars starting at offset, XORing char i with i * keySeed and with
     * regMask. offset + len must stay within keyChars.
     */
    static String decodeString(int len, char regMask, int offset)
    {
        char[] result = new char[len];
        for (int i = 0; i < len; ++i)
        {
            result[i] = (char) (keyChars[offset + i] ^ i * keySeed ^ regMask);
        }

        return new String(result);
    }

    private static char[] keyChars = new char[0];

    /**
     * Turns call arguments into one argument list and puts it with the script into a fixed
     * template.
     */
    static final class ArgFormatter
    {
        private static char[] charTable = new char[0];

        private static long keySeed = -4045927045029562975L;

        public static String format(String script, Object... args)
        {
            StringBuilder argStr = new StringBuilder();
            for (Object arg : args)
            {
                // The separator goes before each argument once text exists. For (null, 3) the
                // result is just "3", but for ("a", null, 3) the null leaves an empty slot between
                // two separators.
                if (argStr.length() > 0)
                {
                    argStr.append(decodeString(2, '\0', 0).intern());
                }
                if (arg != null)
                {
                    argStr.append(stringify(arg));
                }
            }

            return String.format(decodeString(6, '\0', 2).intern(), script, argStr);
        }

        /**
         * Strings get four characters replaced and are wrapped in a template. Other objects keep
         * their toString only when Double.parseDouble accepts it: Integer 3 gives "3", while
         * Boolean true gives "".
         */
        private static String stringify(Object arg)
        {
            String result = "";
            if (arg instanceof String)
            {
                String strArg = (String) arg;
                String processed =
                  strArg.replace(decodeString(1, '\u4b6f', 8).intern(), decodeString(2, '\0', 9).intern())
                    .replace(decodeString(1, '\uc66f', 11).intern(), decodeString(2, '\0', 12).intern())
                    .replace(decodeString(1, '\u74ef', 14).intern(), decodeString(2, '\0', 15).intern())
                    .replace(decodeString(1, '\u0fb7', 17).intern(), decodeString(2, '\0', 18).intern());

                result = String.format(decodeString(4, '\u2c0e', 20).intern(), processed);
            }
            else
            {
                try
                {
                    Double.parseDouble(arg.toString());
                    result = arg.toString();
                }
                catch (NumberFormatException nfe) { }
            }
            return result;
        }

        /**
         * Same scheme as the outer decodeString, but over charTable with this class's own keySeed.
         */
        private static String decodeString(int len, char regMask, int offset)
        {
            char[] result = new char[len];
            for (int i = 0; i < len; ++i)
            {
                result[i] = (char) (charTable[offset + i] ^ i * keySeed ^ regMask);
            }

            return new String(result);
        }
    }
}
