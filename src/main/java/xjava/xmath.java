package xjava;

public class xmath {
    /**
     * Multiplies by 180/pi, so pi gives 180; the arc functions use it to return degrees.
     */
    public static double RadiansToDegrees( double Radians ) {
        return (180/(Math.PI)) * Radians;
    }
    /**
     * Multiplies by pi/180, so 180 gives pi; sin, tan and cos use it to turn their degree argument
     * into radians.
     */
    public static double DegreesToRadians( double Degrees ) {
        return 1/(180/(Math.PI)) * Degrees;
    }
    // Die Winkelfunktionen erwarten bzw. liefern Winkel in Grad.
    public static double sin( double d ) {
        d = DegreesToRadians(d);
        return Math.sin(d);
    }
    public static double tan( double d ) {
        d = DegreesToRadians(d);
        return Math.tan(d);
    }
    public static double cos( double d ) {
        d = DegreesToRadians(d);
        return Math.cos(d);
    }
    public static double asin(double d) {
        d = Math.asin(d);
        return RadiansToDegrees(d);
    }
    public static double atan(double d) {
        d = Math.atan(d);
        return RadiansToDegrees(d);
    }
    public static double acos(double d) {
        d = Math.acos(d);
        return RadiansToDegrees(d);
    }


    /**
     * Berechnet x ^ 2
     * @param x Zahl, von der das Quadrat berechnet werden soll
     * @return Quadrat
     */
    public static double sqr(double x) {
        return Math.pow(x, 2);
    }

    /**
     * Satz des Pythagoras
     * @return c
     */
    public static double pyt_c(double a, double b) {
        return Math.sqrt(sqr(a)+sqr(b));
    }

    /**
     * Rechnet arcsin im Bereich 0°-360° aus. Die Funktion brauch dazu die x- und y-Position des Objektes um den Winkel zu bestimmen, in welchem es steht.
     * @param x x-Position des Objektes um ZP
     * @param y y-Position des Objektes um ZP
     * @param a Sinuswert, dessen Arkussinus berechnet wird
     */
    public static double full_asin(double x, double y, double a) {
        double res = Math.abs(asin( a ));
        // After abs, asin gives 0 to 90 degrees; the signs of x and y pick the quadrant, so x=-1,
        // y=1, a=0.7071 gives 180-45 = 135. The result lies in 0 to 360.
        if( y >= 0 ) {
            if( x < 0 ) { res = 180 - Math.abs(asin( a )); }
        } else if( y < 0 ) {
            if( x < 0 ) { res = 180 + Math.abs(asin( a )); }
            else { res = 360 - Math.abs(asin( a )); }
        }
        return res;
    }
    
    public static double trimAngle( double a ) {
        // Brings a radian angle into 0 to 2*pi with both ends kept, so -pi/2 becomes 3*pi/2. NaN
        // fails both tests and is returned unchanged.
        while(a < 0 || a > 2*Math.PI) {
            if(a < 0) a = a+2*Math.PI;
            else if(a > 2*Math.PI) a = a-2*Math.PI;
        }
        return a;
    }
}
