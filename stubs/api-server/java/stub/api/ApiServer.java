// Stand-in for the app's API server, which cannot be had here: serves the endpoints the app's
// request handlers call over HTTPS, answering from members loaded from a data file and kept in
// memory. Run: java stub.api.ApiServer <port> <members.json> <keystore.jks>
package stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {

    /** Member fields that stay on the server and never appear in a profile. */
    private static final Set<String> PRIVATE_FIELDS = Set.of("Password", "RegisteredSexOffender");
    private static final long AUTHORIZATION_LIFETIME_MS = 30 * 60 * 1000;

    interface Endpoint {
        Answer handle(Call call) throws Exception;
    }

    /** An answer: status and JSON or text body. */
    static final class Answer {
        final int status;
        final String body;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Answer json(JsonElement body) {
            return new Answer(200, body.toString());
        }

        static Answer error(int status, String message) {
            return new Answer(status, message);
        }
    }

    /** One request: its headers, its JSON body, and the member its token belongs to. */
    static final class Call {
        final HttpExchange exchange;
        final JsonObject body;
        final JsonObject member;

        Call(HttpExchange exchange, JsonObject body, JsonObject member) {
            this.exchange = exchange;
            this.body = body;
            this.member = member;
        }
    }

    private final SecureRandom random = new SecureRandom();
    final List<JsonObject> members = new ArrayList<>();
    /** Authorization hashes handed out, with the time they expire. */
    private final Map<String, Long> authorizations = new ConcurrentHashMap<>();
    /** Session tokens, with the member each belongs to. */
    final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /** Endpoints by lower-cased path; public ones need no token. */
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Endpoint> publicEndpoints = new HashMap<>();

    ApiServer(String dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get(dataFile))).getAsJsonObject();
        data.getAsJsonArray("Members").forEach(m -> members.add(m.getAsJsonObject()));

        publicEndpoints.put("/api/authorize", this::authorize);
        publicEndpoints.put("/api/authenticate", this::authenticate);
        endpoints.put("/api/selfprofiledetail", call -> {
            JsonObject answer = new JsonObject();
            answer.add("Profile", profileOf(call.member));
            return Answer.json(answer);
        });
        endpoints.put("/api/expiretoken", this::expireToken);
        endpoints.put("/api/expiredevicenotifications", call -> Answer.json(new JsonObject()));
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        ApiServer api = new ApiServer(args[1]);

        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(args[2])) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", api::serve);
        server.start();
        System.out.println("API stand-in listening on https://localhost:" + port + "/");
    }

    private void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = route(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            answer = Answer.error(500, String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.body.getBytes(StandardCharsets.UTF_8);
        boolean json = answer.body.startsWith("{") || answer.body.startsWith("[");
        exchange.getResponseHeaders().set("Content-Type", json ? "application/json" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Answer route(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT);
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();

        Endpoint open = publicEndpoints.get(path);
        if (open != null) {
            return open.handle(new Call(exchange, body, null));
        }
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            return Answer.error(404, "No such endpoint: " + path);
        }
        JsonObject member = tokens.get(tokenOf(body));
        if (member == null) {
            return Answer.error(401, "Authorization Invalid.");
        }
        synchronized (this) {
            return endpoint.handle(new Call(exchange, body, member));
        }
    }

    private static String tokenOf(JsonObject body) {
        JsonObject token = body.getAsJsonObject("Token");
        return token != null && token.has("Value") ? token.get("Value").getAsString() : "";
    }

    private Answer authorize(Call call) {
        String hash = newSecret(48);
        long expiration = System.currentTimeMillis() + AUTHORIZATION_LIFETIME_MS;
        authorizations.put(hash, expiration);

        JsonObject sent = call.body.getAsJsonObject("Context");
        JsonObject context = new JsonObject();
        context.add("SourceId", sent.get("SourceId"));
        context.add("SourceVersion", sent.get("SourceVersion"));
        context.addProperty("VisitorId", authorizations.size());
        context.add("MachineId", sent.get("MachineId"));
        context.addProperty("Authorization", hash);
        context.addProperty("AuthExpiration", expiration);

        JsonObject answer = new JsonObject();
        answer.add("Context", context);
        answer.addProperty("RequiresAppUpdate", false);
        return Answer.json(answer);
    }

    /**
     * The header carries "expiration hash"; username and password come encrypted with a key made
     * from that hash, the IV after the password's cipher text.
     */
    private Answer authenticate(Call call) throws Exception {
        String header = call.exchange.getRequestHeaders().getFirst("Authorization");
        String hash = header == null ? "" : header.substring(header.indexOf(' ') + 1);
        Long expiration = authorizations.get(hash);
        if (expiration == null || expiration < System.currentTimeMillis()) {
            return Answer.error(401, "Authorization Invalid.");
        }

        byte[] password = Base64.getDecoder().decode(call.body.get("Password").getAsString());
        byte[] iv = java.util.Arrays.copyOfRange(password, password.length - 16, password.length);
        byte[] passwordCipher = java.util.Arrays.copyOf(password, password.length - 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        byte[] key = factory.generateSecret(new PBEKeySpec(hash.substring(0, 32).toCharArray(),
                hash.substring(32, 40).getBytes(StandardCharsets.UTF_8), 2, 256)).getEncoded();
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        String plainPassword = new String(cipher.doFinal(passwordCipher), StandardCharsets.UTF_8);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        String username = new String(cipher.doFinal(Base64.getDecoder().decode(
                call.body.get("Username").getAsString())), StandardCharsets.UTF_8);

        JsonObject member = memberByName(username);
        if (member == null || !member.get("Password").getAsString().equals(plainPassword)) {
            return Answer.error(401, "Invalid username or password.");
        }
        if (member.has("RegisteredSexOffender") && member.get("RegisteredSexOffender").getAsBoolean()) {
            return Answer.error(401, "RSO");
        }
        String token = newSecret(32);
        tokens.put(token, member);

        JsonObject value = new JsonObject();
        value.addProperty("Value", token);
        JsonObject answer = new JsonObject();
        answer.add("Token", value);
        return Answer.json(answer);
    }

    private Answer expireToken(Call call) {
        tokens.remove(tokenOf(call.body));
        return Answer.json(new JsonObject());
    }

    JsonObject memberByName(String username) {
        for (JsonObject member : members) {
            if (member.get("Username").getAsString().equalsIgnoreCase(username)) {
                return member;
            }
        }
        return null;
    }

    /** The member as others and the member see it: the data file's fields less the private ones. */
    JsonObject profileOf(JsonObject member) {
        JsonObject profile = member.deepCopy();
        PRIVATE_FIELDS.forEach(profile::remove);
        return profile;
    }

    private String newSecret(int length) {
        StringBuilder secret = new StringBuilder();
        while (secret.length() < length) {
            secret.append(Integer.toHexString(random.nextInt(16)));
        }
        return secret.toString();
    }
}
