package com.dralatec.traceback.ads;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stack of levels, each containing a list of fields.
 */
public final class FieldLevelStack {

    private List<List<Field>> levels = new ArrayList<List<Field>>();
    private int currentLevel = -1;

    public FieldLevelStack() {
        // Level 0 exists from construction, so addField works before any pushLevel.
        currentLevel++;
        levels.add(currentLevel, new ArrayList<Field>());
    }

    final void addField(Field field) {
        levels.get(currentLevel).add(field);
    }

    final void removeField(Field field) {
        // Removes only the first equal entry, and only from the current level.
        levels.get(currentLevel).remove(field);
    }

    final void pushLevel() {
        currentLevel++;
        levels.add(currentLevel, new ArrayList<Field>());
    }

    final void popLevel() {
        // Popping level 0 leaves no level, and the next addField throws.
        levels.remove(currentLevel);
        currentLevel--;
    }

    final List<List<Field>> getLevels() {
        // Returns the live list, not a copy.
        return levels;
    }
}
