/*
 * Keeps an int-keyed map as two parallel arrays: keys[0..size) ascend and values holds each key's
 * entry at the same slot. Every lookup binary-searches keys through ContainerHelpers. delete only
 * marks a slot with the DELETED sentinel and raises the garbage flag. gc then compacts the arrays
 * lazily, either before a call that exposes positions or counts (size, keyAt, valueAt, indexOfKey)
 * or when an insert finds the arrays full. put reuses a deleted slot at the insertion point when
 * it can, and otherwise grows the arrays and shifts entries; append skips the search when the key
 * is larger than every stored key.
 */
package android.support.v4.h;

/**
 * Sorted int-keyed map. The keys ascend over the first size slots, values holds the matching
 * values, and removal leaves a marker instead of shifting.
 */
public class SparseArrayCompat<E> implements Cloneable {
   /**
    * Compared by identity, so a slot holding DELETED reads as absent while a stored null is still
    * a present entry.
    */
   private static final Object DELETED = new Object();
   /**
    * Set once any slot below size may hold DELETED; gc clears it, and until then positions and
    * size still count deleted slots.
    */
   private boolean garbage = false;
   private int[] keys;
   private Object[] values;
   private int size;

   @Override
   public Object clone() throws CloneNotSupportedException {
      // Goes through copy, so the clone gets its own key and value arrays while the stored values
      // themselves are shared.
      return this.copy();
   }

   public SparseArrayCompat(int capacity) {
      // Capacity 0 reuses the shared empty arrays instead of allocating, so the first insert grows
      // the storage.
      if(capacity == 0) {
         this.keys = ContainerHelpers.EMPTY_INTS;
         this.values = ContainerHelpers.EMPTY_OBJECTS;
      } else {
         capacity = ContainerHelpers.idealCapacity(capacity);
         this.keys = new int[capacity];
         this.values = new Object[capacity];
      }

      this.size = 0;
   }

   public SparseArrayCompat() {
      this(10);
   }

   public SparseArrayCompat<E> copy() {
      SparseArrayCompat copy = null;

      try {
         // Object.clone copies fields one by one, so without the two array clones below both maps
         // would write into the same storage.
         copy = (SparseArrayCompat)super.clone();
         copy.keys = this.keys.clone();
         copy.values = this.values.clone();
         return copy;
      } catch (CloneNotSupportedException ignored) {
         return copy;
      }
   }

   public E get(int key) {
      return this.get(key, null);
   }

   public E get(int key, E valueIfKeyNotFound) {
      // A hit returns its slot; a miss returns a negative number (put reads it as the complement
      // of the insertion point), and a DELETED slot also falls back to the default.
      int index = ContainerHelpers.binarySearch(this.keys, this.size, key);
      return index >= 0 && this.values[index] != DELETED?(E)this.values[index]:valueIfKeyNotFound;
   }

   public void delete(int key) {
      int index = ContainerHelpers.binarySearch(this.keys, this.size, key);
      // Deleting an absent or already deleted key changes nothing and leaves the garbage flag as
      // it was.
      if(index >= 0 && this.values[index] != DELETED) {
         this.values[index] = DELETED;
         this.garbage = true;
      }

   }

   public void remove(int key) {
      this.delete(key);
   }

   // Moves live entries to the front, dropping slots marked as deleted
   private void gc() {
      // Live entries keep their relative order, so keys stay sorted; e.g. keys [1,3,5,7] with 3
      // and 7 deleted end as keys [1,5] and size 2.
      int size = this.size;
      int[] keys = this.keys;
      Object[] values = this.values;
      int target = 0;

      for(int source = 0; source < size; ++source) {
         Object value = values[source];
         if(value != DELETED) {
            if(source != target) {
               keys[target] = keys[source];
               values[target] = value;
               // Clears the vacated value slot so no reference stays past the new size; stale key
               // ints beyond size are simply ignored.
               values[source] = null;
            }

            ++target;
         }
      }

      this.garbage = false;
      this.size = target;
   }

