package xjava.net;

import java.nio.ByteBuffer;

/**
 * Functions gets called if data is send to the client.
 * Can be used to react on events.
 */
public interface XStreamParent {
	public void dataRecived(String str, ByteBuffer buf, XSocket xs);
	public void newClient(XSocket xs, XServerSocket xss);
	public void reconnect(XSocket xs);
	public void connectionClosed(XSocket xs);
}
