// Stand-in for the game server, which is not part of this client: a plain program that lets the
// client's own code run against it. It serves motd.txt and ip.txt over HTTP on loopback, speaks the
// library's protocol on port 32040 and keeps its world, accounts and players in memory. It is not a
// rebuilt game: no AI and no timers beyond what a reply needs.
package mitetor.server;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Random;

import mitetor.library.Alive;
import mitetor.library.Asteroid;
import mitetor.library.Command;
import mitetor.library.CommandData;
import mitetor.library.CommandWriter;
import mitetor.library.Disconnect;
import mitetor.library.Entity;
import mitetor.library.EventEntityDepart;
import mitetor.library.EventEntityUpdate;
import mitetor.library.Handshake;
import mitetor.library.Heteroclite;
import mitetor.library.Notice;
import mitetor.library.Pirate;
import mitetor.library.Planet;
import mitetor.library.RequestCreateProfile;
import mitetor.library.RequestLogin;
import mitetor.library.RequestTrade;
import mitetor.library.Sector;
import mitetor.library.Settings;
import mitetor.library.Ship;
import mitetor.library.StarPort;
import mitetor.library.UpdateCurrentSector;
import mitetor.library.UpdatePID;
import mitetor.library.UpdatePlayer;
import mitetor.library.UpdatePlayerCooldowns;
import mitetor.library.UpdatePlayerCredits;
import mitetor.library.UpdatePlayerLoad;
import mitetor.library.UpdatePlayerStatus;

public class GameServer
{
	public static final int StartCredits = 30000;
	public static final int StartBlackDollars = 100;

	/** One account, its player and its ship. */
	public static class Player
	{
		public final String Name, Password;
		public final short ID;
		public final Ship Ship;
		public final long PID;
		public int Credits = StartCredits, BlackDollars = StartBlackDollars;
		public byte X = (byte) Settings.SolX, Y = (byte) Settings.SolY;
		public byte InsuranceClass, CorpRank;
		public short InvitedCorp = Short.MIN_VALUE;
		public RequestTrade Trade;
		public long RepairUntil, HyperDriveUntil;
		public Client Client;
		public Boolean LastExitDefend;

		Player(String name, String password, short id, short shipId, long pid)
		{
			Name = name;
			Password = password;
			ID = id;
			PID = pid;
			Ship = new Ship(shipId, id, (byte) 0);
		}
	}

	/** One connection and the handshake key that it was given; it reads and answers its frames in turn. */
	public class Client extends Thread
	{
		final Socket Socket;
		final CommandWriter Writer;
		final byte[] Key = new byte[4];
		public Player Player;

		Client(Socket socket) throws IOException
		{
			super("STAND_IN_CLIENT");
			setDaemon(true);
			Socket = socket;
			Writer = new CommandWriter(socket);
			_random.nextBytes(Key);
			send(Handshake.fill(Key));
			start();
		}

		public final void send(CommandData data)
		{
			Writer.send(data);
			Writer.flush();
		}

		@Override
		public void run()
		{
			try
			{
				// The library's framing: a two-byte length, then the command.
				final DataInputStream input = new DataInputStream(new BufferedInputStream(Socket.getInputStream()));
				while (_running)
				{
					final byte[] frame = new byte[input.readUnsignedShort()];
					input.readFully(frame);
					final Command command = Command.instantiate(ByteBuffer.wrap(frame));
					synchronized (GameServer.this)
					{
						if (command != null) process(this, command);
					}
				}
			}
			catch (Exception ex) { }
			synchronized (GameServer.this)
			{
				leave(this, null);
			}
		}
	}

	/** One sector of the map, made from its coordinates on first use. */
	public class Place
	{
		public final byte X, Y;
		public final HashMap<Short, Entity> Entities = new HashMap<Short, Entity>();

		Place(int x, int y)
		{
			X = (byte) x;
			Y = (byte) y;
			final Random r = new Random(x * 80 + y);
			if (x == Settings.SolX && y == Settings.SolY)
			{
				add(populated(new Planet(Settings.EarthEntityID, (byte) 8)));
				add(stocked(new StarPort(nextId()), r));
			}
			else
			{
				if (r.nextInt(5) == 0) add(populated(new Planet(nextId(), (byte) (1 + r.nextInt(8)))));
				if (r.nextInt(6) == 0) add(stocked(new StarPort(nextId()), r));
				if (Sector.getClassification(X, Y) != Sector.PROTECTED && r.nextBoolean()) add(new Pirate(nextId(), (byte) r.nextInt(3)));
				if (Sector.getClassification(X, Y) == Sector.OUTER && r.nextInt(4) == 0) add(new Heteroclite(nextId(), (byte) r.nextInt(4)));
			}
			for (int i = 1 + r.nextInt(3); i > 0; i--) add(new Asteroid(nextId(), (byte) r.nextInt(4)));
		}

