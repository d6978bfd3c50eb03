/*
 * Receives layout changes of a view and passes the view to
 * ViewAdHolder.ViewAdSettings.handleLayoutChange with the settings given at construction. It logs
 * any throwable through DebugLog.logError instead of letting it escape into the view's layout
 * dispatch. A private routine builds its log strings from a static char table.
 */
package com.dralatec.traceback.ads;

import android.view.View;

final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    private static int counterAlt = 1;
    private static int counter;
    private static boolean modeB = true;
    private static boolean modeA = true;
    private static char[] decodeTable = {};
    private static int key = 236;
    /**
     * Holder-side settings this listener acts on, set once in the constructor.
     */
    private ViewAdHolder.ViewAdSettings settings;

    LayoutChangeHandler(ViewAdHolder.ViewAdSettings settings) {
        this.settings = settings;
    }

    /**
     * Only the view is used; the new and old bounds are ignored, so every layout pass is forwarded
     * whether or not the size changed.
     */
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int i = counterAlt + 33;
        counter = i % 128;
        int mode = i % 2 != 0 ? 65 : 10;

        try {
            ViewAdHolder.ViewAdSettings.handleLayoutChange(this.settings, view);
            if (mode == 65) {
                Object obj = null;
                obj.hashCode();
            }
        } catch (Throwable th) {
            DebugLog.logError(
                    decodeString(null, 127, null, "").intern(),
                    decodeString(null, 127, null, "").intern(),
                    th, false
            );
            // Returning from the catch ends the callback after logging, so a failure in handling
            // never propagates to the caller of onLayoutChange.
            return;
        }

        int i1 = counter + 11;
        counterAlt = i1 % 128;
        if (i1 % 2 != 0) {
            return;
        }
        ((LayoutChangeHandler) null).superHashCode();
    }

    // Decodes an obfuscated string constant
    private static String decodeString(String chars, int offset, int[] codes, String text) {
        // Each branch walks its input from the last element to the first, looks that value up in
        // decodeTable after adjusting it by offset, and subtracts key. modeA selects the bytes of
        // text, modeB the chars of chars, and otherwise the int array codes is used.
        try {
            byte[] bytes;
            if (text == null) {
                bytes = null;
            } else {
                bytes = text.getBytes("");
            }

            char[] source = null;
            if (chars != null) {
                source = chars.toCharArray();
                int i = counter + 29;
                counterAlt = i % 128;
            }

            char[] table = decodeTable;
            int shift = key;
            if (modeA) {
                int i = counter + 49;
                counterAlt = i % 128;
                int length = bytes.length;
                char[] result = new char[length];

                for (int index = 0; index < length; ++index) {
                    result[index] = (char)(table[bytes[length - 1 - index] + offset] - shift);
                }

                return new String(result);
            } else if (modeB) {
                int length = source.length;
                char[] result = new char[length];

                int index = 0;
                while (index < length) {
                    int i = counter + 29;
                    counterAlt = i % 128;
                    if (i % 2 == 0) {
                        result[index] = (char)(table[source[(length << 1) - index] >> offset] % shift);
                        index += 26;
                    } else {
                        result[index] = (char)(table[source[length - 1 - index] - offset] - shift);
                        index++;
                    }
                }

                return new String(result);
            } else {
                int length = codes.length;
                char[] result = new char[length];

                for (int index = 0; index < length; ++index) {
                    result[index] = (char)(table[codes[length - 1 - index] - offset] - shift);
                }

                return new String(result);
            }
        } catch (Throwable t) {
            // Any throwable, including the checked exception getBytes can raise for an unknown
            // charset name, leaves here unchecked.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is rethrown
        // unchanged; the declared return type only lets callers write throw.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
