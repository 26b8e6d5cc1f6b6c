/*
 * A fixed-size float array whose get returns 0.0f for out-of-range indices and whose set ignores
 * them.
 */
package cross;

public class FloatArray {
    private float array[];

    /**
     * The size is fixed when the object is built, and a negative size makes the allocation throw.
     */
    public FloatArray(int size) {
        array = new float[size];
    }

    public float get(int index) {
        if (index >= 0 && index < array.length) {
            if (array != null) {
                return array[index];
            }
            return 0.0f;
        }
        return 0.0f;
    }

    public void set(int index, float v) {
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
