package com.bytedance.pangolin.game;

import static com.bytedance.pangolin.game.GameTestSupport.GAME_SCHEMA;
import static com.bytedance.pangolin.game.GameTestSupport.fullConfig;
import static com.bytedance.pangolin.game.GameTestSupport.idleUntil;
import static com.bytedance.pangolin.game.GameTestSupport.init;
import static com.bytedance.pangolin.game.GameTestSupport.model;
import static com.bytedance.pangolin.game.proguard.AdParamUtils.convertErrorCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.applog.AppLog;
import com.bytedance.bdp.appbase.service.protocol.ad.model.GameAdModel;
import com.bytedance.bdp.bdpplatform.AppbrandManager;
import com.bytedance.bdp.bdpplatform.provider.AdProvider;
import com.bytedance.pangolin.game.GameTestSupport.AdEvents;
import com.bytedance.pangolin.game.GameTestSupport.Answers;
import com.bytedance.pangolin.game.GameTestSupport.Page;
import com.bytedance.pangolin.game.ad.common.EpGameAdManager;
import com.bytedance.pangolin.game.ad.oppo.VfGameAdManager;
import com.bytedance.pangolin.game.user.UserInfo;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tt.miniapp.ad.manager.GameAdManager;
import com.tt.miniapp.ad.model.AdType;

import java.util.List;

