package xjava.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteBuffer;

import xjava.io.utf8irc;

/**
 * Line-based TCP connection: an XStreamSender writes, a thread reads each line and hands it to the parent.
 */
public class XSocket {
	private Socket socket = null;
	private XStreamParent parent = null;
	private XStreamSender sender = null;

	/**
	 * Connects to host:port as a client.
	 */
	public XSocket(String host, int port, XStreamParent parent) throws IOException {
		this(new Socket(host, port), parent);
	}

	/**
	 * Wraps a connected socket, e.g. one accepted by XServerSocket.
	 */
	public XSocket(Socket socket, XStreamParent parent) {
		this.parent = parent;
		start(socket);
	}

	private void start(final Socket socket) {
		this.socket = socket;
		sender = new XStreamSender(this);
		new Thread(new Runnable() {
			public void run() {
				read(socket);
			}
		}).start();
	}

	/**
	 * Reads lines up to and with '\n' until the input ends, then closes the socket.
	 */
	private void read(Socket socket) {
		try {
			InputStream in = new BufferedInputStream(socket.getInputStream());
			ByteArrayOutputStream line = new ByteArrayOutputStream();
			int b;
			while((b = in.read()) != -1) {
				line.write(b);
				if(b == '\n') {
					ByteBuffer buf = ByteBuffer.wrap(line.toByteArray());
					parent.dataRecived(new utf8irc().process(line.toString(), buf.duplicate()), buf, this);
					line.reset();
				}
			}
		} catch(IOException e) {
			println("XSocket: Read failed (" + e + ")");
		}
		try{socket.close();}catch(IOException e){}
		parent.connectionClosed(this);
	}

	/**
	 * Stops the sender, connects again to the same address and port and tells the parent.
	 */
	public void reconnect() {
		sender._thread.interrupt();
		try {
			close();
			start(new Socket(socket.getInetAddress(), socket.getPort()));
			parent.reconnect(this);
		} catch(IOException e) {
			println("XSocket: Reconnect failed (" + e + ")");
		}
	}

	public DataOutputStream getDataOutputStream() {
		try {
			return new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		} catch(IOException e) {
			return null;
		}
	}

	public void writeBytes(String data) {
		sender.writeBytes(data);
	}

	public void writeAndQuit(String data) {
		sender.writeAndQuit(data);
	}

	public void dataSent(String data) {
		println("XSocket: Sent " + data.length() + " chars");
	}

	public void println(String str) {
		System.out.println(str);
	}

	public boolean gotParent() {
		return parent != null;
	}

	public boolean isConnected() {
		return socket.isConnected();
	}

	public boolean isClosed() {
		return socket.isClosed();
	}

	public void close() throws IOException {
		socket.close();
	}
}
