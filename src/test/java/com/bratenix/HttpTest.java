/*
 * Drives the app's HTTP client against the local test backend and checks the request log it
 * records. The first test makes a GET that the backend refuses, follows the authorize and
 * access-token requests, and sees the same GET replayed; it then sends a form POST that logs in.
 * The second test binds a client to another base path, then stops the backend and checks that a
 * failure in either token step reaches the listener held by the pending task. Reply keeps each
 * callback's value in a field, and the waitFor conditions poll that field, so every assertion runs
 * only after the asynchronous answer has arrived.
 */
package com.bratenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratenix.http.RetrofitClient;
import com.bratenix.http.ServerCodeTask;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.http.util.HttpUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HttpTest extends BackendTest {

    /**
     * Keeps the success body or failure text from the last callback. Both fields stay null until a
     * callback arrives, and the tests' wait conditions depend on that.
     */
    static class Reply implements HttpResultListener {
        String result;
        String failure;

        @Override
        public void onSuccess(String result) {
            this.result = result;
        }

        @Override
        public void onFail(String failMsg) {
            // String.valueOf turns a null message into the text "null", so a failure with no
            // message still sets the field and ends the wait.
            failure = String.valueOf(failMsg);
        }
    }

    /** get and post reach the backend; after the first call's 400 the token step fetches a token and replays it. */
    @Test
    public void getAndPostReachTheServerThroughTheTokenStep() {
        backend.addUser("13800000001", "secret");
        RetrofitClient client = RetrofitClient.getInstance(RuntimeEnvironment.getApplication());
        Reply base = new Reply();
        client.get("base_data", null, base);
        // The next assertion strips each request's " {...}" part with its regex, so an entry such
        // as "GET base_data {k=v}" compares as "GET base_data". Only the first four logged
        // requests are checked.
        waitFor("base_data", () -> base.result != null);
        assertEquals("鞋子", new JsonParser().parse(base.result).getAsJsonObject()
                .getAsJsonArray("classList").get(0).getAsJsonObject().get("pName").getAsString());
        // refused (400) without an access token, then the token step and the replay
        assertEquals("[GET base_data, GET oauth2/authorize/android1/zh-CN, POST oauth2/accessToken, GET base_data]",
                backend.requests.subList(0, 4).toString().replaceAll(" \\{[^}]*\\}", ""));

        Map<String, String> form = new HashMap<>();
        form.put("username", "13800000001");
        form.put("pwd", "secret");
        Reply login = new Reply();
        client.post("user/login", form, login);
        // The login body is read only after this wait. ifsuccess and userId come from the
        // backend's record for the user added above.
        waitFor("user/login", () -> login.result != null);
        JsonObject user = new JsonParser().parse(login.result).getAsJsonObject();
        assertTrue(user.get("ifsuccess").getAsBoolean());
        assertEquals(100, user.get("userId").getAsInt());
    }

    /** A client made for a host of its own calls that host; a token step the network drops tells the waiting call. */
    @Test
    public void aClientForAnotherHostCallsItAndAFailedTokenStepReachesTheCall() {
        // The base URL is the backend host plus "other/", so the request shows up in the log with
        // that prefix, as "GET other/base_data". The wait ends only when that entry appears.
        RetrofitClient.getInstance(RuntimeEnvironment.getApplication(), backend.host + "other/").get("base_data", null, new Reply());
        waitFor("the call", () -> backend.requests.toString().contains("GET other/base_data"));

        // With the backend down, both token steps are called directly. Each ServerCodeTask carries
        // its own Reply, and the wait needs both Replies to receive a failure.
        backend.stop();
        Reply code = new Reply();
        Reply token = new Reply();
        HttpUtil.getServerCode(new ServerCodeTask("get", null, null, "base_data", code));
        HttpUtil.getAccessToken("code", new ServerCodeTask("get", null, null, "base_data", token));
        waitFor("the failures", () -> code.failure != null && token.failure != null);
    }
}
