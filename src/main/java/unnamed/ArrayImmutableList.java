/*
 * Fixed-size immutable list over the first length slots of a backing array, exposed to
 * ImmutableCollectionBase through internalArray, a zero offset and getLength.
 */
package unnamed;

import java.util.Objects;

public final class ArrayImmutableList extends ImmutableCollectionBase {
   /**
    * Shared empty list: a zero-length array with length 0.
    */
   public static final ArrayImmutableList EMPTY = new ArrayImmutableList(new Object[0], 0);
   public final transient Object[] elements;
   public final transient int length;

   /**
    * The array is stored as given, not copied, and it may be longer than length.
    */
   public ArrayImmutableList(Object[] array, int length) {
      this.elements = array;
      this.length = length;
   }

   @Override
   public final Object[] internalArray() {
      return this.elements;
   }

   @Override
   public final int getOffset() {
      return 0;
   }

   @Override
   public final int getLength() {
      return this.length;
   }

   @Override
   public final int copyInto(Object[] target) {
      Object[] array = this.elements;
      int length = this.length;
      System.arraycopy(array, 0, target, 0, length);
      return length;
   }

   @Override
   public final Object get(int index) {
      IndexChecks.checkElementIndex(index, this.length);
      Object object = this.elements[index];
      // Slots below length must be non-null; a null element throws NullPointerException.
      Objects.requireNonNull(object);
      return object;
   }

   @Override
   public final int size() {
      return this.length;
   }
}
