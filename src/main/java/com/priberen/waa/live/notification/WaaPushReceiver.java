/*
 * Receives push service callbacks. A bind result is passed to PushClient, and a clicked
 * notification opens the app at a room. Tag, message, arrival and unbind callbacks are accepted
 * and ignored.
 */
package com.priberen.waa.live.notification;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.priberen.waa.live.activity.MainActivity;
import com.priberen.waa.live.activity.StartActivity;
import com.priberen.waa.live.util.HomeRepository;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WaaPushReceiver extends PushMessageReceiver {

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        Log.d("WaaReceiver", "onBind errorCode = "+errorCode);
        // Error code 0 counts as success; any other code records an unbound state along with
        // whatever ids came with it.
        PushClient.getInstance().onBindResult(errorCode == 0, userId, channelId);
    }

    @Override
    public void onDelTags(Context context, int errorCode, List successTags, List failTags, String requestId) {
    }

    @Override
    public void onListTags(Context context, int errorCode, List tags, String requestId) {
    }

    @Override
    public void onMessage(Context context, String message, String customContent) {
    }

    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContent) {
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description, String extra) {
        String room_id;
        // The extra must be a JSON object with a room_id string; malformed JSON or a missing key
        // returns without opening anything.
        try {
            JSONObject json = new JSONObject(extra);
            room_id = json.getString("room_id");
        } catch (JSONException e) {
            return;
        }
        Context app = context.getApplicationContext();
        Intent intent = new Intent();
        // When HomeRepository holds no category names, the launch goes to StartActivity; otherwise
        // it goes straight to MainActivity. Both receive the room id.
        if (HomeRepository.categoryNames.isEmpty()) {
            intent.setClass(app, StartActivity.class);
        } else {
            intent.setClass(app, MainActivity.class);
        }
        // Starting an activity from the application context, outside any activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // load room
        intent.putExtra("room_id", room_id);
        app.startActivity(intent);
    }

    @Override
    public void onSetTags(Context context, int errorCode, List successTags, List failTags, String requestId) {
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
    }
}
