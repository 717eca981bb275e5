// Stand-in for the mini-app platform's listener on the share dialog.
package com.tt.option.share;

public interface OnShareDialogEventListener {
}
