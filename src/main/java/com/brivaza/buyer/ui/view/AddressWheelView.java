/*
 * Three-wheel picker for province, city and district. Provinces come from
 * RegionLocation.getRegionLocation(1), and each lower list is loaded with getSubRegion on the
 * regionId of the entry chosen above it, so cities and districts follow the current parent.
 * selectRegion walks a region id up through its parents with RegionDao, finds each level's
 * position by name, and posts an UpdateRunnable 100 ms later. applySelection refills the wheels at
 * given positions and reports the address to the AddressListener. The static helpers take the view
 * as an argument and act on its fields and wheels.
 */
package com.brivaza.buyer.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import antistatic.spinnerwheel.AbstractWheel;

import com.brivaza.buyer.db.RegionDao;
import com.brivaza.buyer.model.RegionLocation;
import com.brivaza.lib.util.LogUtils;

import java.util.ArrayList;

/**
 * 选择地址滚轮
 *
 */
public class AddressWheelView extends BaseTripleWheelView<RegionLocation, RegionLocation, RegionLocation>  {

    Handler handler = new Handler();
    /**
     * Created while the view is constructed, so its runnables run on that thread's Looper,
     * normally the main thread.
     */
    private Handler delayHandler = new Handler();
    private UpdateRunnable updateRunnable;
    private ScheduleRunnable scheduleRunnable;

    private RegionLocation selectedProvince;
    private RegionLocation selectedCity;
    private RegionLocation selectedDistrict;

    // 要滚动到的省、市、区位置
    int savedProvinceIndex;
    int savedCityIndex;
    int savedDistrictIndex;

    /**
     * Current list for each level, with its index; cities and districts are replaced whenever a
     * parent changes.
     */
    ArrayList<RegionLocation> provinces;
    int provinceIndex;

    ArrayList<RegionLocation> cities;
    int cityIndex;

    ArrayList<RegionLocation> districts;
    int districtIndex;

    InnerListener innerListener;

    AddressListener listener;

    public final RegionLocation getSelectedDistrict() {
        return selectedDistrict;
    }


    public AddressWheelView(Context context) {
        this(context, null);
    }

    public AddressWheelView(Context context, AttributeSet attrs) {
        // At this point each wheel's current item is 0, as set by the base constructor.
        super(context, attrs);
        provinces = RegionLocation.getRegionLocation(1);

        // Clamps the wheel position to the last province; with 5 provinces a position of 7 becomes
        // 4.
        provinceIndex = getFirstIndex() >= provinces.size() ? provinces.size() - 1 : getFirstIndex();

        if (!provinces.isEmpty() && provinces != null) {
            setFirstItems(provinces);
            cities = RegionLocation.getSubRegion(provinces.get(provinceIndex).getRegionId());
            selectedProvince = provinces.get(provinceIndex);
        }

        // Same clamping for cities, based on the second wheel's current item.
        cityIndex = getSecondIndex() >= cities.size() ? cities.size() - 1 : getSecondIndex();

        if (!cities.isEmpty() && cities != null) {
            setSecondItems(cities);
            selectedCity = cities.get(cityIndex);
            districts = RegionLocation.getSubRegion(cities.get(cityIndex).getRegionId());
        }

        if (!districts.isEmpty() && districts != null) {
            setThirdItems(districts);
            districtIndex = getThirdIndex() >= districts.size() ? districts.size() - 1 : getThirdIndex();
            selectedDistrict = districts.get(districtIndex);
        }

        // One changing listener per wheel, each given this view.
        getFirstWheel().addChangingListener(new BackClickListener(this));
        getSecondWheel().addChangingListener(new SecondWheelListener(this));
        getThirdWheel().addChangingListener(new ThirdWheelListener(this));
    }

    /**
     * 按名称查找地区在列表中的位置,找不到时返回0
     */
    private static int indexOfRegion(RegionLocation region, ArrayList<RegionLocation> regionList) {
        // Matches by region name, not id, and returns the first match. The region must be non-null
        // since its name is read on each pass, and returning 0 on no match falls back to the first
        // entry.
        for (int i = 0; i < regionList.size(); i++) {
            if (region.getRegionName().equals(regionList.get(i).getRegionName()))
                return i;
        }
        return 0;
    }

    /**
     * 把当前选中的位置和地区通知给监听
     */
    static void notifySelection(AddressWheelView view) {
        // Positions read from the wheels are clamped to each list's last entry; for example, a
        // city position of 10 with 6 cities becomes 5.
        if (view.listener != null) {
            int first = view.getFirstWheel().getCurrentItem();
            int second = view.getSecondWheel().getCurrentItem();
            int third = view.getThirdWheel().getCurrentItem();
            int provincePos = view.provinces.size() <= first ? view.provinces.size() - 1 : first;
            int cityPos = view.cities.size() <= second ? view.cities.size() - 1 : second;
            int districtPos = view.districts.size() <= third ? view.districts.size() - 1 : third;
            // onIndexChanged gets the stored index fields, while onAddressChanged below gets the
            // entries at the clamped wheel positions.
            view.listener.onIndexChanged(view.provinceIndex, view.cityIndex, view.districtIndex);
            view.listener.onAddressChanged(view.provinces.get(provincePos), view.cities.get(cityPos), view.districts.get(districtPos));
        }
    }

