/*
 * Shows details for one ship picked by entity ID. show(id) stores the ID, and each update() looks
 * it up in Game.State. If the lookup fails, update() hides the dialog; otherwise it fills the
 * status texts, three ten-segment upgrade bars and either the owner's buttons or the buttons for
 * another player's ship. On the player's own ship, the arrow buttons move one upgrade point
 * through tryUpgradeShip, which checks, writes the new split onto the local Ship and sends a
 * RequestUpgradeShip. The other buttons toggle attack or follow, open a trade, send Earth or corp
 * headquarters jump requests, or pass a jettison request to the transaction dialog.
 */
package mitetor.client;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

import mitetor.library.Direction;
import mitetor.library.Planet;
import mitetor.library.RequestEarthJump;
import mitetor.library.RequestJettison;
import mitetor.library.RequestTrade;
import mitetor.library.RequestUpgradeShip;
import mitetor.library.Settings;
import mitetor.library.Ship;
import mitetor.library.ShipClass;

public class ShipDialog extends GameDialog
{
  /**
   * Each bar holds ten segment views, indexes 0 to 9, filled in the constructor and colored by
   * update().
   */
  private final View[] _hullBar;
  private final View[] _damageBar;
  private final View[] _storageBar;
  private final TextView _storageStatus;
  private final TextView _colonistStatus;
  private final TextView _deathStatus;
  private final TextView _murderStatus;
  private final View _targetButtons;
  private final Button _buttonAttack;
  private final Button _buttonFollow;
  private final Button _buttonTrade;
  private final View _selfButtons;
  private final Button _buttonEarthJump;
  private final Button _buttonCorpHQJump;
  private final Button _buttonJettison;
  private final View _hullDown;
  private final View _hullUp;
  private final View _damageDown;
  private final View _damageUp;
  private final View _storageDown;
  private final View _storageUp;
  private final TextView _hullMax;
  private final TextView _damage;
  private final TextView _storageMax;

  /**
   * Short.MIN_VALUE means no ship. hide() puts it back, and update() hides the dialog whenever the
   * ID no longer resolves to an entity.
   */
  private short _shipId;

  /**
   * Segment colors: green for points spent on that stat, grey for points still free to spend,
   * black for the rest.
   */
  private final int _green = Color.argb(210,50,255,50);
  private final int _grey = Color.argb(160,150,150,150);
  private final int _black = Color.argb(160,80,80,80);

  /**
   * Last color set on each segment view. It starts empty, so the first update paints every
   * segment; after that, setBarColor skips views whose color is unchanged.
   */
  private final HashMap<View,Integer> _barColors;

