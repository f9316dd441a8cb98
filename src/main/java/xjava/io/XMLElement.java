/*
 * Holds one node of a simple XML tree: a name, a text value and an ordered list of child nodes.
 * XMLReader builds these nodes. output renders a node and its children, indented by depth, back
 * into the one-tag-per-line form the reader parses.
 */
package xjava.io;

import java.util.Vector;

/**
 * Wird von XMLReader benoetigt.
 */
public class XMLElement {
    public String name;
    private String content;
    private Vector<XMLElement> subelement;
    
    public XMLElement( String name, String content ) {
        this.name = name;
        this.content = content;
        this.subelement = new Vector<XMLElement>();
    }
    public XMLElement( String name ) {
        this.name = name;
        this.subelement = new Vector<XMLElement>();
        // Defaults the content to the empty string, which output treats as having no value.
        this.content = "";
    }
    public void setContent( String value ) {
        this.content = value;
    }
    public void addElement( XMLElement element ) {
        this.subelement.add( element );
    }
    public boolean gotSubs() {
        return this.subelement.size() > 0;
    }
    public String content() {
        return this.content;
    }
    public Vector<XMLElement> subelements() {
        return this.subelement;
    }
    @Override
    public String toString() {
        return this.content;
    }
    
    public String output(int lvl) {
        String ret = "";
        if( this.gotSubs() ) {
            // A parent with non-empty content prints it inside its opening tag, e.g. <a = "x">;
            // with empty content it prints just <a>.
            if( !this.content.equals("") ) ret = this.genTabs(lvl) + "<" + this.name + " = " + "\"" + this.content + "\">";
            else ret = this.genTabs(lvl) + "<" + this.name + ">";
            for(XMLElement e:this.subelement) { 
              ret += "\n" + this.genTabs(lvl+1) + e.output(lvl+1);
            }
            ret += "\n" + this.genTabs(lvl) + "</" + this.name + ">";
        } else {
            // A leaf always renders as a self-closing value element, even when its content is
            // empty, e.g. <b = ""/>.
            ret = this.genTabs(lvl) + "<" + this.name + " = " + "\"" + this.content + "\"/>";
        }
        return ret;
    }
    private String genTabs(int num) {
        String ret = "";
        for(int i = 0; i < num; i++) {
            ret += "  ";
        }
        return ret;
    }
    public Vector<XMLElement> get( String name ) {
        Vector<XMLElement> ret = new Vector<XMLElement>();
        for( XMLElement e:this.subelement ) {
            if( e.name.equals(name) ) ret.add(e);
        }
        return ret;
    }
    public XMLElement getFirst( String name ) {
        for( XMLElement e:this.subelement ) {
            if( e.name.equals(name) ) return e;
        }
        // A missing name yields a fresh empty element rather than null, so chained calls need no
        // null check.
        return new XMLElement("", "");
    }
}
