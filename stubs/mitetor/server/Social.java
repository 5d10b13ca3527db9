// Part of the stand-in game server (see GameServer): what passes between players (chat, the forum,
// trades), the corp lookups, and the BlackDollar orders that the client stores.
package mitetor.server;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashSet;

import mitetor.library.ChatMessage;
import mitetor.library.Command;
import mitetor.library.CommandData;
import mitetor.library.EventEntityUpdate;
import mitetor.library.Notice;
import mitetor.library.RequestCorp;
import mitetor.library.RequestOrder;
import mitetor.library.RequestTrade;
import mitetor.library.UpdateCorporation;
import mitetor.library.UpdateForum;
import mitetor.library.UpdatePlayerCredits;

final class Social
{
	private static final HashSet<String> _orders = new HashSet<String>();

	static void process(final GameServer server, final GameServer.Player me, final Command command)
	{
		switch (command.Type)
		{
		case Command.CHAT_MESSAGE:
			chat(server, me, (ChatMessage) command);
			break;
		case Command.REQUEST_CORP:
			final Corps.Corp corp = server._corps.get(((RequestCorp) command).ID);
			if (corp != null)
			{
				me.Client.send(UpdateCorporation.fill(corp.Name, corp.ID));
				me.Client.send(Corps.status(corp));
			}
			break;
		case Command.REQUEST_TRADE:
			trade(server, me, (RequestTrade) command);
			break;
		case Command.REQUEST_CANCEL_TRADE:
			if (me.Trade != null) cancelTrade(server, me);
			break;
		case Command.REQUEST_ORDER:
			final RequestOrder order = (RequestOrder) command;
			final String product = GameServer.decode(order.E_ProductID, me.Client.Key);
			final String id = GameServer.decode(order.E_OrderID, me.Client.Key);
			if (order.PID != me.PID || !product.startsWith("spacebucks_")) break;
			if (_orders.add(id))
			{
				me.BlackDollars += Integer.parseInt(product.substring("spacebucks_".length()));
				me.Client.send(UpdatePlayerCredits.fill(me.Credits, me.BlackDollars));
			}
			me.Client.send(Notice.fill((byte) 7));
			break;
		default:
			Corps.process(server, me, command);
			break;
		}
	}

	/** Relayed with the sender filled in, back to the sender too; a private line only to the one named. */
	static void chat(final GameServer server, final GameServer.Player me, final ChatMessage message)
	{
		switch (message.Channel)
		{
		case 1:
			server.sendToOthers(null, UpdateForum.fill(me.Name + ": " + message.Message, me.ID));
			return;
		case 4:
			final GameServer.Player to = server.getPlayer(message.Rec);
			if (to == null || to.Client == null)
			{
				me.Client.send(Notice.fill((byte) (to == null ? 3 : 4)));
				return;
			}
			final CommandData line = ChatMessage.fill((byte) 4, message.Message, me.Name, to.Name);
			to.Client.send(line);
			if (to != me) me.Client.send(line);
			return;
		}
		final CommandData line = ChatMessage.fill(message.Channel, message.Message, me.Name);
		for (GameServer.Player p : server._players.values())
		{
			if (p.Client == null) continue;
			if (message.Channel == 2 && p.Ship.CorpID != me.Ship.CorpID) continue;
			if (message.Channel == 3 && (p.X != me.X || p.Y != me.Y)) continue;
			p.Client.send(line);
		}
	}

	static GameServer.Player player(final GameServer server, final short id)
	{
		for (GameServer.Player p : server._players.values()) if (p.ID == id) return p;
		return null;
	}

	private static byte[] bytes(final RequestTrade trade)
	{
		final ByteBuffer buffer = ByteBuffer.allocate(100);
		trade.write(buffer);
		return Arrays.copyOf(buffer.array(), buffer.position());
	}

	/** An offer is relayed; a counter-offer equal to the pending one carries the trade out. */
	static void trade(final GameServer server, final GameServer.Player me, final RequestTrade trade)
	{
		final GameServer.Player a = player(server, trade.PlayerAID), b = player(server, trade.PlayerBID);
		final GameServer.Player other = a == me ? b : a;
		if (other == null || (a != me && b != me)) return;
		if (other.Client == null)
		{
			me.Client.send(Notice.fill((byte) 4));
			return;
		}
		final RequestTrade pending = me.Trade;
		if ((pending != null && other.Trade != pending) || (other.Trade != null && other.Trade != pending))
		{
			me.Client.send(Notice.fill((byte) 14));
			return;
		}
		if (pending == null || !Arrays.equals(bytes(pending), bytes(trade)))
		{
			me.Trade = other.Trade = trade;
			other.Client.send(new CommandData(100, trade));
			me.Client.send(Notice.fill((byte) 9));
			return;
		}
		me.Trade = other.Trade = null;
		byte notice = 0;
		if (!trade.isFundsValid(a.Credits, a.BlackDollars, a.Ship, b.Credits, b.BlackDollars, b.Ship)) notice = 12;
		else if (!trade.isStorageValid(a.Ship, b.Ship)) notice = 13;
		if (notice != 0)
		{
			a.Client.send(Notice.fill(notice));
			b.Client.send(Notice.fill(notice));
			return;
		}
		give(a, b, trade.PlayerA_Radioactive, trade.PlayerA_Metal, trade.PlayerA_Organic, trade.PlayerA_Credit, trade.PlayerA_BlackDollar);
		give(b, a, trade.PlayerB_Radioactive, trade.PlayerB_Metal, trade.PlayerB_Organic, trade.PlayerB_Credit, trade.PlayerB_BlackDollar);
		for (GameServer.Player p : new GameServer.Player[] { a, b })
		{
			server.getPlace(p.X, p.Y).sendToPlayers(EventEntityUpdate.fill(p.Ship), null);
			p.Client.send(UpdatePlayerCredits.fill(p.Credits, p.BlackDollars));
		}
	}

	private static void give(final GameServer.Player from, final GameServer.Player to, final byte r, final byte m, final byte o, final int credits, final int blackDollars)
	{
		from.Ship.Radioactives -= r;
		from.Ship.Metals -= m;
		from.Ship.Organics -= o;
		from.Credits -= credits;
		from.BlackDollars -= blackDollars;
		to.Ship.Radioactives += r;
		to.Ship.Metals += m;
		to.Ship.Organics += o;
		to.Credits += credits;
		to.BlackDollars += blackDollars;
	}

	static void cancelTrade(final GameServer server, final GameServer.Player me)
	{
		final RequestTrade trade = me.Trade;
		final GameServer.Player other = player(server, trade.PlayerAID == me.ID ? trade.PlayerBID : trade.PlayerAID);
		me.Trade = null;
		if (other != null && other.Trade == trade)
		{
			other.Trade = null;
			if (other.Client != null) other.Client.send(Notice.fill((byte) 10));
		}
	}
}
