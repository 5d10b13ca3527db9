/*
 * Builds a star port trade order from held on-screen controls and sends it to the server. The
 * touch listeners only set a direction for one resource (-1 toward buying, +1 toward selling) and
 * restart the repeat timer. update runs each frame: it steps the shared request while a control is
 * held, clamps it to the port and ship, and redraws counts, prices and totals. The submit button
 * acts on the _isValid flag that update last computed, so an order is sent only after an update
 * has judged it. show clears the directions, the timer and the request, so each visit starts with
 * an empty order.
 */
package mitetor.client;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import mitetor.library.RequestTradeResources;
import mitetor.library.Ship;
import mitetor.library.StarPort;

public class StarPortDialog extends GameDialog
{
	private final TextView _radioactiveBuy, _radioactivePortCount, _radioactiveShipCount, _radioactiveSell, _radioactivePrice;
	private final TextView _metalBuy, _metalPortCount, _metalShipCount, _metalSell, _metalPrice;
	private final TextView _organicBuy, _organicPortCount, _organicShipCount, _organicSell, _organicPrice;
	private final TextView _subtotalBuy, _subtotalSell, _total;
	
	private final RequestTradeResources _request = new RequestTradeResources();
	/**
	 * Set by update from the player's credits and request.isValid. Submit and clear set it back to
	 * false, so a second tap alerts until the next update revalidates.
	 */
	private boolean _isValid;
	
	/**
	 * Seconds until the next step of a held control. A touch down sets it to 0 so that the next
	 * update steps at once.
	 */
	private float _ticTimer;
	/**
	 * Direction for each resource: -1 buys one more or undoes a sale, +1 sells one more or undoes
	 * a purchase, 0 is idle. Every touch listener zeroes the other two, so only one resource moves
	 * at a time.
	 */
	private int _radioactivesDelta, _metalsDelta, _organicsDelta;
	
