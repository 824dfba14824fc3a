/*
 * Read-only bidirectional ListIterator over an ImmutableList. It moves an int cursor between 0 and
 * the list's size and fetches each element with get.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator extends AbstractIteratorBase implements ListIterator {
   /**
    * Read once at construction and used as the upper bound for the cursor.
    */
   public final int size;
   public int cursor;
   public final ImmutableList list;

   @Override
   public final void add(Object object) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean hasNext() {
      return this.cursor < this.size;
   }

   @Override
   public final boolean hasPrevious() {
      return this.cursor > 0;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         // next returns the element at cursor and then advances; previous steps back first, so
         // next followed by previous yields the same element.
         return this.elementAt(this.cursor++);
      } else {
         Exceptions.throwNoSuchElement();
         return null;
      }
   }

   @Override
   public final int nextIndex() {
      return this.cursor;
   }

   @Override
   public final Object previous() {
      if (this.hasPrevious()) {
         return this.elementAt(--this.cursor);
      } else {
         Exceptions.throwNoSuchElement();
         return null;
      }
   }

   @Override
   public final int previousIndex() {
      // At cursor 0 this returns -1, as ListIterator requires.
      return this.cursor - 1;
   }

   @Override
   public final void set(Object object) {
      throw new UnsupportedOperationException();
   }

   public final Object elementAt(int n) {
      return this.list.get(n);
   }

   public IndexedListIterator(ImmutableList immutableList, int n) {
      super(2);
      int size = immutableList.size();
      // The start position may equal size: for size 4, n = 4 starts at the end and n = 5 throws.
      if (n >= 0 && n <= size) {
         this.size = size;
         this.cursor = n;
         this.list = immutableList;
      } else {
         Preconditions.throwIndexOutOfBounds(IndexMessages.badPositionIndex(n, size, "index"));
         throw null;
      }
   }
}
