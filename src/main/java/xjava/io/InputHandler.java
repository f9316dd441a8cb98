package xjava.io;

/**
 * In diesem Interface sind die nötigen Funktionen gelistet, die ein InputHandler besitzen muss.
 */
public interface InputHandler {
    /**
     * Called from InputControl's thread once for each non-null line it reads.
     */
    public void newInput( String input );
}
