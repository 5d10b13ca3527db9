/*
 * Shows the settings panel and wires its buttons. Each toggle flips a static value in
 * GameSettings, Game or GameSurfaceView, and most toggles then call GameSettings.save(). Every
 * toggle then calls update() with a zero step and nulls. update() reads only those static values,
 * not its arguments, so this rewrites every label to match the current state. Link buttons open a
 * web page and finish the activity, and the two exit buttons call parent.close with true or false.
 */
package mitetor.client;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import mitetor.library.Ship;

public class SettingsDialog extends GameDialog
{
  /**
   * Kept as fields only so update() can relabel them; the tutorial, credits, link and exit buttons
   * are wired once in the constructor and never relabeled.
   */
  private final Button _visualsButton;
  private final Button _filterButton;
  private final Button _musicButton;
  private final Button _soundButton;
  private final Button _backgroundButton;
  private final Button _debugButton;

  public SettingsDialog(final GameActivity parent)
  {
    super(parent, R.id.settingsdialog);

    _visualsButton = ((Button)Layout.findViewById(R.id.button_visuals));
    _filterButton = ((Button)Layout.findViewById(R.id.button_chatfilter));
    _musicButton = ((Button)Layout.findViewById(R.id.button_music));
    _soundButton = ((Button)Layout.findViewById(R.id.button_sound));
    _backgroundButton = ((Button)Layout.findViewById(R.id.button_background));
    _debugButton = ((Button)Layout.findViewById(R.id.button_troubleshoot));

    _visualsButton.setOnClickListener(new OnClickListener() {
      public void onClick(View arg0) {
        Sound.beep();
        GameSettings.Visuals = !GameSettings.Visuals;
        GameSettings.save();
        // update() ignores its arguments, so a zero step and nulls are enough to redraw the labels
        // after the change.
        update(0f,null,null,null,null);
      }
    });
    _soundButton.setOnClickListener(new OnClickListener() {
      public void onClick(View arg0) {
        Sound.beep();
        GameSettings.Sound = !GameSettings.Sound;
        GameSettings.save();
        // The saved flag decides the follow-up: turning sound off calls Sound.recycle(), and
        // turning it on calls Sound.init with the activity.
        if(!GameSettings.Sound) {
          Sound.recycle();
        }
        else {
          Sound.init(Parent);
        }
        update(0f,null,null,null,null);
      }
    });
    _musicButton.setOnClickListener(new OnClickListener() {
      public void onClick(View arg0) {
        Sound.beep();
        GameSettings.Music = !GameSettings.Music;
        GameSettings.save();
        // Music is stopped or started right away, so playback matches the flag that was just
        // saved.
        if(!GameSettings.Music) {
          Sound.stopMusic();
        }
        else {
          Sound.playMusic();
        }
        update(0f,null,null,null,null);
      }
    });

    // cycles chat filter: ON (ALL) -> OFF (NONE) -> CORP -> ON
    _filterButton.setOnClickListener(new OnClickListener() {
      public void onClick(View arg0) {
        Sound.beep();
        // Any value other than NONE or ALL, including CORP, goes back to ALL. update() shows CORP
        // as CORP, NONE as OFF and any other value as ON.
        switch(GameSettings.ChatFilter) {
        case ChatEventType.NONE:
          GameSettings.ChatFilter = ChatEventType.CORP;
          break;
        case ChatEventType.ALL:
          GameSettings.ChatFilter = ChatEventType.NONE;
          break;
        default:
          GameSettings.ChatFilter = ChatEventType.ALL;
          break;
        }
        GameSettings.save();
        update(0f,null,null,null,null);
    }});


    _backgroundButton.setOnClickListener(new OnClickListener() {
      public void onClick(View arg0) {
        Sound.beep();
        // Cycles Integer.MIN_VALUE (shown as "Background OFF") to 0, then up by one per press to
        // 5, then back to MIN_VALUE. That is seven states: from 3 a press gives 4, and from 5 it
        // gives off.
        if(GameSurfaceView.BackgroundImg == Integer.MIN_VALUE) {
          GameSurfaceView.BackgroundImg = 0;
        }
        else if(GameSurfaceView.BackgroundImg == 5) {
          GameSurfaceView.BackgroundImg = Integer.MIN_VALUE;
        }
        else {
          GameSurfaceView.BackgroundImg++;
        }
        GameSettings.save();
        update(0f,null,null,null,null);
    }});
    
    _debugButton.setOnClickListener(new OnClickListener() {
      public void onClick(View arg0) {
        Sound.beep();
        // Unlike the other toggles, this handler does not call GameSettings.save().
        Game.DEBUG = !Game.DEBUG;
        update(0f,null,null,null,null);
    }});

    // Only these handlers skip Sound.beep(), because they leave the screen or the game.
    Layout.findViewById(R.id.button_tutorial).setOnClickListener(new OnClickListener() {

      public void onClick(View arg0) {
        showTutorial();
      } });

    Layout.findViewById(R.id.button_credits).setOnClickListener(new OnClickListener() {

      public void onClick(View arg0) {
        Sound.beep();
        showGameCredits();
      } });

    Layout.findViewById(R.id.button_facebook).setOnClickListener(new OnClickListener() {

      public void onClick(View arg0) {
        showFacebook();
      } });

    Layout.findViewById(R.id.button_forums).setOnClickListener(new OnClickListener() {

      public void onClick(View arg0) {
        showForums();
      } });

    Layout.findViewById(R.id.exit_defend).setOnClickListener(new OnClickListener() {

        public void onClick(View arg0) {
          parent.close(true);
        } });

    Layout.findViewById(R.id.exit_stealth).setOnClickListener(new OnClickListener() {

        public void onClick(View arg0) {
          parent.close(false);
        } });
  }

