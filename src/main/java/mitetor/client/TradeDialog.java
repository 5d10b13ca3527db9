/*
 * Shows an editable two-sided trade offer between two players, then sends it over the network or
 * cancels it. show(trade) stores the RequestTrade in _trade and fills the labels. Each of the ten
 * amount buttons opens a nested NumberEntryDialog that writes one field of that same _trade, and
 * update() redraws the labels from it for as long as both players' ships exist. The accept button
 * checks storage and the local player's funds, sends the offer, clears _trade and only then hides.
 * Any other hide while _trade is set sends a RequestCancelTrade instead.
 */
package mitetor.client;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import mitetor.library.RequestCancelTrade;
import mitetor.library.RequestTrade;
import mitetor.library.Ship;

// Used by Players to make a trade with another Player.
public class TradeDialog extends GameDialog
{
    /**
     * These initializers run right after the GameDialog constructor returns, so they rely on
     * Layout already holding the inflated dialog view by then. Each A/B button doubles as the
     * label for the amount that side gives.
     */
    private final Button _playerACredit         = (Button)Layout.findViewById(R.id.credit_playera);
    private final Button _playerABlackDollar    = (Button)Layout.findViewById(R.id.blackdollar_playera);
    private final Button _playerARadioactive    = (Button)Layout.findViewById(R.id.radioactive_playera);
    private final Button _playerAMetal          = (Button)Layout.findViewById(R.id.metal_playera);
    private final Button _playerAOrganic        = (Button)Layout.findViewById(R.id.organic_playera);
    private final Button _playerBCredit         = (Button)Layout.findViewById(R.id.credit_playerb);
    private final Button _playerBBlackDollar    = (Button)Layout.findViewById(R.id.blackdollar_playerb);
    private final Button _playerBRadioactive    = (Button)Layout.findViewById(R.id.radioactive_playerb);
    private final Button _playerBMetal          = (Button)Layout.findViewById(R.id.metal_playerb);
    private final Button _playerBOrganic        = (Button)Layout.findViewById(R.id.organic_playerb);
    /**
     * Header labels above each player's column, set to "<name> Gives" by refresh.
     */
    private final TextView _playerAText         = (TextView)Layout.findViewById(R.id.playeratext);
    private final TextView _playerBText         = (TextView)Layout.findViewById(R.id.playerbtext);
    /**
     * The trade being edited, shared by every handler and nested entry dialog. It is null whenever
     * no trade is open. Clearing it before hide() is what decides whether a cancel request goes
     * out.
     */
    private RequestTrade _trade;
    
