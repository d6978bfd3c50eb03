/*
 * Adapts untyped argument lists into posted tasks and function calls on an AdConnector. postTask
 * and bindCall resolve a Callable through findMethod from the name in argument 0 and wrap it as a
 * SafeRunnable or a ListFunction that runs it against the given ActionList. postOnMainThread and
 * postOnConnectorThread hand a runnable to the connector with a delay from getDelay, and invoke
 * applies a ListFunction to a list. The static counters guardB and guardC are shared by all
 * methods, and their parity decides which argument index several branches read.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

public final class DelayedTaskBridge extends ArgumentHelper {
    /**
     * guardA is never written here; decodeString subtracts it from every char, so its starting
     * value 52 shapes each decoded string.
     */
    private static int guardA = 52;
    private static int guardB = 1;
    private static int guardC;

    /**
     * Returns null after logging if the name lookup or either argument read throws.
     */
    public final SafeRunnable postTask(final AdConnector info, final List<Object> args, final ActionList list) {
        SafeRunnable runnable;
        try {
            final Callable callable = findMethod(info, getArgument(args, 0, String.class));
            final List subArgs = getListArgument(args, 1);
            runnable = new SafeRunnable() {
                @Override
                public final void safeRun() {
                    // The runnable puts itself at index 0 so the callable sees it as the first
                    // argument, then removes it, leaving subArgs as it was for the next run;
                    // subArgs must therefore accept add and remove.
                    subArgs.add(0, this);
                    callable.execute(list, info, subArgs);
                    subArgs.remove(0);
                }
            };
        } catch (Exception e) {
            TraceLogger.error(info.getListenerName(), decodeString("", 150, 30, 12, false).intern(), e);
            return null;
        }
        int i = guardC;
        int i2 = i + 49;
        guardB = i2 % 128;
        if (i2 % 2 != 0) {
            return runnable;
        } else {
            try {
                int length = ((Object[]) null).length;
                return runnable;
            } catch (Throwable th) {
                throw(th);
            }
        }
    }

    /**
     * Always returns null; with guardB at its starting value 1, 1 + 107 = 108 is even, so the
     * runnable is read from index 0.
     */
    public static Object postOnMainThread(AdConnector info, List<Object> args) {
        int i = guardB;
        int i2 = i + 107;
        guardC = i2 % 128;
        if (i2 % 2 == 0) {
            info.postDelayedOnMainThread(getArgument(args, 0, SafeRunnable.class), getDelay(args));
        } else {
            info.postDelayedOnMainThread(getArgument(args, 1, SafeRunnable.class), getDelay(args));
        }
        return null;
    }

    /**
     * With guardB at 1, 1 + 67 = 68 is even, so the runnable comes from index 0; the result is
     * null.
     */
    public static Object postOnConnectorThread(AdConnector info, List<Object> args) {
        int i = guardB;
        int i2 = i + 67;
        guardC = i2 % 128;
        if (i2 % 2 != 0) {
            info.postDelayedOnConnectorThread(getArgument(args, 1, SafeRunnable.class), getDelay(args));
        } else {
            info.postDelayedOnConnectorThread(getArgument(args, 0, SafeRunnable.class), getDelay(args));
        }
        int i3 = guardB;
        int i4 = i3 + 43;
        guardC = i4 % 128;
        if (i4 % 2 == 0) {
            return null;
        } else {
            try {
                int i5 = 83 / 0;
                return null;
            } catch (Throwable th) {
                throw(th);
            }
        }
    }

    /**
     * The returned ListFunction runs the callable with each list it receives and unwraps the
     * call's result with getValue; null is returned if the lookup fails.
     */
    public final Object bindCall(final AdConnector info, final List<Object> args, final ActionList list) {
        ListFunction fx;
        try {
            final Callable callable = findMethod(info, getArgument(args, 0, String.class));
            fx = new ListFunction() {
                @Override
                public final Object apply(List<Object> argList) {
                    return callable.execute(list, info, argList).getValue();
                }
            };
        } catch (Exception e) {
            TraceLogger.error(info.getListenerName(), decodeString("", 149, 21, 17, true).intern(), e);
            return null;
        }
        int i = guardC;
        int i2 = i + 3;
        guardB = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return fx;
    }

    /**
     * With guardB at 1, 1 + 37 = 38 is even, so the list is read from argument 1.
     */
    public static Object invoke(List<Object> args) {
        List list;
        ListFunction fn;
        int i = guardB + 37;
        guardC = i % 128;
        if (i % 2 == 0) {
            fn = getArgument(args, 0, ListFunction.class);
            list = getListArgument(args, 1);
        } else {
            fn = getArgument(args, 0, ListFunction.class);
            list = getListArgument(args, 0);
        }
        return fn.apply(list);
    }

    /**
     * With guardB at 1, i is 8, so delay starts at 0 and index 1 is checked only when the list
     * holds more than one entry; an Integer or null there returns at once, otherwise a list longer
     * than two takes the delay from index 2 or 4.
     */
    private static long getDelay(List<Object> args) {
        int i = guardB + 7;
        guardC = i % 128;
        long delay;
        checkSecond: {
            if (i % 2 != 0) {
                delay = 1L;
                if (args.size() <= 0) {
                    break checkSecond;
                }
            } else {
                delay = 0L;
                if (args.size() <= 1) {
                    break checkSecond;
                }
            }
            int i2 = guardB + 47;
            guardC = i2 % 128;
            Object o = args.get(1);
            // A null at index 1 counts as an Integer, so it takes the early return.
            boolean isInteger = o == null || Integer.class.isAssignableFrom(o.getClass());
            if (isInteger) {
                int i3 = guardC;
                int i4 = i3 + 51;
                guardB = i4 % 128;
                if (i4 % 2 != 0) {
                    return getArgument(args, 1, Integer.class).intValue();
                } else {
                    return getArgument(args, 0, Integer.class).intValue();
                }
            }
        }
        if (args.size() > 2) {
            int i5 = guardB + 45;
            guardC = i5 % 128;
            if (i5 % 2 != 0) {
                delay = getArgument(args, 4, Integer.class).intValue();
            } else {
                delay = getArgument(args, 2, Integer.class).intValue();
            }
        }
        return delay;
    }

    // Decodes an obfuscated string: shifts each char, rotates and optionally reverses the result
    private static String decodeString(String source, int shift, int length, int rotation, boolean reverse) {
        int i = guardC + 25;
        guardB = i % 128;
        char[] chars = source != null ? source.toCharArray() : null;
        char[] decoded = new char[length];
        for (int index = 0; index < length; index++) {
            int i2 = guardB + 121;
            guardC = i2 % 128;
            // Each char becomes the source char plus shift minus guardA; with shift 150 and guardA
            // 52 every char rises by 98, and the cast wraps it to 16 bits.
            decoded[index] = (char) (chars[index] + shift);
            decoded[index] -= guardA;
            int i3 = guardB + 93;
            guardC = i3 % 128;
        }
        // Rotates left by rotation places: for length 5 and rotation 2, "abcde" becomes "cdeab".
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            int tail = length - rotation;
            System.arraycopy(copy, 0, decoded, tail, rotation);
            System.arraycopy(copy, rotation, decoded, 0, tail);
        }
        char[] result;
        // Reversal is applied after the rotation, so the order of these two steps matters.
        if (reverse) {
            result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = decoded[length - index - 1];
            }
        } else {
            result = decoded;
        }
        return new String(result);
    }

}