  public ShipDialog(GameActivity parent)
  {
    super(parent,R.id.shipdialog);

    _hullBar = new View[10];
    _damageBar = new View[10];
    _storageBar = new View[10];
    _shipId = Short.MIN_VALUE;

    _barColors = new HashMap<View,Integer>();

    _storageStatus = ((TextView)Layout.findViewById(R.id.status_storage));
    _colonistStatus = ((TextView)Layout.findViewById(R.id.status_colonists));
    _deathStatus = ((TextView)Layout.findViewById(R.id.status_deaths));
    _murderStatus = ((TextView)Layout.findViewById(R.id.status_murders));
    _targetButtons = Layout.findViewById(R.id.targetbuttons);
    _buttonAttack = ((Button)Layout.findViewById(R.id.button_attack));
    _buttonFollow = ((Button)Layout.findViewById(R.id.button_follow));
    _buttonTrade = ((Button)Layout.findViewById(R.id.button_trade));
    _selfButtons = Layout.findViewById(R.id.selfbuttons);
    _buttonEarthJump = ((Button)Layout.findViewById(R.id.button_earthjump));
    _buttonCorpHQJump = ((Button)Layout.findViewById(R.id.button_corpjump));
    _buttonJettison = ((Button)Layout.findViewById(R.id.button_jettison));
    _hullDown = Layout.findViewById(R.id.hull_down);
    _hullUp = Layout.findViewById(R.id.hull_up);
    _damageDown = Layout.findViewById(R.id.damage_down);
    _damageUp = Layout.findViewById(R.id.damage_up);
    _storageDown = Layout.findViewById(R.id.storage_down);
    _storageUp = Layout.findViewById(R.id.storage_up);
    _hullMax = ((TextView)Layout.findViewById(R.id.status_hull_max));
    _damage = ((TextView)Layout.findViewById(R.id.status_damage));
    _storageMax = ((TextView)Layout.findViewById(R.id.max_storage));

    _hullBar[0] = Layout.findViewById(R.id.hull0);
    _hullBar[1] = Layout.findViewById(R.id.hull1);
    _hullBar[2] = Layout.findViewById(R.id.hull2);
    _hullBar[3] = Layout.findViewById(R.id.hull3);
    _hullBar[4] = Layout.findViewById(R.id.hull4);
    _hullBar[5] = Layout.findViewById(R.id.hull5);
    _hullBar[6] = Layout.findViewById(R.id.hull6);
    _hullBar[7] = Layout.findViewById(R.id.hull7);
    _hullBar[8] = Layout.findViewById(R.id.hull8);
    _hullBar[9] = Layout.findViewById(R.id.hull9);

    _damageBar[0] = Layout.findViewById(R.id.damage0);
    _damageBar[1] = Layout.findViewById(R.id.damage1);
    _damageBar[2] = Layout.findViewById(R.id.damage2);
    _damageBar[3] = Layout.findViewById(R.id.damage3);
    _damageBar[4] = Layout.findViewById(R.id.damage4);
    _damageBar[5] = Layout.findViewById(R.id.damage5);
    _damageBar[6] = Layout.findViewById(R.id.damage6);
    _damageBar[7] = Layout.findViewById(R.id.damage7);
    _damageBar[8] = Layout.findViewById(R.id.damage8);
    _damageBar[9] = Layout.findViewById(R.id.damage9);

    _storageBar[0] = Layout.findViewById(R.id.storage0);
    _storageBar[1] = Layout.findViewById(R.id.storage1);
    _storageBar[2] = Layout.findViewById(R.id.storage2);
    _storageBar[3] = Layout.findViewById(R.id.storage3);
    _storageBar[4] = Layout.findViewById(R.id.storage4);
    _storageBar[5] = Layout.findViewById(R.id.storage5);
    _storageBar[6] = Layout.findViewById(R.id.storage6);
    _storageBar[7] = Layout.findViewById(R.id.storage7);
    _storageBar[8] = Layout.findViewById(R.id.storage8);
    _storageBar[9] = Layout.findViewById(R.id.storage9);

    _hullUp.setOnClickListener(new OnClickListener() {
      public void onClick(View v)
      {
        final Ship myShip = Game.getMyShip();
        // Asks for one more hull point with the other two stats unchanged; tryUpgradeShip rejects
        // it when the total would exceed the class's upgrade count. On success the sound is on;
        // with no own ship or any failed check it is the alert.
        if(myShip != null && tryUpgradeShip(myShip,myShip.UpgradeHull + 1,myShip.UpgradeDamage,myShip.UpgradeStorage)) {
          Sound.on();
        }
        else {
          Sound.alert();
        }
      }
    });
    _hullDown.setOnClickListener(new OnClickListener() {
      public void onClick(View v)
      {
        final Ship myShip = Game.getMyShip();
        // At hull 0 this asks for -1, which tryUpgradeShip rejects without a notice, so only the
        // alert plays; update() hides this arrow at 0 anyway.
        if(myShip != null && tryUpgradeShip(myShip,myShip.UpgradeHull - 1,myShip.UpgradeDamage,myShip.UpgradeStorage)) {
          Sound.off();
        }
        else {
          Sound.alert();
        }
      }
    });
    _damageUp.setOnClickListener(new OnClickListener() {
      public void onClick(View v)
      {
        final Ship myShip = Game.getMyShip();
        if(myShip != null && tryUpgradeShip(myShip,myShip.UpgradeHull,myShip.UpgradeDamage + 1,myShip.UpgradeStorage)) {
          Sound.on();
        }
        else {
          Sound.alert();
        }
      }
    });
    _damageDown.setOnClickListener(new OnClickListener() {
      public void onClick(View v)
      {
        final Ship myShip = Game.getMyShip();
        if(myShip != null && tryUpgradeShip(myShip,myShip.UpgradeHull,myShip.UpgradeDamage - 1,myShip.UpgradeStorage)) {
          Sound.off();
        }
        else {
          Sound.alert();
        }
      }
    });
    _storageUp.setOnClickListener(new OnClickListener() {
      public void onClick(View v)
      {
        final Ship myShip = Game.getMyShip();
        if(myShip != null && tryUpgradeShip(myShip,myShip.UpgradeHull,myShip.UpgradeDamage,myShip.UpgradeStorage + 1)) {
          Sound.on();
        }
        else {
          Sound.alert();
        }
      }
    });
    _storageDown.setOnClickListener(new OnClickListener() {
      public void onClick(View v)
      {
        final Ship myShip = Game.getMyShip();
        if(myShip != null && tryUpgradeShip(myShip,myShip.UpgradeHull,myShip.UpgradeDamage,myShip.UpgradeStorage - 1)) {
          Sound.off();
        }
        else {
          Sound.alert();
        }
      }
    });

    _buttonAttack.setOnClickListener(new OnClickListener() {
      public void onClick(View v)
      {
        // No own-ship check is needed here, because this button sits in _targetButtons, which
        // update() shows only for other players' ships.
        Game.toggleAttack(_shipId);
      }
    });
    _buttonFollow.setOnClickListener(new OnClickListener() {
      public void onClick(View v)
      {
        // The course is cleared before the branch, so both starting and stopping a follow drop any
        // plotted course.
        Game.clearCourse();
        // Pressing Follow on your own ship or on the ship you already follow stops following. The
        // course is cleared either way, and FollowDirection is reset to Direction.None in both branches.
        if(_shipId == Game.MyShipID || Game.FollowShipID == _shipId) {
          Parent.showNotice("Stopped following.",ChatEventType.NONE);
          // Short.MIN_VALUE marks no follow target, the same sentinel used for ship IDs.
          Game.FollowShipID = Short.MIN_VALUE;
          Game.FollowDirection = Direction.None;
          Sound.off();
        }
        else {
          Parent.showNotice("Started following.",ChatEventType.NONE);
          Game.FollowShipID = _shipId;
          Game.FollowDirection = Direction.None;
          Sound.on();
        }
      }
    });

    _buttonTrade.setOnClickListener(new OnClickListener() {
      public void onClick(View v)
      {
        // Short.MIN_VALUE here means no attack target; trading is only offered when not attacking.
        if(Game.AttackTargetID == Short.MIN_VALUE) {
          final Ship s = (Ship)Game.State.getEntity(_shipId);
          final Ship myShip = Game.getMyShip();
          if(s != null && myShip != null) {
            // Opens the trade dialog with a request from the own player to the other ship's
            // player, then hides this dialog and returns before the alert.
            Parent.Dialogs.Trade.show(new RequestTrade(myShip.PlayerID,s.PlayerID));
            hide();
            return;
          }
        }
        else {
          Parent.showNotice("Cannot trade while attacking!",ChatEventType.NONE);
        }
        // Reached when attacking, or when either ship lookup gives null, for example when the
        // viewed ship has left the state.
        Sound.alert();
      }
    });
    _buttonEarthJump.setOnClickListener(new OnClickListener() {
      public void onClick(View v)
      {
        // With no current sector no notice is shown; the handler just falls through to the alert.
        if(Game.MySector != null) {
          if(Game.MoveCooldown_Mili > 0) {
            Parent.showNotice("Jump Drive is in cooldown!",ChatEventType.NONE);
          }
          else if(Game.BlackDollars >= Settings.EarthJumpBDCost) {
            // Earth sits at sector 39,39
            if(Game.MySector.X != Settings.SolX || Game.MySector.Y != Settings.SolY) {
              Sound.beep();
              // Setting the cooldown locally means another press hits the cooldown branch above
              // until the value is back at 0 or below.
              Game.MoveCooldown_Mili = 5;
              Parent.showNotice("[g]Jumping to Earth...",ChatEventType.EVENTS);
              // The false argument asks for the Earth jump; the corp headquarters handler sends
              // true.
              Game.Network.send(new RequestEarthJump(false));
              hide();
              Game.clearCourse();
              return;
            }
            else {
              Parent.showNotice("Already at Earth!",ChatEventType.NONE);
            }
          }
          else {
            Parent.showNotice("Earth Jump costs 2 BlackDollars!",ChatEventType.NONE);
            // Too few BlackDollars also toggles the purchases dialog, so the player can buy more.
            Parent.Dialogs.togglePurchases();
          }
        }
        Sound.alert();
      }
    });
    _buttonCorpHQJump.setOnClickListener(new OnClickListener() {
      public void onClick(View v)
      {
        if(Game.MySector != null) {
          final ClientCorp myCorp = Game.getMyCorp();
          if(myCorp == null) {
            Parent.showNotice("You aren't in a corporation!",ChatEventType.NONE);
          }
          else if(myCorp.PlanetX == Byte.MIN_VALUE || myCorp.PlanetY == Byte.MIN_VALUE) {
            Parent.showNotice("Your corporation doesn't have a headquarters!",ChatEventType.NONE);
          }
          else if(Game.MoveCooldown_Mili > 0) {
            Parent.showNotice("Jump Drive is in cooldown!",ChatEventType.NONE);
          }
          else if(Game.BlackDollars < Settings.CorpHQJumpBDCost) {
            Parent.showNotice("Corp HQ Jump costs 5 BlackDollars!",ChatEventType.NONE);
            Parent.Dialogs.togglePurchases();
          }
          else if(Game.MySector.X != myCorp.PlanetX || Game.MySector.Y != myCorp.PlanetY) {
            Sound.beep();
            Game.MoveCooldown_Mili = 5;
            Parent.showNotice("[g]Jumping to Corporate Headquarters...",ChatEventType.EVENTS);
            Game.Network.send(new RequestEarthJump(true));
            hide();
            Game.clearCourse();
            return;
          }
          else {
            Parent.showNotice("Already at corporate headquarters!",ChatEventType.NONE);
          }
        }
        Sound.alert();
      }
    });

    _buttonJettison.setOnClickListener(new OnClickListener() {
      public void onClick(View v)
      {
        final Ship myShip = Game.getMyShip();
        if(myShip != null) {
          // Builds the request from the ship's current cargo and the player's credits and
          // BlackDollars, and leaves the rest to the transaction dialog's prompt.
          RequestJettison command = new RequestJettison(myShip.Radioactives,myShip.Metals,myShip.Organics,Game.Credits,Game.BlackDollars);
          Parent.Dialogs.Transaction.prompt(command);
        }
        // The dialog is hidden even when there is no own ship and nothing was prompted.
        hide();
      }
    });
  }

