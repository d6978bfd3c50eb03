/*
 * Keeps per-connector state fetched through an IAgent: the web view script version, a JsContext
 * for calling script functions, and a JSON config layered over the agent's common config. Each
 * load method applies the locally given value, then whatever the agent returns at once, then the
 * value delivered later to its OnValueReceivedListener; empty values are ignored, so the last
 * non-empty one wins. State is written and read under the instance lock, and registered
 * ConnectorAdListeners are set up when a remote web view script arrives and torn down by shutdown.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.ConnectorAdListener;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.IDralatecConnector;
import com.dralatec.traceback.JsCallback;
import com.dralatec.traceback.JsContext;
import com.dralatec.traceback.OnValueReceivedListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseConnector implements IDralatecConnector {

    public static final String TAG = "";

    private static int stateSeed;
    private static int charShift = 83;
    private static int stateList = 1;

    /**
     * Starts empty and is replaced only by a string that parses as JSON.
     */
    private JSONObject config;
    private Context appContext;

    private String version;
    private JsContext jsContext;
    private List<ConnectorAdListener> adListeners;
    private IAgent agent;

    protected BaseConnector(Context context, IAgent agent) {
        this.appContext = context.getApplicationContext();
        this.agent = agent;
        this.adListeners = new ArrayList<ConnectorAdListener>();
        this.config = new JSONObject();
    }

    @Override
    public Context getContext() {
        return appContext;
    }

    @Override
    public IAgent getAgent() {
        return agent;
    }

    @Override
    public void addAdListener(ConnectorAdListener listener) {
        adListeners.add(listener);
    }

    @Override
    public void loadWebViewJs(final String filePath, String name, String ext) {
        setVersion(filePath);
        final BaseConnector self = this;
        // setupListeners runs on each ad listener only inside the callback, after the remote value
        // is stored, never for the local or immediate value.
        setVersion(getAgent().getWebViewJs(name, ext, new OnValueReceivedListener() {
            @Override
            public final void onValueReceived(String key, String remoteValue) {
                self.setVersion(remoteValue);
                for (ConnectorAdListener adListener : self.adListeners) {
                    adListener.setupListeners();
                }
            }
        }));
    }

    protected final synchronized String getVersion() {
        return version;

    }

    @Override
    public void loadUtilsJs(final String filePath, String name, String ext) {
        initJsContext(filePath);
        final BaseConnector self = this;
        // Each non-empty value makes the agent create a new JsContext, replacing the previous one.
        initJsContext(getAgent().getUtilsJs(name, ext, new OnValueReceivedListener() {
            @Override
            public final void onValueReceived(String key, String remoteValue) {
                self.initJsContext(remoteValue);
            }
        }));
    }

    protected final void callJs(final JsCallback jsCallback, String name, Object... params) {
        // Requires a JsContext from an earlier non-empty loadUtilsJs value; the context is read
        // under the lock but the call itself runs outside it.
        getJsContext().callFunction(jsCallback, name, params);
    }

    private synchronized JsContext getJsContext() {
        return jsContext;
    }

    @Override
    public void loadRemoteConfig(final String configFileName, final String fileNameWithPrefix, String version) {
        parseConfig(configFileName);
        final BaseConnector self = this;
        // configFileName goes to parseConfig first, then the agent's return value, then any
        // callback value.
        parseConfig(getAgent().getConfig(fileNameWithPrefix, version, new OnValueReceivedListener() {
            @Override
            public final void onValueReceived(String key, String remoteValue) {
                self.parseConfig(remoteValue);
            }
        }));
    }

    /**
     * Takes agent.copyJSONObject of the common config, then passes that copy and this connector's
     * config to copyJSONEntries; the instance lock keeps config from being swapped midway.
     */
    protected final synchronized JSONObject buildConfig() {
        JSONObject configForDynamicEndpoint;
        configForDynamicEndpoint = getAgent().copyJSONObject(getAgent().getCommonConfig());
        getAgent().copyJSONEntries(configForDynamicEndpoint, this.config);
        return configForDynamicEndpoint;
    }


    @Override
    public void shutdown() {
        // Each listener is unregistered from events before it is destroyed.
        for (ConnectorAdListener adListener : this.adListeners) {
            adListener.unregisterFromAllEvents();
            adListener.destroy();
        }
    }

    @Override
    public String getFullSdkVersion() {
        return getSdkVersion();
    }

    private synchronized void setVersion(String filePath) {
        // Null or empty strings are ignored, keeping the previous version.
        if (!TextUtils.isEmpty(filePath))
            this.version = filePath;
    }

    private synchronized void initJsContext(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            this.jsContext = getAgent().createJsContext(filePath);
        }
    }

    /**
     * Empty input keeps the current config; malformed JSON is logged and also leaves it unchanged,
     * since the field is assigned only after parsing succeeds.
     */
    private synchronized void parseConfig(String configJson) {
        if (TextUtils.isEmpty(configJson)) {
            return;
        }

        try {
            this.config = new JSONObject(configJson);
        } catch (JSONException e) {
            DebugLog.logError(
                    unscrambleString("", 178, 30, 21, true).intern(),
                    unscrambleString("", 180, 33, 32, false).intern(), e, false);
        }
    }

    // Decodes an obfuscated string constant.
    private static String unscrambleString(String keyBytes, int shift, int length, int rotation, boolean reverse) {
        char[] seed = keyBytes != null ? keyBytes.toCharArray() : null;
        char[] result = new char[length];
        int step = stateList + 45;
        stateSeed = step % 128;
        int index = 0;
        // stateSeed and stateList are counters rewritten modulo 128; on an odd step a char becomes
        // the key char plus shift minus charShift and the index advances by one.
        while (index < length) {
            int loopStep = stateSeed + 117;
            stateList = loopStep % 128;
            if (loopStep % 2 == 0) {
                result[index] = (char) (shift % seed[index]);
                result[index] /= charShift;
                index += 12;
                continue;
            }
            result[index] = (char) (seed[index] + shift);
            result[index] -= charShift;
            index++;
        }
        if (rotation > 0) {
            int rotateStep = stateSeed + 105;
            stateList = rotateStep % 128;
            char[] swap = new char[length];
            System.arraycopy(result, 0, swap, 0, length);
            // Rotates left by rotation, which must not exceed length: for length 5 and rotation 2,
            // the first two chars move to indices 3 and 4 and the rest to 0 through 2, so "abcde"
            // becomes "cdeab".
            int tail = length - rotation;
            System.arraycopy(swap, 0, result, tail, rotation);
            System.arraycopy(swap, rotation, result, 0, tail);
            int afterStep = stateList + 45;
            stateSeed = afterStep % 128;
        }
        char[] output;
        // Reversing then turns "cdeab" into "baedc".
        if (reverse) {
            output = new char[length];
            for (int count = 0; count < length; count++) {
                output[count] = result[length - count - 1];
            }
        } else {
            output = result;
        }
        return new String(output);
    }
}
