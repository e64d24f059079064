/*
 * Maps a float value to a color through a piecewise-linear curve of value/color points. Points
 * arrive singly or as rows of value, red, green and blue, are kept sorted by value, and widen the
 * tracked minimum and maximum. getColor returns the end colors outside the curve and otherwise
 * blends the two neighbouring points channel by channel.
 */
package belratia;

import java.awt.Color;
import java.util.ArrayList;

import javax.vecmath.Color4f;

public class PaletteStore {

    /**
     * Start at opposite extremes so the first point added sets both bounds.
     */
    float minvalue = Float.MAX_VALUE;
    float maxvalue = -Float.MAX_VALUE;
    
    public class PaletteCurvePoint {
        float value;
        Color4f color;
        
        public PaletteCurvePoint(float value, Color4f color) {
            this.value = value;
            this.color = color;
        }
    }
        
    ArrayList<PaletteCurvePoint> paletteCurve = new ArrayList<PaletteCurvePoint>();
    
    public float getMinValue() {
        return minvalue;
    }
    
    public float getMaxValue() {
        return maxvalue;
    }
    
    public void addPaletteCurve(float[][] points) {
        for (int i = 0; i < points.length; i++) {
            // Each row is value, red, green, blue, and the AWT float constructor needs components
            // from 0 to 1.
            addPaletteCurvePoint(points[i][0], new Color4f(new Color(points[i][1], points[i][2], points[i][3])));
            if (points[i][0] < minvalue) {
                minvalue = points[i][0];
            }
            if (points[i][0] > maxvalue) {
                maxvalue = points[i][0];
            }
        }
    }
    
    public void addPaletteCurvePoint(float value, Color4f color) {
        if (value > maxvalue) {
            maxvalue = value;
        }
        if (value < minvalue) {
            minvalue = value;
        }
        
        PaletteCurvePoint pnew = new PaletteCurvePoint(value, color);
        // A point equal in value to an existing one ends up after it, since only strictly larger
        // points are shifted.
        paletteCurve.add(pnew);
        
        // insertion step: shift larger points up to keep the curve sorted by value
        for (int i = paletteCurve.size() - 1; i > 0; i--) {
            PaletteCurvePoint ptmp = paletteCurve.get(i-1);
            if (ptmp.value > value) {
                paletteCurve.set(i, ptmp);
                if (i == 1) {
                    paletteCurve.set(0, pnew);
                }
            } else {
                paletteCurve.set(i, pnew);
                break;
            }            
        }
    }
    
    /**
     * An empty curve makes the first get(0) throw.
     */
    public Color4f getColor(float value) {
        // values outside the curve take the first or last color
        if (value <= paletteCurve.get(0).value) {
            return paletteCurve.get(0).color;
        }
        if (value >= paletteCurve.get(paletteCurve.size() - 1).value) {
            return paletteCurve.get(paletteCurve.size() - 1).color;
        }
        
        // Black is opaque and only x, y and z are overwritten below, so alpha stays 1.
        Color4f retval = new Color4f(new Color(0, 0, 0));
        
        for (int i = 0; i < paletteCurve.size() - 1; i++) {
            PaletteCurvePoint p1 = paletteCurve.get(i);
            PaletteCurvePoint p2 = paletteCurve.get(i + 1);
            
            if (value >= p1.value && value <= p2.value) {
                // With points at 0 and 10 and value 2.5 this is 0.25, a quarter of the way from p1
                // to p2.
                float fraction = (value - p1.value) / (p2.value - p1.value);
                retval.x = (p2.color.x - p1.color.x) * fraction + p1.color.x;
                retval.y = (p2.color.y - p1.color.y) * fraction + p1.color.y;
                retval.z = (p2.color.z - p1.color.z) * fraction + p1.color.z;
            }
        }
        
        return retval;
    }
}
