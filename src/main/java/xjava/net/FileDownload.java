package xjava.net;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Loads a file from a web server.
 */
public class FileDownload {
	/**
	 * Saves the content of url to file, creating missing folders.
	 * @throws IOException on an HTTP error or when the file can't be written
	 */
	public static void download(String url, String file) throws IOException {
		try(InputStream in = new URL(url).openStream()) {
			File target = new File(file).getAbsoluteFile();
			target.getParentFile().mkdirs();
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
