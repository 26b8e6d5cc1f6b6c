/*
 * A fixed-size int array whose get returns 0 for out-of-range indices and whose set ignores them.
 */
package cross;

public class IntArray {
    private int array[];

    /**
     * The size is fixed when the object is built, and a negative size makes the allocation throw.
     */
    public IntArray(int size) {
        array = new int[size];
    }

    public int get(int index) {
        if (index >= 0 && index < array.length) {
            if (array != null) {
                return array[index];
            }
            return 0;
        }
        return 0;
    }

    public void set(int index, int v) {
        if (index >= 0 && index < array.length) {
            array[index] = v;
            return;
        }
        return;
    }

    public int size() {
        if (array != null) {
            return array.length;
        }
        return 0;
    }
}
