package com.brivaza.lib.app;

import android.content.Intent;

/**
 * Hooks an object into an Activity's lifecycle; registered with
 * BrivazaBaseActivity.addActivityListener, which forwards these calls.
 */
public abstract class ActivityListener {

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
