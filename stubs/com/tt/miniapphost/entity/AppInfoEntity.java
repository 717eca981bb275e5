// Stand-in for the mini-app platform's record of an opened app or game.
package com.tt.miniapphost.entity;

public class AppInfoEntity {
    public String appId;
    public String scene;
    public String launchFrom;
    public String location;
    public boolean game;

    public boolean isGame() {
        return game;
    }
}
