/*
 * Hosts a two-tab screen whose title bar holds a radio group that switches between
 * DynamicHotFragment and DynamicWatchFragment as child fragments. The watch tab needs a login:
 * choosing it while logged out starts LoginActivity with request 111 and falls back to hot, and a
 * successful result re-selects watch. lastUid remembers the user, so that when the fragment is
 * shown again under a different user, the visible tab refreshes at once and the other tab is
 * flagged.
 */
package com.brivaza.buyer.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.FollowApi2;
import com.brivaza.buyer.model.dynamic.Dynamic;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.List;

public class DynamicFragment extends BaseToastFragment implements RadioGroup.OnCheckedChangeListener {

	private RadioGroup optionGroup;
	private View headerView;

	private AccountManager userManager = AccountManager.getInstance();
	/**
	 * Uid of the last seen user; an empty value means none, and the user-change check in
	 * onHiddenChanged is skipped while it is empty.
	 */
	private String lastUid = "";

	/**
	 * Installs the title bar on every call, but builds the header and radio group only once, so
	 * the checked tab survives hide and show.
	 */
	private void initHeader() {
		ActionBarHelper topBar = getTopBar();
		topBar.setupLayout();
		topBar.setLeftVisible(false);
		if (headerView == null) {
			headerView = View.inflate(getActivity(), R.layout.dynamic_title, null);
			optionGroup = (RadioGroup) headerView.findViewById(R.id.dynamic_option_group);
			optionGroup.setOnCheckedChangeListener(this);
		}
		topBar.setTitleView(headerView);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_dynamic, null);
		initHeader();
		((RadioButton) headerView.findViewById(R.id.dynamic_option_hot)).setChecked(true);
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			initHeader();
			// A logged-out user cannot stay on the watch tab, so it falls back to hot.
			if (!userManager.isLoggedIn() 
					&& optionGroup.getCheckedRadioButtonId() == R.id.dynamic_option_watch) {
				optionGroup.check(R.id.dynamic_option_hot);
			}
			LogUtils.info("reloadDataWhenUserChanged", "mUserid:%s  nowUserid:%s", 
					lastUid, 
					userManager.getUser() == null ? "no user" : userManager.getUser().getUid());
			DynamicWatchFragment watchFragment = (DynamicWatchFragment) getChildFragmentManager()
					.findFragmentByTag(DynamicWatchFragment.class.getName());
			DynamicHotFragment hotFragment = (DynamicHotFragment) getChildFragmentManager()
					.findFragmentByTag(DynamicHotFragment.class.getName());
			if (userManager.isLoggedIn()) {
				// Refreshes only when a previous uid is known and differs from the current one;
				// while lastUid is empty, onResume records the uid instead.
				if (!lastUid.equals("") && !lastUid.equals(userManager.getUser().getUid())) {
					lastUid = userManager.getUser().getUid();
					// The visible tab reloads now, and the hidden one is only flagged, provided it
					// has already been added.
					switch(optionGroup.getCheckedRadioButtonId()) {
					case R.id.dynamic_option_hot: {
						hotFragment.refresh();
						if (watchFragment != null) {
							watchFragment.markRefreshPending();
						}
						break;
					}
					case R.id.dynamic_option_watch: {
						watchFragment.refresh();
						if (hotFragment != null) {
							hotFragment.requestRefresh();
						}
						break;
					}
					default: // do nothing
					}
				}
			} else {
				// After logout, clears lastUid and calls the pending-refresh methods on both tabs
				// that exist.
				lastUid = "";
				if (watchFragment != null) {
					watchFragment.markRefreshPending();
				}
				if (hotFragment != null) {
					hotFragment.requestRefresh();
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Stores the uid only when none is stored yet, so a later change of user can still be
		// detected in onHiddenChanged.
		if (userManager.isLoggedIn() && lastUid.length() == 0) {
			lastUid = userManager.getUser().getUid();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.dynamic_option_hot) {
			showFragment(DynamicHotFragment.class);
		} else if (checkedId == R.id.dynamic_option_watch) {
			// When a login is needed, the group is reset to hot, and that check re-enters this
			// method with the hot id.
			boolean cancelCheck = false;
			if (!AccountManager.getInstance().isLoggedIn()) {
				LogUtils.info("DynamicFragment-checkLogin", "toLogin");
				startActivityForResult(new Intent(getActivity(), LoginActivity.class), 111);
				cancelCheck = true;
			}
			if (!cancelCheck) {
				showFragment(DynamicWatchFragment.class);
			} else {
				group.check(R.id.dynamic_option_hot);
			}

		}
	}

	/**
	 * Hides every child fragment of another class, then shows the requested one or, on first use,
	 * instantiates it by class name into dynamic_frame, tagged with that name; onHiddenChanged
	 * looks the fragments up by this same tag.
	 */
	private void showFragment(Class<?> fragmentClass) {
		String tag = fragmentClass.getName();
		FragmentManager fm = getChildFragmentManager();
		List<Fragment> fList = fm.getFragments();
		FragmentTransaction ft = fm.beginTransaction();
		if (fList != null) {
			for (Fragment fragment : fList) {
				if (!tag.equals(fragment.getClass().getName())) {
					ft.hide(fragment);
				}
			}
		}
		Fragment fragment = fm.findFragmentByTag(tag);
		if (fragment == null) {
			ft.add(R.id.dynamic_frame, Fragment.instantiate(getActivity(), tag), tag);
		} else {
			ft.show(fragment);
		}
		ft.commit();
	}

	/**
	 * Pending follow target and its adapter, kept across the login screen and cleared in
	 * onDestroy.
	 */
	Dynamic dynamic;
	BaseAdapter adapter;

	/**
	 * Saves the item and adapter, then starts LoginActivity from targetFragment with request 222;
	 * case 222 of onActivityResult uses the saved values.
	 */
	public final void loginBeforeWatch(Fragment targetFragment, Dynamic dynamic, BaseAdapter adapter) {
		this.dynamic = dynamic;
		this.adapter = adapter;
		LogUtils.info("DynamicFragment-toLoginAndWatchAfter", "toLogin");
		targetFragment.startActivityForResult(new Intent(targetFragment.getActivity(), LoginActivity.class), 222);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.info("DynamicFragment-onActivityResult",
				"requestCode:" + requestCode + " resultCode:" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed login ends here, leaving the tab and the pending follow untouched.
		if (resultCode != Activity.RESULT_OK)
			return;
		switch (requestCode) {
		case 111: {
			if (AccountManager.getInstance().isLoggedIn()) {
				optionGroup.check(R.id.dynamic_option_watch);
			}
			break;
		}
		case 222: { // 新登录后关注
			if (dynamic != null && adapter != null) {
				if (AccountManager.getInstance().isLoggedIn()) {
					FollowApi2 api = new FollowApi2(getActivity());
					// Sends a follow for the saved item's store, and the reply is handled by
					// FocusResponseListener.
					api.opFollow(2, dynamic.getStoreId(), 1, new FocusResponseListener(this));
				}
			}
			break;
		}
		}
	}

	@Override
	public void onDestroy() {
		dynamic = null;
		adapter = null;
		super.onDestroy();
	}

}
