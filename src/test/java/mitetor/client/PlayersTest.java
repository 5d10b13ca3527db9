/*
 * Plays the activity's own player, made by createAccount, against OtherPlayer clients that send
 * and await protocol commands directly. The tests cover trades, chat channels and filters, a
 * corporation's whole life, an invitation from another corporation, BlackDollar items and a stored
 * order. other() opens the second client and waits until the activity knows its name, and
 * closeOther closes it after each test. The amounts follow from a new account's 30000 credits and
 * 100 BlackDollars.
 */
package mitetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.BillingSecurity;

import org.junit.After;
import org.junit.Test;

import mitetor.library.ChatMessage;
import mitetor.library.Command;
import mitetor.library.Notice;
import mitetor.library.Planet;
import mitetor.library.RequestCancelTrade;
import mitetor.library.RequestCorpCreate;
import mitetor.library.RequestCorpInvite;
import mitetor.library.RequestTrade;
import mitetor.library.UpdateForum;
import mitetor.library.UpdatePlayerCredits;
import mitetor.server.GameServer;

public class PlayersTest extends GameTestBase
{
	private OtherPlayer _other;

	@After
	public void closeOther()
	{
		// The second client is closed after each test, whether it passed or failed.
		if (_other != null) _other.close();
	}

	private OtherPlayer other() throws Exception
	{
		_other = new OtherPlayer(newName());
		// The activity learns of the other player through the server's updates, so the test waits
		// until that player has a name before acting on it.
		runUntil("the other player known", () -> Game.State.getPlayer(_other.PlayerID).Name != null);
		return _other;
	}

	private void enterNumber(int number)
	{
		final int[] keys = { R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6, R.id.num_7, R.id.num_8, R.id.num_9 };
		// Each decimal digit picks its key, so 1000 presses 1, 0, 0 and 0, then submit.
		for (char c : Integer.toString(number).toCharArray()) click(view(R.id.numberentrydialog).findViewById(keys[c - '0']));
		click(view(R.id.numberentrydialog).findViewById(R.id.button_submit));
	}

	/**
	 * Fills the chat input and presses send, as a player typing would.
	 */
	private void say(String line)
	{
		((TextView) view(R.id.input)).setText(line);
		click(R.id.button_send);
	}

	@Test
	public void aTradeIsOfferedCarriedOutAndCancelled() throws Exception
	{
		createAccount();
		final OtherPlayer other = other();
		runUntil("the other ship", () -> rowShown(other.Name));
		// The event log is the assertion's message, so a failure shows all of it.
		assertTrue(text(R.id.eventlog), text(R.id.eventlog).contains(other.Name + "'s Shuttle arrived!"));
		click(row(other.Name));
		click(R.id.button_trade);
		assertTrue(view(R.id.tradedialog).isShown());
		// This player's credit field takes the amount offered, here 1000.
		click(R.id.credit_playera);
		enterNumber(1000);
		click(view(R.id.tradedialog).findViewById(R.id.button_accept));
		// The offer reaches the other client as REQUEST_TRADE with the same amount.
		final RequestTrade offer = (RequestTrade) other.next(Command.REQUEST_TRADE);
		assertEquals(1000, offer.PlayerA_Credit);
		runUntil("Notice 9", () -> text(R.id.eventlog).contains("Trade Offer Sent"));

		// The same offer back carries it out.
		other.send(offer);
		// Sending the same offer back carries out the trade. This side falls from 30000 to 29000
		// credits and the other side rises from 30000 to 31000.
		runUntil("the trade", () -> Game.Credits == 29000);
		assertEquals(31000, ((UpdatePlayerCredits) other.next(Command.UPDATE_PLAYER_CREDITS)).Credits);

		// The other player's offer opens the trade dialog here; cancelling it reaches this side.
		final RequestTrade counter = new RequestTrade(other.PlayerID, Game.MyPlayerID);
		// Here the other client is player A, offering 5 credits, and the dialog here shows that
		// side in playeratext.
		counter.PlayerA_Credit = 5;
		other.send(counter);
		runUntil("the offer", () -> view(R.id.tradedialog).isShown() && text(R.id.playeratext).length() > 0);
		other.send(new RequestCancelTrade());
		runUntil("Notice 10", () -> text(R.id.eventlog).contains("Trade Failed - Canceled"));
	}

