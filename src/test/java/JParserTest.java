/*
 * Checks that JParser turns XML bytes into a tree of Element nodes under XMLroot, and reports bad
 * input through its return code. The same document is fed once from memory and once through a file
 * URL. checkTree is shared by both, so the two entry points must yield identical trees. A return
 * of 0 means success, 10 means malformed input, with parseLineNo set to the failing line, and 3
 * means an unreadable URL.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;

public class JParserTest {

    // The attribute value is longer than JParser's 512-byte read block, so it crosses a block's end
    static final String LONG = "x".repeat(600);
    // Quotes and non-ASCII characters are plain character data
    static final String TEXT = "it's \"caf\u00e9\"";
    /**
     * Mixes a single-quoted attribute that holds double quotes, a self-closing element and a
     * text-only element.
     */
    static final String DOC = "<doc kind='\"top\"'>\n  <item name=\"" + LONG + "\"/>\n  <note>" + TEXT + "</note>\n</doc>\n";

    static int parse(JParser p, String xml) {
        // UTF-8 encoding turns the é in TEXT into two bytes, so the equality check on CharData
        // also covers multi-byte decoding.
        return p.ParseFile(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    static void checkTree(JParser p) {
        Element root = p.XMLroot;
        assertEquals("doc", root.ClassName);
        assertEquals(JParser.ETYPE_NODE, root.ElementType);
        assertNull(root.Parent);
        // Attributes count as children alongside nested elements.
        assertEquals(3, root.ChildCount);           // kind, item, note: no </doc> left behind

        Element kind = root.ChildElements[0];
        assertEquals(JParser.ETYPE_ATTRIB, kind.ElementType);
        assertEquals("kind", kind.ClassName);
        assertEquals("\"top\"", kind.CharData);

        Element item = root.ChildElements[1];       // self-closing, with a double-quoted value
        assertEquals("item", item.ClassName);
        assertEquals(root, item.Parent);
        assertEquals(1, item.ChildCount);
        assertEquals("name", item.ChildElements[0].ClassName);
        assertEquals(LONG, item.ChildElements[0].CharData);

        Element note = root.ChildElements[2];
        assertEquals("note", note.ClassName);
        assertEquals(1, note.ChildCount);           // the text only, no </note> left behind
        assertEquals(JParser.ETYPE_CDATA, note.ChildElements[0].ElementType);
        assertEquals(TEXT, note.ChildElements[0].CharData);
    }

    @Test
    public void parseFileBuildsElementTree() {
        JParser p = new JParser();
        assertEquals(0, parse(p, DOC));
        checkTree(p);
    }

    @Test
    public void parseFileRefusesInvalidCharacters() {
        JParser p = new JParser();
        // The mismatched </c> sits after the first newline, so the expected line is 2; lines are
        // counted from 1.
        assertEquals(10, parse(p, "<a>\n<b></c>\n</a>"));
        assertEquals(2, p.parseLineNo);
        assertEquals(10, parse(p, "<a>\na>b</a>"));
        assertEquals(2, p.parseLineNo);
        assertEquals(10, parse(p, "<a>\n<b>"));         // input ends inside elements
        assertEquals(10, parse(p, "<a/><b/>"));          // a second root element
    }

    @Test
    public void parseURLReadsTheDocument() throws Exception {
        File f = File.createTempFile("jparser", ".xml");
        f.deleteOnExit();
        Files.write(f.toPath(), DOC.getBytes(StandardCharsets.UTF_8));
        JParser p = new JParser();
        // The same bytes are read through a file: URL, and checkTree expects the same tree.
        assertEquals(0, p.ParseURL(f.toURI().toURL()));
        checkTree(p);
        // The appended suffix names a file that does not exist, which ParseURL reports as 3.
        assertEquals(3, p.ParseURL(new File(f.getPath() + ".missing").toURI().toURL()));
    }
}
