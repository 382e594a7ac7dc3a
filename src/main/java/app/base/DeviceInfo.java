/*
 * Holder for a device id and a request name; both start as empty strings, so the getters return
 * null only after a setter has stored null.
 */
package app.base;

public class DeviceInfo {
    private String device_id = "";
    private String request_name = "";

    public final String getDevice_id() {
        return this.device_id;
    }

    public final void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public final String getRequest_name() {
        return this.request_name;
    }

    public final void setRequest_name(String request_name) {
        this.request_name = request_name;
    }
}
