// Stand-in for the mini-app platform's options of an image a game asks the host to load.
package com.bytedance.bdp.serviceapi.defaults.ui.model;

public class BdpLoadImageOptions {
    public String url;
}
