package xjava.net;

import java.io.DataOutputStream;

/**
 * Sends data to a client (streams data into a socket).
 * Doesn't work if the Socket is not connected!
 */
public class XStreamSender implements Runnable {
	public Thread _thread = new Thread(this);
	public DataOutputStream stream = null;
	private volatile String tosend = "";
	/**
	 * Idle time in ms after which the sender polls less often.
	 */
	public long goToSleepAfter = 5000;
	private long lastAction = 0;
	private boolean sleeping = false;
	private boolean die_after_send = false;
	private XSocket sck = null;
	
	/**
	 * Init XStreamSender and send to server.
	 * Do not spawn if XSocket has/had no Parent!
	 * @param sck socket to write to
	 */
	public XStreamSender(XSocket sck) {
		if(!sck.gotParent()) {
			sck.println("XStreamSender: XSocket has no parent!");
			return;
		}
		this.sck = sck;
		if(sck.isConnected())
			stream = sck.getDataOutputStream();
		_thread.start();
	}
	
	@Override
	public void run() {
		while(!Thread.interrupted()) {
			try {
				if(sck.isConnected() && sck.isClosed()) {
					sck.println("XStreamSender: Connection closed");
					_thread.interrupt();
				}
				if(sck.isConnected() && !sck.isClosed()) {
					if(stream == null)
						stream = sck.getDataOutputStream();
					if(!tosend.equals("")) {
						if(sleeping)
							sleeping = false;
						String data = tosend;
						stream.writeBytes(data);
						stream.flush();
						sck.dataSent(data);
						synchronized(this) { tosend = tosend.substring(data.length()); }
						lastAction = System.currentTimeMillis();
						if(die_after_send) {
							Thread.sleep(5000);
							_thread.interrupt();
						}
					} else {
						if((lastAction + goToSleepAfter) >= System.currentTimeMillis()) {
							Thread.sleep(10);
						} else {
							if(!sleeping) {
								sleeping = true;
							}
							try {
								Thread.sleep(1000);
							} catch(InterruptedException e) {
								break;
							}
						}
					}
				}
			} catch(InterruptedException e) {
				break;
			} catch(Exception e) {
				System.out.println("XStreamSender: Error in run() (" + e + ")");
			}
		}
		try{stream.close();}catch(Exception e){}
	}
	
	/**
	 * Sends data to the client.
	 * @param data text to append to the send buffer
	 */
	public synchronized void writeBytes(String data) {
		tosend = tosend + data;
	}
	
	/**
	 * Send data and then exit connection
	 * @param data text to append to the send buffer
	 */
	public synchronized void writeAndQuit(String data) {
		tosend = tosend + data;
		die_after_send = true;
	}
}
