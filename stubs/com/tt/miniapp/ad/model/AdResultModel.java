// Stand-in for the mini-app platform's result of an ad unit check.
package com.tt.miniapp.ad.model;

public class AdResultModel {
    public boolean isValid;
    public int code;
    public String message;
}
