/*
 * Test doubles for both sides of the SDK: a complete host config and init, a Robolectric activity,
 * ad models, a looper wait, and recording implementations of the login service, game provider, ad
 * event callback, ad answer callback and game page. Each recorder appends one string per call to a
 * public list, so a test can compare the whole sequence in one assertEquals.
 */
package com.bytedance.pangolin.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.bykv.vk.openvk.TTVfConfig;
import com.bytedance.applog.InitConfig;
import com.bytedance.bdp.appbase.service.protocol.ad.callback.AdCallback;
import com.bytedance.bdp.appbase.service.protocol.ad.model.GameAdModel;
import com.bytedance.bdp.bdpplatform.adapter.ShareEventListener;
import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpLoadImageOptions;
import com.bytedance.pangolin.game.luckycat.AbstractGameProvider;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.tt.miniapp.ad.context.AdAppContext;
import com.tt.miniapp.ad.manager.GameAdManager;
import com.tt.option.share.ShareInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host app and game page the tests play. */
public final class GameTestSupport {

    /**
     * The game the tests open; InitTest expects app id tt42 and scene "1001" from it.
     */
    public static final String GAME_SCHEMA = "sslocal://microgame?app_id=tt42&scene=1001";

    /**
     * Sets every value init refuses when missing (siteId, a nonzero versionCode, absLoginService
     * and channel), but no enableEvent, game provider or host applog, so tests get the defaults
     * unless they add them. It returns the builder, so a test can override one value before build,
     * as InitTest does to check each refusal.
     */
    public static PangrowthGameConfig.Builder fullConfig() {
        return new PangrowthGameConfig.Builder()
                .appId("1024")
                .excitingVideoId("945")
                .siteId("5001")
                .hostAppName("host")
                .versionCode(1)
                .versionName("1.0")
                .channel("test")
                .absLoginService(new Login())
                .applogInitConfig(new InitConfig("1024", "test"))
                .TTAdConfig(new TTAdConfig.Builder().data("open").build())
                .ttVfConfig(new TTVfConfig.Builder().data("vf").build());
    }

    /**
     * Always uses the Robolectric application, which InitTest expects init to store as the
     * context.
     */
    public static void init(PangrowthGameConfig config) {
        PangrowthGameSDK.init(RuntimeEnvironment.getApplication(), config);
    }

    /**
     * The activity is created and run through setup, so it is resumed before any SDK call uses it.
     */
    public static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Builds a GameAdModel with the three fields the tests set; pangolinExtra may be null.
     */
    public static GameAdModel model(String adUnitId, String type, JSONObject pangolinExtra) {
        GameAdModel model = new GameAdModel();
        model.adUnitId = adUnitId;
        model.type = type;
        model.pangolinExtra = pangolinExtra;
        return model;
    }

    /** Runs the main looper until done holds, for answers the code service posts back. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Checks the condition before each round, so it returns at once if the condition already
        // holds; otherwise 300 rounds of a 10 ms sleep and a main looper idle give about 3
        // seconds.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when time runs out with the condition still false.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Records each call and returns true, so the platform sees every login as handled.
     */
    public static class Login extends AbsLoginService {
        public final List<String> calls = new ArrayList<>();

        @Override
        public boolean login(Activity activity, PangrowthLoginType type, HashMap<String, Object> params) {
            calls.add("login " + type);
            return true;
        }

        @Override
        public boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data) {
            calls.add("result " + requestCode + " " + resultCode);
            return true;
        }
    }

    /**
     * Overrides only image loading, share and the share result; share records the title, and the
     * result records only requestCode.
     */
    public static class Games extends AbstractGameProvider {
        public final List<String> calls = new ArrayList<>();

        @Override
        public void loadImage(Context context, BdpLoadImageOptions options) {
            calls.add("load " + options.url);
        }

        @Override
        public boolean share(Activity activity, ShareInfoModel shareInfo, ShareEventListener eventListener) {
            calls.add("share " + shareInfo.title);
            return true;
        }

        @Override
        public boolean handleActivityShareResult(int requestCode, int resultCode, Intent data) {
            calls.add("share result " + requestCode);
            return true;
        }
    }

    /**
     * Records the ad SDK's events; the reward entry keeps only the verify flag and codeId, and an
     * error keeps only its code.
     */
    public static class AdEvents extends AbsExcitingAdEventCallback {
        public final List<String> got = new ArrayList<>();

        @Override
        public void onClickShowAd(String codeId) {
            got.add("request " + codeId);
        }

        @Override
        public void onError(int code, String message) {
            got.add("error " + code);
        }

        @Override
        public void onRewardVideoAdLoad(String codeId) {
            got.add("loaded " + codeId);
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, String codeId) {
            got.add("reward " + rewardVerify + " " + codeId);
        }

        @Override
        public void onAdClose(String codeId) {
            got.add("close " + codeId);
        }
    }

    /**
     * Records which outcome an ad call got; a failure keeps its code and message.
     */
    public static class Answers extends AdCallback {
        public final List<String> got = new ArrayList<>();

        @Override
        public void onSuccess(Object data) {
            got.add("success");
        }

        @Override
        public void onFailure(int errorCode, String errorMsg, Throwable throwable) {
            got.add("failure " + errorCode + " " + errorMsg);
        }

        @Override
        public void onNotSupported() {
            got.add("not supported");
        }

        @Override
        public void onContextException() {
            got.add("context exception");
        }
    }

    /**
     * The game page for a GameAdManager: its activity is made when the Page is, and added and
     * removed count the video fragment callbacks, so a test can check the fragment was added and
     * removed as often as expected.
     */
    public static class Page implements GameAdManager.Callback {
        public final FragmentActivity activity = activity();
        public int added;
        public int removed;

        @Override
        public AdAppContext getAppContext() {
            // A fresh AdAppContext on each call, so nothing is shared between calls.
            return new AdAppContext();
        }

        @Override
        public FragmentActivity getActivity() {
            return activity;
        }

        @Override
        public void onAddVideoFragment() {
            added++;
        }

        @Override
        public void onRemoveVideoFragment() {
            removed++;
        }
    }
}
