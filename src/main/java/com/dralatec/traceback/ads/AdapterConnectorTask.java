/*
 * Registers one ad network's web connector with a ConnectorManager, then adds the network to the
 * manager's adapter list so that later runs skip it. safeRun builds the connector from several
 * parts: a ConfigEntry for className and the manager's prefs, the manager's agent and timeout, and
 * a bridge from the network's createAdapter. It gives the connector the manager's function store
 * before registration. The log text is assembled from strings that decodeString rebuilds from
 * static key tables at run time.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class AdapterConnectorTask
  extends SafeRunnable
{
  private ConnectorManager owner;
  private String className;
  private AdNetwork config;
  private String connectorName;
  private String version;
  private Context context;
  private List connectorList;
  private String packageName;
  
  AdapterConnectorTask(ConnectorManager manager, String connectorClassName, AdNetwork ad, String connectorName, String version, Context ctx, List list, String pkg)
  {
    owner = manager;
    className = connectorClassName;
    config = ad;
    this.connectorName = connectorName;
    this.version = version;
    context = ctx;
    connectorList = list;
    packageName = pkg;
  }

  private static int counterA = 0;
  private static int counterB = 1;
  
  private static int seedA = 456628015;
  private static int seedB = 64;
  private static int offset = 1476552208;
  
  private static byte[] byteKeys = {};
  private static short[] shortKeys;

  /**
   * Registers a web connector for the ad network if it is not registered yet.
   */
  @Override
  public final void safeRun() {
    int next = counterA + 29;
    counterB = next % 128;
    if (next % 2 == 0) {
      boolean empty = TextUtils.isEmpty(className);
      ((AdapterConnectorTask) null).superHashCode();
      // Nothing is registered without a connector class name, and the method returns before any
      // manager state is touched.
      if (empty) {
        counterA = (counterB + 25) % 128;
        return;
      }
    } else if (TextUtils.isEmpty(className)) {
      counterA = (counterB + 25) % 128;
      return;
    }
    
    // The adapter list guards against duplicates. The network is added only after
    // registerConnector returns, so a run that fails before that point leaves it absent and a
    // later run tries again.
    if (!owner.getAdapters().contains(config)) {
      
      TraceLogger.info(decodeString(-456627932, -41, (short)-61, -1476552208, (byte)0).intern(), 
              decodeString(-456627942, -51, (short)-118, -1476552186, (byte)0).intern() + 
              connectorName + 
              decodeString(-456627983, -45, (short)-65, -1476552174, (byte)0).intern() + version +
              decodeString(-456627974, -63, (short)0, -1476552156, (byte)0).intern());
      
      ConfigEntry entry= new ConfigEntry(className, owner.prefs);
      WebConnector connector = new WebConnector(context, entry, 
      				owner.agent, owner.getTimeoutMillis(), config.createAdapter(owner.agent));
      // Every connector built here gets the same owner.store object.
      connector.setFunctions(owner.store);
      owner.registerConnector(connector, connectorName, connectorList, context, packageName);
      owner.getAdapters().add(config);
    }
    
    counterA = (counterB + 25) % 128;
  }
  
  /**
   * Rebuilds a string from the key tables. The length is bounds plus seedB, or is read from the
   * table when that sum is -1. The first char is baseOffset plus seedA, and each following char
   * adds (key + firstOffset) ^ counterInc to the previous one while the index walks down. byteKeys
   * is read when it is non-null, else shortKeys.
   */
  private static String decodeString(int baseOffset, int bounds, short firstOffset, int extraOffset, byte counterInc)
  {
    StringBuilder result = new StringBuilder();
    int length = bounds + seedB;
    boolean fromTable;
    if (length == -1) {
      counterA = (counterB + 111) % 128;
      fromTable = true;
    } else {
      fromTable = false;
    }
    // the length is read from the key table
    if (fromTable) {
      if (byteKeys == null) {
        length = (short)(shortKeys[offset + extraOffset] + seedB);
      } else {
        length = (byte)(byteKeys[offset + extraOffset] + seedB);
      }
    }
    // A length of zero or less yields an empty string; for example, bounds of -64 plus seedB 64
    // gives 0.
    if (length > 0) {
      // Keys are read from offset + extraOffset + length - 2 down to offset + extraOffset. When
      // the length came from the table, the step of 1 shifts the run up by one, so it skips the
      // slot that held the length.
      int index = extraOffset + length - 2 + offset;
      int step;
      if (!fromTable) {
        counterB = (counterA + 11) % 128;
        step = 0;
      } else {
        step = 1;
      }
      index += step;
      char value = (char)(baseOffset + seedA);
      result.append(value);
      counterB = (counterA + 99) % 128;
      for (int i = 1; i < length; i++) {
        if (byteKeys != null) {
          value += (byte)(byteKeys[index] + firstOffset) ^ counterInc;
        } else {
          value += (short)(shortKeys[index] + firstOffset) ^ counterInc;
        }
        index--;
        result.append(value);
      }
    }
    return result.toString();
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
