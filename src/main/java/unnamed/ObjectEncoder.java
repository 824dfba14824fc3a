/*
 * Both parameters are plain Objects, so each implementation decides what it accepts.
 */
package unnamed;

import java.io.IOException;

/**
 * Writes an object's fields into an ObjectEncoderContext.
 */
public interface ObjectEncoder {
    void encode(Object object, Object context) throws IOException;
}
