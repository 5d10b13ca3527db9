/*
 * Exercises the jump dialog from end to end: it makes jump points by name and typed coordinates,
 * lists them, plots a course to one, deletes them and reads them back after a restart. rows and
 * jumpRow find each row by the text on its go button. enterNumber presses the number dialog's
 * digit keys in the order given.
 */
package mitetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.junit.Test;

public class JumpPointTest extends GameTestBase
{
	private ArrayList<String> rows()
	{
		final ArrayList<String> names = new ArrayList<String>();
		// Each child of the jump list is one row, and its go button's text, such as "Earth (40 /
		// 40)", is the name the test matches.
		final ViewGroup list = (ViewGroup) view(R.id.jumplist);
		for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i).findViewById(R.id.button_go)));
		return names;
	}

	private View jumpRow(String name)
	{
		final ViewGroup list = (ViewGroup) view(R.id.jumplist);
		for (int i = 0; i < list.getChildCount(); i++)
			if (text(list.getChildAt(i).findViewById(R.id.button_go)).equals(name)) return list.getChildAt(i);
		throw new AssertionError("no row " + name + " in " + rows());
	}

	private void enterNumber(int... digits)
	{
		// Entry d of keys is the button for digit d, so enterNumber(4, 1) presses 4 then 1.
		final int[] keys = { R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6, R.id.num_7, R.id.num_8, R.id.num_9 };
		for (int d : digits) click(view(R.id.numberentrydialog).findViewById(keys[d]));
	}

	@Test
	public void jumpPointsAreMadeListedFollowedDeletedAndKept() throws Exception
	{
		createAccount();
		click(R.id.gotxta);
		assertTrue(view(R.id.jumpdialog).isShown());
		assertEquals("[Earth (40 / 40)]", rows().toString());

		// A new jump point: a name, then X and Y typed 1-based; 81 is past the map and refused.
		click(R.id.button_newwaypoint);
		enterText("Base");
		enterNumber(8, 1);
		assertEquals("8", text(view(R.id.numberentrydialog).findViewById(R.id.number)));
		click(view(R.id.numberentrydialog).findViewById(R.id.num_clear));
		// After clearing, 41 is typed for X and 40 for Y, which the list later shows as Base (41 /
		// 40).
		enterNumber(4, 1);
		click(view(R.id.numberentrydialog).findViewById(R.id.button_submit));
		enterNumber(4, 0);
		click(view(R.id.numberentrydialog).findViewById(R.id.button_submit));
		// Saving the current place gives Home the sector the ship is in after log-in, 40 / 40, the
		// same as Earth.
		click(R.id.button_savewaypoint);
		enterText("Home");
		assertEquals("[Earth (40 / 40), Base (41 / 40), Home (40 / 40)]", rows().toString());

		// Going to one plots the course there; Earth cannot be deleted, the others can.
		click(jumpRow("Base (41 / 40)").findViewById(R.id.button_go));
		runUntil("the course", () -> Game.Course.size() == 1);
		assertTrue(text(R.id.eventlog).contains("Plotting course to Sector 41 / 40"));
		// The course is cleared so that the deletions below start without a plotted course.
		Game.clearCourse();
		click(R.id.gotxta);
		// Earth's delete is pressed too, but the assertion below shows that only Base is gone.
		click(jumpRow("Earth (40 / 40)").findViewById(R.id.button_delete));
		click(jumpRow("Base (41 / 40)").findViewById(R.id.button_delete));
		assertEquals("[Earth (40 / 40), Home (40 / 40)]", rows().toString());

		// Clearing JumpPoints in memory after stop means the check after start passes only if the
		// points were read back from the saved settings.
		stop();
		GameSettings.JumpPoints.clear();
		start();
		assertEquals("[Earth (40 / 40), Home (40 / 40)]", GameSettings.JumpPoints.toString());
	}
}
