/*
 * Writes one debug line per event, the name and params joined by a space, under the tag
 * tma_empower_event; the two overloads differ only in the params type.
 */
package com.bytedance.pangolin.game.applog;

import android.os.Bundle;

import com.bytedance.common.utility.Logger;

import org.json.JSONObject;

/**
 * Logs each reported event, name and params, while enableEvent is on.
 */
public class EventDebugReporter {

    public void logEvent(String eventName, JSONObject params) {
        Logger.d("tma_empower_event", eventName + " " + params);
    }

    public void logEvent(String eventName, Bundle params) {
        Logger.d("tma_empower_event", eventName + " " + params);
    }
}
