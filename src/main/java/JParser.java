import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Byte-level XML reader that builds an Element tree from a stream. Its state carries across buffer
 * reads, so names and text may span reads.
 */
public class JParser  
{
	
  //Public Variables & Methods
  //
  // File to parse is assigned here.
    private InputStream pFile;
  // Size of File read buffer
    private final int     bufSize = 512;
    private byte[]       	fData = new byte[bufSize];
  // Root XML element assigned after parsing 
    public  Element       XMLroot; 

  //Working Variables for Parse routine
  // Pointer to current XML Element
    private Element curElement;
  // Text Content buffer
    private StringBuffer tcBuffer = new StringBuffer("");

  // Some Constants
  // types of entities found during XML parsing
    public static final short ETYPE_NODE = 0;
    public static final short ETYPE_ATTRIB = 1;
    public static final short ETYPE_CDATA = 2;
    private final short ETYPE_ATTVAL = 3;

  // Types of blocks during parse scanning
    private final short BLK_WHITESP   = 1;
    private final short BLK_WHITESPTG = 2;
    private final short BLK_TAG  = 3;
    private final short BLK_CHDATA = 4;
    private final short BLK_CDATA = 5;
    private final short BLK_ATTNM = 6;
    private final short BLK_ATTEQ = 7;
    private final short BLK_ATTVL = 8;
    private final short BLK_TAGCLOSE = 9;

  // ASCII values of byte characters used in parsing
    private final byte BYTE_SP = (byte)' ';
    private final byte BYTE_CR = (byte)13;
    private final byte BYTE_LF = (byte)10;
    private final byte BYTE_TAB = (byte)9;
    private final byte BYTE_LT = (byte)'<';
    private final byte BYTE_GT = (byte)'>';
    private final byte BYTE_SL = (byte)'/';
    private final byte BYTE_QM = (byte)'?';
    private final byte BYTE_EX = (byte)'!';
    private final byte BYTE_EQ = (byte)'=';
    private final byte BYTE_AMP = (byte)'&';
    private final byte BYTE_QOT = (byte)34;
    private final byte BYTE_APS = (byte)39;
    private final byte BYTE_UDS = (byte)'_';
    private final byte BYTE_HYP = (byte)'-';
    private final byte BYTE_CLN = (byte)':';
    private final byte BYTE_DOT = (byte)'.';
    private final byte BYTE_ZER = (byte)'0';
    private final byte BYTE_A = (byte)'A';
    private final byte BYTE_a = (byte)'a';
    private final byte BYTE_Z = (byte)'Z';
    private final byte BYTE_z = (byte)'z';

  // Working flags
    private short curBlkType   = BLK_WHITESP;
    private short curEntType  = ETYPE_NODE;
    public int parseLineNo = 1;
    public int parseColNo  = 0;
  
  // Flag indicating number of equals signs was attribute, shd be EXACTLY ONE
    private int charEQCount;
  // Flag indicating delimiter type of an attribute value
    private byte byteAttDelim = BYTE_SP;
  // Flag indicating start of tag name or attribute name
    private boolean atNameStart = false;
  // Flags indicating current state for closing tags, like </abc> or <abc/>
    private short tagSlashType;

  // ERROR TYPES
  // invalid or unexpected character in data
    private final short ERR_INVALIDCHAR = 10;

    public JParser()
    {
    }

