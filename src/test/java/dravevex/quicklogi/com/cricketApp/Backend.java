package dravevex.quicklogi.com.cricketApp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Test access to the local parse-server (with the master key) and to the mail stand-in's file. */
final class Backend {
    static final String PARSE = "http://127.0.0.1:1337/parse";
    static final String PASSWORD = "secret123";
    private static final Path MAILS = Paths.get(System.getenv().getOrDefault("MAIL_OUT", "server/run/mails.jsonl"));

    private Backend() {
    }

    static String newEmail() {
        return "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 12) + "@example.com";
    }

    /** A request to parse-server as the master; returns the parsed JSON reply. */
    static JSONObject rest(String method, String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(PARSE + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Parse-Application-Id", "myAppId");
        c.setRequestProperty("X-Parse-Master-Key", "myMasterKey");
        c.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return new JSONObject(bytes.toString("UTF-8"));
    }

    /** The objects of a class that match the where clause. */
    static JSONArray find(String className, JSONObject where) throws Exception {
        return rest("POST", "/classes/" + className, new JSONObject().put("_method", "GET").put("where", where))
                .getJSONArray("results");
    }

    /** A user that has verified the e-mail; returns its objectId. */
    static String verifiedUser(String email, String fullName) throws Exception {
        String id = rest("POST", "/users", new JSONObject().put("username", email).put("password", PASSWORD)
                .put("email", email).put("fullName", fullName)).getString("objectId");
        rest("PUT", "/users/" + id, new JSONObject().put("emailVerified", true));
        return id;
    }

    /** The link of the newest mail of that kind to that address, waiting for it to be written. */
    static String mailLink(String to, String kind) throws Exception {
        for (int i = 0; i < 100; i++) {
            List<String> lines = Files.exists(MAILS) ? Files.readAllLines(MAILS) : new ArrayList<String>();
            for (int j = lines.size() - 1; j >= 0; j--) {
                JSONObject mail = new JSONObject(lines.get(j));
                if (to.equals(mail.optString("to")) && kind.equals(mail.optString("kind"))) {
                    return mail.getString("link");
                }
            }
            Thread.sleep(100);
        }
        return null;
    }
}
