/*
 * Checks that init stores the config values, fills in defaults, sets up the platform config and
 * lets a game open. It also checks that init refuses a config missing any required value with a
 * fixed message, how the device id is chosen, and that a game does not open when AppLog's aid
 * differs from the appId.
 */
package com.bytedance.pangolin.game;

import static com.bytedance.pangolin.game.GameTestSupport.GAME_SCHEMA;
import static com.bytedance.pangolin.game.GameTestSupport.activity;
import static com.bytedance.pangolin.game.GameTestSupport.fullConfig;
import static com.bytedance.pangolin.game.GameTestSupport.init;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.bdp.bdpplatform.AppbrandConfig;
import com.bytedance.bdp.bdpplatform.AppbrandManager;
import com.bytedance.bdp.bdpplatform.helper.AppbrandHelper;
import com.bytedance.pangolin.game.appbrand.AppbrandProvider;
import com.bytedance.pangolin.game.config.AdSizeProvider;
import com.bytedance.pangolin.game.luckycat.GameAccountProvider;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.entity.AppInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void initSavesTheConfigAndAGameOpens() {
        PangrowthGameConfig config = fullConfig().deviceId("dev-1").build();
        init(config);

        // The holder keeps the very config object and application passed in, not copies.
        assertSame(config, GameSdkHolder.instance.getConfig());
        assertSame(RuntimeEnvironment.getApplication(), GameSdkHolder.instance.getContext());
        assertEquals("1024", GameSdkHolder.instance.getGameAppId());
        assertEquals("945", GameSdkHolder.instance.getAdCodeIdWhenPass());
        assertEquals("5001", GameSdkHolder.instance.getSiteId());
        // enableEvent is off unless the config sets it, and the sizes get defaults when the config
        // gives none: 500 for the express width and 1920 for the image height.
        assertFalse(GameSdkHolder.instance.isEventDebug());
        assertEquals(500f, AdSizeProvider.getExpressViewWidth(), 0f);
        assertEquals(1920, AdSizeProvider.getImageHeight());
        // AppLog's aid comes from the InitConfig, 1024 here, matching the appId.
        assertEquals("1024", AppLog.getAid());

        AppbrandConfig platform = AppbrandManager.getInstance().getConfig();
        // The platform's app name is a fixed value, not the config's hostAppName "host".
        assertEquals("Pangle", platform.getAppName());
        assertEquals("1024", platform.getAppId());
        assertEquals(1, platform.getVersionCode());
        assertEquals("dev-1", platform.getDeviceId());
        assertTrue(platform.isHideShareMenu());
        // init installs the SDK's own ad and account providers in the platform config.
        assertTrue(platform.getAdProvider() instanceof AppbrandProvider);
        assertTrue(platform.getAccountProvider() instanceof GameAccountProvider);

        // Ends any game left open, so the app info checked below can only come from this open.
        AppbrandHelper.killAllMiniApp();
        PangrowthGameSDK.openFromSchema(activity(), GAME_SCHEMA);
        AppInfoEntity game = AppbrandApplicationImpl.getInst().getAppInfo();
        assertEquals("tt42", game.appId);
        assertEquals("1001", game.scene);
        // The schema's app_id becomes appId, its scene becomes the scene string, and the entry is
        // marked as a game.
        assertTrue(game.isGame());
    }

    @Test
    public void checkRefusesEachMissingValue() {
        // Each builder differs from fullConfig in one value; an empty string counts as missing,
        // and so does versionCode 0.
        assertRefused(fullConfig().siteId(""), "siteId can not be null");
        assertRefused(fullConfig().versionCode(0), "versionCode should be set");
        assertRefused(fullConfig().absLoginService(null), "absLoginService can not be null");
        assertRefused(fullConfig().channel(""), "channel can not be null");
    }

    private static void assertRefused(PangrowthGameConfig.Builder builder, String message) {
        // build accepts the incomplete config; only init checks it.
        PangrowthGameConfig config = builder.build();
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> init(config));
        assertEquals(message, refused.getMessage());
    }

    @Test
    public void deviceIdIsTheCallersElseAppLogs() {
        init(fullConfig().build());
        // A nonempty id is returned as given, and an empty one is replaced by AppLog's did, which
        // init also gave the platform, since this config sets no deviceId.
        assertEquals("dev-1", PangrowthGameSDK.amendDeviceId("dev-1"));
        assertFalse(AppLog.getDid().isEmpty());
        assertEquals(AppLog.getDid(), PangrowthGameSDK.amendDeviceId(""));
        assertEquals(AppLog.getDid(), AppbrandManager.getInstance().getConfig().getDeviceId());
    }

    @Test
    public void openIsRefusedWhenAppLogsAidDiffers() {
        // The InitConfig aid 2048 differs from the appId 1024, so the open leaves no app info.
        init(fullConfig().applogInitConfig(new InitConfig("2048", "test")).build());
        AppbrandHelper.killAllMiniApp();
        PangrowthGameSDK.openFromSchema(activity(), GAME_SCHEMA);
        assertNull(AppbrandApplicationImpl.getInst().getAppInfo());
    }
}
