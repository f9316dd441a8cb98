/*
 * Writes strings to a file opened for overwrite or append, flushing after each call so the text
 * reaches the file immediately.
 */
package xjava.io;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Erlaubt das oeffnen eines neuen Filestreams und schreibt neue Zeilen direkt in die Datei
 *
 */
public class SimpleFileWriter extends FileWriter {
    
    public SimpleFileWriter(String file, boolean append) throws IOException {
        super(file, append);
    }
    
    public void println( String str ) throws IOException {
        // A bare '\n' is appended regardless of the platform line separator.
        str = str+'\n';
        char[] cbuf = str.toCharArray();
        super.write( cbuf );
        super.flush();
    }
    
    public void print( String str ) throws IOException {
        char[] cbuf = str.toCharArray();
        super.write( cbuf );
        super.flush();
    }
    
    @Override
    public void close() throws IOException {
        super.close();
    }
}
