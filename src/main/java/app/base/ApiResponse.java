/*
 * Serializable response envelope with a numeric code, a message and a name; code starts at -1 and
 * responseName at an empty string, while msg is null until set.
 */
package app.base;

import java.io.Serializable;

public class ApiResponse implements Serializable {
    private int code = -1;
    private String msg;
    private String responseName = "";

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final String getResponseName() {
        return this.responseName;
    }

    public final void setResponseName(String responseName) {
        this.responseName = responseName;
    }
}
