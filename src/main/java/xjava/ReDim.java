package xjava;

import java.util.Arrays;

/**
 * Aendert die Groesse eines Arrays; die alten Eintraege bleiben erhalten.
 */
public class ReDim {
    public static String[] ReDim( String[] array, int newsize ) {
        return Arrays.copyOf( array, newsize );
    }
}
