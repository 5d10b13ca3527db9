/*
 * Dialog that lists the saved jump points from GameSettings and lets the player travel to, delete
 * or add them. Each row is a reusable JumpListItem bound to one JumpPoint. refresh grows the row
 * pool as needed and attaches or detaches rows so that exactly one shown row matches each point.
 * New waypoints come either from a chain of three entry dialogs (name, then X, then Y) or from the
 * current sector. Every change is saved through GameSettings.save and followed by refresh.
 */
package mitetor.client;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

import mitetor.library.Settings;
import mitetor.library.Ship;

public class JumpDialog extends GameDialog
{
	private final static ViewGroup.LayoutParams _params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	
	class JumpListItem
	{
		/**
		 * Inflated once per item and kept; refresh only rebinds the point and its button text.
		 */
		public final View Row = JumpDialog.this.Parent.Inflater.inflate(R.layout.jumplistitem, null);
		
		private final Button _go = (Button) Row.findViewById(R.id.button_go);
		private JumpPoint _point;
		
		public JumpListItem()
		{
			Row.findViewById(R.id.button_delete).setOnClickListener(new OnClickListener()
			{
				public final void onClick(View v)
				{
					// Earth, matched ignoring case, is refused with an alert, as is a row with no
					// point bound.
					if (_point == null || _point.Name.equalsIgnoreCase("Earth"))
					{
						Sound.alert();
						return;
					}
					
					Sound.beep();
					
					// Removal goes by equals, which JumpPoint does not override, so the exact
					// object held in the list is removed.
					GameSettings.JumpPoints.remove(_point);
					GameSettings.save();
					_point = null;

					JumpDialog.this.refresh();
				}
			});
			
			_go.setOnClickListener(new OnClickListener()
			{
				public final void onClick(View v)
				{
					if (_point != null)
					{
						ClientSector sector = Game.getSector(_point.X, _point.Y);
						// Only a known sector other than the current one starts pathfinding. The
						// current sector gives a notice instead, and both that case and an unknown
						// sector end with the alert sound.
						if (sector != null && sector != Game.MySector)
						{
							Game.findPath(sector);
							JumpDialog.this.Parent.showNotice("[g]Plotting course to " + sector.toString() + "...", ChatEventType.NONE);
							JumpDialog.this.hide();
							
							Sound.beep();
							return;
						}
						else if (sector != null)
							JumpDialog.this.Parent.showNotice("You are already in " + sector.toString(), ChatEventType.NONE);
					}
					
					Sound.alert();
				}
			});
		}
		
		public final void refresh(JumpPoint point)
		{
			_point = point;
			JumpDialog.this.setTextView(_go, point.toString());
		}
	}
	
	private final ArrayList<JumpListItem> _items = new ArrayList<JumpListItem>();
	private final LinearLayout _list = (LinearLayout) Layout.findViewById(R.id.jumplist);
	
	public JumpDialog(final GameActivity parent)
	{
		super(parent, R.id.jumpdialog);
		
		Layout.findViewById(R.id.button_newwaypoint).setOnClickListener(new OnClickListener()
		{
			public final void onClick(View v)
			{
				new WaypointNameDialog();
			}
		});
		
		Layout.findViewById(R.id.button_savewaypoint).setOnClickListener(new OnClickListener()
		{
			public final void onClick(View v)
			{
				new WaypointSaveDialog();
			}
		});
		
		Layout.findViewById(R.id.button_cancel).setOnClickListener(new OnClickListener()
		{
			public final void onClick(View v)
			{
				JumpDialog.this.hide();
				Sound.beep();
			}
		});
	}

	/**
	 * Nothing in this dialog changes per frame.
	 */
	public void update(float elapsedTime, final ClientPlayer myPlayer, final Ship myShip, final ClientSector mySector, final ClientCorp myCorp) { }

	// Show & Hide
	
	public final void show()
	{
		super.show();
		refresh();
		Sound.beep();
	}
	
	// Refresh
	
	private final void refresh()
	{
		// Rows are only ever added, never discarded: with 5 items and 3 points, rows 0-2 are bound
		// and attached, and rows 3-4 are detached but kept for later.
		for (int i = _items.size(); i < GameSettings.JumpPoints.size(); i++)
		{
			_items.add(new JumpListItem());
		}

		int i;
		for (i = 0; i < GameSettings.JumpPoints.size(); i++)
		{
			JumpListItem item = _items.get(i);
			item.refresh(GameSettings.JumpPoints.get(i));
			// getParent() is null only for a row not yet in the list, so no row is added twice.
			if (item.Row.getParent() == null)
				_list.addView(item.Row, _params);
		}
		
		for ( ; i < _items.size(); i++)
		{
			JumpListItem item = _items.get(i);
			if (item.Row.getParent() != null)
				_list.removeView(item.Row);
		}
	}
	
	// Waypoint
	
	final class WaypointNameDialog extends TextEntryDialog
	{
		public WaypointNameDialog()
		{
			super(JumpDialog.this.Parent, "New Waypoint Name");
		}

		@Override
		public void onSubmit(String text)
		{
			// The cleaned name is carried through the X and Y dialogs, and each dialog hides
			// itself before opening the next.
			String name = Settings.stripStandard(text);
			hide();
			Sound.info();
			new WaypointXDialog(name);
		}
	}

	final class WaypointXDialog extends NumberEntryDialog
	{
		private final String _name;
		
		public WaypointXDialog(String savedName)
		{
			super(JumpDialog.this.Parent, savedName + "\nX-Coordinate", Settings.MapSize);
			_name = savedName;
		}

		@Override
		public void onSubmit(int number)
		{
			hide();
			new WaypointYDialog(_name, number);
		}
	}

	final class WaypointYDialog extends NumberEntryDialog
	{
		private final String _name;
		private final int _x;
		
		public WaypointYDialog(String savedName, final int x)
		{
			super(JumpDialog.this.Parent, savedName + "\nY-Coordinate", Settings.MapSize);
			_name = savedName;
			_x = x;
		}

		@Override
		public void onSubmit(int number)
		{
			hide();
			// Entered coordinates are 1-based and stored 0-based: X 40 and Y 12 become (39, 11),
			// and JumpPoint then clamps the result into 0-79.
			GameSettings.JumpPoints.add(new JumpPoint(_name, (byte) (_x - 1), (byte) (number - 1)));
			GameSettings.save();

			// Refresh the jump list
			JumpDialog.this.refresh();
		}
	}

	final class WaypointSaveDialog extends TextEntryDialog
	{
		public WaypointSaveDialog()
		{
			super(JumpDialog.this.Parent, "Save Waypoint Name");
		}

		@Override
		public void onSubmit(String text)
		{
			String name = Settings.stripStandard(text);
			hide();

			Sound.info();

			// Add the current player position
			if (Game.MySector != null)
			{
				GameSettings.JumpPoints.add(new JumpPoint(name, Game.MySector.X, Game.MySector.Y));
				GameSettings.save();
			}

			// Refresh the jump list
			JumpDialog.this.refresh();
		}
	}
}
