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
        // null reads are not forwarded.
        thread.start();
    }
    
    public void run() {
        while( !Thread.interrupted() && run ) {
            String data = null;
            data = Keyboard.readString();
            if( data != null )
                ownr.newInput( data );
        }
        System.out.println("EOF IC");
    }
}
