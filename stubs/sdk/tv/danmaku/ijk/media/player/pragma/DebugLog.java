// Stand-in for the ijkplayer SDK's debug logger (tv.danmaku.ijk.media.player.pragma.DebugLog).
package tv.danmaku.ijk.media.player.pragma;

import android.util.Log;

import java.util.Locale;

public final class DebugLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void dfmt(String tag, String fmt, Object... args) {
        Log.d(tag, String.format(Locale.US, fmt, args));
    }
}
