// Stand-in for the mini-app platform's ad kinds.
package com.tt.miniapp.ad.model;

public enum AdType {
    GAME_EXCITING_VIDEO,
    APP_EXCITING_VIDEO
}
