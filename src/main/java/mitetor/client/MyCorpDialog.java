/*
 * Corporation panel for the game client. The constructor wires one click listener per button, and
 * every listener reads the shared static Game state (MyCorpID, MyCorpRank, getMyCorp(), Credits,
 * BlackDollars). Each listener then opens a nested text or number entry dialog, opens a
 * confirmation dialog, or sends a request through Game.Network directly. The nested dialogs check
 * their input again when it is submitted, send one request and hide themselves. Accepted actions
 * post a green events notice and play Sound.info(); rejected ones post a plain notice and play
 * Sound.alert().
 */
package mitetor.client;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import mitetor.library.CorpRankType;
import mitetor.library.Planet;
import mitetor.library.PlanetClass;
import mitetor.library.PlanetLockType;
import mitetor.library.RequestCorpAbandonWorld;
import mitetor.library.RequestCorpClaimWorld;
import mitetor.library.RequestCorpCreate;
import mitetor.library.RequestCorpDemote;
import mitetor.library.RequestCorpDeposit;
import mitetor.library.RequestCorpInvite;
import mitetor.library.RequestCorpKick;
import mitetor.library.RequestCorpLeave;
import mitetor.library.RequestCorpPromote;
import mitetor.library.RequestCorpSetFactoryAccess;
import mitetor.library.RequestCorpSetMotd;
import mitetor.library.RequestCorpWithdraw;
import mitetor.library.RequestLowerResourceRate;
import mitetor.library.RequestRaiseResourceRate;
import mitetor.library.Settings;
import mitetor.library.Ship;

/**
 * Corporation panel. Every action checks membership and rank here before sending a request, and
 * update() fills the labels from the corp passed in. Short.MIN_VALUE in MyCorpID or a planet's
 * CorpID means "no corporation".
 */
public class MyCorpDialog extends GameDialog {

	/**
	 * Kept as a field because the constructor attaches its listener and update() rewrites its
	 * label with the current factory access name.
	 */
	private final Button _factoryButton = (Button) Layout.findViewById(R.id.button_factory);

	/**
	 * Corporate bank balances; update() formats credits with Utility.getCurrency and BlackDollars
	 * as a bare integer.
	 */
	private final TextView _credits = (TextView) Layout.findViewById(R.id.credits);
	private final TextView _blackdollars = (TextView) Layout.findViewById(R.id.blackdollars);

	/**
	 * All three market prices come from the single corp.ResourceRate value, multiplied by 1, 2 and
	 * 3 in update().
	 */
	private final TextView _priceOrganic = (TextView) Layout.findViewById(R.id.price_organic);
	private final TextView _priceMetal = (TextView) Layout.findViewById(R.id.price_metal);
	private final TextView _priceRadioactive = (TextView) Layout.findViewById(R.id.price_radioactive);

	/**
	 * Raise and lower buttons for corp.ResourceRate, which moves in steps of 20 between 0 and 120.
	 */
	private final View _priceUp = Layout.findViewById(R.id.price_up);
	private final View _priceDown = Layout.findViewById(R.id.price_down);

	/**
	 * Shows the corp's planet class and 1-based sector coordinates, or "No Planet".
	 */
	private final TextView _planetStatus = (TextView) Layout.findViewById(R.id.status_planet);

	// Create
	class CreateDialog extends TextEntryDialog {

		/**
		 * The title embeds the establishment cost, formatted by Utility.getCurrency, so the price
		 * is visible before typing.
		 */
		public CreateDialog(final GameActivity parent) {

			super(parent, "Create Corporation\n(" + Utility.getCurrency(Settings.CorporationEstablishCost) + " Credits)");

		}

