package cross;

import java.awt.Point;

import engine.Orientation;

public class Tilt {

    public static void setSensitivity(float _sensitivity) {
    }

    public static float rawZ() {
        return 0 + z();
    }

    public static float rawY() {
        return 0 + y();
    }

    public static float rawX() {
        return 0 + x();
    }

    /**
     * Maps the pointer to -1 at the left edge, 0 at the centre and about +1 at the right;
     * PORTRAIT swaps the axes. A null position, with the pointer outside the canvas, gives 0.
     */
    public static float x() {

        Point p = JavaApp.instance.canvas.getMousePosition();

        if (p != null) {
            if (GFX.sOrientation == Orientation.PORTRAIT) {
                return (p.y / (GFX.screenHeight() / 2f)) - 1f;
            } else {
                return (p.x / (GFX.screenWidth() / 2f)) - 1f;
            }
        }
        return 0;

    }

    public static float y() {

        Point p = JavaApp.instance.canvas.getMousePosition();

        if (p != null) {
            if (GFX.sOrientation == Orientation.PORTRAIT) {
                return (p.x / (GFX.screenWidth() / 2f)) - 1f;
            } else {
                return (p.y / (GFX.screenHeight() / 2f)) - 1f;
            }
        }
        return 0;
    }

    public static float z() {
        return 0;
    }
}
