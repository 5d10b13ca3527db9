/*
 * Keeps the client's persistent preferences in static fields and moves them to and from five
 * private files through Utility.read and Utility.write. init must run first: it stores the Context
 * that load, save and the purchase toast all depend on, and it loads every file. On its first
 * successful call it also starts the billing service with a handler that reacts to completed
 * purchases. Each file is read in its own try block, so a failure in one file does not stop the
 * others from loading. A completed purchase is appended to Orders and triggers a full save.
 */
package mitetor.client;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.billing.BillingHelper;
import com.android.vending.billing.BillingService;

import java.nio.ByteBuffer;
import java.util.Vector;

import mitetor.library.Command;
import mitetor.library.Settings;

public final class GameSettings
{
	/**
	 * Set only after the service has started and the handler is registered, so a later init that
	 * finds it true skips both; if startService throws, it stays false and the next init tries
	 * again.
	 */
	public static boolean BillingStarted = false;
	public static String LastAccount, LastPassword;
	public static boolean Music = true, Sound = true, Visuals = true;
	public static byte ChatFilter = ChatEventType.ALL;
	public static final Vector<Order> Orders = new Vector<Order>();
	public static final Vector<String> Ignore = new Vector<String>();
	public static final Vector<JumpPoint> JumpPoints = new Vector<JumpPoint>();
	
	/**
	 * Null until init runs; load and save do nothing while it is null.
	 */
	private static Context _context;
	
	public static final String SettingsFile = "settings";
	public static final String OptionsFile = "options44";
	public static final String OrderFile = "order32";
	public static final String IgnoreFile = "ignore32";
	public static final String JumpsFile = "jumps32";

