/*
 * Supplies exercise names to a ListView and shows each row as open or locked. A row is open when
 * its position is below the unlocked hands or feet count read from App.
 */
package independence.drums.ad;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ExerciseAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<String> arrayList;
	private String raw;

	public ExerciseAdapter(Activity activity, ArrayList<String> arrayList, String raw) {
		this.arrayList = arrayList;
		this.raw = raw;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the exercise name.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Reuses a recycled row when one is given; new rows are inflated without a parent.
		if (convertView == null)
			v = inflater.inflate(R.layout.list_row, null);
		TextView tv = v.findViewById(R.id.exercise);
		tv.setText(arrayList.get(position));
		ImageView image = v.findViewById(R.id.option);
		// Any raw value other than the hands prefix is treated as feet. For example, with 3 hands
		// unlocked, positions 0 to 2 get the open lock and position 3 onward gets the closed one.
		if (Constants.RAW_HANDS.equals(raw)) {
			if (position < App.getHands())
				image.setImageResource(R.drawable.ic_lock_open_black);
			else
				image.setImageResource(R.drawable.ic_lock_outline_black);
		} else {
			if (position < App.getFeet())
				image.setImageResource(R.drawable.ic_lock_open_black);
			else
				image.setImageResource(R.drawable.ic_lock_outline_black);
		}
		return v;
	}
}
