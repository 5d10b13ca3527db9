/*
 * Runs a dialog where the player sets amounts of five goods (radioactives, metals, organics,
 * credits and black dollars) to fill in a TransferCommand and then sends it. prompt() stores the
 * command and the dialog's update() callback then edits it in place. Each of ten press-and-hold
 * buttons sets one per-good step value, and update() applies that step to the command every 0.1 s
 * while the button is held. Both update() and the submit and clear buttons read the stored
 * command. Submit sends it over Game.Network and hides the dialog. hide() runs reset(), which
 * drops the command, and update() hides the dialog whenever no command is held.
 */
package mitetor.client;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import mitetor.library.Ship;
import mitetor.library.TransferCommand;

public class TransactionDialog extends GameDialog
{
	/**
	 * The command being edited; it is null whenever the dialog is hidden, because prompt() sets it
	 * and hide() clears it through reset().
	 */
	private TransferCommand _command;
	
	/**
	 * Step added to each amount per tick; at most one of the five is nonzero at a time, since
	 * every touch handler zeroes the other four and reset() zeroes all of them.
	 */
	private int _radioactivesDelta;
	private int _metalsDelta;
	private int _organicsDelta;
	private int _creditsDelta;
	private int _blackDollarsDelta;
	/**
	 * Seconds left until update() applies the next step; a touch-down sets it to 0 so the first
	 * step lands on the next update() call.
	 */
	private float _ticTimer;

	/**
	 * Each good has a pair of labels: the amount to transfer, and the ship count, which update()
	 * shows as the command's maximum minus that amount.
	 */
	private final TextView _radioactiveTransferCount;
	private final TextView _radioactiveShipCount;
	private final TextView _metalTransferCount;
	private final TextView _metalShipCount;
	private final TextView _organicTransferCount;
	private final TextView _organicShipCount;
	private final TextView _creditTransferCount;
	private final TextView _creditShipCount;
	private final TextView _blackDollarTransferCount;
	private final TextView _blackDollarShipCount;
	
