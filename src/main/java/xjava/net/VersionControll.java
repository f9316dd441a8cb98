package xjava.net;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Path;
import java.util.TreeSet;

import xjava.io.BufferedXReader;

public class VersionControll {
	//TODO: Do not update large files!
	/**
	 * Returns the directory the given class was loaded from (for example Main.class).
	 * @param c - class whose location is looked up
	 * @return path, or an empty string if it can't be determined
	 */
	static public String path_from_class(Class c) {
		String path = "";
		try {
			path = c.getProtectionDomain().getCodeSource().getLocation().toURI().getPath();
			path = path.substring(0, path.lastIndexOf("/")).replaceFirst("file:", "");
		} catch (URISyntaxException ex) {
		}
		return path;
	}
	
	/**
	 * Check if a update is needed.
	 * Load updates and save to "target_path" path.
	 * @param server_path - server path (where the version-information can be found)
	 * @param project_name - name of the project
	 * @param current_version - current version
	 * @param target_path - save the updates to this path
	 * @return true if a update is needed/done.
	 */
	static public boolean update(String server_path, String project_name, String current_version, String target_path) {
		TreeSet<String> files = read_server(server_path, project_name, current_version);
		if(files.size() > 0) {
			System.out.println(files.size()+" file(s) to be updated...");
			for(String s : files) {
				try{
					if(!insideTarget(target_path, s)) {
						System.err.println("Skipped file outside target path.");
						continue;
					}
					FileDownload.download(server_path+"/"+project_name+"/files/"+s, target_path+"/"+s);
				} catch(Exception e) {
					System.err.println("Failed to download file.");
				}
			}
			System.out.println("Update complete");
			return true;
		} else
			return false;
	}
	
	private static boolean insideTarget(String target_path, String name) throws IOException {
		Path root = new File(target_path+"/").getCanonicalFile().toPath();
		Path dest = new File(target_path+"/"+name).getCanonicalFile().toPath();
		return dest.startsWith(root) && !dest.equals(root);
	}
	
	/**
	 * Reads the version file of the given version: its first line names the next
	 * version (followed recursively), the remaining lines are files to update.
	 */
	private static TreeSet<String> read_server(String server_path, String project_name, String current_version) {
		try {
			URL url = new URL(server_path+"/"+project_name+"/version"+current_version);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setDoOutput(true);
			conn.connect();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedXReader br = new BufferedXReader(conn.getInputStream());
				TreeSet<String> ret = read_server(server_path, project_name, br.readln());
				while(br.hasNext())
					ret.add(br.readln());
				return ret;
			} else
				return new TreeSet<String>();
		} catch (Exception ex) {
			System.err.println("Failed to update");
			ex.printStackTrace();
			return new TreeSet<String>();
		}
	}
}
