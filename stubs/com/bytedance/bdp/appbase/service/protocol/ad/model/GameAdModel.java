// Stand-in for the mini-app platform's ad request from a game; what the game is told is kept in told.
package com.bytedance.bdp.appbase.service.protocol.ad.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GameAdModel {
    public String type;
    public String adUnitId;
    public JSONObject pangolinExtra;
    public final List<String> told = new ArrayList<>();

    public void onAdStateChanged(String state, JSONObject data) {
        told.add(state + " " + data);
    }

    public void onAdError(int errorCode, String errorMsg) {
        told.add("error " + errorCode + " " + errorMsg);
    }
}
