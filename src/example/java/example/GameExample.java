/*
 * Runs the whole SDK once inside a Robolectric test, playing both the host app and the game page,
 * and prints each result with a label instead of asserting. A local AdCodeServer is started first
 * and its address is put in a system property. PangrowthGameSDK.init then takes a config whose
 * host services only print. The rest of the run goes through the platform config that init sets
 * up: opening a game, events and header, the user, login and share, a rewarded video, and the
 * engine library and process calls. The order matters, since every step after init reads what init
 * stored.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.bdp.appbase.service.protocol.ad.callback.AdCallback;
import com.bytedance.bdp.appbase.service.protocol.ad.model.GameAdModel;
import com.bytedance.bdp.bdpplatform.AppbrandConfig;
import com.bytedance.bdp.bdpplatform.AppbrandManager;
import com.bytedance.bdp.bdpplatform.adapter.ShareEventListener;
import com.bytedance.bdp.bdpplatform.helper.AppbrandHelper;
import com.bytedance.pangolin.game.PangrowthGameConfig;
import com.bytedance.pangolin.game.PangrowthGameSDK;
import com.bytedance.pangolin.game.luckycat.AbstractGameProvider;
import com.bytedance.pangolin.game.user.UserInfo;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.ad.context.AdAppContext;
import com.tt.miniapp.ad.manager.GameAdManager;
import com.tt.option.share.ShareInfoModel;

import java.util.HashMap;

import codeservice.AdCodeServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the host app and the mini-app platform around the SDK and prints what comes back.
 * Run: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void run() throws Exception {
        // The code service must be running and registered before any ad is created, because the
        // video request asks it for a code id; unit-1 maps to 9001 here, and the excitingVideoId
        // 945 is only the fallback when the service gives none.
        AdCodeServer codeService = new AdCodeServer();
        String baseUrl = codeService.start();
        codeService.register("unit-1", "9001");
        // Set before init and before any ad request, since GameUrlConfig reads this property on
        // each call; unset, code requests fail.
        System.setProperty("pangrowth.codeServiceUrl", baseUrl);
        print("code service", baseUrl + " gives unit-1 the code id 9001");

        // The host app.
        PangrowthGameConfig config = new PangrowthGameConfig.Builder()
                .appId("1024")
                .excitingVideoId("945")
                .siteId("5001")
                .hostAppName("example-host")
                .versionCode(1)
                .versionName("1.0")
                .channel("example")
                .absLoginService(new AbsLoginService() {
                    // Returning true tells the platform the host took the login, and the "login
                    // started" print shows that result coming back.
                    @Override
                    public boolean login(Activity activity, PangrowthLoginType type, HashMap<String, Object> params) {
                        print("host login", type);
                        return true;
                    }

                    @Override
                    public boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data) {
                        return true;
                    }
                })
                .AdVideoEventCallback(new AbsExcitingAdEventCallback() {
                    @Override
                    public void onRewardVideoAdLoad(String codeId) {
                        print("ad event", "loaded " + codeId);
                    }

                    @Override
                    public void onAdShow(String codeId) {
                        print("ad event", "show " + codeId);
                    }

                    // Only verify, amount and name are printed; the codeId is dropped.
                    @Override
                    public void onRewardVerify(boolean verify, int amount, String name, String codeId) {
                        print("ad event", "reward " + verify + " " + amount + " " + name);
                    }

                    @Override
                    public void onAdClose(String codeId) {
                        print("ad event", "close " + codeId);
                    }
                })
                .absGameProvider(new AbstractGameProvider() {
                    // The platform's share provider routes here, and this return value is what the
                    // "shared" line prints.
                    @Override
                    public boolean share(Activity activity, ShareInfoModel shareInfo, ShareEventListener listener) {
                        print("host share", shareInfo.title);
                        return true;
                    }
                })
                .TTAdConfig(new TTAdConfig.Builder().data("[]").build())
                .applogInitConfig(new InitConfig("1024", "example"))
                .enableEvent(true)
                .build();
        // init must come first: it stores the config in GameSdkHolder and builds the platform
        // config read on the next line. The config above sets every value init refuses when
        // missing (siteId, a nonzero versionCode, absLoginService and channel); leaving one out
        // makes init throw IllegalArgumentException.
        PangrowthGameSDK.init(RuntimeEnvironment.getApplication(), config);
        AppbrandConfig platform = AppbrandManager.getInstance().getConfig();
        print("platform config", platform.getAppName() + " " + platform.getAppId() + " device " + platform.getDeviceId());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The schema names the game tt42 and scene 1001; the open goes ahead only because the
        // InitConfig aid matches the appId 1024.
        PangrowthGameSDK.openFromSchema(activity, "sslocal://microgame?app_id=tt42&scene=1001");
        print("opened game", AppbrandApplicationImpl.getInst().getAppInfo().appId);

        // One event goes in as JSON and one as a Bundle, and both reach AppLog; with enableEvent
        // on, each also writes a debug line under tma_empower_event, and the header call sets
        // AppLog's header info.
        PangrowthGameSDK.onEventV3("game_start", new JSONObject().put("level", 1));
        Bundle params = new Bundle();
        params.putInt("score", 120);
        PangrowthGameSDK.onEventV3("game_end", params);
        HashMap<String, Object> header = new HashMap<>();
        header.put("ab_version", "v1");
        PangrowthGameSDK.header(header);
        print("AppLog events", AppLog.getEvents());
        print("AppLog header", AppLog.getHeaderInfo());

        UserInfo user = new UserInfo();
        user.userId = "42";
        user.nickName = "Ann";
        // Pushes the user to the ad SDK, AppLog and the platform account provider at once: the
        // header gains external_uid 42, the unique id becomes 42, and the platform user's nickname
        // becomes Ann.
        PangrowthGameSDK.updateUserInfo(user);
        // The config data began as "[]" from the TTAdConfig; updateUserInfo has rewritten it to
        // carry the user id.
        print("ad SDK config data", TTAdSdk.getConfigData());
        print("AppLog header", AppLog.getHeaderInfo() + " user " + AppLog.getUserUniqueID());
        print("platform user", platform.getAccountProvider().getUserInfo().nickName);
        // The platform's login goes to the host's absLoginService, which prints its login type
        // under "host login".
        print("login started", platform.getAccountProvider().openLoginActivity(activity, new HashMap<>()));
        ShareInfoModel share = new ShareInfoModel();
        share.title = "my score";
        // The listener is null here; the host's share prints the title and returns true.
        print("shared", platform.getShareProvider().share(activity, share, null));

        // The game's page.
        GameAdManager ads = platform.getAdProvider().createGameAdManager(new GameAdManager.Callback() {
            @Override
            public AdAppContext getAppContext() {
                return new AdAppContext();
            }

            @Override
            public FragmentActivity getActivity() {
                // The ad manager takes its activity from this page callback and reports the video
                // fragment through the two fragment methods below.
                return activity;
            }

            @Override
            public void onAddVideoFragment() {
                print("page", "video shown");
            }

            @Override
            public void onRemoveVideoFragment() {
                print("page", "video removed");
            }
        });
        GameAdModel video = new GameAdModel();
        // unit-1 is the unit registered with the code service above.
        video.adUnitId = "unit-1";
        ads.createVideoAd(video, new Answer("create"));
        // The code service's answer is posted back to the main looper, so the loop idles that
        // looper every 10 ms until the model records an answer, giving up after 300 rounds, about
        // 3 seconds.
        for (int i = 0; i < 300 && video.told.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        print("game told", video.told);
        // The same model is reused with type set to show, so operateVideoAd acts on the video
        // created above.
        video.type = "show";
        ads.operateVideoAd(video, new Answer("show"));
        // The activity resume is passed on to the ad manager after the show; the next print shows
        // what the model was told by then.
        ads.onResumeActivity();
        print("game told", video.told);

        // The callback prints once the platform reports the engine libraries installed; the two
        // checks after it show whether the libraries are ready and the empty process preloaded.
        PangrowthGameSDK.tryDownloadSo(() -> print("engine libraries", "installed"));
        print("so ready", PangrowthGameSDK.appbrandSoReady());
        PangrowthGameSDK.preloadEmptyProcess();
        print("empty process preloaded", AppbrandHelper.isEmptyProcessPreloaded());
        // Exiting ends both the game and the preloaded process, so the print shows a null app info
        // and false.
        PangrowthGameSDK.exitMiniProcess();
        print("after exit", "game " + AppbrandApplicationImpl.getInst().getAppInfo()
                + ", empty process " + AppbrandHelper.isEmptyProcessPreloaded());
        print("version", PangrowthGameSDK.getVersion());
        // Stopped last, after every ad call has had its answer.
        codeService.stop();
    }

    /**
     * Every line goes to standard output with the [example] prefix and the given label.
     */
    private static void print(String what, Object result) {
        System.out.println("[example] " + what + ": " + result);
    }

    /**
     * Prints which AdCallback outcome came back, labeled with the call name given at construction,
     * create or show.
     */
    private static class Answer extends AdCallback {
        private final String call;

        Answer(String call) {
            this.call = call;
        }

        @Override
        public void onSuccess(Object data) {
            print(call, "success");
        }

        @Override
        public void onFailure(int errorCode, String errorMsg, Throwable throwable) {
            print(call, "failure " + errorCode + " " + errorMsg);
        }

        @Override
        public void onNotSupported() {
            print(call, "not supported");
        }

        @Override
        public void onContextException() {
            print(call, "context exception");
        }
    }
}
