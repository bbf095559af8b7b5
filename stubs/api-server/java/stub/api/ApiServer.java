// Stand-in for the app's API server, which cannot be had here: serves the endpoints the app's
// request handlers call over HTTPS, answering from members loaded from a data file and kept in
// memory. Run: java stub.api.ApiServer <port> <members.json> <keystore.jks>
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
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
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {

    /** Member fields that stay on the server and never appear in a profile. */
    private static final Set<String> PRIVATE_FIELDS = Set.of("Password", "RegisteredSexOffender", "Promotion", "JoinedDaysAgo",
            "SystemNotifications", "SurveyAnswer", "SafetyAccepted");
    /** Member statuses of members that others can find: free and paying. */
    private static final Set<Integer> ACTIVE_STATUSES = Set.of(2, 4, 5);
    private static final long AUTHORIZATION_LIFETIME_MS = 30 * 60 * 1000;

    interface Endpoint {
        Answer handle(Call call) throws Exception;
    }

    /** An answer: status, content type and body. */
    static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Answer json(JsonElement body) {
            return new Answer(200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Answer error(int status, String message) {
            return new Answer(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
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
    /** What members did to each other: From, To, Type (Message, Flirt, View, Favorite, ImInterested, PhotoLike), New. */
    final List<JsonObject> interactions = new ArrayList<>();
    private long lastId;
    /** Events the app reported (analytics, device tracking), in the order they came. */
    final List<JsonObject> events = new ArrayList<>();
    /** Auto-login keys handed out, with the member each signs in. */
    private final Map<String, JsonObject> autoLogins = new ConcurrentHashMap<>();
    /** Device tokens registered for push notifications, with the member each is for. */
    private final Map<String, String> deviceTokens = new ConcurrentHashMap<>();
    /** Upload tickets handed out, with the member each is for. */
    private final Map<String, JsonObject> uploadTickets = new ConcurrentHashMap<>();
    /** Images members uploaded, by media id. */
    private final Map<Integer, byte[]> uploads = new ConcurrentHashMap<>();
    /** The members each member has blocked. */
    private final Map<String, Set<String>> blocked = new HashMap<>();
    /** Today's matches each member has decided on. */
    private final Map<String, Set<String>> decided = new HashMap<>();
    /** Concerns members reported: From, About, ConcernType, AdditionalInfo. */
    final List<JsonObject> reports = new ArrayList<>();
    private final JsonArray abTests;
    /** The data file, whose "RequiresAppUpdate" and "UpdatedAppUrl" settings are read at each authorization. */
    private final String dataFile;
    /** The packages a member may buy. */
    private final JsonArray upgradePackages;
    /** Members whose next payment the billing service accepts: only a test's own call puts one here. */
    private final Set<String> acceptedPayments = ConcurrentHashMap.newKeySet();
    /** Upgrade impressions logged, with the order each led to. */
    final Map<Long, Long> impressions = new ConcurrentHashMap<>();
    /** The albums of the device's Facebook user, which the Facebook stand-in asks for. */
    private final JsonArray facebookAlbums;
    /** The postal codes the stand-in knows, with their place. */
    private final JsonObject postalCodes;
    private String host;
    /** Authorization hashes handed out, with the time they expire. */
    private final Map<String, Long> authorizations = new ConcurrentHashMap<>();
    /** Session tokens, with the member each belongs to. */
    final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /** Endpoints by lower-cased path; public ones need no token. */
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Endpoint> publicEndpoints = new HashMap<>();

    ApiServer(String dataFile) throws IOException {
        this.dataFile = dataFile;
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get(dataFile))).getAsJsonObject();
        data.getAsJsonArray("Members").forEach(m -> members.add(m.getAsJsonObject()));
        data.getAsJsonArray("Interactions").forEach(i -> {
            i.getAsJsonObject().addProperty("Id", ++lastId);
            interactions.add(i.getAsJsonObject());
        });
        abTests = data.getAsJsonArray("AbTests");
        postalCodes = data.getAsJsonObject("PostalCodes");
        facebookAlbums = data.getAsJsonArray("FacebookAlbums");
        upgradePackages = data.getAsJsonArray("UpgradePackages");

        publicEndpoints.put("/api/authorize", this::authorize);
        publicEndpoints.put("/api/authenticate", this::authenticate);
        publicEndpoints.put("/api/validateusername", call -> validation(usernameProblem(call.body.get("Username").getAsString())));
        publicEndpoints.put("/api/validatepassword", call -> validation(passwordProblem(call.body.get("Password").getAsString(),
                call.body.get("Username").getAsString())));
        publicEndpoints.put("/api/validateemail", call -> validation(emailProblem(call.body.get("Email").getAsString())));
        publicEndpoints.put("/api/validatebirthdate", call -> validation(birthdateProblem(java.time.LocalDate.parse(
                call.body.get("Birthdate").getAsString(), java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy")))));
        publicEndpoints.put("/api/validatepostalcode", this::validatePostalCode);
        publicEndpoints.put("/api/createmember", this::createMember);
        publicEndpoints.put("/api/autologin", this::autoLogin);
        publicEndpoints.put("/facebook/albums", call -> facebookPage(call, facebookAlbums, albumElement -> {
            JsonObject album = albumElement.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("Id", album.get("Id"));
            row.add("Name", album.get("Name"));
            row.addProperty("Count", album.getAsJsonArray("Photos").size());
            row.addProperty("Cover", photoUrl(album.getAsJsonArray("Photos").get(0).getAsInt()));
            return row;
        }));
        publicEndpoints.put("/facebook/photos", call -> {
            JsonArray photos = new JsonArray();
            facebookAlbums.forEach(album -> {
                if (album.getAsJsonObject().get("Id").equals(call.body.get("AlbumId"))) {
                    photos.addAll(album.getAsJsonObject().getAsJsonArray("Photos"));
                }
            });
            return facebookPage(call, photos, photo -> {
                JsonObject row = new JsonObject();
                row.addProperty("Url", photoUrl(photo.getAsInt()));
                return row;
            });
        });
        endpoints.put("/api/selfprofiledetail", call -> {
            JsonObject answer = new JsonObject();
            answer.add("Profile", profileOf(call.member));
            String key = newSecret(24);
            autoLogins.put(key, call.member);
            answer.addProperty("AutoLoginDetail", key);
            return Answer.json(answer);
        });
        endpoints.put("/api/expiretoken", this::expireToken);
        endpoints.put("/api/expiredevicenotifications", call -> {
            if (call.body.has("NotificationsId") && !call.body.get("NotificationsId").isJsonNull()) {
                deviceTokens.remove(call.body.get("NotificationsId").getAsString());
            }
            return Answer.json(new JsonObject());
        });
        endpoints.put("/api/registerdevicefornotifications", call -> {
            deviceTokens.put(call.body.get("NotificationsId").getAsString(), idOf(call.member));
            JsonObject answer = new JsonObject();
            answer.addProperty("Success", true);
            return Answer.json(answer);
        });
        endpoints.put("/api/devicenotificationheartbeat", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("Success", idOf(call.member).equals(deviceTokens.get(call.body.get("NotificationsId").getAsString())));
            return Answer.json(answer);
        });
        endpoints.put("/api/pendingnotifications", call -> {
            JsonArray pending = new JsonArray();
            if (call.member.has("SystemNotifications")) {
                call.member.getAsJsonArray("SystemNotifications").forEach(n -> {
                    if (!n.getAsJsonObject().has("Accepted")) {
                        pending.add(n);
                    }
                });
            }
            JsonObject answer = new JsonObject();
            answer.add("Notifications", pending);
            return Answer.json(answer);
        });
        endpoints.put("/api/confirmpendingnotification", call -> {
            if (call.member.has("SystemNotifications")) {
                call.member.getAsJsonArray("SystemNotifications").forEach(n -> {
                    if (n.getAsJsonObject().get("PendingSystemNotificationId").equals(call.body.get("pendingSystemNotificationId"))) {
                        n.getAsJsonObject().addProperty("Accepted", true);
                    }
                });
            }
            return Answer.json(new JsonObject());
        });
        endpoints.put("/api/membercounts", this::memberCounts);
        endpoints.put("/api/iminterestedsearch", this::imInterestedSearch);
        endpoints.put("/api/newmembersinareasearch", this::newMembersInAreaSearch);
        endpoints.put("/api/sendiminterested", call -> communicate(call, "ImInterested"));
        endpoints.put("/api/defaultsearchcriteria", this::defaultSearchCriteria);
        endpoints.put("/api/search", this::search);
        endpoints.put("/api/sendflirt", call -> communicate(call, "Flirt"));
        endpoints.put("/api/profiledetail", this::profileDetail);
        endpoints.put("/api/addfavorite", call -> favorite(call, true));
        endpoints.put("/api/removefavorite", call -> favorite(call, false));
        endpoints.put("/api/sendphotolike", call -> communicate(call, "PhotoLike"));
        endpoints.put("/api/sendmessage", call -> call.body.get("Text").getAsString().isBlank()
                ? Answer.error(400, "Please enter a message.") : communicate(call, "Message"));
        endpoints.put("/api/blockmember", this::blockMember);
        endpoints.put("/api/getlocationbyip", call -> {
            JsonObject answer = new JsonObject();
            answer.add("Location", call.member.get("Location"));
            answer.addProperty("LocationFound", true);
            return Answer.json(answer);
        });
        // The known postal code nearest to the coordinates.
        endpoints.put("/api/getlocationbycoordinates", call -> {
            double lat = call.body.get("Lat").getAsDouble(), lng = call.body.get("Long").getAsDouble();
            JsonObject answer = new JsonObject();
            answer.add("Location", postalCodes.entrySet().stream().map(e -> e.getValue().getAsJsonObject())
                    .min(java.util.Comparator.comparingDouble(place -> Math.hypot(place.get("Lat").getAsDouble() - lat,
                            place.get("Long").getAsDouble() - lng))).orElseThrow());
            answer.addProperty("LocationFound", true);
            return Answer.json(answer);
        });
        // The policy of the member's state, from the data file's "DataCollectionPolicies" ("Default" for the rest).
        endpoints.put("/api/datacollection", call -> {
            JsonObject policies = data.getAsJsonObject("DataCollectionPolicies");
            String state = call.body.has("StateCode") ? call.body.get("StateCode").getAsString() : "Default";
            JsonObject answer = new JsonObject();
            answer.add("DefaultPolicy", policies.has(state) ? policies.get(state) : policies.get("Default"));
            return Answer.json(answer);
        });
        endpoints.put("/api/otshowsurvey", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("ShowSurvey", !call.member.has("SurveyAnswer"));
            return Answer.json(answer);
        });
        endpoints.put("/api/otusersurvey", call -> {
            call.member.add("SurveyAnswer", call.body.has("answer") ? call.body.get("answer") : call.body.get("skipped"));
            return Answer.json(new JsonObject());
        });
        endpoints.put("/api/issafetymessageaccepted", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("Accepted", call.member.has("SafetyAccepted"));
            return Answer.json(answer);
        });
        endpoints.put("/api/acceptsafetymessage", call -> {
            call.member.addProperty("SafetyAccepted", true);
            return Answer.json(new JsonObject());
        });
        endpoints.put("/api/updateprofiledetail", call -> {
            call.member.add("ProfileQuestions", call.body.get("ProfileQuestionGroups"));
            JsonObject answer = new JsonObject();
            answer.addProperty("Success", true);
            return Answer.json(answer);
        });
        endpoints.put("/api/uploadphotoinformation", call -> {
            String ticket = newSecret(24);
            uploadTickets.put(ticket, call.member);
            JsonObject answer = new JsonObject();
            answer.addProperty("UploadUrl", "https://photo-upload.example/mediaupload/" + ticket);
            answer.addProperty("InputFieldName", "uploadFile");
            return Answer.json(answer);
        });
        endpoints.put("/api/editphoto", this::editPhoto);
        endpoints.put("/api/connect", this::connect);
        endpoints.put("/api/todaysmatches", this::todaysMatches);
        endpoints.put("/api/updatetodaysmatches", this::updateTodaysMatches);
        endpoints.put("/api/messagesummary", this::messageSummary);
        endpoints.put("/api/messagedetail", this::messageDetail);
        endpoints.put("/api/messagehistory", this::messageHistory);
        endpoints.put("/api/deletemessage", this::deleteMessage);
        endpoints.put("/api/reportconcern", this::reportConcern);
        for (String path : new String[]{"/api/event", "/api/customevent", "/api/devicetracking"}) {
            endpoints.put(path, call -> {
                JsonObject event = call.body.deepCopy();
                event.remove("Token");
                event.remove("Context");
                event.addProperty("Path", path);
                event.addProperty("From", idOf(call.member));
                events.add(event);
                return Answer.json(new JsonObject());
            });
        }
        endpoints.put("/api/upgradepackages", call -> {
            JsonObject details = new JsonObject();
            details.addProperty("AcceptCreditCards", true);
            JsonObject answer = new JsonObject();
            answer.add("UpgradePackages", upgradePackages);
            answer.add("UpgradeDetails", details);
            return Answer.json(answer);
        });
        endpoints.put("/api/logupgradeimpression", call -> {
            long id = ++lastId;
            impressions.put(id, 0L);
            JsonObject answer = new JsonObject();
            answer.addProperty("MemberUpgradeImpressionId", id);
            return Answer.json(answer);
        });
        endpoints.put("/api/setorderformemberupgradeimpression", call -> {
            impressions.put(call.body.get("ImpressionId").getAsLong(), call.body.get("OrderNumber").getAsLong());
            return Answer.json(new JsonObject());
        });
        endpoints.put("/api/validatebilling", call -> Answer.json(new JsonObject()));
        endpoints.put("/api/upgrademember", this::upgradeMember);
        // What the app reported for the member, which the app never asks for: only a test reads it.
        endpoints.put("/test/events", call -> {
            JsonArray reported = new JsonArray();
            events.stream().filter(e -> e.get("From").getAsString().equals(idOf(call.member))).forEach(reported::add);
            JsonObject answer = new JsonObject();
            answer.add("Events", reported);
            return Answer.json(answer);
        });
        // The billing service's switch, which the app never calls: a test's own call makes it accept the member's next payment.
        endpoints.put("/test/billing/accept", call -> {
            acceptedPayments.add(idOf(call.member));
            return Answer.json(new JsonObject());
        });
        endpoints.put("/api/promotions", call -> {
            JsonObject answer = new JsonObject();
            answer.add("EligiblePromotion", call.member.get("Promotion"));
            answer.addProperty("ShowNotification", false);
            return Answer.json(answer);
        });
        endpoints.put("/api/abtestdata", call -> {
            JsonObject answer = new JsonObject();
            answer.add("ActiveCohorts", abTests);
            return Answer.json(answer);
        });
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        ApiServer api = new ApiServer(args[1]);
        api.host = "localhost:" + port;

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
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private Answer route(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT);
        if (path.startsWith("/photos/")) {
            return photo(path);
        }
        if (path.startsWith("/mediaupload/")) {
            synchronized (this) {
                return mediaUpload(path.substring("/mediaupload/".length()), exchange);
            }
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();

        Endpoint open = publicEndpoints.get(path);
        if (open != null) {
            return open.handle(new Call(exchange, body, null));
        }
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            System.out.println("API stand-in: no such endpoint " + path);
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

    private Answer authorize(Call call) throws IOException {
        JsonObject settings = JsonParser.parseString(Files.readString(Paths.get(dataFile))).getAsJsonObject();
        boolean requiresAppUpdate = settings.has("RequiresAppUpdate") && settings.get("RequiresAppUpdate").getAsBoolean();
        JsonObject answer = new JsonObject();
        answer.addProperty("RequiresAppUpdate", requiresAppUpdate);
        answer.add("UpdatedAppUrl", settings.get("UpdatedAppUrl"));
        // A request for a newer app grants no authorization.
        if (requiresAppUpdate) {
            return Answer.json(answer);
        }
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
        answer.add("Context", context);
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
        return signedIn(member);
    }

    /** A new session token for the member, as the sign-in calls answer it. */
    private Answer signedIn(JsonObject member) {
        String token = newSecret(32);
        tokens.put(token, member);

        JsonObject value = new JsonObject();
        value.addProperty("Value", token);
        JsonObject answer = new JsonObject();
        answer.add("Token", value);
        return Answer.json(answer);
    }

    /**
     * The billing service: a card that fails its check digit or has a bad or past expiry is
     * declined, and so is every other payment unless a test's own call has made it accept this
     * member's; then the member is paid and gets a receipt for the package less the member's
     * promotion.
     */
    private Answer upgradeMember(Call call) {
        JsonObject body = call.body;
        JsonObject chosen = null;
        for (JsonElement upgradePackage : upgradePackages) {
            if (upgradePackage.getAsJsonObject().get("PackageId").getAsString().equals(body.get("Product").getAsString())) {
                chosen = upgradePackage.getAsJsonObject();
            }
        }
        String number = body.get("CreditCardNumber").getAsString();
        int month = body.get("ExpirationMonth").getAsInt();
        java.time.YearMonth expiry = month >= 1 && month <= 12 ? java.time.YearMonth.of(body.get("ExpirationYear").getAsInt(), month) : null;
        String declined = chosen == null ? "This package is not available."
                : !luhn(number) ? "The card number is not valid."
                : expiry == null ? "The card's expiry date is not valid."
                : expiry.isBefore(java.time.YearMonth.now()) ? "The card has expired."
                : !acceptedPayments.remove(idOf(call.member)) ? "Your payment was declined by the card issuer." : null;
        JsonObject answer = new JsonObject();
        if (declined != null) {
            answer.addProperty("Declined", true);
            answer.addProperty("Upgraded", false);
            answer.addProperty("DeclineMessage", declined);
            return Answer.json(answer);
        }
        int discount = call.member.has("Promotion") ? call.member.getAsJsonObject("Promotion").get("DiscountPercent").getAsInt() : 0;
        java.math.BigDecimal total = chosen.get("BillTotalInitial").getAsBigDecimal()
                .multiply(java.math.BigDecimal.valueOf(100 - discount)).divide(java.math.BigDecimal.valueOf(100), 2, java.math.RoundingMode.HALF_UP);
        call.member.addProperty("MemberStatus", 5);
        JsonObject receipt = new JsonObject();
        receipt.addProperty("OrderNumber", 50000 + ++lastId);
        receipt.addProperty("OrderTotal", total);
        receipt.add("Description", chosen.get("BaseTitle"));
        receipt.addProperty("PaymentType", "CreditCard");
        receipt.addProperty("DescriptivePaymentType", "Card ending " + number.substring(number.length() - 4));
        answer.addProperty("Declined", false);
        answer.addProperty("Upgraded", true);
        answer.add("PackageId", chosen.get("PackageId"));
        answer.add("ReceiptDetails", receipt);
        return Answer.json(answer);
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (digit < 0 || digit > 9) {
                return false;
            }
            sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        return number.length() >= 12 && sum % 10 == 0;
    }

    /** Ten items a page, for a signed-in Facebook user only. */
    private static Answer facebookPage(Call call, JsonArray items, java.util.function.Function<JsonElement, JsonObject> row) {
        if (!call.body.has("AccessToken")) {
            return Answer.error(401, "Not signed in to Facebook.");
        }
        int page = call.body.get("Page").getAsInt();
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(items.size(), page * 10); i++) {
            data.add(row.apply(items.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.add("Data", data);
        return Answer.json(answer);
    }

    private String photoUrl(int mediaId) {
        return "https://" + host + "/photos/" + mediaId + "/full.png";
    }

    private static Answer validation(String problem) {
        JsonObject answer = new JsonObject();
        answer.addProperty("IsValid", problem == null);
        answer.addProperty("Message", problem);
        return Answer.json(answer);
    }

    private String usernameProblem(String username) {
        return memberByName(username) != null ? "That username is already taken." : null;
    }

    private static String passwordProblem(String password, String username) {
        return password.length() < 6 ? "Your password must be at least 6 characters."
                : password.equalsIgnoreCase(username) ? "Your password cannot be your username." : null;
    }

    private String emailProblem(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
            return "Please enter a valid email address.";
        }
        return members.stream().anyMatch(m -> m.has("EmailAddress") && m.get("EmailAddress").getAsString().equalsIgnoreCase(email))
                ? "That email address is already in use." : null;
    }

    private static String birthdateProblem(java.time.LocalDate birthdate) {
        return java.time.Period.between(birthdate, java.time.LocalDate.now()).getYears() < 18 ? "You must be 18 or older to join." : null;
    }

    private Answer validatePostalCode(Call call) {
        JsonObject place = postalCodes.getAsJsonObject(call.body.get("PostalCode").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("IsValid", place != null);
        JsonArray matching = new JsonArray();
        if (place != null) {
            matching.add(place);
        }
        answer.add("MatchingLocations", matching);
        return Answer.json(answer);
    }

    /** Checks the new member as the validate calls do, then adds the member and signs the member in. */
    private Answer createMember(Call call) {
        String header = call.exchange.getRequestHeaders().getFirst("Authorization");
        Long expiration = header == null ? null : authorizations.get(header.substring(header.indexOf(' ') + 1));
        if (expiration == null || expiration < System.currentTimeMillis()) {
            return Answer.error(401, "Authorization Invalid.");
        }
        JsonObject body = call.body;
        String username = body.get("Username").getAsString();
        // The app sends the birth date in Gson's default form, such as "Mar 7, 1990, 12:00:00 AM".
        java.util.regex.Matcher date = java.util.regex.Pattern.compile("([A-Z][a-z]{2}) (\\d{1,2}), (\\d{4})").matcher(body.get("Birthdate").getAsString());
        java.time.LocalDate birthdate = date.find() ? java.time.LocalDate.parse(date.group(1) + " " + date.group(2) + " " + date.group(3),
                java.time.format.DateTimeFormatter.ofPattern("MMM d yyyy", Locale.US)) : java.time.LocalDate.now();
        JsonObject place = postalCodes.getAsJsonObject(body.get("ZipCode").getAsString());
        String problem = java.util.stream.Stream.of(usernameProblem(username), passwordProblem(body.get("Password").getAsString(), username),
                emailProblem(body.get("EmailAddress").getAsString()), birthdateProblem(birthdate),
                place == null ? "Invalid Postal Code." : null).filter(java.util.Objects::nonNull).findFirst().orElse(null);
        if (problem != null) {
            return Answer.error(403, problem);
        }
        JsonObject member = new JsonObject();
        member.addProperty("Username", username);
        member.add("Password", body.get("Password"));
        member.add("EmailAddress", body.get("EmailAddress"));
        member.addProperty("EncodedMemberId", String.format("M%06d", 100000 + members.size() + 1));
        member.addProperty("SiteId", 1);
        member.add("Gender", body.get("Gender"));
        member.add("SeekingGender", body.get("GenderSeeking"));
        member.addProperty("Age", java.time.Period.between(birthdate, java.time.LocalDate.now()).getYears());
        member.addProperty("MemberStatus", 2);
        member.add("Location", place.deepCopy());
        member.addProperty("JoinedDaysAgo", 0);
        synchronized (this) {
            members.add(member);
        }
        String token = newSecret(32);
        tokens.put(token, member);

        JsonObject value = new JsonObject();
        value.addProperty("Value", token);
        value.addProperty("TokenExpiration", expiration);
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.addProperty("MemberId", members.size());
        answer.addProperty("SiteId", 1);
        answer.add("token", value);
        return Answer.json(answer);
    }

    /** Signs a member in with the auto-login key that the member's self profile handed out. */
    private Answer autoLogin(Call call) {
        String header = call.exchange.getRequestHeaders().getFirst("Authorization");
        Long expiration = header == null ? null : authorizations.get(header.substring(header.indexOf(' ') + 1));
        JsonObject member = autoLogins.get(call.body.get("Autologin").getAsString());
        if (expiration == null || expiration < System.currentTimeMillis() || member == null) {
            return Answer.error(401, "Authorization Invalid.");
        }
        return signedIn(member);
    }

    private Answer expireToken(Call call) {
        tokens.remove(tokenOf(call.body));
        return Answer.json(new JsonObject());
    }

    /** New and total counts of what others did to the member, in the groups the app shows. */
    private Answer memberCounts(Call call) {
        JsonArray counts = new JsonArray();
        String[][] kinds = {{"Message", "Messages", "Inbox"}, {"Flirt", "Flirts", "Inbox"},
                {"View", "Views", "Connect"}, {"Favorite", "Favorites", "Connect"}, {"ImInterested", "TodaysMatchesYeses", "Connect"}};
        for (String[] kind : kinds) {
            int total = 0;
            int fresh = 0;
            for (JsonObject interaction : interactionsTo(call.member, kind[0])) {
                total++;
                fresh += interaction.get("New").getAsBoolean() ? 1 : 0;
            }
            JsonObject count = new JsonObject();
            count.addProperty("CountType", kind[1]);
            count.addProperty("CountGroupType", kind[2]);
            count.addProperty("NewCount", fresh);
            count.addProperty("TotalCount", total);
            counts.add(count);
        }
        JsonObject answer = new JsonObject();
        answer.add("Counts", counts);
        return Answer.json(answer);
    }

    private List<JsonObject> interactionsTo(JsonObject member, String type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject interaction : interactions) {
            if (interaction.get("To").getAsString().equals(idOf(member)) && interaction.get("Type").getAsString().equals(type)) {
                found.add(interaction);
            }
        }
        return found;
    }

    /** Members with a photo of the asked gender and ages, that the member has not yet said yes to. */
    private Answer imInterestedSearch(Call call) {
        String gender = call.body.get("Gender").getAsInt() == 1 ? "Male" : "Female";
        int minimumAge = call.body.get("MinimumAge").getAsInt();
        int maximumAge = call.body.get("MaximumAge").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject candidate : findable(call.member)) {
            int age = candidate.get("Age").getAsInt();
            if (candidate.get("Gender").getAsString().equals(gender) && age >= minimumAge && age <= maximumAge
                    && candidate.has("PrimaryPhoto") && !saidYes(call.member, candidate)) {
                found.add(candidate);
            }
        }
        return members(found, call.body.get("PageSize").getAsInt());
    }

    private boolean saidYes(JsonObject member, JsonObject candidate) {
        for (JsonObject interaction : interactions) {
            if (interaction.get("From").getAsString().equals(idOf(member)) && interaction.get("To").getAsString().equals(idOf(candidate))
                    && interaction.get("Type").getAsString().equals("ImInterested")) {
                return true;
            }
        }
        return false;
    }

    /** Members of the sought gender in the member's state who joined in the last 30 days, newest first. */
    private Answer newMembersInAreaSearch(Call call) {
        String state = call.member.getAsJsonObject("Location").get("StateProvince").getAsString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject candidate : findable(call.member)) {
            if (candidate.get("Gender").getAsString().equals(call.member.get("SeekingGender").getAsString())
                    && candidate.getAsJsonObject("Location").get("StateProvince").getAsString().equals(state)
                    && candidate.get("JoinedDaysAgo").getAsInt() <= 30) {
                found.add(candidate);
            }
        }
        found.sort((a, b) -> a.get("JoinedDaysAgo").getAsInt() - b.get("JoinedDaysAgo").getAsInt());
        return members(found, call.body.get("MaxNumberOfResults").getAsInt());
    }

    /** Other members that searches may show: active ones that are no registered sex offenders, and not blocked. */
    private List<JsonObject> findable(JsonObject member) {
        List<JsonObject> found = new ArrayList<>();
        Set<String> blockedByMember = blocked.getOrDefault(idOf(member), Set.of());
        for (JsonObject candidate : members) {
            if (candidate != member && ACTIVE_STATUSES.contains(candidate.get("MemberStatus").getAsInt())
                    && !candidate.has("RegisteredSexOffender") && !blockedByMember.contains(idOf(candidate))) {
                found.add(candidate);
            }
        }
        return found;
    }

    private Answer members(List<JsonObject> found, int limit) {
        JsonArray profiles = new JsonArray();
        found.stream().limit(limit).forEach(member -> profiles.add(profileOf(member)));
        JsonObject answer = new JsonObject();
        answer.add("Members", profiles);
        answer.addProperty("ExactMatchCount", profiles.size());
        return Answer.json(answer);
    }

    /** Records what the member sent to the recipient as a new interaction. */
    private Answer communicate(Call call, String type) {
        String to = call.body.getAsJsonObject("Recipient").get("EncodedMemberId").getAsString();
        if (memberById(to) == null) {
            return Answer.error(400, "This member is not available.");
        }
        JsonObject interaction = record(idOf(call.member), to, type);
        for (String kept : new String[]{"Subject", "Text", "MediaId", "ReplyToMessageId"}) {
            if (call.body.has(kept)) {
                interaction.add(kept, call.body.get(kept));
            }
        }

        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        return Answer.json(answer);
    }

    /** Keeps a new interaction from one member to another, and gives it. */
    private JsonObject record(String from, String to, String type) {
        JsonObject interaction = new JsonObject();
        interaction.addProperty("From", from);
        interaction.addProperty("To", to);
        interaction.addProperty("Type", type);
        interaction.addProperty("New", true);
        interaction.addProperty("Id", ++lastId);
        interaction.addProperty("Date", System.currentTimeMillis());
        interactions.add(interaction);
        return interaction;
    }

    /** A findable member's profile, with what the asking member did to it; a view of it unless NoTrack. */
    private Answer profileDetail(Call call) {
        JsonObject member = memberById(call.body.get("EncodedMemberId").getAsString());
        if (member == null || !findable(call.member).contains(member)) {
            return Answer.error(404, "This profile is not available.");
        }
        if ("false".equals(call.body.get("NoTrack").getAsString())) {
            record(idOf(call.member), idOf(member), "View");
        }
        JsonObject profile = profileOf(member);
        profile.addProperty("Favorite", favoriteStatus(call.member, member));
        for (JsonObject photo : photosOf(profile)) {
            photo.addProperty("IsLiked", interactions.stream().anyMatch(i -> i.get("Type").getAsString().equals("PhotoLike")
                    && i.get("From").getAsString().equals(idOf(call.member)) && i.get("MediaId").getAsInt() == photo.get("MediaId").getAsInt()));
        }
        JsonObject answer = new JsonObject();
        answer.add("Profile", profile);
        return Answer.json(answer);
    }

    private boolean did(JsonObject from, JsonObject to, String type) {
        return interactions.stream().anyMatch(i -> i.get("From").getAsString().equals(idOf(from))
                && i.get("To").getAsString().equals(idOf(to)) && i.get("Type").getAsString().equals(type));
    }

    private String favoriteStatus(JsonObject member, JsonObject other) {
        return !did(member, other, "Favorite") ? "None" : did(other, member, "Favorite") ? "Mutual" : "Favorite";
    }

    /** Adds or removes the member's favourite; the answer is the status that follows. */
    private Answer favorite(Call call, boolean add) {
        JsonObject other = memberById(call.body.getAsJsonObject("Member").get("EncodedMemberId").getAsString());
        if (other == null) {
            return Answer.error(400, "This member is not available.");
        }
        interactions.removeIf(i -> i.get("From").getAsString().equals(idOf(call.member))
                && i.get("To").getAsString().equals(idOf(other)) && i.get("Type").getAsString().equals("Favorite"));
        if (add) {
            record(idOf(call.member), idOf(other), "Favorite");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("FavoriteStatus", favoriteStatus(call.member, other));
        return Answer.json(answer);
    }

    private Answer blockMember(Call call) {
        String other = call.body.getAsJsonObject("MemberProfile").get("EncodedMemberId").getAsString();
        blocked.computeIfAbsent(idOf(call.member), id -> new java.util.HashSet<>()).add(other);
        JsonObject answer = new JsonObject();
        answer.addProperty("Blocked", true);
        return Answer.json(answer);
    }

    private Answer reportConcern(Call call) {
        JsonObject report = new JsonObject();
        report.addProperty("From", idOf(call.member));
        report.add("About", call.body.getAsJsonObject("MemberProfile").get("EncodedMemberId"));
        report.add("ConcernType", call.body.get("ConcernType"));
        report.add("AdditionalInfo", call.body.get("AdditionalInfo"));
        reports.add(report);
        boolean block = call.body.has("BlockMember") && call.body.get("BlockMember").getAsBoolean();
        if (block) {
            blockMember(call);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Reported", true);
        answer.addProperty("Blocked", block);
        return Answer.json(answer);
    }

    /** Views (type 5), favourites (6) or yes votes (8), to the member (direction 0), from the member (1) or both ways (2). */
    private Answer connect(Call call) {
        int typeValue = call.body.get("Type").getAsInt();
        String type = typeValue == 6 ? "Favorite" : typeValue == 8 ? "ImInterested" : "View";
        int direction = call.body.get("Direction").getAsInt();
        String me = idOf(call.member);
        Map<String, JsonObject> latest = new java.util.LinkedHashMap<>();
        for (JsonObject interaction : interactions) {
            boolean inbound = interaction.get("To").getAsString().equals(me);
            boolean outbound = interaction.get("From").getAsString().equals(me);
            if (interaction.get("Type").getAsString().equals(type) && (direction != 1 && inbound || direction != 0 && outbound)) {
                latest.put(interaction.get(inbound ? "From" : "To").getAsString(), interaction);
            }
        }
        JsonArray found = new JsonArray();
        latest.forEach((other, interaction) -> {
            boolean inbound = interaction.get("To").getAsString().equals(me);
            if (direction != 2 || did(memberById(other), call.member, type) && did(call.member, memberById(other), type)) {
                JsonObject row = asMessage(interaction, call.member);
                row.addProperty("Type", typeValue == 6 ? "AddFavorite" : typeValue == 8 ? "VoteYes" : "View");
                row.addProperty("Direction", direction == 2 ? "Mutual" : inbound ? "Inbound" : "Outbound");
                found.add(row);
            }
        });
        JsonObject answer = new JsonObject();
        answer.add("Interactions", found);
        return Answer.json(answer);
    }

    /** Up to five findable members of the sought gender that the member has not decided on yet. */
    private Answer todaysMatches(Call call) {
        Set<String> done = decided.getOrDefault(idOf(call.member), Set.of());
        JsonArray matches = new JsonArray();
        for (JsonObject candidate : findable(call.member)) {
            if (matches.size() < 5 && candidate.get("Gender").getAsString().equals(call.member.get("SeekingGender").getAsString())
                    && !done.contains(idOf(candidate))) {
                JsonObject match = new JsonObject();
                match.addProperty("MatchSlot", matches.size() + 1);
                match.addProperty("MemberId", members.indexOf(candidate) + 1);
                match.addProperty("EncodedMemberId", idOf(candidate));
                match.addProperty("PreviousMatchAction", "Unknown");
                matches.add(match);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("Matches", matches);
        return Answer.json(answer);
    }

    /** Keeps the decision; a yes (1) is a yes vote the other member's lists show. */
    private Answer updateTodaysMatches(Call call) {
        String other = call.body.get("EncodedMemberId").getAsString();
        if (memberById(other) == null) {
            return Answer.error(400, "This member is not available.");
        }
        decided.computeIfAbsent(idOf(call.member), id -> new java.util.HashSet<>()).add(other);
        if (call.body.get("MatchAction").getAsInt() == 1) {
            JsonObject recipient = new JsonObject();
            recipient.addProperty("EncodedMemberId", other);
            call.body.add("Recipient", recipient);
            return communicate(call, "ImInterested");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        return Answer.json(answer);
    }

    /** The member's messages (folder 1) or flirts (folder 2), newest first. */
    private Answer messageSummary(Call call) {
        String type = call.body.get("Folder").getAsInt() == 2 ? "Flirt" : "Message";
        JsonArray messages = new JsonArray();
        interactionsTo(call.member, type).stream()
                .sorted((a, b) -> Long.compare(dateOf(b), dateOf(a)))
                .forEach(message -> messages.add(asMessage(message, call.member)));
        JsonObject answer = new JsonObject();
        answer.add("Messages", messages);
        answer.addProperty("Folder", type.equals("Flirt") ? "Flirts" : "Messages");
        answer.addProperty("Page", 1);
        answer.addProperty("PageSize", messages.size());
        answer.addProperty("TotalResults", messages.size());
        return Answer.json(answer);
    }

    /** One message to or from the member; reading a message sent to the member makes it no longer new. */
    private Answer messageDetail(Call call) {
        long id = call.body.get("MessageId").getAsLong();
        for (JsonObject interaction : interactions) {
            if (interaction.get("Id").getAsLong() == id && (interaction.get("To").getAsString().equals(idOf(call.member))
                    || interaction.get("From").getAsString().equals(idOf(call.member)))) {
                if (interaction.get("To").getAsString().equals(idOf(call.member))) {
                    interaction.addProperty("New", false);
                }
                JsonObject answer = new JsonObject();
                answer.add("Message", asMessage(interaction, call.member));
                return Answer.json(answer);
            }
        }
        return Answer.error(404, "This message is no longer available.");
    }

    /** The messages between the member and the other member, oldest first. */
    private Answer messageHistory(Call call) {
        String other = call.body.get("EncodedMemberId").getAsString();
        JsonArray messages = new JsonArray();
        interactions.stream()
                .filter(i -> i.get("Type").getAsString().equals("Message")
                        && (i.get("From").getAsString().equals(idOf(call.member)) && i.get("To").getAsString().equals(other)
                        || i.get("From").getAsString().equals(other) && i.get("To").getAsString().equals(idOf(call.member))))
                .sorted((a, b) -> Long.compare(dateOf(a), dateOf(b)))
                .forEach(message -> messages.add(asMessage(message, call.member)));
        JsonObject answer = new JsonObject();
        answer.add("Messages", messages);
        answer.addProperty("TotalResults", messages.size());
        return Answer.json(answer);
    }

    /** Removes the member's own messages, those sent to the member. */
    private Answer deleteMessage(Call call) {
        Set<Long> ids = new java.util.HashSet<>();
        call.body.getAsJsonArray("MessageIds").forEach(id -> ids.add(id.getAsLong()));
        interactions.removeIf(i -> ids.contains(i.get("Id").getAsLong()) && i.get("To").getAsString().equals(idOf(call.member)));
        return Answer.json(new JsonObject());
    }

    private static long dateOf(JsonObject interaction) {
        return interaction.has("Date") ? interaction.get("Date").getAsLong() : 0;
    }

    /** An interaction as the member sees it: the other member's profile, and whether it came in or went out. */
    private JsonObject asMessage(JsonObject interaction, JsonObject member) {
        boolean inbound = interaction.get("To").getAsString().equals(idOf(member));
        JsonObject message = new JsonObject();
        message.add("Id", interaction.get("Id"));
        message.add("Type", interaction.get("Type"));
        message.add("Subject", interaction.get("Subject"));
        message.add("Text", interaction.get("Text"));
        message.addProperty("SentDate", java.time.Instant.ofEpochMilli(dateOf(interaction)).toString());
        message.addProperty("Read", !interaction.get("New").getAsBoolean());
        message.addProperty("Direction", inbound ? "Inbound" : "Outbound");
        message.add("OtherMemberProfile", profileOf(memberById(interaction.get(inbound ? "From" : "To").getAsString())));
        return message;
    }

    /** The sought gender, ten years either side of the member's age, near the member's postal code. */
    private Answer defaultSearchCriteria(Call call) {
        JsonObject location = call.member.getAsJsonObject("Location");
        int age = call.member.get("Age").getAsInt();
        JsonObject criteria = new JsonObject();
        criteria.add("Gender", call.member.get("SeekingGender"));
        criteria.addProperty("MinimumAge", Math.max(18, age - 10));
        criteria.addProperty("MaximumAge", age + 10);
        criteria.add("ZipCode", location.get("ZipCode"));
        criteria.add("CountryCode", location.get("CountryCode"));
        criteria.add("StateCode", location.get("StateProvince"));
        criteria.addProperty("PhotosOnly", false);
        criteria.add("Criteria", new JsonArray());
        criteria.addProperty("SearchSortType", "Default");
        criteria.addProperty("Page", 1);
        criteria.addProperty("PageSize", 20);
        JsonObject answer = new JsonObject();
        answer.add("DefaultSearchRequest", criteria);
        return Answer.json(answer);
    }

    /** Findable members of the gender and ages asked for, in the order asked for, one page of them. */
    private Answer search(Call call) {
        String gender = call.body.get("Gender").getAsInt() == 1 ? "Male" : "Female";
        int minimumAge = call.body.get("MinimumAge").getAsInt();
        int maximumAge = call.body.get("MaximumAge").getAsInt();
        boolean photosOnly = call.body.get("PhotosOnly").getAsBoolean();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject candidate : findable(call.member)) {
            int age = candidate.get("Age").getAsInt();
            if (candidate.get("Gender").getAsString().equals(gender) && age >= minimumAge && age <= maximumAge
                    && (!photosOnly || candidate.has("PrimaryPhoto"))) {
                found.add(candidate);
            }
        }
        int sort = call.body.get("SearchSortType").getAsInt();
        if (sort == 2) {
            found.sort((a, b) -> a.get("JoinedDaysAgo").getAsInt() - b.get("JoinedDaysAgo").getAsInt());
        } else if (sort == 3) {
            int zip = zipOf(call.member);
            found.sort((a, b) -> Math.abs(zipOf(a) - zip) - Math.abs(zipOf(b) - zip));
        }
        int page = call.body.get("Page").getAsInt();
        int pageSize = call.body.get("PageSize").getAsInt();
        List<JsonObject> shown = found.subList(Math.min(found.size(), (page - 1) * pageSize), Math.min(found.size(), page * pageSize));
        JsonObject answer = new JsonObject();
        JsonArray profiles = new JsonArray();
        shown.forEach(member -> profiles.add(profileOf(member)));
        answer.add("Members", profiles);
        answer.addProperty("ExactMatchCount", found.size());
        answer.addProperty("Page", page);
        answer.addProperty("PageSize", pageSize);
        answer.addProperty("TotalResults", found.size());
        answer.addProperty("CacheKey", java.util.UUID.randomUUID().toString());
        return Answer.json(answer);
    }

    private static int zipOf(JsonObject member) {
        return Integer.parseInt(member.getAsJsonObject("Location").get("ZipCode").getAsString());
    }

    /**
     * The media server: takes the image of a multipart upload for the ticket's member, as a photo
     * pending review; answers in its plain-text form. Images that do not decode, or smaller than
     * 40 pixels a side, are refused.
     */
    private Answer mediaUpload(String ticket, HttpExchange exchange) throws IOException {
        JsonObject member = uploadTickets.remove(ticket);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = text.lastIndexOf("\r\n--");
        BufferedImage image = member == null || start < 4 || end < start ? null
                : ImageIO.read(new java.io.ByteArrayInputStream(body, start, end - start));
        String status;
        if (member == null) {
            status = "status: error, errorcode=unknown upload'";
        } else if (image == null || image.getWidth() < 40 || image.getHeight() < 40) {
            status = "status: error, errorcode=photo too small or not an image'";
        } else {
            int mediaId = (int) (7000 + ++lastId);
            uploads.put(mediaId, java.util.Arrays.copyOfRange(body, start, end));
            JsonObject photo = new JsonObject();
            photo.addProperty("MediaId", mediaId);
            photo.addProperty("IsPrimary", false);
            photo.addProperty("MemberId", members.indexOf(member) + 1);
            photo.addProperty("ReviewedId", 2);
            for (String size : new String[]{"Thumb", "Small", "Full", "Square"}) {
                photo.addProperty(size, "/photos/" + mediaId + "/" + size.toLowerCase(Locale.ROOT) + ".png");
            }
            if (!member.has("SecondaryPhotos")) {
                member.add("SecondaryPhotos", new JsonArray());
            }
            member.getAsJsonArray("SecondaryPhotos").add(photo);
            status = "status: success, mediaid=" + mediaId + "'";
        }
        return new Answer(200, "text/plain", status.getBytes(StandardCharsets.UTF_8));
    }

    /** A caption, making a photo primary, or deleting it; a deleted primary gives way to the next photo. */
    private Answer editPhoto(Call call) {
        int mediaId = call.body.get("MediaId").getAsInt();
        List<JsonObject> photos = photosOf(call.member);
        JsonObject photo = photos.stream().filter(p -> p.get("MediaId").getAsInt() == mediaId).findFirst().orElse(null);
        if (photo == null) {
            return Answer.error(404, "This photo is no longer available.");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("MediaId", mediaId);
        if (call.body.has("CaptionChanged")) {
            photo.add("Caption", call.body.get("Caption"));
            answer.add("Caption", call.body.get("Caption"));
        }
        if (call.body.has("DeletePhoto")) {
            photos.remove(photo);
            answer.addProperty("Deleted", true);
        } else if (call.body.has("MakePrimaryPhoto")) {
            photos.remove(photo);
            photos.add(0, photo);
            answer.addProperty("IsPrimaryPhoto", true);
        }
        call.member.remove("PrimaryPhoto");
        JsonArray secondary = new JsonArray();
        for (int i = 0; i < photos.size(); i++) {
            photos.get(i).addProperty("IsPrimary", i == 0);
            if (i == 0) {
                call.member.add("PrimaryPhoto", photos.get(i));
            } else {
                secondary.add(photos.get(i));
            }
        }
        call.member.add("SecondaryPhotos", secondary);
        return Answer.json(answer);
    }

    /** The member's photos, the primary first. */
    private static List<JsonObject> photosOf(JsonObject member) {
        List<JsonObject> photos = new ArrayList<>();
        if (member.has("PrimaryPhoto")) {
            photos.add(member.getAsJsonObject("PrimaryPhoto"));
        }
        if (member.has("SecondaryPhotos")) {
            member.getAsJsonArray("SecondaryPhotos").forEach(photo -> photos.add(photo.getAsJsonObject()));
        }
        return photos;
    }

    /** A member's photo: the image the member uploaded, or else a plain square in a colour of its own. */
    private Answer photo(String path) throws IOException {
        int mediaId = Integer.parseInt(path.split("/")[2]);
        if (uploads.containsKey(mediaId)) {
            return new Answer(200, "image/jpeg", uploads.get(mediaId));
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((mediaId % 12) / 12f, 0.5f, 0.8f));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Answer(200, "image/png", png.toByteArray());
    }

    private static String idOf(JsonObject member) {
        return member.get("EncodedMemberId").getAsString();
    }

    JsonObject memberById(String encodedMemberId) {
        for (JsonObject member : members) {
            if (idOf(member).equals(encodedMemberId)) {
                return member;
            }
        }
        return null;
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
        for (JsonObject photo : photosOf(profile)) {
            photo.addProperty("RootUrl", host);
            if (!photo.has("ReviewedId")) {
                photo.addProperty("ReviewedId", 1);
                photo.addProperty("MemberId", members.indexOf(member) + 1);
            }
        }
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
