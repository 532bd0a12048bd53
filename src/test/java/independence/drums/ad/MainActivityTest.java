/*
 * Checks the app through a resumed MainActivity: stored defaults, the hands and feet exercise
 * lists with their lock icons and width, the staff image and looping sound an open row loads, play
 * and pause, the legend's sound buttons and toasts, menu switching and the banner requests. Every
 * assertion on sound reads the player currently held by App.getMediaPlayerService(), so it sees
 * whatever the last screen action loaded. Menu switches run the main looper so the replacing
 * fragment's views exist before they are looked up.
 */
package independence.drums.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

// One test a job, through MainActivity as the system starts it (App from the manifest first)
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Kept so a test can drive later lifecycle steps, such as pausing the activity.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		// Gives every data source a 1000 ms duration and no preparation delay, so
		// MediaPlayer.create on raw resources can prepare.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// setup() creates, starts and resumes the activity and makes it visible.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
	}

	@Test
	public void startSavesDefaultsAndOpensHands() {
		SharedPreferences p = activity.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
		// These defaults match the unlocked row counts checked below: 3 for hands, 2 for feet.
		assertEquals(3, p.getInt(Constants.HANDS, 0));
		assertEquals(2, p.getInt(Constants.FEET, 0));
		assertNotNull(App.getMediaPlayerService());
		assertEquals(activity.getString(R.string.title_section1), activity.getTitle());
		assertEquals(5, list().getCount());
	}

	@Test
	public void appKeepsStoredCountAndReplacesZero() {
		// The application's onCreate already ran once during setup; calling it again re-reads the
		// values written below.
		App app = (App) RuntimeEnvironment.getApplication();
		SharedPreferences p = app.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
		// commit() writes synchronously, so the values are stored before onCreate reads them.
		p.edit().putInt(Constants.HANDS, 5).putInt(Constants.FEET, 0).commit();
		app.onCreate();
		assertEquals(5, App.getHands());
		// A stored zero is not kept: the default 2 takes its place and is also saved back.
		assertEquals(2, App.getFeet());
		assertEquals(2, p.getInt(Constants.FEET, 0));
	}

	@Test
	public void handsListLocksRowsSizesListAndLoadsExercise1() {
		assertList(R.array.ex_hands, 3, R.drawable.hands_1, R.raw.hands_1);
	}

	@Test
	public void feetListLocksRowsAndPicksItsOwnRows() {
		menu(R.id.action_feet);
		assertList(R.array.ex_feet, 2, R.drawable.feet_1, R.raw.feet_1);
		// With 2 open feet rows, row 1 opens and row 2 is the first locked one.
		tap(1);
		assertStaff(R.drawable.feet_2, R.raw.feet_2);
		tap(2);
		assertLocked();
	}

	@Test
	public void openRowShowsStaffAndLoadsItsLoop() {
		tap(1);
		assertStaff(R.drawable.hands_2, R.raw.hands_2);
		assertEquals(activity.getString(R.string.bpm), text(R.id.bpm));
		assertEquals(View.VISIBLE, view(R.id.play).getVisibility());
	}

	@Test
	public void lockedRowWhilePlayingHidesStaffAndPauses() {
		// Playing first makes the locked tap exercise the pause path.
		view(R.id.play).performClick();
		// Hands have 3 open rows (0 to 2), so row 3 is locked.
		tap(3);
		assertLocked();
		assertEquals(View.GONE, view(R.id.play).getVisibility());
		assertPlayer(State.PAUSED, R.drawable.ic_action_play);
	}

	@Test
	public void playButtonTogglesBothWays() {
		view(R.id.play).performClick();
		assertPlayer(State.STARTED, R.drawable.ic_action_pause);
		view(R.id.play).performClick();
		assertPlayer(State.PAUSED, R.drawable.ic_action_play);
	}

	@Test
	public void leavingExerciseScreenPauses() {
		view(R.id.play).performClick();
		// Pausing the activity pauses the fragment it hosts.
		controller.pause();
		assertPlayer(State.PAUSED, R.drawable.ic_action_play);
	}

	@Test
	public void legendButtonsPlayTheirSounds() {
		menu(R.id.action_legend);
		// Each entry holds a button id, the raw sound it must load and the toast text it must
		// show.
		int[][] buttons = {
				{R.id.legend_2, R.raw.ride, R.string.ride_cymbal},
				{R.id.legend_3, R.raw.snare, R.string.snare_drum},
				{R.id.legend_4, R.raw.bass_drums, R.string.bass_drum},
				{R.id.legend_5, R.raw.hi_hat_pedal, R.string.hi_hat}};
		for (int[] b : buttons) {
			view(b[0]).performClick();
			assertEquals(b[1], shadowOf(player()).getSourceResId());
			assertEquals(State.STARTED, shadowOf(player()).getState());
			assertEquals(activity.getString(b[2]), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void menuSwitchesScreensAndTitle() {
		for (int id : new int[] {R.id.action_hands, R.id.action_feet, R.id.action_legend})
			assertNotNull(shadowOf(activity).getOptionsMenu().findItem(id));
		menu(R.id.action_legend);
		assertEquals(activity.getString(R.string.title_section2), activity.getTitle());
		assertNotNull(view(R.id.legend_2));
		menu(R.id.action_hands);
		assertEquals(activity.getString(R.string.title_section1), activity.getTitle());
		assertEquals(5, list().getCount());
	}

	@Test
	public void eachScreenLoadsItsBanner() {
		assertNotNull(((AdView) view(R.id.adView)).getAdRequest());
		menu(R.id.action_legend);
		assertNotNull(((AdView) view(R.id.adView)).getAdRequest());
	}

	/**
	 * open is the number of leading unlocked rows; staff and loop are what row 0 shows and plays.
	 * For hands, open 3 gives open icons on rows 0 to 2 and outline icons on rows 3 and 4.
	 */
	private void assertList(int names, int open, int staff, int loop) {
		ListView list = list();
		String[] expected = activity.getResources().getStringArray(names);
		assertEquals(expected.length, list.getAdapter().getCount());
		int widest = 0;
		for (int i = 0; i < expected.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(expected[i], ((TextView) row.findViewById(R.id.exercise)).getText().toString());
			assertEquals(i < open ? R.drawable.ic_lock_open_black : R.drawable.ic_lock_outline_black,
					resId((ImageView) row.findViewById(R.id.option)));
			// An unspecified measure gives each row its natural width.
			row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			widest = Math.max(widest, row.getMeasuredWidth());
		}
		assertTrue(widest > 0);
		// The list is the widest row plus 5 percent, truncated: a widest row of 101 gives 106.
		assertEquals((int) (widest * 1.05), list.getLayoutParams().width);
		assertStaff(staff, loop);
	}

	private void assertStaff(int staff, int loop) {
		assertEquals(View.VISIBLE, view(R.id.pentagram).getVisibility());
		assertEquals(staff, resId((ImageView) view(R.id.pentagram)));
		assertEquals(loop, shadowOf(player()).getSourceResId());
		assertTrue(player().isLooping());
	}

	private void assertLocked() {
		assertEquals(View.GONE, view(R.id.pentagram).getVisibility());
		assertEquals(activity.getString(R.string.go_to_buy), text(R.id.bpm));
	}

	private void assertPlayer(State state, int icon) {
		assertEquals(state, shadowOf(player()).getState());
		assertEquals(icon, resId((ImageView) view(R.id.play)));
	}

	private void tap(int position) {
		ListView list = list();
		// Builds a fresh row view and passes the position as both position and id; no looper run
		// follows.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private void menu(int id) {
		shadowOf(activity).clickMenuItem(id);
		idle();
	}

	private ListView list() {
		return (ListView) view(R.id.list);
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private static int resId(ImageView image) {
		// The shadow records which resource the drawable was loaded from.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	private static MediaPlayer player() {
		// Read directly from the service's field, so it is the player created by the most recent
		// load.
		return App.getMediaPlayerService().player;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
