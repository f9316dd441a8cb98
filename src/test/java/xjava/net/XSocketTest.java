/*
 * Tests XSocket and XServerSocket over a loopback connection. Each end has a Parent that queues
 * every callback as a text event, and the tests wait for events in order: lines in both
 * directions, many quick writes, writeAndQuit closing both ends, and XStreamAlive reconnecting
 * after the server drops the client.
 */
package xjava.net;

import static org.junit.Assert.assertNotNull;

import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class XSocketTest {
	/**
	 * Records each event; awaits skip the ones that don't match, such as XStreamAlive's test chars.
	 */
	static class Parent implements XStreamParent {
		/**
		 * Callbacks arrive on the sockets' reader threads, so the events go into a thread-safe
		 * queue and last is volatile.
		 */
		BlockingQueue<String> events = new LinkedBlockingQueue<String>();
		volatile XSocket last;

		public void dataRecived(String str, ByteBuffer buf, XSocket xs) {
			events.add("data " + str);
		}
		public void newClient(XSocket xs, XServerSocket xss) {
			last = xs;
			events.add("new");
		}
		public void reconnect(XSocket xs) {
			events.add("reconnect");
		}
		public void connectionClosed(XSocket xs) {
			events.add("closed");
		}

		void await(String event, int seconds) throws InterruptedException {
			long end = System.currentTimeMillis() + seconds * 1000L;
			String e;
			do {
				// Polls with the time left, at least 1 ms, so each await ends within its seconds;
				// a null poll fails with the event name.
				e = events.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
				assertNotNull("no " + event, e);
			} while(!e.equals(event));
		}
	}

	private Parent serverSide = new Parent(), clientSide = new Parent();
	private XServerSocket server;
	private XSocket client;

	@Before
	public void connect() throws Exception {
		// Borrows a free port from the system and releases it so that XServerSocket can bind it.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		server = new XServerSocket(port, serverSide);
		client = new XSocket("127.0.0.1", port, clientSide);
		// Waits for the server's accept so that serverSide.last is set before any test uses it.
		serverSide.await("new", 5);
	}

	@After
	public void close() throws Exception {
		client.close();
		server.close();
	}

	@Test
	public void linesGoBothWays() throws Exception {
		// Two lines in one write arrive as two data events without their line ends, and Grüße
		// survives the UTF-8 round trip.
		client.writeBytes("hello\nGrüße\n");
		serverSide.await("data hello", 5);
		serverSide.await("data Grüße", 5);
		serverSide.last.writeBytes("welcome\n");
		clientSide.await("data welcome", 5);
	}

	@Test
	public void textWrittenWhileSendingIsNotLost() throws Exception {
		client.writeBytes("start\n");
		serverSide.await("data start", 5);
		for(int i = 0; i < 2000; i++) {
			client.writeBytes(i + "\n");
			// Busy-waits about 50 µs between writes so that new text arrives while the sender is
			// still sending; since await skips other events, every number must arrive and in
			// order.
			for(long t = System.nanoTime(); System.nanoTime() - t < 50000;);
		}
		for(int i = 0; i < 2000; i++)
			serverSide.await("data " + i, 5);
	}

	@Test
	public void writeAndQuitEndsTheConnection() throws Exception {
		// The line is delivered first, then both ends report closed.
		client.writeAndQuit("bye\n");
		serverSide.await("data bye", 5);
		serverSide.await("closed", 10);
		clientSide.await("closed", 10);
	}

	@Test
	public void aliveReconnectsAfterTheServerDropsTheClient() throws Exception {
		XStreamAlive alive = new XStreamAlive(client);
		// A small sleep_timeout keeps the test within its waits; after the server closes its
		// socket, a new accept and a reconnect event on the client must follow.
		alive.sleep_timeout = 100;
		serverSide.last.close();
		serverSide.await("new", 10);
		clientSide.await("reconnect", 5);
		// Text written after the reconnect must reach the server over the new connection.
		client.writeBytes("again\n");
		serverSide.await("data again", 5);
	}
}
