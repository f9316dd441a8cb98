/*
 * Builds a tree of XMLElement nodes from line-oriented XML text, one tag per line, or starts an
 * empty tree with a named root. The constructor feeds each line to read, which keeps a stack of
 * open elements in openElement. Opening tags become children of the stack top and are pushed,
 * closing tags must match the top and pop it, and self-closing value tags are attached to the top.
 * The first opening tag becomes the root in top, and get, getFirst, addElement and save then work
 * on that root.
 */
package xjava.io;

import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Parsed XML ohne irgendwelche Externen. Unterstuetzt nur Inhaltselemente und Wertelemente, hat keine weiteren Attribute.
 */
public class XMLReader {
    private BufferedXReader br;
    private LinkedList<XMLElement> openElement;
    private XMLElement top = null;

    /**
     * Parst eine XML-Datei zeilenweise. Ein XMLElement ist entweder ein Inhaltselement (mit Unterelementen) oder ein Wertelement.
     * Bsp:
     *  <hallo wie="gehts" />
     * Es muss ein Wurzelelement geben. Jedes weitere wird dem Wurzelelement untergeordnet.
     *
     */
    public XMLReader( BufferedXReader reader ) throws XMLException {
        this.br = reader;
        this.openElement = new LinkedList<XMLElement>();
        // Lines are read until the cursor passes the end. An XMLException propagates to the
        // caller, while any other failure is printed with the line number and leaves the tree
        // partly built.
        if( this.br.hasNext() ) try {
            while( this.br.hasNext() ) this.read();
        }
        catch( XMLException e ) { throw e; }
        catch( Exception e ) {
            System.out.println("XMLReader: Error when parsing line "+this.br.lastLineNumber()+":");
            e.printStackTrace();
        }
        else throw new XMLException("File is empty");
    }
    public XMLReader( String topName ) {
        // br and openElement stay null here; they are used only while parsing in the other
        // constructor.
        this.top = new XMLElement(topName);
    }
    /**
     * Liest eine Zeile der XML-Datei ein. Wirft bei einem Fehler beim Parsen eine XMLException.
     */
    private void read() throws XMLException {
        // Each line is trimmed and must hold one whole tag; blank lines and lines starting with //
        // are skipped.
        String row = this.br.readln().trim();
        String n;
        String[] split;
        String c;
        XMLElement last;
        int quote;
        if( row.startsWith("<") && row.endsWith(">") ) {
            String inner = row.substring(1, row.length()-1).trim();
            if( inner.endsWith("/") ) {
                XMLElement e = this.openElement.peek();
                if( e == null ) throw new XMLException("Error in line "+this.br.lastLineNumber()+": value element outside content element (forgot to surround code with <xml></xml>?)");
                // For <v = "hi" />, the text before the last '/' splits at the first '=' into name
                // v and ' "hi" '; the value is what lies between the first and last quote, here
                // hi.
                split = inner.substring(0, inner.lastIndexOf("/")).split("=", 2);
                n = split[0].trim();
                quote = split[1].indexOf("\"");
                // Math.max keeps the end index at least equal to the start, so a value with one
                // quote or none yields an empty string instead of a negative-length substring.
                c = split[1].substring(quote+1, Math.max(quote+1, split[1].lastIndexOf("\"")));
                e.addElement( new XMLElement(n, c) );
            }
            else if( inner.startsWith("/") ) {
                n = inner.substring(1).trim();
                last = this.openElement.peek();
                if( last == null || !last.name.equals(n) ) {
                    if(last != null) throw new XMLException("Error in line "+this.br.lastLineNumber()+": Closing element (</"+n+">) does not match open element (<"+last.name+">)");
                    else throw new XMLException("Error in line "+this.br.lastLineNumber()+": Trying to close element (</"+n+">), but no elements are open");
                }
                // removeFirst pops the same head element that peek reads and push adds to.
                this.openElement.removeFirst();
            }
            else {
                if( inner.contains("=") ) {
                    split = inner.split("=", 2);
                    n = split[0].trim();
                    quote = split[1].indexOf("\"");
                    c = split[1].substring(quote+1, Math.max(quote+1, split[1].lastIndexOf("\"")));
                }
                else {
                    n = inner;
                    c = "";
                }
                XMLElement tmp = new XMLElement(n, c);
                // The first opening tag becomes the root; later ones need an open parent, so a new
                // top-level tag after the root has closed is rejected.
                if( this.top == null ) this.top = tmp;
                else {
                    last = this.openElement.peek();
                    if( last == null ) throw new XMLException("Error in line "+this.br.lastLineNumber()+": Master element is closed.");
                    last.addElement(tmp);
                }
                // Every opening tag, the root included, stays on the stack until its closing tag
                // pops it.
                this.openElement.push(tmp);
            }
            
        }
        else if( !row.isEmpty() && !row.startsWith("//") ) throw new XMLException("Error in line "+this.br.lastLineNumber()+": Unknown syntax");
        // Elements still open at the end are not reported.
    }
    
    public void debug() {
        if(this.top != null) System.out.println(this.top.output(0));
        else System.out.println("[Empty]");
    }
    public Vector<XMLElement> get( String name ) {
        // Returns null when there is no root; getFirst and addElement below do not check top for
        // null.
        if( this.top == null ) return null;
        else return this.top.get(name);
    }
    public XMLElement getFirst( String name ) {
        return this.top.getFirst(name);
    }
    public void addElement( XMLElement element ) {
        this.top.addElement(element);
    }
    public void save( String file ) throws IOException {
        if( this.top != null ) {
            // Writes output(0) of the root, replacing any existing file; with no root nothing is
            // written.
            FileWriter fw = new FileWriter( file );
            fw.write( this.top.output(0) );
            fw.close();
        }
    }
}
