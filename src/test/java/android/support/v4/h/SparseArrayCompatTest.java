package android.support.v4.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SparseArrayCompatTest {

    static String keysAndValues(SparseArrayCompat<String> map) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < map.b(); i++) {
            result.append(map.d(i)).append(':').append(map.e(i)).append(' ');
        }
        return result.toString().trim();
    }

    @Test
    public void keepsKeysInOrderThroughPutsRemovesAndGrowth() {
        SparseArrayCompat<String> map = new SparseArrayCompat<String>(0);
        for (int key : new int[]{50, 10, 40, 20, 30}) {
            map.b(key, "v" + key);
        }
        assertEquals("10:v10 20:v20 30:v30 40:v40 50:v50", keysAndValues(map));
        assertEquals(2, map.f(30));
        assertEquals(~2, map.f(25));

        map.b(20);
        map.c(40);
        assertNull(map.a(20));
        assertEquals("none", map.a(40, "none"));
        assertEquals("none", map.a(99, "none"));
        map.b(20, "again");
        assertEquals("10:v10 20:again 30:v30 50:v50", keysAndValues(map));

        SparseArrayCompat<String> grown = new SparseArrayCompat<String>(2);
        for (int key = 30; key > 0; key--) {
            grown.b(key, "v" + key);
        }
        assertEquals(30, grown.b());
        for (int i = 0; i < 30; i++) {
            assertEquals(i + 1, grown.d(i));
        }
    }

    @Test
    public void appendsCopiesAndClears() throws Exception {
        SparseArrayCompat<String> map = new SparseArrayCompat<String>();
        map.c(1, "a");
        map.c(3, "c");
        map.c(2, "b");
        assertEquals("1:a 2:b 3:c", keysAndValues(map));

        @SuppressWarnings("unchecked")
        SparseArrayCompat<String> copy = (SparseArrayCompat<String>) map.clone();
        copy.b(4, "d");
        map.b(1);
        assertEquals("2:b 3:c", keysAndValues(map));
        assertEquals("1:a 2:b 3:c 4:d", keysAndValues(copy));

        copy.c();
        assertEquals(0, copy.b());
        assertNull(copy.a(2));
    }

    @Test
    public void printsItselfWithoutRecursing() {
        SparseArrayCompat<Object> map = new SparseArrayCompat<Object>();
        assertEquals("{}", map.toString());
        map.b(2, "two");
        map.b(1, map);
        assertEquals("{1=(this Map), 2=two}", map.toString());
    }
}
