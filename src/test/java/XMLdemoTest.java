/*
 * Drives XMLdemo by passing command strings to actionPerformed, as its buttons would after
 * initForm. "Load XML" fills ebXMLdata from a classpath resource, and "Parse" lays the screen out
 * in DEpanel. messageOf, also used by ScreenControllerTest, answers the Messagebox shown on
 * errors.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import org.junit.Test;

public class XMLdemoTest {

    // Runs call, presses the message box's OK once it shows, and returns the message it showed
    static String messageOf(Runnable call) throws InterruptedException {
        final String[] msg = new String[1];
        // The box is answered from a second thread, because call runs on this one and may block
        // until the box is dismissed.
        Thread answer = new Thread(() -> {
            try {
                // Polls every 20 ms, up to 500 times, which is about 10 seconds.
                for (int i = 0; i < 500 && !Messagebox.tDialog.isShowing(); i++) {
                    Thread.sleep(20);
                }
            } catch (InterruptedException e) {
                // If interrupted, the thread returns without pressing OK, so msg[0] stays null.
                return;
            }
            msg[0] = Messagebox.tLabel.getText();
            Messagebox.buttonOK.dispatchEvent(new ActionEvent(Messagebox.buttonOK, ActionEvent.ACTION_PERFORMED, "OK"));
        });
        // As a daemon, a thread that is still waiting cannot keep the JVM alive after the tests
        // end.
        answer.setDaemon(true);
        answer.start();
        call.run();
        // The 15-second wait outlasts the 10-second polling limit, so the answer thread normally
        // finishes first.
        answer.join(15000);
        return msg[0];
    }

    static XMLdemo command(XMLdemo demo, String cmd) {
        demo.actionPerformed(new ActionEvent(demo, ActionEvent.ACTION_PERFORMED, cmd));
        return demo;
    }

    @Test
    public void loadXmlThenParseLaysOutTheScreen() throws Exception {
        XMLdemo demo = new XMLdemo();
        demo.initForm();
        command(demo, "Load XML");
        // With no file name set, Load XML is expected to show exactly the text of the xtest.xml
        // resource.
        String xml = new String(XMLdemo.class.getClassLoader().getResourceAsStream("xtest.xml").readAllBytes());
        assertEquals(xml, demo.ebXMLdata.getText());

        command(demo, "Parse");
        Panel ui = (Panel) demo.DEpanel.getComponent(0);
        assertEquals("Customer", ((Button) ui.getComponent(0)).getLabel());
        assertEquals("John Smith", ((TextField) ui.getComponent(3)).getText());
        assertEquals("Paris", ((TextField) ui.getComponent(5)).getText());
    }

    @Test
    public void loadXmlOfMissingFileShowsError() throws Exception {
        XMLdemo demo = new XMLdemo();
        demo.initForm();
        demo.ebFileName.setText("missing.xml");
        String msg = messageOf(() -> command(demo, "Load XML"));
        // A missing resource is reported as a NullPointerException, and the text area keeps its
        // prompt.
        assertTrue(msg, msg.startsWith("Error: java.lang.NullPointerException"));
        assertEquals("Please Load or Create XML data.....", demo.ebXMLdata.getText());
    }
}
