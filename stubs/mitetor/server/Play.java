// Part of the stand-in game server (see GameServer): the answers to a logged-in player's requests,
// each computed from the request and the server's state, with the library's own rules.
package mitetor.server;

import mitetor.library.Command;
import mitetor.library.EventEntityDepart;
import mitetor.library.EventEntityUpdate;
import mitetor.library.RequestMove;
import mitetor.library.RequestPlayer;
import mitetor.library.RequestScan;
import mitetor.library.SectorEcho;
import mitetor.library.Settings;
import mitetor.library.UpdatePlayer;
import mitetor.library.UpdatePlayerCredits;
import mitetor.library.UpdatePlayerStatus;
import mitetor.library.UpdateSectorEcho;

final class Play
{
	static void process(final GameServer server, final GameServer.Player me, final Command command)
	{
		switch (command.Type)
		{
		case Command.REQUEST_PLAYER:
			for (GameServer.Player p : server._players.values())
			{
				if (p.ID == ((RequestPlayer) command).ID)
				{
					me.Client.send(UpdatePlayer.fill(p.Name, p.ID));
					me.Client.send(UpdatePlayerStatus.fill(p.Ship, p.Client != null, (byte) 0, (short) 0, (short) 0));
				}
			}
			break;
		case Command.REQUEST_MOVE:
			final byte direction = ((RequestMove) command).Direction;
			final GameServer.Place from = server.getPlace(me.X, me.Y);
			final GameServer.Place to = server.getPlace(from, direction);
			if (to != null) moveTo(from, to, me, direction);
			break;
		case Command.REQUEST_SCAN:
			final RequestScan scan = (RequestScan) command;
			final GameServer.Place place = server.getPlace(scan.X, scan.Y);
			if (place != null && me.Credits >= Settings.ScanCost)
			{
				final SectorEcho echo = new SectorEcho(place.X, place.Y);
				echo.LinkConfig = place.getLinks();
				echo.set(place.Entities.values());
				me.Credits -= Settings.ScanCost;
				me.Client.send(UpdateSectorEcho.fill(echo));
				me.Client.send(UpdatePlayerCredits.fill(me.Credits, me.BlackDollars));
			}
			break;
		}
	}

	/** Moves the player's ship: the old sector sees it depart, the new one sees it arrive. */
	static void moveTo(final GameServer.Place from, final GameServer.Place to, final GameServer.Player me, final byte direction)
	{
		from.Entities.remove(me.Ship.ID);
		from.sendToPlayers(EventEntityDepart.fill(me.Ship.ID, direction), me);
		me.X = to.X;
		me.Y = to.Y;
		to.add(me.Ship);
		me.Client.send(to.fill());
		to.sendToPlayers(EventEntityUpdate.fill(me.Ship), me);
	}
}
