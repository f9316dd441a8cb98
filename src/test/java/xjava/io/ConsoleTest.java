/*
 * Tests the console input classes: InputControl reads lines from System.in on its own thread and
 * hands each one to an InputHandler, and utf8irc decodes a line's bytes as UTF-8 or else as
 * ISO-8859-1.
 */
package xjava.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class ConsoleTest {
    @Test
    public void inputControlHandsOnLinesUntilEndOfInput() throws Exception {
        // System.in is replaced by a fixed byte stream and restored in finally so that later tests
        // see the real input.
        InputStream stdin = System.in;
        System.setIn(new ByteArrayInputStream("first\nsecond\n".getBytes()));
        final List<String> lines = new Vector<String>();
        try {
            InputControl ic = new InputControl(new InputHandler() {
                public void newInput(String input) {
                    lines.add(input);
                }
            });
            // The reader thread must finish by itself at end of input within the timeout, having
            // passed each line without its line end.
            ic.thread.join(5000);
            assertFalse(ic.thread.isAlive());
        } finally {
            System.setIn(stdin);
        }
        assertEquals(Arrays.asList("first", "second"), lines);
    }

    @Test
    public void utf8ircFallsBackToLatin1() throws Exception {
        utf8irc u = new utf8irc();
        // The same text as UTF-8 and as Latin-1 bytes must decode to the same string.
        assertEquals("Grüße", u.process("", ByteBuffer.wrap("Grüße\n".getBytes("UTF-8"))));
        assertEquals("Grüße", u.process("", ByteBuffer.wrap("Grüße\n".getBytes("ISO-8859-1"))));
        // Only one trailing line end is removed: "a\n\n" keeps its first newline.
        assertEquals("a\n", u.process("", ByteBuffer.wrap("a\n\n".getBytes("UTF-8"))));
    }
}
