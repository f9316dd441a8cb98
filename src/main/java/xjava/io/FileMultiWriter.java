package xjava.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Eine Datei mit einem PrintStream, den sich mehrere PrintStreamSplits teilen koennen.
 */
public class FileMultiWriter {
    private File file;
    private PrintStream ps;

    /**
     * Opens the file for appending.
     */
    public FileMultiWriter( File file ) throws FileNotFoundException {
        this.file = file;
        this.ps = new PrintStream( new FileOutputStream(file, true) );
    }
    public File getFile() {
        return this.file;
    }
    public PrintStream getPrintStream() {
        return this.ps;
    }
}
