package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * ArgumentHelper - base class for helpers that read typed arguments
 * out of an argument list.
 *
 * Retrieval methods throw exceptions at run time when an argument
 * has the wrong type or a callable cannot be found.
 */
public class ArgumentHelper {
    private static char[] keyChars = {};
    private static long keyMask = -6583590677612152600L;

    /**
     * getArgument - retrieve value by index and cast.
     *
     * @param arglist   a list of arguments gathered by the callable
     *                  before execution.
     * @param index     the index at which we expect to be found
     *                  the argument.
     * @param type      the Class ('xxx.class') of the expected
     *                  argument type.
     *
     * @return the argument at index, as long as it is null or an
     *  instance of type.
     * @throws ClassCastException if the argument wasn't an
     *  instance of type.
     */
    public static <T> T getArgument(List<Object> arglist, int index,
            Class<T>type){
         Object arg = arglist.get(index);

        if(arg != null && !type.isAssignableFrom(arg.getClass())) {
            throw new ClassCastException(decodeString(12, '\ub88b', 0).intern() +
                    arg.getClass().getName() +
                    decodeString(4, '\0', 12).intern() +
                    type.getName());
        }
        return (T)arg;
    }

    /**
     * findMethodFromArgs - look up a callable whose name is stored in
     * the argument list.
     *
     * @param session   the AdConnector session.
     * @param arglist   a list of arguments gathered by the callable
     *                  before execution.
     * @param index     the index at which we expect to find the
     *                  method-name string.
     * @return the callable named by the string at arglist[index].
     */
    protected static Callable findMethodFromArgs(
            AdConnector session, List<Object> arglist,
            int index) throws NoSuchMethodException {
        String methodName = getArgument(arglist, index, String.class);
        return findMethod(session, methodName);
    }

    /**
     *
     * @param  session    the AdConnector to search.
     * @param  methodName the name of the callable.
     *
     * @return the callable found.
     * @throws NoSuchMethodException  if the callable named by
     *  methodName is not found.
     */
    protected static Callable findMethod(AdConnector session,
            String methodName) throws NoSuchMethodException {
        Callable subMethod = session.findAd(methodName);
        if(subMethod == null) {
            throw new NoSuchMethodException(decodeString(7, '\0', 16).intern()
                    + methodName +
                    decodeString(10, '\0', 23).intern());
        }
        return subMethod;
    }

    // A null entry at index is returned as null; a non-list entry gives an empty list.
    protected static List<Object> getListArgument(List<Object> arglist,
            int index) {
        List<Object> ret = new ArrayList<Object>();
        if (index < arglist.size() &&
                (arglist.get(index) == null ||
                List.class.isAssignableFrom(arglist.get(index).getClass()))) {
            ret = (List<Object>)getArgument(arglist, index, List.class);
        }
        return ret;
    }

    // Decodes a string from the keyChars table.
    private static String decodeString(int length, char key, int offset) {
        char[] out = new char[length];
        for(int index = 0; index < length; index++) {
            out[index] = (char) (int) (keyChars[offset + index] ^ index * keyMask ^ key);
        }
        return new String(out);
    }
}