		/**
		 * Cleans the name, then checks the length range 3 to 18 and the player's credits in that
		 * order. Credits are read again from Game.Credits here, so the balance at submit time
		 * decides, not the balance when the button was pressed.
		 */
		public void onSubmit(final String name) {

			String corpname = Settings.stripAlphaNumericWithSpaces(name);

			// One replace pass only halves runs of spaces, because "  " matches do not overlap.
			// Four spaces become two, then one on the second pass, so the loop runs until no
			// double space is left.
			while (corpname.indexOf("  ") >= 0) {

				corpname = corpname.replace("  ", " ");

			}

			// The length is measured after spaces are collapsed, so "ab   c" counts as "ab c",
			// which is 4 characters and is accepted.
			if (corpname.length() > 18) {

				Parent.showNotice("Name too long: 18 characters max!", ChatEventType.NONE);

			} else if (corpname.length() < 3) {

				Parent.showNotice("Name too short: 3 characters min!", ChatEventType.NONE);

			} else if (Game.Credits >= Settings.CorporationEstablishCost) {

				Parent.showNotice("[g]Creating Corporation + '" + corpname + "'...", ChatEventType.EVENTS);

				Game.Network.send(new RequestCorpCreate(corpname));
				Sound.info();
				hide();

				// Returning here keeps the shared Sound.alert() below for the three rejection
				// branches only.
				return;

			} else {

				Parent.showNotice("Requires " + Utility.getCurrency(Settings.CorporationEstablishCost) + " Credits!", ChatEventType.NONE);

			}

			Sound.alert();

		}

	}

	// Invite
	class InviteDialog extends TextEntryDialog {

		public InviteDialog(final GameActivity parent) {

			super(parent, "Invite Member");

		}

		/**
		 * Strips the input to alphanumerics without spaces and sends an invite only if
		 * Settings.isNameValid accepts the result. On an invalid name hide() is skipped, so the
		 * entry dialog stays up for another try.
		 */
		public void onSubmit(final String name) {

			String playername = Settings.stripAlphaNumericWithoutSpaces(name);

			if (Settings.isNameValid(playername)) {

				Parent.showNotice("[g]Inviting '" + playername + "'...", ChatEventType.EVENTS);

				Game.Network.send(new RequestCorpInvite(playername));
				Sound.info();
				hide();
			} else {

				Parent.showNotice("Invalid Name", ChatEventType.NONE);

				Sound.alert();
			}

		}

	}

	// Promote
	class PromoteDialog extends TextEntryDialog {

		public PromoteDialog(final GameActivity parent) {

			super(parent, "Promote Member");

		}

		/**
		 * Same validation as the invite dialog, but it sends RequestCorpPromote for the cleaned
		 * name.
		 */
		public void onSubmit(final String name) {

			String playername = Settings.stripAlphaNumericWithoutSpaces(name);

			if (Settings.isNameValid(playername)) {

				Parent.showNotice("[g]Promoting '" + playername + "'...", ChatEventType.EVENTS);

				Game.Network.send(new RequestCorpPromote(playername));
				Sound.info();
				hide();
			} else {

				Parent.showNotice("Invalid Name", ChatEventType.NONE);

				Sound.alert();
			}

		}

	}

	// Demote
	class DemoteDialog extends TextEntryDialog {

		public DemoteDialog(final GameActivity parent) {

			super(parent, "Demote Member");

		}

		/**
		 * Same validation as the invite dialog, but it sends RequestCorpDemote.
		 */
		public void onSubmit(final String name) {

			String playername = Settings.stripAlphaNumericWithoutSpaces(name);

			if (Settings.isNameValid(playername)) {

				Parent.showNotice("[g]Demoting '" + playername + "'...", ChatEventType.EVENTS);

				Game.Network.send(new RequestCorpDemote(playername));
				Sound.info();
				hide();
			} else {

				Parent.showNotice("Invalid Name", ChatEventType.NONE);

				Sound.alert();
			}


		}

	}

	// Kick
	class KickDialog extends TextEntryDialog {

		public KickDialog(final GameActivity parent) {

			super(parent, "Kick Member");

		}

		/**
		 * Same validation as the invite dialog, but it sends RequestCorpKick.
		 */
		public void onSubmit(final String name) {

			final String playername = Settings.stripAlphaNumericWithoutSpaces(name);

			if (Settings.isNameValid(playername)) {

				Parent.showNotice("[g]Kicking '" + playername + "'...", ChatEventType.EVENTS);

				Game.Network.send(new RequestCorpKick(playername));
				Sound.info();
				hide();
			} else {

				Parent.showNotice("Invalid Name", ChatEventType.NONE);

				Sound.alert();
			}

		}

	}

	// MOTD
	class MotdDialog extends TextEntryDialog {

		public MotdDialog(final GameActivity parent) {

			super(parent, "Set MOTD", "Message of the day");

		}

