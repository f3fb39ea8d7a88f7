package com.pellemex.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** A fresh stand-in server for each test of the server test classes, and posts to it as the app sends them. */
public abstract class ServerTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected JsonObject send(String path, String type, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A form post of the key-value pairs, led by the login token when one is given. */
    protected JsonObject form(String token, String path, String... kv) throws IOException {
        StringBuilder body = new StringBuilder(token == null ? "" : "login_token=" + token);
        for (int i = 0; i < kv.length; i += 2)
            body.append(body.length() == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        return send(path, "application/x-www-form-urlencoded; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    protected static String code(JsonObject reply) {
        return reply.getAsJsonObject("state").get("returnCode").getAsString();
    }

    protected static JsonObject data(JsonObject reply) {
        return reply.getAsJsonObject("data");
    }

    /** A web page the app would open in a WebView. */
    protected static String page(String url) throws IOException {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