    /**
     * 按给定位置重新填充三个滚轮并选中
     */
    static void applySelection(AddressWheelView view, int province, int city, int district) {
        // Stored first so the city and district steps below and the listener call use these
        // positions.
        view.savedProvinceIndex = province;
        view.savedCityIndex = city;
        view.savedDistrictIndex = district;
        LogUtils.debug("mine", "\u4e3a\u4ec0\u4e48\u4e0d\u8df3\u8f6c\u5230\u6211\u6307\u5b9a\u7684\u54ea\u91cc");
        // The province is positioned before its adapter is replaced. The city list is then loaded
        // from the first wheel's current item rather than from the province argument.
        view.getFirstWheel().setCurrentItem(province);
        if (!view.provinces.isEmpty() && view.provinces != null) {
            view.setFirstItems(view.provinces);
            view.cities = RegionLocation.getSubRegion(view.provinces.get(view.getFirstWheel().getCurrentItem()).getRegionId());
        }
        if (!view.cities.isEmpty() && view.cities != null) {
            view.setSecondItems(view.cities);
            view.getSecondWheel().setCurrentItem(view.savedCityIndex);
            // Districts are loaded for the city the second wheel actually ended on.
            view.districts = RegionLocation.getSubRegion(view.cities.get(view.getSecondWheel().getCurrentItem()).getRegionId());
        }
        if (!view.districts.isEmpty() && view.districts != null) {
            view.setThirdItems(view.districts);
            view.getThirdWheel().setCurrentItem(view.savedDistrictIndex);
            // The listener hears of the address only when the district list is non-empty. It
            // indexes the three lists with the saved positions, which must be in range.
            if (view.listener != null) {
                view.listener.onAddressChanged(view.provinces.get(view.savedProvinceIndex),
                        view.cities.get(view.savedCityIndex), view.districts.get(view.savedDistrictIndex));
            }
        }
    }

    static void postPendingTask(AddressWheelView view, AbstractWheel wheel) {
        // View.post runs the task on the UI thread after the current message is handled.
        wheel.post(new PendingWheelTask(view));
    }

    static void setWheelsFocusable(AddressWheelView view, boolean focusable) {
        view.getFirstWheel().setFocusable(focusable);
        view.getSecondWheel().setFocusable(focusable);
        view.getThirdWheel().setFocusable(focusable);
    }

    static InnerListener getInnerListener(AddressWheelView view) {
        // Created once on first use and reused afterwards.
        if (view.innerListener == null) {
            view.innerListener = new InnerListener(view);
        }
        return view.innerListener;
    }

    static void postDeferredTask(AddressWheelView view, AbstractWheel wheel) {
        wheel.post(new DeferredWheelTask(view));
    }

    static void finishWheels(AddressWheelView view) {
        // Halts any scroll in progress on all three wheels.
        view.getFirstWheel().stopScrolling();
        view.getSecondWheel().stopScrolling();
        view.getThirdWheel().stopScrolling();
    }

    /**
     * 延时刷新滚轮
     */
    public final void scheduleUpdate(int positionType) {
        // A single ScheduleRunnable is reused. Each call overwrites its position with the latest
        // positionType before posting it with a 300 ms delay.
        if (scheduleRunnable == null) {
            scheduleRunnable = new ScheduleRunnable(this, positionType);
        }
        scheduleRunnable.setPosition(positionType);
        delayHandler.postDelayed(scheduleRunnable, 300);
    }

    public final void setListener(AddressListener listener) {
        this.listener = listener;
    }

    public final void selectRegion(int regionId) {
        LogUtils.debug("mine", "");
        // Any exception in the lookups below is caught and printed, which can leave the selected
        // fields partly updated and no update posted.
        try {
            // Walks up the tree: the district's parentId gives the city, and the city's parentId
            // gives the province.
            selectedDistrict = RegionDao.findById(regionId);
            LogUtils.debug("mine", "如果是特别行政区的话就有出现空指针异常,try catch之后就不会" + regionId);
            if (selectedDistrict != null) {
                LogUtils.debug("mine", "");
                selectedCity = RegionDao.findById(selectedDistrict.getParentId());
            }
            if (selectedCity != null) {
                selectedProvince = RegionDao.findById(selectedCity.getParentId());
                LogUtils.debug("mine", "");
            }
            // Positions are computed only when the whole chain up to the province resolved.
            if (selectedProvince != null) {
                LogUtils.debug("mine", "");
                savedProvinceIndex = indexOfRegion(selectedProvince, provinces);
                LogUtils.debug("mine", savedProvinceIndex + ":mProvinceId");
                // The cities and districts fields are replaced here, ahead of the delayed update.
                cities = RegionLocation.getSubRegion(selectedProvince.getRegionId());
                if (!cities.isEmpty() && cities != null) {
                    savedCityIndex = indexOfRegion(selectedCity, cities);
                    LogUtils.debug("mine", savedCityIndex + "");
                    districts = RegionLocation.getSubRegion(selectedCity.getRegionId());
                    if (!districts.isEmpty() && districts != null) {
                        savedDistrictIndex = indexOfRegion(selectedDistrict, districts);
                    }
                }

                LogUtils.debug("mine", savedCityIndex + "" + savedProvinceIndex + ":mProvinceId--" + savedDistrictIndex + "");
                // One UpdateRunnable is reused; the three indexes are set on it, then it is posted
                // 100 ms later on delayHandler.
                if (updateRunnable == null) {
                    updateRunnable = new UpdateRunnable(this);
                }
                updateRunnable.setIndexes(savedProvinceIndex, savedCityIndex, savedDistrictIndex);
                delayHandler.postDelayed(updateRunnable, 100);

            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

}
