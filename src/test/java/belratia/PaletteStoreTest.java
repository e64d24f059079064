/*
 * Tests check the palette curve as seen from outside: its points stay sorted by value, its range
 * follows the end points, values outside the curve take the end colors, and values between two
 * points take a linear blend. Each test builds its own store, so no state is carried between
 * tests.
 */
package belratia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.vecmath.Color4f;

import org.junit.jupiter.api.Test;

class PaletteStoreTest {

    static final Color4f BLACK = new Color4f(0f, 0f, 0f, 1f);
    static final Color4f WHITE = new Color4f(1f, 1f, 1f, 1f);

    /**
     * The tolerance lets blended float channels match, and alpha is fixed at 1.
     */
    static void assertColor(float r, float g, float b, Color4f actual) {
        assertTrue(new Color4f(r, g, b, 1f).epsilonEquals(actual, 1e-6f), "got " + actual);
    }

    @Test
    void rowsBuildTheCurveAndTheRangeItSpans() {
        PaletteStore store = new PaletteStore();
        // Each row gives value, red, green and blue.
        store.addPaletteCurve(new float[][] { { -2f, 1f, 0f, 0f }, { 4f, 0f, 0f, 1f } });
        assertEquals(-2f, store.getMinValue());
        assertEquals(4f, store.getMaxValue());
        assertColor(1f, 0f, 0f, store.getColor(-2f));
        assertColor(0f, 0f, 1f, store.getColor(4f));
    }

    @Test
    void pointsAddedInAnyOrderAreKeptSorted() {
        PaletteStore store = new PaletteStore();
        store.addPaletteCurvePoint(10f, WHITE);
        store.addPaletteCurvePoint(20f, WHITE);
        store.addPaletteCurvePoint(0f, BLACK);
        store.addPaletteCurvePoint(15f, BLACK);
        float[] values = new float[4];
        for (int i = 0; i < values.length; i++) {
            // Reads the curve list directly to check the order of the points.
            values[i] = store.paletteCurve.get(i).value;
        }
        assertEquals("[0.0, 10.0, 15.0, 20.0]", java.util.Arrays.toString(values));
        assertEquals(0f, store.getMinValue());
        assertColor(0f, 0f, 0f, store.getColor(-1f));
        // 5 lies halfway between black at 0 and white at 10, so each channel is 0.5.
        assertColor(0.5f, 0.5f, 0.5f, store.getColor(5f));
    }

    @Test
    void colorIsTheEndColorOutsideAndABlendInside() {
        PaletteStore store = new PaletteStore();
        store.addPaletteCurvePoint(0f, new Color4f(1f, 0f, 0.5f, 1f));
        store.addPaletteCurvePoint(10f, new Color4f(0f, 1f, 0.5f, 1f));
        assertColor(1f, 0f, 0.5f, store.getColor(-5f));
        assertColor(0f, 1f, 0.5f, store.getColor(15f));
        // 2.5 is a quarter of the way from 0 to 10, so red is 1 - 0.25 = 0.75, green is 0.25, and
        // blue stays 0.5.
        assertColor(0.75f, 0.25f, 0.5f, store.getColor(2.5f));
    }

    @Test
    void pointsOnTheValueAndOfEqualValueAndTheEmptyCurve() {
        PaletteStore store = new PaletteStore();
        store.addPaletteCurvePoint(0f, BLACK);
        store.addPaletteCurvePoint(5f, new Color4f(1f, 0f, 0f, 1f));
        store.addPaletteCurvePoint(10f, WHITE);
        assertColor(1f, 0f, 0f, store.getColor(5f));

        // the later of two equal points wins on their value; below it, the curve blends to the earlier
        store.addPaletteCurvePoint(5f, new Color4f(0f, 0f, 1f, 1f));
        assertColor(0f, 0f, 1f, store.getColor(5f));
        // Halfway from black at 0 to the red point at 5 gives red 0.5.
        assertColor(0.5f, 0f, 0f, store.getColor(2.5f));
        // Halfway from blue at 5 to white at 10 gives 0.5, 0.5 and 1.
        assertColor(0.5f, 0.5f, 1f, store.getColor(7.5f));

        assertThrows(IndexOutOfBoundsException.class, () -> new PaletteStore().getColor(0f));
    }
}