	@Test
	public void aTradeBeyondTheFundsFails() throws Exception
	{
		createAccount();
		final OtherPlayer other = other();
		// The other client asks for 1000000 credits from this player, far beyond the 30000 held.
		final RequestTrade greedy = new RequestTrade(other.PlayerID, Game.MyPlayerID);
		greedy.PlayerB_Credit = 1000000;
		other.send(greedy);
		// The first send is only an offer, answered with a notice to the sender, and it leaves a
		// trade pending.
		other.next(Command.NOTICE);
		// While that offer is pending, a third player's offer fails with Notice 14.
		final OtherPlayer third = new OtherPlayer(newName());
		try
		{
			third.send(new RequestTrade(third.PlayerID, Game.MyPlayerID));
			assertEquals(14, ((Notice) third.next(Command.NOTICE)).Notice);
		}
		finally { third.close(); }
		// The same offer sent again tries to carry it out; it fails for lack of funds, and the
		// credits stay at 30000.
		other.send(greedy);
		runUntil("Notice 12", () -> text(R.id.eventlog).contains("Trade Failed - Insufficient Items or Funds"));
		assertEquals(30000, Game.Credits);
	}

	@Test
	public void chatChannelsPrivateLinesTheForumTheIgnoreListAndTheFilter() throws Exception
	{
		final String me = createAccount();
		final OtherPlayer other = other();
		click(R.id.tab_chat);
		click(R.id.chat_general);
		say("hello all");
		final ChatMessage heard = (ChatMessage) other.next(Command.CHAT_MESSAGE);
		// The line the other client hears names this account as its sender.
		assertEquals(me, heard.Snd);
		assertEquals("hello all", heard.Message);
		runUntil("the own line", () -> text(R.id.output).contains("hello all"));

		say("/" + other.Name + " psst");
		// A line beginning with / and a name is sent privately, on channel 4 with that name as
		// receiver. An unknown name brings the Player Not Found notice.
		final ChatMessage whisper = (ChatMessage) other.next(Command.CHAT_MESSAGE);
		assertEquals(4, whisper.Channel);
		assertEquals(other.Name, whisper.Rec);
		say("/Nobody hi");
		runUntil("Notice 3", () -> text(R.id.eventlog).contains("Player Not Found"));

		click(R.id.chat_forum);
		say("for sale");
		// On the forum tab the line is posted as an UPDATE_FORUM rather than a chat message.
		assertTrue(((UpdateForum) other.next(Command.UPDATE_FORUM)).Message.contains("for sale"));
		runUntil("the Forum tab", () -> text(R.id.output).contains("for sale"));

		// An ignored name and a filtered channel are not shown.
		click(R.id.chat_general);
		click(R.id.button_ignore);
		enterText(other.Name);
		other.send(new ChatMessage((byte) 0, "spam"));
		// Waiting for a chat message at the other client lets the spam line pass through the
		// server before the filter is changed.
		other.next(Command.CHAT_MESSAGE);
		// With every dialog hidden, back opens settings, where the filter button takes ChatFilter
		// from 1 to 0; the next back closes settings.
		Activity.Dialogs.hideDialogs(null);
		Activity.onBackPressed();
		click(R.id.button_chatfilter);
		assertEquals(0, GameSettings.ChatFilter);
		Activity.onBackPressed();
		other.send(new ChatMessage((byte) 0, "filtered"));
		click(R.id.tab_chat);
		click(R.id.chat_sector);
		// The own line on the sector channel is sent after the two others. Once it shows, those
		// two have been handled, so their absence means they were dropped.
		say("mine");
		click(R.id.chat_general);
		runUntil("the own sector line", () -> text(R.id.output).contains("mine"));
		assertFalse(text(R.id.output).contains("spam"));
		assertFalse(text(R.id.output).contains("filtered"));
	}

