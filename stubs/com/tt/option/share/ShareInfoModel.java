// Stand-in for the mini-app platform's description of what a game shares.
package com.tt.option.share;

public class ShareInfoModel {
    public String title;
}
