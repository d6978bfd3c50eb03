package com.dralatec.traceback.ads;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AbsListView;
import android.widget.VideoView;

import com.dralatec.traceback.FieldDefinition;
import com.dralatec.traceback.FieldDefinitionBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Utility that finds fields in object hierarchies that match certain criteria.
 */
public final class FieldFinder {

    /**
     * Read only by decodeString, at indexOffset plus the caller's index, so entries must keep
     * their positions.
     */
    private static byte[] byteKeys = {-97, -80, -68, 75, -72, -98, 95, 69, -70, 65, -98, -101, 98, 72, 66, 67, -67, 65, -74,
            64, -70, 68, -68, 76, 71, 80, -109, -78, 75, -72, 66, -76, -79, 78, -77, 97, -81, -75, 72, -78, 85, -110,
            82, -89, 79, 79, -72, -79, 70, -66, 31, -1, 72, 4, -29, 78, -80, 77, 64, -76, -56, 50, -52, 52, -60, -49,
            -40, 45, 58, 54, -44, 52, -50, 54, -25, 42, 61, -64, 58, -35, 26, -38, 47, -57, -57, 48, 57, -50, 54, -105,
            119, -64, -116, 107, -58, 56, -59, -56};
    private static int charOffset = -1981220099;
    private static int offsetKey = 115;
    private static int indexOffset = -1997635773;

    private List<Field> cachedFields;
    private FieldSearchDefinition fieldSearch;
    private FieldFilter fieldFilter;

    private Rect visibleRect = new Rect();

    /**
     * The object is null, so only static String fields give a value; instance fields throw on get
     * and are skipped by the catch.
     */
    public static String findStringFieldInClass(Class clazz, String pattern) {
        return searchStringField(null, clazz, pattern);
    }

    /**
     * The object must be non-null. Only fields declared on its runtime class are checked, not
     * superclass fields.
     */
    public static String findStringFieldInObject(Object object, String pattern) {
        return searchStringField(object, object.getClass(), pattern);
    }

    /**
     * Returns the first non-null String field whose whole value matches the pattern, or null.
     * getDeclaredFields order is unspecified, so with several matches the winner is not fixed.
     */
    private static String searchStringField(Object object, Class clazz, String pattern) {
        Field[] declaredFields = clazz.getDeclaredFields();
        for (int i = 0; i < declaredFields.length; i++) {
            if (declaredFields[i].getType().equals(String.class)) {
                declaredFields[i].setAccessible(true);
                try {
                    String value = (String) declaredFields[i].get(object);
                    if (value != null && Pattern.compile(pattern).matcher(value).matches()) {
                        return value;
                    }
                } catch (Exception e) {
                    // A field that cannot be read is skipped instead of aborting the search.
                    continue;
                }
            }
        }

        return null;
    }

    /**
     * Case-insensitive prefix match on the fully qualified type name, so "android.media" matches a
     * MediaPlayer field. The anonymous filter has no definition, so only fields declared on clazz
     * are scanned.
     */
    public final Field findFieldByTypeName(Class clazz, final String typeName) {
        FieldFilter filter = new FieldFilter() {
            @Override
            public boolean matches(Field field) {
                return field.getType().getName().toLowerCase().startsWith(typeName.toLowerCase());
            }
        };

        synchronized (this) {
            if(cachedFields == null){
                cachedFields = new ArrayList<Field>();
            }
            // cachedFields is reused between calls, and callers only ever get its first element.
            cachedFields.clear();
            collectMatchingFields(clazz, filter, cachedFields);
            if (cachedFields.isEmpty()) {
                return null;
            }
            return cachedFields.get(0);
        }
    }

    public final <T> Field findField(
            Class clazz, Class<T> keyword, int fieldsToSkip, boolean searchInSuperclass,
            int includeModifiers, int excludeModifiers, boolean searchForExactType,
            int maxSuperLevels) {
        // The single FieldSearchDefinition is reconfigured on each call, so configure and search
        // must stay under one lock. The lock is re-entrant with findFieldByDefinition.
        synchronized (DeviceInfo2.class) {
            if (fieldSearch == null) {
                fieldSearch = new FieldSearchDefinition();
            }
            fieldSearch.configure(keyword, fieldsToSkip, searchForExactType, includeModifiers,
                    excludeModifiers, searchInSuperclass, maxSuperLevels);
            return findFieldByDefinition(clazz, fieldSearch);
        }
    }

    public final Field findFieldByDefinition(Class clazz, FieldDefinition definition) {
        synchronized (DeviceInfo2.class) {
            if (cachedFields == null) {
                cachedFields = new ArrayList<Field>();
            }
            cachedFields.clear();
            collectFields(clazz, definition, cachedFields);
            if (cachedFields.isEmpty()) {
                return null;
            }
            return cachedFields.get(0);
        }
    }

