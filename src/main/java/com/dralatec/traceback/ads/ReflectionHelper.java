/*
 * Resolves classes, constructors and methods through reflection by matching runtime argument
 * values against parameter types, and checks classes against allowed package prefixes. findMethod
 * builds a MethodKey from the target's class, the method name and the argument classes, then
 * consults the shared static methodCache. On a miss it calls scanMethods, which walks public
 * methods and accepts one when argsMatch and isAssignable admit every argument, including boxed
 * values widened to primitives. Log texts and the prefix tested in isAllowedClass come from
 * decryptString, which needs decodeKey, so the static block sets the key at class initialization,
 * before any method can run.
 */
package com.dralatec.traceback.ads;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectionHelper {

    static {
        initKey();
    }

    /**
     * Class.forName loads and initializes the class through the caller's class loader. A missing
     * class gives null instead of an exception, and it is logged only when reportError is true.
     */
    public static Class loadClass(String name, boolean reportError) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            if (reportError)
                TraceLogger.error(decryptString("").intern(),
                        decryptString("").intern() + name + decryptString("").intern(), e);

            return null;
        }
    }

    /**
     * getConstructor finds only a public constructor whose parameter types equal argTypes exactly,
     * and the values in args must be in the same order as those types.
     */
    public static Object createInstance(Class clz, List<Object> args, Class... argTypes) throws Exception {
        Constructor constructor = clz.getConstructor(argTypes);
        return constructor.newInstance(args.toArray());
    }

    /**
     * Takes the first public constructor whose arity equals args.size() and whose parameters
     * accept each value. getConstructors returns constructors in no fixed order, so when two
     * constructors both accept the arguments, either may be picked.
     */
    public static Object instantiate(Class clz, List<Object> args) throws Exception {
        Constructor constructor = null;
        for (Constructor c : clz.getConstructors()) {
            if (c.getParameterTypes().length == args.size() &&
                    argsMatch(c.getParameterTypes(), args)) {
                constructor = c;
                break;
            }
        }
        return constructor.newInstance(args.toArray());
    }


    /**
     * Returns null when nothing matches, and a null result is not cached, so a later call with the
     * same key scans again.
     */
    public static Method findMethod(Object target, String methodName, List<Object> args) {
        // Cache key for the method and its argument types
        MethodKey key = new MethodKey(target, methodName, typesOf(args));
        Method method = methodCache.get(key);
        if (method != null) {
            // A cached entry is checked again against the actual values. On a mismatch the error
            // is logged and control falls through to a fresh scan, whose result replaces the
            // entry.
            if (argsMatch(method.getParameterTypes(), args)) {
                return method;
            } else {
                TraceLogger.error(decryptString("").intern(), decryptString("").intern() + key, null);
            }
        }

        // Not cached - look the method up
        if (target instanceof Class) {
            // For a Class target, static methods of that class are tried first, then instance
            // methods of java.lang.Class itself. For example, target String.class with "getName"
            // and no arguments finds no static getName and resolves to Class.getName.
            method = scanMethods((Class)target, methodName, args, true);
            if (method == null)
                method = findInstanceMethod(Class.class, methodName, args);
        } else {
            method = findInstanceMethod(target, methodName, args);
        }

        // If it's a valid method - cache it
        if (method != null) {
            // ConcurrentHashMap rejects null values, so only a found method is stored.
            methodCache.put(key, method);
        }

        return method;
    }

    /**
     * A null argument is keyed as Object.class, so [5, null] gives [Integer.class, Object.class].
     * Calls passing null and calls passing a plain Object at that position share one key.
     */
    private static List<Class> typesOf(List<Object> args) {
        List<Class> types = new ArrayList<Class>();
        for (Object arg : args) {
            types.add ((arg == null ? Object.class : arg.getClass()));
        }
        return types;
    }

    private static Method findInstanceMethod(Object target, String methodName, List<Object> args) {
        return scanMethods(target.getClass(), methodName, args, false);
    }

    /**
     * getMethods covers public methods, inherited ones included, and returns them in no fixed
     * order. With overloads f(int) and f(long) and an Integer argument, both match and the first
     * one seen wins.
     */
    private static Method scanMethods(Class clz, String methodName, List<Object> args, boolean findStatic) {
        for (Method method : clz.getMethods()) {
            if (method.getName().equals(methodName)
                    && method.getParameterTypes().length == args.size()) {
                // The static flag must equal findStatic, so instance lookups skip static methods
                // and static lookups skip instance methods.
                if (Modifier.isStatic(method.getModifiers()) != findStatic)
                    continue;
                if (argsMatch(method.getParameterTypes(), args)) {
                    return method;
                }
            }
        }
        return null;
    }

    /**
     * Callers pass args with at least types.length entries; every scan compares arity first.
     */
    private static boolean argsMatch(Class[] types, List<Object> args) {
        for (int i = 0; i < types.length; i++) {
            Object arg = args.get(i);
            // A null fits only reference parameters: Object is not assignable from a primitive
            // class, so a null for an int parameter fails the match.
            if (arg == null && !Object.class.isAssignableFrom(types[i])) return false;
            if (arg != null && !isAssignable(types[i], arg))
                return false;
        }
        return true;
    }

    /**
     * Returns true when dest is a primitive that the boxed argument can widen to, or when dest is
     * a reference type that the argument's class is assignable to.
     */
    private static boolean isAssignable(Class dest, Object arg) {
        // Primitive types accepting their boxed or narrower boxed values
        Class source = arg.getClass();
        // Each pair encodes Java's widening order byte, short, int, long, float, double. For
        // example, dest long with an Integer 7 matches the long/Integer pair, while dest int with
        // a Long has no pair, and int.class is not assignable from Long.class, so the result is
        // false.
        if ((dest.isAssignableFrom(byte.class) && source.isAssignableFrom(Byte.class)) ||
                (dest.isAssignableFrom(short.class) && source.isAssignableFrom(Short.class)) ||
                (dest.isAssignableFrom(short.class) && source.isAssignableFrom(Byte.class)) ||
                (dest.isAssignableFrom(int.class) && source.isAssignableFrom(Integer.class)) ||
                (dest.isAssignableFrom(int.class) && source.isAssignableFrom(Short.class)) ||
                (dest.isAssignableFrom(int.class) && source.isAssignableFrom(Byte.class)) ||
                (dest.isAssignableFrom(long.class) && source.isAssignableFrom(Long.class)) ||
                (dest.isAssignableFrom(long.class) && source.isAssignableFrom(Short.class)) ||
                (dest.isAssignableFrom(long.class) && source.isAssignableFrom(Byte.class)) ||
                (dest.isAssignableFrom(long.class) && source.isAssignableFrom(Integer.class)) ||
                (dest.isAssignableFrom(float.class) && source.isAssignableFrom(Float.class)) ||
                (dest.isAssignableFrom(float.class) && source.isAssignableFrom(Long.class)) ||
                (dest.isAssignableFrom(float.class) && source.isAssignableFrom(Integer.class)) ||
                (dest.isAssignableFrom(float.class) && source.isAssignableFrom(Short.class)) ||
                (dest.isAssignableFrom(float.class) && source.isAssignableFrom(Byte.class)) ||
                (dest.isAssignableFrom(double.class) && source.isAssignableFrom(Double.class)) ||
                (dest.isAssignableFrom(double.class) && source.isAssignableFrom(Float.class)) ||
                (dest.isAssignableFrom(double.class) && source.isAssignableFrom(Long.class)) ||
                (dest.isAssignableFrom(double.class) && source.isAssignableFrom(Integer.class)) ||
                (dest.isAssignableFrom(double.class) && source.isAssignableFrom(Short.class)) ||
                (dest.isAssignableFrom(double.class) && source.isAssignableFrom(Byte.class)) ||
                (dest.isAssignableFrom(boolean.class) && source.isAssignableFrom(Boolean.class)))
            return true;

        // Polymorphic objects
        if (dest != null)
            return (dest.isAssignableFrom(source));
        return false;

    }

    /**
     * Unlike findMethod, this requires parameter types to equal argTypes exactly, applies no
     * widening and does not use the cache.
     */
    public static Method lookupMethod(Object target, String methodName, List<Class> argTypes) {
        try {
            Class[] typeArray = new Class[argTypes.size()];
            for (int i = 0; i < argTypes.size(); i++) {
                typeArray[i] = argTypes.get(i);
            }
            if (target instanceof Class) {
                try {
                    return ((Class)target).getMethod(methodName, typeArray);
                } catch (NoSuchMethodException e) {
                    // getMethod does not filter on static, so the target class's own public
                    // methods are tried first, then those of java.lang.Class. A
                    // NoSuchMethodException thrown here is caught by the outer handler.
                    return Class.class.getMethod(methodName, typeArray);
                }
            } else {
                return target.getClass().getMethod(methodName, typeArray);
            }
        } catch (NoSuchMethodException e) {
            TraceLogger.error(decryptString("").intern(),
                    decryptString("").intern() + methodName + decryptString("").intern() + target, e);
        }
        return null;
    }

    /**
     * siFields come first, then packageFields. With lengths 2 and 3 the result has 5 slots, and
     * packageFields fill indices 2 to 4. Neither array may be null.
     */
    public static Field[] concatFields(Field[] siFields, Field[] packageFields) {
        Field[] joined = new Field[siFields.length + packageFields.length];
        System.arraycopy(siFields, 0, joined, 0, siFields.length);
        System.arraycopy(packageFields, 0, joined, siFields.length, packageFields.length);
        return joined;
    }

    public static boolean isAllowedClass(Class klass, List<String> allowedPackages) {
        // We don't bother with null
        if (klass == null) return false;

        // Default - everything goes
        if (allowedPackages == null) return true;

        // If an empty list of allowed packages is provided - everything goes
        if (allowedPackages.isEmpty()) return true;

        // If an empty string or a class with no package is set - classes without package are allowed
        for (String packageName : allowedPackages) {
            if (packageName.equals("") &&
                    (klass.getPackage() == null ||
                            klass.getPackage().getName().equals(""))) {
                return true;
            }

            // Skipping the empty entry here matters, because every name starts with the empty
            // string and would otherwise admit all classes.
            if (packageName.equals("")) continue;
            // The test is a raw prefix on the fully qualified name, so the entry "com.foo" also
            // admits "com.foobar.Thing".
            if (klass.getName().startsWith(packageName)) return true;
        }

        // Unless this class's name has the given prefix, classes in its own package are allowed too
        if (ReflectionHelper.class.getName().startsWith(decryptString("").intern())) return false;
        // getPackage can return null, so a class without a package counts as matching only when
        // ReflectionHelper has none either.
        return (ReflectionHelper.class.getPackage() == null && klass.getPackage() == null) ||
                (ReflectionHelper.class.getPackage() != null &&
                        ReflectionHelper.class.getPackage().equals(klass.getPackage()));
    }

    /**
     * The field has no initializer, so the value set by initKey in the static block is not
     * overwritten later in initialization.
     */
    private static long decodeKey;
    static void initKey() {
        decodeKey = 2240693332822188946L;
    }

    // Decodes an obfuscated string literal
    private static String decryptString(String input) {
        // The first four decoded chars act as a repeating mask. Each later char is XORed with the
        // mask char at i % 4 and with (i - 4) * decodeKey truncated to a char, and the mask is
        // then dropped from the result.
        char[] inputChars = input != null ? input.toCharArray() : (char[])null;
        char[] decoded = StringCipher.decode(decodeKey, inputChars);
        for (int i = 4; i < decoded.length; i++) {
            decoded[i] = (char) ((decoded[i]) ^ (decoded[i % 4]) ^ ((i + -4) * decodeKey));
        }
        return new String(decoded, 4, decoded.length - 4);
    }

    /**
     * Key for methodCache. A Class target is keyed by that class and any other target by its
     * runtime class, so two instances of one class share entries. Equality also requires the same
     * name and the same list of argument classes.
     */
    static final class MethodKey {

        public MethodKey(Object target, String methodName, List<Class> paramTypes) {
            if (target instanceof Class) {
                targetClass = (Class)target;
            } else {
                targetClass = target.getClass();
            }
            this.methodName = methodName;
            this.paramTypes = paramTypes;
        }

        private Class targetClass;
        private String methodName;
        private List<Class> paramTypes;

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final MethodKey methodKey = (MethodKey) o;

            if (!targetClass.equals(methodKey.targetClass)) return false;
            if (!methodName.equals(methodKey.methodName)) return false;
            return paramTypes.equals(methodKey.paramTypes);
        }

        @Override
        public final int hashCode() {
            int result;
            // Combines the three fields with the usual factor of 31, matching the fields compared
            // in equals.
            result = 31 * targetClass.hashCode() + methodName.hashCode();
            result = 31 * result + paramTypes.hashCode();
            return result;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(decodeChars(null, 127, null, "")
                    .intern()).append(decodeChars(null, 127, null, "").intern()).append(targetClass).append(decodeChars(null, 127, null, "").intern());
            sb.append(methodName).append('\'').append(decodeChars(null, 127, null, "").intern());
            sb.append(paramTypes).append('}');
            return sb.toString();
        }
        // The following code decrypts the corresponding contents
        private static boolean getUseIndex(){
            return true;
        }

        private static boolean getUseReverse(){
            return true;
        }

        private static char[] getTable(){
            return new char[]{};
        }

        private static int getSalt(){
            return 230;
        }

        /**
         * Decodes by indexing table and subtracting salt from each entry. The source and its
         * reading order are chosen by getUseReverse and getUseIndex, and each of the three paths
         * reads its input from last to first.
         */
        private static String decodeChars(String text, int offset, int[] indices, String encoded){
            char[] chars = text!=null? text.toCharArray() : null;
            byte[] bytes;
            try {
                bytes = encoded!=null? encoded.getBytes("") : null;
            } catch (UnsupportedEncodingException e) {
                throw MethodKey.<RuntimeException>rethrowUnchecked(e);
            }
            char[] table = getTable();
            int salt = getSalt();
            char[] deCode;
            if (getUseReverse()){
                int n = bytes.length;
                deCode = new char[n];
                for (int i=0; i< n; i++){
                    // Each byte, read from the end, is shifted by offset to give a table index, so
                    // the result has as many chars as encoded has bytes.
                    deCode[i] = (char) (table[bytes[n - 1 -i]+offset] - salt);
                }
            }
            else if (getUseIndex()){
                int n = chars.length;
                deCode = new char[n];
                for (int i=0;i<n; i++){
                    deCode[i] = (char) (table[chars[n - 1 - i] - offset] - salt);
                }
            }else {
                int length = indices.length;
                deCode = new char[length];
                for (int i=0; i<length; i++){
                    deCode[i] = (char) (table[indices[length - 1 - i]- offset] - salt);
                }
            }
            return new String(deCode);
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The unchecked cast to T is erased, so the checked exception propagates without being
            // declared. The RuntimeException return type lets a caller write throw on the call so
            // the compiler accepts it.
            throw (T) thrown;
        }
    }
    /**
     * Shared by all threads. Two threads that miss on the same key may both scan and both put, and
     * the last put wins, which does no harm because both find a matching method.
     */
    private static Map<MethodKey, Method> methodCache = new ConcurrentHashMap<MethodKey, Method>();
}
