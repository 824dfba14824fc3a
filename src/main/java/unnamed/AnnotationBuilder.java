/*
 * Helpers for annotation maps keyed by annotation type. One builds a mutable single-entry HashMap.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the annotation maps of field descriptors, keyed by annotation type.
 */
public final class AnnotationBuilder {
    public static HashMap singleEntryMap(Class<?> type, Object annotation) {
        HashMap map = new HashMap();
        map.put(type, annotation);
        return map;
    }

    public static Map unmodifiableCopy(HashMap map) {
        // Wraps a fresh copy, so later changes to the argument map do not show in the result.
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