		private StarPort stocked(StarPort port, Random r)
		{
			port.Radioactives = (byte) (20 + r.nextInt(40));
			port.Metals = (byte) (20 + r.nextInt(40));
			port.Organics = (byte) (20 + r.nextInt(40));
			return port;
		}

		private Planet populated(Planet planet)
		{
			// Earth's population of 32767 is unlimited.
			planet.Hull = planet.isEarth() ? Short.MAX_VALUE : (short) (planet.getMaxHull() / 2);
			return planet;
		}

		public final void add(Entity e)
		{
			Entities.put(e.ID, e);
		}

		/** Every neighbour inside the map is linked. */
		public final byte getLinks()
		{
			final boolean[] links = new boolean[8];
			for (byte d = 0; d < 8; d++) links[d] = getPlace(this, d) != null;
			return Command.convertToByte(links);
		}

		public final CommandData fill()
		{
			return UpdateCurrentSector.fill(X, Y, getLinks(), Entities);
		}

		/** Sends to every player in this sector but the one given. */
		public final void sendToPlayers(CommandData data, Player except)
		{
			for (Player p : _players.values())
				if (p != except && p.Client != null && p.X == X && p.Y == Y) p.Client.send(data);
		}
	}

	private final Random _random = new Random();
	final HashMap<String, Player> _players = new HashMap<String, Player>();
	final HashMap<Short, Corps.Corp> _corps = new HashMap<Short, Corps.Corp>();
	private final Place[][] _map = new Place[Settings.MapSize][Settings.MapSize];
	private final ServerSocket _tcp;
	private final HttpServer _http;
	private short _nextId = 1;
	private volatile boolean _running = true;
	public String Motd = "Welcome to the stand-in server!";

