// Stand-in for the JPush SDK (not served by any registry): a command result handed to JPushMessageReceiver.
package cn.jpush.android.api;

public class CmdMessage {
}
