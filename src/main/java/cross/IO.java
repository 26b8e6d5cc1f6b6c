/*
 * Platform helpers for persistence, resource loading, logging and network calls. Dict objects are
 * written with Java serialization under a local javadata directory, and resource bytes are
 * searched for in folders and then on the classpath. URLs are fetched either on a background
 * thread or blocking until the status line arrives. Save-state, version and deletion methods do
 * nothing or return fixed values, and getKeyboard hands out one shared Keyboard.
 */
package cross;

import game.Debug;

import input.Keyboard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;

public class IO {
	/**
	 * Created once with the class and returned by getKeyboard, so every caller shares it.
	 */
	private static Keyboard keyboardInstance = new Keyboard();

	public static void setVersion(int version) {
	}

	public static int getVersion() {
		return 0;
	}

	public static void setAutoSaveStateNumber(int stateNum) {
	}

	public static int getAutoSaveStateNumber() {
		return 0;
	}

	public static void saveState(int stateNum) {
	}

	public static void resumeState(int stateNum) {
	}

	public static void enableSaveStates(boolean enabled) {
	}

	public static boolean saveStatesEnabled() {
		return false;
	}

	public static int getStateVersion(int stateNum) {
		return -1;
	}

	public static void deleteState(int stateNum) {
	}

	/**
	 * Creates javadata with mkdir if it is absent (one level only), then serialises dict into it.
	 * Dict's object graph must be Serializable, or the write throws an IOException that is printed
	 * and swallowed.
	 */
	public static void saveDict(String filename, Dict dict) {
		System.out.println("Saving Dict: " + filename);
		try {
			File dir = new File("javadata");
			if (!dir.exists()) {
				dir.mkdir();
			}
			FileOutputStream fileOut = new FileOutputStream("javadata/"
					+ filename);
			try {
				ObjectOutputStream out = new ObjectOutputStream(fileOut);
				out.writeObject(dict);
				out.close();
			} finally {
				fileOut.close();
			}
		} catch (IOException i) {
			i.printStackTrace();
		}
	}

	/**
	 * Returns null both when the file is absent and when reading throws, so callers can't tell a
	 * missing save from an unreadable one.
	 */
	public static Dict loadDict(String filename) {
		System.out.print("Loading Dict: " + filename);
		try {
			final File file = new File("javadata/" + filename);
			if (!file.exists()) {
				System.out.println(" ... not found.");
				return null;
			}
			FileInputStream fileIn = new FileInputStream(file);
			Dict d;
			try {
				ObjectInputStream in = new ObjectInputStream(fileIn);
				d = (Dict) in.readObject();
				in.close();
			} finally {
				fileIn.close();
			}
			System.out.println();
			return d;
		} catch (IOException i) {
		} catch (ClassNotFoundException c) {
			c.printStackTrace();
		}
		System.out.println(" ... not found.");
		return null;
	}

	public static boolean fileExists(String filename) {
		final File file = new File("javadata/" + filename);
		return file.exists();
	}

	public static void deleteFile(String filename) {
	}

	/**
	 * Searches the folder named by Debug.resourcePath (or resources/data), then objc/res, then the
	 * classpath via loadResourceBytesAsResource, which also handles any IOException raised here.
	 */
	public static ByteArray loadResourceBytes(String resourceId, String fileType) {
		System.out.println("loadResourceBytes(" + resourceId + ", " + fileType + ")");
		java.io.File file = null;
		try {
			final String filename = resourceId + "." + fileType;
			String path = "resources/data";
			try {
				java.lang.reflect.Field field = Debug.class.getField("resourcePath");
				if (field != null) {
					path = (String)field.get(null);
				}
			} catch (Exception e) {
			}
			file = FindFile.find(path, filename);
			if (file == null) {
				file = FindFile.find("objc/res", filename);
				if (file == null) {
					return loadResourceBytesAsResource(resourceId, fileType);
				}
			}
			URL resource = file.toURI().toURL();
			URLConnection con = resource.openConnection();
			// The buffer is sized from the connection's reported content length and filled with
			// one read.
			ByteBuffer bb = ByteBuffer.allocate(con.getContentLength());
			InputStream in = con.getInputStream();
			in.read(bb.array());
			in.close();
			return new ByteArray(bb);
		} catch (IOException e) {
			return loadResourceBytesAsResource(resourceId, fileType);
		}
	}

	/**
	 * Returns an empty ByteArray rather than null when the resource is missing or loading fails
	 * with IOException.
	 */
	public static ByteArray loadResourceBytesAsResource(String resourceId, String fileType) {
		try {
			final String filename = "resources/" + resourceId + "." + fileType;
			System.out.println("Trying to load " + filename);
			// Without a leading slash, Class.getResourceAsStream resolves this name relative to
			// CellLoader's package.
			InputStream resource = CellLoader.class.getResourceAsStream(filename);
			if (resource == null) {
				// Throwing routes a missing resource into the same empty-result path as a read
				// failure.
				throw new java.io.FileNotFoundException(filename);
			}
			final ByteArrayOutputStream os = new ByteArrayOutputStream();
			resource.transferTo(os);
			resource.close();
			ByteBuffer bb = ByteBuffer.wrap(os.toByteArray());
			System.out.println("Success!");
			return new ByteArray(bb);
		} catch (IOException e) {
			System.out.println("Can't load.");
			e.printStackTrace();
			return new ByteArray();
		}
	}

	public static void encodeStaticsFor(String className) {
	}

	public static void dlog(String message) {
		JavaApp.dLog("%s", message);
	}

	public static void rlog(String message) {
		JavaApp.dLog("%s", message);
	}

	public static void openUrl(String url) {
		BrowserLauncher.openURL(url);
	}

	public static boolean isInternetAvailable() {
		return true;
	}

	/**
	 * Runs on its own thread: sends the request and closes the response unread. The result and
	 * any error are discarded.
	 */
	public static void sendAsync(String url) {
		// A final copy lets the anonymous Runnable capture the argument.
		final String url2 = url;
		new Thread(new Runnable() {
			public void run() {
				try {
					final URL url = new URL(url2);
					final URLConnection connection = url.openConnection();
					connection.getInputStream().close();
				} catch (final Exception e) {
				}
			}
		}).start();
	}

	/**
	 * Blocks the caller. Header field 0 is the HTTP status line, and a missing line or any
	 * connection failure yields false.
	 */
	public static boolean send(String url) {
		try {
			final URL url2 = new URL(url);
			final URLConnection connection = url2.openConnection();
			final String data = connection.getHeaderField(0);
			return data.contains("200 OK");
		} catch (final Exception e) {
		}
		return false;
	}

	public static Keyboard getKeyboard() {
		if (keyboardInstance != null) {
			return keyboardInstance;
		} else {
			return null;
		}
	}

	public static String getBuildId() {
		return ("v0000");
	}
}
