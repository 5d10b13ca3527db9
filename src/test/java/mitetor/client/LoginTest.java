/*
 * Drives the new account and login panels against the server. It covers the panel's own checks on
 * name and passwords, a taken name, a wrong password, a remembered login and a submit without a
 * connection. fill writes into the panel it is given, keeps that panel in _panel for error, and
 * submits. menuStatus reads the main menu's status line, where the server's answers appear.
 */
package mitetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class LoginTest extends GameTestBase
{
	private View _panel;

	private void fill(int panel, String name, String password1, String password2)
	{
		// The login panel has one password field and the new account panel has two, so the ids are
		// chosen by the panel. A null password2 leaves the second field untouched.
		_panel = view(panel);
		((TextView) _panel.findViewById(panel == R.id.logindialog ? R.id.loginname : R.id.newaccountname)).setText(name);
		((TextView) _panel.findViewById(panel == R.id.logindialog ? R.id.loginpassword : R.id.newaccountpassword1)).setText(password1);
		if (password2 != null) ((TextView) _panel.findViewById(R.id.newaccountpassword2)).setText(password2);
		click(_panel.findViewById(R.id.button_submit));
	}

	/**
	 * Reads the error set on the field; it is null when the field was accepted.
	 */
	private CharSequence error(int id)
	{
		return ((TextView) _panel.findViewById(id)).getError();
	}

	private String menuStatus()
	{
		return text(view(R.id.mainmenulayout).findViewById(R.id.status));
	}

	@Test
	public void newAccountPanelRefusesBadEntriesAndATakenName() throws Exception
	{
		// createAccount followed by stop leaves this name registered on the shared server, and it
		// is used below as the taken one.
		final String taken = createAccount();
		stop();
		toMainMenu();
		click(R.id.button_newaccount);

		// Each of these three entries is refused by the panel itself, with the error on the field
		// at fault, and the panel stays visible.
		fill(R.id.newaccountdialog, "CON", "secret1", "secret1");
		assertEquals("Invalid Name", error(R.id.newaccountname).toString());
		fill(R.id.newaccountdialog, newName(), "secret1", "secret2");
		assertEquals("Password Mismatch", error(R.id.newaccountpassword1).toString());
		fill(R.id.newaccountdialog, newName(), "##", "##");
		assertEquals("Invalid Password", error(R.id.newaccountpassword2).toString());
		assertEquals(View.VISIBLE, _panel.getVisibility());

		// A taken name passes the panel's checks. The server's refusal shows in the menu status,
		// and the mode stays MAIN_MENU.
		fill(R.id.newaccountdialog, taken, "secret1", "secret1");
		runUntil("Name Unavailable", () -> "Name Unavailable".equals(menuStatus()));
		assertEquals(GameActivity.MAIN_MENU, GameActivity.Mode);
	}

	@Test
	public void logInNeedsTheRightPasswordAndIsRememberedForTheNextStart() throws Exception
	{
		final String name = createAccount();
		stop();
		toMainMenu();
		click(R.id.button_login);
		// The wrong password is answered with Invalid Login in the status line, so the panel is
		// opened again for the right one.
		fill(R.id.logindialog, name, "wrong1", null);
		runUntil("Invalid Login", () -> "Invalid Login".equals(menuStatus()));

		click(R.id.button_login);
		fill(R.id.logindialog, name, "secret1", null);
		runUntil("the game screen", () -> GameActivity.Mode == GameActivity.GAME && view(R.id.gamelayout).isShown());
		runUntil("the sector on the HUD", () -> text(R.id.sectorlocation).equals("Sector 40 / 40"));

		// The next start reads the saved account back from its file.
		stop();
		// Clearing these in memory makes the name and password filled in below come from the saved
		// file.
		GameSettings.LastAccount = null;
		GameSettings.LastPassword = null;
		toMainMenu();
		click(R.id.button_login);
		assertEquals(name, text(view(R.id.logindialog).findViewById(R.id.loginname)));
		assertEquals("secret1", text(view(R.id.logindialog).findViewById(R.id.loginpassword)));
	}

	@Test
	public void submittingWithoutAConnectionSaysSo() throws Exception
	{
		toMainMenu();
		// The network is shut down after the menu has connected, so the submit finds no
		// connection.
		Game.Network.shutdown(false);
		click(R.id.button_login);
		fill(R.id.logindialog, "Somebody", "secret1", null);
		runUntil("No Network Connection", () -> "No Network Connection".equals(menuStatus()));
		// No field error is set: the entry itself was valid, and the failure shows only in the
		// status.
		assertNull(error(R.id.loginname));
		assertFalse(GameActivity.Mode == GameActivity.GAME);
	}
}
