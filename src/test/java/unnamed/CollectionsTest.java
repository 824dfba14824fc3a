/*
 * JUnit checks of the collection helpers: key-set views over StringMap, a bounds-checked immutable
 * list and its iterator, a flattening iterator, slice iterators and wrapped lists. The map helper
 * stores each key's upper-case form as its value, so reading a value shows which entry survived.
 * The flat helper primes a FlatteningIterator with an empty current iterator and an outer iterator
 * over the given ones. Each test runs one type through a sequence of calls, and each assertion
 * depends on the state the previous steps left.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class CollectionsTest {
    private static StringMap map(String... keys) {
        StringMap m = new StringMap(0);
        for (String k : keys) m.put(k, k.toUpperCase());
        return m;
    }

    private static FlatteningIterator flat(Iterator... inner) {
        FlatteningIterator f = new FlatteningIterator();
        // With an empty current iterator, the first element has to come from the outer iterator.
        f.currentIterator = Collections.emptyIterator();
        f.outerIterator = Arrays.asList(inner).iterator();
        return f;
    }

    @Test
    public void keySetFollowsSetContractAndWritesThrough() {
        StringMap m = map("a", "b", "c", "d");
        MapKeySet keys = new MapKeySet(m);
        assertTrue(keys.contains("a"));
        assertTrue(keys.remove("a"));
        // A second remove of the same key gives false, as Set.remove does.
        assertFalse(keys.remove("a"));
        assertFalse(m.containsKey("a"));
        // This gives true because b went, even though x was absent; the next call gives false
        // because nothing changed.
        assertTrue(keys.removeAll(List.of("b", "x")));
        assertFalse(keys.removeAll(List.of("x")));
        Set<String> cd = Set.of("c", "d");
        // Equality is checked in both directions and the hash against Set.of, so the view has to
        // follow the Set contract with any Set.
        assertEquals(cd, keys);
        assertEquals(keys, cd);
        assertNotEquals(keys, Set.of("c"));
        assertEquals(cd.hashCode(), keys.hashCode());
        // Only d is kept: true when c goes, false when the call is repeated.
        assertTrue(keys.retainAll(List.of("d")));
        assertFalse(keys.retainAll(List.of("d")));
        // Value D shows that the entry for d came through the key-set edits intact.
        assertEquals("D", m.get("d"));
        assertArrayEquals(new Object[] {"d"}, keys.toArray());
        String[] longer = {"x", "y", "z"};
        assertSame(longer, keys.toArray(longer));
        // The longer array is filled in place: the key first, null right after the last key, and z
        // past that null left untouched.
        assertArrayEquals(new String[] {"d", null, "z"}, longer);
        // A zero-length String[] yields a new array of the same runtime type.
        assertEquals(String[].class, keys.toArray(new String[0]).getClass());
        keys.clear();
        // clear on the view empties the backing map.
        assertTrue(m.isEmpty());
    }

    @Test
    public void keyViewRemovesAdjacentKeysAndIteratesTheSameMap() {
        StringMap m = map("a", "b", "c", "d", "e");
        MapKeySetView view = new MapKeySetView(m);
        assertTrue(view.containsAll(List.of("a", "e")));
        // b and c sit next to each other, so removing one shifts the other; both must still go.
        assertTrue(view.removeAll(List.of("b", "c")));
        // Only d is dropped; x is ignored because it is not a key.
        assertTrue(view.retainAll(List.of("a", "e", "x")));
        assertFalse(view.retainAll(List.of("a", "e")));
        Iterator it = view.iterator();
        assertEquals("a", it.next());
        // Removing through the iterator changes the same map, and iteration then goes on to e.
        it.remove();
        assertEquals("e", it.next());
        assertFalse(it.hasNext());
        // One key in an array of two: e, then a null marker.
        assertArrayEquals(new Object[] {"e", null}, view.toArray(new Object[2]));
        assertEquals("E", m.get("e"));
        assertTrue(view.remove("e"));
        assertTrue(m.isEmpty());
    }

    @Test
    public void immutableListChecksBoundsAndIteratesBothWays() {
        // A three-slot array with size 2, so c lies outside the list.
        ArrayImmutableList list = new ArrayImmutableList(new Object[] {"a", "b", "c"}, 2);
        assertEquals("index (2) must be less than size (2)",
                assertThrows(IndexOutOfBoundsException.class, () -> list.get(2)).getMessage());
        assertEquals("index (-1) must not be negative",
                assertThrows(IndexOutOfBoundsException.class, () -> list.get(-1)).getMessage());
        // A null element inside the bounds makes get throw NullPointerException.
        assertThrows(NullPointerException.class, () -> new ArrayImmutableList(new Object[1], 1).get(0));
        // The start may equal the size but may not exceed it.
        assertEquals("index (3) must not be greater than size (2)",
                assertThrows(IndexOutOfBoundsException.class, () -> new IndexedListIterator(list, 3)).getMessage());
        // Starting at the size puts the cursor at the end: there is no next, only walking
        // backward.
        IndexedListIterator it = new IndexedListIterator(list, 2);
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        assertEquals("b", it.previous());
        assertEquals("a", it.previous());
        // At the front, previousIndex is -1 and previous throws.
        assertEquals(-1, it.previousIndex());
        assertThrows(NoSuchElementException.class, it::previous);
        assertEquals("a", it.next());
        // The iterator is read-only, so remove is unsupported.
        assertThrows(UnsupportedOperationException.class, it::remove);
    }

    @Test
    public void flatteningUnrollsNestedAndRemovesOnlyAfterNext() {
        List<String> first = new ArrayList<>(List.of("a", "b"));
        // The inner flattener yields a, b and c, then the outer one yields d.
        FlatteningIterator it = flat(flat(first.iterator(), List.of("c").iterator()), List.of("d").iterator());
        assertEquals("a", it.next());
        // After the first next, the current iterator is the innermost list iterator rather than
        // the nested flattener, so nesting gets unrolled.
        assertFalse(it.currentIterator instanceof FlatteningIterator);
        // remove reaches the list that produced a, leaving [b].
        it.remove();
        assertEquals(List.of("b"), first);
        // A second remove without a next in between throws with exactly this message.
        assertEquals("no calls to next() since the last call to remove()",
                assertThrows(IllegalStateException.class, it::remove).getMessage());
        List<Object> rest = new ArrayList<>();
        // Iteration picks up after the removed a.
        it.forEachRemaining(rest::add);
        assertEquals(List.of("b", "c", "d"), rest);
        assertThrows(NoSuchElementException.class, it::next);
    }

    @Test
    public void sliceIteratorWalksIndexedListArrayAndSkipsFirst() {
        List<String> backing = new ArrayList<>(List.of("x"));
        // Each call reads by index, so elements added to backing after the iterator was made are
        // still seen.
        SliceIterator byIndex = new SliceIterator(0, new IndexedList() {
            public Object get(int i) { return backing.get(i); }
            public int getSize() { return backing.size(); }
        });
        assertEquals("x", byIndex.next());
        backing.add("y");
        assertEquals("y", byIndex.next());
        assertThrows(NoSuchElementException.class, byIndex::next);
        SliceIterator array = new SliceIterator(1, new Object[] {"p"});
        assertEquals("p", array.next());
        assertThrows(NoSuchElementException.class, array::next);
        // position stays at 1 after the failed next, so an exhausted call does not advance it.
        assertEquals(1, array.position);
        // A cursor with 2 skips the first two of [1, 2, 3], leaving only 3.
        SliceIterator skip = new SliceIterator(new CollectionCursor(List.of(1, 2, 3), 2));
        assertEquals(3, skip.next());
        assertFalse(skip.hasNext());
        assertThrows(UnsupportedOperationException.class, skip::remove);
    }

    @Test
    public void wrappedListGivesSlotViewsInMode0AndItemsOtherwise() {
        // Three slots, of which two count, as the get(2) failures below show.
        ListHolder holder = new ListHolder(new ArrayBox(new Object[] {"a", "b", "c"}, 2));
        // Mode 0 gives slot views and mode 1 gives the items themselves, both over the same
        // holder.
        WrappedList views = new WrappedList(new ListSource(holder, 0));
        WrappedList items = new WrappedList(new ListSource(holder, 1));
        // A slot view keeps the shared box and its index, not a copied value.
        IndexedElement slot = (IndexedElement) views.get(1);
        assertSame(holder.box, slot.box);
        assertEquals(1, slot.index);
        // Comparing against a plain List checks the List contract.
        assertEquals(List.of("a", "b"), items);
        assertThrows(IndexOutOfBoundsException.class, () -> views.get(2));
        assertThrows(IndexOutOfBoundsException.class, () -> items.get(2));
    }

    @Test
    public void sequentialListWorksThroughTheDelegate() {
        List<Object> backing = new ArrayList<>(List.of(1, 2, 3, 4));
        // A null first argument is accepted; only a null delegate throws, as the last assertion
        // shows.
        WrappedSequentialList list = new WrappedSequentialList(null, backing);
        assertEquals(3, list.get(2));
        // The end index is exclusive, so indices 1 and 2 go and [1, 4] is left.
        list.removeRange(1, 3);
        assertEquals(List.of(1, 4), backing);
        // Inserting at 1 places 9 before 4.
        list.add(1, 9);
        assertEquals(List.of(1, 9, 4), backing);
        assertThrows(NullPointerException.class, () -> new WrappedSequentialList(null, null));
    }
}
