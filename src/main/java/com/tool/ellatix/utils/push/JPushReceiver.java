/*
 * Handles callbacks from the JPush SDK. Most overrides only log their argument at error level
 * under logTag. onMultiActionClicked picks a log message from the action extra of the clicked
 * notification button. onNotifyMessageOpened starts MainActivity with the notification's title and
 * content so the app can react to the tap.
 */
package com.tool.ellatix.utils.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.tool.ellatix.detail.ui.MainActivity;

public final class JPushReceiver extends JPushMessageReceiver {
    /**
     * Set to PushMessageReceiver in the constructor and used as the tag for every log call in this
     * class.
     */
    public final String logTag;

    public JPushReceiver() {
        this.logTag = "PushMessageReceiver";
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(this.logTag, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        Log.e(this.logTag, "[onConnected] " + connected);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(this.logTag, "[onMessage] " + customMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        String str;
        Log.e(this.logTag, "[onMultiActionClicked] \u7528\u6237\u70b9\u51fb\u4e86\u901a\u77e5\u680f\u6309\u94ae");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // A missing extra gives null, which is logged at debug level and ends the callback
            // before any comparison is made.
            String string = extras.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
            if (string == null) {
                Log.d(this.logTag, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
                return;
            }
            // The values my_extra1 to my_extra3 each get their own fixed message, and any other
            // value falls through to the last branch. All four messages are logged by the same
            // call below.
            if (string.equals("my_extra1")) {
                str = "[onMultiActionClicked] \u7528\u6237\u70b9\u51fb\u901a\u77e5\u680f\u6309\u94ae\u4e00";
            } else if (string.equals("my_extra2")) {
                str = "[onMultiActionClicked] \u7528\u6237\u70b9\u51fb\u901a\u77e5\u680f\u6309\u94ae\u4e8c";
            } else if (string.equals("my_extra3")) {
                str = "[onMultiActionClicked] \u7528\u6237\u70b9\u51fb\u901a\u77e5\u680f\u6309\u94ae\u4e09";
            } else {
                str = "[onMultiActionClicked] \u7528\u6237\u70b9\u51fb\u901a\u77e5\u680f\u6309\u94ae\u672a\u5b9a\u4e49";
            }
            Log.e(this.logTag, str);
            return;
        }
        // When the intent carries no extras, throw null ends the callback with a
        // NullPointerException.
        throw null;
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The only override here that calls the superclass before logging isOn and source.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(this.logTag, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(this.logTag, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(this.logTag, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(this.logTag, "[onNotifyMessageOpened] " + notificationMessage);
        // Any Throwable raised while building or starting the intent is caught below, and the
        // callback then returns normally.
        try {
            Intent intent = new Intent(context, MainActivity.class);
            Bundle bundle = new Bundle();
            // Title and content go under the push SDK's own keys; NOTIFICATION is the flag
            // MainActivity.onNewIntent reads to switch to tab 1.
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", notificationMessage.notificationTitle);
            bundle.putString("cn.jpush.android.ALERT", notificationMessage.notificationContent);
            intent.putExtras(bundle);
            intent.putExtra("NOTIFICATION", true);
            intent.setFlags(335544320);
            context.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        // The registration ID is only logged here; nothing in this class stores it.
        Log.e(this.logTag, "[onRegister] " + registrationId);
    }
}
