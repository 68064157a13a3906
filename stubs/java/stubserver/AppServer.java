/* Stand-in for the app's server (GCM devices, more apps, logos), on 127.0.0.1 behind the JVM's proxy. */
package stubserver;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class AppServer {
	public final Map<String, String[]> devices = new ConcurrentHashMap<>();
	public int requests;
	private final HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

	public AppServer() throws IOException {
		http.createContext("/", this::handle);
		http.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + http.getAddress().getPort());
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange x) throws IOException {
		requests++;
		Map<String, String> q = new HashMap<>();
		for (String pair : (x.getRequestURI().getRawQuery() + "&" + new String(x.getRequestBody().readAllBytes())).split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
		}
		String path = x.getRequestURI().getPath(), regId = q.get("regId");
		byte[] body = "{}".getBytes();
		if (path.endsWith("/unregister.php")) {
			devices.remove(regId);
		} else if (path.endsWith("/register.php")) {
			devices.put(regId, new String[] {q.get("name"), q.get("email")});
		} else if (path.equals("/Moreapps/json.php")) {
			body = ("{\"frontlink\":[" + Files.lines(Path.of("stubs/moreapps.tsv"))
					.filter(l -> l.startsWith(q.get("categoryName") + "\t")).map(l -> l.split("\t")[1])
					.collect(Collectors.joining(",")) + "]}").getBytes();
		} else if (path.startsWith("/logo/")) {
			body = Files.readAllBytes(Path.of("stubs/logo.png"));
		}
		x.sendResponseHeaders(200, 0);
		x.getResponseBody().write(body);
		x.close();
	}
}
