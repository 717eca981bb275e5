/*
 * Checks where events, the header and the user go after init: to AppLog by default, to a host
 * IApplog when the config gives one, and on to the ad SDK and platform for the user. It also
 * checks that login, share and image calls reach the host's services, and are refused when the
 * host gave none. Each test calls init again, so the singletons hold only that test's config.
 */
package com.bytedance.pangolin.game;

import static com.bytedance.pangolin.game.GameTestSupport.activity;
import static com.bytedance.pangolin.game.GameTestSupport.fullConfig;
import static com.bytedance.pangolin.game.GameTestSupport.init;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.applog.AppLog;
import com.bytedance.bdp.bdpplatform.AppbrandConfig;
import com.bytedance.bdp.bdpplatform.AppbrandManager;
import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpLoadImageOptions;
import com.bytedance.bdp.serviceapi.hostimpl.account.model.BdpUserInfo;
import com.bytedance.pangolin.game.applog.AppLogManager;
import com.bytedance.pangolin.game.applog.DefaultApplog;
import com.bytedance.pangolin.game.applog.IApplog;
import com.bytedance.pangolin.game.luckycat.GameAccountProvider;
import com.bytedance.pangolin.game.user.UserInfo;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tt.option.share.ShareInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventsAndUserTest {

    /**
     * enableEvent(true) makes each event also write a debug line.
     */
    @Test
    public void eventsAndHeaderReachAppLogAndTheDebugLog() throws Exception {
        init(fullConfig().enableEvent(true).build());
        PangrowthGameSDK.onEventV3("json_event", new JSONObject().put("level", 3));
        Bundle params = new Bundle();
        params.putString("from", "bundle");
        PangrowthGameSDK.onEventV3("bundle_event", params);
        // The platform's own applog provider goes through the same path as the SDK's events, so it
        // too reaches AppLog and the debug log.
        AppbrandManager.getInstance().getConfig().getApplogProvider().onEvent("platform_event", new JSONObject());
        HashMap<String, Object> header = new HashMap<>();
        header.put("ab_version", "v1");
        PangrowthGameSDK.header(header);

        List<String> events = AppLog.getEvents();
        // AppLog records each event as its name, a space and the params as JSON; the Bundle comes
        // out as JSON too.
        assertTrue(events.contains("json_event {\"level\":3}"));
        assertTrue(events.contains("bundle_event {\"from\":\"bundle\"}"));
        assertTrue(events.contains("platform_event {}"));
        // Three lines, one per event; the header call writes none.
        assertEquals(3, ShadowLog.getLogsForTag("tma_empower_event").size());
        assertEquals("v1", AppLog.getHeaderInfo().get("ab_version"));
    }

    @Test
    public void aHostApplogTakesTheEventsAndUserWithoutDebugLog() {
        HostApplog host = new HostApplog();
        // applog(host) replaces the default for everything reported after this init.
        init(fullConfig().applog(host).build());
        try {
            PangrowthGameSDK.onEventV3("json_event", new JSONObject());
            UserInfo user = new UserInfo();
            user.userId = "7";
            PangrowthGameSDK.updateUserInfo(user);
            // The user id reaches the host's setUserUniqueId as "user 7" and nothing else is
            // recorded, so updateUserInfo calls no header on a host IApplog.
            assertEquals(List.of("json_event {}", "user 7"), host.got);
            // No debug lines, since this config leaves enableEvent off.
            assertTrue(ShadowLog.getLogsForTag("tma_empower_event").isEmpty());
        } finally {
            // Puts DefaultApplog back, because otherwise the AppLogManager singleton keeps the
            // host applog past this test.
            AppLogManager.instance.setApplog(new DefaultApplog());
        }
    }

    @Test
    public void aUserReachesTheAdSdkAppLogAndPlatformUntilCleared() {
        init(fullConfig().build());
        UserInfo user = new UserInfo();
        user.userId = "42";
        user.nickName = "Ann";
        user.isLogin = true;
        PangrowthGameSDK.updateUserInfo(user);

        // The ad SDK config data is rewritten to a one-entry JSON array holding external_uid 42,
        // replacing the "open" data from fullConfig.
        assertEquals("[{\"name\":\"external_uid\",\"value\":\"42\"}]", TTAdSdk.getConfigData());
        assertEquals("42", AppLog.getHeaderInfo().get("external_uid"));
        assertEquals("42", AppLog.getUserUniqueID());
        BdpUserInfo platformUser = AppbrandManager.getInstance().getConfig().getAccountProvider().getUserInfo();
        assertEquals("42", platformUser.userId);
        assertEquals("Ann", platformUser.nickName);
        assertTrue(platformUser.isLogin);

        // A null user clears all three places: the config data becomes an array with one empty
        // object, the header is emptied, and the unique id and platform userId become null.
        PangrowthGameSDK.updateUserInfo(null);
        assertEquals("[{}]", TTAdSdk.getConfigData());
        assertTrue(AppLog.getHeaderInfo().isEmpty());
        assertNull(AppLog.getUserUniqueID());
        assertNull(AppbrandManager.getInstance().getConfig().getAccountProvider().getUserInfo().userId);
    }

    @Test
    public void loginShareAndImagesReachTheHost() {
        GameTestSupport.Login login = new GameTestSupport.Login();
        GameTestSupport.Games games = new GameTestSupport.Games();
        init(fullConfig().absLoginService(login).absGameProvider(games).build());
        AppbrandConfig platform = AppbrandManager.getInstance().getConfig();
        Activity activity = activity();

        // The platform's login reaches Login.login with type MICROGAME, and its result handling
        // reaches handleMicroGameActivityLoginResult with the codes 1 and 2; both return Login's
        // true.
        assertTrue(platform.getAccountProvider().openLoginActivity(activity, new HashMap<>()));
        assertTrue(platform.getAccountProvider().handleActivityLoginResult(1, 2, null));
        assertEquals(List.of("login MICROGAME", "result 1 2"), login.calls);

        ShareInfoModel share = new ShareInfoModel();
        share.title = "score";
        // Share, the share result and image loading all go to the Games provider and are recorded
        // in call order.
        assertTrue(platform.getShareProvider().share(activity, share, null));
        assertTrue(platform.getShareProvider().handleActivityShareResult(3, 0, null));
        BdpLoadImageOptions image = new BdpLoadImageOptions();
        image.url = "cover.png";
        platform.getImageProvider().loadImage(activity, image);
        assertEquals(List.of("share score", "share result 3", "load cover.png"), games.calls);
    }

    @Test
    public void withoutHostServicesNothingIsHandled() {
        // fullConfig sets no absGameProvider, so share, the share result and image preview are all
        // refused.
        init(fullConfig().build());
        AppbrandConfig platform = AppbrandManager.getInstance().getConfig();
        Activity activity = activity();
        assertFalse(platform.getShareProvider().share(activity, new ShareInfoModel(), null));
        assertFalse(platform.getShareProvider().handleActivityShareResult(3, 0, null));
        assertFalse(platform.getImageProvider().startImagePreviewActivity(activity, List.of("a.png"), 0));
        // A GameAccountProvider built with a null login service refuses the login too.
        assertFalse(new GameAccountProvider(null).openLoginActivity(activity, new HashMap<>()));
    }

    /**
     * Records each IApplog call as one string, in order, so a test can compare the whole list.
     */
    private static class HostApplog implements IApplog {
        final List<String> got = new ArrayList<>();

        @Override
        public void onEventV3(String eventName, JSONObject jsonObject) {
            got.add(eventName + " " + jsonObject);
        }

        @Override
        public void onEventV3(String event, Bundle params) {
            got.add(event + " " + params);
        }

        @Override
        public void header(HashMap<String, Object> map) {
            got.add("header " + map);
        }

        @Override
        public void setUserUniqueId(String str) {
            got.add("user " + str);
        }
    }
}
