/*
 * Drives the in-game chat window. append parses incoming HTML text into per-tab line lists, and
 * refreshCurrentView trims those lists, recolours the five tab labels and renders the selected
 * tab's lines into the output view. The static Mode picks the tab and is read by the tab handlers,
 * send, update and the name-row click handler. send cleans the typed text and hands either a
 * private ChatMessage or one for the current tab's channel to Game.Network. update rebuilds the
 * side list of player names on every call, reusing rows that setNameView creates on demand and
 * hiding rows it did not fill.
 */
package mitetor.client;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import mitetor.library.ChatMessage;
import mitetor.library.ChatMessageType;
import mitetor.library.CorpRankType;
import mitetor.library.Entity;
import mitetor.library.Settings;
import mitetor.library.Ship;

/**
 * Tabs that received lines since they were last shown get a light-blue label; the _got flags carry
 * that state from append to refreshCurrentView.
 */
public class ChatDialog extends GameDialog
{

	//----------------------------------------------------------------------------------------------
	private static final int				_clip			= 40;
	//----------------------------------------------------------------------------------------------
	private static final ViewGroup.LayoutParams	_params		= new ViewGroup.LayoutParams(
																	ViewGroup.LayoutParams.FILL_PARENT,
																	ViewGroup.LayoutParams.WRAP_CONTENT);
	//----------------------------------------------------------------------------------------------
	/** Indicates which chat 'tab' is currently displayed in the UI by the user. Uses ChatEventType's values. */
	public static byte						Mode			= ChatEventType.GENERAL;
	//----------------------------------------------------------------------------------------------
	private boolean							_gotGeneral;
	/**
	 * Each flag is set by append when a line lands for that tab and cleared when
	 * refreshCurrentView shows the tab.
	 */
	private boolean							_gotForum;
	private boolean							_gotCorp;
	private boolean							_gotSector;
	private boolean							_gotEvent;
	//----------------------------------------------------------------------------------------------
	private final ArrayList<Spanned>	_generalLines	= new ArrayList<Spanned>();
	/**
	 * Each list holds parsed lines, oldest first; one Spanned can sit in several lists because
	 * append routes CORP, SECTOR and ALL lines to more than one tab.
	 */
	private final ArrayList<Spanned>	_forumLines		= new ArrayList<Spanned>();
	private final ArrayList<Spanned>	_corpLines		= new ArrayList<Spanned>();
	private final ArrayList<Spanned>	_sectorLines	= new ArrayList<Spanned>();
	private final ArrayList<Spanned>	_eventsLines	= new ArrayList<Spanned>();
	//----------------------------------------------------------------------------------------------
	private String							_nameFilterU	= null;
	/**
	 * Upper- and lower-case copies of the tapped letter. When both are null the default list shows
	 * the letter index; when both are set it shows matching online players.
	 */
	private String							_nameFilterL	= null;
	/**
	 * Row pool for the player list, grown by setNameView and never shrunk; update sets unused rows
	 * to GONE.
	 */
	private final ArrayList<TextView>	_nameViews		= new ArrayList<TextView>(100);
	//----------------------------------------------------------------------------------------------
	private final TextView					_chatGeneral;
	private final TextView					_chatForum;
	private final TextView					_chatSector;
	private final TextView					_chatCorp;
	private final TextView					_chatEvents;
	private final TextView					_output;
	private final ScrollView				_outputScroll;
	private final EditText					_input;
	private final LinearLayout				_playerList;
	//----------------------------------------------------------------------------------------------
	private volatile boolean				_haltScroll;
	//----------------------------------------------------------------------------------------------


