/*
 * Drives SparseArrayCompat only through its public methods and reads it back with keysAndValues,
 * covering unsorted puts, removal markers, growth from small capacities, both paths of append,
 * copy independence, clearing and the self-reference guard in toString.
 */
package android.support.v4.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SparseArrayCompatTest {

    /**
     * size() and keyAt compact first, so removed keys never appear here; an empty map gives an
     * empty string after trim.
     */
    static String keysAndValues(SparseArrayCompat<String> map) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < map.size(); i++) {
            result.append(map.keyAt(i)).append(':').append(map.valueAt(i)).append(' ');
        }
        return result.toString().trim();
    }

    @Test
    public void keepsKeysInOrderThroughPutsRemovesAndGrowth() {
        SparseArrayCompat<String> map = new SparseArrayCompat<String>(0);
        for (int key : new int[]{50, 10, 40, 20, 30}) {
            map.put(key, "v" + key);
        }
        assertEquals("10:v10 20:v20 30:v30 40:v40 50:v50", keysAndValues(map));
        assertEquals(2, map.indexOfKey(30));
        // 25 belongs between 20 and 30 at position 2, so the search returns its complement, -3.
        assertEquals(~2, map.indexOfKey(25));

        map.delete(20);
        map.remove(40);
        assertNull(map.get(20));
        assertEquals("none", map.get(40, "none"));
        assertEquals("none", map.get(99, "none"));
        // Key 20 is still stored with a marked value, so the search finds it and this put
        // overwrites the marker in place.
        map.put(20, "again");
        assertEquals("10:v10 20:again 30:v30 50:v50", keysAndValues(map));

        // Capacity 2 and descending keys make each put insert at position 0, so the storage grows
        // through 4, 8, 16 and 32.
        SparseArrayCompat<String> grown = new SparseArrayCompat<String>(2);
        for (int key = 30; key > 0; key--) {
            grown.put(key, "v" + key);
        }
        assertEquals(30, grown.size());
        for (int i = 0; i < 30; i++) {
            assertEquals(i + 1, grown.keyAt(i));
        }
    }

    @Test
    public void appendsCopiesAndClears() throws Exception {
        SparseArrayCompat<String> map = new SparseArrayCompat<String>();
        map.append(1, "a");
        map.append(3, "c");
        // 2 is not above the last key 3, so append falls back to the sorted put.
        map.append(2, "b");
        assertEquals("1:a 2:b 3:c", keysAndValues(map));

        @SuppressWarnings("unchecked")
        SparseArrayCompat<String> copy = (SparseArrayCompat<String>) map.clone();
        copy.put(4, "d");
        map.delete(1);
        assertEquals("2:b 3:c", keysAndValues(map));
        assertEquals("1:a 2:b 3:c 4:d", keysAndValues(copy));

        copy.clear();
        assertEquals(0, copy.size());
        assertNull(copy.get(2));
    }

    @Test
    public void printsItselfWithoutRecursing() {
        SparseArrayCompat<Object> map = new SparseArrayCompat<Object>();
        assertEquals("{}", map.toString());
        map.put(2, "two");
        map.put(1, map);
        assertEquals("{1=(this Map), 2=two}", map.toString());
    }
}
