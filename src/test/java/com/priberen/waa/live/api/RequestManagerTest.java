/*
 * Sends PlatUserInfoRequest through the RequestManager singleton to the local test server and
 * checks which handler callback fires. A known user's data reaches onSuccess, and an unknown
 * user's error code reaches onError. The send helper records either outcome in one Reply and waits
 * until one arrives.
 */
package com.priberen.waa.live.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.priberen.waa.live.AppTestCase;
import com.priberen.waa.live.network.base.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sends requests through RequestManager to the server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest extends AppTestCase {
    /** What reached the handler: onSuccess's result, or onError's code. */
    private static class Reply {
        boolean done;
        Object result;
        String code;
    }

    /**
     * Blocks until either callback has set done, so both outcomes come back through the same
     * Reply; each callback fills only its own field.
     */
    private Reply send(BaseRequest request) throws Exception {
        final Reply reply = new Reply();
        RequestManager.getInstance().execute(request, new ResponseHandler(false) {
            @Override
            public void onSuccess(String msg, Object result) throws JSONException {
                reply.result = result;
                reply.done = true;
            }

            @Override
            public void onError(String msg, String code) {
                reply.code = code;
                reply.done = true;
            }
        });
        // The client answers on its own thread and posts to the main looper.
        waitFor("the answer", () -> reply.done);
        return reply;
    }

    @Test
    public void onSuccessGetsTheUserThatWasAskedFor() throws Exception {
        Reply reply = send(new PlatUserInfoRequest("p1002"));
        assertEquals("阿杰", ((JSONObject) reply.result).getString("nickname"));
        // The request carried the asked-for id as its plat_uid parameter.
        assertEquals("p1002", server.received.get(0).param("plat_uid"));
    }

    @Test
    public void errorReplyReachesOnErrorWithItsCode() throws Exception {
        Reply reply = send(new PlatUserInfoRequest("p-unknown"));
        assertEquals("RESCODE_USER_NOT_FOUND", reply.code);
        assertNull(reply.result);
    }
}