	//==============================================================================================
	public ChatDialog(GameActivity parent)
	//==============================================================================================
	{
		// The lookups below read Layout, so they come after the super call.
		super(parent, R.id.chatdialog);

		//setup controls
		_chatGeneral = (TextView) Layout.findViewById(R.id.chat_general);
		_chatForum = (TextView) Layout.findViewById(R.id.chat_forum);
		_chatSector = (TextView) Layout.findViewById(R.id.chat_sector);
		_chatCorp = (TextView) Layout.findViewById(R.id.chat_corp);
		_chatEvents = (TextView) Layout.findViewById(R.id.chat_events);

		_output = (TextView) Layout.findViewById(R.id.output);
		_outputScroll = (ScrollView) Layout.findViewById(R.id.outputscroll);
		// A finger held on the output sets _haltScroll, so scrollToBottom leaves the position
		// alone while the user reads back; lifting the finger clears it.
		_outputScroll.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
					default :
						break;
					case (MotionEvent.ACTION_DOWN) :
						_haltScroll = true;
						break;
					case (MotionEvent.ACTION_UP) :
						_haltScroll = false;
						break;
				}
				// Returning false leaves the event to the ScrollView, so scrolling itself still
				// works.
				return false;
			}
		});

		_input = (EditText) Layout.findViewById(R.id.input);

		_playerList = (LinearLayout) Layout.findViewById(R.id.playerlist);

		//click handlers
		Layout.findViewById(R.id.button_ignore).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// This dialog is hidden before the name-entry dialog opens.
				hide();
				new ToggleIgnoreDialog();
			}
		});

		Layout.findViewById(R.id.button_reply).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Prefills "/NAME " from the last private target, with the cursor after the space,
				// ready for the private-message branch of send; with no target yet it only alerts.
				if (LastPrivate != null)
				{
					String msg = "/" + LastPrivate + " ";
					_input.setText(msg);
					_input.requestFocus();
					_input.setSelection(msg.length());
					Sound.beep();
				}
				else
					Sound.alert();
			}
		});

		Layout.findViewById(R.id.button_send).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				send();
			}
		});

		// Each tab sets the static Mode and redraws; the rest of the dialog reads Mode to pick
		// lines, names and the outgoing channel.
		_chatGeneral.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Sound.beep();
				Mode = ChatEventType.GENERAL;
				refreshCurrentView();
			}
		});

		_chatForum.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Sound.beep();
				Mode = ChatEventType.FORUM;
				refreshCurrentView();
			}
		});

		_chatSector.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Sound.beep();
				Mode = ChatEventType.SECTOR;
				refreshCurrentView();
			}
		});

		_chatCorp.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Sound.beep();
				Mode = ChatEventType.CORP;
				refreshCurrentView();
			}
		});

		_chatEvents.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Sound.beep();
				Mode = ChatEventType.EVENTS;
				refreshCurrentView();
			}
		});

		// Goes to the General list only; append redraws only while the dialog is visible, so this
		// just queues the line.
		final String welcome = HtmlBuilder.process("[w]<b>Welcome to The Infinite Black!");

		append(welcome, ChatEventType.GENERAL);
	}


	//==============================================================================================
	public static String	LastPrivate	= null;
	//==============================================================================================


	//==============================================================================================
	@Override
	public final void show()
	//==============================================================================================
	{
		// Each opening starts with empty input, the selected tab redrawn and the letter index in
		// the name list. _haltScroll is cleared before the posted scroll runs, so both scroll
		// requests reach the bottom.
		super.show();
		_input.setText("");
		refreshCurrentView();
		_haltScroll = false;
		_nameFilterU = null;
		_nameFilterL = null;
		scrollToBottom();
	}


	//==============================================================================================
	private final void setNameView(int index, String text, int color)
	//==============================================================================================
	{
		// Makes row index visible with the given text and colour, creating rows up to index first
		// if the pool is short; with 5 rows and index 7, rows 5, 6 and 7 are added to _playerList
		// in order.
		TextView view = null;

		//allocate more stuff if needed
		while (_nameViews.size() <= index)
		{
			view = new TextView(Parent);
			view.setGravity(Gravity.CENTER);
			view.setTextSize(12f);
			view.setLines(1);
			view.setMaxLines(1);
			_nameViews.add(view);
			// The shading test reads index rather than the new row's position, so all rows added
			// in one call share one shade.
			if (index % 2 == 0)
				view.setBackgroundColor(Color.DKGRAY);
			view.setPadding(0, 3, 0, 3);
			_playerList.addView(view, _params);

			view.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// The row's current text decides the action, because rows are reused for
					// headers, letters and names.
					String text = ((TextView) v).getText().toString();

					switch (Mode)
					{
						// In Corp and Sector modes any tapped row is copied into the input as a
						// private-message prefix.
						case ChatEventType.CORP :
						case ChatEventType.SECTOR :
							promptSend(text);
							break;

						default :
							// With no filter set, a tap stores the row text as the filter in both
							// cases: "K" matches names starting with "K" or "k", and the next
							// update lists those players under a back row.
							if ((text.length() == 1 && _nameFilterU == null) || _nameFilterL == null)
							{
								_nameFilterU = text.toUpperCase();
								_nameFilterL = text.toLowerCase();
							}
							else
							{
								//done
								if (text.startsWith("<-"))
								{
									_nameFilterU = null;
									_nameFilterL = null;
								}
								else
									promptSend(text);

							}
							break;
					}

					Sound.beep();

				}


				//==========================================================================================
				private final void promptSend(String name)
				//==========================================================================================
				{
					// Same prefill as the reply button, without the beep; the click handler beeps
					// after its switch.
					final String msg = "/" + name + " ";
					_input.setText(msg);
					_input.requestFocus();
					_input.setSelection(msg.length());
				}
			});
		}

		// If the loop ran, view already holds the last row it made, which sits at position index;
		// otherwise the existing row is fetched.
		if (view == null)
			view = _nameViews.get(index);

		setViewVisibility(view, View.VISIBLE);
		setTextView(view, text, color);
	}


	//==============================================================================================
	public final void append(String text, byte chatEventType)
	//==============================================================================================
	{
		// Lines are parsed once here and stored as Spanned, so a redraw only concatenates them.
		final Spanned sp = Html.fromHtml(text);

		switch (chatEventType)
		{
			// NONE discards the text and skips the redraw.
			case ChatEventType.NONE :
				return;
			// ALL reaches every tab except Forum, but flags only Events as unread.
			case ChatEventType.ALL :
				_generalLines.add(sp);
				_corpLines.add(sp);
				_sectorLines.add(sp);
				_eventsLines.add(sp);
				_gotEvent = true;
				break;

			// Corp lines also go to General, Sector and Events, but only the Corp tab is flagged.
			case ChatEventType.CORP :
				_generalLines.add(sp);
				_corpLines.add(sp);
				_sectorLines.add(sp);
				_eventsLines.add(sp);
				_gotCorp = true;
				break;

			case ChatEventType.GENERAL :
				_generalLines.add(sp);
				_gotGeneral = true;
				break;

			// Sector lines also appear under General and Corp.
			case ChatEventType.SECTOR :
				_generalLines.add(sp);
				_corpLines.add(sp);
				_sectorLines.add(sp);
				_gotSector = true;
				break;

			case ChatEventType.EVENTS :
				_eventsLines.add(sp);
				_gotEvent = true;
				break;

			case ChatEventType.FORUM :
				_forumLines.add(sp);
				_gotForum = true;
				break;
		}

		// While the dialog is hidden, lines pile up without limit and are trimmed to _clip at the
		// next refresh, such as the one in show.
		if (this.isVisible())
			refreshCurrentView();
	}


	//==============================================================================================
	private final void refreshCurrentView()
	//==============================================================================================
	{
		// Trimming from the front keeps the newest _clip lines of each list.
		while (_generalLines.size() > _clip)
			_generalLines.remove(0);

		while (_forumLines.size() > _clip)
			_forumLines.remove(0);

		while (_corpLines.size() > _clip)
			_corpLines.remove(0);

		while (_sectorLines.size() > _clip)
			_sectorLines.remove(0);

		while (_eventsLines.size() > _clip)
			_eventsLines.remove(0);

		SpannableStringBuilder buffer = new SpannableStringBuilder();

		//switch views
		switch (Mode)
		{
			// The selected tab is marked read and drawn white in a blue frame. Every other tab is
			// light blue if it has unread lines and gray otherwise, in a black frame.
			case ChatEventType.GENERAL :
				_gotGeneral = false;
				setTextView(_chatGeneral, "General", Color.WHITE);
				setTextView(_chatForum, "Forum", _gotForum ? Utility.LTBLUE : Color.GRAY);
				setTextView(_chatCorp, "Corp", _gotCorp ? Utility.LTBLUE : Color.GRAY);
				setTextView(_chatSector, "Sector", _gotSector ? Utility.LTBLUE : Color.GRAY);
				setTextView(_chatEvents, "Events", _gotEvent ? Utility.LTBLUE : Color.GRAY);
				setViewBackground(_chatGeneral, R.drawable.frame_blue);
				setViewBackground(_chatForum, R.drawable.frame_black);
				setViewBackground(_chatCorp, R.drawable.frame_black);
				setViewBackground(_chatSector, R.drawable.frame_black);
				setViewBackground(_chatEvents, R.drawable.frame_black);
				//fill text
				for (Spanned sp : _generalLines)
				{
					// HtmlBuilder.BreakHtml goes before every line, including the first.
					buffer.append(HtmlBuilder.BreakHtml);
					buffer.append(sp);
				}
				break;

			case ChatEventType.CORP :
				_gotCorp = false;
				setTextView(_chatGeneral, "General", _gotGeneral ? Utility.LTBLUE : Color.GRAY);
				setTextView(_chatForum, "Forum", _gotForum ? Utility.LTBLUE : Color.GRAY);
				setTextView(_chatCorp, "Corp", Color.WHITE);
				setTextView(_chatSector, "Sector", _gotSector ? Utility.LTBLUE : Color.GRAY);
				setTextView(_chatEvents, "Events", _gotEvent ? Utility.LTBLUE : Color.GRAY);
				setViewBackground(_chatGeneral, R.drawable.frame_black);
				setViewBackground(_chatForum, R.drawable.frame_black);
				setViewBackground(_chatCorp, R.drawable.frame_blue);
				setViewBackground(_chatSector, R.drawable.frame_black);
				setViewBackground(_chatEvents, R.drawable.frame_black);
				//fill text
				for (Spanned sp : _corpLines)
				{
					buffer.append(HtmlBuilder.BreakHtml);
					buffer.append(sp);
				}
				break;

			case ChatEventType.SECTOR :
				_gotSector = false;
				setTextView(_chatGeneral, "General", _gotGeneral ? Utility.LTBLUE : Color.GRAY);
				setTextView(_chatForum, "Forum", _gotForum ? Utility.LTBLUE : Color.GRAY);
				setTextView(_chatCorp, "Corp", _gotCorp ? Utility.LTBLUE : Color.GRAY);
				setTextView(_chatSector, "Sector", Color.WHITE);
				setTextView(_chatEvents, "Events", _gotEvent ? Utility.LTBLUE : Color.GRAY);
				setViewBackground(_chatGeneral, R.drawable.frame_black);
				setViewBackground(_chatForum, R.drawable.frame_black);
				setViewBackground(_chatCorp, R.drawable.frame_black);
				setViewBackground(_chatSector, R.drawable.frame_blue);
				setViewBackground(_chatEvents, R.drawable.frame_black);
				//fill text
				for (Spanned sp : _sectorLines)
				{
					buffer.append(HtmlBuilder.BreakHtml);
					buffer.append(sp);
				}
				break;

			case ChatEventType.EVENTS :
				_gotEvent = false;
				setTextView(_chatGeneral, "General", _gotGeneral ? Utility.LTBLUE : Color.GRAY);
				setTextView(_chatForum, "Forum", _gotForum ? Utility.LTBLUE : Color.GRAY);
				setTextView(_chatCorp, "Corp", _gotCorp ? Utility.LTBLUE : Color.GRAY);
				setTextView(_chatSector, "Sector", _gotSector ? Utility.LTBLUE : Color.GRAY);
				setTextView(_chatEvents, "Events", Color.WHITE);
				setViewBackground(_chatGeneral, R.drawable.frame_black);
				setViewBackground(_chatForum, R.drawable.frame_black);
				setViewBackground(_chatCorp, R.drawable.frame_black);
				setViewBackground(_chatSector, R.drawable.frame_black);
				setViewBackground(_chatEvents, R.drawable.frame_blue);
				//fill text
				for (Spanned sp : _eventsLines)
				{
					buffer.append(HtmlBuilder.BreakHtml);
					buffer.append(sp);
				}
				break;

			case ChatEventType.FORUM :
				_gotForum = false;
				setTextView(_chatGeneral, "General", _gotGeneral ? Utility.LTBLUE : Color.GRAY);
				setTextView(_chatForum, "Forum", Color.WHITE);
				setTextView(_chatCorp, "Corp", _gotCorp ? Utility.LTBLUE : Color.GRAY);
				setTextView(_chatSector, "Sector", _gotSector ? Utility.LTBLUE : Color.GRAY);
				setTextView(_chatEvents, "Events", _gotEvent ? Utility.LTBLUE : Color.GRAY);
				setViewBackground(_chatGeneral, R.drawable.frame_black);
				setViewBackground(_chatForum, R.drawable.frame_blue);
				setViewBackground(_chatCorp, R.drawable.frame_black);
				setViewBackground(_chatSector, R.drawable.frame_black);
				setViewBackground(_chatEvents, R.drawable.frame_black);
				//fill text
				for (Spanned sp : _forumLines)
				{
					buffer.append(HtmlBuilder.BreakHtml);
					buffer.append(sp);
				}
				break;
		}

		// The whole output is replaced on each refresh and then scrolled to the newest line.
		_output.setText(buffer);
		scrollToBottom();
	}


	//==============================================================================================
	private static final String[]	_letters	= { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "0", "1", "2", "3", "4", "5", "6", "7",
			"8", "9"							};
	//==============================================================================================


	//==============================================================================================
	private final void send()
	//==============================================================================================
	{
		// The input is cleaned first: trimmed, passed through Settings.stripStandard, runs of
		// spaces collapsed, then capped at 120 characters.
		String msg = _input.getText().toString().trim();

		msg = Settings.stripStandard(msg);

		// Repeats because one replace pass turns three spaces into two.
		while (msg.contains("  "))
			msg = msg.replace("  ", " "); //no double spaces

		//max 120 chars
		if (msg.length() > 120)
			msg = msg.substring(0, 120);

		if (msg.length() > 0)
		{
			//private message
			if (msg.startsWith("/"))
			{
				// A space at index 2 or later means the name has at least one character. "/Bob hi"
				// gives space 4, name "Bob" and message " hi" with its leading space kept.
				final int space = msg.indexOf(" ");
				// With no space at all, indexOf returns -1, and the usage hint is shown instead.
				final boolean lengthOK = msg.length() >= 4;
				final boolean validName = space >= 2;

				if (lengthOK && validName)
				{
					final String name = msg.substring(1, space);
					msg = msg.substring(space);
					// Remembered for the reply button.
					LastPrivate = name;
					Game.Network.send(new ChatMessage(name, msg));
				}
				else
				{
					final String sp = HtmlBuilder
							.process("[g]<b>Private messages use /[NAME] [MESSAGE]");
					// Sent as ALL, so the hint shows in General, Corp, Sector and Events.
					append(sp, ChatEventType.ALL);
				}
			}
			else if (Mode == ChatEventType.CORP && Game.MyCorpID == Short.MIN_VALUE)
			{
				// Short.MIN_VALUE in Game.MyCorpID means no corporation, so Corp chat is refused
				// locally.
				final String sp = HtmlBuilder.process("[r]<b>You are not in a corporation!");
				append(sp, ChatEventType.ALL);
				Sound.alert();
			}
			//normal message
			else if (msg.length() > 0)
				switch (Mode)
				{
					case ChatEventType.GENERAL :
						Game.Network.send(new ChatMessage(ChatMessageType.GENERAL, msg));
						break;
					case ChatEventType.CORP :
						Game.Network.send(new ChatMessage(ChatMessageType.CORP, msg));
						break;
					case ChatEventType.SECTOR :
						Game.Network.send(new ChatMessage(ChatMessageType.SECTOR, msg));
						break;
					case ChatEventType.FORUM :
						Game.Network.send(new ChatMessage(ChatMessageType.FORUM, msg));
						break;
					// The Events tab has no outgoing channel. This path alerts and returns early,
					// leaving the typed text in the input.
					default :
						Sound.alert();
						return;
				}
		}

		// Every other path beeps and clears the input, including the usage hint, the
		// no-corporation notice and an empty message.
		Sound.beep();
		_input.setText("");
		_input.requestFocus();
	}


	//==============================================================================================
	private final void scrollToBottom()
	//==============================================================================================
	{
		// Posted so the scroll runs after the new text is laid out. _haltScroll is checked at run
		// time, so a touch between post and run cancels the scroll.
		_outputScroll.post(new Runnable()
		{
			public void run()
			{
				if (!_haltScroll)
				{
					_outputScroll.fullScroll(ScrollView.FOCUS_DOWN);
					_input.requestFocus();
				}
			}
		});
	}


	//==============================================================================================
	@Override
	public final void update(float elapsedTime,
							 ClientPlayer myPlayer,
							 Ship myShip,
							 ClientSector mySector,
							 ClientCorp myCorp)
	//==============================================================================================
	{
		// count is the next row to fill; rows from count onward are hidden at the end.
		int count = 0;

		switch (Mode)
		{
			case ChatEventType.CORP :
				// Without a corporation the Corp list fills nothing, and every row is hidden
				// below.
				if (Game.MyCorpID != Short.MIN_VALUE)
				{
					//corp online, then offline, by rank
					final ArrayList<ClientPlayer> players = new ArrayList<ClientPlayer>(Game.State
							.getPlayers());
					// Online members come first under green headers, then offline members under
					// blue ones, each ranked from leader to recruit. The copied list shrinks as
					// refreshCorpPlayers removes players it has placed or who are outside the
					// corporation.
					setNameView(count, "-LEADERS-", Utility.LTGREEN);
					count++;
					count = refreshCorpPlayers(players, true, CorpRankType.LEADER, count);

					setNameView(count, "-SUPERS-", Utility.LTGREEN);
					count++;
					count = refreshCorpPlayers(players, true, CorpRankType.SUPEROFFICER, count);

					setNameView(count, "-OFFICERS-", Utility.LTGREEN);
					count++;
					count = refreshCorpPlayers(players, true, CorpRankType.OFFICER, count);

					setNameView(count, "-MEMBERS-", Utility.LTGREEN);
					count++;
					count = refreshCorpPlayers(players, true, CorpRankType.MEMBER, count);

					setNameView(count, "-RECRUITS-", Utility.LTGREEN);
					count++;
					count = refreshCorpPlayers(players, true, CorpRankType.RECRUIT, count);

					setNameView(count, "-LEADERS-", Utility.LTBLUE);
					count++;
					count = refreshCorpPlayers(players, false, CorpRankType.LEADER, count);

					setNameView(count, "-SUPERS-", Utility.LTBLUE);
					count++;
					count = refreshCorpPlayers(players, false, CorpRankType.SUPEROFFICER, count);

					setNameView(count, "-OFFICERS-", Utility.LTBLUE);
					count++;
					count = refreshCorpPlayers(players, false, CorpRankType.OFFICER, count);

					setNameView(count, "-MEMBERS-", Utility.LTBLUE);
					count++;
					count = refreshCorpPlayers(players, false, CorpRankType.MEMBER, count);

					setNameView(count, "-RECRUITS-", Utility.LTBLUE);
					count++;
					count = refreshCorpPlayers(players, false, CorpRankType.RECRUIT, count);
				}
				break;

			case ChatEventType.SECTOR :
			{
				//filter by sector: player ships only
				for (Entity e : Game.State.getEntities())
					if (e.Type == Entity.SHIP)
					{
						// Each ship entity with a known player gives one row: green for this
						// player, white for no corporation, light blue for the same corporation,
						// yellow otherwise.
						final Ship sh = (Ship) e;
						final ClientPlayer p = Game.State.getPlayer(sh.PlayerID);
						if (p != null)
						{
							setNameView(count,
										p.Name,
										p.ID == Game.MyPlayerID
												? Utility.LTGREEN
												: p.CorpID == Short.MIN_VALUE
														? Color.WHITE
														: p.CorpID == Game.MyCorpID
																? Utility.LTBLUE
																: Color.YELLOW);
							++count;
						}
					}
				break;
			}

			default :
				// With a filter, a back row showing the upper-case letter comes first, followed by
				// online players whose names start with that letter in either case.
				if (_nameFilterU != null && _nameFilterL != null)
				{
					setNameView(count++, "<- BACK (" + _nameFilterU + ")", Utility.LTBLUE);

					final Iterator<ClientPlayer> it = Game.State.getOnlinePlayers().iterator();

					while (it.hasNext())
					{
						//filter the list
						final ClientPlayer p = it.next();
						if (p.Name.startsWith(_nameFilterU) || p.Name.startsWith(_nameFilterL))
						{
							setNameView(count, p.Name, p.ID == Game.MyPlayerID
									? Utility.LTGREEN
									: p.CorpID == Short.MIN_VALUE
											? Color.WHITE
											: p.CorpID == Game.MyCorpID ? Utility.LTBLUE : Color.YELLOW);
							++count;
						}
					}
				}
				else
				{
					// Without a filter, the 36 letter and digit rows are listed.
					for (int i = 0; i < _letters.length; ++i)
					{
						setNameView(count, _letters[i], Color.WHITE);
						++count;
					}
				}
				break;
		}

		// Rows past the last filled one are hidden, not removed, so setNameView can reuse them.
		for (; count < _nameViews.size(); ++count)
			setViewVisibility(_nameViews.get(count), View.GONE);
	}


	//==============================================================================================
	private final int refreshCorpPlayers(ArrayList<ClientPlayer> players,
										 boolean online,
										 byte rank,
										 int index)
	//==============================================================================================
	{
		// Returns the next free row index. The first call removes players outside the corporation,
		// so later calls skip them, and each listed player is removed so it shows once. With index
		// 1 and two online leaders, this fills rows 1 and 2 and returns 3.
		for (Iterator<ClientPlayer> it = players.iterator(); it.hasNext();)
		{
			final ClientPlayer player = it.next();
			if (player.CorpID == Game.MyCorpID)
			{
				if (player.Online == online && player.CorpRank == rank)
				{
					// Online members are white and offline members gray.
					setNameView(index, player.Name, online ? Color.WHITE : Color.GRAY);
					++index;
					it.remove();//dont list again!
				}
			}
			else
				it.remove();
		}

		return index;
	}


	//==============================================================================================
	class ToggleIgnoreDialog extends TextEntryDialog
	//==============================================================================================
	{
		//==============================================================================================
		public ToggleIgnoreDialog()
		//==============================================================================================
		{
			// Opened from the ignore button after the chat dialog hides itself.
			super(ChatDialog.this.Parent, "Toggle Ignore Player");

		}


		//==============================================================================================
		@Override
		public final void onSubmit(String name)
		//==============================================================================================
		{
			// Names are upper-cased before validation and storage, so the ignore list holds one
			// form of each name.
			name = name.toUpperCase();

			// An invalid name leaves this dialog open and shows a notice.
			if (!Settings.isNameValid(name))
			{
				Parent.showNotice("Not a valid name!", ChatEventType.NONE);
				Sound.alert();
			}
			else
			{
				// A name already listed is removed; otherwise it is added. In both cases the list
				// is saved and this dialog hides.
				if (GameSettings.Ignore.contains(name))
				{
					//unignore
					GameSettings.Ignore.remove(name);
					Parent.showNotice("[g]Unignoring " + name + "...", ChatEventType.ALL);
				}
				else
				{
					//ignore
					GameSettings.Ignore.add(name);
					Parent.showNotice("[g]Ignoring " + name + "...", ChatEventType.ALL);
				}

				Sound.info();
				GameSettings.save();
				hide();
			}
		}

	}
}
