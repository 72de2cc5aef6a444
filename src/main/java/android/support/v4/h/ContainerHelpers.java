package android.support.v4.h;

/**
 * Array helpers for the sorted int-keyed map SparseArrayCompat.
 */
class ContainerHelpers {
   /**
    * Shared empty storage for a map created with capacity 0.
    */
   static final int[] EMPTY_INTS = new int[0];
   static final Object[] EMPTY_OBJECTS = new Object[0];

   /**
    * Returns a capacity of at least the size asked for, rounded up to a power of two so that
    * growing one entry at a time copies the arrays rarely.
    */
   static int idealCapacity(int size) {
      int capacity = 1;
      while(capacity < size) {
         capacity <<= 1;
      }
      return capacity;
   }

   /**
    * Binary search over the first size keys, which ascend. Returns the key's index, or the
    * complement of the position where it would be inserted.
    */
   static int binarySearch(int[] keys, int size, int key) {
      int low = 0;
      int high = size - 1;

      while(low <= high) {
         int middle = (low + high) >>> 1;
         int value = keys[middle];
         if(value < key) {
            low = middle + 1;
         } else if(value > key) {
            high = middle - 1;
         } else {
            return middle;
         }
      }

      return ~low;
   }
}
