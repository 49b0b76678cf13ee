/*
 * Takes a destination and starts driving navigation. It reads the current position and city from
 * LocationsManager, starts the navigation engine, shows suggestions as the user types and a list
 * of past search words, and geocodes the chosen destination within the current city. When the
 * geocode succeeds, the query is saved to the history database, both end points are converted from
 * Baidu to GCJ02 coordinates, and BaiduNaviManager.launchNavigator is called. onGetGeoCodeResult
 * depends on shared fields: query supplies the destination name and the history word, and
 * loadLocation supplies the start coordinates, street and city.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.util.verify.BNKeyVerifyListener;
import com.brivaza.buyer.R;
import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;

import java.util.ArrayList;

public class NaviActivity extends BaseActivity implements OnGetGeoCoderResultListener, OnGetSuggestionResultListener {
    SuggestionSearch suggestionSearch = null;
    private ArrayAdapter<String> suggestAdapter = null;
    private GeoCoder geoCoder = null;
    /**
     * Reloaded from the naviwords table in onCreate, onPause and onResume.
     */
    ArrayList<String> historyWords;
    private SearchHistoryDbHelper wordsDbHelper;
    private KeywordAdapter wordsAdapter;
    AutoCompleteTextView searchEdit;
    private BDLocation myLocation;
    private double startLatitude;
    private double startLongitude;
    private String city;
    private ListView addressList;
    private String initialAddress;
    LoadingDialog progressDialog;
    String query;
    private LatLng location;
    /**
     * Only ever holds its initial false within this class.
     */
    boolean launched = false;

    /**
     * Reads the last fix, which LocationsManager may not have yet, for example on the first start.
     */
    void loadLocation() {
        LocationsManager locationsManager = LocationsManager.getInstance(this);
        locationsManager.ensureStarted();
        myLocation = locationsManager.getLastLocation();
        // With no fix the fields keep their old values, which on the first call means 0.0 for both
        // coordinates and a null city; onGetGeoCodeResult treats the 0.0 start as a failed
        // location.
        if (myLocation == null) {
            return;
        }
        startLatitude = myLocation.getLatitude();
        startLongitude = myLocation.getLongitude();
        city = myLocation.getCity();
    }

    /**
     * Returns without geocoding when the address is null or empty, closing the dialog right away.
     * Otherwise the dialog is closed by onGetGeoCodeResult once the answer arrives.
     */
    protected final void geocodeAddress(String address) {
        if (address == null || address.equals("")) {
            progressDialog.dismiss();
            return;
        }
        // The address is looked up in the city of the last location.
        geoCoder.geocode(new GeoCodeOption().city(city).address(address));
    }


    /**
     * Both listener fields are built with this activity when the instance is constructed, before
     * onCreate hands them to the SDK.
     */
    private BNaviEngineManager.NaviEngineInitListener engineInitListener = new NaviEngineListener(this);

    private BNKeyVerifyListener keyVerifyListener = new KeyVerifyListener(this);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_navi);
        wordsDbHelper = new SearchHistoryDbHelper(this, "searchwords.db");
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(false);

        loadLocation();
        // city is null here if loadLocation found no fix.
        getTopBar().setTitle(city);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        String appFolderPath = null;
        // appFolderPath stays null when external storage is not mounted, and initEngine receives
        // that null as it is.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) { // 拿到sd卡的路径
            appFolderPath = Environment.getExternalStorageDirectory()
                    .toString();
        }

        BaiduNaviManager.getInstance().initEngine(this,
                appFolderPath, engineInitListener, new AuthResultListener(this));

        initialAddress = getIntent().getStringExtra(MainNearbyActivity.toAddressKey);
        searchEdit = (AutoCompleteTextView) findViewById(R.id.edit_navi);
        // Moving the cursor to the end of the prefilled text lets the user keep typing after it.
        if (!TextUtils.isEmpty(initialAddress)) {
            searchEdit.setText(initialAddress);
            searchEdit.setSelection(initialAddress.length());
        }

        addressList = (ListView) findViewById(R.id.address_list);

        wordsAdapter = new KeywordAdapter(this);

        addressList.setOnItemClickListener(new SearchItemClickListener(this));

        // Past words come from the naviwords table in searchwords.db, the same table
        // onGetGeoCodeResult inserts into.
        historyWords = wordsDbHelper.queryRecentKeywords(
                wordsDbHelper.getReadableDatabase(), "naviwords");

        addressList.setAdapter(wordsAdapter);

        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
        // This adapter feeds the dropdown of searchEdit, and onGetSuggestionResult refills it.
        suggestAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line);
        searchEdit.setAdapter(suggestAdapter);
        String destinationExtra = getIntent().getStringExtra(
                MainNearbyActivity.toAddressKey);

        if (TextUtils.isEmpty(destinationExtra)) {
            searchEdit.setText(destinationExtra);
        }

        // The watcher is added after the setText calls above, so the prefilled text does not
        // trigger it.
        searchEdit.addTextChangedListener(new SuggestionTextWatcher(this));

        /**
         * get locations from LocationManager
         */
        loadLocation();

        searchEdit.setOnEditorActionListener(new DestinationEditorListener(this));
    }

    @Override
    public void onDestroy() {
        // Releases the geocoder and suggestion search and closes the history database before the
        // activity itself is destroyed.
        geoCoder.destroy();
        suggestionSearch.destroy();
        wordsDbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // On a null result or any error code, only the toast and the dialog dismissal happen; the
        // word is not saved and navigation does not start.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(NaviActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        } else {
            // A word is saved only after its geocode succeeds.
            SearchHistoryDbHelper.insertKeyword(
                    wordsDbHelper.getWritableDatabase(), query, "naviwords");
            location = result.getLocation();
            // If the result has no location, nothing is launched, but the dialog is still
            // dismissed below.
            if (location != null) {
                double endLatitude = location.latitude;
                double endLongitude = location.longitude;

                // 0.0 means loadLocation never got a fix, so navigation needs both start
                // coordinates to be nonzero.
                if (startLatitude != 0.0 && startLongitude != 0.0) {
                    // BNaviPoint takes longitude before latitude.
                    // Both come in Baidu degrees (bd09ll) and go to the navigator as GCJ02 degrees.
                    double[] end = bd09llToGcj02(endLongitude, endLatitude);
                    BNaviPoint endPoint = new BNaviPoint(end[0],
                            end[1], query);
                    endPoint.setCoordinateType(BNaviPoint.CoordinateType.GCJ02);

                    double[] start = bd09llToGcj02(startLongitude, startLatitude);
                    BNaviPoint startpoint = new BNaviPoint(start[0],
                            start[1], myLocation.getStreet());
                    startpoint.setCoordinateType(BNaviPoint.CoordinateType.GCJ02);

                    BaiduNaviManager.getInstance().launchNavigator(this,
                            startpoint,
                            endPoint,
                            1,
                            true,
                            1,
                            new StartNavigationListener(this)
                    );
                } else {
                    this.showToast("定位失败，请重试");
                }
            }
            // The dialog closes on every path through the success branch, whether or not
            // navigation was launched.
            progressDialog.dismiss();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        // A null result or suggestion list returns early without clearing, so the previous
        // suggestions stay in the dropdown.
        if (result == null || result.getAllSuggestions() == null) {
            return;
        }
        // The old suggestions are cleared and replaced, and entries with a null key are left out.
        suggestAdapter.clear();
        for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
            if (info.key != null) {
                suggestAdapter.add(info.key);
            }
            Log.d("info", info.toString());
        }
        suggestAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The history is read again on pause and on resume, and the list adapter is then notified.
        historyWords = wordsDbHelper.queryRecentKeywords(
                wordsDbHelper.getReadableDatabase(), "naviwords");
        wordsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        historyWords = wordsDbHelper.queryRecentKeywords(
                wordsDbHelper.getReadableDatabase(), "naviwords");
        wordsAdapter.notifyDataSetChanged();
    }

    /** Baidu degrees (bd09ll) to GCJ02 degrees, as {longitude, latitude}. */
    private static double[] bd09llToGcj02(double longitude, double latitude) {
        // One full cycle of the sine and cosine corrections below spans 1/3000 of a degree.
        final double xPi = Math.PI * 3000.0 / 180.0;
        // Worked example: longitude 113.0065 and latitude 23.006 give x = 113 and y = 23. Then z
        // is about 115.317 and theta about 0.2006 rad, so the result is close to (113.0, 23.0).
        double x = longitude - 0.0065, y = latitude - 0.006;
        // The radius is reduced by at most 0.00002 and the angle below shifts by at most 0.000003
        // rad, so each coordinate moves by only a few millionths of a degree.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        // Longitude comes first in the result, matching the order in which the caller passes the
        // values on to BNaviPoint.
        return new double[] { z * Math.cos(theta), z * Math.sin(theta) };
    }
}
