/*
 * Holds the criteria for finding a field among an object's class fields and, if enabled, its
 * superclasses: the type wanted, how many matches to skip, an exact-type flag, modifier bitmasks
 * to include and exclude, a superclass flag with a depth limit, and a list of types to ignore.
 * Values are set with the default constructor plus reset and configure, or through the nested
 * Builder, which writes this class's private fields directly and hands out that same instance.
 * Both classes also expose their operations by name through callMethod, which turns a name into a
 * case number and reads positional arguments with getArgument. Most methods also step static
 * counters that all instances share.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.FieldDefinition;
import com.dralatec.traceback.FieldDefinitionBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 =============================
 Field definition that is used to search for a field within an object's class fields,
 and it's superclass's (if search is allowed).
 
 For predetermined preferences, this class offers a {@link com.dralatec.traceback.ads.FieldSearchDefinition.Builder},
 however it is also possible to create instances for this using the available
 getters/setters and default constructor
 
 @see com.dralatec.traceback.ads.FieldSearchDefinition.Builder
 @see com.dralatec.traceback.FieldDefinition
 */
public final class FieldSearchDefinition extends ArgumentHelper implements FieldDefinition, MethodCaller {
    /**
     * Static counters that most methods here advance; each is stored as a value modulo 128, so it
     * stays in 0..127. They are shared by all instances, so what they hold depends on the order of
     * calls across the whole program.
     */
    private static int rotorA = 1;
    private static int rotorB = 0;
    /**
     * Four static chars that decodeString passes to CharCipher.decrypt in the order keyFour,
     * keyThree, keyOne, keyTwo.
     */
    private static char keyOne = (char) 56694;
    private static char keyTwo = (char) 23525;
    private static char keyThree = (char) 25927;
    private static char keyFour = (char) 40230;
    /**
     * Count handed out by getSkipFields; written by configure, Builder.skipFields and the
     * builder's name dispatch, with no range check.
     */
    private int skipFieldCount;
    private Class typeToFind;
    private boolean searchExactType;
    /**
     * Bitmasks of modifier flags; the builder's add methods OR new bits in, so they build up until
     * reset or configure replaces them.
     */
    private int modifiersExclude;
    private int modifiersInclude;
    private boolean searchSuperclass;
    /**
     * Depth handed out by getSuperLevelLimit; the builder's one-argument searchInSuperclass and
     * its dispatch without a level argument both store -1.
     */
    private int superLevelLimit;
	
	/**
	 * One list per instance that reset empties in place rather than replacing, so a list obtained
	 * from getTypesToIgnore sees later additions and clears. ArrayList keeps duplicates and nulls.
	 */
	private List<Class> typesToIgnoreList = new ArrayList<Class>();
    
    /**
     * Initializes with reset configs
     */
    public FieldSearchDefinition() {
        // The field initializer above has already run, so reset finds a list to clear; the fields
        // start from reset's values rather than Java defaults.
        reset();
    }

    /**
     * Resets values to defaults
     */
    final void reset() {
        // The branch depends on the parity of rotorA + 125, and the two branches differ only in
        // searchExactType and modifiersExclude. Example: on the first call with rotorA at 1, step
        // is 126, which is even, so the else branch sets searchExactType to true and
        // modifiersExclude to 0.
        int step = rotorA + 125;
        rotorB = step % 128;
        boolean flag = (step % 2 != 0 ? true : false);
        if (flag) {
            typeToFind = null;
            skipFieldCount = 0;
            searchExactType = false;
            modifiersInclude = 0;
            modifiersExclude = 1;
        } else {
            typeToFind = null;
			skipFieldCount = 0;
			searchExactType = true;
			modifiersInclude = 0;
			modifiersExclude = 0;
        }
		// Both branches end the same way: superclass search off, depth 0 and the ignore list
		// emptied.
		searchSuperclass = false;
		superLevelLimit = 0;
		typesToIgnoreList.clear();
        // With rotorB at 126 from the example above, this gives 217, so rotorA becomes 89 for
        // whichever method runs next.
        int step2 = rotorB + 91;
        rotorA = step2 % 128;
        int step3 = step2 % 2;
    }
	
	
    
