/*
 * Shows one exercise category, hands or feet, chosen by the raw prefix passed to newInstance.
 * ExerciseAdapter builds the list rows. Tapping an unlocked row shows that row's notation image
 * and loads its looping audio into App's shared player. Tapping a locked row hides the notation
 * and play button, shows the purchase message and pauses any playback. Drawable and raw resource
 * ids are looked up by a name built from a type prefix, raw and a 1-based number. The play button
 * toggles the player, and onPause stops it.
 */
package independence.drums.ad;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

// First Fragment, start exercises
public class FragmentStartExercise extends Fragment {

	private ImageView pentagram;
	private TextView bpm;
	private ImageButton play;
	private ListView list;
	private Context context;
	private String raw;
	private ExerciseAdapter adapter;

	/**
	 * The prefix travels in the arguments bundle, so it is still available when the fragment is
	 * recreated.
	 */
	public static FragmentStartExercise newInstance(String raw) {
		FragmentStartExercise fragment = new FragmentStartExercise();
		Bundle args = new Bundle();
		args.putString(Constants.TAG_RAW, raw);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_1_start, container, false);

		AdView mAdView = rootView.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		context = rootView.getContext();
		// raw must be set before getExercise and getResource run, because getResource builds names
		// from this field.
		raw = getArguments().getString(Constants.TAG_RAW);
		list = rootView.findViewById(R.id.list);
		adapter = new ExerciseAdapter(getActivity(), getExercise(raw), raw);
		list.setAdapter(adapter);
		// List slightly wider than its widest row
		list.getLayoutParams().width = (int) (getWidestView(context, adapter) * 1.05);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// pentagram, bpm and play are assigned later in this method. The listener only
				// runs on a later tap, so they are set by then.
				view.setPressed(true);
				if (Constants.RAW_HANDS.equals(raw)) {
					// Rows are 0-based and resource names are 1-based. With raw "hands_", row 0
					// maps to drawable/hands_1 and raw/hands_1.
					if (position < App.getHands()) {
						pentagram.setVisibility(View.VISIBLE);
						pentagram.setImageResource(getResource(Constants.RES_DRAWABLE, position + 1));
						bpm.setText(getResources().getString(R.string.bpm));
						play.setVisibility(View.VISIBLE);
						play.setImageResource(R.drawable.ic_action_play);
						// Each unlocked tap reloads the shared player with this row's loop and
						// sets it to repeat.
						App.getMediaPlayerService().init(context, getResource(Constants.RES_RAW, position + 1));
						App.getMediaPlayerService().setLooping(true);
					} else {
						pentagram.setVisibility(View.GONE);
						bpm.setText(getResources().getString(R.string.go_to_buy));
						play.setVisibility(View.GONE);
						// Pausing only while playing means the icon changes only when playback
						// actually stops.
						if (App.getMediaPlayerService().isPlaying()) {
							App.getMediaPlayerService().pause();
							play.setImageResource(R.drawable.ic_action_play);
						}
					}
				} else {
					if (position < App.getFeet()) {
						pentagram.setVisibility(View.VISIBLE);
						pentagram.setImageResource(getResource(Constants.RES_DRAWABLE, position + 1));
						bpm.setText(getResources().getString(R.string.bpm));
						play.setVisibility(View.VISIBLE);
						play.setImageResource(R.drawable.ic_action_play);
						App.getMediaPlayerService().init(context, getResource(Constants.RES_RAW, position + 1));
						App.getMediaPlayerService().setLooping(true);
					} else {
						pentagram.setVisibility(View.GONE);
						bpm.setText(getResources().getString(R.string.go_to_buy));
						play.setVisibility(View.GONE);
						if (App.getMediaPlayerService().isPlaying()) {
							App.getMediaPlayerService().pause();
							play.setImageResource(R.drawable.ic_action_play);
						}
					}

				}
			}
		});

		pentagram = rootView.findViewById(R.id.pentagram);
		// The screen opens on exercise 1 of the category, matching the loop loaded at the end of
		// this method.
		pentagram.setImageResource(getResource(Constants.RES_DRAWABLE, 1));
		bpm = rootView.findViewById(R.id.bpm);
		play = rootView.findViewById(R.id.play);
		play.setImageResource(R.drawable.ic_action_play);
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle follows the player's real state rather than the icon, so a stale icon
				// is corrected on the next tap.
				if (App.getMediaPlayerService().isPlaying()) {
					App.getMediaPlayerService().pause();
					play.setImageResource(R.drawable.ic_action_play);
				} else {
					App.getMediaPlayerService().start();
					play.setImageResource(R.drawable.ic_action_pause);
				}
			}
		});
		// Loaded now so the play button has a sound before any row is tapped.
		App.getMediaPlayerService().init(context, getResource(Constants.RES_RAW, 1));
		App.getMediaPlayerService().setLooping(true);
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((MainActivity) activity).onSectionAttached(1);
	}

	// Get strings
	private ArrayList<String> getExercise(String raw) {
		ArrayList<String> exercise;
		if (Constants.RAW_HANDS.equals(raw))
			exercise = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ex_hands)));
		else
			exercise = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ex_feet)));
		return exercise;
	}

	// Get width to set a new one
	private int getWidestView(Context context, Adapter adapter) {

		// Measures every row with no size limit and keeps the largest width. The same view is
		// passed back as convertView, so the adapter reuses it rather than inflating one per row.
		// Rows of 180, 240 and 200 px give 240, and the caller then sets the list to 252 px. An
		// empty adapter gives 0.
		int widestViewWidth = 0;
		View widestView = null;
		// A throwaway parent for getView; ExerciseAdapter does not use it when inflating.
		FrameLayout fakeParent = new FrameLayout(context);

		for (int i = 0, count = adapter.getCount(); i < count; ++i) {

			widestView = adapter.getView(i, widestView, fakeParent);
			widestView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

			final int width = widestView.getMeasuredWidth();

			if (width > widestViewWidth) {

				widestViewWidth = width;
			}
		}
		return widestViewWidth;
	}

	// Get resource number
	private int getResource(String type, int position) {
		// getIdentifier returns 0 when no resource has the built name, for example a number past
		// the last file of the category.
		return getResources().getIdentifier(type + raw + position, null, getActivity().getPackageName());
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops playback when the screen leaves the foreground and resets the icon so it shows
		// play on return.
		if (App.getMediaPlayerService().isPlaying()) {
			App.getMediaPlayerService().pause();
			play.setImageResource(R.drawable.ic_action_play);
		}
	}
}
