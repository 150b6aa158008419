/**
 * One node of the parsed tree: a tag, an attribute or a text run, told apart by ElementType.
 */
class Element
{
  // The name of this object/class
    public String ClassName;
    
  // The behavioral name for this object, such as "background_color"
    public String Name;

  // The data, if this is Attribute/CData type
  // and list of all attributes, if Object type
    public String CharData;

  // Visual Order of Element, -1 if SubElement
    int SrNo = -1;
    
  // Entity Type
    public short	ElementType;
    
  // Reference
    public Element  Parent;

  // Child Elements
    public int ChildCount;
    /**
     * Only the first ChildCount entries are filled; spare slots stay null.
     */
    public Element[] ChildElements;

}