  /**
   * The checks run in order: a nearby planet, then ownership (skipped at Earth; any other planet
   * needs hull above 0 and your own corp, and CorpID Short.MIN_VALUE counts as no corp), then at
   * least Settings.UpgradeCost credits, then the split. Only the last failure shows no notice.
   */
  private final boolean tryUpgradeShip(Ship s,int newHull,int newDamage,int newStorage)
  {
    final Planet p = Game.State.getPlanet();
    if(p == null) {
      Parent.showNotice("Requires nearby friendly planet!",ChatEventType.NONE);
    }
    else if(!p.isEarth() && (p.Hull <= 0 || p.CorpID == Short.MIN_VALUE || p.CorpID != Game.MyCorpID)) {
      Parent.showNotice("Requires nearby friendly planet!",ChatEventType.NONE);
    }
    else if(Game.Credits < Settings.UpgradeCost) {
      Parent.showNotice("Requires 100 credits!",ChatEventType.NONE);
    }
    else if(newHull < 0 || newDamage < 0 || newStorage < 0 || newHull + newDamage + newStorage > ShipClass.getUpgradeCount(s.Class)) {
      // requested upgrade distribution is out of range; silently rejected
    }
    else {
      Parent.showNotice("[g]Modifying Ship...",ChatEventType.EVENTS);
      // The new split is written onto the local Ship before sending, so the next update() already
      // shows the new bars and arrows. The int-to-byte casts keep only the low eight bits.
      s.UpgradeDamage = (byte)newDamage;
      s.UpgradeHull = (byte)newHull;
      s.UpgradeStorage = (byte)newStorage;
      Game.Network.send(new RequestUpgradeShip(s));
      return true;
    }
    return false;
  }

