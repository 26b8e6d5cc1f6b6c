/*
 * Checks that IO loads resources as byte arrays, giving an empty array for an empty or missing
 * resource, and that sendAsync reaches a local HTTP server.
 */
package cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class IOTest {

	@Test
	public void emptyAndMissingResourcesLoadAsNoBytes() {
		assertEquals(0, IO.loadResourceBytesAsResource("empty", "bin").array.length);
		assertEquals(0, IO.loadResourceBytesAsResource("no_such_resource", "caf").array.length);
		assertEquals(460, IO.loadResourceBytesAsResource("level0data", "bin").array.length);
	}

	@Test
	public void asyncSendReachesTheServer() throws Exception {
		// Port 0 lets the system pick a free port, read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		final CountDownLatch received = new CountDownLatch(1);
		server.createContext("/", exchange -> {
			received.countDown();
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		IO.sendAsync("http://localhost:" + server.getAddress().getPort() + "/mp?s=q");
		// The handler counts the latch down on the server's thread; the await caps the wait at 10
		// seconds.
		assertTrue(received.await(10, TimeUnit.SECONDS));
		server.stop(0);
	}
}