    /**
     * Returns 0 on success, 3 on a read error and ERR_INVALIDCHAR (10) on malformed input;
     * parseLineNo and parseColNo show where parsing stopped.
     */
    public int ParseFile(InputStream pFile)
    {
        int retVal = 0;
        int dataLimit;
        int curPtr;
        boolean lastBlock, loopMore;
        byte curChar;
        int iLoop;
        
        // Keep the input stream to be parsed
        try
        {
          this.pFile = pFile;
        }
        catch(Exception e)
        {
          return 4;
        }
        // Real work starts here
        XMLroot = null;
        curElement = null;
        curBlkType = BLK_WHITESP;
        curEntType = ETYPE_NODE;
        tagSlashType = 0;
        parseLineNo = 1;
        parseColNo  = 0;
    // reading the file contents
    try
    {
        // Each read refills fData from the start; curBlkType, tcBuffer and curElement carry over,
        // so a token split between two reads continues.
        while((dataLimit = pFile.read(fData, 0, bufSize)) > 0)
        {
          curPtr = 0;
          lastBlock = true;
          // Each case clears lastBlock and sets it again only when it switched state with bytes
          // left; false means this buffer is used up.
          while(lastBlock)
		  {
			  // Root directive - valid states are WhiteSpace > Tag > TagName > Attrb > AttValue
			  // and processing actions to be done as the state is encountered.
			  switch(curBlkType)
			  {
			  	// Only a '>' may come next, and the caller has stepped back so it is read here.
			  	// tagSlashType is 0 for an opening tag, 1 for closing, 2 for self-closing.
			  	case BLK_TAGCLOSE:
			  	{
			  		lastBlock = false;
			  		if(curPtr >= dataLimit)
			  		  break;
			  		curChar = fData[curPtr++];
			  		parseColNo++;
			  		if(curChar != BYTE_GT)
			  		{
			  			return ERR_INVALIDCHAR;
			  		}
			  		if(tagSlashType == 1) // Closing tag, goto parent
					{
			  			if(curElement.Parent == null)
						{
			  				return ERR_INVALIDCHAR;
			  			}
						// A closing tag's name was added as a child node of the open element and
						// must match that element: for </b> inside <b>, child "b" equals parent
						// "b".
						if(!curElement.ClassName.equals(curElement.Parent.ClassName))
			  			{
			  				return ERR_INVALIDCHAR;	
			  			}
			  			// Step up to the open element, drop the temporary name node, then step
			  			// above the closed element; closing the root leaves curElement null.
			  			curElement = curElement.Parent;
			  			// Obsolete Node has no purpose now, so remove it from child list
			  			curElement.ChildCount--;
			  			curElement.ChildElements[curElement.ChildCount] = null;
			  			curElement = curElement.Parent;
			  		}
					else if(tagSlashType == 2)  // Self closing, go back to parent
					{
					  	// curElement is the node just named, so its parent becomes current again.
					  	curElement = curElement.Parent;
					}
					tagSlashType = 0;
					curBlkType = BLK_WHITESP;
					lastBlock = true;
					break;   	
			  	}
				// BLK_WHITESPTG is space inside a tag after a name or value; BLK_WHITESP is space
				// between tags.
				case BLK_WHITESPTG:
				case BLK_WHITESP:
			    {
			        lastBlock = false;

			        while(curPtr < dataLimit) // Scan block from beginning, till something interesting appears
			        {
			          curChar = fData[curPtr++];
			          parseColNo++;
			          // white spaces to be neglected, the rest should be processed
			          if(curChar != BYTE_SP && curChar != BYTE_TAB && curChar != BYTE_CR)
			          {
			            // LF is kept out of the test above so it can bump the line count here.
			            if(curChar == BYTE_LF)
			            {
			              parseLineNo++;
			              parseColNo = 0;
			              continue;
			            }
			            if(curChar == BYTE_LT)
			            {
			              // '<' cannot appear inside a tag, and '/' or '>' cannot appear outside
			              // one.
			              if(curBlkType == BLK_WHITESPTG)
			                return ERR_INVALIDCHAR;
			              curBlkType = BLK_TAG;
			              curEntType = ETYPE_NODE;
			              atNameStart = true;
			              tcBuffer.setLength(0);
			              lastBlock = true;
			              break;
			            }
			            if(curChar == BYTE_SL || curChar == BYTE_GT)
			            {
			              if(curBlkType == BLK_WHITESP)
			                return ERR_INVALIDCHAR;
			              if(curChar == BYTE_GT)
			              {
			              	// Step back so BLK_TAGCLOSE reads the '>' itself.
			              	curPtr--;
			              	curBlkType = BLK_TAGCLOSE;
			              	lastBlock = true;
			              	break;
			              }
			              // A second slash, as in </a />, is rejected.
			              if(tagSlashType > 0) 
			                  return ERR_INVALIDCHAR;
			              tagSlashType = 2;
			              curBlkType = BLK_TAGCLOSE;
			              lastBlock = true;
			              break;
			            }
			            // Text before the root opens or after it closes is rejected.
			            if(curElement != null) // Must be inside tag to digest any content
			            {
			              // Rewind so the new state also collects this first character.
			              curPtr--;
			              if(curBlkType == BLK_WHITESP)
			              {
			                  curBlkType = BLK_CHDATA;
			                  curEntType = ETYPE_CDATA;
			              }
			              else
			              {
			                // A closing tag such as </a x> may not carry attributes.
			                if(tagSlashType > 0)
			                  return ERR_INVALIDCHAR;
			                curBlkType = BLK_ATTNM;
			                curEntType = ETYPE_ATTRIB;
			                atNameStart = true;
			              }
			              tcBuffer.setLength(0);
			              lastBlock = true;
			              break;
			            }
			            return ERR_INVALIDCHAR;
			          }
			        }
			        break;
			    }
			    // Text and quoted values collect raw bytes until a terminator; leading spaces were
			    // skipped, but trailing ones are kept.
			    case BLK_CHDATA:
			    case BLK_ATTVL:
			    {
			        lastBlock = false;
			        while(curPtr < dataLimit) // Scan block from current pos, till something interesting appears
			        {
			          curChar = fData[curPtr++];
			          parseColNo++;
			          if(curChar == BYTE_LT)
			          {
			            // '<' ends text but may not appear in a value; '>' is rejected in both.
			            if(curBlkType == BLK_ATTVL)
			              return ERR_INVALIDCHAR;
			            // tcBuffer holds at least the character that started this block, so there
			            // is text to store.
			            AddEntity();
			            curBlkType = BLK_TAG;
			            curEntType = ETYPE_NODE;
			            atNameStart = true;
			            tcBuffer.setLength(0);
			            lastBlock = true;
			            break;
			          }
			          // Only the quote that opened the value ends it, so the other kind may appear
			          // inside.
			          if(curBlkType == BLK_ATTVL && curChar == byteAttDelim)
			          {
			            // For an empty value such as a="" nothing is stored, and the attribute
			            // keeps CharData "".
			            AddEntity();
			            curBlkType = BLK_WHITESPTG;
			            lastBlock = true;
			            break;
			          }
			          if(curChar == BYTE_GT)
			          {
			               return ERR_INVALIDCHAR;
			          }
			          tcBuffer.append((char)(curChar & 0xFF)); // a byte a char, read as UTF-8 in AddEntity
			          if(curChar == BYTE_LF)
			          {
			              parseLineNo++;
			              parseColNo = 0;
			          }
			          continue;
			        }
			        break;
			    }
			    // Tag and attribute names: letters, '_' and ':' anywhere; digits, '-' and '.' only
			    // after the first character.
			    case BLK_TAG:
			    case BLK_ATTNM:
			    {
			        lastBlock = false;
			        iLoop = 1;
			        while(iLoop > 0) // Scan block from beginning, till something interesting appears
			        {
			          if(curPtr >= dataLimit)
			          {
			          	// Name continues in the next block, keep the current state
			          	break;
			          }
			          curChar = fData[curPtr++];
			          parseColNo++;
			          loopMore = false;
			          // white space is expected
			          if(curChar == BYTE_SP  || curChar == BYTE_TAB  || curChar == BYTE_CR || curChar == BYTE_LF)
			          {
  			        	// An empty name, as in "< a>" or "</ a>", makes AddEntity fail.
  			        	if(!AddEntity())
			          	{
  			        		return ERR_INVALIDCHAR;
  			        	}
			            if(curChar == BYTE_LF)
			            {
			              parseLineNo++;
			              parseColNo = 0;
			            }
			            if(curBlkType == BLK_TAG)
			              curBlkType = BLK_WHITESPTG;
			            else
			            {
			              // After a space following an attribute name, the '=' must still come,
			              // counted from zero.
			              charEQCount = 0;
			              curBlkType = BLK_ATTEQ;
			            }
			            lastBlock = true;
 			        	iLoop = 0;
			            break;
			          }
			          
			          // other allowed characters
			          if((curChar >= BYTE_A  && curChar <= BYTE_Z ) ||
			             (curChar >= BYTE_a  && curChar <= BYTE_z ) ||
			              curChar == BYTE_UDS || curChar == BYTE_CLN )
			          {
			              tcBuffer.append((char)curChar);
			              atNameStart = false;
			              loopMore = true;
			          }
			          else if(curChar >= BYTE_ZER &&  curChar < (BYTE_ZER + 10) ||
			          		  curChar == BYTE_HYP ||  curChar == BYTE_DOT )
			          {
			              if(atNameStart)
			                  return ERR_INVALIDCHAR;
			              tcBuffer.append((char)curChar);  
			              loopMore = true;
			          }
			          else if(curChar == BYTE_EQ) // Needed for attribute name
			          {
			            // '=' right after a tag name is rejected.
			            if(curBlkType == BLK_TAG)
			              return ERR_INVALIDCHAR;
			            if(!AddEntity())
			          		return ERR_INVALIDCHAR;
			            curBlkType = BLK_ATTEQ;
			            charEQCount = 1;
			            lastBlock = true;
 			        	iLoop = 0;
			            break;
			          }
			          else if(curChar == BYTE_SL || curChar == BYTE_GT ) // For tag close
			          {
			            // An attribute name must be followed by '=' and a value, not by '/' or
			            // '>'.
			            if(curBlkType == BLK_ATTNM)
			              return ERR_INVALIDCHAR;
			            if(curChar == BYTE_GT)
			            {
			              // "<>" fails here with an empty name.
			              if(!AddEntity())
				          		return ERR_INVALIDCHAR;
			              curPtr--;
			              curBlkType = BLK_TAGCLOSE;
			              lastBlock = true;
			              break;
			            }
			            if(tagSlashType > 0) 
			                  return ERR_INVALIDCHAR;
  			            // A slash before any name character marks a closing tag "</a"; after a
  			            // name it makes the tag self-closing, as in "<a/>".
  			            if(atNameStart)
			            {
			              tagSlashType = 1;
			              loopMore = true;
			            }
			            else
			            {
			              // Store the name before BLK_TAGCLOSE steps back to the parent.
			              if(!AddEntity())
			          		return ERR_INVALIDCHAR;
			              tagSlashType = 2;
 			        	  iLoop = 0;
			              curBlkType = BLK_TAGCLOSE;
			              lastBlock = true;
			              break;
			            }
			          }
			          else
			          {
			            return ERR_INVALIDCHAR;
			          }
			          if(!loopMore) break;
			        }
			        break;
			    }
			    // Between an attribute name and its value come spaces, exactly one '=', then a
			    // single or double quote.
			    case BLK_ATTEQ:
			    {
			        lastBlock = false;
			        while(curPtr < dataLimit) // Scan block from current pos, till something interesting appears
			        {
			          curChar = fData[curPtr++];
			          parseColNo++;
			          if(curChar == BYTE_SP  || curChar == BYTE_TAB  || curChar == BYTE_CR )
			              continue;
			          if(curChar == BYTE_LF)
			          {
			            parseLineNo++;
			            parseColNo = 0;
			            continue;
			          }
			          // Only equals and value delimiter chars are allowed, else error
			          if(curChar == BYTE_EQ) 
			              charEQCount++;
			          else if(curChar == BYTE_QOT || curChar == BYTE_APS )
			          {
			              // A quote before any '=' fails; a second '=' fails below.
			              if(charEQCount < 1) 
			                  return ERR_INVALIDCHAR;
			              byteAttDelim = curChar;
			              curBlkType = BLK_ATTVL;
			              curEntType = ETYPE_ATTVAL;
			              tcBuffer.setLength(0);
			              lastBlock = true;
			              break;
			          }
			          else
			              return ERR_INVALIDCHAR;
			      
			          if(charEQCount > 1)
			              return ERR_INVALIDCHAR;
			        }
			        break;
			    }
			    case BLK_CDATA:
			    {
			        lastBlock = false;
			        break;
			    } 
			  } 
			 }// end while(lastBlock) 
			} // end while(read   
			} //end try
			catch(IOException e)
			{
			        return 3;
			}
    
      // close the file
      try
      {
        pFile.close();
      }
      catch(IOException e){}
      // Empty or blank input leaves both XMLroot and curElement null, so it returns 0.
      if(curElement != null) // Input ended inside an element
        retVal = ERR_INVALIDCHAR;
      return retVal;
    }

