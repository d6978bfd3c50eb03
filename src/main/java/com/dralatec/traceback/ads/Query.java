/*
 * Collects query settings by method name and turns them into an ObjectFieldSpec plus a
 * FieldFilter. QueryBuilder receives calls through callMethod, each one a name and an argument
 * list. Most names set one limit or switch on a shared ObjectFieldSpec.Builder, a few add type or
 * field-name rules to a pending FieldFilter.Builder, and one finishing name builds that filter
 * into the Query and hands the Query back. The Query later calls build with a checker and forwards
 * the keys and flags it was created with, so the collected settings take effect only at that
 * point.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.ObjectFieldChecker;

import java.util.List;

public class Query {
    /**
     * Keys and flags are set once by QueryBuilder and passed unchanged to the spec builder in
     * build.
     */
    private List<String> keys;
    private int flags;
    /**
     * Holds every limit set through callMethod. build reads it each time, so settings made after
     * one build show up only in later builds.
     */
    private ObjectFieldSpec.Builder builder;
    /**
     * Stays null until the finishing call in callMethod stores the built filter.
     */
    private FieldFilter state;

    /**
     * Delegates to the spec builder with the stored keys and flags. The checker is supplied on
     * each call rather than stored.
     */
    public final ObjectFieldSpec build(ObjectFieldChecker checker) {
        return builder.build(checker, keys, flags);
    }

    public final FieldFilter getState() {
        return state;
    }

    /**
     * Each recognised call except the finishing one returns this builder so calls can be chained,
     * and the finishing call returns the Query itself.
     */
    public static final class QueryBuilder extends ArgumentHelper implements MethodCaller {

        private Query target;
        private FieldFilter.Builder pending;

        /**
         * The Query and both builders are created here, so one QueryBuilder configures exactly one
         * Query.
         */
        public QueryBuilder(List<String> keys, int flags) {
            target = new Query();
            target.builder = new ObjectFieldSpec.Builder();
            target.keys = keys;
            target.flags = flags;
            pending = new FieldFilter.Builder();
        }

        @Override public final Object callMethod(String method, List<Object> args, AdConnector responseHandler, ActionList scope) {
            // Method names are stored encoded; the hash picks the candidate that is decoded and compared
            int action;
            switch (method.hashCode()) {
                case -1930334554:
                    action = method.equals(decode(15, '\u999f', 153).intern()) ? 7 : -1;
                    break;
                case -1826216039:
                    action = method.equals(decode(10, '\u1481', 249).intern()) ? 12 : -1;
                    break;
                case -994397843:
                    action = method.equals(decode(18, '\u0d97', 135).intern()) ? 6 : -1;
                    break;
                case -941967812:
                    action = method.equals(decode(18, '\u5b4d', 66).intern()) ? 3 : -1;
                    break;
                case -770599694:
                    action = method.equals(decode(19, '\ua92a', 0).intern()) ? 0 : -1;
                    break;
                case -235079533:
                    action = method.equals(decode(18, '\u4164', 215).intern()) ? 10 : -1;
                    break;
                case -213689933:
                    action = method.equals(decode(23, '\0', 112).intern()) ? 5 : -1;
                    break;
                // For example, a name hashing to 94094958 becomes action 15 only if its text
                // equals the string decoded for this case. A different name with the same hash
                // gets -1.
                case 94094958:
                    action = method.equals(decode(5, '\u965b', 286).intern()) ? 15 : -1;
                    break;
                case 841006591:
                    action = method.equals(decode(25, '\ucdbf', 168).intern()) ? 8 : -1;
                    break;
                case 902024524:
                    action = method.equals(decode(10, '\0', 259).intern()) ? 13 : -1;
                    break;
                case 923334616:
                    action = method.equals(decode(17, '\ueecd', 269).intern()) ? 14 : -1;
                    break;
                case 1080975014:
                    action = method.equals(decode(22, '\0', 193).intern()) ? 9 : -1;
                    break;
                case 1083215325:
                    action = method.equals(decode(16, '\0', 233).intern()) ? 11 : -1;
                    break;
                case 1202614773:
                    action = method.equals(decode(21, '\0', 45).intern()) ? 2 : -1;
                    break;
                case 1689765750:
                    action = method.equals(decode(28, '\uc6ce', 84).intern()) ? 4 : -1;
                    break;
                case 1766229249:
                    action = method.equals(decode(26, '\u1dc4', 19).intern()) ? 1 : -1;
                    break;
                // Any hash not listed falls through to -1, which makes callMethod return null
                // instead of this.
                default:
                    action = -1;
                    break;
            }
            // Actions 0 to 10 each pass the first argument, in the expected type, to a setter on
            // the spec builder. Actions 11 to 14 add a rule to the pending filter.
            switch (action) {
                case 0:
                    target.builder.setFieldDepthLimit(getArgument(args, 0, Integer.class));
                    break;
                case 1:
                    target.builder.setCollectionDepthLimit(getArgument(args, 0, Integer.class));
                    break;
                case 2:
                    target.builder.setCollectionDepthUnlimited(getArgument(args, 0, Boolean.class));
                    break;
                case 3:
                    target.builder.setCollectionCap(getArgument(args, 0, Integer.class));
                    break;
                case 4:
                    target.builder.setMapDepthLimit(getArgument(args, 0, Integer.class));
                    break;
                case 5:
                    target.builder.setMapDepthUnlimited(getArgument(args, 0, Boolean.class));
                    break;
                case 6:
                    target.builder.setMapSizeLimit(getArgument(args, 0, Integer.class));
                    break;
                case 7:
                    target.builder.setMapSizeUnlimited(getArgument(args, 0, Boolean.class));
                    break;
                case 8:
                    target.builder.setStopDepth(getArgument(args, 0, Integer.class));
                    break;
                case 9:
                    target.builder.setStopDepthUnlimited(getArgument(args, 0, Boolean.class));
                    break;
                case 10:
                    target.builder.setChecksEnabled(getArgument(args, 0, Boolean.class));
                    break;
                case 11:
                    pending.assignableTo(getArgument(args, 0, Class.class));
                    break;
                case 12:
                    pending.exactType(getArgument(args, 0, Class.class));
                    break;
                case 13:
                    pending.instanceOf(getArgument(args, 0, Class.class));
                    break;
                case 14:
                    // The same name feeds both the filter rule and the spec builder's user data.
                    String fieldName = getArgument(args, 0, String.class);
                    pending.fieldName(fieldName);
                    target.builder.setUserData(fieldName);
                    break;
                case 15:
                    // Builds the filter from every rule added so far and returns the Query instead
                    // of this, which ends the chain. Calling it again rebuilds the filter,
                    // including any rules added since.
                    target.state = pending.build();
                    return target;
                // Unknown names return null, so the caller can tell that no action was taken.
                default:
                    return null;
            }
            // Reached for actions 0 to 14, so further calls can follow on the same builder.
            return this;
        }

        private static int cursor;
        private static int tick = 1;

        /**
         * Builds a string of len characters from table, starting at offset. In the branch taken
         * when step is odd, each character is table[offset + i] XORed with i times key and with
         * first, keeping the low 16 bits.
         */
        private static String decode(int len, char first, int offset) {
            int start = cursor + 113;
            tick = start % 128;
            char[] chars = new char[len];
            int i = 0;
            while (i < len) {
                int step = cursor + 97;
                tick = step % 128;
                if (step % 2 != 0) {
                    chars[i] = (char) (table[offset + i] ^ (i * key) ^ first);
                    i++;
                    continue;
                }
                chars[i] = (char) (table[offset * i] % (i * key) | first);
                i += 34;
            }
            return new String(chars);
        }

        /**
         * key and table are the fixed inputs that decode combines. Both are set when the class
         * loads.
         */
        private static long key = -6691979889904397766L;

        private static char[] table = {};
    }
}
