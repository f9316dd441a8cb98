/*
 * Tests VersionControll against a local HTTP server that serves a temporary folder. update follows
 * version files: version<N> names the next version on its first line and lists files to fetch from
 * files/ into the target folder. The tests also require that a missing version file means no
 * update, that a name climbing out of the target is not written beside it, and that
 * path_from_class gives the folder a class was loaded from.
 */
package xjava.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class VersionControllTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private HttpServer server;
	private String url;

	@Before
	public void serveFolder() throws IOException {
		final File root = tmp.newFolder("www");
		// Port 0 lets the system pick a free port, which is read back into url after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				File f = new File(root, ex.getRequestURI().getPath());
				// Unknown paths answer 404; a length of -1 means no body, so an empty existing
				// file would also be sent as 200 without one.
				byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
				ex.sendResponseHeaders(f.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
				ex.getResponseBody().write(body);
				ex.close();
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void put(String name, String text) throws IOException {
		// Files go under www, the folder the handler serves, and parent folders are made for names
		// like app/files/sub/b.txt.
		File f = new File(tmp.getRoot(), "www/" + name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
	}

	@Test
	public void updateFollowsTheVersionChain() throws Exception {
		// version1 names version 2 and two files, and version2 names version 3 and sub/b.txt;
		// there is no version3, which ends the chain, yet update returns true.
		put("app/version1", "2\na.txt\n../outside.txt\n");
		put("app/version2", "3\nsub/b.txt\n");
		put("app/files/a.txt", "A");
		put("app/files/sub/b.txt", "B");
		put("app/outside.txt", "X");
		File target = tmp.newFolder("target");
		assertTrue(VersionControll.update(url, "app", "1", target.getPath()));
		assertEquals("A", new String(Files.readAllBytes(new File(target, "a.txt").toPath()), "UTF-8"));
		assertEquals("B", new String(Files.readAllBytes(new File(target, "sub/b.txt").toPath()), "UTF-8"));
		// ../outside.txt resolved from target would be in the temporary root, and it must not have
		// been written there.
		assertFalse(new File(tmp.getRoot(), "outside.txt").exists());
	}

	@Test
	public void noVersionFileMeansNoUpdate() {
		// With no version7 the server answers 404, and update returns false.
		assertFalse(VersionControll.update(url, "app", "7", tmp.getRoot().getPath()));
	}

	@Test
	public void pathFromClassIsTheClassFolder() throws Exception {
		// Test classes are loaded from target/test-classes, so that folder's absolute path is
		// expected.
		assertEquals(new File("target/test-classes").getAbsolutePath(), VersionControll.path_from_class(getClass()));
		// A folder name with a space checks that the URL form of the location is turned back into
		// a plain path; the null parent loader makes xmath load from this folder and not from the
		// class path.
		File dir = tmp.newFolder("a b");
		new File(dir, "xjava").mkdir();
		Files.copy(new File("target/classes/xjava/xmath.class").toPath(), new File(dir, "xjava/xmath.class").toPath());
		URLClassLoader loader = new URLClassLoader(new URL[] { dir.toURI().toURL() }, null);
		assertEquals(dir.getPath(), VersionControll.path_from_class(loader.loadClass("xjava.xmath")));
	}
}
