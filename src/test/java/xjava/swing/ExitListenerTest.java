package xjava.swing;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class ExitListenerTest {
	/**
	 * Run in a child JVM: closing the window must end it with 0 before the exit with 1.
	 */
	public static void main(String[] args) {
		new ExitListener().windowClosing(null);
		System.exit(1);
	}

	@Test
	public void windowClosingEndsTheJvm() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"),
				ExitListenerTest.class.getName()).inheritIO().start();
		assertEquals(0, p.waitFor());
	}
}
