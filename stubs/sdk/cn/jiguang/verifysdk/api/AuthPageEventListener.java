// Stand-in for the JVerification SDK (not served by any registry): events of the login page (none is shown here).
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int code, String msg);
}
