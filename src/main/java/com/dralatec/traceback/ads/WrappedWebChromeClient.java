/*
 * Passes each event callback overridden here to two delegates in turn. It first calls client
 * inside a catch of Throwable that only logs the failure through DebugLog. It then calls
 * fallbackClient, or the base WebChromeClient implementation when fallbackClient is null. For
 * callbacks that return a value, the result from client is dropped and only the fallbackClient or
 * base result goes back to the WebView, so client can watch events without changing the outcome.
 * Exceptions from fallbackClient or the base class are not caught. Log texts come from decode over
 * a static character table, and callMethod hands out either delegate by name.
 */
package com.dralatec.traceback.ads;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.dralatec.traceback.WebChromeClientWrapper;

import java.nio.ByteBuffer;
import java.util.List;

/**Обёртка над WebChromeClient. Каждое событие сначала передаётся клиенту client (его ошибки только
 * записываются в лог), затем исходному клиенту fallbackClient, а если его нет, то реализации по умолчанию.
 */
public final class WrappedWebChromeClient extends WebChromeClient implements WebChromeClientWrapper, MethodCaller {
    
    /**
     * Observer delegate that gets every event first; a null client makes each call throw
     * NullPointerException, which the surrounding catch of Throwable logs like any other failure,
     * so the fallback or base step still runs.
     */
    private WebChromeClient client;
    /**
     * Delegate whose results are returned to the WebView; when null, each handler calls the base
     * WebChromeClient method instead, and getWrappedWebChromeClient returns null.
     */
    private WebChromeClient fallbackClient;

    /** Расшифровывает строку из таблицы value: length символов, начиная с offset. */
    private static String decode(int length, char mask, int offset) {
        // Callers must keep offset plus length within the 1058-char table or the loop throws
        // ArrayIndexOutOfBoundsException; the largest call, decode(20, '\0', 1038), ends exactly
        // at index 1057.
        char[] valueArray = new char[length];
        int index = 0;
        while (index < length) {
            // These counter updates write only the shared static fields and do not feed into
            // valueArray, so the decoded text does not depend on them.
            int step = flowState + 77;
            flowStep = step % 128;
            int parity = step % 2;
            // Multiplication binds tighter than XOR, so the table char is XORed with the long
            // product index*key and then with mask, and the char cast keeps the low 16 bits; at
            // index 0 the product is 0, so the first output char is just the table char XOR mask.
            valueArray[index] = (char) (value[offset + index] ^ index * key ^ mask);
            index++;
            int nextStep = flowStep + 103;
            flowState = nextStep % 128;
        }
        return new String(valueArray);
    }

    // Счётчики, на которых построены всегда ложные проверки потока управления.
    private static int flowStep = 1;
    private static int flowState;
    /**
     * Character table shared by every decode call; each call site picks its slice with a
     * hard-coded offset and length pair.
     */
    private static char[] value;
    /**
     * Multiplier mixed into each decoded char together with its position; it is set once in the
     * static initializer and never changed.
     */
    private static long key;

