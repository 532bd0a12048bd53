/*
 * Shows the drum legend: it loads a banner ad and wires four buttons. Each button loads one drum
 * sound into the media player shared through App, plays it, and shows the drum's name in a toast.
 * On attach it reports section 2 to MainActivity.
 */
package independence.drums.ad;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

// Second Fragment, legend
public class FragmentLegend extends Fragment {

	private Context context;
	private ImageButton legend2;
	private ImageButton legend3;
	private ImageButton legend4;
	private ImageButton legend5;

	public static FragmentLegend newInstance() {
		return new FragmentLegend();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View rootView = inflater.inflate(R.layout.fragment_2, container, false);
		// Kept in a field because the click listeners below use it after this method returns.
		context = rootView.getContext();

		AdView mAdView = rootView.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		legend2 = rootView.findViewById(R.id.legend_2);
		legend3 = rootView.findViewById(R.id.legend_3);
		legend4 = rootView.findViewById(R.id.legend_4);
		legend5 = rootView.findViewById(R.id.legend_5);

		legend2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap loads its sound and starts it at once. This player is the same instance
				// the exercise screen loops its recordings on.
				App.getMediaPlayerService().init(context, R.raw.ride);
				App.getMediaPlayerService().start();
				Toast.makeText(context, R.string.ride_cymbal, Toast.LENGTH_SHORT).show();
			}
		});

		legend3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				App.getMediaPlayerService().init(context, R.raw.snare);
				App.getMediaPlayerService().start();
				Toast.makeText(context, R.string.snare_drum, Toast.LENGTH_SHORT).show();
			}
		});

		legend4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				App.getMediaPlayerService().init(context, R.raw.bass_drums);
				App.getMediaPlayerService().start();
				Toast.makeText(context, R.string.bass_drum, Toast.LENGTH_SHORT).show();
			}
		});

		legend5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				App.getMediaPlayerService().init(context, R.raw.hi_hat_pedal);
				App.getMediaPlayerService().start();
				Toast.makeText(context, R.string.hi_hat, Toast.LENGTH_SHORT).show();
			}
		});
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		// The cast that follows requires the host to be a MainActivity; any other host throws
		// ClassCastException.
		super.onAttach(activity);
		((MainActivity) activity).onSectionAttached(2);
	}
}
