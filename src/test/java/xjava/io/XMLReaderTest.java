/*
 * Tests XMLReader on a line-based format where <name = "value"> opens an element, <name =
 * "value"/> is a value element and </name> closes one. The cases cover nested lookups, a long
 * input, saving and reading back, and the XMLException messages with their line numbers.
 */
package xjava.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLReaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Parses text held in memory by wrapping it in a BufferedXReader over a StringReader; the
     * constructor does the parsing and throws XMLException.
     */
    private static XMLReader parse(String text) throws XMLException {
        return new XMLReader(new BufferedXReader(new BufferedReader(new StringReader(text))));
    }

    @Test
    public void readsNestedElementsAndValues() throws Exception {
        // A line starting with // and an empty line are accepted, and the root <xml> carries no
        // value.
        XMLReader xml = parse("// settings\n<xml>\n  <server = \"main\">\n    <port = \"80\"/>\n  </server>\n\n"
                + "  <name = \"a\"/>\n  <name = \"b\"/>\n</xml>\n");
        XMLElement server = xml.getFirst("server");
        assertEquals("main", server.content());
        assertEquals("80", server.getFirst("port").content());
        // get returns every element with that name in file order, and getFirst returns the first
        // one.
        assertEquals(2, xml.get("name").size());
        assertEquals("b", xml.get("name").get(1).content());
        // A missing name still yields an element from getFirst, with empty content rather than
        // null.
        assertEquals("", xml.getFirst("missing").content());
    }

    @Test
    public void readsALongFile() throws Exception {
        StringBuilder text = new StringBuilder("<xml>\n");
        // 20000 value elements, one per line, check that the whole of a long input is parsed.
        for (int i = 0; i < 20000; i++)
            text.append("<v = \"").append(i).append("\"/>\n");
        assertEquals(20000, parse(text + "</xml>").get("v").size());
    }

    @Test
    public void writesWhatItReadsBack() throws Exception {
        // Builds a document in memory under the root xml, saves it and parses the file again; the
        // values and the nesting of port under server must survive the round trip.
        XMLReader out = new XMLReader("xml");
        out.addElement(new XMLElement("host", "localhost"));
        XMLElement server = new XMLElement("server", "main");
        server.addElement(new XMLElement("port", "80"));
        out.addElement(server);
        File f = new File(tmp.getRoot(), "settings.xml");
        out.save(f.getPath());
        XMLReader in = new XMLReader(new BufferedXReader(f));
        assertEquals("localhost", in.getFirst("host").content());
        assertEquals("main", in.getFirst("server").content());
        assertEquals("80", in.getFirst("server").getFirst("port").content());
    }

    @Test
    public void reportsErrorsWithTheLineNumber() {
        // Messages start with "Error in line N", where N counts from 1 and is the line where the
        // problem shows; empty input has no line number.
        assertError("<a>\n<b>\n</a>", "Error in line 3: Closing element (</a>) does not match open element (<b>)");
        assertError("", "File is empty");
        assertError("<a>\nhello\n</a>", "Error in line 2: Unknown syntax");
        assertError("<v = \"1\"/>", "Error in line 1: value element outside content element");
        assertError("<a>\n</a>\n<b>", "Error in line 3: Master element is closed.");
        assertError("</a>", "Error in line 1: Trying to close element (</a>), but no elements are open");
    }

    /**
     * Only the start of the message is compared, so text after it is allowed, and the full message
     * becomes the failure text.
     */
    private static void assertError(String text, String message) {
        try {
            parse(text);
            fail("no XMLException for " + text);
        } catch (XMLException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(message));
        }
    }
}
