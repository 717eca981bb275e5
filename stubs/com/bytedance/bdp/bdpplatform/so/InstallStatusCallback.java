// Stand-in for the mini-app platform's callback on installing its engine's native libraries.
package com.bytedance.bdp.bdpplatform.so;

public interface InstallStatusCallback {
    void onSuccess();
}
