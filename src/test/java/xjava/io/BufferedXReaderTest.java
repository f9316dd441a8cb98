/*
 * Tests BufferedXReader on a three-line temporary file and on empty input, covering sequential
 * reading with a cursor, access by index, joining and the collected line list.
 */
package xjava.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BufferedXReaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsEveryLineOfAFile() throws Exception {
        File f = tmp.newFile();
        // The three lines are written to disk before the reader is constructed from the file.
        new SimpleFileWriter(f.getPath(), false).print("a\nb\nc\n");
        BufferedXReader r = new BufferedXReader(f);
        assertEquals("a", r.readln());
        // After reading "a" the last line number is 1, while readline(2) and jumpToLine(2) take a
        // 0-based index, so index 2 is "c".
        assertEquals(1, r.lastLineNumber());
        assertEquals("c", r.readline(2));
        r.jumpToLine(2);
        assertEquals("c", r.readln());
        // Past the last line, hasNext is false and readln returns null instead of throwing.
        assertFalse(r.hasNext());
        assertNull(r.readln());
        assertEquals("a,b,c", r.join(","));
        assertEquals(3, r.getLineVector().size());
    }

    @Test
    public void anEmptyInputGivesNoLines() {
        // Empty input must give an empty array and vector; printlines and join must cope with zero
        // lines, and join yields the empty string.
        BufferedXReader r = new BufferedXReader(new BufferedReader(new StringReader("")));
        assertArrayEquals(new String[0], r.getLines());
        assertTrue(r.getLineVector().isEmpty());
        r.printlines();
        assertEquals("", r.join());
        assertFalse(r.hasNext());
    }
}
