/*
 * Checks the static xmath helpers with JUnit: trig functions take degrees, arc functions return
 * degrees, and the conversion, Pythagoras and angle-trimming helpers give the expected values
 * within a fixed tolerance.
 */
package xjava;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class XmathTest {
    /**
     * Absolute tolerance for every double comparison, since going through radians leaves small
     * rounding errors.
     */
    private static final double E = 1e-9;

    @Test
    public void trigTakesAndArcFunctionsGiveDegrees() {
        assertEquals(1, xmath.sin(90), E);
        assertEquals(-1, xmath.cos(180), E);
        assertEquals(1, xmath.tan(45), E);
        assertEquals(90, xmath.asin(1), E);
        assertEquals(90, xmath.acos(0), E);
        assertEquals(45, xmath.atan(1), E);
        assertEquals(180, xmath.RadiansToDegrees(Math.PI), E);
        assertEquals(Math.PI, xmath.DegreesToRadians(180), E);
        assertEquals(5, xmath.pyt_c(3, 4), E);
    }

    @Test
    public void fullAsinPicksTheQuadrant() {
        // sqrt(0.5) is sin 45°, so all four points lie on the diagonals; the signs of the first
        // two arguments select the quadrant, e.g. (-1, 1) gives 135.
        double s = Math.sqrt(0.5);
        assertEquals(45, xmath.full_asin(1, 1, s), E);
        assertEquals(135, xmath.full_asin(-1, 1, s), E);
        assertEquals(225, xmath.full_asin(-1, -1, -s), E);
        assertEquals(315, xmath.full_asin(1, -1, -s), E);
    }

    @Test
    public void trimAngleBringsRadiansIntoOneTurn() {
        // Radians are moved by whole turns: -π/2 goes up one turn to 1.5π, 5π goes down two turns
        // to π, and a full turn 2π is kept rather than wrapped to 0.
        assertEquals(1.5 * Math.PI, xmath.trimAngle(-Math.PI / 2), E);
        assertEquals(Math.PI, xmath.trimAngle(5 * Math.PI), E);
        assertEquals(2 * Math.PI, xmath.trimAngle(2 * Math.PI), E);
    }
}
