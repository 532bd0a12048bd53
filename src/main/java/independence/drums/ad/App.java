/*
 * Loads the unlocked hand and foot exercise counts from preferences at startup, storing defaults
 * of 3 and 2 when none are set. It also creates the one media player that other screens reach
 * through static getters.
 */
package independence.drums.ad;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class App extends Application {

	private static MediaPlayerService mediaPlayerService;
	private static int hands;
	private static int feet;
	private SharedPreferences p;

	@Override
	public void onCreate() {
		super.onCreate();
		p = getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
		hands = p.getInt(Constants.HANDS, 0);
		feet = p.getInt(Constants.FEET, 0);
		SharedPreferences.Editor e = p.edit();
		// A missing value or a stored 0 is overwritten, so a count of zero is never kept.
		if (hands == 0) {
			e.putInt(Constants.HANDS, 3);
			hands = 3;
		}
		if (feet == 0) {
			e.putInt(Constants.FEET, 2);
			feet = 2;
		}
		e.commit();
		mediaPlayerService = new MediaPlayerService();
	}

	public static MediaPlayerService getMediaPlayerService() {
		return mediaPlayerService;
	}

	public static int getHands() {
		return hands;
	}

	public static int getFeet() {
		return feet;
	}
}