    /**
     * Opens the URL and parses it; a failure to open returns 3, like a read error.
     */
    public int ParseURL(URL url)
    {
        try(InputStream urlStream = url.openStream())
        {
          return ParseFile(urlStream);
        }
        catch(IOException e)
        {
          return 3;
        }
    };

    /////////////////////////////////////////////////////////////////////
    //
    // Parsing Routines
    //
    // This routine adds new element in current object parse tree
    private boolean AddEntity()
    {
      // Check for error conditions, ouch!
      if(tcBuffer.length() < 1)
          return false;
      // The value belongs to the attribute node the name scan added just before, which is the last
      // child of curElement.
      if(curEntType == ETYPE_ATTVAL) // Must have parent to be assigned
      {
         curElement.ChildElements[curElement.ChildCount - 1].CharData = new String(tcBuffer.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
      }
      else // Attempt to add a node, must have parent, except if root node
      {
        Element newElem = new Element();
        // Attribute and text nodes also get the open element as Parent; only tag nodes become
        // current.
        newElem.Parent = curElement;
        newElem.ElementType = curEntType;
        newElem.ClassName = "";
        newElem.CharData = "";
        // Starts with room for two children and grows below when full.
        newElem.ChildElements = new Element[2];
        if(curEntType == ETYPE_CDATA)
            newElem.CharData = new String(tcBuffer.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        else
            newElem.ClassName = new String(tcBuffer);
        // The first tag becomes both the root and the current element.
        if(curEntType == ETYPE_NODE && XMLroot == null) // No parent
        {
              XMLroot = newElem;
              curElement = newElem;
              return true;
        }
        // After the root has closed, curElement is null, so a second top-level tag fails.
        if(curElement == null) // Only one root element
              return false;
      
        // Pick up child array and add one entry, growing the array when it is full.
        int existCnt = curElement.ChildCount;
        if(curElement.ChildElements.length > existCnt) // Assign existing array
        {
            curElement.ChildElements[existCnt] = newElem;
        }
        else
        {
            Element[] tmpp = curElement.ChildElements;
            // Growth example: full at 2 gives (int)(2*1.1)+10 = 12 slots; full at 12 gives 23.
            curElement.ChildElements = new Element[(int)(existCnt * 1.1) + 10];
            System.arraycopy(tmpp, 0, curElement.ChildElements, 0, existCnt);
            curElement.ChildElements[existCnt] = newElem;
        }
        curElement.ChildCount = existCnt + 1;
            
        // now element added to parent, work with pointers
        if(curEntType == ETYPE_NODE)
            curElement = newElem; // No more to be done with attribs and cdata
      }
    return true;
    }

    //////////////////////////////////////////////////////////
    //
    // Error Message Handler
    //
    private void DisplayError(short errCode)
    {   
    }

}