   public void put(int key, E value) {
      int index = ContainerHelpers.binarySearch(this.keys, this.size, key);
      if(index >= 0) {
         // An existing slot, even one marked DELETED, is overwritten in place, which also brings a
         // deleted key back.
         this.values[index] = value;
      } else {
         index = ~index;
         // Safe because the slot at the insertion point holds the next larger key; e.g. keys
         // [2,5,9] with 5 deleted, put(4) writes 4 over slot 1 and order holds.
         if(index < this.size && this.values[index] == DELETED) {
            this.keys[index] = key;
            this.values[index] = value;
         } else {
            // Compacts only when the arrays are full; compaction moves entries, so the insertion
            // point must be searched again.
            if(this.garbage && this.size >= this.keys.length) {
               this.gc();
               index = ~ContainerHelpers.binarySearch(this.keys, this.size, key);
            }

            if(this.size >= this.keys.length) {
               // The old arrays are copied whole; entries stay in the same slots and only the
               // capacity changes.
               int newSize = ContainerHelpers.idealCapacity(this.size + 1);
               int[] newKeys = new int[newSize];
               Object[] newValues = new Object[newSize];
               System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
               System.arraycopy(this.values, 0, newValues, 0, this.values.length);
               this.keys = newKeys;
               this.values = newValues;
            }

            // Shifts the tail right by one to open the slot, e.g. size=5 and index=2 moves 3 entries.
            if(this.size - index != 0) {
               System.arraycopy(this.keys, index, this.keys, index + 1, this.size - index);
               System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
            }

            this.keys[index] = key;
            this.values[index] = value;
            ++this.size;
         }
      }

   }

   public int size() {
      // Compacts first, so the returned count excludes deleted entries.
      if(this.garbage) {
         this.gc();
      }

      return this.size;
   }

   /**
    * The index is a position among live entries, valid from 0 to size()-1, in ascending key order.
    */
   public int keyAt(int index) {
      if(this.garbage) {
         this.gc();
      }

      return this.keys[index];
   }

   public E valueAt(int index) {
      if(this.garbage) {
         this.gc();
      }

      // Unchecked cast; the value was stored through put or append with type E.
      return (E)this.values[index];
   }

   /**
    * Returns a position valid for keyAt(int) and valueAt(int), or a negative value when the key is absent.
    */
   public int indexOfKey(int key) {
      if(this.garbage) {
         this.gc();
      }

      // After compaction no DELETED slot remains, so a non-negative result always names a live
      // entry.
      return ContainerHelpers.binarySearch(this.keys, this.size, key);
   }

   public void clear() {
      int size = this.size;
      Object[] values = this.values;

      for(int i = 0; i < size; ++i) {
         // Only value references are released; the arrays keep their capacity and old key ints are
         // ignored once size is 0.
         values[i] = null;
      }

      this.size = 0;
      this.garbage = false;
   }

   public void append(int key, E value) {
      // A key not above the current last key must go through put to keep ascending order, e.g.
      // last key 7 and append(3) or append(7).
      if(this.size != 0 && key <= this.keys[this.size - 1]) {
         this.put(key, value);
      } else {
         if(this.garbage && this.size >= this.keys.length) {
            this.gc();
         }

         int size = this.size;
         if(size >= this.keys.length) {
            int newSize = ContainerHelpers.idealCapacity(size + 1);
            int[] newKeys = new int[newSize];
            Object[] newValues = new Object[newSize];
            System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
            System.arraycopy(this.values, 0, newValues, 0, this.values.length);
            this.keys = newKeys;
            this.values = newValues;
         }

         // Writes straight at the end with no search, since the key is larger than every stored
         // key.
         this.keys[size] = key;
         this.values[size] = value;
         this.size = size + 1;
      }

   }

   @Override
   public String toString() {
      String result;
      // size() also compacts, so size counts only live entries in the loop below.
      if(this.size() <= 0) {
         result = "{}";
      } else {
         // Starts the buffer at about 28 characters per entry to limit regrowth.
         StringBuilder builder = new StringBuilder(this.size * 28);
         builder.append('{');

         for(int i = 0; i < this.size; ++i) {
            if(i > 0) {
               builder.append(", ");
            }

            int key = this.keyAt(i);
            builder.append(key);
            builder.append('=');
            Object value = this.valueAt(i);
            // A map stored inside itself prints as a marker instead of recursing into its own
            // toString.
            if(value != this) {
               builder.append(value);
            } else {
               builder.append("(this Map)");
            }
         }

         builder.append('}');
         result = builder.toString();
      }

      return result;
   }
}
