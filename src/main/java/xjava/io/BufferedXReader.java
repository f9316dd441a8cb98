/*
 * Reads an entire character input into a String array as soon as it is constructed, then serves
 * those lines from memory through a cursor. Every constructor ends in the BufferedReader one,
 * which calls readLines. readln and hasNext walk the array by advancing curline, while readline,
 * jumpToLine and the getters read the array or move the cursor without touching the source.
 * Out-of-range access returns null or false instead of throwing.
 */
package xjava.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import xjava.ReDim;

/**
 *
 * Ist eine Alternative zu BufferedReader, die beim Erstellen alle Zeilen in einen String-Array einliest.
 */
public class BufferedXReader {
    private BufferedReader br = null;
    /**
     * Starts empty, so a source that yields no lines behaves like an empty file.
     */
    private String[] line = new String[0];
    /**
     * Index of the next line readln returns; it may run past the end, which readln and hasNext
     * turn into null and false.
     */
    private int curline = 0;
    
    public BufferedXReader( InputStream is ) {
        this( new BufferedReader( new InputStreamReader(is) ) );
    }
    public BufferedXReader( InputStreamReader isr ) {
        this( new BufferedReader( isr ) );
    }
    public BufferedXReader( BufferedReader _br ) {
        br = _br;
        readLines();
    }
    public BufferedXReader( File file ) throws FileNotFoundException {
        this( new BufferedReader(new FileReader(file)) );
        // The reader was opened here and fully consumed by readLines, so it is closed at once; a
        // failure while closing is ignored.
        try { br.close(); } catch( Exception ex ) {}
    }
    public BufferedXReader( String str ) throws FileNotFoundException {
        this( new BufferedReader(new FileReader(str)) );
        try { br.close(); } catch( Exception ex ) {}
    }
    /**
     * Reads the whole input once, in the constructor. An empty input, like a read error, leaves
     * an empty array.
     */
    private void readLines() { 
        try {
            String str = br.readLine();
            int i = 0;
            if( str != null ) {
                line = new String[1];
                line[0] = str;
                str = br.readLine();
                i++;
            }
            while( str != null ) {
                // Each further line grows the array to exactly i+1 slots before it is stored at
                // index i.
                line = ReDim.ReDim( line, i+1 );
                line[i] = str;
                str = br.readLine();
                i++;
            }
            curline = 0;
        }
        catch( Exception ex ) {
            line = new String[0];
        }
    }
    public String readln() {
        try {
            // The post-increment returns the current line and advances; past the end the index
            // exception is caught and null returned, but curline has still been incremented.
            return line[curline++];
        }
        catch( Exception e ) {
            return null;
            
        }
    }
    public boolean hasNext() {
        try {
            if( line[curline] == null ) return false;
            else return true;
        } catch(Exception e) {
            return false;
        }
    }
    public String[] getLines() { return line; }
    public Vector<String> getLineVector() {
        Vector<String> ret = new Vector<String>();
        for (String s:line)
            ret.add(s);
        return ret;
    }
    public void printlines() {
        for( int i = 0; i < line.length; i++) {
            System.out.println(line[i]);
        }
    }
    public String join(String delimiter) {
       // An empty input joins to the empty string; otherwise lines a and b with delimiter "," give
       // "a,b", with no trailing delimiter.
       if (line == null || line.length <= 0)
            return "";
        String tmp = line[0];
        for (int i = 1; i < line.length; i++)
            tmp = tmp + delimiter + line[i];
        return tmp;
    }
    
    public String join() {
        return join("\n");
    }
    
    public void jumpToLine( int _line ) {
        // No bounds check: an out-of-range value makes later readln calls return null and hasNext
        // return false.
        curline = _line;
    }
    
    public String readline( int _line ) {
        try {
            return line[_line];
        } catch(Exception e) {
            return null;
        }
    }
    public int lastLineNumber() {
        // After a readln this is one past the index of the line just read, i.e. its one-based
        // number, which XMLReader reports in its error messages.
        return curline;
    }
}
