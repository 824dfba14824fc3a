/*
 * Encoder singleton that writes a ClientEventWrapper's event as one field named
 * messagingClientEvent, tagged with proto field number 1.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingEventEncoder implements ObjectEncoder {
   public static final MessagingEventEncoder INSTANCE = new MessagingEventEncoder();
   public static final FieldDescriptor DESCRIPTOR;

   @Override
   public final void encode(Object object, Object object2) throws IOException {
      ClientEventWrapper wrapper = (ClientEventWrapper)object;
      ObjectEncoderContext context = (ObjectEncoderContext)object2;
      context.add(DESCRIPTOR, wrapper.event);
   }

   static {
      // The annotation map is built once when the class loads and stored in DESCRIPTOR as an
      // unmodifiable copy.
      HashMap properties = AnnotationBuilder.singleEntryMap(ProtoField.class, new ProtoFieldImpl(1));
      DESCRIPTOR = new FieldDescriptor("messagingClientEvent", AnnotationBuilder.unmodifiableCopy(properties));
   }
}
