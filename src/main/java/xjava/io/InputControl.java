package xjava.io;

/**
 * InputControl liest Zeilen von der Tastatur ein
 * und gibt sie an den InputHandler weiter
 */
public class InputControl implements Runnable {
    public Thread thread = new Thread(this);
    private InputHandler ownr = null;
    private boolean run = true;
    
    public InputControl( InputHandler owner ) {
        ownr = owner;
        // The thread starts in the constructor, so newInput runs on that thread, not the caller's;
        // a null read (end of input) is not forwarded and ends the loop.
        thread.start();
    }
    
    public void run() {
        while( !Thread.interrupted() && run ) {
            String data = Keyboard.readString();
            if( data != null )
                ownr.newInput( data );
            else run = false;
        }
        System.out.println("EOF IC");
    }
}
