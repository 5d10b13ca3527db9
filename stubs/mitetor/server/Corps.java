// Part of the stand-in game server (see GameServer): corporations, their members, bank, world and
// market rate. Each answer is the updates that the client handles.
package mitetor.server;

import mitetor.library.ChatMessage;
import mitetor.library.Command;
import mitetor.library.CommandData;
import mitetor.library.CorpRankType;
import mitetor.library.Entity;
import mitetor.library.EventCorpInvite;
import mitetor.library.EventEntityUpdate;
import mitetor.library.Notice;
import mitetor.library.Planet;
import mitetor.library.RequestCorpCreate;
import mitetor.library.RequestCorpDemote;
import mitetor.library.RequestCorpDeposit;
import mitetor.library.RequestCorpInvite;
import mitetor.library.RequestCorpKick;
import mitetor.library.RequestCorpPromote;
import mitetor.library.RequestCorpSetMotd;
import mitetor.library.RequestCorpWithdraw;
import mitetor.library.Settings;
import mitetor.library.UpdateCorpStatus;
import mitetor.library.UpdateCorporation;
import mitetor.library.UpdatePlayerCredits;

final class Corps
{
	static final class Corp
	{
		final short ID;
		final String Name;
		int Credits, BlackDollars;
		byte ResourceRate = 60, PlanetLock = 1;
		Planet Planet;
		GameServer.Place PlanetPlace;

		Corp(short id, String name)
		{
			ID = id;
			Name = name;
		}
	}

	/** UpdateCorpStatus.fill reads the planet's location from a library Sector; the stand-in's places give it here. */
	static CommandData status(final Corp corp)
	{
		final UpdateCorpStatus status = new UpdateCorpStatus() { };
		status.ID = corp.ID;
		status.PlanetX = corp.Planet == null ? Byte.MIN_VALUE : corp.PlanetPlace.X;
		status.PlanetY = corp.Planet == null ? Byte.MIN_VALUE : corp.PlanetPlace.Y;
		status.PlanetClass = corp.Planet == null ? Byte.MIN_VALUE : corp.Planet.Class;
		status.ResourceRate = corp.ResourceRate;
		status.PlanetLock = corp.PlanetLock;
		status.Credits = corp.Credits;
		status.BlackDollars = corp.BlackDollars;
		return new CommandData(30, status);
	}

	static void send(final GameServer server, final short corpId)
	{
		final Corp corp = server._corps.get(corpId);
		if (corp == null) return;
		for (GameServer.Player p : server._players.values())
			if (p.Client != null && p.Ship.CorpID == corpId) p.Client.send(status(corp));
	}

	static void planetChanged(final GameServer server, final Planet planet)
	{
		if (planet.CorpID != Short.MIN_VALUE) send(server, planet.CorpID);
	}

	static GameServer.Place headquarters(final GameServer server, final GameServer.Player me)
	{
		final Corp corp = server._corps.get(me.Ship.CorpID);
		return corp == null ? null : corp.PlanetPlace;
	}

	/** A member's new corp and rank: to everyone online, and to the sector through the ship. */
	static void joined(final GameServer server, final GameServer.Player p, final short corpId, final byte rank)
	{
		p.Ship.CorpID = corpId;
		p.CorpRank = rank;
		for (GameServer.Player o : server._players.values()) if (o.Client != null) o.Client.send(GameServer.status(p));
		if (p.Client != null) server.getPlace(p.X, p.Y).sendToPlayers(EventEntityUpdate.fill(p.Ship), null);
	}

