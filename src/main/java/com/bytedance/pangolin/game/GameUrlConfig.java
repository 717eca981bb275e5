/*
 * Gives the code service base URL, read fresh from the system property on each call, null when
 * unset.
 */
package com.bytedance.pangolin.game;

/**
 * Where the ad code service is: the system property pangrowth.codeServiceUrl, such as
 * http://127.0.0.1:8080. Unset, code requests fail and the excitingVideoId is used.
 */
public class GameUrlConfig {

    public static String getBaseUrl() {
        return System.getProperty("pangrowth.codeServiceUrl");
    }
}