	public StarPortDialog(GameActivity parent) {
		super(parent, R.id.starportdialog);
		
		Layout.findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Only a request that the last update judged valid is sent. The request is reset
				// after sending, so the next update shows an empty order.
				if(_isValid) {
					_isValid = false;
					Sound.beep();
					Game.Network.send(_request);
					_request.reset();
				}
				else Sound.alert();
			}
		});
		
		Layout.findViewById(R.id.button_clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				_isValid = false;
				Sound.beep();
				_request.reset();					
			}
		});
		
		Layout.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v)
			{
				Sound.beep();
				hide();
			}
		});
		
		_radioactiveBuy = (TextView)Layout.findViewById(R.id.radioactive_buy);
		_radioactivePortCount = (TextView)Layout.findViewById(R.id.radioactive_port_count);
		_radioactiveShipCount = (TextView)Layout.findViewById(R.id.radioactive_ship_count);
		_radioactiveSell = (TextView)Layout.findViewById(R.id.radioactive_sell);
		_radioactivePrice = (TextView)Layout.findViewById(R.id.radioactive_price);
		
		_metalBuy = (TextView)Layout.findViewById(R.id.metal_buy);
		_metalPortCount = (TextView)Layout.findViewById(R.id.metal_port_count);
		_metalShipCount = (TextView)Layout.findViewById(R.id.metal_ship_count);
		_metalSell = (TextView)Layout.findViewById(R.id.metal_sell);
		_metalPrice = (TextView)Layout.findViewById(R.id.metal_price);
		
		_organicBuy = (TextView)Layout.findViewById(R.id.organic_buy);
		_organicPortCount = (TextView)Layout.findViewById(R.id.organic_port_count);
		_organicShipCount = (TextView)Layout.findViewById(R.id.organic_ship_count);
		_organicSell = (TextView)Layout.findViewById(R.id.organic_sell);
		_organicPrice = (TextView)Layout.findViewById(R.id.organic_price);
		
		_subtotalBuy = (TextView)Layout.findViewById(R.id.subtotal_buy);
		_subtotalSell = (TextView)Layout.findViewById(R.id.subtotal_sell);
		_total = (TextView)Layout.findViewById(R.id.total);
		
		// Holding the radioactive down arrow or the port count moves toward buying until up or
		// cancel. Returning true consumes the gesture, so ACTION_UP reaches this listener and
		// stops the stepping.
		View.OnTouchListener buyRadioactive = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				_metalsDelta = _organicsDelta = 0;
				switch(event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Sound.tic();
					_radioactivesDelta = -1;
					_ticTimer = 0f;
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					Sound.tic();
					_radioactivesDelta = 0;
					break;
				}
				return true;
		    }
		};
		Layout.findViewById(R.id.radioactive_down).setOnTouchListener(buyRadioactive);
		_radioactivePortCount.setOnTouchListener(buyRadioactive);
				
		// Mirror of the buy listener with +1, bound to the up arrow and the ship count. The metal
		// and organic pairs below follow the same pattern.
		View.OnTouchListener sellRadioactive = new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
				_metalsDelta = _organicsDelta = 0;
		    	switch(event.getAction()) {
		    	case MotionEvent.ACTION_DOWN:
		    		Sound.tic();
		    		_radioactivesDelta = 1;
		    		_ticTimer = 0f;
		    		break;
		    	case MotionEvent.ACTION_CANCEL:
		    	case MotionEvent.ACTION_UP:
		    		Sound.tic();
		    		_radioactivesDelta = 0;
		    		break;
		    	}
		    	return true;
		    }
		};
		Layout.findViewById(R.id.radioactive_up).setOnTouchListener(sellRadioactive);
		_radioactiveShipCount.setOnTouchListener(sellRadioactive);

		View.OnTouchListener buyMetal = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				_radioactivesDelta = _organicsDelta = 0;
				switch(event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Sound.tic();
					_metalsDelta = -1;
					_ticTimer = 0f;
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					Sound.tic();
					_metalsDelta = 0;
					break;
				}
				return true;
		    }
		};
		Layout.findViewById(R.id.metal_down).setOnTouchListener(buyMetal);
		_metalPortCount.setOnTouchListener(buyMetal);

		View.OnTouchListener sellMetal = new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
				_radioactivesDelta = _organicsDelta = 0;
		    	switch(event.getAction()) {
		    	case MotionEvent.ACTION_DOWN:
		    		Sound.tic();
		    		_metalsDelta = 1;
		    		_ticTimer = 0f;
		    		break;
		    	case MotionEvent.ACTION_CANCEL:
		    	case MotionEvent.ACTION_UP:
		    		Sound.tic();
		    		_metalsDelta = 0;
		    		break;
		    	}
		    	return true;
		    }
		};
		Layout.findViewById(R.id.metal_up).setOnTouchListener(sellMetal);
		_metalShipCount.setOnTouchListener(sellMetal);
		
		View.OnTouchListener buyOrganic = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				_radioactivesDelta = _metalsDelta = 0;
				switch(event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Sound.tic();
					_organicsDelta = -1;
					_ticTimer = 0f;
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					Sound.tic();
					_organicsDelta = 0;
					break;
				}
				return true;
		    }
		};
		Layout.findViewById(R.id.organic_down).setOnTouchListener(buyOrganic);
		_organicPortCount.setOnTouchListener(buyOrganic);

		View.OnTouchListener sellOrganic = new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
				_radioactivesDelta = _metalsDelta = 0;
		    	switch(event.getAction()) {
		    	case MotionEvent.ACTION_DOWN:
		    		Sound.tic();
		    		_organicsDelta = 1;
		    		_ticTimer = 0f;
		    		break;
		    	case MotionEvent.ACTION_CANCEL:
		    	case MotionEvent.ACTION_UP:
		    		Sound.tic();
		    		_organicsDelta = 0;
		    		break;
		    	}
		    	return true;
		    }
		};
		Layout.findViewById(R.id.organic_up).setOnTouchListener(sellOrganic);
		_organicShipCount.setOnTouchListener(sellOrganic);
	}
	
	/**
	 * Clears any direction left from a control still held when the dialog was hidden, so nothing
	 * keeps stepping on reopen.
	 */
	@Override public final void show()
	{
		super.show();
		_ticTimer = 0f;
		_radioactivesDelta = _metalsDelta = _organicsDelta = 0;
		_request.reset();
	}
	
	@Override public void update(float elapsedTime, ClientPlayer myPlayer, Ship myShip, ClientSector mySector, ClientCorp myCorp)
	{
		// The dialog closes itself once the game state no longer reports a star port.
		StarPort port = Game.State.getStarPort();
		if(port == null) {
			hide();
			return;
		}
		
		// Takes at most one step per update, then adds 0.1 s. At 0.03 s per frame the timer goes 0
		// → -0.03 (step) → 0.07 → 0.04 → 0.01 → -0.02 (step), so about one step every 0.1 s.
		_ticTimer -= elapsedTime;
		if(_ticTimer <= 0f) {
			_ticTimer += 0.1f;
			// A step toward buying first undoes pending sales, and a step toward selling first
			// undoes purchases. Example: Sell 2 held down for three steps gives Sell 1, Sell 0,
			// then Buy 1.
			switch(_radioactivesDelta) {
				case -1:
					if(_request.SellRadioactives > 0) --_request.SellRadioactives;
					else ++_request.BuyRadioactives;
					break;
				case 1:
					if(_request.BuyRadioactives > 0) --_request.BuyRadioactives;
					else ++_request.SellRadioactives;
					break;
			}
			switch(_metalsDelta) {
				case -1:
					if(_request.SellMetals > 0) --_request.SellMetals;
					else ++_request.BuyMetals;
					break;
				case 1:
					if(_request.BuyMetals > 0) --_request.BuyMetals;
					else ++_request.SellMetals;
					break;
			}
			switch(_organicsDelta) {
				case -1:
					if(_request.SellOrganics > 0) --_request.SellOrganics;
					else ++_request.BuyOrganics;
					break;
				case 1:
					if(_request.BuyOrganics > 0) --_request.BuyOrganics;
					else ++_request.SellOrganics;
					break;
			}
		}
		// Clamping runs every frame, not only on steps, so changes in the port or ship cargo
		// reshape the order even while idle.
		_request.clamp(port, myShip);
		
		// Zero counts show as blank cells.
		setTextView(_radioactiveBuy, _request.BuyRadioactives == 0 ? "" : Byte.toString(_request.BuyRadioactives));
		setTextView(_metalBuy, _request.BuyMetals == 0 ? "" : Byte.toString(_request.BuyMetals));
		setTextView(_organicBuy, _request.BuyOrganics == 0 ? "" : Byte.toString(_request.BuyOrganics));
		setTextView(_radioactiveSell, _request.SellRadioactives == 0 ? "" : Byte.toString(_request.SellRadioactives));
		setTextView(_metalSell, _request.SellMetals == 0 ? "" : Byte.toString(_request.SellMetals));
		setTextView(_organicSell, _request.SellOrganics == 0 ? "" : Byte.toString(_request.SellOrganics));
		
		// The buy subtotal comes from port.getPrice and the sell subtotal from getPurchaseValue;
		// the total is the net credit change, green when not negative. Example: buy 300 and sell
		// 120 give a total of -180, which needs Game.Credits of at least 180 and request.isValid
		// to pass.
		if(_request.hasTransactionValue()) {
			int subtotalBuy = port.getPrice(_request.BuyRadioactives, _request.BuyMetals, _request.BuyOrganics);
			int subtotalSell = port.getPurchaseValue(_request.SellRadioactives, _request.SellMetals, _request.SellOrganics);
			int total = subtotalSell - subtotalBuy;
			setTextView(_subtotalBuy, Utility.getCurrency(-subtotalBuy));
			setTextView(_subtotalSell, Utility.getCurrency(subtotalSell));
			setTextView(_total, Utility.getCurrency(total), total >= 0 ? Utility.LTGREEN : Color.RED);
			
			_isValid = (Game.Credits + total >= 0) && _request.isValid(port, myShip);
		}
		else {
			setTextView(_subtotalBuy, "-$0");
			setTextView(_subtotalSell, "$0");
			setTextView(_total, "$0", Utility.LTGREEN);
			_isValid = false;
		}
		
		// Each unit price is computed with a first argument that is negative while buying (-1 -
		// Buy, e.g. -3 for Buy 2). Otherwise it is the sell count, which is 0 when idle.
		int radioactivePrice, metalPrice, organicPrice;
		if(_request.BuyRadioactives > 0) radioactivePrice = StarPort.getRadioactivePrice(-1 - _request.BuyRadioactives, port.Radioactives);
		else radioactivePrice = StarPort.getRadioactivePrice(_request.SellRadioactives, port.Radioactives);
		if(_request.BuyMetals > 0) metalPrice = StarPort.getMetalPrice(-1 - _request.BuyMetals, port.Metals);
		else metalPrice = StarPort.getMetalPrice(_request.SellMetals, port.Metals);
		if(_request.BuyOrganics > 0) organicPrice = StarPort.getOrganicPrice(-1 - _request.BuyOrganics, port.Organics);
		else organicPrice = StarPort.getOrganicPrice(_request.SellOrganics, port.Organics);
		setTextView(_radioactivePrice, Utility.getCurrency(radioactivePrice));
		setTextView(_metalPrice, Utility.getCurrency(metalPrice));
		setTextView(_organicPrice, Utility.getCurrency(organicPrice));
		
		// Projected port stock after the trade: purchases remove units and sales add them. Values
		// of 127 or more show as MAX.
		int portRadioactiveCount = port.Radioactives - _request.BuyRadioactives + _request.SellRadioactives;
		int portMetalCount = port.Metals - _request.BuyMetals + _request.SellMetals;
		int portOrganicCount = port.Organics - _request.BuyOrganics + _request.SellOrganics;
		setTextView(_radioactivePortCount, portRadioactiveCount >= 127 ? "MAX" : Integer.toString(portRadioactiveCount));
		setTextView(_metalPortCount, portMetalCount >= 127 ? "MAX" : Integer.toString(portMetalCount));
		setTextView(_organicPortCount, portOrganicCount >= 127 ? "MAX" : Integer.toString(portOrganicCount));
		
		// Projected ship cargo subtracts only sales; purchased units are not added here.
		setTextView(_radioactiveShipCount, Integer.toString(myShip.Radioactives - _request.SellRadioactives));
		setTextView(_metalShipCount, Integer.toString(myShip.Metals - _request.SellMetals));
		setTextView(_organicShipCount, Integer.toString(myShip.Organics - _request.SellOrganics));
	}
}
