/*
 * Main menu screen: its buttons open a login panel or a new-account panel, start the tutorial, or
 * close the activity, and each update frame shows the server's message of the day and connection
 * status. The two panels are inner classes that share the outer Layout. Each one strips and
 * validates the name and password fields, stores them in the static LastAccount and LastPassword,
 * and sends a RequestLogin or RequestCreateProfile through Game.Network, with both values passed
 * through Utility.e together with the network key. A panel hides itself only after a request is
 * sent; every other outcome keeps it open and plays Sound.alert.
 */
package mitetor.client;

import android.content.pm.PackageInfo;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import mitetor.library.RequestCreateProfile;
import mitetor.library.RequestLogin;
import mitetor.library.Settings;
import mitetor.library.Ship;

public class MainMenuDialog extends GameDialog {

	class NewAccountDialog extends ViewManager {

		public NewAccountDialog(GameActivity parent) {
			super(parent);
			_submitButton.setOnClickListener(new OnClickListener() {
			    @Override public void onClick(View v) { try {
					// Errors from the previous attempt are cleared first, so only the current
					// attempt's problems are marked.
					_name.setError(null);
					_password1.setError(null);
					_password2.setError(null);
					_submitButton.setError(null);
					
					// With no key or no live connection nothing is sent; the status text that
					// update displays reports it, and the click ends with the alert sound.
					if (Game.Network.Key == null || !Game.Network.isConnected()) 
					{
						Game.Network.Status = "No Network Connection";
					}
					else
					{
						// Both statics are written before validation, so they hold the latest
						// attempt even when it is rejected.
						LastAccount = Settings.stripAlphaNumericWithoutSpaces(_name.getText().toString());
						LastPassword = Settings.stripStandard(_password1.getText().toString());
						String confirmPassword = Settings.stripStandard(_password2.getText().toString());
						
						// Checks run in the order name, match, then password rule, and only the
						// first failure is marked: an invalid name with mismatched passwords flags
						// only the name. The match compares the stripped values, not the raw field
						// text.
						if (!Settings.isNameValid(LastAccount))
							_name.setError("Invalid Name");
						else if (!LastPassword.equals(confirmPassword))
						{
							_password1.setError("Password Mismatch");
							_password2.setError("Password Mismatch");
						}
						else if (Settings.isPasswordValid(LastPassword))
						{
							Sound.beep();
							
							RequestCreateProfile request = new RequestCreateProfile();
							request.Name = Utility.e(LastAccount, Game.Network.Key);
							request.Password = Utility.e(LastPassword, Game.Network.Key);
							Game.Network.send(request);
							
							// Returning here skips the Sound.alert below, which every rejected or
							// failed attempt reaches.
							hide();
							return;
						}
						else
						{
							_password1.setError("Invalid Password");
							_password2.setError("Invalid Password");
						}
					}
				} catch (Exception e) {
					// An exception, for example from Utility.e or send, is only printed; the panel
					// stays open and the alert still plays.
					e.printStackTrace();
				}
		        Sound.alert();
			    }
			});

			_newAccountLayout.findViewById(R.id.button_cancel).setOnClickListener(new OnClickListener() {
			    @Override public void onClick(View v) { Sound.beep(); hide(); }
			});
		}
		
		/**
		 * Field initializers run after the ViewManager constructor and before the constructor
		 * body, so these views exist by the time the listeners are attached; they read the outer
		 * Layout at that point.
		 */
		private final View _newAccountLayout = MainMenuDialog.this.Layout.findViewById(R.id.newaccountdialog);
		private final EditText _name = (EditText)_newAccountLayout.findViewById(R.id.newaccountname);
		private final EditText _password1 = (EditText)_newAccountLayout.findViewById(R.id.newaccountpassword1);
		private final EditText _password2 = (EditText)_newAccountLayout.findViewById(R.id.newaccountpassword2);
		private final Button _submitButton = (Button)_newAccountLayout.findViewById(R.id.button_submit);
		
		public final void show()
		{
			setViewVisibility(_newAccountLayout, View.VISIBLE);

			_name.setError(null);
			_password1.setError(null);
			_password2.setError(null);
			_submitButton.setError(null);
			
			// Fields are emptied on every show, whereas the login panel refills them from
			// GameSettings.
			_name.setText("");
			_password1.setText("");
			_password2.setText("");
			
			_name.requestFocus();
		}
		
		public final void hide()
		{
			setViewVisibility(_newAccountLayout, View.GONE);
		}
		
	}

