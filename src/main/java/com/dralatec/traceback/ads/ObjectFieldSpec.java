/*
 * Holds the limits and callbacks that govern a reflective walk over an object's fields,
 * collections and maps, built through the nested Builder. The Builder setters write straight into
 * the Settings of a single spec. build or buildWithGetter then attach the checker and an optional
 * getter and hand back that same spec. Callers query the spec with a current depth or size and get
 * a yes/no answer from an inclusive comparison against the stored limit. Settings gives value
 * equality over every limit, the field names, the user data and the classes of checker, getter and
 * target.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.FieldGetter;
import com.dralatec.traceback.ObjectFieldChecker;

import java.util.List;

public final class ObjectFieldSpec {
    

    private FieldGetter fieldGetter;
    private ObjectFieldChecker checker;
    private Settings settings = new Settings();

    private ObjectFieldSpec() {
    }

    public static final class Builder {
        
        /**
         * Created once per Builder and mutated by every setter and build call. A second build
         * returns the same object, and setters called after build change the spec already handed
         * out.
         */
        private ObjectFieldSpec spec = new ObjectFieldSpec();

        public final Builder setFieldDepthLimit(int num) {
            spec.settings.fieldDepthLimit = num;
            return this;
        }

        public final Builder setCollectionDepthLimit(int num) {
            spec.settings.collectionDepthLimit = num;
            return this;
        }

        public final Builder setCollectionCap(int num) {
            spec.settings.collectionCap = num;
            return this;
        }

        public final Builder setMapDepthLimit(int num) {
            spec.settings.mapDepthLimit = num;
            return this;
        }

        public final Builder setMapSizeLimit(int num) {
            spec.settings.mapSizeLimit = num;
            return this;
        }

        public final Builder setStopDepth(int num) {
            spec.settings.stopDepth = num;
            return this;
        }

        public final Builder setChecksEnabled(boolean value) {
            spec.settings.checksEnabled = value;
            return this;
        }

        public final Builder setUserData(Object value) {
            spec.settings.userData = value;
            return this;
        }

        public final ObjectFieldSpec build(ObjectFieldChecker checker, List<String> fieldNames, int depth) {
            return buildWithGetter(checker, null, fieldNames, depth);
        }

        /**
         * The checker class is read with checker.getClass(), so a null checker throws
         * NullPointerException. A null getter is allowed and leaves getterClass null, which is the
         * path build takes.
         */
        public final ObjectFieldSpec buildWithGetter(ObjectFieldChecker checker, FieldGetter getter, List<String> fieldNames, int depth) {
            spec.checker = checker;
            spec.fieldGetter = getter;
            spec.settings.fieldNames = fieldNames;
            spec.settings.maxDepth = depth;

            spec.settings.checkerClass = checker.getClass();
            spec.settings.getterClass = (getter == null ? null : getter.getClass());

            return spec;
        }

        public final Builder setCollectionDepthUnlimited(boolean value) {
            // true stores -1, so getCollectionCap returns the cap for every depth from -1 up.
            // false stores Integer.MAX_VALUE, so the cap is returned only at that exact depth.
            spec.settings.collectionDepthLimit = (value ? -1 : Integer.MAX_VALUE);
            return this;
        }

        public final Builder setMapDepthUnlimited(boolean value) {
            // Same encoding: true gives -1, so exceedsMapDepth is true for any depth of -1 or
            // more; false gives Integer.MAX_VALUE, so it is true only at that value.
            spec.settings.mapDepthLimit = (value ? -1 : Integer.MAX_VALUE);
            return this;
        }

        public final Builder setMapSizeUnlimited(boolean value) {
            // true gives -1, so every map size counts as exceeding; false gives Integer.MAX_VALUE,
            // matching the default.
            spec.settings.mapSizeLimit = (value ? -1 : Integer.MAX_VALUE);
            return this;
        }

        public final Builder setStopDepthUnlimited(boolean value) {
            // true gives -1, so exceedsStopDepth is true at any depth of -1 or more; false
            // restores the Integer.MAX_VALUE default.
            spec.settings.stopDepth = (value ? -1 : Integer.MAX_VALUE);
            return this;
        }
    }

    public final ObjectFieldChecker getChecker() {
        return checker;
    }

    public final FieldGetter getGetter() {
        return fieldGetter;
    }

    public final List<String> getFieldNames() {
        return settings.fieldNames;
    }

    public final int getMaxDepth() {
        return settings.maxDepth;
    }

    public final boolean exceedsFieldDepth(int num) {
        // The limit is inclusive: with a limit of 3, depth 2 gives false and depth 3 gives true.
        // Under the default of -1, every non-negative depth exceeds.
        return (num >= settings.fieldDepthLimit);
    }

    // Returns the collection cap once the collection depth limit is reached, otherwise 0.
    public final int getCollectionCap(int num) {
        // Example: a depth limit of 2 and a cap of 10 give 0 at depth 1 and 10 at depth 2. The
        // defaults (-1 and -1) make every non-negative depth return -1.
        boolean cond = (num >= settings.collectionDepthLimit);
        
        return (cond ? settings.collectionCap : 0);
        
    }

    public final boolean exceedsMapDepth(int num) {
        return (num >= settings.mapDepthLimit);
    }

    public final boolean exceedsMapSize(int num) {
        // The default is Integer.MAX_VALUE, so unless a setter ran, only a size of
        // Integer.MAX_VALUE counts as exceeding.
        return (num >= settings.mapSizeLimit);
    }

    public final boolean exceedsStopDepth(int num) {
        // The default is Integer.MAX_VALUE, so without setStopDepth the walk is never told to stop
        // below that depth.
        return (num >= settings.stopDepth);
    }

    public final boolean isChecksEnabled() {
        return settings.checksEnabled;
    }

    /**
     * Writes into the live Settings and returns it, so the target class also takes part in that
     * object's equals and hashCode from then on.
     */
    public final ObjectFieldSpec.Settings setTargetClass(Class targetClass) {
        settings.targetClass = targetClass;
        return settings;
    }

    /**
     * Compares checker and getter only by their classes, so two specs built with different
     * instances of the same checker type have equal Settings.
     */
    static final class Settings {
        private List<String> fieldNames;
        private int maxDepth;
        private int fieldDepthLimit;
        private int collectionDepthLimit;
        private int collectionCap;
        private int mapDepthLimit;
        private int stopDepth;
        private int mapSizeLimit;
        private boolean checksEnabled;
        private Object userData;

        private Class targetClass;
        private Class checkerClass;
        private Class getterClass;
        {
             // Defaults: -1 for the field, collection and map depth limits and for the collection
             // cap. The inclusive comparisons treat -1 as already reached for any non-negative
             // input. Stop depth and map size get Integer.MAX_VALUE, reached only at that value.
             // maxDepth stays 0 until a build call sets it.
             fieldDepthLimit = -1;
             collectionDepthLimit = -1;
             collectionCap = -1;
             mapDepthLimit = -1;
             stopDepth = Integer.MAX_VALUE;
             mapSizeLimit = Integer.MAX_VALUE;

             checksEnabled = false;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ObjectFieldSpec.Settings settings = (ObjectFieldSpec.Settings) o;

            if (maxDepth != settings.maxDepth) {
                return false;
            }
            if (fieldDepthLimit != settings.fieldDepthLimit) {
                return false;
            }
            if (collectionDepthLimit != settings.collectionDepthLimit) {
                return false;
            }
            if (collectionCap != settings.collectionCap) {
                return false;
            }
            if (mapDepthLimit != settings.mapDepthLimit) {
                return false;
            }
            if (stopDepth != settings.stopDepth) {
                return false;
            }
            if (mapSizeLimit != settings.mapSizeLimit) {
                return false;
            }
            if (checksEnabled != settings.checksEnabled) {
                return false;
            }
            // Class.equals is identity, so classes with the same name from different class loaders
            // are not equal here.
            if (targetClass != null ? !targetClass.equals(settings.targetClass) : settings.targetClass != null) {
                return false;
            }
            if (checkerClass != null ? !checkerClass.equals(settings.checkerClass) : settings.checkerClass != null) {
                return false;
            }
            if (getterClass != null ? !getterClass.equals(settings.getterClass) : settings.getterClass != null) {
                return false;
            }
            if (fieldNames != null ? !fieldNames.equals(settings.fieldNames) : settings.fieldNames != null) {
                return false;
            }
            // userData is compared with its own equals, so its equality rules become part of
            // Settings equality.
            return userData != null ? userData.equals(settings.userData) : settings.userData == null;

        }

        @Override
        public final int hashCode() {
            // Hashes exactly the fields that equals compares, each folded in with the multiplier
            // 31, so equal Settings always get equal hash codes.
            int result = targetClass != null ? targetClass.hashCode() : 0;
            result = 31 * result + (checkerClass != null ? checkerClass.hashCode() : 0);
            result = 31 * result + (getterClass != null ? getterClass.hashCode() : 0);
            result = 31 * result + (fieldNames != null ? fieldNames.hashCode() : 0);
            result = 31 * result + maxDepth;
            result = 31 * result + fieldDepthLimit;
            result = 31 * result + collectionDepthLimit;
            result = 31 * result + collectionCap;
            result = 31 * result + mapDepthLimit;
            result = 31 * result + stopDepth;
            result = 31 * result + mapSizeLimit;
            result = 31 * result + (checksEnabled ? 1 : 0);
            result = 31 * result + (userData != null ? userData.hashCode() : 0);
            return result;
        }
    }
}