    /**
     * Configures this definition with provided values
     */
    public final void configure(Class type, int skip, boolean exactType, int modsInclude, int modsExclude, boolean searchSuperclass, int superLevels) {
        int step = rotorA + 9;
        rotorB = step % 128;
        int step2 = step % 2;
        // reset runs first, and every field except the ignore list is overwritten below, so a
        // configured definition keeps reset's effect only in having an empty ignore list.
        reset();
        // Arguments are stored as given: a null type, a negative skip or a negative depth are not
        // rejected.
        this.typeToFind = type;
        this.skipFieldCount = skip;
        this.searchExactType = exactType;
        this.modifiersInclude = modsInclude;
        this.modifiersExclude = modsExclude;
        this.searchSuperclass = searchSuperclass;
        this.superLevelLimit = superLevels;
        int step3 = rotorB + 3;
        rotorA = step3 % 128;
        int step4 = step3 % 2;
    }

    @Override
    public final Class getTypeToFind() {
        int i = rotorA + 21;
        rotorB = i % 128;
        boolean flag = i % 2 == 0;
        // The field is captured before the counter steps below.
        Class result = this.typeToFind;
        if (!flag) {
            try {
                int i3 = 91 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        // Advances rotorA from the rotorB value written at the start of this method.
        int i2 = rotorB + 1;
        rotorA = i2 % 128;
        int step2 = i2 % 2;
        return result;
    }

    @Override
    public final int getSkipFields() {
        int i = rotorA + 39;
        rotorB = i % 128;
        boolean flag = i % 2 != 0;
        // The stored count is returned unchanged.
        int result = this.skipFieldCount;
        if (flag) {
            try {
                ((FieldSearchDefinition) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
            return result;
        }
        return result;
    }

    @Override
    public final boolean shouldSearchForExactType() {
        int i = rotorB + 29;
        rotorA = i % 128;
        int step = i % 2;
        // The flag is read between two counter steps, which both write rotorA from rotorB.
        boolean result = this.searchExactType;
        int i2 = rotorB + 77;
        rotorA = i2 % 128;
        if (!(i2 % 2 == 0)) {
            return result;
        }
        try {
            int i3 = 12 / 0;
            return result;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final int getModifiersToInclude() {
        int i = rotorA + 49;
        rotorB = i % 128;
        int step = i % 2;
        // Returns the mask as stored, including bits ORed in by the builder.
        int result = this.modifiersInclude;
        int i2 = rotorB + 35;
        rotorA = i2 % 128;
        if (!(i2 % 2 == 0)) {
            return result;
        }
        try {
            int i3 = 76 / 0;
            return result;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final int getModifiersToExclude() {
        int i = rotorA + 57;
        rotorB = i % 128;
        int step = i % 2;
        // Returns the exclude mask as stored; its starting value depends on which branch reset
        // took.
        int result = this.modifiersExclude;
        int i3 = rotorB + 63;
        rotorA = i3 % 128;
        if (!(i3 % 2 == 0)) {
            return result;
        }
        Object[] objArr = (Object[]) null;
        try {
            int length = objArr.length;
            return result;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final boolean shouldSearchInSuperclass() {
        int i = rotorB + 81;
        rotorA = i % 128;
        int step = i % 2;
        // Both steps write rotorA from rotorB, so only the second write remains.
        boolean result = this.searchSuperclass;
        int i2 = rotorB + 45;
        rotorA = i2 % 128;
        int step2 = i2 % 2;
        return result;
    }

    @Override
    public final int getSuperLevelLimit() {
        int i = rotorB + 33;
        rotorA = i % 128;
        int step = i % 2;
        // A value of -1 comes from the builder paths that set no explicit level.
        int result = this.superLevelLimit;
        int i2 = rotorB + 47;
        rotorA = i2 % 128;
        int step2 = i2 % 2;
        return result;
    }

    @Override
    public final List<Class> getTypesToIgnore() {
        int i = rotorA + 73;
        rotorB = i % 128;
        int step = i % 2;
        // This is the internal list itself, not a copy, so a caller that adds to or clears it
        // changes this definition.
        List<Class> result = this.typesToIgnoreList;
        int i2 = rotorB + 67;
        rotorA = i2 % 128;
        if (!(i2 % 2 == 0)) {
            return result;
        }
        try {
            int i3 = 19 / 0;
            return result;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final Object callMethod(String methodName, List<Object> args, AdConnector responseHandler, ActionList scope) {
        // Counter step at dispatch entry; its parity is worked out before the name is matched.
        int step = rotorA + 1;
        rotorB = step % 128;
        int parity = step % 2;
        // Stays -1 when no name matches, which reaches the default case and returns null.
        int c = -1;
        // A null methodName throws NullPointerException here, before any matching.
        int hashCode = methodName.hashCode();
        if (parity != 0) {
            try {
                int i = 74 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        // Each case matches on the hash first and then confirms with equals against a decoded
        // name, so two names that share a hash cannot be confused.
        switch (hashCode) {
            case -1697766748:
                if (methodName.equals(decodeString("").intern())) {
                    c = 1;
                }
                break;
            case -1694235413:
                if (methodName.equals(decodeString("").intern())) {
                    c = 3;
                }
                break;
            case -1364618692:
                if (methodName.equals(decodeString("").intern())) {
                    int i = rotorB + 63;
                    rotorA = i % 128;
                    // This name maps to case 7 only when the parity is odd; 66 has no case below,
                    // so the even path returns null.
                    c = i % 2 == 0 ? 66 : 7;
                }
                break;
            case -514282226:
                if (methodName.equals(decodeString("").intern())) {
                    int i = rotorA + 5;
                    rotorB = i % 128;
                    // This name maps to 3 or 2 depending on counter parity, so the same name can
                    // return either the exact-type flag or the skip count.
                    c = i % 2 != 0 ? 3 : 2;
                }
                break;
            case 40343229:
                if (methodName.equals(decodeString("").intern())) {
                    c = 6;
                }
                break;
            case 206689723:
                if (methodName.equals(decodeString("").intern())) {
                    int i = rotorB + 61;
                    rotorA = i % 128;
                    int step2 = i % 2;
                    c = 0;
                }
                break;
            case 463659024:
                if (methodName.equals(decodeString("").intern())) {
                    c = 8;
                }
                break;
            case 624599687:
                if (methodName.equals(decodeString("").intern())) {
                    int i = rotorA + 103;
                    rotorB = i % 128;
                    // Likewise this name yields case 3 or case 4 depending on parity.
                    c = i % 2 != 0 ? 3 : 4;
                }
                break;
            case 1655843769:
                if (methodName.equals(decodeString("").intern())) {
                    c = 5;
                }
                break;
        }
        // Runs the operation chosen above; getter results are boxed into the Object return value.
        switch (c) {
            case 0:
                // Seven positional arguments in configure's parameter order. The Integer and
                // Boolean results are unboxed into int and boolean parameters, so a null from
                // getArgument would throw NullPointerException.
                configure(getArgument(args, 0, Class.class),
                        getArgument(args, 1, Integer.class),
                        getArgument(args, 2, Boolean.class),
                        getArgument(args, 3, Integer.class),
                        getArgument(args, 4, Integer.class),
                        getArgument(args, 5, Boolean.class),
                        getArgument(args, 6, Integer.class));
                // configure has no result, so the caller receives null.
                return null;
            case 1:
                return getTypeToFind();
            case 2:
                return getSkipFields();
            case 3:
                return shouldSearchForExactType();
            case 4:
                return getModifiersToInclude();
            case 5:
                return getModifiersToExclude();
            case 6:
                return shouldSearchInSuperclass();
            case 7:
                return getSuperLevelLimit();
            case 8:
                return getTypesToIgnore();
            // Unknown names and unmapped codes give null rather than an exception.
            default:
                return null;
        }
    }

    /**
     * Decodes the input two chars at a time through CharCipher.decrypt. The first decoded char
     * holds the length of the result, which is taken from position 1 onward. The input must be
     * non-null and even in length, or indexing past the end throws.
     */
    private static String decodeString(String str) {
        int i = rotorA + 83;
        rotorB = i % 128;
        int step = i % 2;
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        char[] newArray = new char[charArray.length];
        // Two-char buffer reused for each pair; the decoded pair is read back from the same buffer
        // after decrypt returns.
        char[] cipher = new char[2];
        int index = 0;
        while (true) {
            if (index < charArray.length) {
                int step2 = rotorA + 113;
                rotorB = step2 % 128;
                int step3 = step2 % 2;
                cipher[0] = charArray[index];
                cipher[1] = charArray[index + 1];
                CharCipher.decrypt(cipher, keyFour, keyThree, keyOne, keyTwo);
                // Decoded chars go back to the positions they came from, so the output lines up
                // with the input.
                newArray[index] = cipher[0];
                newArray[index + 1] = cipher[1];
                index += 2;
            } else {
                // Example: if the first decoded char is 5, the result is decoded chars 1 to 5. A
                // length larger than the chars that follow makes the String constructor throw.
                int first = newArray[0];
                return new String(newArray, 1, first);
            }
        }
    }


    /**
     * Wraps a single FieldSearchDefinition made in the constructor. build returns that same object
     * rather than a copy, so setters called after build still change the built definition.
     */
    public final static class Builder extends ArgumentHelper implements FieldDefinitionBuilder, MethodCaller {
        /**
         * The builder's own static counters, separate from the outer class's and shared by all
         * builders.
         */
        private static int counterA = 1;
        private static int counterB = 0;
        /**
         * Key char passed to the MathUtils calls in decodeString.
         */
        private static char marker = 6;
        /**
         * Table that decodeString indexes to look up output chars.
         */
        private static char[] returnValue = {};
        private FieldSearchDefinition definition;

        /**
         * Initializes the definition
         */
        public Builder() {
            // The wrapped definition starts with whatever values reset chose.
            definition = new FieldSearchDefinition();
        }

        @Override
        public final FieldDefinitionBuilder setTypeToFind(Class type) {
            int i = counterA + 125;
            counterB = i % 128;
            boolean z = i % 2 != 0;
            if (!z) {
                // Stored as given; null is accepted.
                definition.typeToFind = type;
            } else {
                definition.typeToFind = type;
                try {
                    ((Builder) null).superHashCodeUnused();
                } catch (Throwable th) {
                    throw th;
                }
            }
            return this;
        }

        @Override
        public final FieldDefinitionBuilder skipFields(int count) {
            int i = counterB + 11;
            counterA = i % 128;
            boolean z = i % 2 == 0;
            // The count is stored before the counter steps.
            definition.skipFieldCount = count;
            int i2 = counterA + 39;
            counterB = i2 % 128;
            boolean step = i2 % 2 == 0;
            if (step) {
                return this;
            }
            Object[] objArr = (Object[]) null;
            try {
                int length = objArr.length;
                return this;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public final FieldDefinitionBuilder searchForExactType(boolean search) {
            int i = counterB + 115;
            counterA = i % 128;
            int step = i % 2;
            // Writes straight into the wrapped definition; it returns this so calls can be
            // chained.
            definition.searchExactType = search;
            int i2 = counterB + 71;
            counterA = i2 % 128;
            int step2 = i2 % 2;
            return this;
        }

        @Override
        public final FieldDefinitionBuilder searchInSuperclass(boolean search) {
            int i = counterB + 125;
            counterA = i % 128;
            boolean z = i % 2 == 0;
            if (z) {
                definition.searchSuperclass = search;
                definition.superLevelLimit = -1;
                try {
                    int i3 = 97 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                // The depth is set to -1 whatever the flag is, the same value the name dispatch
                // uses when only one argument is given.
                definition.searchSuperclass = search;
                definition.superLevelLimit = -1;
            }
            int i2 = counterA + 107;
            counterB = i2 % 128;
            int step = i2 % 2;
            return this;
        }

        @Override
        public final FieldDefinitionBuilder searchInSuperclass(boolean search, int levelLimit) {
            int i = counterB + 41;
            counterA = i % 128;
            boolean z = i % 2 == 0;
            if (z) {
                definition.searchSuperclass = search;
                definition.superLevelLimit = levelLimit;
                try {
                    int i3 = 41 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                // Both flag and depth are stored as passed, with no check on a negative or zero
                // limit.
                definition.searchSuperclass = search;
                definition.superLevelLimit = levelLimit;
            }
            int i2 = counterB + 51;
            counterA = i2 % 128;
            int step = i2 % 2;
            return this;
        }

        @Override
        public final FieldDefinitionBuilder addTypeToIgnore(Class type) {
            int i = counterA + 87;
            counterB = i % 128;
            int step = i % 2;
            // Appends; the same type added twice appears twice in the list.
            definition.typesToIgnoreList.add(type);
            int i2 = counterB + 9;
            counterA = i2 % 128;
            int step2 = i2 % 2;
            return this;
        }

        @Override
        public final FieldDefinitionBuilder addModifiersToInclude(int modifiers) {
            int i = counterB + 83;
            counterA = i % 128;
            boolean z = i % 2 == 0;
            if (!z) {
                // ORs the new bits into the mask, so adding a bit that is already set changes
                // nothing.
                definition.modifiersInclude = modifiers | definition.modifiersInclude;
            } else {
                definition.modifiersInclude = modifiers ^ definition.modifiersInclude;
            }
            return this;
        }

        @Override
        public final FieldDefinitionBuilder addModifiersToExclude(int modifiers) {
            int i = counterA + 45;
            counterB = i % 128;
            int step = i % 2;
            // Example: with the mask at 1, adding 8 gives 9, and adding 8 again leaves it at 9.
            definition.modifiersExclude = modifiers | definition.modifiersExclude;
            int i2 = counterA + 117;
            counterB = i2 % 128;
            int step2 = i2 % 2;
            return this;
        }

        @Override
        public final FieldDefinitionBuilder reset() {
            int i = counterA + 83;
            counterB = i % 128;
            if ((i % 2 != 0 ? '`' : ')') != '`') {
                // Delegates to the definition's reset, so the parity-dependent defaults and the
                // emptied ignore list apply here too.
                definition.reset();
            } else {
                definition.reset();
                try {
                    int i2 = 26 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int i3 = counterA + 45;
            counterB = i3 % 128;
            int step = i3 % 2;
            return this;
        }

        @Override
        public final FieldDefinition build() {
            int i = counterA + 27;
            counterB = i % 128;
            int step = i % 2;
            // Hands out the live instance the builder keeps writing to.
            FieldSearchDefinition result = this.definition;
            int i2 = counterB + 53;
            counterA = i2 % 128;
            if (i2 % 2 == 0) {
                Object[] objArr = (Object[]) null;
                try {
                    int length = objArr.length;
                    return result;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return result;
        }

        @Override
        public final Object callMethod(String methodName, List<Object> args, AdConnector responseHandler, ActionList scope) {
            // A char cannot hold -1, so 65535 marks no match and falls to the default case,
            // returning null.
            char c = 65535;
            // Same hash-then-equals matching as the outer callMethod; each name is decoded with
            // its own shift and length.
            switch (methodName.hashCode()) {
                case -1347544616:
                    if (methodName.equals(decodeString("", (byte) 16, 18).intern())) {
                        c = 2;
                        break;
                    }
                    break;
                case -923635536:
                    if (methodName.equals(decodeString("", (byte) 10, 13).intern())) {
                        int i = counterB + 75;
                        counterA = i % 128;
                        int step = i % 2;
                        c = 0;
                        break;
                    }
                    break;
                case -216533736:
                    if (methodName.equals(decodeString("", (byte) 81, 10).intern())) {
                        int i2 = counterB + 23;
                        counterA = i2 % 128;
                        // This name yields case 1 when the parity is odd and case 0 otherwise.
                        if (!(i2 % 2 == 0)) {
                            c = 1;
                            break;
                        } else {
                            c = 0;
                            break;
                        }
                    }
                    break;
                case 94094958:
                    if (methodName.equals(decodeString("", (byte) 45, 5).intern())) {
                        c = '\b';
                        break;
                    }
                    break;
                case 108404047:
                    if (methodName.equals(decodeString("", (byte) 121, 5).intern())) {
                        c = 7;
                        int i3 = counterB + 99;
                        counterA = i3 % 128;
                        int step2 = i3 % 2;
                        break;
                    }
                    break;
                case 387034026:
                    if (methodName.equals(decodeString("", (byte) 10, 18).intern())) {
                        c = 5;
                        break;
                    }
                    break;
                case 391966482:
                    if (methodName.equals(decodeString("", (byte) 63, 21).intern())) {
                        c = 3;
                        break;
                    }
                    break;
                case 1067445448:
                    if (methodName.equals(decodeString("", (byte) 33, 15).intern())) {
                        int i4 = counterB + 17;
                        counterA = i4 % 128;
                        // When the parity is even, c keeps 65535, so this name returns null on
                        // that path.
                        if (!(i4 % 2 == 0)) {
                            c = 6;
                            break;
                        }
                    }
                    break;
                case 1423210564:
                    if (methodName.equals(decodeString("", (byte) 69, 21).intern())) {
                        c = 4;
                        break;
                    }
                    break;
            }
            // Some cases write fields directly while others call the public methods; either way
            // the builder or the definition is returned.
            switch (c) {
                case 0:
                    Class typeToFind = getArgument(args, 0, Class.class);
                    // Written directly, with the same effect as setTypeToFind.
                    definition.typeToFind = typeToFind;
                    return this;
                case 1:
                    // intValue on a null argument would throw NullPointerException.
                    int skipCount = getArgument(args, 0, Integer.class).intValue();
                    definition.skipFieldCount = skipCount;
                    return this;
                case 2:
                    boolean searchExactType = getArgument(args, 0, Boolean.class).booleanValue();
                    definition.searchExactType = searchExactType;
                    return this;
                case 3:
                    int modToInclude = getArgument(args, 0, Integer.class).intValue();
                    // Goes through addModifiersToInclude, so the bits combine with the current
                    // mask.
                    return addModifiersToInclude(modToInclude);
                case 4:
                    int modToExclude = getArgument(args, 0, Integer.class).intValue();
                    // ORed into the current exclude mask by addModifiersToExclude.
                    return addModifiersToExclude(modToExclude);
                case 5:
                    boolean searchInSuperclass = getArgument(args, 0, Boolean.class).booleanValue();
                    // With one argument the depth becomes -1, matching the one-argument overload;
                    // with two or more, the second is used.
                    int levelLimit = args.size() > 1 ? getArgument(args, 1, Integer.class).intValue() : -1;
                    definition.searchSuperclass = searchInSuperclass;
                    definition.superLevelLimit = levelLimit;
                    return this;
                case 6:
                    Class typeToIgnore = getArgument(args, 0, Class.class);
                    // Appended directly; duplicates are kept, as with addTypeToIgnore.
                    definition.typesToIgnoreList.add(typeToIgnore);
                    return this;
                case 7:
                    // reset returns this builder.
                    return reset();
                case '\b':
                    // Returns the same instance build would return.
                    return definition;
                default:
                    return null;
            }
        }

        /**
         * Decodes an obfuscated string
         *
         * @param args encoded characters
         * @param cam shift applied to characters
         * @param mmi length of the result
         * @return Decoded String
         */
        private static String decodeString(String args, byte cam, int mmi) {
            // mmi is the length of the result and cam is subtracted from some chars. The input
            // must hold at least mmi chars.
            Object obj = args;
            int i = counterB + 17;
            counterA = i % 128;
            boolean i2 = i % 2 == 0;
            if (args != null) {
                obj = args.toCharArray();
                int i3 = counterA + 115;
                counterB = i3 % 128;
                int i4 = i3 % 2;
            }
            char[] val = (char[]) obj;
            char[] newRet = FieldSearchDefinition.Builder.returnValue;
            char key = marker;
            char[] ret1 = new char[mmi];
            // For an odd length the last char is decoded alone by subtracting cam, and mmi drops
            // to the even count that the pair loop handles. Example: mmi 5 with cam 10 turns
            // val[4] of 107 into 97 and leaves pairs (0,1) and (2,3).
            if (mmi % 2 != 0) {
                mmi--;
                ret1[mmi] = (char) (val[mmi] - cam);
            }
            // The pair loop runs only when at least one full pair remains, so a one-char result
            // comes only from the step above.
            if ((mmi > 1 ? '\\' : '\f') != '\f') {
                int i6 = counterB + 97;
                counterA = i6 % 128;
                int i7 = i6 % 2;
                for (int i8 = 0; i8 < mmi; i8 += 2) {
                    char op1 = val[i8];
                    int i9 = i8 + 1;
                    // A pair of identical chars is decoded by subtracting cam from each.
                    if (op1 == val[i9]) {
                        ret1[i8] = (char) (op1 - cam);
                        ret1[i9] = (char) (val[i9] - cam);
                        int i10 = counterA + 39;
                        counterB = i10 % 128;
                        int i11 = i10 % 2;
                    } else {
                        // For differing chars, computes MathUtils.divide and MathUtils.remainder
                        // of each char against key; which of three rules applies depends on how
                        // these two values compare between the chars.
                        int op1Pos = MathUtils.divide(op1, key);
                        int op1Off = MathUtils.remainder(op1, key);
                        int op2Pos = MathUtils.divide(val[i9], key);
                        int op2Off = MathUtils.remainder(val[i9], key);

                        // Equal remainders: each char takes wrapIndex of its own divide result and
                        // keeps its remainder.
                        if ((op1Off == op2Off ? (char) 19 : 30) != 30) {
                            int i12 = counterA + 91;
                            counterB = i12 % 128;
                            int i13 = i12 % 2;
                            int retOp1Pos = MathUtils.wrapIndex(op1Pos, key);
                            int retOp1Off = MathUtils.wrapIndex(op2Pos, key);
                            ret1[i8] = newRet[MathUtils.linearIndex(retOp1Pos, op1Off, key)];
                            ret1[i9] = newRet[MathUtils.linearIndex(retOp1Off, op2Off, key)];
                        } else if (op1Pos == op2Pos) {
                            int i14 = counterA + 75;
                            counterB = i14 % 128;
                            int i15 = i14 % 2;
                            int retOp1Off2 = MathUtils.wrapIndex(op1Off, key);
                            int retOp2Off = MathUtils.wrapIndex(op2Off, key);
                            ret1[i8] = newRet[MathUtils.linearIndex(op1Pos, retOp1Off2, key)];
                            ret1[i9] = newRet[MathUtils.linearIndex(op2Pos, retOp2Off, key)];
                        } else {
                            ret1[i8] = newRet[MathUtils.linearIndex(op1Pos, op2Off, key)];
                            ret1[i9] = newRet[MathUtils.linearIndex(op2Pos, op1Off, key)];
                        }
                    }
                }
            }
            return new String(ret1);
        }

        /**
         * Calls the superclass's hashCode, bypassing this class.
         */
        private int superHashCodeUnused() {
            return super.hashCode();
        }

    }

    /**
     * Calls the superclass's hashCode, bypassing this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }

}
