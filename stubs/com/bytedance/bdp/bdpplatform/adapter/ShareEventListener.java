// Stand-in for the mini-app platform's listener on a share's outcome.
package com.bytedance.bdp.bdpplatform.adapter;

public interface ShareEventListener {
}
