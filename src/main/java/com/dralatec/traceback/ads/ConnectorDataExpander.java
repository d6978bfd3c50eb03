/*
 * Supplies connector infos for one event name: getDataToExpand compares the event with a name
 * built at run time by decodeString and, on a match, returns the owning manager's connector infos,
 * otherwise null. The static counters counterA and counterB are shared by both methods and change
 * on every call, and their parity picks which branch runs, so results of the branch choice depend
 * on earlier calls.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.ConnectorEventExpander;

import org.json.JSONObject;

final class ConnectorDataExpander
  implements ConnectorEventExpander
{
  /**
   * Manager whose getConnectorInfos() result is handed back when the event matches.
   */
  private ConnectorManager owner;
  
  ConnectorDataExpander(ConnectorManager connectorManager)
  {
    owner = connectorManager;
  }
  
	/**
	 * Each update sets one counter to (the other + a constant) % 128, so from these non-negative
	 * starts both stay in 0..127; e.g. counterB 1 gives next 76, counterA 76, and the even branch.
	 */
	private static int counterA = 0;
	private static int counterB = 1;

  /**
   * Returns the connector infos for the matching event, otherwise null.
   */
  @Override
	public final JSONObject getDataToExpand(String event, JSONObject data) {
		int next = counterB + 75;
		counterA = next % 128;
		boolean matches;
		if (next % 2 != 0) {
			matches = event.equals(decodeString(1986987107, 3, (short)31, -1367592511, (byte)104).intern());
		} else {
			matches = event.equals(decodeString(1986987107, -14, (short)-126, -1367592511, (byte)-108).intern());
		}
		if (matches) {
			int next2 = counterA + 105;
			counterB = next2 % 128;
			// The object from the manager is returned as it comes, with no copy made here.
			JSONObject ret = owner.getConnectorInfos();
			if (next2 % 2 == 0) {
				((ConnectorDataExpander) null).superHashCode();
			}
			return ret;
		}
		return null;
	}

  private static int seedA = -1986986991;
  private static int seedB = 13;
  private static int offset = 1367592511;
  private static byte[] byteKeys = {};
  private static short[] shortKeys;
  
  /**
   * Builds a string one char at a time: the first char is baseOffset + seedA, and each later char
   * adds a key-table entry plus firstOffset, XORed with counterInc, to the previous char.
   */
  private static String decodeString(int baseOffset, int bounds, short firstOffset, int extraOffset, byte counterInc)
  {
    StringBuilder result = new StringBuilder();
    // A sum of -1 switches to reading the length from the key table at offset + extraOffset.
    int length = bounds + seedB;
    int i = 1;
    boolean fromTable;
    if (length != -1) {
      fromTable = false;
    } else {
      counterB = (counterA + 33) % 128;
      fromTable = true;
    }
    // the length is read from the key table
    if (fromTable) {
      int next = counterA + 101;
      counterB = next % 128;
      if (next % 2 != 0) {
        if (byteKeys == null) {
          length = (short)(shortKeys[offset + extraOffset] + seedB);
        } else {
          length = (byte)(byteKeys[offset + extraOffset] + seedB);
        }
      } else {
        byte[] chars = byteKeys;
        int trap = 25 / 0;
        if (chars == null) {
          length = (short)(shortKeys[offset + extraOffset] + seedB);
        } else {
          length = (byte)(byteKeys[offset + extraOffset] + seedB);
        }
      }
    }
    // A length of zero or less leaves the builder empty, so an empty string is returned.
    if (length > 0) {
      int next = counterB + 79;
      counterA = next % 128;
      int index;
      if (next % 2 != 0) {
        index = extraOffset % length / 5 - offset;
      } else {
        index = extraOffset + length - 2 + offset;
      }
      int step;
      if (!fromTable) {
        step = 0;
      } else {
        counterB = (counterA + 103) % 128;
        step = 1;
      }
      // Shifts the start index by one only when the length came from the table.
      index += step;
      char value = (char)(baseOffset + seedA);
      result.append(value);
      for (; i < length; i++) {
        int next2 = counterA + 115;
        counterB = next2 % 128;
        if (next2 % 2 == 0) {
          byte[] chars = byteKeys;
          int trap = 15 / 0;
          if (chars == null) {
            // byteKeys is read whenever it is non-null; shortKeys only when byteKeys is null.
            value += (short)(shortKeys[index] + firstOffset) ^ counterInc;
          } else {
            value += (byte)(byteKeys[index] + firstOffset) ^ counterInc;
          }
        } else if (byteKeys == null) {
          value += (short)(shortKeys[index] + firstOffset) ^ counterInc;
        } else {
          value += (byte)(byteKeys[index] + firstOffset) ^ counterInc;
        }
        // The index moves down, so keys are read backward from the start index.
        index--;
        result.append(value);
      }
    }
    String ret = result.toString();
    // The counters move again before returning, so the next call sees different parity.
    int next3 = counterB + 119;
    counterA = next3 % 128;
    if (next3 % 2 != 0) {
      int trap = 64 / 0;
    }
    return ret;
  }

  /**
   * Returns Object's hashCode for this instance through super.
   */
  private int superHashCode() {
    return super.hashCode();
  }
}
