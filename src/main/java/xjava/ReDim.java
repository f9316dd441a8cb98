package xjava;

/**
 * Aendert die Groesse eines Arrays; die alten Eintraege bleiben erhalten.
 */
public class ReDim {
    public static String[] ReDim( String[] array, int newsize ) {
        String[] tmp = new String[newsize];
        System.arraycopy( array, 0, tmp, 0, Math.min(array.length, newsize) );
        return tmp;
    }
}
