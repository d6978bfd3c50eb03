/*
 * Wraps a single value and converts it on request: isTruthy maps it to a boolean by its runtime
 * type, asNumber returns it as a Number when it is an Integer, Long or Double, and toString
 * renders it as text. Three boolean markers ride along with the value. setFlag, setExplicit and
 * setForced return the same instance, so calls can be chained. The static counters are shared by
 * every instance and rewritten on most calls, and their parity picks between alternative branches.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

/**
 * Wrapper for a result value.
 */
public final class ActionResult {
    private static char xorKeyChar = 0x9353;
    private static int sequenceA = 0;
    private static long xorKeyLong = 0L;
    /**
     * sequenceC and sequenceB are shared by all instances and rewritten as (the other + constant)
     * % 128, so after any update they lie in 0..127; several methods branch on the parity of the
     * value just written.
     */
    private static int sequenceC = 0;
    private static int sequenceB = 1;
    /**
     * Any object, null included; set only by the constructor and never replaced.
     */
    private Object value;
    /**
     * flag can be set either way through setFlag, while explicit and forced are only ever set to
     * true, so once set they stay set for this instance.
     */
    private boolean flag;
    private boolean explicit;
    private boolean forced;

    public ActionResult(Object value) {
        this.value = value;
    }

    /** Get result value */
    public final Object getValue() {
        sequenceC = (sequenceB + 17) % 128;
        Object result = value;
        if (sequenceC % 2 != 0) {
            try {
                int zero = 13 / 0;
            } catch (Throwable err) {
                throw err;
            }
        }
        return result;
    }

