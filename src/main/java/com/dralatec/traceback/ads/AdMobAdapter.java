/*
 * Supplies the AdMob entry of the AdNetwork interface, and getAdClass returns the MobileAds SDK
 * class. getName, getSettings and createAdapter each build their strings at run time with decode
 * and intern them. decode copies a slice of the static alphabet into a char array and transforms
 * it. createAdapter hands one decoded string and the caller's agent to AdMobRelay.
 */
package com.dralatec.traceback.ads;

import com.google.android.gms.ads.MobileAds;
import com.dralatec.traceback.IAgent;

public final class AdMobAdapter implements AdNetwork {
  @Override
  public final String getName() {
    return decode(new int[]{},
        true,
        "").intern();
  }

  @Override
  public final Class getAdClass() {
    return MobileAds.class;
  }

  @Override
  public final StringPack.StringDecoderC getSettings() {
    return new StringPack.StringDecoderC(
        decode(
        new int[]{},
        true,
        "").intern(),
        decode(
        new int[]{},
        false,
        "").intern()
    );
  }

  @Override
  public final AdapterBase createAdapter(IAgent agent) {
    return new AdMobRelay(
        decode(
            new int[]{},
            false,
            "").intern(),
        agent);
  }

  // params holds offset, count, subtrahend and rotation; key bytes of 1 set the low bit.
  private static String decode(int[] params, boolean reverse, String key) {
    try {
      byte[] keyBytes = key != null ? key.getBytes("") : null;
      int offset = params[0];
      int count = params[1];
      int mode = params[2];
      int skip = params[3];
      char[] chars = new char[count];
      System.arraycopy(alphabet, offset, chars, 0, count);
      if (keyBytes != null) {
        char last = 0;
        // Each char is doubled, key byte 1 adds one, and the previous result is subtracted; e.g.
        // 'a' (97) after last 0 with key 1 gives 195.
        for (int i = 0; i < count; i++) {
          if (keyBytes[i] == 1) {
            chars[i] = (char) ((chars[i] << 1) + 1 - last);
          } else {
            chars[i] = (char) ((chars[i] << 1) - last);
          }
          last = chars[i];
        }
      }
      // Rotates left by skip using a copy; for count 5 and skip 2, "abcde" becomes "cdeab".
      if (skip > 0) {
        char[] out = new char[count];
        System.arraycopy(chars, 0, out, 0, count);
        System.arraycopy(out, 0, chars, chars.length - skip, skip);
        System.arraycopy(out, skip, chars, 0, chars.length - skip);
      }
      char[] out = chars;
      if (reverse) {
        // A new array is needed because reversing in place would overwrite chars before they are
        // read.
        out = new char[count];
        for (int i = 0; i != count; i++) {
          out[i] = chars[chars.length - i - 1];
        }
      }
      // Lowers every char by the third parameter when it is positive.
      if (mode > 0) {
        for (int i = 0; (i < out.length) == true; i++) {
          out[i] -= params[2];
        }
      }
      return new String(out);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static char[] alphabet = new char[]{};

}
