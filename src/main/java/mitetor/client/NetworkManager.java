package mitetor.client;

import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import mitetor.library.Alive;
import mitetor.library.Command;
import mitetor.library.CommandData;
import mitetor.library.Disconnect;
import mitetor.library.NewCommandReader;
import mitetor.library.NewCommandWriter;
import mitetor.library.Settings;

public class NetworkManager extends Thread {

	private static final String TAG = "MiteTor.NetworkManager";

	public String MOTD = null;
	public String ServerIP = null;
	public String Status = "Disconnected";
	public int Ping = -1;
	public byte[] Key = null;
	public boolean PermHalt = false;

	private volatile NewCommandReader _commandReader;
	private volatile NewCommandWriter _commandWriter;
	private Socket _socket;

	// true while shut down, false once connect() was called
	private volatile boolean _close = true;
	private volatile boolean _defend = false;

	/// cached command data used to send keep-alive
	private final CommandData _alive = new CommandData(10, new Alive());

	private long _lastPingTime = System.currentTimeMillis();

	public NetworkManager() {
		super(TAG);
		setDaemon(true);
		start();
	}

	public final void gotAlive() {
		Ping = (int) (System.currentTimeMillis() - _lastPingTime);
		Log.i(TAG, "...SERVER ALIVE!");
	}

	public final boolean isConnected() {
		// Each field is read once: close() may null it from another thread.
		final NewCommandWriter writer = _commandWriter;
		final NewCommandReader reader = _commandReader;
		return (writer != null) && (reader != null) && writer.isConnected() && reader.isConnected();
	}

	public final void connect() {
		try {
			this.interrupt();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		close(true);
		_close = false;
		_defend = false;
	}

	public final void shutdown(final boolean defend) {
		_close = true;
		_defend = defend;
		close(true);
	}

	public final void send(final Command command) {
		if (Game.DEBUG)
			Log.i(TAG, "SENDING " + command.getClass().getSimpleName());

		send(new CommandData(1024, command));
	}

	/**
	 * Send a command via the TCP connection
	 */
	public final void send(final CommandData commandData) {
		final NewCommandWriter writer = _commandWriter;
		if (writer != null) {
			writer.send(commandData);
			writer.flush();
		}
	}

	/**
	 * Get the next command sent from the server
	 */
	public final Command getNextCommand() {
		final NewCommandReader reader = _commandReader;
		return (reader != null) ? reader.getNextCommand() : null;
	}

	@Override
	public final void run() {
		long time = System.currentTimeMillis();
		int aliveTime = 5000;

		while (true) {
			try {
				while (_close || PermHalt || !tryConnect())
					// Block while client is shut down or unable to connect
					try {
						if (GameActivity.Mode == GameActivity.GAME)
							GameActivity.Mode = GameActivity.MAIN_MENU;
						Thread.sleep(2000);
					} catch (InterruptedException ex) {
						// do nothing
					}

				long now = System.currentTimeMillis();
				int elapsedMilis = (int) (now - time);
				if (elapsedMilis >= 10) {
					time = now;
					Game.update(elapsedMilis);
					aliveTime -= elapsedMilis;
					if (aliveTime <= 0) {
						aliveTime = 5000;
						doAlive();
					}
				}
				else
					Thread.sleep(10);
			} catch (InterruptedException ex) {
				// do nothing
			} catch (Exception ex) {
				Log.e(TAG, ex.getMessage(), ex);
			}
		}
	}

	/**
	 * Close down the connection
	 * @param clearMOTD if true the MOTD and the server IP are reset as well
	 */
	private final void close(final boolean clearMOTD) {
		try {
			if (isConnected()) {
				Log.i(TAG, "Disconnecting...");
				// Written straight to the socket: the writer's close() below drops what it has not
				// sent yet.
				new CommandData(100, new Disconnect(_defend)).send(_socket.getOutputStream());
			}

			if (_commandWriter != null)
				_commandWriter.close();
			if (_commandReader != null)
				_commandReader.close();
			if (_socket != null)
				_socket.close();
		} catch (Exception ex) {
			Log.e(TAG, ex.getMessage(), ex);
			return;
		} finally {
			Status = "Disconnected";
			if (clearMOTD) {
				MOTD = null;
				ServerIP = null;
			}

			Ping = -1;
			Key = null;
			_commandWriter = null;
			_commandReader = null;
			_socket = null;
			Game.clear();
		}
	}

	private final boolean tryConnect() {
		try {
			// Only try to connect if not already connected
			if (isConnected())
				return true;

			if (GameActivity.Mode == GameActivity.GAME || GameActivity.Mode == GameActivity.CLOSE)
				GameActivity.Mode = GameActivity.MAIN_MENU;
			Game.clear();

			// Close any potentially dangling connections
			close(false);

			Status = "Fetching MOTD";

			Log.i(TAG, "Connecting...");

			// Fetch the MOTD
			Log.i(TAG, "Fetching MOTD...");

			// The web folder is a setting, so that runs and tests can point it at this machine.
			final String web = System.getProperty("mitetor.web", "http://gameserver.example/mitetor/");
			String motd = Utility.readWebFile(web + "motd.txt");
			if (motd != null) {
				MOTD = motd;
				Status = "Fetching Server IP";
				Log.i(TAG, "Got MOTD");

				// Fetch the ServerIP
				Log.i(TAG, "Fetching ServerIP...");

				String ip = Utility.readWebFile(web + "ip.txt");
				if (ip != null) {
					// readWebFile ends every line with "\r\n", which getByName does not accept.
					ServerIP = ip.trim();
					Log.i(TAG, "Got ServerIP");

					// Connect to TCP server
					Log.i(TAG, "Connecting...");
					Status = "Connecting...";

					_socket = new Socket();
					_socket.setSoTimeout(5 * 1000);
					_socket.setTcpNoDelay(true);

					SocketAddress address = new InetSocketAddress(InetAddress.getByName(ServerIP), Settings.ServerPort);
					_socket.connect(address, 5 * 1000);
					_commandReader = new NewCommandReader(_socket);
					_commandWriter = new NewCommandWriter(_socket);

					Log.i(TAG, "Connected!");
					Status = "Connected!";
					Sound.info();

					return true;
				} else
					Status = "No Network Connection";
			} else
				Status = "No Network Connection";
		} catch (Exception ex) {
			Log.e(TAG, ex.getMessage(), ex);
			Status = ex.getMessage();
		}
		return false;
	}

	private final void doAlive() {
		Log.i(TAG, "SENDING ALIVE...");

		Ping = -1;
		_lastPingTime = System.currentTimeMillis();
		send(_alive);
	}
}
