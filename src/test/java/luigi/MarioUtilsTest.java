/*
 * Checks MarioUtils against a local HTTP server. serve records the incoming Content-type and body
 * and answers with the status field and a fixed reply. Each test calls goMarioGo or
 * submitToLeaderboard and checks both what was sent and what came back, and stop releases the
 * server after every test.
 */
package luigi;

import static org.junit.Assert.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;

public class MarioUtilsTest {
    /**
     * The body is a JSON string whose text is the result object, so goMarioGo must unwrap one
     * level of encoding; solution arrives as an array and flag_get as a boolean.
     */
    private static final String REPLY = "\"{\\\"reason_finish\\\": \\\"win\\\", \\\"coins\\\": 3, \\\"score\\\": 400, "
            + "\\\"commands_used\\\": 2, \\\"time_left\\\": 250, \\\"x_pos\\\": 1200, \\\"world\\\": 1, \\\"stage\\\": 2, "
            + "\\\"solution\\\": [4, 5], \\\"timestamp\\\": \\\"2026-12-16T10:00:00\\\", \\\"flag_get\\\": true, \\\"status\\\": \\\"ok\\\"}\"";

    private HttpServer server;
    private String contentType;
    private String received;
    private int status = 200;

    // Serves path on port (0 for any), keeps the request's Content-type and body, and answers status and reply.
    private int serve(int port, String path, String reply) throws IOException {
        // Port 0 lets the system pick a free port, which the return value reports.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(path, ex -> {
            contentType = ex.getRequestHeaders().getFirst("Content-type");
            received = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        return server.getAddress().getPort();
    }

    @After
    public void stop() {
        // Null if serve never ran; a delay of 0 frees the port at once for the next test.
        if (server != null) server.stop(0);
    }

    @Test
    public void goMarioGoPostsRequestAndParsesEveryField() throws IOException {
        int port = serve(0, "/process", REPLY);
        RunResult rr = new MarioUtils("127.0.0.1").goMarioGo(new Request(1, 2, new int[]{4, 5}), port);
        assertEquals("application/json", contentType);
        // Compared as exact text, so the fields must serialize as world, stage, solution with no
        // whitespace.
        assertEquals("{\"world\":1,\"stage\":2,\"solution\":[4,5]}", received);
        assertEquals("win", rr.getReason_finish());
        assertArrayEquals(new int[]{3, 400, 2, 250, 1200, 1, 2},
                new int[]{rr.getCoins(), rr.getScore(), rr.getCommands_used(), rr.getTime_left(), rr.getX_pos(), rr.getWorld(), rr.getStage()});
        // The array [4, 5] comes back joined as the text 45.
        assertEquals("45", rr.getSolution());
        assertEquals("2026-12-16T10:00:00", rr.getTimestamp());
        assertEquals("true", rr.getFlag_get());
        assertEquals("ok", rr.getStatus());
    }

    @Test
    public void submitToLeaderboardPostsTeamModeAndResult() throws IOException {
        // submitToLeaderboard takes no port, so the server binds MarioUtils.LEADERBOARD_PORT and
        // the test fails if that port is taken.
        serve(MarioUtils.LEADERBOARD_PORT, "/leaderboard", "{}");
        RunResult rr = new RunResult("win", 3, 400, 2, 250, 1200, 1, 2, "45", "2026-12-16T10:00:00", "true", "ok");
        new MarioUtils("127.0.0.1").submitToLeaderboard(rr, "red", GameMode.HIGHSCORE);
        assertEquals("application/json", contentType);
        JsonObject sent = JsonParser.parseString(received).getAsJsonObject();
        assertEquals("red", sent.get("team").getAsString());
        assertEquals("HIGHSCORE", sent.get("mode").getAsString());
        assertEquals(400, sent.get("score").getAsInt());
        assertEquals("45", sent.get("solution").getAsString());
        assertEquals("2026-12-16T10:00:00", sent.get("timestamp").getAsString());
    }

    @Test
    public void goMarioGoGivesEmptyResultWhenNothingListens() throws IOException {
        int port = serve(0, "/process", REPLY);
        // Nothing listens on the port now, so the connection fails and goMarioGo returns the empty
        // result instead of throwing.
        server.stop(0);
        RunResult rr = new MarioUtils("127.0.0.1").goMarioGo(new Request(1, 1, new int[]{1}), port);
        assertNotNull(rr);
        assertNull(rr.getSolution());
    }

    @Test
    public void goMarioGoGivesNoValueForMissingFieldOrErrorStatus() throws IOException {
        // Renaming the only timestamp key leaves it absent, which must yield null rather than an
        // exception.
        int port = serve(0, "/process", REPLY.replace("timestamp", "time"));
        MarioUtils mu = new MarioUtils("127.0.0.1");
        assertNull(mu.goMarioGo(new Request(1, 2, new int[]{4, 5}), port).getTimestamp());
        // The handler reads status on each request, so the same server now answers 500, and
        // goMarioGo reports no status despite the full body.
        status = 500;
        assertNull(mu.goMarioGo(new Request(1, 2, new int[]{4, 5}), port).getStatus());
    }

    @Test(expected = NumberFormatException.class)
    public void goMarioGoRejectsNonIntegerNumber() throws IOException {
        // A fractional number must raise NumberFormatException rather than be truncated to 3.
        int port = serve(0, "/process", REPLY.replace("\\\"coins\\\": 3", "\\\"coins\\\": 3.5"));
        new MarioUtils("127.0.0.1").goMarioGo(new Request(1, 2, new int[]{4, 5}), port);
    }
}
