/*
 * Fans print(String), println(String), flush and close out to every PrintStream in the stream
 * array, so one call reaches several destinations. Each constructor points the superclass and the
 * first array element at the same target. add appends further streams by copying into an array one
 * slot larger.
 */
package xjava.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Verteilt einen PrintStream print() auf verschiedene PrintStreams..
 */
public class PrintStreamSplit extends PrintStream {
  
    public PrintStream[] stream = null;
    
    public PrintStreamSplit(OutputStream os) {
        super(os);
        stream = new PrintStream[1];
        stream[0] = new PrintStream(os);
    }
    
    public PrintStreamSplit(File file) throws FileNotFoundException {
        super(file);
        stream = new PrintStream[1];
        // Wraps the superclass's own file stream, the inherited out field, so writes through
        // stream[0] land in the same file.
        stream[0] = new PrintStream(out);
    }
    
    public PrintStreamSplit(FileMultiWriter fmw) throws FileNotFoundException {
        super(fmw.getPrintStream());
        stream = new PrintStream[1];
        stream[0] = fmw.getPrintStream();
    }
    
    public void add(PrintStream ps) {
        stream = ReDim(stream.length+1);
        stream[stream.length-1] = ps;
    }
    
    public void add(OutputStream os) {
        stream = ReDim(stream.length+1);
        stream[stream.length-1] = new PrintStream(os);
    }
    
    public void add(FileMultiWriter fmw) {
        stream = ReDim(stream.length+1);
        stream[stream.length-1] = fmw.getPrintStream();
    }

    @Override
    public void println(String str) {
        // Goes through print so the added newline reaches every stream, not only the superclass
        // target.
        print(str+'\n');
    }

    @Override
    public void print(String string) {
        if(stream != null) {
            for(int i = 0; i < stream.length; i++) {
                stream[i].print(string);
            }
        }
        else super.print(string);
    }
    
    /**
     * Copies stream into a new array of newsize slots; the extra slots stay null until the caller
     * fills the last one.
     */
    public PrintStream[] ReDim(int newsize) {
        PrintStream[] tmp = new PrintStream[newsize];
        if(stream != null && stream.length > 0) {
            for(int i = 0; i < stream.length; i++) {
                tmp[i] = stream[i];
            }
        }
        return tmp;
    }

    @Override
    public void flush() {
        if(stream != null) {
            for(int i = 0; i < stream.length; i++) {
                stream[i].flush();
            }
        } else super.flush();
    }

    @Override
    public void close() {
        // Closes every stream in the array; the superclass itself is closed only when the array is
        // null.
        if(stream != null) {
            for(int i = 0; i < stream.length; i++) {
                stream[i].close();
            }
        }else super.close();
    }
}