import codeservice.AdCodeServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    /**
     * The exact entry a GameAdModel records once unit-1 has loaded: the state, a space, then the
     * JSON the game receives.
     */
    private static final String LOADED = "loaded {\"adUnitId\":\"unit-1\",\"state\":\"loaded\",\"data\":{}}";

    private final AdCodeServer codeService = new AdCodeServer();
    private final AdEvents adEvents = new AdEvents();
    private final Page page = new Page();
    private String baseUrl;

    @Before
    public void startCodeService() throws Exception {
        baseUrl = codeService.start();
        codeService.register("unit-1", "9001");
        // The SDK reaches the code service at this URL; the code id test changes it partway
        // through.
        System.setProperty("pangrowth.codeServiceUrl", baseUrl);
    }

    @After
    public void stopCodeService() {
        // Both properties are cleared so that neither the VF backend chosen by one test nor its
        // server URL reaches the next test.
        codeService.stop();
        System.clearProperty("pangrowth.codeServiceUrl");
        System.clearProperty("pangrowth.adSdk");
    }

    private GameAdManager openGame(PangrowthGameConfig.Builder config) {
        init(config.AdVideoEventCallback(adEvents).build());
        PangrowthGameSDK.openFromSchema(page.activity, GAME_SCHEMA);
        // The manager's class follows pangrowth.adSdk: EpGameAdManager by default and
        // VfGameAdManager for "oppo".
        return AppbrandManager.getInstance().getConfig().getAdProvider().createGameAdManager(page);
    }

    /**
     * Drives one full ad life (create, wait for loaded, show, close on resume, destroy); both
     * backends must give the same trace.
     */
    private void playRewardedVideo(GameAdManager manager) throws Exception {
        AdProvider provider = AppbrandManager.getInstance().getConfig().getAdProvider();
        assertTrue(provider.isSupportAd(AdType.GAME_EXCITING_VIDEO));
        GameAdModel ad = model("unit-1", null, null);
        Answers answers = new Answers();
        manager.createVideoAd(ad, answers);
        // Loading may end after createVideoAd returns, so the test idles until the first state
        // reaches the model.
        idleUntil(() -> !ad.told.isEmpty());
        assertEquals(List.of(LOADED), ad.told);

        ad.type = "show";
        manager.operateVideoAd(ad, answers);
        // Showing adds one video fragment to the page; returning to the activity removes it and
        // tells the game close.
        assertTrue(manager.isShowVideoFragment());
        assertEquals(1, page.added);
        manager.onResumeActivity();
        assertFalse(manager.isShowVideoFragment());
        assertEquals(1, page.removed);
        assertEquals("close {\"watchedTime\":30000,\"effectiveTime\":30000,\"duration\":30000}", ad.told.get(1));
        ad.type = "destroy";
        manager.operateVideoAd(ad, answers);

        assertEquals(List.of("success", "success", "success"), answers.got);
        // 9001 is the id the code service returned for unit-1, and "reward true" is the verified
        // reward reported before close.
        assertEquals(List.of("request 9001", "loaded 9001", "reward true 9001", "close 9001"), adEvents.got);
    }

    @Test
    public void rewardedVideoThroughTheOpenAdSdk() throws Exception {
        GameAdManager manager = openGame(fullConfig());
        assertTrue(manager instanceof EpGameAdManager);
        assertEquals("open", TTAdSdk.getConfigData());
        playRewardedVideo(manager);
    }

    @Test
    public void rewardedVideoThroughTheVfAdSdk() throws Exception {
        System.setProperty("pangrowth.adSdk", "oppo");
        GameAdManager manager = openGame(fullConfig());
        assertTrue(manager instanceof VfGameAdManager);
        assertEquals("vf", TTVfSdk.getConfigData());
        UserInfo user = new UserInfo();
        user.userId = "42";
        // Setting a user makes the SDK replace the VF config data with the user id as
        // external_uid.
        PangrowthGameSDK.updateUserInfo(user);
        try {
            assertEquals("[{\"name\":\"external_uid\",\"value\":\"42\"}]", TTVfSdk.getConfigData());
            playRewardedVideo(manager);
        } finally {
            // Resets the user, even when an assertion fails, so that id 42 does not carry into
            // other tests.
            PangrowthGameSDK.updateUserInfo(null);
        }
    }

    /**
     * Refused calls are answered in call order. Failure comes for a show on a unit never created,
     * an empty unit id, a show before loading ends and the unknown type pause. Then not supported
     * comes for banner, interstitial and e-commerce ads.
     */
    @Test
    public void callsTheGameMayNotMakeAreRefused() throws Exception {
        GameAdManager manager = openGame(fullConfig());
        Answers answers = new Answers();
        GameAdModel notCreated = model("unit-2", "show", null);
        manager.operateVideoAd(notCreated, answers);
        manager.createVideoAd(model("", null, null), answers);
        GameAdModel ad = model("unit-1", null, null);
        manager.createVideoAd(ad, answers);
        ad.type = "show";
        manager.operateVideoAd(ad, answers);
        ad.type = "pause";
        manager.operateVideoAd(ad, answers);
        manager.createBannerView(ad, answers);
        manager.operateInterstitialAd(ad, answers);
        manager.showECommerceAd(1, "", null, "", answers);

        assertEquals(List.of("error 1003 请先创建广告"), notCreated.told);
        assertEquals(List.of("failure 1003 请先创建广告",
                "failure 1001 adUnitId is empty for GAME_EXCITING_VIDEO",
                "success",
                "failure 1003 show fail",
                "failure 1001 operate type is invalid",
                "not supported", "not supported", "not supported"), answers.got);
        // AppLog keeps its events for the whole run and never clears them, so these checks look
        // for any match instead of an exact list.
        assertTrue(AppLog.getEvents().stream().anyMatch(e -> e.startsWith("game_ad_video_fail {\"error_code\":-1,")));
        assertTrue(AppLog.getEvents().stream().anyMatch(e -> e.startsWith("game_ad_video_fail {\"error_code\":-3,")));
        // The refused show does not stop the load started by the earlier create; that load still
        // ends in loaded.
        idleUntil(() -> ad.told.contains(LOADED));
    }

    /**
     * The code id comes first from codeId in pangolinExtra, with no service query. Next it comes
     * from the service. Last it is 945, used when the service gives an empty id or fails.
     */
    @Test
    public void theCodeIdComesFromExtraOrServiceElseTheExcitingVideoId() throws Exception {
        GameAdManager manager = openGame(fullConfig());
        GameAdModel fromExtra = model("unit-1", null, new JSONObject().put("codeId", "777"));
        manager.createVideoAd(fromExtra, new Answers());
        assertTrue(codeService.getQueries().isEmpty());

        GameAdModel unknown = model("unit-9", null, new JSONObject().put("activity_id", 7));
        manager.createVideoAd(unknown, new Answers());
        idleUntil(() -> !unknown.told.isEmpty());
        // The query carries the unit, the host ids and activity_id from pangolinExtra; unit-9 is
        // not registered, so the answer is an empty code_id.
        assertEquals(List.of("ad_unit_id=unit-9&app_id=1024&mp_id=tt42&site_id=5001&activity_id=7"),
                codeService.getQueries());

        // No handler is registered under /missing, so the server answers 404 and the SDK falls
        // back to 945 again.
        System.setProperty("pangrowth.codeServiceUrl", baseUrl + "/missing");
        GameAdModel notFound = model("unit-1", null, null);
        manager.createVideoAd(notFound, new Answers());
        idleUntil(() -> !notFound.told.isEmpty());

        assertEquals(List.of("request 777", "loaded 777", "request 945", "loaded 945", "request 945", "loaded 945"),
                adEvents.got);
    }

    /**
     * The service now gives unit-1 the id abc, which fails to load with 40006, so the SDK retries
     * once with the exciting video id.
     */
    @Test
    public void anInvalidCodeIdIsRetriedOnceWithTheExcitingVideoId() throws Exception {
        codeService.register("unit-1", "abc");
        GameAdManager manager = openGame(fullConfig());
        GameAdModel ad = model("unit-1", null, null);
        manager.createVideoAd(ad, new Answers());
        idleUntil(() -> !ad.told.isEmpty());
        assertEquals(List.of(LOADED), ad.told);
        // The game only sees loaded; the error event for abc is recorded after the retry with 945
        // has loaded.
        assertEquals(List.of("request abc", "request 945", "loaded 945", "error 40006"), adEvents.got);

        manager = openGame(fullConfig().excitingVideoId("xyz"));
        GameAdModel failing = model("unit-1", null, null);
        manager.createVideoAd(failing, new Answers());
        idleUntil(() -> !failing.told.isEmpty());
        // 40006 reaches the game as 1001, the group convertErrorCode gives it, followed by the raw
        // code and the message.
        assertEquals(List.of("error 1001 40006:invalid code id xyz"), failing.told);
        failing.type = "show";
        manager.operateVideoAd(failing, new Answers());
        List<String> events = AppLog.getEvents();
        assertEquals("game_ad_video_fail {\"error_code\":-3,\"local_check\":true,\"last_load_code\":40006}",
                events.get(events.size() - 1));
    }

    /**
     * convertErrorCode groups SDK codes into 1000, 1004, 1003 and 1001, and passes any other code
     * through unchanged, as 12345 shows.
     */
    @Test
    public void errorCodesCollapseIntoFourGroups() {
        assertEquals(1000, convertErrorCode(-2));
        assertEquals(1000, convertErrorCode(40029));
        assertEquals(1004, convertErrorCode(-3));
        assertEquals(1004, convertErrorCode(40020));
        assertEquals(1003, convertErrorCode(101));
        assertEquals(1003, convertErrorCode(40025));
        assertEquals(1001, convertErrorCode(40006));
        assertEquals(12345, convertErrorCode(12345));
    }
}
