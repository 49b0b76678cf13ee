// Stand-in for android-spinnerwheel's WheelViewAdapter: what a wheel asks of its adapter, written from the app's calls.
package antistatic.spinnerwheel.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	int getItemsCount();

	View getItem(int index, View convertView, ViewGroup parent);
}
