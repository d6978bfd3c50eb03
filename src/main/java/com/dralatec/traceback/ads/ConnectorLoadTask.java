/*
 * Creates one connector by reflection and registers it with a ConnectorManager, unless the
 * manager's loadAdapters already handled the name. The class needs a constructor taking Context
 * and IAgent, and the manager's agent is passed in. Outcomes are kept per connector name. A
 * missing class can still be recorded READY when CheckRegistry's checks pass. Any other failure is
 * recorded FAILED, with its cause's text in the manager's error map. Log texts come from
 * decodeString.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.IConnector;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class ConnectorLoadTask
  extends SafeRunnable
{
  private ConnectorManager owner;
  private String connectorClass;
  private Context context;
  private List connectorList;
  private String connectorName;
  
  ConnectorLoadTask(ConnectorManager manager, String className, Context ctx, List list, String name)
  {
    owner = manager;
    connectorClass = className;
    context = ctx;
    connectorList = list;
    connectorName = name;
  }
  
  private static int counterA = 0;
  private static int counterB = 1;
  private static int xorKey = 109;
  
  /**
   * Loads the connector class by reflection and registers the new instance.
   */
  @Override
  public final void safeRun() {
    LogUtils.LogDebug(decodeString(false, 201, 23, "", 21).intern(),
            decodeString(false, 208, 23, "", 23).intern() + connectorClass);
    
    try {
      // if the connector got loaded already - don't create it again
      if (!owner.loadAdapters(context, connectorList, connectorName, connectorClass))
      {
        counterB = (counterA + 5) % 128;
        // create a new instance and add it to the list
        IConnector connector = (IConnector) Class.forName(connectorClass)
                .getConstructor(Context.class, IAgent.class).newInstance(context, owner.agent);
        // An exception from registerConnector falls to the Throwable catch below, so the name is
        // recorded FAILED. That catch also covers a class that is not an IConnector or that lacks
        // the (Context, IAgent) constructor.
        owner.registerConnector(connector, connectorName, connectorList, context, connectorClass);
      }
    } catch (ClassNotFoundException e) {
      // A missing class records READY only when runChecks passes for the name; otherwise no state
      // is stored for it.
      if (CheckRegistry.runChecks(connectorName)) {
        registerState(connectorName, ConnectorState.Status.READY);
        counterB = (counterA + 125) % 128;
      }
      
      LogUtils.LogDebug(decodeString(false, 201, 23, "", 21).intern(),
              decodeString(true, 204, 16, "", 5).intern() + connectorClass
              + decodeString(true, 203, 10, "", 2).intern());
    } catch (Throwable e) {
      // register failed connector state 
      registerState(connectorName, ConnectorState.Status.FAILED);
              
      // add error to error report
      owner.getErrors().put(connectorName, DebugLog.rootCause(e).toString());
      
      DebugLog.logWithCaller(decodeString(false, 201, 23, "", 21).intern(),
              decodeString(false, 206, 25, "", 19).intern() + connectorClass, e, true, true);
    }
  }

	/**
	 * Replaces any earlier state stored under the name, so the last outcome wins.
	 */
	private void registerState(String connectorName, int state) {
		ConnectorState cs = new ConnectorState(connectorName, owner.statusListener);
		cs.setStatus(state);
		owner.getConnectorWrappers().put(connectorName, cs);
		counterB = (counterA + 31) % 128;
	}

	/**
	 * Each char of s becomes s[i] + lastOffset - xorKey. The result is then rotated left by
	 * firstOffset and reversed when flag is set; for example, rotating abcde by 2 gives cdeab, and
	 * reversing then gives baedc.
	 */
	private static String decodeString(boolean flag, int lastOffset, int length, final String s, int firstOffset)
	{
		char[] data = null;
		// s must hold at least length chars, since the loop reads data[i] for every output slot.
		if (s != null) {
			counterA = (counterB + 95) % 128;
			data = s.toCharArray();
		}
		char [] arr = new char[length];
		for (int i = 0; i < length; i++) {
			counterB = (counterA + 97) % 128;
			arr[i] = (char)(data[i]+lastOffset);
			arr[i] -= xorKey;
		}
		// rotate the decoded characters left by firstOffset
		if (!(firstOffset <= 0)){
			char[] copy = new char[length];
			System.arraycopy(arr, 0, copy, 0, length);
			System.arraycopy(copy, 0, arr, length - firstOffset, firstOffset);
			System.arraycopy(copy, firstOffset, arr, 0, length - firstOffset);
		}
		if(flag)
		{
			counterA = (counterB + 21) % 128;
			char [] reverseArr = new char[length];
			counterB = (counterA + 95) % 128;
			for (int i = 0; i < length; i++)
			{
				reverseArr[i] = arr[length - i - 1];
			}
			arr = reverseArr;
		}
		return new String(arr);
	}

}
