/*
 * add returns a context, so field writes can be chained.
 */
package unnamed;

import java.io.IOException;

/**
 * The sink an ObjectEncoder writes fields to.
 */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
