// Stand-in for the Baidu speech SDK (not served by any registry): makes the "asr" recogniser of AsrEventManager.
package com.baidu.speech;

import android.content.Context;

public final class EventManagerFactory {
    private EventManagerFactory() {
    }

    /**
     * Any name other than "asr" throws here. The Baidu SDK also makes a wake-up manager for "wp".
     */
    public static EventManager create(Context context, String name) {
        if (!"asr".equals(name)) {
            throw new IllegalArgumentException("unknown event manager: " + name);
        }
        return new AsrEventManager();
    }
}
