/*
 * Creates an object of a given class by reflection from an argument list, and logs a failure
 * instead of throwing. invoke reads the class, optional constructor arguments and optional
 * parameter types from the list, then hands them to ReflectionHelper. Any exception is logged
 * through TraceLogger under the connector's name and turns into a null result. decode rebuilds the
 * fixed message fragments used in that log line.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

public final class ReflectInvoker extends ArgumentHelper {
    /**
     * The list holds the class at index 0, an optional argument list at index 1 and an optional
     * list of parameter Class objects at index 2. A list of size 1 creates the object with no
     * arguments.
     */
    public static Object invoke(AdConnector adConnector, List<Object> list) {
        Object object;
        Class cls = getArgument(list, 0, Class.class);
        List arguments = new ArrayList();
        // Without a second element the arguments stay an empty list rather than null, so both the
        // creation call and the log message receive a list.
        if (list.size() > 1) {
            arguments = getArgument(list, 1, List.class);
        }
        List parameterTypes = null;
        if (list.size() > 2) {
            parameterTypes = getArgument(list, 2, List.class);
            int i = SLOT_COUNTER + 121;
            COUNTER_OFFSET = i % 128;
            int i2 = i % 2;
        }
        try {
            // When explicit types are given, createInstance receives them as a Class array.
            // Otherwise instantiate receives only the arguments.
            if (parameterTypes != null) {
                Class[] typeArray = new Class[parameterTypes.size()];
                parameterTypes.toArray(typeArray);
                object = ReflectionHelper.createInstance(cls, arguments, typeArray);
            } else {
                object = ReflectionHelper.instantiate(cls, arguments);
            }
            return object;
        } catch (Exception e) {
            TraceLogger.error(adConnector.getConnector().getConnectorName(),
                new StringBuilder().append(decode("").intern())
                    .append(cls.getName()).append(decode("").intern())
                    .append(arguments).append(parameterTypes != null
                    ? new StringBuilder().append(decode("").intern())
                        .append(parameterTypes).toString() : "").toString(), e);
            int i3 = COUNTER_OFFSET + 71;
            SLOT_COUNTER = i3 % 128;
            if (i3 % 2 != 0) {
                ((ReflectInvoker) null).hashCode();
            }
            return null;
        }
    }

    private static int SLOT_COUNTER;
    private static int COUNTER_OFFSET = 1;
    private static long XOR_KEY = 8192920696715606824L;

    /**
     * The first character of data is the key. Each later character at index i is XORed with i
     * times that key and with XOR_KEY, then cut to 16 bits, so the result is one character shorter
     * than the input.
     */
    private static String decode(String data) {
        Object source = data;

        if ((data != null ? '\\' : '\6') == '\\')
        {
            int i = COUNTER_OFFSET + 9;
            SLOT_COUNTER = i % 128;
            source = data.toCharArray();
            if (i % 2 != 0)
            {
                ((ReflectInvoker) null).hashCode();
            }
        }

        char[] dataArray = (char[]) source;
        char key0 = dataArray[0];
        char[] cArr2 = new char[dataArray.length - 1];
        for (int i2 = 1; i2 < dataArray.length; i2++)
        {
            cArr2[i2 - 1] = (char) (dataArray[i2] ^ (i2 * key0) ^ XOR_KEY);
        }

        String s =  new String(cArr2);
        int i3 = SLOT_COUNTER + 17;
        COUNTER_OFFSET = i3 % 128;
        int i4 = i3 % 2;

        return s;
    }
}
