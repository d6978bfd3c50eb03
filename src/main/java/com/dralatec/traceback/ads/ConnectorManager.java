package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.ConnectorStatusListener;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.IConnector;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.DralatecTraceback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectorManager {

    private static char[] sKeyTable =
            new char[]{};

    private static long sKeySeed = 2535142991948231538L;

    private boolean started = false;
    private List<IConnector> connectors = new ArrayList<IConnector>();
    private List<AdNetwork> adapters = new ArrayList<AdNetwork>();
    private Map<String, JSONObject> connectorInfos = new HashMap<String, JSONObject>();
    private Map<String, String> versionMap = new HashMap<String, String>();
    private Map<String, String> errors = new HashMap<String, String>();
    private Map<String, ConnectorState> connectorWrappers = new LinkedHashMap<String, ConnectorState>();
    private boolean testMode = true;

    ConnectorStatusListener statusListener;
    boolean validateVersions = true;
    ScriptFunctionDispatcher store = new ScriptFunctionDispatcher();
    ActionList prefs = ActionList.getInstance();
    List<String> connectorNames = new ArrayList<String>();
    Map<String, String> displayNames = new HashMap<String, String>();
    IAgent agent;

    static String decodeString(final int base, final int len, final char mask) {
        final char[] chars = new char[len];
        int cur = 0;
        while (cur < len) {
            chars[cur] = (char) (sKeyTable[base + cur] ^ cur * sKeySeed ^ mask);
            cur++;
        }
        final String result = new String(chars);
        return result;
    }

    public ConnectorManager(Context context, ValueLoader loader, EventManager manager, boolean test) {
        agent = new TracebackAgent(context, loader, manager);
        agent.getAdEventSender().addExpander(new ConnectorDataExpander(this));
        testMode = test;
    }

    public synchronized void start(Context context, Runnable runnable) {
        if (!this.started) {
            LogUtils.ExtLogInfo(decodeString(91, 16, (char) 0x0).intern(),
                    decodeString(107, 49, (char) 0x9554).intern());
            MainThreadHelper.runOnMainThread(new ConnectorStartTask(this, context, runnable));
            started = true;
        } else {
            MainThreadHelper.runOnMainThread(new SafeRunnable() {
                @Override
                public void safeRun() {
                    runnable.run();
                }
            });
        }
    }

    public void addAdListener(AdListener listener) {
        agent.getAdEventSender().setAdListener(listener);
    }

    public AdEventHandler getAdEventSender() {
        return agent.getAdEventSender();
    }

    public synchronized void stop() {
        this.statusListener = null;
        final ConnectorManager manager = this;
        this.agent.getConnectorHandler().post(new SafeRunnable() {
            @Override
            public void safeRun() {
                for (IConnector connector : new ArrayList<IConnector>(manager.getConnectors())) {
                    connector.shutdown();
                }
                manager.getConnectors().clear();
                manager.connectors = null;
            }
        });
        this.agent.shutdown();
    }

    public JSONObject getConnectorInfos() {
        final JSONObject allconnectors = new JSONObject();
        JSONObject nets;
        nets = new JSONObject();
        try {
            for (final Iterator<String> it = new HashSet<String>(this.getConnectorInfoMap().keySet()).iterator(); it
                    .hasNext();) {
                final String name = it.next();
                nets.put(name, this.getConnectorInfoMap().get(name));
            }
            allconnectors.put(decodeString(0, 4, (char) 0x1929).intern(), nets);
        } catch (JSONException ex) {
            LogUtils.LogError(decodeString(4, 23, (char) 0x63d6).intern(),
                    decodeString(27, 31, (char) 0x2ad6).intern(), ex);
        }
        return allconnectors;
    }

    public JSONObject getConnectorVersions() {
        final JSONObject allconnectors = new JSONObject();
        try {
            final JSONObject nets = new JSONObject();
            for (final Iterator<String> it = new HashSet<String>(this.getVersionMap().keySet()).iterator(); it
                    .hasNext();) {
                final String name = it.next();
                nets.put(name, this.getVersionMap().get(name));
            }
            allconnectors.put(decodeString(58, 4, (char) 0x0).intern(), nets);
        } catch (JSONException ex) {
            LogUtils.LogError(decodeString(4, 23, (char) 0x63d6).intern(),
                    decodeString(62, 29, (char) 0x0).intern(), ex);
            return allconnectors;
        }
        return allconnectors;
    }

    static JSONObject getConnectorDetails(IConnector connector) {
        JSONObject details = new JSONObject();
        try {
            String version = connector.getConnectorVersion();
            if (connector instanceof WebConnector) {
                details.put(StringTable.webConnectorVersionKey, version);
            } else {
                details.put(StringTable.connectorVersionKey, version);
            }
            details.put(StringTable.sdkVersionKey, connector.getSdkVersion());
        } catch (JSONException ex) {
            LogUtils.LogError(decodeString(4, 23, (char) 0x63d6).intern(), decodeString(
                    180, 37, (char) 0xa936).intern(), ex);
        }
        return details;
    }

    final synchronized List<IConnector> getConnectors() {
        return connectors;
    }

    final synchronized List<AdNetwork> getAdapters() {
        return adapters;
    }

    final synchronized Map<String, JSONObject> getConnectorInfoMap() {
        return connectorInfos;
    }

    final synchronized Map<String, String> getVersionMap() {
        return versionMap;
    }

    final synchronized Map<String, String> getErrors() {
        return errors;
    }

    final synchronized Map<String, ConnectorState> getConnectorWrappers() {
        return connectorWrappers;
    }

    /** How long a connector's scripts may run, from the server's configuration. */
    final long getTimeoutMillis() {
        return TimeUnit.SECONDS.toMillis(EventReporter.getInstance().getTimeoutSeconds());
    }

    public void setStatusListener(ConnectorStatusListener listener) {
        this.statusListener = listener;
    }

    void loadConnectors(Context context, List list, List<String> names, Runnable onComplete) {
        for (String name : new ArrayList<String>(names)) {
            // class name built from the SDK package and the connector name
            String className = new StringBuilder().append(DralatecTraceback.class.getPackage().getName())
                    .append(decodeString(156, 14, (char) 0xa5ef).intern()).append(name.toLowerCase())
                    .append(decodeString(170, 10, (char) 0x0).intern()).append(name).toString();
            MainThreadHelper.postToMainThread(new ConnectorLoadTask(this, className, context, list, name));
        }
        MainThreadHelper.postToMainThread(new ConnectorsLoadedTask(this, onComplete));
    }

    List<String> lookupDisplayNames(List<String> names) {
        List<String> result = new ArrayList<String>();
        for (String name : names) {
            String displayName = displayNames.get(name);
            if (displayName == null) {
                continue;
            }
            result.add(displayName);
        }
        return result;
    }

    void removeConnectors(List<String> names) {
        List<IConnector> removed = new ArrayList<IConnector>();
        for (IConnector connector : new ArrayList<IConnector>(getConnectors())) {
            if (names.contains(connector.getConnectorName())) {
                removed.add(connector);
            }
        }
        for (IConnector connector : removed) {
            LogUtils.LogDebug(decodeString(4, 23, (char) 0x63d6).intern(),
                    decodeString(230, 10, (char) 0x0).intern() + connector.getConnectorDisplayName()
                            + decodeString(240, 10, (char) 0x8583).intern());
            agent.getConnectorHandler().post(new ConnectorShutdownTask(this, connector));
            getConnectors().remove(connector);
        }
    }

    boolean loadAdapters(Context context, List list, String name, String version) {
        if (!CheckRegistry.runChecks(name)) {
            return false;
        }
        boolean requested = false;
        for (AdNetwork adapter : CheckRegistry.getChecks(name)) {
            AdapterLoader.Request request = adapter.getLoadRequest();
            if (request != null) {
                String loadId = agent.load(request,
                        new AdapterLoadCallback(this, context, list, name, version, adapter));
                MainThreadHelper.postToMainThreadDelayed(
                        new AdapterTimeoutTask(this, context, list, name, version, adapter, loadId), 2000L);
                requested = true;
            }
        }
        return requested;
    }

    void registerConnector(IConnector connector, String name, List list, Context context, String version) {
        ConnectorState state = new ConnectorState(connector, statusListener);
        getConnectorWrappers().put(name, state);
        MainThreadHelper.runOnMainThread(new ConnectorInitTask(this, connector, name, state, list, context, version));
    }

    static boolean isSdkVersionSupported(IConnector connector, String sdkVersion) {
        if (decodeString(217, 7, (char) 0x53cd).intern().equals(sdkVersion)) {
            return true;
        }
        if (TextUtils.isEmpty(sdkVersion)) {
            return false;
        }
        return VersionUtils.compare(sdkVersion, connector.getMinSdkVersion()) >= 0
                && VersionUtils.compare(sdkVersion, connector.getMaxSdkVersion()) <= 0;
    }

    static boolean isAgentVersionSupported(IConnector connector) {
        String minAgentVersion = connector.getMinAgentVersion();
        if (minAgentVersion == null) {
            return true;
        }
        if (VersionUtils.compare(decodeString(224, 6, (char) 0x84fb).intern(), minAgentVersion) < 0) {
            return false;
        }
        return true;
    }

    void onAdapterLoaded(Context context, List list, String name, String version, AdNetwork adapter,
            String loadId, String result) {
        MainThreadHelper.postToMainThread(new AdapterConnectorTask(this, loadId, adapter, name, result, context, list, version));
    }
}
