/*
 * Shows a message in one modal dialog with an OK button, built from static components that every
 * call to show reuses and reconfigures. Each call resets the dialog's bounds and colours, places
 * the button and label at fixed pixel positions, and sets the label's text before making the
 * dialog visible.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Messagebox
{

	static Frame aFrame = new Frame();
    static final Dialog     tDialog = new Dialog(aFrame,true);
    static final Button     buttonOK = new Button();
    static final Label      tLabel = new Label();
    static final Font tFont = new Font("MS Sans Serif", Font.PLAIN, 12);

	public static void show(String msg)
    {
       // With no layout manager, the setLocation and setSize calls below alone decide where the
       // button and label appear.
       tDialog.setLayout(null);
       tDialog.setTitle("XML Demo");
       tDialog.setBounds(275,325,450,150);
       tDialog.setBackground(Color.lightGray);
       tDialog.setForeground(Color.black);
       tDialog.setResizable(false);
       
       buttonOK.setFont(tFont);
       buttonOK.setLocation(185, 85);
       buttonOK.setSize(80, 23);
       buttonOK.setLabel("OK");
       for (ActionListener old : buttonOK.getActionListeners())   // Only this show's listener stays
         buttonOK.removeActionListener(old);
       buttonOK.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event)
         {
           tDialog.setVisible(false);
         }
       });
       tDialog.add(buttonOK);
       
       tLabel.setFont(tFont);
       tLabel.setLocation(25, 35);
       tLabel.setSize(400, 30);
       tLabel.setText(msg);
       tDialog.remove(tLabel);
       tDialog.add(tLabel);
       
       // The dialog is modal, so this call blocks until the OK listener hides it.
       tDialog.setVisible(true);
    }
  
}
