package cross;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Loads a native library packed on the classpath under native/ (as System.mapLibraryName names
 * it) by copying it to a temporary folder. Without such a resource nothing is loaded, and the
 * platform's own libraries apply.
 */
public class NativeExtractor {

	public static void loadCrossPlatformLibrary(String _name) throws Exception {
		final String filename = System.mapLibraryName(_name);
		InputStream in = NativeExtractor.class.getResourceAsStream("/native/" + filename);
		if (in == null) {
			return;
		}
		File dir = Files.createTempDirectory("natives").toFile();
		File file = new File(dir, filename);
		Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		in.close();
		file.deleteOnExit();
		dir.deleteOnExit();
		System.load(file.getAbsolutePath());
	}
}
