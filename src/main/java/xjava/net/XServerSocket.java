package xjava.net;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Accepts connections and hands each one, as an XSocket, to the parent.
 */
public class XServerSocket implements Runnable {
	public Thread thread = new Thread(this);
	private ServerSocket server = null;
	private XStreamParent parent = null;

	public XServerSocket(int port, XStreamParent parent) throws IOException {
		this.server = new ServerSocket(port);
		this.parent = parent;
		thread.start();
	}

	@Override
	public void run() {
		while(!server.isClosed()) {
			try {
				XSocket xs = new XSocket(server.accept(), parent);
				parent.newClient(xs, this);
			} catch(IOException e) { // close() ends accept
			}
		}
	}

	public void close() throws IOException {
		server.close();
	}
}
