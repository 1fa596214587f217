/*
 * Stand-in for the on-device IDE's log relay, which that IDE injects into the apps it builds.
 * The IDE is not here, so start does nothing and the app logs to logcat as usual.
 */
package unnamed;

import android.content.Context;

public final class LogCatBroadcaster {

	public static void start(Context context) {
	}
}
