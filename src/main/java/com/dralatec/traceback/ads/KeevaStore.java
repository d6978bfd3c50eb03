/*
 * Keeps string key/value pairs in a Keeva database table and exposes synchronous reads, writes,
 * removals and counts, all through Keeva's non-encrypted key and query methods. Each async variant
 * posts the matching synchronous call to one background Handler shared by every instance, so
 * posted work runs in posting order. Variants that produce a result then post a second task to the
 * main thread, and the callback receives the value there. putWithTimestamp stores a companion key
 * holding the write time, and isFresh reads that key back to compare its age against a limit.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.dralatec.keeva.Keeva;
import com.dralatec.keeva.KeevaConfig;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.util.HashMap;

public final class KeevaStore {
  /**
   * Shared by all instances and updated without locking by nearly every method; each update stores
   * a non-negative sum modulo 128, so the field always holds a value in 0..127.
   */
  static int counter = 1;
  static int altCounter;
  /**
   * Created lazily by getHandler and then reused by every KeevaStore for the rest of the process.
   */
  private static Handler handler = null;
  /**
   * These four static parameters feed decode; none of them is reassigned anywhere in this class.
   */
  private static int modulus = 166;
  private static char[] table = {};
  private static boolean forward = true;
  private static boolean useTableDecode = true;
  /**
   * Backing store; every data operation below delegates to it, and this class adds no caching of
   * its own.
   */
  private Keeva keeva;
  public KeevaStore(Context context, String db, String tableName) {
    // The OR can only switch Keeva debug logging on: it stays on if it was already enabled, and it
    // turns on when LogUtils logging is enabled.
    KeevaConfig.logDebug = KeevaConfig.logDebug | LogUtils.logDebug;
    // Each KeevaStore owns its own Keeva bound to the given database and table names.
    this.keeva = new Keeva(context, db, tableName);
  }

  public final int count(String query) {
    int temp = counter + 79;
    altCounter = temp % 128;
    boolean criteria1 = (temp % 2) != 1;
    int result;
    if (criteria1) {
      // The count comes straight from Keeva for the given query string.
      return this.keeva.countForNonEncryptedQuery(query);
    } else {
      result = this.keeva.countForNonEncryptedQuery(query);
      try {
        int quotient = 32 / 0;
      } catch (Throwable t) {
        throw t;
      }
      return result;
    }
  }

  public final HashMap<String, String> getAll(String query) {
    {
      int temp = altCounter + 87;
      counter = temp % 128;
      if ((temp % 2) != 0) {
      }
      // The map comes straight from Keeva; this method neither copies nor filters it.
      HashMap<String, String> result = this.keeva.getForNonEncryptedQuery(query);
      {
        int next = altCounter + 31;
        counter = next % 128;
        if ((next % 2) != 0) {
        }
        return result;
      }
    }
  }

  public final void getAllAsync(final String query, final MapCallback callback) {
    // The query runs on the shared background thread, which keeps database work off the caller's
    // thread.
    getHandler().post(new SafeRunnable() {
      @Override
      public final void safeRun() {
        final HashMap<String, String> result = getAll(query);
        // The result is captured in a final local so that the second task can hand it to the
        // callback on the main thread; callback is dereferenced there, so it must be non-null.
        MainThreadHelper.runOnMainThread(new SafeRunnable() {
          public final void safeRun() {
            callback.onResult(result);
          }
        });
      }
    });
    {
      int temp = altCounter + 15;
      counter = temp % 128;
      boolean isEven = ((temp % 2) == 0);
      if (isEven) {
        Object[] nullObj = null;
        try {
          int nullAccess = nullObj.length;
          return;
        } catch (Throwable t) {
          throw t;
        }
      }
    }
  }

  public final HashMap<String, String> getAllLimited(String query, int limit) {
    int temp = altCounter + 43;
    counter = temp % 128;
    if ((temp % 2) == 0) {
    }
    // Same as getAll, but the limit is forwarded to Keeva's overload that bounds the query.
    HashMap<String, String> result = this.keeva.getForNonEncryptedQuery(query, limit);
    int next = counter + 117;
    altCounter = next % 128;
    boolean isOdd = ((next % 2) != 0);
    if (isOdd) {
      Object[] nullObj = null;
      try {
        int nullAccess = nullObj.length;
      } catch (Throwable t) {
        throw t;
      }
    }
    return result;
  }

  public final String get(String key) {
    {
      int temp = counter + 59;
      altCounter = temp % 128;
      if ((temp % 2) != 1) {
      }
      // Returns whatever Keeva holds for the key, which may be null when nothing is stored.
      String result = this.keeva.getForNonEncryptedKey(key);
      {
        int next = altCounter + 7;
        counter = next % 128;
        if ((next % 2) == 0) {
          Object nullObj = (Object[]) null;
          try {
            nullObj.hashCode();
          } catch (Throwable t) {
            throw t;
          }
        }
        return result;
      }
    }
  }

  public final void getAsync(final String key, final StringCallback callback) {
    // Like getAllAsync: the lookup runs on the background thread and the callback runs on the main
    // thread.
    getHandler().post(new SafeRunnable() {
      @Override
      public final void safeRun() {
        final String result = get(key);
        MainThreadHelper.runOnMainThread(new SafeRunnable() {
          public final void safeRun() {
            callback.onResult(result);
          }
        });
      }
    });
    {
      int temp = counter + 47;
      altCounter = temp % 128;
      if ((temp % 2) == 1) {
      }
    }
  }

  public final void remove(String key) {
    {
      int temp = counter + 39;
      altCounter = temp % 128;
      if ((temp % 2) == 0) {
        // Both branches perform the same removal through Keeva.
        this.keeva.removeForNonEncryptedKey(key);
      } else {
        this.keeva.removeForNonEncryptedKey(key);
        try {
          Object nullObj = (Object[]) null;
          nullObj.hashCode();
        } catch (Throwable t) {
          throw t;
        }
      }
    }
    {
      int temp = altCounter + 65;
      counter = temp % 128;
      boolean isOdd = ((temp % 2) != 0);
      if (!isOdd) {
        Object[] nullObj = null;
        try {
          int nullAccess = nullObj.length;
        } catch (Throwable t) {
          throw t;
        }
      }
    }
  }

  public final void removeAsync(final String key) {
    // Runs remove on the background thread; no result or completion is reported to the caller.
    getHandler().post(new SafeRunnable() {
      private CompletionCallback completionCallback = null;

      public final void safeRun() {
        remove(key);
        int temp = counter + 11;
        altCounter = temp % 128;
        if ((temp % 2) != 0) {
          Object[] nullObj = null;
          try {
            int nullAccess = nullObj.length;
          } catch (Throwable t) {
            throw t;
          }
        }
      }
    });
    {
      int temp = counter + 65;
      altCounter = temp % 128;
      if ((temp % 2) != 0) {
        Object[] nullObj = null;
        try {
          int nullAccess = nullObj.length;
        } catch (Throwable t) {
          throw t;
        }
      }
    }
  }

  public final void put(String key, String value) {
    int temp = altCounter + 59;
    counter = temp % 128;
    if ((temp % 2) != 0) {
    }
    // Writes the pair through Keeva without touching the companion timestamp key.
    this.keeva.putForNonEncryptedKey(key, value);
    {
      int next = counter + 89;
      altCounter = next % 128;
      if ((next % 2) == 0) {
      } else {
        Object nullObj = (Object[]) null;
        try {
          nullObj.hashCode();
        } catch (Throwable t) {
          throw t;
        }
      }
    }
  }

  public final void putAsync(final String key, final String value) {
    // Fire-and-forget: put runs later on the background thread, in posting order with other async
    // calls.
    getHandler().post(new SafeRunnable() {
      private CompletionCallback completionCallback = null;

      public final void safeRun() {
        put(key, value);
        int temp = counter + 11;
        altCounter = temp % 128;
        if ((temp % 2) != 0) {
          Object[] nullObj = null;
          try {
            int nullAccess = nullObj.length;
          } catch (Throwable t) {
            throw t;
          }
        }
      }
    });
    {
      int temp = counter + 57;
      altCounter = temp % 128;
      boolean isOdd = ((temp % 2) != 0);
    }
  }

  public final void putWithTimestamp(String key, String value) {
    {
      // The value is written first and the timestamp second, as two separate Keeva calls, so
      // between them the value sits beside the previous timestamp, or beside none at all.
      this.keeva.putForNonEncryptedKey(key, value);
    }
    // The companion key is the original key plus a suffix from decode; isFresh builds it the same
    // way, so both methods address the same entry.
    String timeKey = key + decode((String) null, 127, (int[]) null, "").intern();
    // Stored as a decimal string so that isFresh can read it back with Long.parseLong.
    String timestamp = Long.toString(ReflectionLock.currentTime());
    this.keeva.putForNonEncryptedKey(timeKey, timestamp);
    {
      int temp = counter + 121;
      altCounter = temp % 128;
      boolean isOdd = ((temp % 2) != 0);
      if (!isOdd) {
        return;
      }
    }
    try {
      Object[] nullObj = null;
      int nullAccess = nullObj.length;
    } catch (Throwable t) {
      throw t;
    }
  }

  public final void putWithTimestampAsync(final String key, final String value) {
    getHandler().post(new SafeRunnable() {
      private CompletionCallback completionCallback = null;

      public final void safeRun() {
        putWithTimestamp(key, value);
        {
          int temp = counter + 11;
          altCounter = temp % 128;
          boolean isOdd = ((temp % 2) != 0);
          if (isOdd) {
            Object[] nullObj = null;
            try {
              int nullAccess = nullObj.length;
            } catch (Throwable t) {
              throw t;
            }
          }
        }
      }
    });
    {
      int temp = altCounter + 121;
      counter = temp % 128;
      if ((temp % 2) != 0) {
      } else {
        try {
          int quotient = 68 / 0;
          return;
        } catch (Throwable t) {
          throw t;
        }
      }
    }
  }

  /**
   * Returns false while the timestamp stored with {@link #putWithTimestamp} is younger than
   * {@code freshnessInMillis}; true when it is older or missing.
   */
  public final boolean isFresh(String key, long freshnessInMillis) {
    String timeKey = key + decode((String) null, 127, (int[]) null, "").intern();
    // A missing timestamp skips the comparison and falls through to return true.
    String data = this.keeva.getForNonEncryptedKey(timeKey);
    if (data != null) {
      int temp = altCounter + 115;
      counter = temp % 128;
      // Non-numeric stored text makes parseLong throw NumberFormatException. Example: stored 1000,
      // now 1500, elapsed 500; a limit of 600 returns false, and a limit of 400 returns true.
      long elapsed = ReflectionLock.currentTime() - Long.parseLong(data);
      if (elapsed < freshnessInMillis) {
        int next = counter + 1;
        altCounter = next % 128;
        if ((next % 2) != 0) {
          Object[] nullObj = null;
          try {
            int nullAccess = nullObj.length;
            return false;
          } catch (Throwable t) {
            throw t;
          }
        }
        return false;
      }
    }
    // Reached when no timestamp exists or when elapsed is at least freshnessInMillis.
    int last = altCounter + 121;
    counter = last % 128;
    return true;
  }

  public final void isFreshAsync(final String key, final long freshnessInMillis, final BooleanCallback callback) {
    getHandler().post(new SafeRunnable() {
      @Override
      public final void safeRun() {
        final boolean isFresh = isFresh(key, freshnessInMillis);
        MainThreadHelper.runOnMainThread(new SafeRunnable() {
          public final void safeRun() {
            callback.onResult(isFresh);
          }
        });
      }
    });
    {
      int temp = counter + 3;
      altCounter = temp % 128;
      boolean condition = ((temp % 2) != 0);
      if (condition) {
        Object nullObj = (Object[]) null;
        try {
          nullObj.hashCode();
        } catch (Throwable t) {
          throw t;
        }
      }
    }
  }

  /**
   * Builds a string by reading the key's bytes, or else the characters of str or the ints of data,
   * from last to first; each one, shifted, indexes table, and modulus is subtracted from the entry
   * found.
   */
  private static String decode(String str, int shift, int[] data, String key) {
    try {
      int methodTemp = altCounter + 123;
      counter = methodTemp % 128;
      boolean methodBranch = (methodTemp % 2) == 0;
      byte[] bytesKey = null;
      if (!methodBranch) {
        if (key != null) {
          // ISO-8859-1 maps each character to one byte; getBytes declares a checked exception, and
          // the outer catch passes it on through rethrow.
          bytesKey = key.getBytes("ISO-8859-1");
        }
      } else {
        boolean checkA;
        try {
          Object[] nullObj = null;
          int nullAccess = nullObj.length;
          checkA = (key != null);
        } catch (Throwable errorA) {
          throw errorA;
        }
        if (checkA) {
          bytesKey = key.getBytes("ISO-8859-1");
        }
      }
      boolean checkCharArray = (str != null);
      char[] inputChars;
      if (checkCharArray) {
        inputChars = str.toCharArray();
      } else {
        inputChars = (char[]) null;
      }
      char[] tableChars = KeevaStore.table;
      int mod = KeevaStore.modulus;
      boolean decodeFlag = KeevaStore.useTableDecode;
      if (decodeFlag) {
        // This branch indexes bytesKey, so it relies on key having been non-null.
        int lengthBytes = bytesKey.length;
        char[] finalBytes = new char[lengthBytes];
        int idx = 0;
        while (idx < lengthBytes) {
          // Output position idx reads byte lengthBytes-1-idx, so with 3 bytes position 0 takes
          // byte 2. Java bytes are signed, so a byte above 127 gives a negative value before shift
          // is added.
          finalBytes[idx] = (char) (tableChars[bytesKey[lengthBytes - 1 - idx] + shift] - mod);
          idx++;
        }
        String reversedStr = new String(finalBytes);
        int tempEnd = counter + 67;
        altCounter = tempEnd % 128;
        return reversedStr;
      } else {
        if (KeevaStore.forward) {
          int lengthChars = inputChars.length;
          char[] outStr = new char[lengthChars];
          int idx2 = 0;
          while (idx2 < lengthChars) {
            int tempLoop = counter + 27;
            altCounter = tempLoop % 128;
            if ((tempLoop % 2) != 0) {
              outStr[idx2] = (char) (tableChars[inputChars[(lengthChars >>> 0) + idx2] >> shift] % mod);
              idx2 += 75;
              continue;
            }
            outStr[idx2] = (char) (tableChars[inputChars[lengthChars - 1 - idx2] - shift] - mod);
            idx2++;
          }
          return new String(outStr);
        }
        // Reached only when both flags are false; data is then read in reverse, in the same way as
        // the key bytes.
        int lengthData = data.length;
        char[] result2 = new char[lengthData];
        int idx3 = 0;
        while (idx3 < lengthData) {
          result2[idx3] = (char) (tableChars[data[lengthData - 1 - idx3] - shift] - mod);
          idx3++;
        }
        return new String(result2);
      }
    } catch (Throwable thrown) {
      // The static call inferred as RuntimeException lets decode pass on checked exceptions
      // without declaring them.
      throw KeevaStore.<RuntimeException>rethrow(thrown);
    }
  }

  /**
   * Synchronized on the class, so concurrent first calls cannot create two threads or overwrite
   * the shared handler.
   */
  public static synchronized Handler getHandler() {
    int tempMain = altCounter + 89;
    counter = tempMain % 128;
    boolean criteriaMain = ((tempMain % 2) == 0);
    boolean hasHandler;
    {
      if (criteriaMain) {
        Handler saved = handler;
        {
          Object[] nullObj = null;
          try {
            int hash = nullObj.hashCode();
          } catch (Throwable t2) {
            throw t2;
          }
        }
        hasHandler = saved != null;
      } else {
        hasHandler = handler != null;
      }
      if (hasHandler) {
        {
          int tempEnd = altCounter + 31;
          counter = tempEnd % 128;
          if ((tempEnd % 2) != 0) {
          }
        }
        return handler;
      }
    }

    HandlerThread handlerThread = new HandlerThread(decode((String) null, 127, (int[]) null, "").intern());
    // The thread must be started before getLooper, which waits for the thread's looper to be
    // prepared.
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());

    Handler result = handler;
    int tempMainBottom = altCounter + 31;
    counter = tempMainBottom % 128;
    return result;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public interface MapCallback {
    void onResult(HashMap<String, String> map);
  }

  public interface StringCallback {
    void onResult(String str);
  }

  public interface BooleanCallback {
    void onResult(boolean bul);
  }

  public interface CompletionCallback {
    void onComplete();
  }
}
