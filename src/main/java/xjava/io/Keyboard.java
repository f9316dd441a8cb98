package xjava.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Liest Zeilen von der Standardeingabe.
 */
public class Keyboard {
    private static BufferedReader in = new BufferedReader( new InputStreamReader(System.in) );

    /**
     * Returns the next line without its line end, or null at the end of input.
     */
    public static String readString() {
        try {
            return in.readLine();
        } catch( IOException e ) {
            return null;
        }
    }
}
