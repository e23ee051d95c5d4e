// Stand-in for appcompat's activity base (android.support.v7.a.q, short name kept as the app uses it).
package android.support.v7.a;

import android.support.v4.app.FragmentActivity;

public class q extends FragmentActivity {
}
