package luigi;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Scanner;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * HTTP client for the run server at serverIP; the port is chosen per call.
 */
public class MarioUtils {

    // The leaderboard listens on a fixed port and path of serverIP.
    static final int LEADERBOARD_PORT=8080;

    private String serverIP;

    public MarioUtils(String serverIP){
        this.serverIP=serverIP;
    }

    // Naive extraction of a value from a flat JSON string; "solution" is an array flattened into one string
    private String getValue(String json, String key){
        String val = json.replace("\\\"","");
        // A missing key gives null.
        if (!val.contains(key)) return null;
        // Skips the key plus the closing quote and colon, e.g. {"coins":3,"score":10} leaves
        // 3,"score":10}.
        val = val.substring(val.indexOf(key) + key.length() + 2);
        // A solution such as [1, 2, 3] becomes 123; other values end at the next comma, or at }
        // when none is left.
        if (key.equals("solution"))
            val=val.substring(0,val.indexOf("]")+1).replace("[","").replace("]","").replace(",","").replace(" ","");
        else if (val.contains(","))
            val=val.substring(0,val.indexOf(","));
        else
            val=val.substring(0,val.indexOf("}"));
        return val;
    }

    /**
     * Posts req as JSON to /process and parses the reply into a RunResult.
     */
    public RunResult goMarioGo(Request req, int port){
        Gson gson = new Gson();
        HttpPost request = new HttpPost("http://"+serverIP+":"+port+"/process");
        try (CloseableHttpClient httpClient = HttpClientBuilder.create().build()) {
            // An explicit header keeps the entity's default text/plain type from being sent.
            request.setHeader("Content-type", "application/json");
            request.setEntity(new StringEntity(gson.toJson(req)));
            HttpResponse response = httpClient.execute(request);
            System.out.println("\nResponse:"+response.getStatusLine().getStatusCode());
            if (response.getStatusLine().getStatusCode() != 200) return new RunResult();
            InputStream in = response.getEntity().getContent();
            // The \A delimiter makes the whole response body one token.
            Scanner s = new Scanner(in).useDelimiter("\\A");
            String original = s.next();
                // Numeric fields go through parseInt, so a missing or non-integer value throws
                // NumberFormatException out of this method.
                return new RunResult(getValue(original,"reason_finish"),
                        Integer.parseInt(getValue(original,"coins")),
                        Integer.parseInt(getValue(original,"score")),
                        Integer.parseInt(getValue(original,"commands_used")),
                        Integer.parseInt(getValue(original,"time_left")),
                        Integer.parseInt(getValue(original,"x_pos")),
                        Integer.parseInt(getValue(original,"world")),
                        Integer.parseInt(getValue(original,"stage")),
                        getValue(original,"solution"),
                        getValue(original,"timestamp"),
                        getValue(original,"flag_get"),
                        getValue(original,"status"));


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Encoding or I/O failures and error statuses yield an empty RunResult, never null.
        return new RunResult();
    }

    /**
     * Posts rr with team and the name of mode as JSON to the leaderboard.
     */
    public void submitToLeaderboard(RunResult rr, String team, GameMode mode){
        Gson gson = new Gson();
        HttpPost request = new HttpPost("http://"+serverIP+":"+LEADERBOARD_PORT+"/leaderboard");
        try (CloseableHttpClient httpClient = HttpClientBuilder.create().build()) {
            request.setEntity(new StringEntity(gson.toJson(new LeaderboardSubmission(rr, team, mode.name()))));
            request.setHeader("Content-type", "application/json");
            HttpResponse response = httpClient.execute(request);
            System.out.println("\nResponse:"+response.getStatusLine().getStatusCode());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
