/*
 * A second client for the tests that speaks the game protocol to the server's port over a loopback
 * socket. The constructor waits for the handshake key, creates an account whose name and password
 * are encoded with that key, and keeps the player and ship ids from the load reply. next reads the
 * socket into Received and returns the first command of a type, so commands of other types wait
 * there for later calls.
 */
package mitetor.client;

import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.Socket;
import java.util.Vector;

import mitetor.library.Command;
import mitetor.library.CommandData;
import mitetor.library.Handshake;
import mitetor.library.NewCommandReader;
import mitetor.library.NewCommandWriter;
import mitetor.library.RequestCreateProfile;
import mitetor.library.Settings;
import mitetor.library.UpdatePlayerLoad;

/** A second player in the tests: another client of the same protocol, logged in to the stand-in. */
final class OtherPlayer
{
	final String Name;
	/**
	 * Commands read but not yet asked for; a Vector, so copying it in next sees a consistent list.
	 */
	final Vector<Command> Received = new Vector<Command>();
	short PlayerID, ShipID;
	private final Socket _socket;
	private final NewCommandReader _reader;
	private final NewCommandWriter _writer;

	OtherPlayer(String name) throws Exception
	{
		Name = name;
		_socket = new Socket(InetAddress.getLoopbackAddress(), Settings.ServerPort);
		_reader = new NewCommandReader(_socket);
		_writer = new NewCommandWriter(_socket);
		// The key must arrive before the profile request, since the name and password are passed
		// through Utility.e with it.
		final byte[] key = ((Handshake) next(Command.HANDSHAKE)).Key;
		final RequestCreateProfile create = new RequestCreateProfile();
		create.Name = Utility.e(name, key);
		create.Password = Utility.e("secret1", key);
		send(create);
		final UpdatePlayerLoad load = (UpdatePlayerLoad) next(Command.UPDATE_PLAYER_LOAD);
		PlayerID = load.MyPlayerID;
		ShipID = load.MyShipID;
		// The UPDATE_PID reply is awaited, and then Received is emptied so that tests see only
		// what comes after log-in.
		next(Command.UPDATE_PID);
		Received.clear();
	}

	void send(Command command)
	{
		// Each command goes into a 1024-byte buffer and is flushed so that it leaves at once.
		_writer.send(new CommandData(1024, command));
		_writer.flush();
	}

	/** The first command of the type that has come or comes within 10 s; the ones before it stay in Received. */
	Command next(byte type) throws InterruptedException
	{
		final long end = System.currentTimeMillis() + 10000;
		while (true)
		{
			// Walking a copy lets the matched command be removed without changing the list being
			// walked.
			for (Command c : Received.toArray(new Command[0]))
			{
				if (c.Type == type)
				{
					Received.remove(c);
					return c;
				}
			}
			// The deadline is checked before each read, so the test fails 10 s after the call if
			// no such command came.
			assertTrue(Name + " got no command " + type, System.currentTimeMillis() < end);
			Command c;
			while ((c = _reader.getNextCommand()) != null) Received.add(c);
			Thread.sleep(10);
		}
	}

	void close()
	{
		_writer.close();
	}
}
