/*
 * Plays the game's short effects and looping-free background music through static Android audio
 * objects. init stores the context and preloads every effect into a lazily created SoundPool. Each
 * public effect method maps a ship or heteroclite class to a playback rate, often with random
 * jitter, and then calls playSound. playSound loads the effect on demand, throttles repeats and
 * scales volume by the music stream level. Music uses a separate MediaPlayer that is torn down and
 * rebuilt when the track changes. recycle releases both and clears the maps, so init must run
 * again before effects can play.
 */
package mitetor.client;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

import mitetor.library.HeterocliteClass;
import mitetor.library.RNG;
import mitetor.library.ShipClass;

public final class Sound
{
	private static AudioManager _audio;
	private static Context _context;
	private static SoundPool _soundPool;
	private static MediaPlayer _musicPlayer;

	/**
	 * Maps a raw resource id to the sample id returned by SoundPool.load. These entries are only
	 * valid for the pool that created them.
	 */
	private static final HashMap<Integer, Integer> _soundMap		= new HashMap<Integer, Integer>();
	/**
	 * Holds the last start time in milliseconds for each resource id, used to drop repeats that
	 * arrive within 100 ms.
	 */
	private static final HashMap<Integer, Long> _lastPlayTime		= new HashMap<Integer, Long>();
	/**
	 * Integer.MIN_VALUE means no music is playing, so any real resource id counts as a change in
	 * playMusic.
	 */
	private static int _playingMusic								= Integer.MIN_VALUE;

