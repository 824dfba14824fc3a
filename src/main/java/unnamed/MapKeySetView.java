/*
 * Live Collection view of a map's keys. Queries, removals and clear act directly on the backing
 * map, while adding throws UnsupportedOperationException. Lookups go through indexOfKey, where a
 * negative result means absent, and bulk operations walk the map by index with keyAt and removeAt.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class MapKeySetView implements Collection {
   public final MapInterface backingMap;

   public MapKeySetView(MapInterface mapInterface) {
      this.backingMap = mapInterface;
   }

   @Override
   public final boolean add(Object object) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void clear() {
      this.backingMap.clear();
   }

   @Override
   public final boolean contains(Object object) {
      return this.backingMap.indexOfKey(object) >= 0;
   }

   @Override
   public final boolean containsAll(Collection collection) {
      // Stops at the first missing element; an empty collection gives true.
      for (Object object : collection) {
         if (!this.contains(object)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean isEmpty() {
      return this.backingMap.isEmpty();
   }

   @Override
   public final Iterator iterator() {
      // Iteration is delegated to MapKeyIterator over the same map.
      return new MapKeyIterator(this.backingMap, 1);
   }

   @Override
   public final boolean remove(Object object) {
      // Removes only the entry at the index found and reports whether one existed.
      ArrayMap arrayMap = this.backingMap;
      int index = arrayMap.indexOfKey(object);
      if (index >= 0) {
         arrayMap.removeAt(index);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean removeAll(Collection collection) {
      ArrayMap arrayMap = this.backingMap;
      // The size is read once. After each removeAt, the same index is tested again and the bound
      // drops by one, so the loop keeps pace with the shorter map.
      int size = arrayMap.size();
      boolean changed = false;

      for (int index = 0; index < size; index++) {
         if (collection.contains(arrayMap.keyAt(index))) {
            arrayMap.removeAt(index);
            --index;
            --size;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final boolean retainAll(Collection collection) {
      ArrayMap arrayMap = this.backingMap;
      int size = arrayMap.size();
      boolean changed = false;

      // Same index stepping as removeAll, but drops each key the collection lacks; an empty
      // collection empties the map.
      for (int index = 0; index < size; index++) {
         if (!collection.contains(arrayMap.keyAt(index))) {
            arrayMap.removeAt(index);
            --index;
            --size;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final int size() {
      return this.backingMap.size();
   }

   @Override
   public final Object[] toArray(Object[] array) {
      ArrayMap arrayMap = this.backingMap;
      int n = arrayMap.size();
      // As in Collection.toArray(T[]), a too-small array is replaced by a new one with the same
      // component type and exactly size slots.
      if (array.length < n) {
         array = (Object[])Array.newInstance(array.getClass().getComponentType(), n);
      }

      for (int i = 0; i < n; ++i) {
         array[i] = arrayMap.keyAt(i);
      }

      // With a larger array, only the slot right after the keys is nulled: for length 10 and 3
      // keys, slot 3 becomes null and slots 4 to 9 keep their old contents.
      if (array.length > n) {
         array[n] = null;
      }

      return array;
   }

   @Override
   public final Object[] toArray() {
      ArrayMap arrayMap = this.backingMap;
      int n = arrayMap.size();
      // Always a fresh Object array sized to the map, so changing it leaves the map alone.
      Object[] objects = new Object[n];

      for (int i = 0; i < n; ++i) {
         objects[i] = arrayMap.keyAt(i);
      }

      return objects;
   }
}
