/*
 * Applet that exercises ScreenController: a text field names a classpath resource, Load XML copies
 * that resource's text into the editable text area, and Parse hands the area's current text to
 * ScreenController to build a form inside DEpanel. init lays out the fixed-position controls
 * first, then applies optional page parameters, which recolor the applet and label1 after
 * initForm's defaults.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class XMLdemo extends Applet implements ActionListener {

	//  Panels
	Panel DEpanel = new Panel();
	
	// INITIALIZE: GLOBAL VARIABLES 
	Label label1 = new Label();
	// Interface Elements
	Button btnParse = new Button();
	Button btnLoad = new Button();
	TextField ebFileName = new TextField();
	TextArea ebXMLdata = new TextArea();

	// Basic Data entry framework
	private ScreenController scDEntry = new ScreenController();


	public void init() {
    
		// INITIALIZE: USER INTERFACE 
		initForm();

		// INITIALIZE: PAGE PARAMETERS
		usePageParams();
	}

	// USER INTERFACE 

	void initForm() {

		setBackground(Color.lightGray);
		setForeground(Color.black);
		setLayout(null);

		label1.setText("label1");
		label1.setBounds(300, 10, 100, 14);

		// A key pressed while label1 has focus writes its numeric key code into the file-name
		// field.
		label1.addKeyListener(
	    	new KeyAdapter(){
	    		public void keyPressed(KeyEvent evt){ebFileName.setText(String.valueOf(evt.getKeyCode()));
			}
	    });

		//Filename
		ebFileName.setFont(new java.awt.Font( "SansSerif", java.awt.Font.PLAIN, 12));
		ebFileName.setBackground(Color.white);
		ebFileName.setForeground(Color.black);
		ebFileName.setLocation(20, 11);
		ebFileName.setSize(134, 20);
		ebFileName.setText("xtest.xml");
		add(ebFileName);

		//Load Button
		btnLoad.setLocation(160, 11);
		btnLoad.setSize(112, 22);
		btnLoad.setLabel("Load XML");
		btnLoad.addActionListener(this);
		add(btnLoad);

		//Parse Button
		btnParse.setLocation(280, 11);
		btnParse.setSize(112, 22);
		btnParse.setLabel("Parse");
		btnParse.addActionListener(this);
		add(btnParse);

		//Data entry panel
		DEpanel.setBackground(Color.lightGray);
		DEpanel.setLocation(20,40);
		DEpanel.setSize(430, 300);
		DEpanel.setLayout(null);
		add(DEpanel);

		//XML text
		ebXMLdata.setFont(new java.awt.Font( "SansSerif", java.awt.Font.PLAIN, 12));
		ebXMLdata.setBackground(Color.gray);
		ebXMLdata.setForeground(Color.black);
		ebXMLdata.setLocation(460, 40);
		ebXMLdata.setSize(320, 300);
		ebXMLdata.setEditable(true);
		ebXMLdata.setText("Please Load or Create XML data.....");
		add(ebXMLdata);

	}

	// USER INTERFACE EVENT HANDLERS 

	public void actionPerformed(ActionEvent e) {

		// Action commands default to button labels, so Parse is matched by its text; any other
		// command, which here means Load XML, takes the load branch.
		if (e.getActionCommand().equals("Parse")) {
			try {
				ByteArrayInputStream source; 
				// The text is encoded as UTF-8 bytes so the parser can read it as a stream.
				// setUIPanel drops the previous form, the new one stays hidden while controls are
				// added, and only sections labelled 0 and 1 are enabled.
				source = new ByteArrayInputStream(ebXMLdata.getText().getBytes("UTF-8"));
				scDEntry.setUIPanel(DEpanel) ;			// Set to the panel
				scDEntry.setDisplay(false) ;			// Set Visibility
				scDEntry.ConfigureUI(source, new boolean[] {true, true, false, false, false, false}) ;
				scDEntry.setDisplay(true) ;			// Set Visibility
			} catch (Exception xmlEx) {
				// Visibility is restored on an exception too, so a failed build still shows
				// whatever was added.
				scDEntry.setDisplay(true) ;			// Set Visibility
				Messagebox.show("Error: " + xmlEx.toString()) ;
				return ;
			}
		} else {
			// Fetch Source XML from a resource and show it in the text area
			try {
				int bufferLen = 2048 ;
				int bytesRead;
				byte[] inputBuffer = new byte[bufferLen];
				ByteArrayOutputStream rBuffer = new ByteArrayOutputStream () ;
				// A missing resource yields null here, and the read then throws, which the catch
				// reports. Data is copied in 2048-byte chunks until read returns 0 or -1.
				InputStream myInputStream = 
					this.getClass().getClassLoader().getResourceAsStream(ebFileName.getText());
				while ((bytesRead = myInputStream.read(inputBuffer, 0, bufferLen)) > 0) {
					rBuffer.write(inputBuffer, 0, bytesRead);
				}
				ebXMLdata.setText(rBuffer.toString("UTF-8"));
				myInputStream.close() ;
			} catch (Exception err) {
				Messagebox.show("Error: " + err.toString()) ;
			}
		}

	}

	// PAGE PARAMETERS 

	private void usePageParams() {

		String labelStr;
		String backgroundRGB;
		String foregroundRGB;

		// Fetch the parameters
		labelStr = getParameter("label");
		backgroundRGB = getParameter("background");
		foregroundRGB = getParameter("foreground");

		// All three parameters must be present; if any one is missing, all three fall back to
		// defaults.
		if (labelStr == null || backgroundRGB == null || foregroundRGB == null) {
			// No parameters, so use defaults 
			labelStr = "Default label";
			backgroundRGB = "C0C0C0";
			foregroundRGB = "000000";
		}

		// APPLY: the attribute values 
		//
		label1.setText(labelStr);
		label1.setBackground(stringToColor(backgroundRGB));
		label1.setForeground(stringToColor(foregroundRGB));
		setBackground(stringToColor(backgroundRGB));
		setForeground(stringToColor(foregroundRGB));

	}

	// Converts a string (RRGGBB in hex representation) to a corresponding color. 


	private Color stringToColor(String str) {

		// Expects at least six hex digits, RRGGBB; each pair is decoded separately, so C0C0C0
		// gives 192, 192, 192. Shorter text throws, and characters past the sixth are ignored.
		int r = Integer.decode("0x" + str.substring(0,2)).intValue();
		int g = Integer.decode("0x" + str.substring(2,4)).intValue();
		int b = Integer.decode("0x" + str.substring(4,6)).intValue();

		return new Color(r,g,b);

	}
}
