/*
 * Checks two AppConfig lookups under Robolectric: where size levels change, and that the default
 * head id names a drawable in the app's own resources.
 */
package com.brivaza.buyer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

	@Test
	public void sizeLevelUsesInclusiveUpperBounds() {
		// A bound belongs to the lower level: 50 is still level 1 and 51 is level 2, just as 4000
		// is 7 and 4001 is 8.
		assertEquals(1, AppConfig.getSizeLevel(-5));
		assertEquals(1, AppConfig.getSizeLevel(50));
		assertEquals(2, AppConfig.getSizeLevel(51));
		assertEquals(7, AppConfig.getSizeLevel(4000));
		assertEquals(8, AppConfig.getSizeLevel(4001));
	}

	@Test
	public void defaultHeadIsADrawableOfTheApp() {
		assertEquals("home_head_default_big", org.robolectric.RuntimeEnvironment.getApplication()
				.getResources().getResourceEntryName(AppConfig.getDefaultHeadResId()));
	}
}