	/** Binds the web folder to the given loopback port (0 picks a free one) and the game port. */
	public GameServer(int httpPort) throws IOException
	{
		final InetAddress loopback = InetAddress.getLoopbackAddress();
		_tcp = new ServerSocket();
		_tcp.setReuseAddress(true);
		_tcp.bind(new InetSocketAddress(loopback, Settings.ServerPort));
		_http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
		_http.createContext("/", exchange -> {
			final String path = exchange.getRequestURI().getPath();
			final String text = path.endsWith("/motd.txt") ? Motd : path.endsWith("/ip.txt") ? loopback.getHostAddress() : null;
			final byte[] body = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(text == null ? 404 : 200, text == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
		});
		_http.start();
		final Thread acceptor = new Thread("STAND_IN_ACCEPT")
		{
			@Override public void run()
			{
				while (_running)
				{
					try { new Client(_tcp.accept()); }
					catch (IOException ex) { }
				}
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** The web folder that the client's mitetor.web setting points at. */
	public final String getWebFolder()
	{
		return "http://" + _http.getAddress().getAddress().getHostAddress() + ":" + _http.getAddress().getPort() + "/mitetor/";
	}

	public final synchronized Player getPlayer(String name)
	{
		return _players.get(name.toUpperCase());
	}

	public final Place getPlace(int x, int y)
	{
		if (x < 0 || y < 0 || x >= Settings.MapSize || y >= Settings.MapSize) return null;
		if (_map[x][y] == null) _map[x][y] = new Place(x, y);
		return _map[x][y];
	}

	final Place getPlace(Place from, byte direction)
	{
		final int[] dx = { -1, 0, 1, 1, 1, 0, -1, -1 }, dy = { -1, -1, -1, 0, 1, 1, 1, 0 };
		return direction < 0 || direction > 7 ? null : getPlace(from.X + dx[direction], from.Y + dy[direction]);
	}

	/** Moves the player's ship to the place given, out of sight of the old sector. */
	public final synchronized void jump(Player player, Place to)
	{
		Play.moveTo(getPlace(player.X, player.Y), to, player, (byte) -128);
	}

	final short nextId()
	{
		return _nextId++;
	}

	public final void close()
	{
		_running = false;
		_http.stop(0);
		try { _tcp.close(); } catch (IOException ex) { }
		for (Player p : _players.values()) if (p.Client != null) p.Client.Writer.close();
	}

	/** Undoes the protocol's encoding of names and passwords with the handshake key. */
	static String decode(String text, byte[] key)
	{
		final StringBuilder out = new StringBuilder(text);
		for (int x = 0; x < out.length(); x++) out.setCharAt(x, (char) (out.charAt(x) ^ key[x % key.length]));
		return out.length() < key.length / 2 ? "" : out.substring(key.length / 2);
	}

	private void process(Client client, Command command)
	{
		final Player me = client.Player;
		switch (command.Type)
		{
		case Command.ALIVE:
			client.send(new CommandData(10, new Alive()));
			break;
		case Command.DISCONNECT:
			leave(client, ((Disconnect) command).DefendSector);
			break;
		case Command.REQUEST_LOGIN:
			login(client, decode(((RequestLogin) command).Name, client.Key), decode(((RequestLogin) command).Password, client.Key), false);
			break;
		case Command.REQUEST_CREATE_PROFILE:
			login(client, decode(((RequestCreateProfile) command).Name, client.Key), decode(((RequestCreateProfile) command).Password, client.Key), true);
			break;
		default:
			if (me != null) Play.process(this, me, command);
			break;
		}
	}

	private void login(Client client, String name, String password, boolean create)
	{
		Player player = _players.get(name.toUpperCase());
		if (create)
		{
			if (player != null || !Settings.isNameValid(name) || !Settings.isPasswordValid(password))
			{
				client.send(Notice.fill((byte) 2));
				return;
			}
			player = new Player(name, password, nextId(), nextId(), _random.nextLong());
			_players.put(name.toUpperCase(), player);
		}
		else if (player == null || !player.Password.equals(password))
		{
			client.send(Notice.fill((byte) 1));
			return;
		}
		if (player.Client != null && player.Client != client) leave(player.Client, null);
		player.Client = client;
		client.Player = player;
		final Ship ship = player.Ship;
		final Place place = getPlace(player.X, player.Y);
		place.add(ship);
		client.send(UpdatePlayerLoad.fill(ship, player.InsuranceClass, (int) Math.max(0, player.HyperDriveUntil - System.currentTimeMillis())));
		client.send(UpdatePlayer.fill(player.Name, player.ID));
		client.send(status(player));
		client.send(UpdatePlayerCredits.fill(player.Credits, player.BlackDollars));
		client.send(UpdatePlayerCooldowns.fill(ship));
		client.send(place.fill());
		client.send(UpdatePID.fill(player.PID));
		sendToOthers(player, UpdatePlayer.fill(player.Name, player.ID));
		sendToOthers(player, status(player));
		place.sendToPlayers(EventEntityUpdate.fill(ship), player);
	}

	/** The player goes offline; the others online are told. */
	private void leave(Client client, Boolean defend)
	{
		client.Writer.close();
		final Player player = client.Player;
		if (player == null || player.Client != client) return;
		player.LastExitDefend = defend;
		System.out.println(player.Name + " went offline: " + (defend == null ? "connection lost" : defend ? "exit defend" : "exit stealth"));
		player.Client = null;
		client.Player = null;
		getPlace(player.X, player.Y).Entities.remove(player.Ship.ID);
		getPlace(player.X, player.Y).sendToPlayers(EventEntityDepart.fill(player.Ship.ID, (byte) -128), null);
		sendToOthers(player, status(player));
		if (player.Trade != null) Social.cancelTrade(this, player);
	}

	static CommandData status(Player p)
	{
		return UpdatePlayerStatus.fill(p.Ship, p.Client != null, p.CorpRank, (short) 0, (short) 0);
	}

	final void sendToOthers(Player except, CommandData data)
	{
		for (Player p : _players.values())
			if (p != except && p.Client != null) p.Client.send(data);
	}

	public static void main(String[] args) throws Exception
	{
		final GameServer server = new GameServer(Integer.getInteger("mitetor.http", 32080));
		System.out.println("Stand-in server: web folder " + server.getWebFolder() + ", game port " + Settings.ServerPort);
		Thread.currentThread().join();
	}
}
