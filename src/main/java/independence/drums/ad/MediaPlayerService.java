package independence.drums.ad;

import android.content.Context;
import android.media.MediaPlayer;

// The one player that all screens share
public class MediaPlayerService {

	MediaPlayer player;

	// Lets go of the sound loaded before and loads the raw resource
	public void init(Context context, int resId) {
		if (player != null)
			player.release();
		player = MediaPlayer.create(context, resId);
	}

	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}

	public void start() {
		player.start();
	}

	public void pause() {
		player.pause();
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}
}
