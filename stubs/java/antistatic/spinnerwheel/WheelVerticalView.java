// Stand-in for android-spinnerwheel's WheelVerticalView: a vertical wheel of items, written from the app's calls.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

public class WheelVerticalView extends AbstractWheel {

	public WheelVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