	@Test
	public void aCorporationIsCreatedAndRun() throws Exception
	{
		createAccount();
		final OtherPlayer other = other();
		click(R.id.tab_corp);
		click(R.id.button_mycorp);
		click(R.id.button_create);
		enterText("Traders");
		// Founding the corporation takes 25000 of the 30000 credits, leaving 5000.
		runUntil("the corp", () -> Game.getMyCorp() != null && "Traders".equals(Game.getMyCorp().Name) && Game.Credits == 5000);

		click(R.id.button_invite);
		enterText(other.Name);
		other.next(Command.EVENT_CORP_INVITE);
		other.send(new mitetor.library.RequestCorpAcceptInvite());
		// The other client accepts the invitation itself, and the membership shows once this
		// side's copy of that player carries the corp id.
		runUntil("the member", () -> Game.State.getPlayer(other.PlayerID).CorpID == Game.MyCorpID);
		click(R.id.button_promote);
		enterText(other.Name);
		// Promotion takes the member's rank from 1 to 2, and demotion brings it back to 1.
		runUntil("the promotion", () -> Game.State.getPlayer(other.PlayerID).CorpRank == 2);
		click(R.id.button_demote);
		enterText(other.Name);
		runUntil("the demotion", () -> Game.State.getPlayer(other.PlayerID).CorpRank == 1);
		click(R.id.button_motd);
		// 100 euro signs take 300 bytes; each string is cut to the whole signs that fit in 255.
		enterText("Welcome" + "\u20ac".repeat(100));
		// The MOTD reaches members as a chat line with "MOTD: " in front. "MOTD: Welcome" is 13
		// bytes and 80 signs add 240 for 253, while an 81st sign would make 256.
		assertEquals("MOTD: Welcome" + "\u20ac".repeat(80), ((ChatMessage) other.next(Command.CHAT_MESSAGE)).Message);

		click(R.id.button_credit_deposit);
		enterNumber(1000);
		// Depositing 1000 of the 5000 credits leaves 4000 and shows $1,000 in the corp dialog.
		// Withdrawing 400 then gives 600 and 4400.
		runUntil("the deposit", () -> text(view(R.id.mycorpdialog).findViewById(R.id.credits)).equals("$1,000") && Game.Credits == 4000);
		click(R.id.button_credit_withdraw);
		enterNumber(400);
		runUntil("the withdrawal", () -> Game.getMyCorp().Credits == 600 && Game.Credits == 4400);
		click(R.id.button_bd_deposit);
		enterNumber(30);
		// Moving 30 of the 100 BlackDollars to the bank leaves 70 in hand, and withdrawing 10
		// leaves the bank 20 and the player 80.
		runUntil("the BlackDollar deposit", () -> Game.getMyCorp().BlackDollars == 30 && Game.BlackDollars == 70);
		click(R.id.button_bd_withdraw);
		enterNumber(10);
		runUntil("the BlackDollar withdrawal", () -> Game.getMyCorp().BlackDollars == 20);

		// The lock is kept only to see that pressing factory changes it.
		final byte lock = Game.getMyCorp().PlanetLock;
		click(R.id.button_factory);
		runUntil("the factory access", () -> Game.getMyCorp().PlanetLock != lock);
		click(R.id.price_down);
		// price_down lowers the rate to 40. price_up is then refused, because the bank holds 600
		// credits, short of the 40000 it needs.
		runUntil("the lower rate", () -> Game.getMyCorp().ResourceRate == 40 && text(R.id.price_organic).equals("40"));
		click(R.id.price_up);
		assertTrue(text(R.id.eventlog).contains("Corporate Bank must have at least $40,000 Credits!"));

		// A world is claimed, becomes the HQ that the Corp HQ jump goes to, and is abandoned.
		final GameServer.Place world = findPlace(p -> p.Entities.values().stream().anyMatch(e -> e instanceof Planet && !((Planet) e).isEarth() && ((Planet) e).Class > 1 && ((Planet) e).CorpID == Short.MIN_VALUE));
		// findPlace searches outward from 39 / 39 for a planet other than Earth, of class above 1,
		// with CorpID Short.MIN_VALUE, the value the kick check below also reads as no
		// corporation.
		jumpTo(world);
		click(R.id.button_claim);
		click(view(R.id.acceptdeclinedialog).findViewById(R.id.button_accept));
		runUntil("the claim", () -> Game.getMyCorp().PlanetX == world.X && text(R.id.status_planet).contains("Sector"));
		// Server coordinates start at 0, so 39 / 39 is the sector shown as 40 / 40.
		Server.jump(Me, Server.getPlace(39, 39));
		runUntil("Sol", () -> Game.MySector.X == 39);
		Activity.Dialogs.hideDialogs(null);
		click(row(Me.Name));
		click(R.id.button_corpjump);
		// The jump to the HQ costs 5 BlackDollars, taking the 80 left after the bank steps down to
		// 75.
		runUntil("the HQ", () -> Game.MySector.X == world.X && Game.MySector.Y == world.Y && Game.BlackDollars == 75);
		click(R.id.tab_corp);
		click(R.id.button_mycorp);
		click(R.id.button_abandon);
		click(view(R.id.acceptdeclinedialog).findViewById(R.id.button_accept));
		// PlanetX at Byte.MIN_VALUE marks a corporation with no HQ planet.
		runUntil("the abandon", () -> Game.getMyCorp().PlanetX == Byte.MIN_VALUE);

		click(R.id.button_kick);
		enterText(other.Name);
		runUntil("the kick", () -> Game.State.getPlayer(other.PlayerID).CorpID == Short.MIN_VALUE);
		click(R.id.button_leave);
		click(view(R.id.acceptdeclinedialog).findViewById(R.id.button_accept));
		runUntil("the leave", () -> Game.MyCorpID == Short.MIN_VALUE);
	}