	// ===========================================================
	// Public Methods
	// ===========================================================
	public static final void init(final Context context)
	{
		try
		{
			// The context must be set before preload, because loadSound refuses to load anything
			// while _context is null.
			_context = context;
			_audio = (AudioManager)_context.getSystemService(Context.AUDIO_SERVICE);
			preload();
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}

	public static final void recycle()
	{
		try
		{
			// With the context cleared, later loadSound calls return false and effect methods
			// become silent until init runs again.
			_context = null;
			if (_soundPool != null)
			{
				_soundPool.release();
			}
			_soundPool = null;
			_soundMap.clear();
			_lastPlayTime.clear();
			stopMusic();
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}

	private static final void preload()
	{
		loadSound(R.raw.tic);
		loadSound(R.raw.beep);
		loadSound(R.raw.info);
		loadSound(R.raw.info);
		loadSound(R.raw.on);
		loadSound(R.raw.off);
		loadSound(R.raw.alert);
		loadSound(R.raw.chat);
		loadSound(R.raw.credits);
		loadSound(R.raw.explosion);
		loadSound(R.raw.fighter_attack);
		loadSound(R.raw.heteroclite_attack);
		loadSound(R.raw.heteroclite_warp);
		loadSound(R.raw.heteroclite_hit);
		loadSound(R.raw.heteroclite_die);
		loadSound(R.raw.ship_warp);
		loadSound(R.raw.ship_attack);
		loadSound(R.raw.ship_die);
		loadSound(R.raw.ship_harvest);
	}

	/**
	 * Returns false when there is no context or sound is turned off. Otherwise it makes sure the
	 * pool exists and the sample is queued, and returns true even if the asynchronous load has not
	 * finished yet.
	 */
	private static final boolean loadSound(final int soundId)
	{
		if (_context == null || GameSettings.Sound == false)
			return false;

		if (_soundPool == null)
		{
			// A new pool invalidates all old sample ids and timestamps, so both maps are emptied
			// before it is created. The pool allows up to 4 simultaneous streams on the music
			// stream.
			_lastPlayTime.clear();
			_soundMap.clear();
			_soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		}

		if (!_soundMap.containsKey(soundId))
		{
			_soundMap.put(soundId, _soundPool.load(_context, soundId, 1));
		}

		return true;
	}

	private static final void playSound(final int soundId, final float playRate)
	{
		try
		{
			if (loadSound(soundId) == true)
			{
				final Long lastPlayTime = _lastPlayTime.get(soundId);
				// For example, if a sound started at t=1000 ms, a request at 1050 is ignored and a
				// request at 1101 plays.
				if (lastPlayTime == null || lastPlayTime < System.currentTimeMillis() - 100)
				{
					_lastPlayTime.put(soundId, System.currentTimeMillis());
					final float streamVolume = getVolume();
					// Priority is 1 and loop is 0, so each effect plays once. Android's SoundPool
					// accepts rates from 0.5 to 2.0.
					_soundPool.play(_soundMap.get(soundId), streamVolume, streamVolume, 1, 0, playRate); 
				}
			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}

	public static final void playMusic()
	{
		playMusic(R.raw.sanctorum);
	}

	public static final void stopMusic()
	{
		try
		{
			_playingMusic = Integer.MIN_VALUE;
			if (_musicPlayer != null)
			{
				_musicPlayer.reset();
				_musicPlayer.release();
			}
			_musicPlayer = null;
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}

	// ===========================================================
	// Music Methods
	// ===========================================================

	private static float getVolume()
	{
		// If the audio manager is missing or throws, the volume stays 0 and the sound is silent.
		float volume = 0;
		try
		{
			final float streamVolumeCurrent = _audio.getStreamVolume(AudioManager.STREAM_MUSIC);
			final float streamVolumeMax = _audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// For example, a current level of 5 out of a maximum of 15 gives 0.333.
			volume = streamVolumeCurrent / streamVolumeMax;
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		return volume;
	}

	private static void playMusic(final int musicId)
	{
		try
		{
			// Music needs both the music and sound settings on; if either is off, any playing
			// track is stopped.
			if (_context != null && GameSettings.Music == true && GameSettings.Sound == true)
			{
				// Asking again for the track that is already playing does nothing, so it does not
				// restart from the beginning.
				if (_playingMusic != musicId)
				{
					stopMusic();
					_playingMusic = musicId;
					_musicPlayer = MediaPlayer.create(_context, musicId);

					// Music should be quiet and thus be in the background.
					final float volume = getVolume() / 3f;
					// For example, a stream ratio of 0.6 sets the player volume to 0.2.
					_musicPlayer.setVolume(volume, volume);
					_musicPlayer.start();
				}
			}
			else
			{
				stopMusic();
			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}

	// ===========================================================
	// SFX Methods
	// ===========================================================

	public static final void tic()
	{
		playSound(R.raw.tic, 1);
	}

	public static final void whalesong()
	{
		playSound(R.raw.heteroclite_die, 0.8f);
	}

	public static final void alert()
	{
		playSound(R.raw.alert, 1);
	}

	public static final void beep()
	{
		playSound(R.raw.beep, 1);
	}

	public static final void info()
	{
		playSound(R.raw.info, 1);
	}

	public static final void on()
	{
		playSound(R.raw.on, 1);
	}

	public static final void off()
	{
		playSound(R.raw.off, 1);
	}

	/**
	 * Picks the warp rate by ship class, from 1.3 for Shuttle down to 0.5 for Flagship. Titan and
	 * InvaderWyrd share 0.6, and any other class plays at normal speed 1.
	 */
	public static final void shipJump(final byte shipClass)
	{
		switch (shipClass)
		{
			case ShipClass.Shuttle:					playSound(R.raw.ship_warp, 1.3f);			break;
			case ShipClass.Corvette:				playSound(R.raw.ship_warp, 1.2f);			break;
			case ShipClass.Frigate:					playSound(R.raw.ship_warp, 1.1f);			break;
			case ShipClass.Cruiser:					playSound(R.raw.ship_warp, 0.9f);			break;
			case ShipClass.Battleship:				playSound(R.raw.ship_warp, 0.8f);			break;
			case ShipClass.Dreadnought:				playSound(R.raw.ship_warp, 0.7f);			break;
			case ShipClass.Titan:
			case ShipClass.InvaderWyrd:				playSound(R.raw.ship_warp, 0.6f);			break;
			case ShipClass.Flagship:				playSound(R.raw.ship_warp, 0.5f);			break;
			default:								playSound(R.raw.ship_warp, 1);				break;
		}
	}

	public static final void shipAttack(final byte shipClass)
	{
		switch (shipClass)
		{
			case ShipClass.Shuttle:					playSound(R.raw.ship_attack, 1.5f);			break;
			case ShipClass.Corvette:				playSound(R.raw.ship_attack, 1.4f );		break;
			case ShipClass.Frigate:					playSound(R.raw.ship_attack, 1.3f);			break;
			case ShipClass.Destroyer:				playSound(R.raw.ship_attack, 1.2f);			break;
			case ShipClass.Cruiser:					playSound(R.raw.ship_attack, 1.1f);			break;
			case ShipClass.Dreadnought:				playSound(R.raw.ship_attack, 0.9f);			break;
			case ShipClass.Titan:					playSound(R.raw.ship_attack, 0.8f);			break;
			case ShipClass.Flagship:				playSound(R.raw.ship_attack, 0.7f);			break;
			// InvaderWyrd uses the fighter sound instead, at a rate between 0.8 and 1.0 after
			// fighterAttack's jitter.
			case ShipClass.InvaderWyrd:				fighterAttack(0.8f);						break;
			default:								playSound(R.raw.ship_attack, 1);			break;
		}
	}

	public static final void shipDie(final byte shipClass)
	{
		switch (shipClass)
		{
			// Each rate gets up to +0.15 of random jitter, e.g. a Shuttle plays between 1.3 and
			// 1.45.
			case ShipClass.Shuttle:					playSound(R.raw.ship_die, 1.3f + (RNG.R.nextFloat() * 0.15f));				break;
			case ShipClass.Corvette:				playSound(R.raw.ship_die, 1.2f + (RNG.R.nextFloat() * 0.15f));				break;
			case ShipClass.Frigate:					playSound(R.raw.ship_die, 1.1f + (RNG.R.nextFloat() * 0.15f));				break;
			case ShipClass.Cruiser:					playSound(R.raw.ship_die, 0.9f + (RNG.R.nextFloat() * 0.15f));				break;
			case ShipClass.Battleship:				playSound(R.raw.ship_die, 0.8f + (RNG.R.nextFloat() * 0.15f));				break;
			case ShipClass.Dreadnought:				playSound(R.raw.ship_die, 0.7f + (RNG.R.nextFloat() * 0.15f));				break;
			case ShipClass.Titan:
			case ShipClass.InvaderWyrd:				playSound(R.raw.ship_die, 0.6f + (RNG.R.nextFloat() * 0.15f));				break;
			case ShipClass.Flagship:				playSound(R.raw.ship_die, 0.5f + (RNG.R.nextFloat() * 0.15f));				break;
			default:								playSound(R.raw.ship_die, 1 + (RNG.R.nextFloat() * 0.15f));				break;
		}
	}

	public static final void shipHarvest(final byte shipClass)
	{
		switch (shipClass)
		{
			case ShipClass.Shuttle:					playSound(R.raw.ship_harvest, 1.2f);										break;
			case ShipClass.Corvette:				playSound(R.raw.ship_harvest, 1.15f);									break;
			case ShipClass.Frigate:					playSound(R.raw.ship_harvest, 1.1f);										break;
			case ShipClass.Cruiser:					playSound(R.raw.ship_harvest, 1f);										break;
			case ShipClass.Battleship:				playSound(R.raw.ship_harvest, .95f);										break;
			case ShipClass.Dreadnought:				playSound(R.raw.ship_harvest, .9f);										break;
			case ShipClass.Titan:
			case ShipClass.InvaderWyrd:				playSound(R.raw.ship_harvest, .85f);										break;
			case ShipClass.Flagship:				playSound(R.raw.ship_harvest, .8f);										break;
			default:								playSound(R.raw.ship_harvest, 1.05f);									break;
		}
	}

	public static final void heterocliteJump(final byte heterocliteClass)
	{
		switch (heterocliteClass)
		{
			// Same class-to-rate scheme with jitter; any class not listed falls back to 0.9–1.05.
			case HeterocliteClass.Drone:			playSound(R.raw.heteroclite_warp, 1.3f + (RNG.R.nextFloat() * 0.15f));	break;
			case HeterocliteClass.Elite:			playSound(R.raw.heteroclite_warp, 0.7f + (RNG.R.nextFloat() * 0.15f));	break;
			case HeterocliteClass.Queen:			playSound(R.raw.heteroclite_warp, 0.5f + (RNG.R.nextFloat() * 0.15f));	break;
			default:								playSound(R.raw.heteroclite_warp, 0.9f + (RNG.R.nextFloat() * 0.15f));	break;
		}
	}

	public static final void heterocliteAttack()
	{
		// Rate falls between 0.6 and 1.25 so repeated attacks vary in pitch.
		playSound(R.raw.heteroclite_attack, 0.6f + (RNG.R.nextFloat() * 0.65f));
	}

	public static final void heterocliteDie(final byte heterocliteClass)
	{
		switch (heterocliteClass)
		{
			case HeterocliteClass.Drone:			playSound(R.raw.heteroclite_die, 1.3f + (RNG.R.nextFloat() * 0.15f));	break;
			case HeterocliteClass.Elite:			playSound(R.raw.heteroclite_die, 0.7f + (RNG.R.nextFloat() * 0.15f));	break;
			case HeterocliteClass.Queen:			playSound(R.raw.heteroclite_die, 0.5f + (RNG.R.nextFloat() * 0.15f));	break;
			default:								playSound(R.raw.heteroclite_die, 0.85f + (RNG.R.nextFloat() * 0.15f));	break;
		}
	}

	public static final void heterocliteHit(final byte heterocliteClass)
	{
		switch (heterocliteClass)
		{
			case HeterocliteClass.Drone:			playSound(R.raw.heteroclite_hit, 1.3f + (RNG.R.nextFloat() * 0.15f));	break;
			case HeterocliteClass.Elite:			playSound(R.raw.heteroclite_hit, 0.6f + (RNG.R.nextFloat() * 0.15f));	break;
			case HeterocliteClass.Queen:			playSound(R.raw.heteroclite_hit, 0.5f + (RNG.R.nextFloat() * 0.15f));	break;
			default:								playSound(R.raw.heteroclite_hit, 0.85f + (RNG.R.nextFloat() * 0.15f));	break;
		}
	}

	public static final void explosion()
	{
		// Rate falls between 0.65 and 1.4.
		playSound(R.raw.explosion, 0.65f + (RNG.R.nextFloat() * 0.75f));
	}

	public static final void fighterAttack(final float playRate)
	{
		// Adds up to 0.2 of random jitter on top of the caller's base rate.
		playSound(R.raw.fighter_attack, (RNG.R.nextFloat() * 0.2f) + playRate);
	}

	public static final void defensePlatformAttack()
	{
		playSound(R.raw.ship_attack, 0.5f);
	}

	public static final void credits()
	{
		playSound(R.raw.credits, 1);
	}

	public static final void chat()
	{
		playSound(R.raw.chat, 1);
	}
}