		public void onSubmit(final String motd) {

			// Only the first 120 characters are sent, so a 150-character message loses its last
			// 30. No minimum length is enforced, so an empty message is sent as is.
			final String fixedMotd = (motd.length() > 120) ? motd.substring(0, 120) : motd;

			Parent.showNotice("[g]Setting MOTD....", ChatEventType.EVENTS);

			Game.Network.send(new RequestCorpSetMotd(fixedMotd));
			Sound.info();
			hide();

		}

	}

	// Withdraw Credits
	class WithdrawCreditDialog extends NumberEntryDialog {

		public WithdrawCreditDialog(final GameActivity parent, final ClientCorp corp) {

			// The number entry starts at the corp's credit balance as it was when the button was
			// pressed.
			super(parent, "Withdraw Credits", corp.Credits);

		}

		/**
		 * Fetches the corp again instead of using the one given to the constructor, so the check
		 * uses the current balance and fails if the player is no longer in a corp. The amount must
		 * be from 1 to corp.Credits, and it is sent as the first argument with 0 BlackDollars.
		 */
		public void onSubmit(final int amount) {

			final ClientCorp corp = Game.getMyCorp();

			if (corp != null && corp.Credits >= amount && amount > 0) {

				Sound.info();
				Parent.showNotice("[g]Taking " + Utility.getCurrency(amount) + " Corporate Bank Credits...", ChatEventType.EVENTS);
				Game.Network.send(new RequestCorpWithdraw(amount, 0));
				hide();

			} else {

				Sound.alert();
			}

		}

	}

	// Withdraw BlackDollars
	class WithdrawBlackDollarDialog extends NumberEntryDialog {

		public WithdrawBlackDollarDialog(final GameActivity parent, final ClientCorp corp) {

			super(parent, "Withdraw BlackDollars", corp.BlackDollars);

		}

		/**
		 * Same checks as the credit withdrawal, against corp.BlackDollars; the amount goes in the
		 * second request argument with 0 credits.
		 */
		public void onSubmit(final int amount) {

			final ClientCorp corp = Game.getMyCorp();

			if (corp != null && corp.BlackDollars >= amount && amount > 0) {

				Sound.info();
				Parent.showNotice("[g]Taking " + amount + " Corporate Bank BlackDollars...", ChatEventType.EVENTS);
				Game.Network.send(new RequestCorpWithdraw(0, amount));
				hide();

			} else {

				Sound.alert();
			}

		}

	}

	// Deposit Credits
	class DepositCreditDialog extends NumberEntryDialog {

		public DepositCreditDialog(final GameActivity parent) {

			super(parent, "Deposit Credits", Game.Credits);

		}

		/**
		 * Membership is checked by the button before this dialog opens, so here the amount is only
		 * bounded by the player's own Game.Credits, from 1 up to the full balance.
		 */
		public void onSubmit(final int amount) {

			if (amount > 0 && amount <= Game.Credits) {

				Sound.info();
				Parent.showNotice("[g]Depositing " + Utility.getCurrency(amount) + " Corporate Bank Credits...", ChatEventType.EVENTS);
				Game.Network.send(new RequestCorpDeposit(amount, 0));
				hide();

			} else {

				Sound.alert();

			}

		}

	}

	// Deposit BlackDollars
	class DepositBlackDollarDialog extends NumberEntryDialog {

		public DepositBlackDollarDialog(final GameActivity parent) {

			super(parent, "Deposit BlackDollars", Game.BlackDollars);

		}

		/**
		 * Same as the credit deposit, bounded by Game.BlackDollars and sent in the second request
		 * argument.
		 */
		public void onSubmit(final int amount) {

			if (amount > 0 && amount <= Game.BlackDollars) {

				Sound.info();
				Parent.showNotice("[g]Depositing " + amount + " Corporate Bank BlackDollars...", ChatEventType.EVENTS);
				Game.Network.send(new RequestCorpDeposit(0, amount));
				hide();

			} else {

				Sound.alert();

			}

		}

	}

