// Stand-in for appcompat's activity base (android.support.v7.app.AppCompatActivity).
// Maven Central serves appcompat-v7 23.1.1 as an aar, but it needs support-v4 23.1.1 in place of
// the r7 jar the app builds with; that ViewPager lays out the home page's banner (which pages
// through positions near Integer.MAX_VALUE / 2) otherwise than r7, and a tap on the first banner
// in MainScreenTest then opens no room. So the build keeps r7 and this stand-in.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * This adds nothing to FragmentActivity, unlike appcompat's activity, which adds the action bar.
 */
public class AppCompatActivity extends FragmentActivity {
}
