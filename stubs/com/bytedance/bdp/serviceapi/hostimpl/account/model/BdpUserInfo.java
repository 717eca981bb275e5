// Stand-in for the mini-app platform's user record, which the host's account provider fills.
package com.bytedance.bdp.serviceapi.hostimpl.account.model;

public class BdpUserInfo {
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
