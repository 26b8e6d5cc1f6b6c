package cross;

import java.io.File;

/**
 * Searches a folder and its subfolders for a file by name.
 */
public class FindFile {

	/**
	 * Returns null when the folder does not exist or holds no such file.
	 */
	public static File find(String _path, String _filename) {
		File[] files = new File(_path).listFiles();
		if (files == null) {
			return null;
		}
		for (File file : files) {
			if (file.isFile() && file.getName().equals(_filename)) {
				return file;
			}
		}
		for (File file : files) {
			if (file.isDirectory()) {
				File found = find(file.getPath(), _filename);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
