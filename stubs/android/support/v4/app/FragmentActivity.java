// Stand-in for the support library's FragmentActivity, which is served only inside an AAR.
package android.support.v4.app;

import android.app.Activity;

/**
 * Empty, unlike the support library's class, which adds getSupportFragmentManager and more.
 */
public class FragmentActivity extends Activity {
}
