/*
 * Base class for one row of the entity list. The constructor inflates one of six layouts chosen by
 * Type, keeps the row's image and title views, and passes a click on the row to the subclass's
 * onClick with the bound entity id. update(entity) binds the row to a live entity. updateEcho()
 * marks the row as a history snapshot: it clears the id and sets a black frame. Both set Updated,
 * which the owner resets each frame to decide whether the row stays visible.
 */
package mitetor.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mitetor.library.Entity;

public abstract class EntityListItem extends ViewManager
{
	public final static byte ASTEROID_ITEM = 0;
	public final static byte CARGO_ITEM = 1;
	public final static byte NPC_ITEM = 2;
	public final static byte STARPORT_ITEM = 3;
	public final static byte PLANET_ITEM = 4;
	public final static byte SHIP_ITEM = 5;
	
	public final View Layout;
	public final byte Type;
	/**
	 * Set by update and updateEcho. The owning manager resets it before each refresh and hides or
	 * detaches the row if it is still false afterwards.
	 */
	public boolean Updated;
	
	protected EntityListItem(byte type, GameActivity parent)
	{
		super(parent);
		
		Type = type;
		
		switch(Type)
		{
			case ASTEROID_ITEM:
				Layout = parent.Inflater.inflate(R.layout.asteroidlistitem, null);
				break;
			case CARGO_ITEM:
				Layout = parent.Inflater.inflate(R.layout.cargolistitem, null);
				break;
			case NPC_ITEM:
				Layout = parent.Inflater.inflate(R.layout.entitylistitem, null);
				break;
			case STARPORT_ITEM:
				Layout = parent.Inflater.inflate(R.layout.starportlistitem, null);
				break;				
			case PLANET_ITEM:
				Layout = parent.Inflater.inflate(R.layout.planetlistitem, null);
				break;								
			case SHIP_ITEM:
				Layout = parent.Inflater.inflate(R.layout.shiplistitem, null);
				break;
			// Any type outside 0 to 5 leaves Layout null, and the findViewById calls below then
			// throw.
			default:
				Layout = null;
				break;
		}
		
		_image = (ImageView)Layout.findViewById(R.id.image);
		_title = (TextView)Layout.findViewById(R.id.title);

		Layout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// In history mode the id is the "no entity" marker, so clicks are ignored instead
				// of acting on a stale id.
				if(!_historyMode)
				{
					EntityListItem.this.onClick(_entityId);
				}
			}
		});
	}
	
	public final void show()
	{
		setViewVisibility(Layout, View.VISIBLE);
	}
	
	public final void hide()
	{
		setViewVisibility(Layout, View.GONE);
	}
	
	public final short getEntityId() { return _entityId; }
	/**
	 * After this, id lookups in the manager no longer match this row, so it can be reused for
	 * another entity.
	 */
	public final void clearEntityId() { _entityId = Short.MIN_VALUE; }
	
	protected final void updateEcho()
	{
		Updated = true;
		_historyMode = true;
		_entityId = Short.MIN_VALUE;
		setViewBackground(Layout, R.drawable.frame_black);
	}
	
	protected final void update(Entity entity)
	{
		Updated = true;
		_historyMode = false;
		_entityId = entity.ID;
	}
	
	public final void setIcon(int imageId) { setImageViewIcon(_image, imageId); }
	public final void setTitle(String text, int textColor) { setTextView(_title, text, textColor); }

	public abstract void showAttacked();	
	public abstract void showDamaged(int damage);
	public abstract void showHealed(int heal);
	public abstract void showHarvested();
	
	protected abstract void onClick(short entityId);
	
	// Short.MIN_VALUE marks "no entity"
	private short _entityId = Short.MIN_VALUE;
	private boolean _historyMode;
	
	private final ImageView _image;
	private final TextView _title;
}
