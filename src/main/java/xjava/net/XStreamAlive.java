package xjava.net;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sends empty infos to the server to test if the connection is dead/closed.
 */
public class XStreamAlive implements Runnable {
	public Thread thread = new Thread(this);
	private XSocket sck = null;
	private DataOutputStream stream = null;
	public boolean isClosed = false;
	/**
	 * Char to test connection with (automatically send to client).
	 */
	public char char_to_send = '\n';
	private boolean run = true;
	/**
	 * This timeout for connection-loss-detection
	 */
	public int sleep_timeout = 5000;

	public XStreamAlive(XSocket sck) {
		this.sck = sck;
		this.stream = sck.getDataOutputStream();
		if(this.stream != null)
			thread.start();
		else
			sck.println("XStreamAlive: Failed to init Output Stream");
	}

	public void interrupt() {
		run = false;
		thread.interrupt();
	}

	@Override
	public void run() {
		while(!Thread.interrupted() && !isClosed && run) {
			try {
				if (sckClosed()) {
					isClosed = true;
					sck.reconnect();
				}
				Thread.sleep(sleep_timeout);
			} catch(InterruptedException e) { // Sleep abort = interrupt()
			} catch(Exception e) {
				if(run)
					sck.println("XStreamAlive: Error in run() (" + e + ")");
			}
		}
	}

	private boolean sckClosed() {
		try {
			stream.write(char_to_send); // Send test char
			stream.flush();
			return false;
		} catch (IOException e) {
			return true;
		}
	}
}