	/**
	 * Layout is taken to be populated by the GameDialog constructor, since every lookup below
	 * reads from it.
	 */
	public TransactionDialog(final GameActivity parent)
	{
		super(parent, R.id.transactiondialog);
		
		_radioactiveTransferCount = (TextView)Layout.findViewById(R.id.radioactive_transfer);
		_radioactiveShipCount = (TextView)Layout.findViewById(R.id.radioactive_ship);
		_metalTransferCount = (TextView)Layout.findViewById(R.id.metal_transfer);
		_metalShipCount = (TextView)Layout.findViewById(R.id.metal_ship);
		_organicTransferCount = (TextView)Layout.findViewById(R.id.organic_transfer);
		_organicShipCount = (TextView)Layout.findViewById(R.id.organic_ship);
		_creditTransferCount = (TextView)Layout.findViewById(R.id.credit_transfer);
		_creditShipCount = (TextView)Layout.findViewById(R.id.credit_ship);
		_blackDollarTransferCount = (TextView)Layout.findViewById(R.id.blackdollar_transfer);
		_blackDollarShipCount = (TextView)Layout.findViewById(R.id.blackdollar_ship);
		
		// Submit sends only a command that is present and not empty; otherwise it only plays an
		// alert and the dialog stays open.
		Layout.findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(_command != null && !_command.isEmpty())
				{
					// A notice is shown only for amounts above zero, so zero and negative amounts
					// appear in no message.
					if(_command.Radioactives > 0)
					{
						parent.showNotice("[g]Transferring " + _command.Radioactives + " Radioactives...", ChatEventType.EVENTS);
					}
					if(_command.Metals > 0)
					{
						parent.showNotice("[g]Transferring " + _command.Metals + " Metals...", ChatEventType.EVENTS);
					}
					if(_command.Organics > 0)
					{
						parent.showNotice("[g]Transferring " + _command.Organics + " Organics...", ChatEventType.EVENTS);
					}
					if(_command.Credits > 0)
					{
						// Credits are formatted with Utility.getCurrency, the same formatting
						// update() uses for the credit labels.
						parent.showNotice("[g]Transferring " + Utility.getCurrency(_command.Credits) + " Credits...", ChatEventType.EVENTS);
					}
					if(_command.BlackDollars > 0)
					{
						parent.showNotice("[g]Transferring " + _command.BlackDollars + " BlackDollars...", ChatEventType.EVENTS);
					}

					Sound.info();
					
					Game.Network.send(_command);
					
					// hide() also nulls _command through reset(), so the sent object is no longer
					// edited by this dialog.
					hide();
				}
				else
				{
    				Sound.alert();
				}
			}

		});

		// Cancel discards the command without sending it, because hide() clears _command.
		Layout.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    Sound.beep();
			    
			    hide();
			}

		});

		// Clear zeroes the five amounts but leaves the step values as they are, so a button still
		// held keeps stepping from zero; the labels change on the next update().
		Layout.findViewById(R.id.button_clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    Sound.beep();

			    _command.BlackDollars = 0;
			    _command.Credits = 0;
			    _command.Radioactives = 0;
			    _command.Organics = 0;
			    _command.Metals = 0;
			}

		});

		// Holding this button lowers radioactives by 1 per 0.1 s tick. The other nine handlers
		// follow the same pattern for their own good and direction.
		Layout.findViewById(R.id.radioactive_down).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // These resets run on every event, moves included, so touching a second button
                // stops whichever good was stepping before.
                _metalsDelta = 0;
                _organicsDelta = 0;
                _creditsDelta = 0;
                _blackDollarsDelta = 0;
               
                // getAction() is compared without masking, so only the plain single-pointer codes
                // match these cases.
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                	    Sound.tic();
                    	_radioactivesDelta = -1;
                    	// With the timer at 0, the next update() applies one step at once, so a
                    	// short tap still changes the amount by one step.
                    	_ticTimer = 0;
                    	break;
                    	
                    // Cancel is handled like release, so a gesture taken over by a parent view
                    // does not leave the good stepping.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                	    Sound.tic();
                	    _radioactivesDelta = 0;
                	    break;
            	    
                	default:
                		break;
                }
                
                // Returning true consumes the touch-down, so this view goes on to receive the
                // matching up or cancel event that stops the stepping.
                return true;
            }

        });
		
		Layout.findViewById(R.id.radioactive_up).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                _metalsDelta = 0;
                _organicsDelta = 0;
                _creditsDelta = 0;
                _blackDollarsDelta = 0;
               
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                	    Sound.tic();
                    	_radioactivesDelta = 1;
                    	_ticTimer = 0;
                    	break;
                    	
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                	    Sound.tic();
                	    _radioactivesDelta = 0;
                	    break;
            	    
                	default:
                		break;
                }
                
                return true;
            }

        });
		
		Layout.findViewById(R.id.metal_down).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                _radioactivesDelta = 0;
                _organicsDelta = 0;
                _creditsDelta = 0;
                _blackDollarsDelta = 0;
               
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                	    Sound.tic();
                    	_metalsDelta = -1;
                    	_ticTimer = 0;
                    	break;
                    	
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                	    Sound.tic();
                	    _metalsDelta = 0;
                	    break;
            	    
                	default:
                		break;
                }
                
                return true;
            }

        });
		
		Layout.findViewById(R.id.metal_up).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                _radioactivesDelta = 0;
                _organicsDelta = 0;
                _creditsDelta = 0;
                _blackDollarsDelta = 0;
               
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                	    Sound.tic();
                    	_metalsDelta = 1;
                    	_ticTimer = 0;
                    	break;
                    	
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                	    Sound.tic();
                	    _metalsDelta = 0;
                	    break;
            	    
                	default:
                		break;
                }
                
                return true;
            }

        });
		
		Layout.findViewById(R.id.organic_down).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                _radioactivesDelta = 0;
                _metalsDelta = 0;
                _creditsDelta = 0;
                _blackDollarsDelta = 0;
               
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                	    Sound.tic();
                    	_organicsDelta = -1;
                    	_ticTimer = 0;
                    	break;
                    	
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                	    Sound.tic();
                	    _organicsDelta = 0;
                	    break;
            	    
                	default:
                		break;
                }
                
                return true;
            }

        });
		
		Layout.findViewById(R.id.organic_up).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                _radioactivesDelta = 0;
                _metalsDelta = 0;
                _creditsDelta = 0;
                _blackDollarsDelta = 0;
               
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                	    Sound.tic();
                    	_organicsDelta = 1;
                    	_ticTimer = 0;
                    	break;
                    	
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                	    Sound.tic();
                	    _organicsDelta = 0;
                	    break;
            	    
                	default:
                		break;
                }
                
                return true;
            }

        });
		
		
		// Credits start at a larger step of 10. After that first tick update() raises the step to
		// 100, and to 1000 once credits exceed 2000.
		Layout.findViewById(R.id.credit_down).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                _radioactivesDelta = 0;
                _metalsDelta = 0;
                _organicsDelta = 0;
                _blackDollarsDelta = 0;
               
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                	    Sound.tic();
                    	_creditsDelta = -10;
                    	_ticTimer = 0;
                    	break;
                    	
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                	    Sound.tic();
                	    _creditsDelta = 0;
                	    break;
            	    
                	default:
                		break;
                }
                
                return true;
            }

        });
		
		Layout.findViewById(R.id.credit_up).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                _radioactivesDelta = 0;
                _metalsDelta = 0;
                _organicsDelta = 0;
                _blackDollarsDelta = 0;
               
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                	    Sound.tic();
                    	// Only the sign of this starting value survives past the first tick,
                    	// because update() then replaces it with 100 or 1000.
                    	_creditsDelta = 10;
                    	_ticTimer = 0;
                    	break;
                    	
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                	    Sound.tic();
                	    _creditsDelta = 0;
                	    break;
            	    
                	default:
                		break;
                }
                
                return true;
            }

        });
		
		Layout.findViewById(R.id.blackdollar_down).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                _radioactivesDelta = 0;
                _metalsDelta = 0;
                _organicsDelta = 0;
                _creditsDelta = 0;
               
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                	    Sound.tic();
                    	_blackDollarsDelta = -1;
                    	_ticTimer = 0;
                    	break;
                    	
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                	    Sound.tic();
                	    _blackDollarsDelta = 0;
                	    break;
            	    
                	default:
                		break;
                }
                
                return true;
            }

        });
		
		Layout.findViewById(R.id.blackdollar_up).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                _radioactivesDelta = 0;
                _metalsDelta = 0;
                _organicsDelta = 0;
                _creditsDelta = 0;
               
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                	    Sound.tic();
                    	_blackDollarsDelta = 1;
                    	_ticTimer = 0;
                    	break;
                    	
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                	    Sound.tic();
                	    _blackDollarsDelta = 0;
                	    break;
            	    
                	default:
                		break;
                }
                
                return true;
            }

        });
	}

	/**
	 * Opens the dialog for a given command, which is edited in place rather than copied here.
	 */
	public final void prompt(TransferCommand command)
	{
		super.show();
		// reset() must run before _command is assigned, because it sets _command to null.
		reset();

		_command = command;
		// Calling update() with zero elapsed time fills the labels at once. After reset() the
		// timer is 0 and every step is 0, so this adds nothing and leaves the timer at 0.1.
		update(0, null, null, null, null);
		Sound.beep();
	}
	
	/**
	 * The override adds a reset() after hiding, so every way of closing the dialog clears the
	 * steps and drops the command.
	 */
	@Override
	public final void hide()
	{
		super.hide();
		reset();
	}

	private final void reset()
	{
		_radioactivesDelta = 0;
		_metalsDelta = 0;
		_organicsDelta = 0;
		_creditsDelta = 0;
		_blackDollarsDelta = 0;
		_ticTimer = 0;
		_command = null;
	}

	/**
	 * Applies at most one step per call, whatever the elapsed time, and then redraws all ten
	 * labels from the command.
	 */
	@Override
	public void update(float elapsedTime, ClientPlayer myPlayer, Ship myShip, ClientSector mySector, ClientCorp myCorp) {
		if(_command != null)
		{
			// The timer counts down in seconds of elapsed game time.
			_ticTimer -= elapsedTime;
			
			if(_ticTimer <= 0)
			{
				// Adding 0.1 rather than setting the timer to 0.1 carries any overshoot forward.
				// For example, at 0.04 s per frame the timer goes 0.1, 0.06, 0.02, -0.02 (step),
				// 0.08, so steps average one per 0.1 s.
				_ticTimer += 0.1f;
				_command.Radioactives += _radioactivesDelta;
				_command.Metals += _metalsDelta;
				_command.Organics += _organicsDelta;
				_command.Credits += _creditsDelta;
				_command.BlackDollars += _blackDollarsDelta;

				// The credit check below reads the value after clamp(), so the 2000 threshold is
				// tested against the bounded amount.
				_command.clamp();
				
				// Held credit buttons speed up after the first step, and again above 2000
				if(_command.Credits > 2000)
				{
					// Example of holding credit up from 0: the steps run 10, 110, 210 and onward
					// up to 1910, then 2010; above 2000 the step becomes 1000, giving 3010, 4010.
					// Holding down from 4010 gives 3010 and 2010, then 1010, after which the step
					// drops back to 100.
					if(_creditsDelta < 0)
					{
						_creditsDelta = -1000;
					}
					else if(_creditsDelta > 0)
					{
						_creditsDelta = 1000;
					}
				}
				else if(_creditsDelta < 0)
				{
					// A zero step stays zero in these branches, so an idle credit button is never
					// started by this logic.
					_creditsDelta = -100;
				}
				else if(_creditsDelta > 0)
				{
					_creditsDelta = 100;
				}
			}
			
			// Byte.toString means these three amounts are byte fields. A transfer amount of zero
			// shows as blank rather than "0".
			setTextView(_radioactiveTransferCount, _command.Radioactives == 0 ? "" : Byte.toString(_command.Radioactives));
			// The ship label drops as the transfer amount rises. For example, a maximum of 20 and
			// a transfer of 5 shows 15.
			setTextView(_radioactiveShipCount, Integer.toString(_command.MaxRadioactives - _command.Radioactives));
			setTextView(_metalTransferCount, _command.Metals == 0 ? "" : Byte.toString(_command.Metals));
			setTextView(_metalShipCount, Integer.toString(_command.MaxMetals - _command.Metals));
			setTextView(_organicTransferCount, _command.Organics == 0 ? "" : Byte.toString(_command.Organics));
			setTextView(_organicShipCount, Integer.toString(_command.MaxOrganics - _command.Organics));
			setTextView(_creditTransferCount, _command.Credits == 0 ? "" : Utility.getCurrency(_command.Credits));
			setTextView(_creditShipCount, Utility.getCurrency(_command.MaxCredits - _command.Credits));
			// Black dollars are formatted with Integer.toString and shown blank at zero, like the
			// byte amounts, rather than with the currency format used for credits.
			setTextView(_blackDollarTransferCount, _command.BlackDollars == 0 ? "" : Integer.toString(_command.BlackDollars));
			setTextView(_blackDollarShipCount, Integer.toString(_command.MaxBlackDollars - _command.BlackDollars));
		}
		else
		{
			// With no command held, the dialog closes itself; hide() also runs reset(), so the
			// steps and timer return to zero as well.
			hide();
		}
	}
}
