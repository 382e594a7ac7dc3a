/*
 * Holds one account id, set at construction, with no setter.
 */
package com.tool.ellatix.assets.api.bean;

public final class DeleteAccountBean {
    private int id;

    public DeleteAccountBean(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