	public static final void init(final Context context)
	{
		_context = context;
		load();

		if (!BillingStarted)
		{
			// Start the billing service and listen for completed purchases
			try
			{
				context.startService(new Intent(context, BillingService.class));
				// new Handler() binds to the Looper of the thread calling init, so onPurchase runs
				// on that thread whenever BillingHelper sends it a message.
				BillingHelper.setCompletedHandler(new Handler()
				{
					public void handleMessage(Message msg)
					{
						onPurchase();
					}
				});
				BillingStarted = true;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	private static final void load()
	{
		if (_context != null)
		{
			ByteBuffer input;
			
			try
			{
				// The settings file holds two strings, account then password, and this read order
				// must match the order save writes them.
				input = Utility.read(_context, SettingsFile);
				if (input != null)
				{
					LastAccount = Command.readString(input);
					LastPassword = Command.readString(input);
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			try
			{
				input = Utility.read(_context, OptionsFile);
				if (input != null)
				{
					// Flags are stored as Byte.MAX_VALUE or Byte.MIN_VALUE, and any byte above
					// MIN_VALUE reads as true, while DEBUG needs exactly MAX_VALUE.
					Music = input.get() > Byte.MIN_VALUE;
					Sound = input.get() > Byte.MIN_VALUE;
					Visuals = input.get() > Byte.MIN_VALUE;
					ChatFilter = input.get();
					GameSurfaceView.BackgroundImg = input.getInt();
					
					Game.DEBUG = (input.get() == Byte.MAX_VALUE);
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			try
			{
				input = Utility.read(_context, JumpsFile);
				if (input != null)
				{
					// The list is cleared only when the file exists, so without a file the current
					// entries stay; if reading throws midway, the entries read so far remain.
					JumpPoints.clear();
					int count = input.getInt();
					for (int i = 0; i < count; i++)
						JumpPoints.add(new JumpPoint(input));
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			try
			{
				input = Utility.read(_context, OrderFile);
				if (input != null)
				{
					Orders.clear();
					int count = input.getInt();
					for (int i = 0; i < count; i++)
						Orders.add(new Order(input));
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			try
			{
				input = Utility.read(_context, IgnoreFile);
				if (input != null)
				{
					Ignore.clear();
					int count = input.getInt();
					for (int i = 0; i < count; i++)
						Ignore.add(Command.readString(input));
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			// Guarantees at least one jump point. Earth at 39/39 shows as (40 / 40) through
			// JumpPoint.toString, and JumpDialog refuses to delete it.
			if (JumpPoints.isEmpty())
			{
				JumpPoints.add(new JumpPoint("Earth", (byte)39, (byte)39));
			}

			// A stored account or password that fails validation is replaced by an empty string.
			if (!Settings.isNameValid(LastAccount))
				LastAccount = "";

			if (!Settings.isPasswordValid(LastPassword))
				LastPassword = "";
		}
	}

	/**
	 * Synchronized so two saves never write the files at the same time; every file is rewritten on
	 * each call, in the same field order that load reads.
	 */
	public static final synchronized void save()
	{
		try
		{
			if (_context != null)
			{
				ByteBuffer output;
				
				output = ByteBuffer.allocate(1000);
				Command.writeString(output, LastAccount);
				Command.writeString(output, LastPassword);
				Utility.write(_context, output, SettingsFile);

				output = ByteBuffer.allocate(200);
				output.put(Music ? Byte.MAX_VALUE : Byte.MIN_VALUE);
				output.put(Sound ? Byte.MAX_VALUE : Byte.MIN_VALUE);
				output.put(Visuals ? Byte.MAX_VALUE : Byte.MIN_VALUE);
				output.put(ChatFilter);
				output.putInt(GameSurfaceView.BackgroundImg);
				
				output.put(Game.DEBUG ? Byte.MAX_VALUE : Byte.MIN_VALUE);
				
				Utility.write(_context, output, OptionsFile);

				output = ByteBuffer.allocate(10000);
				// Each list is prefixed by its element count, which load reads back as its loop
				// bound.
				output.putInt(Orders.size());
				for (Order order : Orders)
					order.write(output);
				Utility.write(_context, output, OrderFile);

				output = ByteBuffer.allocate(10000);
				output.putInt(Ignore.size());
				for (String ignore : Ignore)
					Command.writeString(output, ignore);
				Utility.write(_context, output, IgnoreFile);

				output = ByteBuffer.allocate(10000);
				output.putInt(JumpPoints.size());
				for (JumpPoint jump : JumpPoints)
					jump.write(output);
				Utility.write(_context, output, JumpsFile);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Builds a status message from BillingHelper.LatestPurchase and records and saves the order
	 * only when isPurchased() holds. It shows the message as a long toast, then calls
	 * Game.Network.connect in both the found and the missing case.
	 */
	private static final void onPurchase()
	{
		try
		{
			if (BillingHelper.LatestPurchase != null)
			{
				StringBuilder sb = new StringBuilder("Transaction Complete");
				sb.append("\nTransaction status: "
						+ BillingHelper.LatestPurchase.purchaseState);
				sb.append("\nItem Purchase: "
						+ BillingHelper.LatestPurchase.productId);
				sb.append("\nOrderID: " + BillingHelper.LatestPurchase.orderId);

				// Store the completed order locally
				if (BillingHelper.LatestPurchase.isPurchased())
				{
					sb.append("\nSUCCESS!!");
					Orders.add(new Order(BillingHelper.LatestPurchase));
					save();
				}
				else
				{
					sb.append("\nFAILED!!");
				}
				Log.i("PurchaseActivity", sb.toString());
				Toast.makeText(_context, sb.toString(), Toast.LENGTH_LONG)
						.show();
			}
			else
			{
				Log.i("PurchaseActivity", "FAILED: Latest purchase not found!");
				Toast.makeText(_context,
						"FAILED: Latest purchase not found!", Toast.LENGTH_LONG)
						.show();
			}

			Game.Network.connect();
		}
		catch (Exception ex)
		{
			// Any failure, including one from connect, is shown to the user as a toast with the
			// exception message.
			ex.printStackTrace();
			Toast.makeText(_context, "FAILED: " + ex.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}
}
