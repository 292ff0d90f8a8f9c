/*
 * Starts the MoltedRobot activity under Robolectric and checks its title, the Hello world text of
 * its layout's first child and the Settings item of its options menu.
 */
package com.melviren.moltedrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/**
 * The MoltedRobot screen, started as its launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MoltedRobotTest {

	@Test
	public void ShowsHelloWorldAndTheSettingsItem() {
		MoltedRobot activity = Robolectric.buildActivity(MoltedRobot.class).setup().get();

		// The title comes from a string resource, so both sides of the check are read through the
		// activity.
		assertEquals(activity.getString(R.string.title_activity_molted_robot), activity.getTitle().toString());
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(activity.getString(R.string.hello_world), ((TextView) layout.getChildAt(0)).getText().toString());
		// This pins the text itself, which the check above only compares against the resource.
		assertEquals("Hello world!", activity.getString(R.string.hello_world));

		// the action bar asks for the options panel as the window does
		RoboMenu menu = new RoboMenu(activity);
		// onCreatePanelMenu must return true for the options panel and inflate menu_settings into
		// the given menu.
		assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		MenuItem item = menu.findItem(R.id.menu_settings);
		assertNotNull(item);
		assertEquals("Settings", item.getTitle().toString());
	}
}
