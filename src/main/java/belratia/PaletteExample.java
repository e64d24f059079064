/*
 * The library's example: builds a small curve and prints the colors it gives below, inside and
 * above it.
 */
package belratia;

import java.awt.Color;

import javax.vecmath.Color4f;

public class PaletteExample {

    public static void main(String[] args) {
        PaletteStore store = new PaletteStore();
        // rows of value, red, green, blue
        store.addPaletteCurve(new float[][] { { 0f, 0f, 0f, 1f }, { 10f, 1f, 1f, 0f } });
        store.addPaletteCurvePoint(-10f, new Color4f(Color.RED));
        System.out.println("range: " + store.getMinValue() + " to " + store.getMaxValue());
        for (float value : new float[] { -20f, 5f, 20f }) {
            System.out.println("color at " + value + ": " + store.getColor(value));
        }
    }
}