  private final void showGameCredits()
  {
    // The version is read as the main menu reads it; on failure the notice goes without it.
    String version = "";
    try {
      // getPackageInfo throws NameNotFoundException for an unknown package name, which the catch
      // below absorbs; the version then stays an empty suffix.
      version = " Client v" + Parent.getPackageManager().getPackageInfo(Parent.getPackageName(), 0).versionName;
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Shows as a notice with the NONE chat type, for example the app name followed by " Client v"
    // and the version.
    Parent.showNotice(Parent.getString(R.string.app_name) + version, ChatEventType.NONE);
  }

  /**
   * Starts an ACTION_VIEW intent for the guide address, then finish() ends this activity, so the
   * player leaves the game. startActivity throws ActivityNotFoundException when no installed app
   * can view the link.
   */
  public final void showTutorial()
  {
    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://game-guide.example/"));
    Parent.startActivity(intent);
    Parent.finish();
  }

  /**
   * Works like showTutorial with the forum address: it opens the page and then finishes the
   * activity.
   */
  public final void showForums()
  {
    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.studio.example"));
    Parent.startActivity(intent);
    Parent.finish();
  }

  /**
   * Works like showTutorial with the social page address: it opens the page and then finishes the
   * activity.
   */
  public final void showFacebook()
  {
    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/pages/Example-Studio/000000000000000"));
    Parent.startActivity(intent);
    Parent.finish();
  }

  @Override
  public final void update(final float dt,final ClientPlayer p, final Ship s, final ClientSector c, final ClientCorp co)
  {
    setTextView(_visualsButton,(GameSettings.Visuals ? "Visuals: ON" : "Visuals: OFF"));
    // Only CORP and NONE get their own label; ALL and any other value read "Chat: ON".
    setTextView(_filterButton,
      (GameSettings.ChatFilter == ChatEventType.CORP ? "Chat: CORP" : (GameSettings.ChatFilter == ChatEventType.NONE ? "Chat: OFF" : "Chat: ON")));
    setTextView(_musicButton,(GameSettings.Music ? "Music: ON" : "Music: OFF"));
    setTextView(_soundButton,(GameSettings.Sound ? "Sound: ON" : "Sound: OFF"));
    // For example, BackgroundImg 3 shows "Background 3".
    setTextView(_backgroundButton,(GameSurfaceView.BackgroundImg == Integer.MIN_VALUE ? "Background OFF" : "Background " + GameSurfaceView.BackgroundImg));
    setTextView(_debugButton,(Game.DEBUG ? "Debug: ON" : "Debug: OFF"));
  }
}
