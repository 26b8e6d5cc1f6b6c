package cross;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens a URL in the desktop's browser; failures are printed.
 */
public class BrowserLauncher {

	public static void openURL(String _url) {
		try {
			Desktop.getDesktop().browse(new URI(_url));
		} catch (Exception e) {
			System.out.println("Can't open " + _url + ": " + e);
		}
	}
}
