/*
 * A dialog whose accept and decline buttons each send a preset command over the game network; a
 * null command makes that button only close the dialog.
 */
package mitetor.client;

import mitetor.library.Command;

public class AcceptDeclineCommandDialog extends AcceptDeclineDialog {

	private final Command _acceptCommand;
	private final Command _declineCommand;

	protected AcceptDeclineCommandDialog(final GameActivity parent, final String title, final Command acceptCommand, final Command declineCommand) {
		super(parent, title);

		_acceptCommand = acceptCommand;
		_declineCommand = declineCommand;
	}

	@Override
	public void onAccept() {
		if (_acceptCommand != null){
			Game.Network.send(_acceptCommand);
		}
	}

	@Override
	public void onDecline() {
		if (_declineCommand != null){
			Game.Network.send(_declineCommand);
		}
	}

}