    /** Check if result is truthy */
    public final boolean isTruthy() {
        // A null value is never truthy; everything below handles non-null values by runtime type.
        if ((value == null ? 55 : 41) == 41) {
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            
            // Integers are truthy when non-zero: 0 gives false and -3 gives true.
            if (value instanceof Integer) {
                if ((((Integer) value).intValue() != 0 ? 95 : 0) == 95) {
                    sequenceC = (sequenceB + 55) % 128;
                    return true;
                }
                return false;
            } else if (value instanceof Long) {
                sequenceB = (sequenceC + 107) % 128;
                if ((sequenceB % 2 == 0 ? 61 : 74) == 74) {
                    return ((Long) value).longValue() != 0L;
                } else {
                    return ((Long) value).longValue() != 1L;
                }
            } else if (value instanceof Double) {
                sequenceB = (sequenceC + 15) % 128;
                if (sequenceB % 2 == 0) {
                    if ((((Double) value).doubleValue() != 0.0 ? 6 : 10) == 6) {
                        return ((Double) value).doubleValue() != 0.0;
                    }
                } else {
                    if (((Double) value).doubleValue() != 0.0) {
                        return true;
                    }
                }
                return false;
            } else if ((value instanceof String ? 126 : 22) != 126) {
                return true;
            } else if ((!TextUtils.isEmpty((String) value) ? 30 : 7) != 7) {
                sequenceC = (sequenceB + 45) % 128;
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /** Get result as number */
    public final Number asNumber() {
        // Only Integer, Long and Double come back as a Number, returned as the same boxed object;
        // any other type, Float included, and null give null, so callers must check.
        sequenceC = (sequenceB + 71) % 128;
        if (value instanceof Integer) {
            sequenceC = (sequenceB + 101) % 128;
            if (sequenceC % 2 != 0) {
                try {
                    int zero = 75 / 0;
                } catch (Throwable err) {
                    throw err;
                }
            }
            return (Integer) value;
        }
        
        if ((value instanceof Long ? 95 : 35) == 95) {
            return (Long) value;
        } else {
            if ((value instanceof Double ? 61 : 85) != 85) {
                return (Double) value;
            }
            return null;
        }
    }

    /** Check if result has flag set */
    public final boolean isFlag() {
        sequenceB = (sequenceC + 15) % 128;
        boolean result = flag;
        sequenceB = (sequenceC + 41) % 128;
        return result;
    }

    /** Set flag on result */
    public final ActionResult setFlag(boolean flagValue) {
        sequenceB = (sequenceC + 109) % 128;
        this.flag = flagValue;
        sequenceB = (sequenceC + 45) % 128;
        if (sequenceB % 2 == 0) {
            try {
                ((ActionResult) null).baseHashCode();
                return this;
            } catch (Throwable err) {
                throw err;
            }
        }
        return this;
    }

    /** Check if result is explicit */
    public final boolean isExplicit() {
        sequenceB = (sequenceC + 27) % 128;
        boolean result = explicit;
        sequenceB = (sequenceC + 81) % 128;
        return result;
    }

    /** Set result as explicit */
    public final ActionResult setExplicit() {
        sequenceC = (sequenceB + 111) % 128;
        explicit = true;
        sequenceC = (sequenceB + 53) % 128;
        return this;
    }

    /** Check if result is forced */
    public final boolean isForced() {
        sequenceB = (sequenceC + 27) % 128;
        boolean result;
        if ((sequenceB % 2 == 0 ? 92 : 20) == 20) {
            result = forced;
        } else {
            result = forced;
            try {
                ((ActionResult) null).baseHashCode();
            } catch (Throwable err) {
                throw err;
            }
        }
        sequenceC = (sequenceB + 109) % 128;
        return result;
    }

    /** Set result as forced */
    public final ActionResult setForced() {
        sequenceC = (sequenceB + 37) % 128;
        forced = true;
        sequenceC = (sequenceB + 31) % 128;
        if ((sequenceC % 2 != 0 ? 97 : 98) == 97) {
            try {
                int zero = 97 / 0;
                return this;
            } catch (Throwable err) {
                throw err;
            }
        }
        return this;
    }

    @Override
    public final String toString() {
        sequenceC = (sequenceB + 125) % 128;
        if (sequenceC % 2 != 0) {
            try {
                int zero = 6 / 0;
            } catch (Throwable err) {
                throw err;
            }
        }
        // String values are wrapped between two copies of the same constant from decryptString;
        // any other value goes through StringBuilder.append, which renders null as the text null.
        if (value instanceof String) {
            return new StringBuilder()
                    .append(decryptString("", "", '\u37a5', 1647423879, "\0\0\0\0").intern())
                    .append(value)
                    .append(decryptString("", "", '\u37a5', 1647423879, "\0\0\0\0").intern())
                    .toString();
        }
        String result = new StringBuilder().append(value).toString();
        sequenceB = (sequenceC + 9) % 128;
        if ((sequenceB % 2 == 0 ? 57 : 6) != 6) {
            try {
                int zero = 29 / 0;
                return result;
            } catch (Throwable err) {
                throw err;
            }
        }
        return result;
    }

    /** Decryption helper */
    private static String decryptString(String input, String keyText, char keyMask, int seedDelta, String seedText) {
        char[] seedChars = null;
        char[] keyChars = null;
        char[] encData = null;

        sequenceB = (sequenceC + 19) % 128;
        if (sequenceB % 2 == 0) {
            try {
                ((ActionResult) null).baseHashCode();
            } catch (Throwable err) {
                throw err;
            }
        }
        if (seedText != null) {
            seedChars = seedText.toCharArray();
        }
        if ((keyText != null ? 18 : 10) != 10) {
            sequenceB = (sequenceC + 37) % 128;
            keyChars = keyText.toCharArray();
            if ((sequenceB % 2 == 0 ? 63 : 38) != 38) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable err) {
                    throw err;
                }
            }
        }
        
        encData = (input != null) ? input.toCharArray() : null;
        // Working copies, so the changes made below and by KeyStream.advance stay local to this
        // call.
        char[] tmpKey1 = keyChars.clone();
        char[] tmpKey2 = seedChars.clone();
        tmpKey1[0] = (char) (keyMask ^ tmpKey1[0]);
        tmpKey2[2] = (char) (tmpKey2[2] + seedDelta);
        
        char[] output = new char[encData.length];
        int len = encData.length;
        
        int idx = 0;
        while (idx < len) {
            sequenceB = (sequenceC + 29) % 128;
            if (sequenceB % 2 == 0) {
                KeyStream.advance(tmpKey1, tmpKey2, idx);
                output[idx] = (char) ((((encData[idx] & tmpKey1[(idx >>> 5) % 2]) / xorKeyLong) | sequenceA) * xorKeyChar);
                idx += 91;
                continue;
            }
            KeyStream.advance(tmpKey1, tmpKey2, idx);
            // Key chars are picked cyclically from the first four entries, shifted by three: index
            // 0 uses tmpKey1[3], index 1 uses tmpKey1[0], and index 5 uses tmpKey1[0] again.
            output[idx] = (char) (encData[idx] ^ tmpKey1[(idx + 3) % 4] ^ xorKeyLong ^ sequenceA ^ xorKeyChar);
            idx += 1;
        }
        return new String(output);
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
