package android.support.v4.h;

/**
 * Sorted int-keyed map. Keys in c_4 ascend over the first e slots, d holds the matching values,
 * and removal leaves a marker instead of shifting.
 */
public class SparseArrayCompat<E> implements Cloneable {
   /**
    * Marks a removed slot. It is compared by identity, so no stored value can equal it.
    */
   private static final Object a = new Object();
   /**
    * Set while some slot holds the marker; methods that expose positions compact first.
    */
   private boolean b = false;
   private int[] c_4;
   private Object[] d;
   private int e;

   @Override
   public Object clone() throws CloneNotSupportedException {
      return this.a();
   }

   public SparseArrayCompat(int capacity) {
      // Capacity 0 reuses ContainerHelpers.a and ContainerHelpers.c instead of allocating, so the first insert grows the
      // storage.
      if(capacity == 0) {
         this.c_4 = ContainerHelpers.a;
         this.d = ContainerHelpers.c;
      } else {
         capacity = ContainerHelpers.a(capacity);
         this.c_4 = new int[capacity];
         this.d = new Object[capacity];
      }

      this.e = 0;
   }

   public SparseArrayCompat() {
      this(10);
   }

   /**
    * Copies both arrays, so later puts or removes on either map leave the other alone. The values
    * themselves are shared.
    */
   public SparseArrayCompat<E> a() {
      SparseArrayCompat copy = null;

      try {
         copy = (SparseArrayCompat)super.clone();
         copy.c_4 = (int[])this.c_4.clone();
         copy.d = (Object[])this.d.clone();
         return copy;
      } catch (CloneNotSupportedException ignored) {
         return copy;
      }
   }

   public E a(int key) {
      return this.a(key, null);
   }

   public E a(int key, E valueIfKeyNotFound) {
      int index = ContainerHelpers.a(this.c_4, this.e, key);
      // A negative index and a marked slot both count as absent.
      return index >= 0 && this.d[index] != a?(E)this.d[index]:valueIfKeyNotFound;
   }

   /**
    * Removing an absent or already removed key changes nothing, and nothing is shifted until
    * compaction.
    */
   public void b(int key) {
      int index = ContainerHelpers.a(this.c_4, this.e, key);
      if(index >= 0 && this.d[index] != a) {
         this.d[index] = a;
         this.b = true;
      }

   }

   public void c(int key) {
      this.b(key);
   }

   // Moves live entries to the front, dropping slots marked as deleted
   private void d() {
      int size = this.e;
      int[] keys = this.c_4;
      Object[] values = this.d;
      int target = 0;

      // Keeps relative order, so keys stay sorted. Freed tail slots are nulled so their values can
      // be collected.
      for(int source = 0; source < size; ++source) {
         Object value = values[source];
         if(value != a) {
            if(source != target) {
               keys[target] = keys[source];
               values[target] = value;
               values[source] = null;
            }

            ++target;
         }
      }

      this.b = false;
      this.e = target;
   }

   public void b(int key, E value) {
      int index = ContainerHelpers.a(this.c_4, this.e, key);
      if(index >= 0) {
         this.d[index] = value;
      } else {
         // The negative result is the complement of the insertion position, e.g. -3 becomes 2.
         index = ~index;
         // A marked slot exactly at the insertion position can take the key without shifting, and
         // order is preserved.
         if(index < this.e && this.d[index] == a) {
            this.c_4[index] = key;
            this.d[index] = value;
         } else {
            // Compacting only when full reclaims marked slots before growing. It moves entries, so
            // the insertion position is recomputed.
            if(this.b && this.e >= this.c_4.length) {
               this.d();
               index = ~ContainerHelpers.a(this.c_4, this.e, key);
            }

            if(this.e >= this.c_4.length) {
               int newSize = ContainerHelpers.a(this.e + 1);
               int[] newKeys = new int[newSize];
               Object[] newValues = new Object[newSize];
               System.arraycopy(this.c_4, 0, newKeys, 0, this.c_4.length);
               System.arraycopy(this.d, 0, newValues, 0, this.d.length);
               this.c_4 = newKeys;
               this.d = newValues;
            }

            // Shifts the tail right by one to open the slot, e.g. e=5 and index=2 moves 3 entries.
            if(this.e - index != 0) {
               System.arraycopy(this.c_4, index, this.c_4, index + 1, this.e - index);
               System.arraycopy(this.d, index, this.d, index + 1, this.e - index);
            }

            this.c_4[index] = key;
            this.d[index] = value;
            ++this.e;
         }
      }

   }

   public int b() {
      if(this.b) {
         this.d();
      }

      return this.e;
   }

   /**
    * The index is a position among live entries, valid from 0 to b()-1, in ascending key order.
    */
   public int d(int index) {
      if(this.b) {
         this.d();
      }

      return this.c_4[index];
   }

   public E e(int index) {
      if(this.b) {
         this.d();
      }

      return (E)this.d[index];
   }

   /**
    * Returns a position valid for d(int) and e(int), or a negative value when the key is absent.
    */
   public int f(int key) {
      if(this.b) {
         this.d();
      }

      return ContainerHelpers.a(this.c_4, this.e, key);
   }

   /**
    * Nulls values so they can be collected; capacity and key contents remain.
    */
   public void c() {
      int size = this.e;
      Object[] values = this.d;

      for(int i = 0; i < size; ++i) {
         values[i] = null;
      }

      this.e = 0;
      this.b = false;
   }

   /**
    * Keys larger than every present key are appended without a search. Any other key falls back to
    * the sorted put.
    */
   public void c(int key, E value) {
      if(this.e != 0 && key <= this.c_4[this.e - 1]) {
         this.b(key, value);
      } else {
         if(this.b && this.e >= this.c_4.length) {
            this.d();
         }

         int size = this.e;
         if(size >= this.c_4.length) {
            int newSize = ContainerHelpers.a(size + 1);
            int[] newKeys = new int[newSize];
            Object[] newValues = new Object[newSize];
            System.arraycopy(this.c_4, 0, newKeys, 0, this.c_4.length);
            System.arraycopy(this.d, 0, newValues, 0, this.d.length);
            this.c_4 = newKeys;
            this.d = newValues;
         }

         this.c_4[size] = key;
         this.d[size] = value;
         this.e = size + 1;
      }

   }

   @Override
   public String toString() {
      String result;
      // b() also compacts, so e counts only live entries in the loop below.
      if(this.b() <= 0) {
         result = "{}";
      } else {
         StringBuilder builder = new StringBuilder(this.e * 28);
         builder.append('{');

         for(int i = 0; i < this.e; ++i) {
            if(i > 0) {
               builder.append(", ");
            }

            int key = this.d(i);
            builder.append(key);
            builder.append('=');
            Object value = this.e(i);
            // A map containing itself would recurse forever here, so a placeholder is printed
            // instead.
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