	static void process(final GameServer server, final GameServer.Player me, final Command command)
	{
		final Corp corp = server._corps.get(me.Ship.CorpID);
		final GameServer.Place here = server.getPlace(me.X, me.Y);
		switch (command.Type)
		{
		case Command.REQUEST_CORP_CREATE:
			final String name = ((RequestCorpCreate) command).Name;
			if (corp != null || me.Credits < Settings.CorporationEstablishCost || name.length() < 3 || name.length() > 18) return;
			final Corp created = new Corp((short) (server._corps.size() + 1), name);
			server._corps.put(created.ID, created);
			me.Credits -= Settings.CorporationEstablishCost;
			server.sendToOthers(null, UpdateCorporation.fill(created.Name, created.ID));
			joined(server, me, created.ID, CorpRankType.LEADER);
			me.Client.send(UpdatePlayerCredits.fill(me.Credits, me.BlackDollars));
			send(server, created.ID);
			return;
		case Command.REQUEST_CORP_ACCEPT_INVITE:
			final Corp invited = server._corps.get(me.InvitedCorp);
			me.InvitedCorp = Short.MIN_VALUE;
			if (corp != null || invited == null) return;
			joined(server, me, invited.ID, CorpRankType.RECRUIT);
			send(server, invited.ID);
			return;
		case Command.REQUEST_CORP_REJECT_INVITE:
			me.InvitedCorp = Short.MIN_VALUE;
			return;
		}
		if (corp == null) return;
		switch (command.Type)
		{
		case Command.REQUEST_CORP_LEAVE:
			joined(server, me, Short.MIN_VALUE, (byte) 0);
			break;
		case Command.REQUEST_CORP_INVITE:
		case Command.REQUEST_CORP_KICK:
		case Command.REQUEST_CORP_PROMOTE:
		case Command.REQUEST_CORP_DEMOTE:
			final String named = command instanceof RequestCorpInvite ? ((RequestCorpInvite) command).Name
					: command instanceof RequestCorpKick ? ((RequestCorpKick) command).Name
					: command instanceof RequestCorpPromote ? ((RequestCorpPromote) command).Name : ((RequestCorpDemote) command).Name;
			final GameServer.Player other = server.getPlayer(named);
			if (other == null) me.Client.send(Notice.fill((byte) 3));
			else if (command.Type == Command.REQUEST_CORP_INVITE)
			{
				if (other.Client == null) me.Client.send(Notice.fill((byte) 4));
				else if (other.Ship.CorpID == Short.MIN_VALUE)
				{
					other.InvitedCorp = corp.ID;
					other.Client.send(UpdateCorporation.fill(corp.Name, corp.ID));
					other.Client.send(EventCorpInvite.fill(corp.ID));
				}
			}
			else if (other.Ship.CorpID == corp.ID && other.CorpRank < me.CorpRank)
			{
				final byte rank = command.Type == Command.REQUEST_CORP_KICK ? 0
						: (byte) Math.max(CorpRankType.RECRUIT, Math.min(me.CorpRank - 1, other.CorpRank + (command.Type == Command.REQUEST_CORP_PROMOTE ? 1 : -1)));
				joined(server, other, rank == 0 ? Short.MIN_VALUE : corp.ID, rank);
			}
			break;
		case Command.REQUEST_CORP_SET_MOTD:
			final CommandData motd = ChatMessage.fill((byte) 2, "MOTD: " + ((RequestCorpSetMotd) command).MOTD, me.Name);
			for (GameServer.Player p : server._players.values()) if (p.Client != null && p.Ship.CorpID == corp.ID) p.Client.send(motd);
			break;
		case Command.REQUEST_CORP_DEPOSIT:
			final RequestCorpDeposit deposit = (RequestCorpDeposit) command;
			if (deposit.Credits < 0 || deposit.BlackDollars < 0 || deposit.Credits > me.Credits || deposit.BlackDollars > me.BlackDollars) return;
			me.Credits -= deposit.Credits;
			me.BlackDollars -= deposit.BlackDollars;
			corp.Credits += deposit.Credits;
			corp.BlackDollars += deposit.BlackDollars;
			me.Client.send(UpdatePlayerCredits.fill(me.Credits, me.BlackDollars));
			break;
		case Command.REQUEST_CORP_WITHDRAW:
			final RequestCorpWithdraw withdraw = (RequestCorpWithdraw) command;
			if (withdraw.Credits < 0 || withdraw.BlackDollars < 0 || withdraw.Credits > corp.Credits || withdraw.BlackDollars > corp.BlackDollars) return;
			me.Credits += withdraw.Credits;
			me.BlackDollars += withdraw.BlackDollars;
			corp.Credits -= withdraw.Credits;
			corp.BlackDollars -= withdraw.BlackDollars;
			me.Client.send(UpdatePlayerCredits.fill(me.Credits, me.BlackDollars));
			break;
		case Command.REQUEST_CORP_SET_FACTORY_ACCESS:
			corp.PlanetLock = (byte) ((corp.PlanetLock + 1) % 3);
			break;
		case Command.REQUEST_CORP_CLAIM_WORLD:
			final Planet planet = (Planet) Items.first(here, Entity.PLANET);
			if (corp.Planet != null || planet == null || planet.isEarth() || planet.CorpID != Short.MIN_VALUE || planet.Hull <= 0) return;
			planet.CorpID = corp.ID;
			corp.Planet = planet;
			corp.PlanetPlace = here;
			here.sendToPlayers(EventEntityUpdate.fill(planet), null);
			break;
		case Command.REQUEST_CORP_ABANDON_WORLD:
			if (corp.Planet == null) return;
			corp.Planet.CorpID = Short.MIN_VALUE;
			corp.PlanetPlace.sendToPlayers(EventEntityUpdate.fill(corp.Planet), null);
			corp.Planet = null;
			corp.PlanetPlace = null;
			break;
		case Command.REQUEST_CORP_RAISE_RESOURCE_RATE:
			if (corp.ResourceRate >= 120 || corp.Credits < Settings.CorpBankBuyRequirement) return;
			corp.ResourceRate += 20;
			break;
		case Command.REQUEST_CORP_LOWER_RESOURCE_RATE:
			if (corp.ResourceRate <= 0) return;
			corp.ResourceRate -= 20;
			break;
		}
		send(server, corp.ID);
		if (command.Type == Command.REQUEST_CORP_LEAVE) me.Client.send(status(corp));
	}
}
