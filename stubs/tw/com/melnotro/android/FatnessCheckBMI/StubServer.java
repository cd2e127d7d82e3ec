/*
 * Stand-in for the servers behind http://check.example/ (the connection check) and
 * http://ads.example (the ad page), which can't be had here: a plain HTTP server on loopback that
 * answers 200 with a plain page for "/" and 404 for any other path. The app's URLs stay as they
 * are; the JVM's proxy settings, http.proxyHost and http.proxyPort, point them at this server.
 */
package tw.com.melnotro.android.FatnessCheckBMI;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class StubServer {

    /** Starts the server on the given port, or on a free one for port 0. */
    public static HttpServer start(int port) throws IOException {
	HttpServer server = HttpServer.create(
		new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
	server.createContext("/", exchange -> {
	    boolean root = "/".equals(exchange.getRequestURI().getPath());
	    byte[] page = (root ? "<html><body>Ad</body></html>" : "Not found")
		    .getBytes(StandardCharsets.UTF_8);
	    exchange.sendResponseHeaders(root ? 200 : 404, page.length);
	    exchange.getResponseBody().write(page);
	    exchange.close();
	});
	server.start();
	return server;
    }
}
