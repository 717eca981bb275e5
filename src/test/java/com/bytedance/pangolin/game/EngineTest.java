/*
 * Checks the order the engine calls need: the libraries must be installed before preloading an
 * empty process works, and exiting the mini process ends both the open game and the preload.
 */
package com.bytedance.pangolin.game;

import static com.bytedance.pangolin.game.GameTestSupport.GAME_SCHEMA;
import static com.bytedance.pangolin.game.GameTestSupport.activity;
import static com.bytedance.pangolin.game.GameTestSupport.fullConfig;
import static com.bytedance.pangolin.game.GameTestSupport.init;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.bdp.bdpplatform.helper.AppbrandHelper;
import com.tt.miniapp.AppbrandApplicationImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    @Test
    public void librariesDownloadThenProcessesPreloadAndExit() {
        // Right after init the libraries are not ready, a download with no callback leaves them
        // not ready, and a preload before install does nothing.
        init(fullConfig().build());
        assertFalse(PangrowthGameSDK.appbrandSoReady());
        PangrowthGameSDK.tryDownloadSo(null);
        assertFalse(PangrowthGameSDK.appbrandSoReady());
        PangrowthGameSDK.preloadEmptyProcess();
        assertFalse(AppbrandHelper.isEmptyProcessPreloaded());

        List<String> reported = new ArrayList<>();
        // With a callback the install completes within the call, so the list already holds
        // "installed" when the next line checks it.
        PangrowthGameSDK.tryDownloadSo(() -> reported.add("installed"));
        assertEquals(List.of("installed"), reported);
        assertTrue(PangrowthGameSDK.appbrandSoReady());

        PangrowthGameSDK.preloadEmptyProcess();
        assertTrue(AppbrandHelper.isEmptyProcessPreloaded());
        PangrowthGameSDK.openFromSchema(activity(), GAME_SCHEMA);
        assertNotNull(AppbrandApplicationImpl.getInst().getAppInfo());
        // Exit clears the preloaded process and the game's app info together.
        PangrowthGameSDK.exitMiniProcess();
        assertFalse(AppbrandHelper.isEmptyProcessPreloaded());
        assertNull(AppbrandApplicationImpl.getInst().getAppInfo());
    }
}