    public TradeDialog(GameActivity parent)
    {
        super(parent, R.id.tradedialog);
        
        // Players and ships are looked up again on every click, not cached from show(), so a
        // player whose ship has gone since the dialog opened closes the dialog instead of opening
        // an entry box. A click with no open trade does nothing.
        _playerACredit.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            if (_trade != null)
            {
                ClientPlayer playerA = Game.State.getPlayer(_trade.PlayerAID);
                ClientPlayer playerB = Game.State.getPlayer(_trade.PlayerBID);
                Ship shipA = Game.State.getShip(playerA);
                Ship shipB = Game.State.getShip(playerB);
                if (shipA == null || shipB == null)
                    hide();
                else
                    new PlayerACredit(Parent, playerA);
            }
        }});
        
        _playerBCredit.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            if (_trade != null)
            {
                ClientPlayer playerA = Game.State.getPlayer(_trade.PlayerAID);
                ClientPlayer playerB = Game.State.getPlayer(_trade.PlayerBID);
                Ship shipA = Game.State.getShip(playerA);
                Ship shipB = Game.State.getShip(playerB);
                if (shipA == null || shipB == null)
                    hide();
                else
                    new PlayerBCredit(Parent, playerB);
            }
        }});
        
        _playerABlackDollar.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            if (_trade != null)
            {
                ClientPlayer playerA = Game.State.getPlayer(_trade.PlayerAID);
                ClientPlayer playerB = Game.State.getPlayer(_trade.PlayerBID);
                Ship shipA = Game.State.getShip(playerA);
                Ship shipB = Game.State.getShip(playerB);
                if (shipA == null || shipB == null)
                    hide();
                else
                    new PlayerABlackDollar(Parent, playerA);
            }
        }});
        
        _playerBBlackDollar.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            if (_trade != null)
            {
                ClientPlayer playerA = Game.State.getPlayer(_trade.PlayerAID);
                ClientPlayer playerB = Game.State.getPlayer(_trade.PlayerBID);
                Ship shipA = Game.State.getShip(playerA);
                Ship shipB = Game.State.getShip(playerB);
                if (shipA == null || shipB == null)
                    hide();
                else
                    new PlayerBBlackDollar(Parent, playerB);
            }
        }});
        
        // Resource entry boxes also receive the giving player's ship, whose cargo count becomes
        // the entry limit.
        _playerARadioactive.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            if (_trade != null)
            {
                ClientPlayer playerA = Game.State.getPlayer(_trade.PlayerAID);
                ClientPlayer playerB = Game.State.getPlayer(_trade.PlayerBID);
                Ship shipA = Game.State.getShip(playerA);
                Ship shipB = Game.State.getShip(playerB);
                if (shipA == null || shipB == null)
                    hide();
                else
                    new PlayerARadioactives(Parent, playerA, shipA);
            }
        }});
        
        _playerBRadioactive.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            if (_trade != null)
            {
                ClientPlayer playerA = Game.State.getPlayer(_trade.PlayerAID);
                ClientPlayer playerB = Game.State.getPlayer(_trade.PlayerBID);
                Ship shipA = Game.State.getShip(playerA);
                Ship shipB = Game.State.getShip(playerB);
                if (shipA == null || shipB == null)
                    hide();
                else
                    new PlayerBRadioactives(Parent, playerB, shipB);
            }
        }});
        
        _playerAMetal.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            if (_trade != null)
            {
                ClientPlayer playerA = Game.State.getPlayer(_trade.PlayerAID);
                ClientPlayer playerB = Game.State.getPlayer(_trade.PlayerBID);
                Ship shipA = Game.State.getShip(playerA);
                Ship shipB = Game.State.getShip(playerB);
                if (shipA == null || shipB == null)
                    hide();
                else
                    new PlayerAMetals(Parent, playerA, shipA);
            }
        }});
        
        _playerBMetal.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            if (_trade != null)
            {
                ClientPlayer playerA = Game.State.getPlayer(_trade.PlayerAID);
                ClientPlayer playerB = Game.State.getPlayer(_trade.PlayerBID);
                Ship shipA = Game.State.getShip(playerA);
                Ship shipB = Game.State.getShip(playerB);
                if (shipA == null || shipB == null)
                    hide();
                else
                    new PlayerBMetals(Parent, playerB, shipB);
            }
        }});
        
        _playerAOrganic.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            if (_trade != null)
            {
                ClientPlayer playerA = Game.State.getPlayer(_trade.PlayerAID);
                ClientPlayer playerB = Game.State.getPlayer(_trade.PlayerBID);
                Ship shipA = Game.State.getShip(playerA);
                Ship shipB = Game.State.getShip(playerB);
                if (shipA == null || shipB == null)
                    hide();
                else
                    new PlayerAOrganics(Parent, playerA, shipA);
            }
        }});
        
        _playerBOrganic.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            if (_trade != null)
            {
                ClientPlayer playerA = Game.State.getPlayer(_trade.PlayerAID);
                ClientPlayer playerB = Game.State.getPlayer(_trade.PlayerBID);
                Ship shipA = Game.State.getShip(playerA);
                Ship shipB = Game.State.getShip(playerB);
                if (shipA == null || shipB == null)
                    hide();
                else
                    new PlayerBOrganics(Parent, playerB, shipB);
            }
        }});
        
        // Sends the offer only when every check passes. Each failing branch shows a notice, falls
        // through and plays the alert sound.
        Layout.findViewById(R.id.button_accept).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A trade with nothing on either side is refused outright, with only the alert and
                // no notice.
                if (_trade != null && !_trade.isEmpty())
                {
                    ClientPlayer playerA = Game.State.getPlayer(_trade.PlayerAID);
                    ClientPlayer playerB = Game.State.getPlayer(_trade.PlayerBID);
                    Ship shipA = Game.State.getShip(playerA);
                    Ship shipB = Game.State.getShip(playerB);
                    if (shipA != null && shipB != null)
                    {
                        // Storage is checked for both sides before funds, so a storage notice
                        // names the first failing player, A before B.
                        if (!_trade.isPlayerAStorageValid(shipA))
                            Parent.showNotice(playerA.Name+" doesn't have enough storage space!", ChatEventType.NONE);
                        else if (!_trade.isPlayerBStorageValid(shipB))
                            Parent.showNotice(playerB.Name+" doesn't have enough storage space!", ChatEventType.NONE);
                        else if ((_trade.PlayerAID == Game.MyPlayerID && _trade.isPlayerAValid(Game.Credits, Game.BlackDollars, shipA))
                                || (_trade.PlayerBID == Game.MyPlayerID && _trade.isPlayerBValid(Game.Credits, Game.BlackDollars, shipB)))
                        {
                            Game.Network.send(_trade);
                            Sound.info();
                            Parent.showNotice("[g]Sending Trade Offer...", ChatEventType.EVENTS);
                            // _trade is cleared before hide() so that hide() sees null and sends
                            // no RequestCancelTrade for an offer that was just sent.
                            _trade = null;
                            hide();
                            // Returning here skips the alert sound below, which every other path
                            // reaches.
                            return;
                        }
                        else
                            Parent.showNotice("Insufficient Funds or Resources!", ChatEventType.NONE);
                    }
                }
                Sound.alert();
            }
        });
        
        // Cancel leaves _trade set, so hide() sends a RequestCancelTrade and clears it.
        Layout.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { hide(); }});
    }
    
    /**
     * Opens the dialog on the given trade. Both player IDs in it must resolve through Game.State,
     * because their names are read straight away for the labels and the notice.
     */
    public final void show(RequestTrade trade)
    {
        super.show();
        _trade = trade;
        ClientPlayer playerA = Game.State.getPlayer(_trade.PlayerAID);
        ClientPlayer playerB = Game.State.getPlayer(_trade.PlayerBID);
        refresh(playerA, playerB);
        Parent.showNotice("Modify the trade deal between "+playerA.Name+" and "+playerB.Name+".", ChatEventType.NONE);
        Sound.on();
    }
    
    @Override
    public final void hide()
    {
        // The cancel request and the off sound happen only while a trade is open. Repeated calls
        // after _trade is cleared, such as from update(), just hide the dialog again.
        super.hide();
        if (_trade != null)
        {
            Sound.off();
            Game.Network.send(new RequestCancelTrade());
            _trade = null;
        }
    }
    
    @Override
    public void update(float elapsedTime, ClientPlayer myPlayer, Ship myShip, ClientSector mySector, ClientCorp myCorp)
    {
        if (_trade != null)
        {
            ClientPlayer playerA = Game.State.getPlayer(_trade.PlayerAID);
            ClientPlayer playerB = Game.State.getPlayer(_trade.PlayerBID);
            Ship shipA = Game.State.getShip(playerA);
            Ship shipB = Game.State.getShip(playerB);
            // A missing ship ends the trade through hide(), which also sends the cancel request.
            // With no trade at all, hide() only hides.
            if (shipA == null || shipB == null)
                hide();
            else
                refresh(playerA, playerB);
        }
        else
            hide();
    }
    
    /**
     * Rewrites every label from the current _trade. An amount of zero or below shows an empty
     * button rather than "0", so an untouched side appears blank.
     */
    private final void refresh(ClientPlayer playerA, ClientPlayer playerB)
    {
        setTextView(_playerAText,           playerA.Name+" Gives");
        setTextView(_playerBText,           playerB.Name+" Gives");
        // Credits go through Utility.getCurrency, while the other amounts are printed as plain
        // numbers. For example, PlayerA_Metal = 5 shows "5 Metals", and PlayerA_Credit = 0 shows
        // "".
        setTextView(_playerACredit,         _trade.PlayerA_Credit <= 0 ? "" : Utility.getCurrency(_trade.PlayerA_Credit)+" Credits");
        setTextView(_playerABlackDollar,    _trade.PlayerA_BlackDollar <= 0 ? "" : _trade.PlayerA_BlackDollar+" BlackDollars");
        setTextView(_playerARadioactive,    _trade.PlayerA_Radioactive <= 0 ? "" : _trade.PlayerA_Radioactive+" Radioactives");
        setTextView(_playerAMetal,          _trade.PlayerA_Metal <= 0 ? "" : _trade.PlayerA_Metal+" Metals");
        setTextView(_playerAOrganic,        _trade.PlayerA_Organic <= 0 ? "" : _trade.PlayerA_Organic+" Organics");
        setTextView(_playerBCredit,         _trade.PlayerB_Credit <= 0 ? "" : Utility.getCurrency(_trade.PlayerB_Credit)+" Credits");
        setTextView(_playerBBlackDollar,    _trade.PlayerB_BlackDollar <= 0 ? "" : _trade.PlayerB_BlackDollar+" BlackDollars");
        setTextView(_playerBRadioactive,    _trade.PlayerB_Radioactive <= 0 ? "" : _trade.PlayerB_Radioactive+" Radioactives");
        setTextView(_playerBMetal,          _trade.PlayerB_Metal <= 0 ? "" : _trade.PlayerB_Metal+" Metals");
        setTextView(_playerBOrganic,        _trade.PlayerB_Organic <= 0 ? "" : _trade.PlayerB_Organic+" Organics");
    }

    /**
     * The entry limit is the local credit balance only when player A is this client's player. For
     * the other player it is Integer.MAX_VALUE, because only the local player's balance is
     * available here.
     */
    class PlayerACredit extends NumberEntryDialog
    {
        public PlayerACredit(GameActivity parent, ClientPlayer playerA){ super(parent, playerA.Name+" Gives Credits", playerA.ID == Game.MyPlayerID ? Game.Credits : Integer.MAX_VALUE); }
        public void onSubmit(int number)
        {
            Sound.on();
            // Writes into the enclosing dialog's _trade. The new amount appears on the button at
            // the next update() refresh.
            _trade.PlayerA_Credit = number;
            hide();
        }
    }
    
    class PlayerBCredit extends NumberEntryDialog
    {
        /**
         * Same rule as PlayerACredit, applied to player B: capped by Game.Credits only when B is
         * the local player.
         */
        public PlayerBCredit(GameActivity parent, ClientPlayer playerB){ super(parent, playerB.Name+" Gives Credits", playerB.ID == Game.MyPlayerID ? Game.Credits : Integer.MAX_VALUE); }
        public void onSubmit(int number)
        {
            Sound.on();
            // Stored as player B's credit offer and shown on the next refresh.
            _trade.PlayerB_Credit = number;
            hide();
        }
    }
    
    class PlayerABlackDollar extends NumberEntryDialog
    {
        /**
         * Capped by the local BlackDollar balance when player A is the local player, otherwise by
         * Integer.MAX_VALUE.
         */
        public PlayerABlackDollar(GameActivity parent, ClientPlayer playerA){ super(parent, playerA.Name+" Gives BlackDollars", playerA.ID == Game.MyPlayerID ? Game.BlackDollars : Integer.MAX_VALUE); }
        public void onSubmit(int number)
        {
            Sound.on();
            _trade.PlayerA_BlackDollar = number;
            hide();
        }
    }
    
    class PlayerBBlackDollar extends NumberEntryDialog
    {
        /**
         * Same BlackDollar limit rule, applied to player B.
         */
        public PlayerBBlackDollar(GameActivity parent, ClientPlayer playerB){ super(parent, playerB.Name+" Gives BlackDollars", playerB.ID == Game.MyPlayerID ? Game.BlackDollars : Integer.MAX_VALUE); }
        public void onSubmit(int number)
        {
            Sound.on();
            _trade.PlayerB_BlackDollar = number;
            hide();
        }
    }
    
    class PlayerAMetals extends NumberEntryDialog
    {
        /**
         * Unlike currency, the metal limit comes from the given ship's Metals for either player,
         * including the remote one.
         */
        public PlayerAMetals(GameActivity parent, ClientPlayer playerA, Ship playerAShip){ super(parent, playerA.Name+" Gives Metals", playerAShip.Metals); }
        public void onSubmit(int number)
        {
            Sound.on();
            // The trade field is a byte, so the entered int is cast before it is stored.
            _trade.PlayerA_Metal = (byte)number;
            hide();
        }
    }
    
    class PlayerBMetals extends NumberEntryDialog
    {
        /**
         * Player B's metal entry, capped by player B's ship's Metals.
         */
        public PlayerBMetals(GameActivity parent, ClientPlayer playerB, Ship playerBShip){ super(parent, playerB.Name+" Gives Metals", playerBShip.Metals); }
        public void onSubmit(int number)
        {
            Sound.on();
            _trade.PlayerB_Metal = (byte)number;
            hide();
        }
    }
    
    class PlayerARadioactives extends NumberEntryDialog
    {
        /**
         * Player A's radioactive entry, capped by player A's ship's Radioactives.
         */
        public PlayerARadioactives(GameActivity parent, ClientPlayer playerA, Ship playerAShip){ super(parent, playerA.Name+" Gives Radioactives", playerAShip.Radioactives); }
        public void onSubmit(int number)
        {
            Sound.on();
            _trade.PlayerA_Radioactive = (byte)number;
            hide();
        }
    }
    
    class PlayerBRadioactives extends NumberEntryDialog
    {
        /**
         * Player B's radioactive entry, capped by player B's ship's Radioactives.
         */
        public PlayerBRadioactives(GameActivity parent, ClientPlayer playerB, Ship playerBShip){ super(parent, playerB.Name+" Gives Radioactives", playerBShip.Radioactives); }
        public void onSubmit(int number)
        {
            Sound.on();
            _trade.PlayerB_Radioactive = (byte)number;
            hide();
        }
    }
    
    class PlayerAOrganics extends NumberEntryDialog
    {
        /**
         * Player A's organic entry, capped by player A's ship's Organics.
         */
        public PlayerAOrganics(GameActivity parent, ClientPlayer playerA, Ship playerAShip){ super(parent, playerA.Name+" Gives Organics", playerAShip.Organics); }
        public void onSubmit(int number)
        {
            Sound.on();
            _trade.PlayerA_Organic = (byte)number;
            hide();
        }
    }
    
    class PlayerBOrganics extends NumberEntryDialog
    {
        /**
         * Player B's organic entry, capped by player B's ship's Organics. Like the other resource
         * boxes, it stores the value into _trade with a byte cast.
         */
        public PlayerBOrganics(GameActivity parent, ClientPlayer playerB, Ship playerBShip){ super(parent, playerB.Name+" Gives Organics", playerBShip.Organics); }
        public void onSubmit(int number)
        {
            Sound.on();
            _trade.PlayerB_Organic = (byte)number;
            hide();
        }
    }
}