    /**
     * The result list is new, but the shared fieldFilter is still used under the class lock.
     */
    public final List<Field> findAllFields(Class clazz, FieldDefinition definition) {
        List<Field> fields = new ArrayList<Field>();
        collectFields(clazz, definition, fields);
        return fields;
    }

    private void collectFields(Class clazz, FieldDefinition definition, List<Field> foundFields) {
        synchronized (DeviceInfo2.class) {
            if (fieldFilter == null) {
                fieldFilter = new FieldFilter();
            }
            // setDefinition also resets the skip counter, so every search starts skipping afresh.
            fieldFilter.setDefinition(definition);
            collectMatchingFields(clazz, fieldFilter, foundFields);
        }
    }

    /**
     * The value of the named field of target, declared on its class or on a superclass; null when
     * there is no such field or it cannot be read.
     */
    public static Object getFieldValue(String fieldName, Object target) {
        for (Class clazz = target.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // declared higher up, if at all
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static FieldDefinitionBuilder newFieldDefinitionBuilder() {
        return new FieldSearchDefinition.Builder();
    }

    public final boolean isViewVisible(View view) {
        // getGlobalVisibleRect overwrites the hit rect. The result is true when any part of the
        // view is on screen.
        view.getHitRect(visibleRect);
        return view.getGlobalVisibleRect(visibleRect);
    }

    public static void attachClickListener(View view, ClickListenerWrapper.ClickCallback clickCallback) {
        View.OnClickListener onClickListener = ViewReflector.getOnClickListener(view);
        // A listener that is already a wrapper is left alone, so repeated calls never nest
        // wrappers. A null listener is passed on as is.
        if (!(onClickListener instanceof ClickListenerWrapper)) {
            view.setOnClickListener(new ClickListenerWrapper(onClickListener, clickCallback));
        }
    }

    public static void attachTouchListener(View view, TouchListenerWrapper.TouchHandler touchCallback) {
        View.OnTouchListener onTouchListener = ViewReflector.getOnTouchListener(view);
        if (!(onTouchListener instanceof TouchListenerWrapper)) {
            view.setOnTouchListener(new TouchListenerWrapper(onTouchListener, touchCallback));
        }
    }

    public final void hookCompletionListener(Class clazz, Object videoView, final MediaPlayer.OnCompletionListener listener) {
        try {
            // Arguments: first match, no required modifiers, final (16) excluded because set would
            // fail, assignable type. With a level limit of 0, no superclass is walked.
            final Field field = findField(clazz, MediaPlayer.OnCompletionListener.class, 0, true,
                    0, 16, false, 0);
            if (field != null) {
                MediaPlayer.OnCompletionListener existing = (MediaPlayer.OnCompletionListener) field.get(videoView);
                // Already hooked, so nothing is replaced.
                if (existing instanceof CompletionListenerWrapper) {
                    return;
                }
                field.set(videoView, new CompletionListenerWrapper(existing, new CompletionListenerWrapper.CompletionHandler() {
                    @Override
                    public void handleCompletion(CompletionListenerWrapper wrapper, MediaPlayer mediaPlayer) {
                        listener.onCompletion(mediaPlayer);
                    }
                }));
            }
        } catch (Exception e) {
            // Reflection failures are logged, not rethrown, so hooking never breaks the host view.
            DebugLog.logError(decodeString(1997635773, -116, (short) 0, (byte) -67, 1981220182).intern(),
                    decodeString(1997635791, -116, (short) 0, (byte) 77, 1981220200).intern(), e, false);
        }
    }

    public final void hookPreparedListener(View videoView, final MediaPlayer.OnPreparedListener listener) {
        try {
            FieldDefinition definition = new FieldSearchDefinition.Builder().setTypeToFind(MediaPlayer.OnPreparedListener.class)
                    .build();
            // The field is looked up on VideoView itself. A videoView of another class makes get
            // throw, which the catch below handles.
            final Field field = findFieldByDefinition(VideoView.class, definition);
            if (field != null) {
                MediaPlayer.OnPreparedListener existing = (MediaPlayer.OnPreparedListener) field.get(videoView);
                if (existing instanceof PreparedListenerWrapper) {
                    return;
                }
                field.set(videoView, new PreparedListenerWrapper(existing, new PreparedListenerWrapper.PreparedHandler() {
                    @Override
                    public void handlePrepared(PreparedListenerWrapper wrapper, MediaPlayer mediaPlayer) {
                        listener.onPrepared(mediaPlayer);
                    }
                }));
            }
        } catch (Exception e) {
            DebugLog.logError(decodeString(1997635773, -116, (short) 0, (byte) -67, 1981220182).intern(),
                    decodeString(1997635832, -116, (short) 0, (byte) -59, 1981220200).intern(), e, false);
        }
    }

    public static AbsListView.OnScrollListener getScrollListener(AbsListView listView) {
        try {
            Field field = ViewReflector.getAbsListViewField();
            if (field != null) {
                // Returns null when the field is unknown or cannot be read.
                return (AbsListView.OnScrollListener) field.get(listView);
            }
        } catch (Exception e) {
            // unexpected - just return null
        }

        return null;
    }

    /**
     * Stateful: skipCount drops on each matching field. With getSkipFields() of 2, the first two
     * matches are rejected and every later match is accepted.
     */
    class FieldFilter {

        private FieldDefinition definition;
        private int skipCount;

        public final void setDefinition(FieldDefinition definition) {
            this.definition = definition;
            this.skipCount = this.definition.getSkipFields();
        }

        public final FieldDefinition getDefinition() {
            return this.definition;
        }

        public boolean matches(Field field) {
            // With no definition, no field matches.
            if (definition != null) {
                int needed = field.getModifiers() & definition.getModifiersToInclude();
                int excluded = field.getModifiers() & definition.getModifiersToExclude();

                // Every include bit must be present, and any exclude bit rejects the field.
                if (needed != definition.getModifiersToInclude() || excluded != 0) {
                    return false;
                }
                if (definition.getTypesToIgnore().contains(field.getType())) {
                    return false;
                }
                if (definition.shouldSearchForExactType()) {
                    if (!field.getType().equals(definition.getTypeToFind())) {
                        return false;
                    }
                } else if (!definition.getTypeToFind().isAssignableFrom(field.getType())) {
                    return false;
                }
                if (skipCount == 0) {
                    return true;
                }
                skipCount--;
            }
            return false;
        }
    }

    public static Field[] getDeclaredAndInheritedFields(
            Class clazz, boolean includeSuper, int maxSuperLevels, List<String> ignoredPackages) {
        // Climbs to the first class ReflectionHelper allows. If none is allowed, the result is an
        // empty array.
        while (clazz != null && !ReflectionHelper.isAllowedClass(clazz, ignoredPackages)) {
            clazz = clazz.getSuperclass();
        }

        Field[] appFields = new Field[0];
        if (clazz != null) {
            appFields = ReflectionHelper.concatFields(clazz.getDeclaredFields(), clazz.getFields());

            if (includeSuper) {
                Class superClazz = clazz.getSuperclass();
                int currentLevel = 0;
                // The counter starts at 0, so a limit of 0 scans no superclass. A negative limit
                // never equals the counter and walks up to Object.
                while (superClazz != null && currentLevel != maxSuperLevels) {
                    Field[] declaredFields = superClazz.getDeclaredFields();
                    appFields = ReflectionHelper.concatFields(appFields, declaredFields);
                    Field[] fields = superClazz.getFields();
                    appFields = ReflectionHelper.concatFields(appFields, fields);
                    superClazz = superClazz.getSuperclass();
                    currentLevel++;
                }
            }
        }

        return appFields;
    }

    private static void collectMatchingFields(Class clazz, FieldFilter filter, List<Field> foundFields) {
        Field[] candidateFields = getFieldsForDefinition(clazz, filter.getDefinition());
        for (Field field : candidateFields) {
            if (filter.matches(field)) {
                // Made accessible so callers can get and set private fields directly.
                field.setAccessible(true);
                foundFields.add(field);
            }
        }
    }

    private static Field[] getFieldsForDefinition(Class clazz, FieldDefinition definition) {
        // The includeSuper argument is always true on this branch. Otherwise only fields declared
        // on clazz are returned.
        return definition != null && definition.shouldSearchInSuperclass()
                ? getDeclaredAndInheritedFields(clazz, definition.shouldSearchInSuperclass(),
                definition.getSuperLevelLimit(), null)
                : clazz.getDeclaredFields();
    }

    // Rebuilds an encoded string from the byte table, reading it backwards from the computed position.
    private static String decodeString(int index, int lengthOffset, short shift, byte mask, int firstChar) {
        StringBuilder builder = new StringBuilder();
        int length = lengthOffset + offsetKey;
        // A sum of -1 means the length is stored in the table at the start position.
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            // The byte cast keeps length within -128..127. Zero or less yields an empty string.
            length = (byte) (byteKeys[indexOffset + index] + offsetKey);
        }
        if (length > 0) {
            // Starts at the last entry of the segment. The first char comes from firstChar, and
            // the other length-1 chars come from entries read last to first.
            int position = index + length - 2 + indexOffset + (lengthFromTable ? 1 : 0);
            char current = (char) (firstChar + charOffset);
            builder.append(current);
            for (int n = 1; n < length; n++) {
                // Each char is the previous one plus a decoded delta, wrapping at 16 bits.
                current += (byte) (byteKeys[position] + shift) ^ mask;
                position--;
                builder.append(current);
            }
        }
        return builder.toString();
    }
}
