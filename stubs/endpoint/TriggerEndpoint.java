/*
 * Stand-in for the trigger execution endpoint (a server that can't be had): an HTTPS server on this
 * machine, port 443, that takes POST /trigger/execute with the JSON array of trigger events that
 * TriggersAPI sends. It answers 401 without an Api-Key header, 400 for a body that is not such an
 * array, else 200, and keeps the events it accepted. Its key store comes from the system properties
 * endpoint.keyStore and endpoint.keyStorePassword; a hosts file and a trust store made by the build
 * point the code's fixed host at it.
 */
package endpoint;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class TriggerEndpoint {

    public static final String PATH = "/trigger/execute";

    private final HttpsServer server;
    private final List<JsonObject> received = new CopyOnWriteArrayList<>();

    private TriggerEndpoint() throws Exception {
        char[] password = System.getProperty("endpoint.keyStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("endpoint.keyStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(PATH, this::handle);
        server.start();
    }

    /**
     * Starts the endpoint on 127.0.0.1:443.
     */
    public static TriggerEndpoint start() {
        try {
            return new TriggerEndpoint();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot start the trigger endpoint: " + e, e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The trigger events accepted so far, oldest first.
     */
    public List<JsonObject> received() {
        return new ArrayList<>(received);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        if (!"POST".equals(exchange.getRequestMethod()) || !PATH.equals(exchange.getRequestURI().getPath())) {
            status = 404;
        } else if (isEmpty(exchange.getRequestHeaders().getFirst("Api-Key"))) {
            status = 401;
        } else {
            List<JsonObject> events = parseEvents(exchange.getRequestBody());
            status = events == null ? 400 : 200;
            if (events != null) {
                received.addAll(events);
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    /**
     * The events of a body that is a JSON array of trigger events, or null for any other body.
     */
    private static List<JsonObject> parseEvents(InputStream body) {
        try {
            JsonArray array = JsonParser.parseReader(new InputStreamReader(body, StandardCharsets.UTF_8)).getAsJsonArray();
            List<JsonObject> events = new ArrayList<>();
            for (JsonElement element : array) {
                JsonObject event = element.getAsJsonObject();
                UUID.fromString(event.get("triggerId").getAsString());
                if (!isNumber(event.get("timestamp")) || !event.get("context").isJsonObject()
                        || !event.get("async").getAsJsonPrimitive().isBoolean()) {
                    return null;
                }
                events.add(event);
            }
            return events;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean isNumber(JsonElement element) {
        return element instanceof JsonPrimitive && ((JsonPrimitive) element).isNumber();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
