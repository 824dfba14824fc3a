/*
 * Implements the ProtoField annotation interface as a plain object, so a tag can be supplied in
 * code; annotationType reports ProtoField.
 */
package unnamed;

import java.lang.annotation.Annotation;

/**
 * A ProtoField value built in code.
 */
public final class ProtoFieldImpl implements ProtoField {
    private final int tag;

    public ProtoFieldImpl(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoField.class;
    }
}