  public final short getShipID() {
    return _shipId;
  }

  /**
   * The ID is stored after super.show(); the next update() resolves it, and an ID that matches no
   * entity hides the dialog again.
   */
  public final void show(short s) {
    super.show();
    _shipId = s;
  }
  
  @Override
  public final void hide() {
    super.hide();
    // Resets to the no-ship sentinel, so getShipID() returns Short.MIN_VALUE while the dialog is
    // hidden.
    _shipId = Short.MIN_VALUE;
  }
  
  private final void setBarColor(View bar, int b)
  {
    // A missing entry counts as changed, so a segment's first color is always applied.
    Integer i = _barColors.get(bar);
    if(i == null || i.intValue() != b) {
      _barColors.put(bar, b);
      bar.setBackgroundColor(b);
    }
  }

  @Override
  public void update(final float dt, final ClientPlayer p, final Ship s, final ClientSector c, final ClientCorp co)
  {
    // The cast assumes the ID belongs to a Ship; any other entity type would throw
    // ClassCastException here.
    Ship show = (Ship)Game.State.getEntity(_shipId);
    if(show == null) {
      hide();
      return;
    }

    // The owning player supplies the death and murder counts below.
    final ClientPlayer player = Game.State.getPlayer(show.PlayerID);
    // Points still free to spend; for example, an upgrade count of 6 with hull 2, damage 1 and
    // storage 1 leaves 2.
    final int upgradeAvail = ShipClass.getUpgradeCount(show.Class) - (show.UpgradeDamage + show.UpgradeHull + show.UpgradeStorage);

    if(show.PlayerID == Game.MyPlayerID) {
      setViewVisibility(_selfButtons,View.VISIBLE);
      setViewVisibility(_targetButtons,View.GONE);
      // A down arrow shows only when that stat has points to remove, and every up arrow shows only
      // while free points remain. INVISIBLE keeps the arrow's space in the layout, unlike GONE.
      setViewVisibility(_hullDown,show.UpgradeHull > 0 ? View.VISIBLE : View.INVISIBLE);
      setViewVisibility(_hullUp,upgradeAvail > 0 ? View.VISIBLE : View.INVISIBLE);
      setViewVisibility(_damageDown,show.UpgradeDamage > 0 ? View.VISIBLE : View.INVISIBLE);
      setViewVisibility(_damageUp,upgradeAvail > 0 ? View.VISIBLE : View.INVISIBLE);
      setViewVisibility(_storageDown,show.UpgradeStorage > 0 ? View.VISIBLE : View.INVISIBLE);
      setViewVisibility(_storageUp,upgradeAvail > 0 ? View.VISIBLE : View.INVISIBLE);
    }
    else {
      setViewVisibility(_selfButtons,View.GONE);
      setViewVisibility(_targetButtons,View.VISIBLE);
      setViewVisibility(_hullDown,View.INVISIBLE);
      setViewVisibility(_hullUp,View.INVISIBLE);
      setViewVisibility(_damageDown,View.INVISIBLE);
      setViewVisibility(_damageUp,View.INVISIBLE);
      setViewVisibility(_storageDown,View.INVISIBLE);
      setViewVisibility(_storageUp,View.INVISIBLE);
      // A red frame marks the ship that is the current attack target, and grey marks any other
      // ship.
      setViewBackground(_buttonAttack,
        (Game.AttackTargetID == _shipId ? R.drawable.frame_red : R.drawable.frame_grey));
      setTextView(_buttonAttack,
        (Game.AttackCooldown_Mili <= 0 ? "Attack!" : "Attack! (" + Game.getAttackCooldownText() + ")"));
      
      setViewBackground(_buttonFollow,
        (Game.FollowShipID == show.ID ? R.drawable.frame_blue : R.drawable.frame_black));
    }

    final int maxStorage = show.getMaxStorage();
    setTextView(_storageStatus,show.getUsedStorage() + "/" + maxStorage + " Storage");
    // Colonists are shown against the same maximum as storage.
    setTextView(_colonistStatus,show.Colonists + "/" + maxStorage + " Colonists");
    setTextView(_deathStatus,player.Deaths + " Deaths");
    setTextView(_murderStatus,player.Murders + " Murders");
    
    final int dmg = show.getDamageMin();
    setTextView(_hullMax,show.getMaxHull() + "\nMax Hull");
    // Damage is shown as the minimum to twice the minimum; for example, a minimum of 4 reads "4 to
    // 8" per attack interval of the class.
    setTextView(_damage,dmg + " to " + (2 * dmg) + "\ndmg/" + ShipClass.getAttackSpeedSeconds(show.Class) + " sec");
    setTextView(_storageMax,maxStorage + "\nMax Storage");

    // Hull 2 with 3 free points colors segments 0 to 1 green, 2 to 4 grey and 5 to 9 black. Only
    // ten segments exist, so counts beyond 10 are not drawn.
    for(int i=0; i < 10; ++i) {
      setBarColor(_hullBar[i],
        (i < show.UpgradeHull ? _green : (i < show.UpgradeHull + upgradeAvail ? _grey : _black)));
      setBarColor(_damageBar[i],
        (i < show.UpgradeDamage ? _green : (i < show.UpgradeDamage + upgradeAvail ? _grey : _black)));
      setBarColor(_storageBar[i],
        (i < show.UpgradeStorage ? _green : (i < show.UpgradeStorage + upgradeAvail ? _grey : _black)));
    }
  }
}
