/*
 * Starts the app's main screen under Robolectric with native graphics, lets queued main-thread
 * work finish, then draws the window's root view into a bitmap and writes it out as a lossless
 * PNG.
 */
package independence.drums.ad;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

// The start: launches MainActivity under Robolectric and saves the screen as target/screen.png
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		// The host's part: sounds have media info, as on a device
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The fragment transaction committed in onCreate runs asynchronously, so the looper must
		// run before the screen has content to draw.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so this relies on the window having been
		// laid out.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
