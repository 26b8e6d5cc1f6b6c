/*
 * Wraps java.util.Vector behind a smaller API of append, insert, get, set, clear and two remove
 * forms, and serializes together with the wrapped list. An out-of-range get returns null instead
 * of throwing.
 */
package cross;

import java.io.Serializable;

public class Vector implements Serializable {

    private static final long serialVersionUID = 1997429439084660746L;
    private java.util.Vector<Object> vector;

    public Vector() {
        vector = new java.util.Vector<Object>();
    }

    public int size() {
        if (vector != null) {
            return vector.size();
        }

        return 0;
    }

    public void append(Object object) {
        vector.add(object);
    }

    public void clear() {
        vector.clear();
    }

    public Object get(int i) {
        try {
            return vector.get(i);
        } catch (ArrayIndexOutOfBoundsException iob) {
            return null;
        }
    }

    public void set(int i, Object o) {
        vector.set(i, o);
    }

    public void insert(int i, Object o) {
        vector.insertElementAt(o, i);
    }

    public Object remove(int i) {
        if (vector != null) {
            return vector.remove(i);
        }

        return null;
    }

    /**
     * Removes the first element equal to o by equals and returns its former index, or -1 when o is
     * not present.
     */
    public int remove(Object o) {
        int i = vector.indexOf(o);
        if (i >= 0) {
            vector.remove(i);
        }

        if (vector != null) {
            return i;
        }

        return 0;
    }
}
