/*
 * Plain mutable holder of the host user's fields; PangrowthGameSDK.updateUserInfo takes it, and
 * passing null there clears the user.
 */
package com.bytedance.pangolin.game.user;

/**
 * The host's user, given to PangrowthGameSDK.updateUserInfo.
 */
public class UserInfo {
    public String userId;
    public String avatarUrl;
    public String nickName;
    public String gender;
    public String language;
    public String country;
    public String sessionId;
    public String did;
    public boolean isLogin;
}
