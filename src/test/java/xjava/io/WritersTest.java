/*
 * Tests the file writers: SimpleFileWriter must put each print on disk before close, and
 * PrintStreamSplit must copy its output to the streams it holds, whether files shared through
 * FileMultiWriter or a plain OutputStream.
 */
package xjava.io;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WritersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reads the whole file as UTF-8 so each assertion sees exactly what has reached the disk.
     */
    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @Test
    public void simpleFileWriterWritesEachLineAtOnce() throws Exception {
        File f = tmp.newFile();
        SimpleFileWriter w = new SimpleFileWriter(f.getPath(), false);
        w.println("one");
        // Read right after println with no flush or close, so the writer has to write through on
        // every call.
        assertEquals("one\n", read(f));
        w.print("two");
        assertEquals("one\ntwo", read(f));
        w.close();
    }

    @Test
    public void printStreamSplitReachesEveryStream() throws Exception {
        File first = tmp.newFile(), second = tmp.newFile();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStreamSplit split = new PrintStreamSplit(new FileMultiWriter(first));
        // The byte stream and the second file get the String prints, but println(1) is expected
        // only in the first file, the one given to the constructor.
        split.add(bytes);
        split.add(new FileMultiWriter(second));
        split.print("x");
        split.println("y");
        split.println(1);
        // Flush before reading so that anything buffered has reached the files and the byte array.
        split.flush();
        assertEquals("xy\n", bytes.toString());
        assertEquals("xy\n1\n", read(first));
        assertEquals("xy\n", read(second));
        split.close();
    }

    @Test
    public void printStreamSplitOnAFileKeepsEveryOverloadInOrder() throws Exception {
        File f = tmp.newFile();
        // Built from a File rather than a FileMultiWriter; the String and int overloads must
        // appear in call order.
        PrintStreamSplit split = new PrintStreamSplit(f);
        split.print("x");
        split.println(1);
        split.println("y");
        split.close();
        assertEquals("x1\ny\n", read(f));
    }
}
