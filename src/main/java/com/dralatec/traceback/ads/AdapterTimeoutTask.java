package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

/**
 * A background task that passes the connector settings to the owner's initConnectors().
 */
final class AdapterTimeoutTask
  extends SafeRunnable
{
  private ConnectorManager owner;
  private Context context;
  private List connectorList;
  private String packageName;
  private String connectorName;
  private AdNetwork config;
  private String extra;
  
  AdapterTimeoutTask(ConnectorManager connectorManager, Context ctx, List list, String pkg, String name, AdNetwork network, String loadId)
  {
    owner = connectorManager;
    context = ctx;
    connectorList = list;
    packageName = pkg;
    connectorName = name;
    config = network;
    extra = loadId;
  }
  
  private static int counterA = 0;
  private static int counterB = 1;
  private static char charKey = 3;
  private static char [] charTable = {};  

  /**
   * Initializes the connector according to the config.
   */
  @Override
  public final void safeRun() {
	  counterB = (counterA + 67) % 128;
	  owner.onAdapterLoaded(context, connectorList, packageName, connectorName,
			  config, extra, decodeString("", (byte)113, 6).intern());
	  int next = counterB + 29;
	  counterA = next % 128;
	  if (next % 2 == 0) {
		  return;
	  }
	  ((AdapterTimeoutTask) null).superHashCode();
  }

	private static String decodeString(final String s, final byte lastOffset, int length) {
		counterB = (counterA + 79) % 128;
		char[] in = s == null ? null : s.toCharArray();
		char[] rref = charTable;
		char xorKey = charKey;
		char[] out = new char[length];
		int i = 0;
		// an odd length decodes its last character on its own
		if (length % 2 != 0) {
			int next = counterB + 17;
			counterA = next % 128;
			if (next % 2 == 0) {
				length--;
				out[length] = (char) (in[length] - lastOffset);
			} else {
				length += 83;
				out[length] = (char) (in[length] >>> lastOffset);
			}
		}
		if (length > 1) {
			counterB = (counterA + 119) % 128;
			for (; i < length; i += 2)
			{
				char a = in[i];
				int pos = i + 1;
				char b = in[pos];
				if (a == b)
				{
					out[i] = (char) (a - lastOffset);
					out[pos] = (char) (b - lastOffset);
				}
				else
				{
					int xrem = MathUtils.divide(a, xorKey);int arem = MathUtils.remainder(a, xorKey);int xrem2 = MathUtils.divide(b, xorKey);int yrem2 = MathUtils.remainder(b, xorKey);
					if (arem == yrem2)
					{
						int xmod = MathUtils.wrapIndex(xrem, xorKey);int ymod = MathUtils.wrapIndex(xrem2, xorKey);
						int pos2 = MathUtils.linearIndex(xmod, arem, xorKey);
						int pos3 = MathUtils.linearIndex(ymod, yrem2, xorKey);
						out[i] = rref[ pos2 ];
						out[pos] = rref[ pos3 ];
					}
					else if (xrem == xrem2)
					{
						int xmod2 = MathUtils.wrapIndex(arem, xorKey);int ymod2 = MathUtils.wrapIndex(yrem2, xorKey);
						int pos4 = MathUtils.linearIndex(xrem, xmod2, xorKey);
						int pos5 = MathUtils.linearIndex(xrem2, ymod2, xorKey);
						out[i] = rref[ pos4 ];
						out[pos] = rref[ pos5 ];
					}
					else
					{
						int pos6 = MathUtils.linearIndex(xrem, yrem2, xorKey);
						int pos7 = MathUtils.linearIndex(xrem2, arem, xorKey);
						out[i] = rref[ pos6 ];
						out[pos] = rref[ pos7 ];
					}
				}
			}
		}
		String returnStr = new String(out);
		counterA = (counterB + 75) % 128;
		return returnStr;
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