	@Test
	public void anInvitationFromAnotherCorpIsAcceptedInItsDialog() throws Exception
	{
		final String me = createAccount();
		final OtherPlayer other = other();
		other.send(new RequestCorpCreate("Miners"));
		other.send(new RequestCorpInvite(me));
		// The other client founds Miners and invites this player by name, and the invitation
		// appears in the accept and decline dialog.
		runUntil("the invitation", () -> view(R.id.acceptdeclinedialog).isShown()
				&& text(view(R.id.acceptdeclinedialog).findViewById(R.id.title)).equals("Miners invited you to join!"));
		click(view(R.id.acceptdeclinedialog).findViewById(R.id.button_accept));
		runUntil("the membership", () -> Game.getMyCorp() != null && "Miners".equals(Game.getMyCorp().Name) && Game.MyCorpRank == 1);
	}

	@Test
	public void blackDollarItemsAndStoredOrders() throws Exception
	{
		createAccount();
		Activity.Dialogs.togglePurchases();
		final ViewGroup items = (ViewGroup) view(R.id.purchaseitemlayout);
		// Buying the item in row 1 costs 50 of the 100 BlackDollars and sets InsuranceClass to 1.
		click(items.getChildAt(1).findViewById(R.id.buy_button));
		runUntil("the Fleet Captain", () -> Game.InsuranceClass == 1 && Game.BlackDollars == 50);
		// The next step opens, and costs more than is left.
		runUntil("the next step", () -> items.getChildAt(2).findViewById(R.id.buy_button).isEnabled());
		// Row 2 is enabled only after row 1 is bought. It costs 150, more than the 50 left, so the
		// balance stays at 50.
		click(items.getChildAt(2).findViewById(R.id.buy_button));
		runUntil("the refusal", () -> text(R.id.eventlog).contains("Requires 150 BlackDollars!"));
		assertEquals(50, Game.BlackDollars);
		// This session ends so that the order below is handled by a fresh start and log-in.
		stop();

		// An order stored by the billing flow is sent at the next log-in and dropped on Notice 7.
		final BillingSecurity.VerifiedPurchase purchase = new BillingSecurity.VerifiedPurchase();
		purchase.notificationId = "n1";
		purchase.productId = "spacebucks_100";
		purchase.orderId = "order-" + System.nanoTime();
		purchase.developerPayload = "";
		// The order is stored and saved as the billing flow would leave it, ready for the next
		// log-in.
		GameSettings.Orders.add(new Order(purchase));
		GameSettings.save();
		toMainMenu();
		click(R.id.button_login);
		// The login panel is submitted as it is, filled with the account saved by this session's
		// log-in.
		click(view(R.id.logindialog).findViewById(R.id.button_submit));
		// Notice 7 is what drops the order.
		runUntil("the order credited", () -> Game.BlackDollars == 150 && GameSettings.Orders.isEmpty());
	}
}
