// Starts the stand-in servers for the app's backend (HTTP API) and monitor (online / voice / video
// sockets) on loopback, at the addresses in the app's settings file src/main/assets/server.properties.
package standin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Properties;

import standin.backend.Backend;
import standin.monitor.MonitorServer;

public class Servers {

	static final String SETTINGS = "src/main/assets/server.properties";

	private static Backend backend;
	private static MonitorServer monitor;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("[standin] running; Ctrl-C stops");
		Thread.currentThread().join();
	}

	/** starts both servers once; later calls do nothing while they run */
	public static synchronized void start() throws IOException, InterruptedException {
		if (backend != null) {
			return;
		}
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(SETTINGS)) {
			settings.load(in);
		}
		String apiBaseUrl = settings.getProperty("api_base_url");
		Backend b = new Backend(apiBaseUrl, settings.getProperty("secret_key"));
		b.start(URI.create(apiBaseUrl).getPort());
		monitor = new MonitorServer(b.store);
		monitor.start(Integer.parseInt(settings.getProperty("monitor_port")));
		backend = b;
		System.out.println("[standin] backend at " + apiBaseUrl + ", monitor at " + settings.getProperty("monitor_host") + ":"
				+ settings.getProperty("monitor_port"));
	}

	public static synchronized void stop() {
		if (backend != null) {
			backend.stop();
			monitor.stop();
			backend = null;
			monitor = null;
		}
	}

	/** the running backend, for tests (SMS codes, recharge payments, the store) */
	public static synchronized Backend backend() {
		return backend;
	}
}
