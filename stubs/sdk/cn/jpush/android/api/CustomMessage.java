// Stand-in for the JPush SDK (not served by any registry): a custom message handed to JPushMessageReceiver.
package cn.jpush.android.api;

/**
 * Empty here, unlike JPush's class, which carries the message and its extras.
 */
public class CustomMessage {
}
