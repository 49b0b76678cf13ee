// Stand-in for android-spinnerwheel's AbstractWheelAdapter: the base class the app's wheel adapters extend.
package antistatic.spinnerwheel.adapters;

public abstract class AbstractWheelAdapter implements WheelViewAdapter {
}
