/*
 * Request body that inherits DeviceInfo's fields and adds a words string, which starts as null.
 */
package com.tool.ellatix.detail.api.bean;

import app.base.DeviceInfo;

public final class VoiceBillRequest extends DeviceInfo {
    private String words;

    public final String getWords() {
        return words;
    }

    public final void setWords(String words) {
        this.words = words;
    }
}