	class LoginDialog {
		public LoginDialog() {
			_submitButton.setOnClickListener(new OnClickListener() {
			    @Override public void onClick(View v) { try {
					_name.setError(null);
					_password.setError(null);
					_submitButton.setError(null);
					
					if (Game.Network.Key == null || !Game.Network.isConnected()) 
					{
						Game.Network.Status = "No Network Connection";
					}
					else
					{
						LastAccount = Settings.stripAlphaNumericWithoutSpaces(_name.getText().toString());
						LastPassword = Settings.stripStandard(_password.getText().toString());
						
						// Login has no confirmation field, so only two checks apply: name first,
						// then password.
						if (!Settings.isNameValid(LastAccount))
							_name.setError("Invalid Name");
						else if (Settings.isPasswordValid(LastPassword))
						{
							Sound.beep();
							
							RequestLogin request = new RequestLogin();
							request.Name = Utility.e(LastAccount, Game.Network.Key);
							request.Password = Utility.e(LastPassword, Game.Network.Key);
							Game.Network.send(request);
							
							hide();
							return;
						}
						else
							_password.setError("Invalid Password");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		        Sound.alert();
			    }
			});

			_loginLayout.findViewById(R.id.button_cancel).setOnClickListener(new OnClickListener() {
			    @Override public void onClick(View v) { Sound.beep(); hide(); }
			});
		}
		
		private final View _loginLayout = Layout.findViewById(R.id.logindialog);
		private final EditText _name = (EditText)_loginLayout.findViewById(R.id.loginname);
		private final EditText _password = (EditText)_loginLayout.findViewById(R.id.loginpassword);
		private final Button _submitButton = (Button)_loginLayout.findViewById(R.id.button_submit);
		
		public final void show()
		{
			setViewVisibility(_loginLayout, View.VISIBLE);

			_name.setError(null);
			_password.setError(null);
			_submitButton.setError(null);
			
			// Prefilled from GameSettings, not from the static LastAccount and LastPassword
			// written on submit.
			_name.setText(GameSettings.LastAccount);
			_password.setText(GameSettings.LastPassword);
			
			_name.requestFocus();
		}
		
		public final void hide()
		{
			setViewVisibility(_loginLayout, View.GONE);
		}
		
	}

	/**
	 * Shared by both panels and overwritten by each submit made while connected.
	 */
	public static String LastAccount;
	public static String LastPassword;
	
	protected MainMenuDialog(GameActivity parent) {
		super(parent, R.id.mainmenulayout);
		
		Layout.findViewById(R.id.button_login).setOnClickListener(new OnClickListener() {
		    @Override public void onClick(View v) { _loginDialog.show(); }
		});
		
		Layout.findViewById(R.id.button_newaccount).setOnClickListener(new OnClickListener() {
		    @Override public void onClick(View v) { _newAccountDialog.show(); }
		});
		
		Layout.findViewById(R.id.button_tutorial).setOnClickListener(new OnClickListener() {
		    @Override public void onClick(View v) { Parent.Dialogs.Settings.showTutorial(); }
		});

		Layout.findViewById(R.id.button_exit).setOnClickListener(new OnClickListener() {
		    @Override public void onClick(View v) { Parent.close(false); }
		});
		
		// A failed version lookup is only printed, and the version view keeps its layout text.
		try {
			final PackageInfo packageInfo = Parent.getPackageManager().getPackageInfo(Parent.getPackageName(), 0);
			TextView textResults = (TextView)Layout.findViewById(R.id.version);
			textResults.setText("Client v" + packageInfo.versionName);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * These run after the GameDialog constructor returns and before the listeners in the
	 * constructor body are attached, in declaration order, so both panels exist before any button
	 * can open them.
	 */
	private final TextView _status = (TextView)Layout.findViewById(R.id.status);
	private final TextView _motd = (TextView)Layout.findViewById(R.id.motd);
	
    private final NewAccountDialog _newAccountDialog = new NewAccountDialog(Parent);
    
    private final LoginDialog _loginDialog = new LoginDialog();
	
	@Override
	public final void show()
	{
		// Both panels are hidden each time the menu is shown, so it opens without a panel left
		// over it.
		super.show();
		_newAccountDialog.hide();
		_loginDialog.hide();
	}
	
	@Override
	public void update(final float elapsedTime, final ClientPlayer myPlayer, final Ship myShip, final ClientSector mySector, final ClientCorp myCorp)
	{
		// A null MOTD shows as empty text; PermHalt replaces whatever status the network holds.
		setTextView(_motd, Game.Network.MOTD == null ? "" : Game.Network.MOTD);
		setTextView(_status, Game.Network.PermHalt ? "WRONG VERSION - CLIENT UPDATE REQUIRED" : Game.Network.Status);
	}	

}
