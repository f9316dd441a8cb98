package xjava.io;

/**
 * Carries a parse error message; XMLReader throws it for lines it rejects.
 */
public class XMLException extends Exception {
    public XMLException(String error) {
        super(error);
    }
}
