package independence.drums.ad;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

// Hosts the exercise and legend screens, switched from the options menu
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored activity gets its fragment back from the fragment manager.
		if (savedInstanceState == null)
			show(FragmentStartExercise.newInstance(Constants.RAW_HANDS));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_hands:
				show(FragmentStartExercise.newInstance(Constants.RAW_HANDS));
				return true;
			case R.id.action_feet:
				show(FragmentStartExercise.newInstance(Constants.RAW_FEET));
				return true;
			case R.id.action_legend:
				show(FragmentLegend.newInstance());
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// Called by the fragments: 1 the exercises, 2 the legend
	public void onSectionAttached(int number) {
		setTitle(number == 1 ? R.string.title_section1 : R.string.title_section2);
	}

	private void show(Fragment fragment) {
		getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
	}
}