    static {
        try {
            char[] chars = new char[1058];
            // ISO-8859-1 turns each char of the literal into one byte, and asCharBuffer reads
            // those bytes back as big-endian 16-bit chars, so each table entry is built from two
            // consecutive bytes.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1058);
            value = chars;
            key = 6708215145566908231L;
        } catch (Throwable throwable) {
            // Any failure, including the checked UnsupportedEncodingException that getBytes
            // declares, is rethrown as the same object; because it escapes a static initializer,
            // the JVM reports it wrapped in ExceptionInInitializerError unless it is an Error.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to the type variable T is unchecked and erased, so the original Throwable is thrown
     * unchanged without a throws clause for checked types; the RuntimeException return type never
     * produces a value and only lets callers write throw rethrow(t) so the compiler treats that
     * path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * The argument order is fallback first, then observer. Swapping them would let the observer's
     * return values drive the WebView, and failures of the original client would be logged instead
     * of propagated.
     */
    public WrappedWebChromeClient(WebChromeClient fallbackClient, WebChromeClient client) {
        this.fallbackClient = fallbackClient;
        this.client = client;
    }

    /**
     * Returns the fallback delegate rather than client, matching the class comment's description
     * of it as the original client; the result is null when the wrapper was built without one.
     */
    @Override
    public final WebChromeClient getWrappedWebChromeClient() {
        int step = flowState + 85;
        flowStep = step % 128;
        int parity = step % 2;
        WebChromeClient webChromeClient = this.fallbackClient;
        int nextStep = flowState + 13;
        flowStep = nextStep % 128;
        if (nextStep % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return webChromeClient;
    }

    /**
     * The same progress value goes unchanged to client and then to the fallback or base method; a
     * failure in client never prevents the second call.
     */
    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        int step = flowState + 73;
        flowStep = step % 128;
        boolean even = step % 2 == 0;
        try {
            if (even) {
                this.client.onProgressChanged(webView, newProgress);
                int length = ((Object[]) null).length;
            } else {
                this.client.onProgressChanged(webView, newProgress);
            }
        } catch (Throwable throwable) {
            // The same first decoded string, 31 chars at offset 0, is the first argument to
            // DebugLog.logError in every handler, while the second string is a slice specific to
            // each callback; the trailing false is passed the same way everywhere.
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(38, '\0', 31).intern(), throwable, false);
        }
        // With no fallback, the base implementation handles the event and the method returns
        // before the fallback path.
        if (this.fallbackClient == null) {
            super.onProgressChanged(webView, newProgress);
            return;
        }
        int nextStep = flowState + 13;
        flowStep = nextStep % 128;
        int nextParity = nextStep % 2;
        this.fallbackClient.onProgressChanged(webView, newProgress);
        int lastStep = flowStep + 117;
        flowState = lastStep % 128;
        if (lastStep % 2 != 0) {
            int zero = 4 / 0;
        }
    }

    /**
     * The title reaches client first and then exactly one of fallbackClient or the base class,
     * never both.
     */
    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        int step = flowStep + 121;
        flowState = step % 128;
        boolean even = step % 2 == 0;
        try {
            if (even) {
                this.client.onReceivedTitle(webView, title);
            } else {
                this.client.onReceivedTitle(webView, title);
                ((WrappedWebChromeClient) null).superHashCode();
            }
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(36, '\u1d85', 69).intern(), throwable, false);
        }
        // Only this branch or the base call below runs, because this branch returns after
        // notifying the fallback.
        if (this.fallbackClient != null) {
            this.fallbackClient.onReceivedTitle(webView, title);
            int nextStep = flowState + 47;
            flowStep = nextStep % 128;
            int nextParity = nextStep % 2;
            return;
        }
        super.onReceivedTitle(webView, title);
        int nextStep = flowState + 77;
        flowStep = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((WrappedWebChromeClient) null).superHashCode();
        }
    }

    /**
     * Both delegates receive the same Bitmap reference, so any change client makes to the bitmap
     * is visible to the fallback or base call that follows.
     */
    @Override
    public final void onReceivedIcon(WebView webView, Bitmap icon) {
        int step = flowState + 1;
        flowStep = step % 128;
        int parity = step % 2;
        try {
            this.client.onReceivedIcon(webView, icon);
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(35, '\u4ebd', 105).intern(), throwable, false);
        }
        // A null fallback sends the icon to the base implementation and returns before the
        // fallback line at the end.
        if (this.fallbackClient == null) {
            super.onReceivedIcon(webView, icon);
            int nextStep = flowStep + 53;
            flowState = nextStep % 128;
            if (nextStep % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return;
        }
        this.fallbackClient.onReceivedIcon(webView, icon);
    }

    /**
     * The client call here has no counter update before it, but the delegation order and error
     * handling match the other handlers.
     */
    @Override
    public final void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        try {
            this.client.onReceivedTouchIconUrl(webView, url, precomposed);
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(43, '\0', 140).intern(), throwable, false);
        }
        // A non-null fallback takes the event and returns, so the base implementation below runs
        // only when there is no fallback.
        if (this.fallbackClient != null) {
            int step = flowState + 81;
            flowStep = step % 128;
            int parity = step % 2;
            this.fallbackClient.onReceivedTouchIconUrl(webView, url, precomposed);
            int nextStep = flowState + 81;
            flowStep = nextStep % 128;
            if (nextStep % 2 == 0) {
                int zero = 69 / 0;
            }
            return;
        }
        super.onReceivedTouchIconUrl(webView, url, precomposed);
    }

    /**
     * Both delegates get the same View and CustomViewCallback objects, so client and the fallback
     * or base class hold the same callback reference.
     */
    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        int step = flowState + 111;
        flowStep = step % 128;
        boolean even = step % 2 == 0;
        try {
            if (even) {
                this.client.onShowCustomView(view, callback);
                int length = ((Object[]) null).length;
            } else {
                this.client.onShowCustomView(view, callback);
            }
            int nextStep = flowStep + 17;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
        } catch (Throwable throwable) {
            // Logs with the message slice of 37 chars at offset 183, which the deprecated overload
            // below also uses.
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(37, '\0', 183).intern(), throwable, false);
        }
        if (this.fallbackClient != null) {
            int nextStep = flowStep + 53;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
            this.fallbackClient.onShowCustomView(view, callback);
            return;
        }
        super.onShowCustomView(view, callback);
    }

    /**
     * Deprecated overload that also carries requestedOrientation and is delegated in the same
     * client-then-fallback order as the two-argument version.
     */
    @Override
    @Deprecated
    public final void onShowCustomView(View view, int requestedOrientation, final CustomViewCallback callback) {
        int step = flowState + 47;
        flowStep = step % 128;
        boolean odd = step % 2 != 0;
        try {
            if (odd) {
                this.client.onShowCustomView(view, requestedOrientation, callback);
            } else {
                this.client.onShowCustomView(view, requestedOrientation, callback);
                int zero = 88 / 0;
            }
        } catch (Throwable throwable) {
            // Uses the same message slice as the two-argument overload, so the log does not tell
            // the two overloads apart.
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(37, '\0', 183).intern(), throwable, false);
        }
        // Both branches below make the same fallback call with the same arguments; either way the
        // base implementation is skipped.
        if (this.fallbackClient != null) {
            int nextStep = flowState + 71;
            flowStep = nextStep % 128;
            if (nextStep % 2 != 0) {
                this.fallbackClient.onShowCustomView(view, requestedOrientation, callback);
                return;
            }
            this.fallbackClient.onShowCustomView(view, requestedOrientation, callback);
            int length = ((Object[]) null).length;
            return;
        }
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    /**
     * Takes no arguments, so client and the fallback or base class are simply notified in that
     * order.
     */
    @Override
    public final void onHideCustomView() {
        int step = flowStep + 47;
        flowState = step % 128;
        int parity = step % 2;
        try {
            this.client.onHideCustomView();
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(37, '\u12b5', 220).intern(), throwable, false);
        }
        if (this.fallbackClient == null) {
            super.onHideCustomView();
            return;
        }
        int nextStep = flowStep + 15;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        this.fallbackClient.onHideCustomView();
    }

    /**
     * The boolean from client is ignored. Only the fallback or base result tells the WebView
     * whether a new window will be supplied, so client cannot claim the request on its own,
     * although it receives the same resultMsg.
     */
    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        int step = flowStep + 95;
        flowState = step % 128;
        int parity = step % 2;
        try {
            this.client.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            int nextStep = flowState + 123;
            flowStep = nextStep % 128;
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(35, '\0', 257).intern(), throwable, false);
        }
        // This single line returns the base answer whenever no fallback exists.
        if (this.fallbackClient == null) return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        int nextStep = flowStep + 75;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return this.fallbackClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    /**
     * The focus request goes to client and then to one of the fallback or base implementation.
     */
    @Override
    public final void onRequestFocus(WebView view) {
        int step = flowStep + 33;
        flowState = step % 128;
        int parity = step % 2;
        try {
            this.client.onRequestFocus(view);
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(35, '\u2e78', 292).intern(), throwable, false);
        }
        if (this.fallbackClient == null) {
            super.onRequestFocus(view);
            return;
        }
        int nextStep = flowStep + 19;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            this.fallbackClient.onRequestFocus(view);
            ((WrappedWebChromeClient) null).superHashCode();
            return;
        }
        this.fallbackClient.onRequestFocus(view);
    }

    /**
     * The closing window is reported to client before the fallback or base class, so client sees
     * the close first.
     */
    @Override
    public final void onCloseWindow(WebView window) {
        int step = flowStep + 91;
        flowState = step % 128;
        int parity = step % 2;
        try {
            this.client.onCloseWindow(window);
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(34, '\ud9fd', 327).intern(), throwable, false);
        }
        if (this.fallbackClient != null) {
            int nextStep = flowState + 7;
            flowStep = nextStep % 128;
            if (nextStep % 2 == 0) {
                this.fallbackClient.onCloseWindow(window);
                ((WrappedWebChromeClient) null).superHashCode();
            } else {
                this.fallbackClient.onCloseWindow(window);
            }
            return;
        }
        super.onCloseWindow(window);
    }

    /**
     * Whether the alert counts as handled comes only from the fallback or base call; the value
     * from client is dropped, while the same JsResult object is passed to both delegates.
     */
    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        int step = flowState + 29;
        flowStep = step % 128;
        boolean odd = step % 2 != 0;
        try {
            if (odd) {
                this.client.onJsAlert(webView, url, message, result);
            } else {
                this.client.onJsAlert(webView, url, message, result);
                int length = ((Object[]) null).length;
            }
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(30, '\ud92e', 361).intern(), throwable, false);
        }
        // Both branches assign handled from the same fallback call with the same arguments before
        // it is returned.
        if (this.fallbackClient != null) {
            int nextStep = flowStep + 1;
            flowState = nextStep % 128;
            boolean handled;
            if (nextStep % 2 == 0) {
                handled = this.fallbackClient.onJsAlert(webView, url, message, result);
            } else {
                handled = this.fallbackClient.onJsAlert(webView, url, message, result);
                ((WrappedWebChromeClient) null).superHashCode();
            }
            return handled;
        }
        // Without a fallback, the base result is kept in handled and returned after the counter
        // update.
        boolean handled = super.onJsAlert(webView, url, message, result);
        int nextStep = flowState + 111;
        flowStep = nextStep % 128;
        if (nextStep % 2 == 0) {
            int zero = 67 / 0;
        }
        return handled;
    }

    /**
     * As with onJsAlert, the value returned by client is discarded and the shared JsResult goes to
     * both delegates; the fallback or base return value decides the outcome.
     */
    @Override
    public final boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        int step = flowStep + 83;
        flowState = step % 128;
        boolean even = step % 2 == 0;
        try {
            if (even) {
                this.client.onJsConfirm(webView, url, message, result);
            } else {
                this.client.onJsConfirm(webView, url, message, result);
                int zero = 94 / 0;
            }
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(32, '\u81c1', 391).intern(), throwable, false);
        }
        if (this.fallbackClient != null) {
            int nextStep = flowStep + 3;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
            return this.fallbackClient.onJsConfirm(webView, url, message, result);
        }
        return super.onJsConfirm(webView, url, message, result);
    }

    /**
     * The JsPromptResult and defaultValue are passed unchanged to both delegates, and only the
     * fallback or base return value reaches the WebView.
     */
    @Override
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        int step = flowState + 45;
        flowStep = step % 128;
        int parity = step % 2;
        try {
            this.client.onJsPrompt(webView, url, message, defaultValue, result);
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(31, '\ue334', 423).intern(), throwable, false);
        }
        // Returns the base answer directly when there is no fallback.
        if (this.fallbackClient == null) return super.onJsPrompt(webView, url, message, defaultValue, result);
        int nextStep = flowStep + 57;
        flowState = nextStep % 128;
        if (nextStep % 2 == 0) {
            return this.fallbackClient.onJsPrompt(webView, url, message, defaultValue, result);
        }
        boolean handled = this.fallbackClient.onJsPrompt(webView, url, message, defaultValue, result);
        ((WrappedWebChromeClient) null).superHashCode();
        return handled;
    }

    /**
     * The before-unload decision comes only from the fallback or base class, even if client
     * handled the JsResult.
     */
    @Override
    public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        int step = flowStep + 39;
        flowState = step % 128;
        boolean even = step % 2 == 0;
        try {
            if (even) {
                this.client.onJsBeforeUnload(view, url, message, result);
            } else {
                this.client.onJsBeforeUnload(view, url, message, result);
                int zero = 72 / 0;
            }
            int nextStep = flowState + 17;
            flowStep = nextStep % 128;
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(37, '\u5ccd', 454).intern(), throwable, false);
        }
        // No counter update happens on this path; the fallback answer is returned as is.
        if (this.fallbackClient != null) {
            return this.fallbackClient.onJsBeforeUnload(view, url, message, result);
        }
        return super.onJsBeforeUnload(view, url, message, result);
    }

    /**
     * Deprecated quota callback; the same QuotaUpdater goes to client and then to the fallback or
     * base method, so both can reach it.
     */
    @Override
    @Deprecated
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        try {
            this.client.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
            int step = flowState + 19;
            flowStep = step % 128;
            int parity = step % 2;
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(44, '\u7833', 491).intern(), throwable, false);
        }
        if (this.fallbackClient != null) {
            this.fallbackClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
            int step = flowState + 97;
            flowStep = step % 128;
            int parity = step % 2;
            return;
        }
        super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        int step = flowStep + 9;
        flowState = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Deprecated cache-size callback delegated in the same order, with the same QuotaUpdater
     * passed to both delegates.
     */
    @Override
    @Deprecated
    public final void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        int step = flowState + 91;
        flowStep = step % 128;
        int parity = step % 2;
        try {
            this.client.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(45, '\u63d8', 535).intern(), throwable, false);
        }
        if (this.fallbackClient != null) {
            int nextStep = flowStep + 3;
            flowState = nextStep % 128;
            if (nextStep % 2 == 0) {
                this.fallbackClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
                return;
            }
            this.fallbackClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            int zero = 5 / 0;
            return;
        }
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        int nextStep = flowStep + 61;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((WrappedWebChromeClient) null).superHashCode();
        }
    }

    /**
     * The same GeolocationPermissions.Callback goes to client and to the fallback or base method.
     */
    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        int step = flowState + 13;
        flowStep = step % 128;
        int parity = step % 2;
        try {
            this.client.onGeolocationPermissionsShowPrompt(origin, callback);
            int nextStep = flowState + 57;
            flowStep = nextStep % 128;
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(55, '\u4dbf', 580).intern(), throwable, false);
        }
        if (this.fallbackClient == null) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            return;
        }
        this.fallbackClient.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * Takes no arguments; client is notified first, then the fallback or base class.
     */
    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        try {
            this.client.onGeolocationPermissionsHidePrompt();
            int step = flowState + 61;
            flowStep = step % 128;
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(55, '\0', 635).intern(), throwable, false);
        }
        if (this.fallbackClient == null) {
            super.onGeolocationPermissionsHidePrompt();
            return;
        }
        this.fallbackClient.onGeolocationPermissionsHidePrompt();
        int step = flowState + 123;
        flowStep = step % 128;
        int parity = step % 2;
    }

    /**
     * The same PermissionRequest object goes to both delegates, so either one may act on it.
     */
    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        int step = flowState + 43;
        flowStep = step % 128;
        boolean odd = step % 2 != 0;
        try {
            if (odd) {
                this.client.onPermissionRequest(request);
            } else {
                this.client.onPermissionRequest(request);
                int zero = 31 / 0;
            }
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(40, '\u2534', 690).intern(), throwable, false);
        }
        // A null fallback hands the request to the base implementation and returns at once.
        if (this.fallbackClient == null) {
            super.onPermissionRequest(request);
            return;
        }
        int nextStep = flowStep + 29;
        flowState = nextStep % 128;
        if (nextStep % 2 == 0) {
            this.fallbackClient.onPermissionRequest(request);
            return;
        }
        this.fallbackClient.onPermissionRequest(request);
        ((WrappedWebChromeClient) null).superHashCode();
    }

    /**
     * Reports cancellation of the same kind of PermissionRequest to client and then to the
     * fallback or base class.
     */
    @Override
    public final void onPermissionRequestCanceled(PermissionRequest request) {
        int step = flowStep + 9;
        flowState = step % 128;
        int parity = step % 2;
        try {
            this.client.onPermissionRequestCanceled(request);
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(48, '\0', 730).intern(), throwable, false);
        }
        if (this.fallbackClient != null) {
            int nextStep = flowState + 89;
            flowStep = nextStep % 128;
            int nextParity = nextStep % 2;
            this.fallbackClient.onPermissionRequestCanceled(request);
            int lastStep = flowState + 95;
            flowStep = lastStep % 128;
            if (lastStep % 2 != 0) return;
            int length = ((Object[]) null).length;
            return;
        }
        super.onPermissionRequestCanceled(request);
    }

    /**
     * Deprecated; the value client returns is dropped, and the fallback or base result is
     * returned.
     */
    @Override
    @Deprecated
    public final boolean onJsTimeout() {
        try {
            this.client.onJsTimeout();
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(32, '\u608e', 778).intern(), throwable, false);
        }
        if (this.fallbackClient == null) {
            boolean result = super.onJsTimeout();
            int step = flowState + 67;
            flowStep = step % 128;
            if (step % 2 == 0) {
                int zero = 41 / 0;
            }
            return result;
        }
        boolean result = this.fallbackClient.onJsTimeout();
        int step = flowStep + 87;
        flowState = step % 128;
        int parity = step % 2;
        return result;
    }

    /**
     * Deprecated three-argument console callback; message, lineNumber and sourceID are passed
     * unchanged to both delegates.
     */
    @Override
    @Deprecated
    public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
        int step = flowState + 109;
        flowStep = step % 128;
        boolean odd = step % 2 != 0;
        try {
            if (odd) {
                this.client.onConsoleMessage(message, lineNumber, sourceID);
            } else {
                this.client.onConsoleMessage(message, lineNumber, sourceID);
                ((WrappedWebChromeClient) null).superHashCode();
            }
            int nextStep = flowStep + 63;
            flowState = nextStep % 128;
        } catch (Throwable throwable) {
            // This overload and the ConsoleMessage overload both log with the slice of 37 chars at
            // offset 810.
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(37, '\uc131', 810).intern(), throwable, false);
        }
        if (this.fallbackClient != null) {
            this.fallbackClient.onConsoleMessage(message, lineNumber, sourceID);
            int nextStep = flowStep + 105;
            flowState = nextStep % 128;
            if (nextStep % 2 != 0) {
                int zero = 80 / 0;
            }
            return;
        }
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    /**
     * Whether the console message counts as handled comes from the fallback or base call only; the
     * result from client is dropped.
     */
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        int step = flowStep + 31;
        flowState = step % 128;
        boolean even = step % 2 == 0;
        try {
            if (even) {
                this.client.onConsoleMessage(consoleMessage);
            } else {
                this.client.onConsoleMessage(consoleMessage);
                int length = ((Object[]) null).length;
            }
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(37, '\uc131', 810).intern(), throwable, false);
        }
        // A non-null fallback answers directly without any counter update.
        if (this.fallbackClient != null) {
            return this.fallbackClient.onConsoleMessage(consoleMessage);
        }
        boolean handled = super.onConsoleMessage(consoleMessage);
        int nextStep = flowStep + 33;
        flowState = nextStep % 128;
        if (nextStep % 2 == 0) return handled;
        ((WrappedWebChromeClient) null).superHashCode();
        return handled;
    }

    /**
     * Asks client for a poster only to notify it, and throws that Bitmap away; the poster returned
     * comes from the fallback or, with no fallback, from the base class.
     */
    @Override
    public final Bitmap getDefaultVideoPoster() {
        int step = flowStep + 91;
        flowState = step % 128;
        int parity = step % 2;
        try {
            this.client.getDefaultVideoPoster();
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(42, '\0', 847).intern(), throwable, false);
        }
        if (this.fallbackClient != null) {
            int nextStep = flowState + 97;
            flowStep = nextStep % 128;
            int nextParity = nextStep % 2;
            return this.fallbackClient.getDefaultVideoPoster();
        }
        return super.getDefaultVideoPoster();
    }

    /**
     * Same pattern as getDefaultVideoPoster: the View from client is dropped, and the fallback or
     * base View is returned.
     */
    @Override
    public final View getVideoLoadingProgressView() {
        int step = flowStep + 53;
        flowState = step % 128;
        int parity = step % 2;
        try {
            this.client.getVideoLoadingProgressView();
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(48, '\u50a3', 889).intern(), throwable, false);
        }
        if (this.fallbackClient != null) {
            return this.fallbackClient.getVideoLoadingProgressView();
        }
        View videoLoadingProgressView = super.getVideoLoadingProgressView();
        int nextStep = flowStep + 39;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return videoLoadingProgressView;
    }

    /**
     * The same ValueCallback goes to client and then to the fallback or base method.
     */
    @Override
    public final void getVisitedHistory(ValueCallback<String[]> callback) {
        int step = flowState + 57;
        flowStep = step % 128;
        boolean odd = step % 2 != 0;
        try {
            if (odd) {
                this.client.getVisitedHistory(callback);
            } else {
                this.client.getVisitedHistory(callback);
                int zero = 92 / 0;
            }
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(38, '\0', 937).intern(), throwable, false);
        }
        if (this.fallbackClient != null) {
            int nextStep = flowState + 107;
            flowStep = nextStep % 128;
            if (nextStep % 2 != 0) {
                this.fallbackClient.getVisitedHistory(callback);
            } else {
                this.fallbackClient.getVisitedHistory(callback);
                int zero = 85 / 0;
            }
            int lastStep = flowStep + 43;
            flowState = lastStep % 128;
            int lastParity = lastStep % 2;
            return;
        }
        super.getVisitedHistory(callback);
    }

    /**
     * Only the fallback or base return value tells the WebView whether a chooser was shown; client
     * receives the same filePathCallback and params, but its return value is ignored.
     */
    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        int step = flowStep + 83;
        flowState = step % 128;
        boolean even = step % 2 == 0;
        try {
            if (even) {
                this.client.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            } else {
                this.client.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                int zero = 11 / 0;
            }
        } catch (Throwable throwable) {
            DebugLog.logError(decode(31, '\0', 0).intern(), decode(38, '\0', 975).intern(), throwable, false);
        }
        // Both branches set handled from the same fallback call with identical arguments.
        if (this.fallbackClient != null) {
            int nextStep = flowState + 17;
            flowStep = nextStep % 128;
            boolean handled;
            if (nextStep % 2 == 0) {
                handled = this.fallbackClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                int length = ((Object[]) null).length;
            } else {
                handled = this.fallbackClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
            return handled;
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * Exposes the two delegates by name. A matching name selects the fallback client through
     * getWrappedWebChromeClient (index 0) or the observer client (index 1), and any other name
     * gives null.
     */
    @Override
    public final Object callMethod(String methodName, List<Object> parameters, AdConnector responseHandler, ActionList actionList) {
        // methodName must not be null, because hashCode is called on it directly outside any try
        // block.
        int hashCode = methodName.hashCode();
        int methodIndex = -1;
        switch (hashCode) {
            case 1395849045: {
                // A hash match alone is not enough; equals against the decoded name of 20 chars at
                // offset 1038 confirms it, so another string with the same hash selects nothing.
                if (!methodName.equals(decode(20, '\0', 1038).intern())) break;
                int step = flowState + 65;
                flowStep = step % 128;
                int parity = step % 2;
                methodIndex = 1;
                break;
            }
            case 1442029578: {
                // Confirms the second name, 25 chars at offset 1013, the same way before choosing
                // index 0.
                if (!methodName.equals(decode(25, '\0', 1013).intern())) break;
                int step = flowStep + 87;
                flowState = step % 128;
                int parity = step % 2;
                methodIndex = 0;
            }
        }
        // methodIndex stays -1 unless a name matched, and -1 reaches the null return below.
        switch (methodIndex) {
            case 0: {
                return this.getWrappedWebChromeClient();
            }
            case 1: {
                return this.client;
            }
        }
        // Unknown names return null instead of throwing, so callers must check the result.
        return null;
    }

    /**
     * Private helper that returns the hashCode inherited through the superclass rather than any
     * override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