	/**
	 * Each listener returns right after it succeeds; every other branch falls through to a single
	 * Sound.alert() at its end.
	 */
	public MyCorpDialog(final GameActivity parent) {

		super(parent, R.id.mycorpdialog);

		Layout.findViewById(R.id.button_create).setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				// Creation is refused while in a corp. Credits are checked here before the name
				// dialog opens and checked again when the name is submitted.
				if (Game.MyCorpID != Short.MIN_VALUE) {

					parent.showNotice("You're already in a Corporation!", ChatEventType.NONE);

				} else if (Game.Credits >= Settings.CorporationEstablishCost) {

					new CreateDialog(parent);

					return;

				} else {

					parent.showNotice("Requires " + Utility.getCurrency(Settings.CorporationEstablishCost) + " Credits!", ChatEventType.NONE);

				}

				Sound.alert();

			}

		});

		Layout.findViewById(R.id.button_leave).setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				if (Game.MyCorpID == Short.MIN_VALUE) {

					parent.showNotice("You aren't in a Corporation!", ChatEventType.NONE);

					Sound.alert();

				} else {

					// Leaving goes through a confirmation dialog that holds the prebuilt request
					// and sends it only if the player accepts.
					new AcceptDeclineCommandDialog(Parent, "Really leave this Corporation?", new RequestCorpLeave(), null);

				}

			}

		});

		Layout.findViewById(R.id.button_invite).setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				// Rank checks compare CorpRankType values with >=. Invite and kick need OFFICER or
				// above. Promote, demote, MOTD, factory access, claim, abandon, both withdrawals
				// and both price changes need SUPEROFFICER. Leave and the two deposits need only
				// membership.
				if (Game.MyCorpID == Short.MIN_VALUE) {

					parent.showNotice("You aren't in a Corporation!", ChatEventType.NONE);

				} else if (Game.MyCorpRank >= CorpRankType.OFFICER) {

					new InviteDialog(parent);

					return;

				} else {

					parent.showNotice("You aren't of a high enough rank!", ChatEventType.NONE);

				}

				Sound.alert();

			}

		});

		Layout.findViewById(R.id.button_promote).setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				if (Game.MyCorpID == Short.MIN_VALUE) {

					parent.showNotice("You aren't in a Corporation!", ChatEventType.NONE);

				} else if (Game.MyCorpRank >= CorpRankType.SUPEROFFICER) {

					new PromoteDialog(parent);

					return;

				} else {

					parent.showNotice("You aren't of a high enough rank!", ChatEventType.NONE);

				}

				Sound.alert();

			}

		});

		Layout.findViewById(R.id.button_demote).setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				if (Game.MyCorpID == Short.MIN_VALUE) {

					parent.showNotice("You aren't in a Corporation!", ChatEventType.NONE);

				} else if (Game.MyCorpRank >= CorpRankType.SUPEROFFICER) {

					new DemoteDialog(parent);

					return;

				} else {

					parent.showNotice("You aren't of a high enough rank!", ChatEventType.NONE);

				}

				Sound.alert();

			}

		});

		Layout.findViewById(R.id.button_kick).setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				if (Game.MyCorpID == Short.MIN_VALUE) {

					parent.showNotice("You aren't in a Corporation!", ChatEventType.NONE);

				} else if (Game.MyCorpRank >= CorpRankType.OFFICER) {

					new KickDialog(parent);

					return;

				} else {

					parent.showNotice("You aren't of a high enough rank!", ChatEventType.NONE);

				}

				Sound.alert();

			}

		});

		Layout.findViewById(R.id.button_motd).setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				if (Game.MyCorpID == Short.MIN_VALUE) {

					parent.showNotice("You aren't in a Corporation!", ChatEventType.NONE);

				} else if (Game.MyCorpRank >= CorpRankType.SUPEROFFICER) {

					new MotdDialog(parent);

					return;

				} else {

					parent.showNotice("You aren't of a high enough rank!", ChatEventType.NONE);

				}

				Sound.alert();

			}

		});

		// The request carries no value. The button label changes only when update() later sees a
		// new corp.PlanetLock.
		_factoryButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				if (Game.MyCorpID == Short.MIN_VALUE) {

					parent.showNotice("You aren't in a Corporation!", ChatEventType.NONE);

				} else if (Game.MyCorpRank >= CorpRankType.SUPEROFFICER) {

					Sound.info();
					parent.showNotice("[g]Changing Factory Access...", ChatEventType.EVENTS);

					Game.Network.send(new RequestCorpSetFactoryAccess());

					return;

				} else {

					parent.showNotice("You aren't of a high enough rank!", ChatEventType.NONE);

				}

				Sound.alert();

			}

		});

		// The checks run in a fixed order and the first failure picks the notice. A corp that
		// already has a planet (PlanetClass 2, say) standing on an unowned world gets "already has
		// a planet" before ownership, Earth or hull are looked at. A planet counts as colonized
		// only when its Hull is above 0.
		Layout.findViewById(R.id.button_claim).setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				final ClientCorp corp = Game.getMyCorp();
				final Planet planet = Game.State.getPlanet();

				if (corp == null) {

					parent.showNotice("You aren't in a Corporation!", ChatEventType.NONE);

				} else if (planet == null) {

					parent.showNotice("There isn't a planet in this sector!", ChatEventType.NONE);

				} else if (corp.PlanetClass >= 0) {

					parent.showNotice("Your Corporation already has a planet!", ChatEventType.NONE);

				} else if (planet.CorpID != Short.MIN_VALUE) {

					parent.showNotice("This planet belongs to another Corporation!", ChatEventType.NONE);

				} else if (planet.isEarth()) {

					parent.showNotice("You can't claim Earth!", ChatEventType.NONE);

				} else if (planet.Hull <= 0) {

					parent.showNotice("Planet must be colonized!", ChatEventType.NONE);

				} else if (Game.MyCorpRank >= CorpRankType.SUPEROFFICER) {

					new AcceptDeclineCommandDialog(Parent, "Really claim this planet?", new RequestCorpClaimWorld(), null);

					return;

				} else {

					parent.showNotice("You aren't of a high enough rank!", ChatEventType.NONE);

				}

				Sound.alert();

			}

		});

		Layout.findViewById(R.id.button_abandon).setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				final ClientCorp corp = Game.getMyCorp();

				if (corp == null) {

					parent.showNotice("You aren't in a Corporation!", ChatEventType.NONE);

				} else if (corp.PlanetClass < 0) {

					parent.showNotice("Your Corporation doesn't have a planet!", ChatEventType.NONE);

				} else if (Game.MyCorpRank >= CorpRankType.SUPEROFFICER) {

					new AcceptDeclineCommandDialog(Parent, "Really abandon your planet?", new RequestCorpAbandonWorld(), null);

					return;

				} else {

					parent.showNotice("You aren't of a high enough rank!", ChatEventType.NONE);

				}

				Sound.alert();

			}

		});

		Layout.findViewById(R.id.button_bd_withdraw).setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				// Withdrawals need the ClientCorp object because the dialog starts from its
				// balance; the deposit buttons below check only MyCorpID.
				final ClientCorp corp = Game.getMyCorp();

				if (corp == null) {

					parent.showNotice("You aren't in a Corporation!", ChatEventType.NONE);

				} else if (Game.MyCorpRank >= CorpRankType.SUPEROFFICER) {

					new WithdrawBlackDollarDialog(Parent, corp);

					return;

				} else {

					parent.showNotice("You aren't of a high enough rank!", ChatEventType.NONE);

				}

				Sound.alert();

			}

		});

		Layout.findViewById(R.id.button_bd_deposit).setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				if (Game.MyCorpID == Short.MIN_VALUE) {

					parent.showNotice("You aren't in a Corporation!", ChatEventType.NONE);

					Sound.alert();

				} else {

					new DepositBlackDollarDialog(Parent);

				}

			}

		});

		Layout.findViewById(R.id.button_credit_withdraw).setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				final ClientCorp corp = Game.getMyCorp();

				if (corp == null) {

					parent.showNotice("You aren't in a Corporation!", ChatEventType.NONE);

				} else if (Game.MyCorpRank >= CorpRankType.SUPEROFFICER) {

					new WithdrawCreditDialog(Parent, corp);

					return;

				} else {

					parent.showNotice("You aren't of a high enough rank!", ChatEventType.NONE);

				}

				Sound.alert();

			}

		});

		Layout.findViewById(R.id.button_credit_deposit).setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				if (Game.MyCorpID == Short.MIN_VALUE) {

					parent.showNotice("You aren't in a Corporation!", ChatEventType.NONE);

					Sound.alert();

				} else {

					new DepositCreditDialog(Parent);

				}

			}

		});

		_priceUp.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				final ClientCorp corp = Game.getMyCorp();

				if (corp == null) {

					parent.showNotice("You aren't in a Corporation!", ChatEventType.NONE);

				} else if (corp.ResourceRate >= 120) {

					parent.showNotice("Market price already at maximum!", ChatEventType.NONE);

				} else if (corp.Credits < Settings.CorpBankBuyRequirement) {

					parent.showNotice("Corporate Bank must have at least " + Utility.getCurrency(Settings.CorpBankBuyRequirement) + " Credits!", ChatEventType.NONE);

				} else if (Game.MyCorpRank >= CorpRankType.SUPEROFFICER) {

					// The local rate is changed before the request is sent, so the next update()
					// already shows the new prices. The request itself carries no amount.
					corp.ResourceRate += 20;
					parent.showNotice("[g]Raising Market Rate by 20...", ChatEventType.EVENTS);

					Sound.info();
					Game.Network.send(new RequestRaiseResourceRate());

					return;

				} else {

					parent.showNotice("You aren't of a high enough rank!", ChatEventType.NONE);

				}

				Sound.alert();

			}

		});

		_priceDown.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				final ClientCorp corp = Game.getMyCorp();

				if (corp == null) {

					parent.showNotice("You aren't in a Corporation!", ChatEventType.NONE);

				} else if (corp.ResourceRate <= 0) {

					parent.showNotice("Market price already at minimum!", ChatEventType.NONE);

				} else if (Game.MyCorpRank >= CorpRankType.SUPEROFFICER) {

					corp.ResourceRate -= 20;
					parent.showNotice("[g]Lowering Market Rate by 20...", ChatEventType.EVENTS);

					Sound.info();

					Game.Network.send(new RequestLowerResourceRate());

					return;

				} else {

					parent.showNotice("You aren't of a high enough rank!", ChatEventType.NONE);

				}

				Sound.alert();

			}

		});

	}

	/**
	 * Visibility is applied to the whole layout root.
	 */
	public final void show() {

		setViewVisibility(Layout, View.VISIBLE);

	}

	public final void hide() {

		// View.GONE also removes the layout's space, unlike INVISIBLE.
		setViewVisibility(Layout, View.GONE);

	}

	/**
	 * Called with the current corp, or null; only the corp argument affects what this method
	 * shows.
	 */
	public void update(final float frameTime, final ClientPlayer player, final Ship ship, final ClientSector sector, final ClientCorp corp) {

		// A null corp resets every label to a placeholder, so nothing from an earlier corp stays
		// on screen after leaving.
		if (corp == null) {

			setTextView(_factoryButton, "No Factory");

			setTextView(_credits, "$0");
			setTextView(_blackdollars, "0");

			setTextView(_priceOrganic, "");
			setTextView(_priceMetal, "");
			setTextView(_priceRadioactive, "");

			setTextView(_planetStatus, "No Planet");

		} else {

			setTextView(_factoryButton, "Factory: " + PlanetLockType.getName(corp.PlanetLock));

			setTextView(_credits, Utility.getCurrency(corp.Credits));
			setTextView(_blackdollars, Integer.toString(corp.BlackDollars));

			// A rate of 40 shows 40, 80 and 120 for organic, metal and radioactive; a rate of 0
			// shows blanks instead of zeros.
			setTextView(_priceOrganic, (corp.ResourceRate == 0) ? "" : Integer.toString(corp.ResourceRate));
			setTextView(_priceMetal, (corp.ResourceRate == 0) ? "" : Integer.toString(corp.ResourceRate * 2));
			setTextView(_priceRadioactive, (corp.ResourceRate == 0) ? "" : Integer.toString(corp.ResourceRate * 3));

			// Coordinates are stored 0-based and shown 1-based, so PlanetX 0 and PlanetY 4 display
			// as "Sector 1 / 5".
			setTextView(_planetStatus, (corp.PlanetClass >= 0) ? PlanetClass.getName(corp.PlanetClass) + " in Sector " + (corp.PlanetX + 1) + " / " + (corp.PlanetY + 1) : "No Planet");

		}

	}

}
