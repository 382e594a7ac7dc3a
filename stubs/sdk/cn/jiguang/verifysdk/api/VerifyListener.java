// Stand-in for the JVerification SDK (not served by any registry): result of a one-click login (6000 = token obtained).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
