/*
 * Builds an AWT data-entry form from a parsed XML description and hosts it in a scrollable panel.
 * setUIPanel must run first: it creates the inner null-layout panel and the vertical scrollbar
 * that ConfigureUI and AddItem add controls into, and that adjustmentValueChanged slides up and
 * down. ConfigureUI walks the children of the first UIGroup under UIGroupList in document order.
 * FORMSTART, ROWDEF, COLDEF and COLRESET elements update the shared row and column layout state,
 * while GRPSTART and ordinary items place controls at the current cursor and then advance it. That
 * cursor (column slot plus horizontal and vertical offsets) lives in fields, so items are laid out
 * in the order they appear.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.Vector;

// Controls all the User interface aspects of the Data Entry Component
//
class ScreenController implements AdjustmentListener {

    /**
     * One parser reused across ConfigureUI calls; its XMLroot and parse position fields are read
     * right after each ParseFile.
     */
    private JParser XMLparser = new JParser();

    // Set the Container to Add the Controls into
    public void setUIPanel(Panel pPanel) {
        // Sizes come from the parent's current bounds, so the parent must already have its final
        // size.
        int pWidth = pPanel.getBounds().width;
        int pHeight = pPanel.getBounds().height;
        int sbWidth = 16;

        // Detaches the form built by an earlier call from the parent it was added to, so repeated
        // calls replace the form rather than stacking panels.
        if (UIpanelParent != null) {
            UIpanelParent.remove(UIpanel);
            UIpanelParent.remove(UIsbar);
        }
        this.pHeight = pHeight;
        UIpanelParent = pPanel;
        UIpanel = new Panel();
        UIpanel.setBackground(Color.lightGray);
        UIpanel.setLocation(0, 0);
        // With a 430-pixel-wide parent the panel is 430 - 16 - 5 = 409 wide and the scrollbar sits
        // at x = 430 - 16 - 2 = 412. The panel is a fixed 3000 pixels tall, so forms taller than
        // the parent are reached by scrolling.
        UIpanel.setSize(pWidth - sbWidth - 5, 3000);
        UIpanel.setLayout(null);
        pPanel.add(UIpanel);

        UIsbar.setLocation(pWidth - sbWidth - 2, 1);     // Compensate for DEpanel 1 pix border
        UIsbar.setSize(sbWidth, pHeight - 2);
        // Resetting sBarPos together with the scrollbar keeps the scroll delta in step with a
        // panel that starts at y 0.
        UIsbar.setValue(sBarPos = 0);                    // The new panel starts at the top
        // Removing before adding keeps a single registration of this listener however often
        // setUIPanel is called.
        UIsbar.removeAdjustmentListener(this);
        UIsbar.addAdjustmentListener(this);
        pPanel.add(UIsbar);
    }

    /**
     * Detaches the panel and scrollbar but keeps the references, so setDisplay and a later
     * setUIPanel still see them.
     */
    public void resetUIpanel() {
        if (UIpanelParent != null) {
            UIpanelParent.remove(UIpanel);
            UIpanelParent.remove(UIsbar);
        }
    }

    /**
     * Hides or shows only the form panel, not the scrollbar; UIpanel exists only after setUIPanel
     * has run.
     */
    public void setDisplay(boolean DisplayStatus) {
        UIpanel.setVisible(DisplayStatus);
    }

    /**
     * Returns false only when parsing fails or the UIGroupList/UIGroup path is absent, each after
     * a Messagebox.show report. Errors inside one item are reported and the loop moves on, so true
     * can come back with some items missing.
     */
    public boolean ConfigureUI(InputStream sourceXML, boolean[] DefaultSections) {
        //Main Function that Parses XML and Generates the Controls
        //
        int ParseError = XMLparser.ParseFile(sourceXML);
        if (ParseError != 0) {
            Messagebox.show("Error in XML parsing. Return Value: " + ParseError + "  Line/Col: " + XMLparser.parseLineNo + "/" + XMLparser.parseColNo);
            return false;
        }

        // Get the root XML Node of the Document
        Element Root = XMLparser.XMLroot;
        if (Root == null) {
            Messagebox.show("XML Root Element is Null");
            return false;
        }

        Element pNode = null;
        Element cNode;
        String temp;

        // Only the first UIGroupList under the root, and the first UIGroup inside it, is used;
        // names match case-sensitively.
        pNode = getNode(Root, "UIGroupList");
        if (pNode == null) {
            Messagebox.show("Couldn't find UIGroupList Node");
            return false;
        }

        cNode = getNode(pNode, "UIGroup");
        if (cNode == null) {
            Messagebox.show("Couldn't find UIGroup Node");
            return false;
        }
        pNode = cNode;

        int GrpSize = pNode.ChildCount;      // Number of UI Objects  
        int UiIndex = 0;                   // Index to current UI Object
        int curSection = 0;
        int LabelIndex = -1;
        boolean UseSection = false;      // Items are only configured inside an enabled FORMSTART section

        String FormName = "Section 1";
        // Layout state is reset on every call, so a second ConfigureUI starts at the top left: a
        // 410-pixel section stride, one default 200-wide column from SC_Column defaults, column
        // slot 1 and zero offsets.
        if ((UiIndex != -1) && (GrpSize != -1)) {
            secEnabled = curSection == 0;
            secWidth = 410;
            grpMargin = 0;
            tRow = new SC_Row();
            SC_Column sColumn = new SC_Column();
            tColumns.removeAllElements();
            tColumns.addElement(sColumn); // Default Column Always Exists
            tColCount = 1;
            curColDef = 0;
            curColPos = 1;
            curVPos = 0;
            curHPos = 0;

            for (int ix = 0; ix < GrpSize; ix++) {             // Loop Thru UI Objects and Configure them
                Element uiNode = pNode.ChildElements[ix];     // Get the UIobject to configure
                // Children without a type attribute are skipped here; type names compare
                // case-insensitively once upper-cased.
                temp = getAttribute(uiNode, "type");
                if (temp != null) {
                    temp = temp.toUpperCase();
                    try {
                        // The label attribute picks an entry of DefaultSections; only integers 0
                        // to 5 are accepted, and a missing, non-numeric or out-of-range label
                        // leaves LabelIndex at -1, so the section is off. Items up to the next
                        // FORMSTART are skipped while it is off, as are items before the first
                        // FORMSTART. A DefaultSections array too short for the index throws, which
                        // the catch below reports, leaving the section off.
                        if (temp.equals("FORMSTART")) {
                            UseSection = false;
                            LabelIndex = -1;
                            temp = getAttribute(uiNode, "label");
                            if (temp != null) {
                                try {
                                    int vTemp = (Integer.valueOf(temp)).intValue();
                                    if ((vTemp >= 0) && (vTemp <= 5)) {
                                        LabelIndex = vTemp;
                                    }
                                } catch (Exception FEE) {
                                }
                            }
                            if (LabelIndex > -1) {
                                if (DefaultSections[LabelIndex]) {
                                    UseSection = true;
                                }
                            }
                            continue;

                        }

                        if (!UseSection) {
                            continue;
                        }

                        // Starts a fresh row template from SC_Row defaults and overrides it from
                        // child elements, whose names are compared upper-cased.
                        if (temp.equals("ROWDEF")) {
                            tRow = new SC_Row();
                            int PropCount = uiNode.ChildCount;
                            for (int ApplyPropIx = 0; ApplyPropIx < PropCount; ApplyPropIx++) {
                                String AName = uiNode.ChildElements[ApplyPropIx].ClassName.toUpperCase();
                                String AValue = uiNode.ChildElements[ApplyPropIx].CharData;
                                if (AName.equals("WIDTH")) {
                                    tRow.rWidth = Integer.valueOf(AValue).intValue();
                                } else if (AName.equals("HEIGHT")) {
                                    tRow.rHeight = Integer.valueOf(AValue).intValue();
                                } else if (AName.equals("MARGINS")) {
                                    // MARGINS is read as top,bottom,left,right; missing trailing
                                    // values keep their earlier setting, so "4,2" changes only top
                                    // and bottom. A non-numeric value throws
                                    // NumberFormatException, which the outer catch reports before
                                    // it moves on to the next element.
                                    StringTokenizer st = new StringTokenizer(AValue, ",", false);
                                    if (st.hasMoreTokens() == true) {
                                        tRow.rTop = Integer.valueOf(st.nextToken()).intValue();
                                        if (st.hasMoreTokens() == true) {
                                            tRow.rBottom = Integer.valueOf(st.nextToken()).intValue();
                                            if (st.hasMoreTokens() == true) {
                                                tRow.rLeft = Integer.valueOf(st.nextToken()).intValue();
                                                if (st.hasMoreTokens() == true) {
                                                    tRow.rRight = Integer.valueOf(st.nextToken()).intValue();
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Initialize the Base Column in case no columns defined
                            if (curColDef < 1) {
                                // Runs only while no COLDEF has been seen since the last reset.
                                // The single default column then copies the row's width and
                                // margins, so a ROWDEF with WIDTH 300 gives one 300-wide column.
                                // Once columns are defined, a new ROWDEF keeps them.
                                tColumns.removeAllElements();
                                sColumn = new SC_Column();
                                sColumn.cWidth = tRow.rWidth;
                                sColumn.cTop = tRow.rTop;
                                sColumn.cBottom = tRow.rBottom;
                                sColumn.cLeft = tRow.rLeft;
                                sColumn.cRight = tRow.rRight;
                                tColumns.addElement(sColumn); // Default Column Always Exists
                                tColCount = 1;
                                curColDef = 0;
                                curColPos = 1;
                            }
                            continue;
                        } //  Row Definition

                        // The first COLDEF after a reset discards the default column, so tColumns
                        // then holds only explicit columns. Each COLDEF appends one and puts the
                        // cursor back at the first column. MARGINS uses the row order, while
                        // MGLEFT and MGTOP reserve caption space used by AddItem.
                        if (temp.equals("COLDEF")) {
                            if (curColDef == 0) {  // We have not yet defined columns - Kill the base 
                                tColumns.removeAllElements();
                                tColCount = 0;
                            }
                            SC_Column sColumn1 = new SC_Column();
                            int PropCount = uiNode.ChildCount;
                            for (int ApplyPropIx = 0; ApplyPropIx < PropCount; ApplyPropIx++) {
                                String AName = uiNode.ChildElements[ApplyPropIx].ClassName.toUpperCase();
                                String AValue = uiNode.ChildElements[ApplyPropIx].CharData;
                                if (AName.equals("WIDTH")) {
                                    sColumn1.cWidth = Integer.valueOf(AValue).intValue();
                                } else if (AName.equals("MGLEFT")) {
                                    sColumn1.mgLeft = Integer.valueOf(AValue).intValue();
                                } else if (AName.equals("MGTOP")) {
                                    sColumn1.mgTop = Integer.valueOf(AValue).intValue();
                                } else if (AName.equals("MARGINS")) {
                                    StringTokenizer st = new StringTokenizer(AValue, ",", false);
                                    if (st.hasMoreTokens() == true) {
                                        sColumn1.cTop = Integer.valueOf(st.nextToken()).intValue();
                                        if (st.hasMoreTokens() == true) {
                                            sColumn1.cBottom = Integer.valueOf(st.nextToken()).intValue();
                                            if (st.hasMoreTokens() == true) {
                                                sColumn1.cLeft = Integer.valueOf(st.nextToken()).intValue();
                                                if (st.hasMoreTokens() == true) {
                                                    sColumn1.cRight = Integer.valueOf(st.nextToken()).intValue();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            tColumns.addElement(sColumn1);
                            tColCount++;
                            curColDef++;
                            curColPos = 1;
                            continue;
                        } //  Column Definition

                        // Returns to a single default column built from the current row. If the
                        // cursor is partway along a row (curColPos above 1), the rest of that row
                        // is abandoned and the next control starts a new row; at column 1 the
                        // vertical position is kept.
                        if (temp.equals("COLRESET")) {
                            // Initialize the Base Column in case we forgot to define
                            tColumns.removeAllElements();
                            sColumn = new SC_Column();
                            sColumn.cWidth = tRow.rWidth;
                            sColumn.cTop = tRow.rTop;
                            sColumn.cBottom = tRow.rBottom;
                            sColumn.cLeft = tRow.rLeft;
                            sColumn.cRight = tRow.rRight;
                            tColumns.addElement(sColumn); // Default Column Always Exists
                            if (curColPos > 1) { // We are still on a row         
                                curHPos = 0;
                                curVPos += tRow.rHeight;
                            }
                            tColCount = 1;
                            curColDef = 0;
                            curColPos = 1;
                        } else if (temp.equals("GRPSTART")) { // Group Elements from sourceXML

                            // Add the Group Name as a Button
                            SC_Column nColumn = tColumns.elementAt(curColPos - 1);
                            // Same placement as AddItem: x is section stride times section, plus
                            // group margin, running horizontal offset and the column's left
                            // margin. Width and height are the column width and row height minus
                            // their margins. With defaults (section 0, one 200-wide column, row
                            // height 20, top 2, bottom 1) the first group sits at (0, 2), 200 by
                            // 17.
                            int curX = (secWidth) * curSection + grpMargin + curHPos + nColumn.cLeft;
                            int curY = curVPos + nColumn.cTop;
                            int curW = nColumn.cWidth - nColumn.cLeft - nColumn.cRight;
                            int curH = tRow.rHeight - nColumn.cTop - nColumn.cBottom;

                            // The button defaults to the column's inner width and the element name
                            // as title; WIDTH resizes only the button, not the label placed at the
                            // same spot.
                            String GroupTitle = null;
                            int GroupW = curW;
                            GroupTitle = uiNode.ClassName;
                            int PropCount = uiNode.ChildCount;
                            // curX was computed before this, so MGLEFT does not move this group's
                            // own button but shifts every later item until GRPEND or the next
                            // GRPSTART.
                            grpMargin = 0;
                            for (int ApplyPropIx = 0; ApplyPropIx < PropCount; ApplyPropIx++) {
                                String AName = uiNode.ChildElements[ApplyPropIx].ClassName.toUpperCase();
                                String AValue = uiNode.ChildElements[ApplyPropIx].CharData;
                                if (AName.equals("TEXT")) {
                                    GroupTitle = AValue;
                                } else if (AName.equals("WIDTH")) {
                                    GroupW = Integer.valueOf(AValue).intValue();
                                } else if (AName.equals("MGLEFT")) {
                                    grpMargin = Integer.valueOf(AValue).intValue();
                                } else if (AName.equals("MGTOP")) {
                                    // MGTOP moves this group down and also adds to the running
                                    // vertical position, so every later row is pushed down by the
                                    // same amount.
                                    curY += (Integer.valueOf(AValue).intValue());
                                    curVPos += (Integer.valueOf(AValue).intValue());
                                }
                            }

                            if (true) { // Add Group label
                                Label FLabel = new Label();
                                FLabel.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.BOLD, 8));
                                FLabel.setBackground(new Color(155, 155, 155));
                                FLabel.setLocation(curX, curY);
                                FLabel.setSize(curW, curH);
                                //  Add a Group Button
                                Button UserButton = new Button();
                                UserButton.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.BOLD, 11));
                                UserButton.setLocation(curX, curY);
                                UserButton.setSize(GroupW, curH);
                                UserButton.setLabel(GroupTitle);
                                UIpanel.add(UserButton);
                                UIpanel.add(FLabel);
                            }

                            // Moves to the next column slot, wrapping to column 1 of the next row
                            // after the last one. With columns 150 and 250 wide, the first
                            // placement sets curHPos to 150 and the second wraps, resetting
                            // curHPos to 0 and adding the row height to curVPos.
                            curColPos++;
                            if (curColPos > tColCount) {
                                curColPos = 1;
                                curHPos = 0;
                                curVPos += tRow.rHeight;
                            } else {
                                curHPos += nColumn.cWidth;
                            }

                        } else if (temp.equals("GRPEND")) { // Group End
                            // Ends the group's left shift for later items.
                            grpMargin = 0;
                        } else {
                            // Every remaining type becomes a control; section index is 0 and
                            // enabling comes from secEnabled.
                            AddItem(uiNode, FormName, curSection, secEnabled);
                        }

                    } catch (Exception tXML) {
                        // One bad item is reported and skipped; layout changes made before the
                        // failure stay in effect.
                        Messagebox.show("Error in Configuration of Item: " + uiNode.ClassName + "\n" + tXML.toString());
                    }
                }
            } // for all Items
        } // Valid Elements for section

        return true;
    }

    /**
     * Places one control at the current cursor, then advances the cursor as GRPSTART does; SYS
     * items return before that, so they take up no slot. STATIC items become a Label and every
     * other type a TextField; TEXT sets the contents and LABEL adds a grey caption. The element
     * must have a type attribute, since its value is used without a null check.
     */
    void AddItem(Element pNode, String FormName, int curSection, boolean Enabled) {

        int PropCount;

        // curColPos runs from 1 to tColCount, so slot n uses column n - 1.
        SC_Column nColumn = tColumns.elementAt(curColPos - 1);
        int curX = ((secWidth) * curSection) + grpMargin + curHPos + nColumn.cLeft;
        int curY = curVPos + nColumn.cTop;
        int curW = nColumn.cWidth - nColumn.cLeft - nColumn.cRight;
        int curH = tRow.rHeight - nColumn.cTop - nColumn.cBottom;

        int tFontHeight = 3;                 // OffSet for Label to Proper Location Since its different from Button

        // Skip if the SYS Tag - Its not managed via the UI
        if ((getAttribute(pNode, "type")).equalsIgnoreCase("SYS")) {
            return;
        }

        // Add the Item as a static label or an input field
        if ((getAttribute(pNode, "type")).equalsIgnoreCase("STATIC")) {
            // Add the Item as a Static Box
            Label Label = new Label();
            // Static text is moved down and shortened by the same 3 pixels, so its bottom edge
            // matches an input field's.
            curY += tFontHeight;
            curH -= tFontHeight;
            if (true) {
                Label.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.PLAIN, 11));
                Label.setBackground(Color.white);
                Label.setForeground(Color.black);
                Label.setLocation(curX, curY);
                Label.setSize(curW, curH);
                Label.setEnabled(Enabled);
                UIpanel.add(Label);
                PropCount = pNode.ChildCount;
                String PName, PValue;
                for (int ApplyPropIx = 0; ApplyPropIx < PropCount; ApplyPropIx++) {
                    PName = pNode.ChildElements[ApplyPropIx].ClassName.toUpperCase();
                    PValue = pNode.ChildElements[ApplyPropIx].CharData;
                    if (PName.equals("TEXT")) {
                        Label.setText(PValue);
                    } else if (PName.equals("LABEL")) {
                        // Take MgLeft and MgTop to make label 
                        int mgXText = nColumn.mgLeft;
                        int mgYText = nColumn.mgTop;
                        if (mgXText > 0) {
                            mgYText = curH;
                        } else {
                            mgXText = curW;
                        }
                        Label.setLocation(curX + nColumn.mgLeft, curY + nColumn.mgTop);
                        Label.setSize(curW - nColumn.mgLeft, curH - nColumn.mgTop);
                        Label LongLabel = new Label();
                        LongLabel.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.PLAIN, 11));
                        LongLabel.setBackground(Color.lightGray);
                        LongLabel.setForeground(Color.black);
                        LongLabel.setLocation(curX, curY + tFontHeight);
                        LongLabel.setSize(mgXText, mgYText - tFontHeight);
                        LongLabel.setEnabled(Enabled);
                        LongLabel.setText(PValue);
                        UIpanel.add(LongLabel);
                    } else if (PName.equals("WIDTH")) {
                    }
                } // Apply Properties
            }
        } else {
            // Add the Item as an input field
            TextField InputField = new TextField();
            if (true) {
                InputField.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.PLAIN, 11));
                InputField.setBackground(Color.white);
                InputField.setForeground(Color.black);
                InputField.setLocation(curX, curY);
                InputField.setSize(curW, curH);
                InputField.setEnabled(Enabled);
                UIpanel.add(InputField);
                PropCount = pNode.ChildCount;
                String PName, PValue;
                for (int ApplyPropIx = 0; ApplyPropIx < PropCount; ApplyPropIx++) {
                    PName = pNode.ChildElements[ApplyPropIx].ClassName.toUpperCase();
                    PValue = pNode.ChildElements[ApplyPropIx].CharData;
                    if (PName.equals("TEXT")) {
                        InputField.setText(PValue);
                    } else if (PName.equals("LABEL")) {
                        // Take MgLeft and MgTop to make label 
                        int mgXText = nColumn.mgLeft;
                        int mgYText = nColumn.mgTop;
                        if (mgXText > 0) {
                            mgYText = curH;
                        } else {
                            mgXText = curW;
                        }
                        InputField.setLocation(curX + nColumn.mgLeft, curY + nColumn.mgTop);
                        InputField.setSize(curW - nColumn.mgLeft, curH - nColumn.mgTop);

                        Label LongLabel = new Label();
                        LongLabel.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.PLAIN, 11));
                        LongLabel.setBackground(Color.lightGray);
                        LongLabel.setForeground(Color.black);
                        LongLabel.setLocation(curX, curY + tFontHeight);
                        LongLabel.setSize(mgXText, mgYText - tFontHeight);
                        LongLabel.setEnabled(Enabled);
                        LongLabel.setText(PValue);
                        UIpanel.add(LongLabel);
                    } else if (PName.equals("WIDTH")) {
                    }
                } // Apply Properties
            }
        } //  Label or TextBox

        // Same cursor advance as after a group: next column slot, or wrap to a new row past the
        // last column.
        curColPos++;
        if (curColPos > tColCount) {
            curColPos = 1;
            curHPos = 0;
            curVPos += tRow.rHeight;
        } else {
            curHPos += nColumn.cWidth;
        }

    }

    // Event Handlers
    //
    public void adjustmentValueChanged(AdjustmentEvent e) {
        // Each scrollbar unit moves the form 30 pixels, relative to the last stored value: going
        // from 0 to 3 moves the panel up by 90, and back to 1 moves it down by 60.
        int sInc = UIsbar.getValue();
        UIpanel.setLocation(UIpanel.getLocation().x, UIpanel.getLocation().y + ((sBarPos - sInc) * 30));
        sBarPos = sInc;
    }

    // Private DOM Helper Functions
    //
    private Element getNode(Element xPnode, String requiredNode) {
        // Linear scan returning the first direct child whose name matches exactly and that is an
        // element node rather than an attribute; null when none matches.
        Element rNode = null;
        int tSize = xPnode.ChildCount;
        int Nix = 0;
        while (Nix < tSize) {
            if (xPnode.ChildElements[Nix].ClassName.equals(requiredNode) && (xPnode.ChildElements[Nix].ElementType == JParser.ETYPE_NODE)) {
                rNode = xPnode.ChildElements[Nix];
                break;
            }
            Nix++;
        }
        return rNode;
    } // getNode

    private String getAttribute(Element xPnode, String requiredAtt) {

        // Same scan over attribute children, returning the attribute's character data, or null
        // when it is missing; ConfigureUI relies on that null to skip untyped children.
        String rAttribute = null;
        int tSize = xPnode.ChildCount;
        int Nix = 0;
        while (Nix < tSize) {
            if (xPnode.ChildElements[Nix].ClassName.equals(requiredAtt) && (xPnode.ChildElements[Nix].ElementType == JParser.ETYPE_ATTRIB)) {
                rAttribute = xPnode.ChildElements[Nix].CharData;
                break;
            }
            Nix++;
        }
        return rAttribute;
    } // getAttribute

    // Inner Class to model the Row Properties
    class SC_Row {

        /**
         * Defaults used until ROWDEF overrides them; a 20-high row with top 2 and bottom 1 leaves
         * 17 pixels of control height.
         */
        int rWidth = 200;
        int rHeight = 20;
        int rTop = 2;
        int rBottom = 1;
        int rLeft;
        int rRight;
    }

    // Inner Class to model the Column Properties
    class SC_Column {

        /**
         * cWidth is the horizontal step to the next slot; cTop, cBottom, cLeft and cRight inset
         * the control in its slot, and mgLeft and mgTop size the caption for LABEL properties.
         */
        int cWidth = 200;
        int mgLeft;
        int mgTop;
        int cTop = 2;
        int cBottom = 1;
        int cLeft;
        int cRight;
    }

    // General Control Data
    private SC_Row tRow = new SC_Row();
    /**
     * Column slots of the current layout, indexed by curColPos - 1; capacity starts at 5 and grows
     * by 2.
     */
    private Vector<SC_Column> tColumns = new Vector<SC_Column>(5, 2);
    /**
     * Kept equal to the size of tColumns; the row-wrap test compares curColPos against it.
     */
    private int tColCount;

    /**
     * Number of COLDEFs since the last reset; zero means the single default column is in use and
     * ROWDEF may rebuild it.
     */
    private int curColDef;
    /**
     * One-based column slot for the next control.
     */
    private int curColPos;
    /**
     * Offsets inside the form panel where the current slot starts; curVPos only grows during one
     * ConfigureUI.
     */
    private int curHPos;
    private int curVPos;
    private int curGrpIndex = -1;
    private int curObjIndex = -1;

    private Panel UIpanel;
    private Panel UIpanelParent;
    private Label FHighlighter = new Label();
    /**
     * ConfigureUI sets this to 410 before laying out.
     */
    private int secWidth = 300;
    /**
     * Extra left shift for items inside a group, set by a group's MGLEFT.
     */
    private int grpMargin = 0;
    private boolean secEnabled = true;
    private Scrollbar UIsbar = new Scrollbar(Scrollbar.VERTICAL);
    private int pHeight = 100;
    /**
     * Scrollbar value at the last adjustment, used to move the panel by the difference.
     */
    private int sBarPos = 0;
}
