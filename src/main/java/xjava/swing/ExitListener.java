package xjava.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Creates an EventListener for ending a JFrame on a close event.
 */
public class ExitListener extends WindowAdapter {

	/**
	 * On close call system exit (kills all threads too).
	 * @param event the closing event
	 */
	@Override
	public void windowClosing(WindowEvent event) {
		System.exit(0);
	}
}
