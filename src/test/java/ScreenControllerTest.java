/*
 * Checks how ScreenController builds an AWT screen from an XML definition and a per-section enable
 * array. setUIPanel, called through attached(), adds a content panel at index 0 and a Scrollbar at
 * index 1 to the parent. ConfigureUI fills that panel with components at absolute positions, which
 * the tests compare exactly. On bad input it shows a Messagebox, captured with
 * XMLdemoTest.messageOf, and returns false.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.io.ByteArrayInputStream;
import org.junit.Test;

public class ScreenControllerTest {

    /**
     * The first two sections are enabled and the rest disabled; items of a disabled section
     * produce no component.
     */
    static final boolean[] SECTIONS = {true, true, false, false, false, false};

    Panel parent = new Panel();
    ScreenController sc = new ScreenController();

    ScreenController attached() {
        // A null layout stops the parent's layout manager from moving the children whose bounds
        // are asserted.
        parent.setSize(430, 300);
        parent.setLayout(null);
        sc.setUIPanel(parent);
        return sc;
    }

    static void assertBounds(Component c, int x, int y, int w, int h) {
        assertEquals(new Rectangle(x, y, w, h), c.getBounds());
    }

    @Test
    public void configureUILaysOutTheDefinition() {
        assertTrue(attached().ConfigureUI(getClass().getClassLoader().getResourceAsStream("xtest.xml"), SECTIONS));
        Panel ui = (Panel) parent.getComponent(0);
        // GRPSTART button and its backing label, STATIC, two labelled fields, full-width field;
        // nothing for SYS, GRPEND, COLRESET nor for the items of the disabled section 2
        assertEquals(8, ui.getComponentCount());
        Button group = (Button) ui.getComponent(0);
        assertEquals("Customer", group.getLabel());
        assertBounds(group, 0, 2, 150, 21);
        // Index 2, because index 1 is the label backing the GRPSTART button.
        Label text = (Label) ui.getComponent(2);
        assertEquals("Contact details", text.getText());
        assertBounds(text, 200, 5, 200, 18);
        TextField name = (TextField) ui.getComponent(3);
        assertEquals("John Smith", name.getText());
        // The field starts at x 60, right where its 60-wide caption ends, yet it comes before the
        // caption in component order.
        assertBounds(name, 60, 26, 140, 21);
        Label caption = (Label) ui.getComponent(4);
        assertEquals("Name", caption.getText());
        // The caption sits 3 pixels lower than its 21-high field and is 18 high.
        assertBounds(caption, 0, 29, 60, 18);
        TextField city = (TextField) ui.getComponent(5);
        assertEquals("Paris", city.getText());
        // Same row as the name field (y 26) but in the next column, at x 260.
        assertBounds(city, 260, 26, 140, 21);
        TextField full = (TextField) ui.getComponent(7);
        assertEquals("Full width field", full.getText());
        // Next row at y 50, spanning the full 400-pixel width.
        assertBounds(full, 0, 50, 400, 21);
    }

    boolean configure(String items) {
        // Wraps the given items in the minimal Screen/UIGroupList/UIGroup nesting that ConfigureUI
        // requires, opened by a FORMSTART item.
        String xml = "<Screen><UIGroupList><UIGroup><I type='FORMSTART' label='0'/>" + items + "</UIGroup></UIGroupList></Screen>";
        return sc.ConfigureUI(new ByteArrayInputStream(xml.getBytes()), SECTIONS);
    }

    @Test
    public void configureUIReadsItemTypesInAnyCase() {
        attached();
        // FORMSTART and the lower-case sys item add nothing, so the mixed-case Static label is the
        // only component.
        assertTrue(configure("<I type='Static' text='Note'/><I type='sys' text='hidden'/>"));
        Panel ui = (Panel) parent.getComponent(0);
        assertEquals(1, ui.getComponentCount());
        assertEquals("Note", ((Label) ui.getComponent(0)).getText());
    }

    @Test
    public void configureUIKeepsNoLayoutOfThePreviousDefinition() {
        attached();
        // Sets a row height of 40, a column width of 100 and a group margin of 30 before the panel
        // is replaced.
        configure("<I type='ROWDEF' height='40'/><I type='COLDEF' width='100'/><I type='GRPSTART' mgleft='30'/>");
        attached();
        assertTrue(configure("<I type='INPUT' text='x'/>"));
        // The defaults are expected again (x 0, y 2, 200 by 17), so none of the earlier settings
        // may leak into the new definition.
        assertBounds(((Panel) parent.getComponent(0)).getComponent(0), 0, 2, 200, 17);
    }

    String failure(String xml) throws InterruptedException {
        attached();
        boolean[] ok = new boolean[1];
        // A one-element array lets the lambda hand back the result, since captured locals must be
        // effectively final.
        String msg = XMLdemoTest.messageOf(() -> ok[0] = sc.ConfigureUI(new ByteArrayInputStream(xml.getBytes()), SECTIONS));
        assertFalse(ok[0]);
        return msg;
    }

    @Test
    public void configureUIReportsBadDefinitions() throws Exception {
        assertTrue(failure("<Screen>\na>b</Screen>").startsWith("Error in XML parsing. Return Value: 10  Line/Col: 2/"));
        // Empty input leaves no root element.
        assertEquals("XML Root Element is Null", failure(""));
        assertEquals("Couldn't find UIGroupList Node", failure("<Screen><Other/></Screen>"));
        assertEquals("Couldn't find UIGroup Node", failure("<Screen><UIGroupList/></Screen>"));
    }

    @Test
    public void scrollbarMovesThePanel() {
        attached();
        Panel ui = (Panel) parent.getComponent(0);
        Scrollbar bar = (Scrollbar) parent.getComponent(1);
        bar.setValue(2);
        sc.adjustmentValueChanged(null);
        // Each scrollbar unit moves the panel up 30 pixels: a value of 2 gives y -60.
        assertEquals(-60, ui.getY());
        attached();                                 // a new panel starts at the top, and so does the bar
        bar.setValue(1);
        sc.adjustmentValueChanged(null);
        assertEquals(-30, parent.getComponent(0).getY());
    }

    @Test
    public void resetUIpanelRemovesPanelAndScrollbar() {
        // Both the content panel and the scrollbar leave the parent.
        attached().resetUIpanel();
        assertEquals(0, parent.getComponentCount());
    }
}
