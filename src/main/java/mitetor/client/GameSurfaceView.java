/*
 * Renders the game surface and handles touches on it: a sector star map drawn over an animated
 * space scene, and an animated splash scene for the SPLASH and MAIN_MENU modes. The view turns
 * drags into a target map offset and taps into sector selection. The public static flags are
 * requests that the render thread reads on its next update, and DoJump, Center and FocusCurrent
 * are cleared once acted on. GameThread owns every bitmap, loads each group lazily in its init
 * method, and recycles it when GameActivity.Mode switches away or onRecycle runs. Each frame,
 * onUpdate advances the current mode's state and onDraw paints the background and then that mode's
 * layers; both do nothing until onInit has run.
 */
package mitetor.client;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.HashMap;

import mitetor.library.Asteroid;
import mitetor.library.Direction;
import mitetor.library.Entity;
import mitetor.library.Planet;
import mitetor.library.RNG;
import mitetor.library.Sector;
import mitetor.library.Settings;
import mitetor.library.Ship;

public class GameSurfaceView extends BasicGameSurfaceView {
	private static final String TAG = "MiteTor.GameSurfaceView";
	
	/**
	 * ZoomIn and ZoomOut stay in force on every update until cleared, which center() does.
	 * InfoSector is the sector drawn with the info marker. BackgroundImg selects the background
	 * picture, and setBkgImg checks it on every frame.
	 */
	public static boolean DoJump = false;
	public static ClientSector InfoSector = null;
	public static boolean InfoMode = false;
	public static boolean ZoomIn = false;
	public static boolean ZoomOut = false;
	public static boolean Center = false;
	public static boolean Dragging = false;
	public static boolean FocusCurrent = false;
	public static int BackgroundImg = 2;
	
	/**
	 * Durations are in the same units as the elapsedTime passed to onUpdate. RETURN_TIME is how
	 * long the map waits after a drag or zoom before sliding back to the player's sector.
	 */
	private static final float RETURN_TIME = 4f;
	private static final float _chaseDuration = 20f;
	private static final float _profileDuration = 8f;
	private static final float _planetJumpDuration = 6f;
	private static final float _objectJumpDuration = 3f;
	private static final float _sideDuration = 50f;
	
	/**
	 * _iconSpacing is the distance between neighbouring sector centres and _iconSize is the side
	 * of a marker; zoom scales both by the same factor. _iconOffset is always half the icon size.
	 */
	private float _iconSpacing = 80f;
	private float _iconSize = 40f;
	private float _iconOffset = _iconSize / 2f;
	/**
	 * _offsetX/_offsetY is the scroll actually drawn, and it eases toward
	 * _targetOffsetX/_targetOffsetY; touches move only the target. _startX/_startY, _downTicks and
	 * _distMoved track the gesture in progress.
	 */
	private float _targetOffsetX, _targetOffsetY;
	private float _returnTime;
	private float _offsetX, _offsetY;
	private float _startX, _startY;
	private long _downTicks;
	private float _distMoved;
	
	public GameSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected BasicGameThread createGameThread(SurfaceHolder holder) {
		return new GameThread(holder, getResources());
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		try {
			// SPLASH and CLOSE go to MAIN_MENU on any touch. The map handles touches only in other
			// modes. Returning true consumes the whole gesture.
			switch (GameActivity.Mode) {
			case GameActivity.SPLASH:
				Log.i(TAG, "SPLASH MODE");
				GameActivity.Mode = GameActivity.MAIN_MENU;
				break;
			case GameActivity.CLOSE:
				Log.i(TAG, "CLOSE MODE");
				GameActivity.Mode = GameActivity.MAIN_MENU;
				break;
			case GameActivity.MAIN_MENU:
				Log.i(TAG, "MAIN_MENU MODE");
				break;
			default:
				// Raw screen coordinates serve both the drag deltas and the tap hit test.
				float x = me.getRawX();
				float y = me.getRawY();
				switch (me.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Dragging = true;
					_downTicks = System.currentTimeMillis();
					_distMoved = 0;
					_startX = x;
					_startY = y;
					break;
				case MotionEvent.ACTION_MOVE:
					// Each move subtracts the finger's motion since the previous event from the
					// target offset, so the map follows the finger. _distMoved adds up the
					// Manhattan distance for tap detection.
					float xDif = (x - _startX);
					float yDif = (y - _startY);
					_distMoved += Math.abs(xDif) + Math.abs(yDif);
					_targetOffsetX -= xDif;
					_targetOffsetY -= yDif;
					_startX = x;
					_startY = y;
					break;
				case MotionEvent.ACTION_UP:
					// Releasing restarts the return timer, so the map recentres on the player's
					// sector after RETURN_TIME without input.
					_returnTime = RETURN_TIME;
					Dragging = false;
					long duration = (System.currentTimeMillis() - _downTicks);
					// A press counts as a tap only when milliseconds held plus pixels moved is at
					// most 400. For example, 250 ms with 100 px moved (350) selects a sector,
					// while 300 ms with 150 px (450) is only a drag.
					if (duration + _distMoved > 400) break;
					// Converts the tap to a grid index. Sector k is drawn centred at k * spacing -
					// offset - iconOffset, so adding offset, iconOffset and half a spacing before
					// dividing gives k for a tap within half a spacing of that centre. With offset
					// 0, spacing 80 and iconOffset 20, sector 1 is centred at 60 and sector 2 at
					// 140: a tap at 99 gives 159/80 = 1, and a tap at 100 gives 2.
					x += _offsetX;
					y += _offsetY;
					x += _iconSpacing / 2f + _iconOffset;
					y += _iconSpacing / 2f + _iconOffset;
					x /= _iconSpacing;
					y /= _iconSpacing;
					// A null sector ends the tap without selecting anything.
					ClientSector cs = Game.getSector((int)x, (int)y);
					if (cs == null) break;
					// ENCOUNTERED and EXPLORED sectors are always selectable. Others are selectable
					// only in info mode.
					switch (cs.Status) {
					case ClientSector.ENCOUNTERED:
					case ClientSector.EXPLORED:
						this.selectSector(cs);
						break;
					default:
						if(InfoMode) this.selectSector(cs);
						break;
					}
					break;
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * In info mode the sector only becomes the highlighted info sector. Otherwise selecting
	 * toggles the course: a sector already on it is removed, and any other sector is routed to via
	 * Game.findPath.
	 */
	private final void selectSector(ClientSector s) {
		if(InfoMode) {
			InfoSector = s;
			Sound.beep();
		}
		else if(s.IsInCourse) Game.removeFromCourse(s);
		else Game.findPath(s);
	}
	
	/**
	 * Holds three groups of bitmaps and state: visuals, star map and splash. Each group has a
	 * loaded flag, an init that loads once, and a recycle that frees its bitmaps and clears the
	 * flag so the next init reloads. The asteroid, station and planet images are shared between
	 * groups and are freed only by onRecycle.
	 */
	class GameThread extends BasicGameThread {
		private boolean _loaded;
		private Bitmap _bkgImg;
		/**
		 * The visuals and the splash share these 50 stars. Their paints cycle white, light grey
		 * and darker grey by index.
		 */
		private final Star[] _stars = new Star[50];
		private final Bitmap[] _asteroidImgs = new Bitmap[4];
		private Bitmap _planetImg, _portProfileImg, _portSideImg, _profileImg, _sideImg, _backImg;
		
		private float _cameraTime;
		private int _lastBkgImg = Integer.MIN_VALUE;
		/**
		 * Byte.MIN_VALUE means "none yet" for the camera and "absent" for the planet and ship
		 * classes, so the first real value always differs and triggers a load.
		 */
		private byte _camera = Byte.MIN_VALUE;
		private byte _lastPlanetClass = Byte.MIN_VALUE;
		private byte _lastShipClass = Byte.MIN_VALUE;
		
		public GameThread(SurfaceHolder surfaceHolder, Resources r) {
			super(surfaceHolder, r);
			Paint starPaintA = new Paint();
			Paint starPaintB = new Paint();
			Paint starPaintC = new Paint();
			starPaintA.setColor(Color.WHITE);
			starPaintB.setColor(Color.rgb(200, 200, 200));
			starPaintC.setColor(Color.rgb(145, 145, 145));
			starPaintA.setStrokeWidth(2);
			starPaintB.setStrokeWidth(2);
			starPaintC.setStrokeWidth(2);
			for (int i = 0; i < _stars.length; i++) {
				switch (i % 3) {
					case 1: _stars[i] = new Star(starPaintB); break;
					case 2: _stars[i] = new Star(starPaintC); break;
					default: _stars[i] = new Star(starPaintA); break;
				}
			}
		}
		
		public final void setCamera(byte camera) {
			// Stars are re-seeded on the first call and whenever the camera switches into or out
			// of the SIDE view. The side view keeps stars in screen coordinates, while the
			// other views project X/Z around the centre, so the two layouts do not carry over.
			if(_camera == Byte.MIN_VALUE || camera == CameraType.SIDE || _camera == CameraType.SIDE) {
				for (Star s : _stars) s.init(_stars.length, camera, WIDTH, HEIGHT);
			}
			_camera = camera;
			// Only the four CameraType views have a duration. Any other value keeps the previous
			// _cameraTime.
			switch (_camera) {
				case CameraType.CHASE:
					_cameraTime = _chaseDuration;
					break;
				case CameraType.JUMP:
					_cameraTime = _planetJumpDuration;
					break;
				case CameraType.PROFILE:
					_cameraTime = _profileDuration;
					break;
				case CameraType.SIDE:
					_cameraTime = _sideDuration;
					break;
			}
		}

		/**
		 * Reloads only when BackgroundImg differs from the last value seen. Values 1 to 5 pick
		 * their own background and any other value picks background_0; Integer.MIN_VALUE leaves no
		 * image, so onDraw fills black. The image is first loaded scaled to WIDTH, then stretched
		 * to exactly WIDTH by HEIGHT, and the intermediate bitmap is recycled.
		 */
		private final void setBkgImg() {
			if(_lastBkgImg == GameSurfaceView.BackgroundImg) return;
			_lastBkgImg = GameSurfaceView.BackgroundImg;
			if(_bkgImg != null) _bkgImg.recycle();
			if(_lastBkgImg != Integer.MIN_VALUE) {
				Bitmap bktemp;
				switch(_lastBkgImg) {
				case 1: bktemp = loadScaledImage(R.raw.background_1, WIDTH); break;
				case 2: bktemp = loadScaledImage(R.raw.background_2, WIDTH); break;
				case 3: bktemp = loadScaledImage(R.raw.background_3, WIDTH); break;
				case 4: bktemp = loadScaledImage(R.raw.background_4, WIDTH); break;
				case 5: bktemp = loadScaledImage(R.raw.background_5, WIDTH); break;
				default: bktemp = loadScaledImage(R.raw.background_0, WIDTH); break;
				}
				_bkgImg = Bitmap.createScaledBitmap(bktemp, (int)WIDTH, (int)HEIGHT, true);
				bktemp.recycle();
			} else _bkgImg = null;
		}

		@Override
		protected void onInit() {
			setBkgImg();
			for(byte i = 0; i < 4; i++) {
				_asteroidImgs[i] = loadScaledImage(Media.getAsteroidId(i), HEIGHT * 0.55f);
			}
			_portProfileImg = loadScaledImage(R.raw.large_station_profile, WIDTH / 4);
			_portSideImg = loadScaledImage(R.raw.large_station_side, WIDTH / 3);
			setCamera(CameraType.SIDE);
			_loaded = true;
			center();
		}

		@Override
		protected void onUpdate(float elapsedTime) {
			// GAME is the star map. SPLASH and MAIN_MENU are the splash. Each side recycles the
			// other's bitmaps when the mode switches.
			if(!_loaded) return;
			// GAME mode frees the splash bitmaps before loading the star map. With visuals off it
			// frees the ship images on every update, but the visuals flag stays set, so turning
			// visuals back on resumes without reinitialising. Modes not listed do nothing here.
			switch(GameActivity.Mode) {
			case GameActivity.GAME:
				recycleSplash();
				initStarMap();
				if(GameSettings.Visuals) {
					initVisuals();
					updateVisuals(elapsedTime);
				} else recycleVisuals();
				updateStarMap(elapsedTime);
				break;
			case GameActivity.SPLASH:
			case GameActivity.MAIN_MENU:
				recycleStarMap();
				recycleVisuals();
				initSplash();
				updateSplash(elapsedTime);
				break;
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if(!_loaded) return;
			// The background goes first. In GAME mode the space scene is drawn before the star map
			// so the map's markers and links sit on top; other modes draw only the background.
			setBkgImg();
			if(_bkgImg != null)
				canvas.drawBitmap(_bkgImg, 0.0f, 0.0f, null);
			else canvas.drawColor(Color.BLACK);
			switch(GameActivity.Mode) {
			case GameActivity.GAME:
				drawVisuals(canvas);
				drawStarMap(canvas);
				break;
			case GameActivity.SPLASH:
			case GameActivity.MAIN_MENU:
				drawSplash(canvas);
				break;
			}
		}

		@Override
		protected void onRecycle() {
			// Frees every bitmap and clears _loaded, so update and draw stop until onInit runs
			// again. Resetting _lastPlanetClass forces setPlanetClass to reload instead of
			// treating the freed image as current.
			_loaded = false;
			if(_bkgImg != null) {
				_bkgImg.recycle();
				_bkgImg = null;
			}
			if(_portProfileImg != null) {
				_portProfileImg.recycle();
				_portProfileImg = null;
			}
			if(_planetImg != null) {
				_lastPlanetClass = Byte.MIN_VALUE;
				_planetImg.recycle();
				_planetImg = null;
			}
			if(_portSideImg != null) {
				_portSideImg.recycle();
				_portSideImg = null;
			}
			for(int i = 0; i < _asteroidImgs.length; i++) {
				if(_asteroidImgs[i] != null) {
					_asteroidImgs[i].recycle();
					_asteroidImgs[i] = null;
				}
			}
			recycleSplash();
			recycleVisuals();
			recycleStarMap();
		}
		
		//visuals
		private boolean _visualsLoaded;
		
		private final void initVisuals() {
			// Only raises the flag. The ship and planet images are loaded lazily by setShipClass
			// and setPlanetClass, called from drawLowerVisuals once the entities are known.
			if(_visualsLoaded) return;
			_visualsLoaded = true;
		}
		
		private final void updateVisuals(float elapsedTime) {
			if(!_visualsLoaded) return;
			// A jump request interrupts whichever view is running and restarts the timer at the
			// planet-jump duration.
			if(GameSurfaceView.DoJump) {
				GameSurfaceView.DoJump = false;
				setCamera(CameraType.JUMP);
			}
			_cameraTime -= elapsedTime;
			// Camera cycle when time runs out: SIDE goes to CHASE or PROFILE, CHASE to SIDE or
			// PROFILE, PROFILE to SIDE or CHASE, and JUMP always settles into CHASE.
			if(_cameraTime <= 0) {
				switch(_camera) {
				case CameraType.SIDE:
					setCamera(RNG.R.nextBoolean() ? CameraType.CHASE : CameraType.PROFILE);
					break;
				case CameraType.CHASE:
					setCamera(RNG.R.nextBoolean() ? CameraType.SIDE : CameraType.PROFILE);
					break;
				case CameraType.PROFILE:
					setCamera(RNG.R.nextBoolean() ? CameraType.SIDE : CameraType.CHASE);
					break;
				case CameraType.JUMP:
					setCamera(CameraType.CHASE);
					break;
				}
			}
			// JUMP reuses the chase star motion; only its drawing differs.
			switch(_camera) {
			case CameraType.CHASE:
			case CameraType.JUMP:
				for (Star s : _stars) {
					s.updateChase(elapsedTime, _stars.length, WIDTH, HEIGHT);
				}
				break;
			case CameraType.PROFILE:
				for (Star s : _stars) {
					s.updateProfile(elapsedTime, _stars.length, WIDTH, HEIGHT);
				}
				break;
			case CameraType.SIDE:
				for (Star s : _stars) {
					s.updateSide(elapsedTime, WIDTH, HEIGHT);
				}
				break;
			}
		}
		
		private final void drawVisuals(Canvas canvas) {
			if(!_visualsLoaded || !GameSettings.Visuals) return;
			drawLowerVisuals(canvas);
			drawStars(canvas);
			drawUpperVisuals(canvas);
		}
		
		private final void drawStars(Canvas canvas) {
			float x1, x2, d, y1, y2;
			// SIDE draws each star as a point in screen coordinates. The other views project X and
			// Y by dividing by depth Z around the centre, then draw a streak to the projection at
			// a greater depth. For example, X = 100, Z = 2 and Speed = 20 give x1 = CENTER_X + 50,
			// d = 3 and x2 = CENTER_X + 33.3, a 17 px streak pointing toward the centre.
			switch(_camera) {
			case CameraType.SIDE:
				for (Star s : _stars) canvas.drawPoint(s.X,s.Y, s.P);
				break;
			case CameraType.CHASE:
			case CameraType.PROFILE:
				for (Star s : _stars) {
					x1 = s.X / s.Z + CENTER_X;
					y1 = s.Y / s.Z + CENTER_Y;
					d = s.Z + s.Speed / 20f;
					x2 = s.X / d + CENTER_X;
					y2 = s.Y / d + CENTER_Y;
					canvas.drawLine(x1, y1, x2, y2, s.P);
				}
				break;
			case CameraType.JUMP:
				for (Star s : _stars) {
					x1 = s.X / s.Z + CENTER_X;
					y1 = s.Y / s.Z + CENTER_Y;
					// In JUMP the extra depth scales with the remaining camera time. Streaks start
					// at depth Speed when _cameraTime is 6 and shrink to points as the jump ends.
					d = s.Z + (s.Speed * _cameraTime / _planetJumpDuration);
					x2 = s.X / d + CENTER_X;
					y2 = s.Y / d + CENTER_Y;
					canvas.drawLine(x1, y1, x2, y2, s.P);
				}
			}
		}
		
		/**
		 * Draws the player's ship over the stars, using the image for the current view. SIDE puts
		 * the ship's right edge on the centre line but never lets its left edge go left of x = 70.
		 * CHASE and JUMP centre the rear view horizontally with its top on the centre line, and
		 * PROFILE centres the profile image.
		 */
		private final void drawUpperVisuals(Canvas canvas) {
			float x, y;
			switch(_camera) {
			case CameraType.SIDE:
				if(_sideImg != null) {
					x = CENTER_X - _sideImg.getWidth();
					if(x < 70) x = 70;
					y = CENTER_Y - _sideImg.getHeight()/2f;
					canvas.drawBitmap(_sideImg, x, y, null);
				}
				break;
			case CameraType.CHASE:
			case CameraType.JUMP:
				if(_backImg != null) {
					x = CENTER_X - _backImg.getWidth() / 2f;
					y = CENTER_Y;
					canvas.drawBitmap(_backImg, x, y, null);
				}
				break;
			case CameraType.PROFILE:
				if(_profileImg != null) {
					x = CENTER_X - _profileImg.getWidth() / 2f;
					y = CENTER_Y - _profileImg.getHeight() / 2f;
					canvas.drawBitmap(_profileImg, x, y, null);
				}
				break;
			}
		}
		
		private final void drawLowerVisuals(Canvas canvas) {
			byte planetClass = Byte.MIN_VALUE;
			byte shipClass = Byte.MIN_VALUE;
			boolean sPort = false;
			Bitmap asteroid0 = null, asteroid1 = null, asteroid2 = null, asteroid3 = null;
			float x, y;
			int i = 0;
			// The first four asteroids in iteration order fill slots 0 to 3 and any further
			// asteroids are ignored. The last planet seen sets the planet class, only the ship
			// whose ID equals Game.MyShipID sets the ship class, and any starport sets sPort. An
			// asteroid's Class indexes _asteroidImgs, so it must be 0 to 3.
			for (Entity e : Game.State.getEntities()) {
	            switch(e.Type) {
	            case Entity.ASTEROID:
	            	switch(i) {
	            	case 0: asteroid0 = _asteroidImgs[((Asteroid)e).Class]; break;
	            	case 1: asteroid1 = _asteroidImgs[((Asteroid)e).Class]; break;
	            	case 2: asteroid2 = _asteroidImgs[((Asteroid)e).Class]; break;
	            	case 3: asteroid3 = _asteroidImgs[((Asteroid)e).Class]; break;
	            	}
	            	i++;
	            	break;
	            case Entity.PLANET:
	            	planetClass = ((Planet)e).Class;
	            	break;
	            case Entity.SHIP:
	            	if(Game.MyShipID == e.ID) shipClass = ((Ship)e).Class; 
	            	break;
	            case Entity.STARPORT:
            		sPort = true;
	            	break;
	            }
			}
			// These calls load, swap or clear (for Byte.MIN_VALUE) the planet and ship bitmaps,
			// and they return at once when the class is unchanged, so a steady scene costs no
			// reloads per frame.
			setPlanetClass(planetClass);
			setShipClass(shipClass);
			switch(_camera) {
			case CameraType.SIDE:
				// SIDE positions are linear in _cameraTime, which counts down from 50, so objects
				// drift across the screen during the view. The planet moves from CENTER_X / 2 +
				// CENTER_X * 50 / 30 to CENTER_X / 2, and the station moves from CENTER_X minus
				// half its width to minus half its width.
				if(_planetImg != null) {
					x = CENTER_X / 2.0f + CENTER_X * _cameraTime / 30f;
					y = CENTER_Y - _planetImg.getHeight() / 2f;
					canvas.drawBitmap(_planetImg, x, y, null);
				}
				if(asteroid0 != null) {
					x = WIDTH - WIDTH * (_cameraTime / 40f);
					y = CENTER_Y * 0.5f;
					canvas.drawBitmap(asteroid0, x, y, null);
				}
				if(asteroid2 != null) {
					x = WIDTH + CENTER_X * (_cameraTime / 55f);
					y = -asteroid2.getHeight()/4f;
					canvas.drawBitmap(asteroid2, x, y, null);
				}
				if(sPort) {
					x = CENTER_X * _cameraTime / _sideDuration - _portSideImg.getWidth() / 2f;
					y = CENTER_Y / 4;
					canvas.drawBitmap(_portSideImg, x, y, null);
				}
				if(asteroid3 != null) {
					x = CENTER_X/3 - CENTER_X * (_cameraTime / (_sideDuration));
					y = asteroid3.getHeight()/2.0f;
					canvas.drawBitmap(asteroid3, x, y, null);
				}
				if(asteroid1 != null) {
					x = CENTER_X / 2 + WIDTH * (_cameraTime / 45f);
					y = HEIGHT - asteroid1.getHeight()/2.0f;
					canvas.drawBitmap(asteroid1, x, y, null);
				}
				break;
			case CameraType.CHASE:
				// CHASE centres the planet, puts the station's top-left corner at the centre
				// column, pins the first asteroid near the top-left corner and lets the second
				// straddle the bottom edge.
				if(_planetImg != null) {
					x = CENTER_X - _planetImg.getWidth() / 2f;
					y = CENTER_Y - _planetImg.getHeight() / 2f;
					canvas.drawBitmap(_planetImg, x, y, null);
				}
				if(sPort) {
					x = CENTER_X;
					y = CENTER_Y / 4;
					canvas.drawBitmap(_portProfileImg, x, y, null);
				}
				if(asteroid0 != null) canvas.drawBitmap(asteroid0, 10, 10, null);
				if(asteroid1 != null) {
					x = CENTER_X;
					y = HEIGHT - asteroid1.getHeight() / 2.0f;
					canvas.drawBitmap(asteroid1, x, y, null);
				}
				break;
			case CameraType.PROFILE:
				if(asteroid2 != null) {
					y = HEIGHT - asteroid2.getHeight() - 10;
					canvas.drawBitmap(asteroid2, 10, y, null);
				}
				if(asteroid3 != null) {
					x = WIDTH - asteroid3.getWidth() - 10;
					y = HEIGHT - asteroid3.getHeight() - 10;
					canvas.drawBitmap(asteroid3, x, y, null);
				}
				break;
			case CameraType.JUMP:
				// save and restore bracket each scale so it does not leak into later drawing. The
				// planet grows from scale 0 at the start of the jump (_cameraTime 6) to full size
				// at its end; at _cameraTime 3 it is drawn at half size about the centre.
				if(_planetImg != null) {
					canvas.save();
					float s = 1 - (_cameraTime / _planetJumpDuration);
					canvas.scale(s, s, CENTER_X, CENTER_Y);
					x = CENTER_X - _planetImg.getWidth() / 2f;
					y = CENTER_Y - _planetImg.getHeight() / 2f;
					canvas.drawBitmap(_planetImg, x, y, null);
					canvas.restore();
				}
				// The station and asteroids appear only in the last 3 time units of the jump and
				// scale from 0 to full in the same way; at _cameraTime 1.5 they are at half size.
				if(_cameraTime <= _objectJumpDuration) {
					canvas.save();
					float s = 1 - (_cameraTime / _objectJumpDuration);
					canvas.scale(s, s, CENTER_X, CENTER_Y);
					if(sPort) {
						x = CENTER_X;
						y = CENTER_Y / 4;
						canvas.drawBitmap(_portProfileImg, x, y, null);
					}
					if(asteroid0 != null) canvas.drawBitmap(asteroid0, 10, 10, null);
					if(asteroid1 != null) {
						x = CENTER_X;
						y = HEIGHT - asteroid1.getHeight() / 2.0f;
						canvas.drawBitmap(asteroid1, x, y, null);
					}
					canvas.restore();
				}
				break;
			}
		}
		
		private final void recycleVisuals() {
			// Frees the three ship views and resets _lastShipClass, so the next setShipClass
			// reloads even for the same class. The visuals flag is left set.
			if(_sideImg != null) {
				_sideImg.recycle();
				_sideImg = null;
			}
			if(_backImg != null) {
				_backImg.recycle();
				_backImg = null;
			}
			if(_profileImg != null) {
				_profileImg.recycle();
				_profileImg = null;
			}
			_lastShipClass = Byte.MIN_VALUE;
		}
		
		private final void setPlanetClass(byte classPlanet) {
			// Caches one planet bitmap by class, freeing the old bitmap before loading the new
			// one; Byte.MIN_VALUE leaves none. The image is loaded at size HEIGHT * 1.2.
			if(_lastPlanetClass == classPlanet) return;
			_lastPlanetClass = classPlanet;
			if(_planetImg != null) _planetImg.recycle();
			_planetImg = (classPlanet == Byte.MIN_VALUE) ? null : loadScaledImage(Media.getPlanetId(classPlanet), HEIGHT * 1.2f);
		}
		
		private final void setShipClass(byte classShip) {
			// Loads the profile, side and rear views of the ship class together. All are sized by
			// Media.getShipScale: the profile from HEIGHT, the other two from 60 % of WIDTH. All
			// three are freed and nulled first, so a change to Byte.MIN_VALUE leaves no ship
			// images and the draw code skips the ship.
			if(_lastShipClass == classShip) return;
			_lastShipClass = classShip;
			if(_profileImg != null) _profileImg.recycle();
			if(_sideImg != null) _sideImg.recycle();
			if(_backImg != null) _backImg.recycle();
			_profileImg = _sideImg = _backImg = null;
			if(classShip != Byte.MIN_VALUE) {
				float s = Media.getShipScale(classShip);
				_profileImg = loadScaledImage(Media.getShipProfileId(classShip), HEIGHT * s);
				_sideImg = loadScaledImage(Media.getShipSideId(classShip), 0.6f * WIDTH * s);
				_backImg = loadScaledImage(Media.getShipBackId(classShip), 0.6f * WIDTH * s);
			}
			Log.i("MiteTor.GameThread", "Set new Ship Images");
		}
		
		//star map
		private boolean _starMapLoaded; 
		private Bitmap _iconCurrent, _iconSelected, _iconUnseen, _iconProtected;
		private Bitmap _iconCorp, _iconInfo, _iconHostile, _iconStation;
		/**
		 * _icons caches planet and asteroid icons by resource id; the named bitmaps above are the
		 * sector markers.
		 */
		private final HashMap<Integer, Bitmap> _icons = new HashMap<Integer, Bitmap>();
		private final Paint _link = new Paint();
		private final Paint _alpha = new Paint();
		private final Paint _corpText = new Paint();
		
		private final void initStarMap() {
			// Sets the paints and loads the markers once per star-map load. _alpha (alpha 180)
			// draws faded markers for sectors not yet explored, and _corpText draws player names
			// centred under a sector.
			if(_starMapLoaded) return;
			_starMapLoaded = true;
			_link.setStrokeWidth(1.5f);
			_link.setColor(Color.WHITE);
			_alpha.setAlpha(180);
			_corpText.setTextSize(14);
			_corpText.setColor(Utility.VIOLET);
			_corpText.setTextAlign(Paint.Align.CENTER);
			
			_iconCurrent = loadRawImage(R.drawable.sector_current);
			_iconSelected = loadRawImage(R.drawable.sector_selected);
			_iconUnseen = loadRawImage(R.drawable.sector_white);
			_iconProtected = loadRawImage(R.drawable.sector_protected);
			_iconCorp = loadRawImage(R.drawable.sector_corp);
			_iconInfo = loadRawImage(R.drawable.sector_info);
			_iconHostile = loadRawImage(R.drawable.sector_hostile);
			_iconStation = loadScaledImage(R.raw.large_station_profile, 50);
		}
		
		private final void updateStarMap(float elapsedTime) {
			if(!_starMapLoaded) return;
			// Pending Center and FocusCurrent requests are handled first. Zoom takes precedence
			// over scrolling: while a zoom flag is set, the return timer and easing pause, because
			// changeZoom sets both offsets itself.
			if(GameSurfaceView.Center) {
				GameSurfaceView.Center = false;
				center();
			}
			if(GameSurfaceView.FocusCurrent) {
				GameSurfaceView.FocusCurrent = false;
				focusLocation(Game.MySector);
			}
			if(GameSurfaceView.ZoomIn) {
				changeZoom(elapsedTime);
			} else if(GameSurfaceView.ZoomOut) {
				changeZoom(-elapsedTime);
			} else {
				// The return timer runs only while the user is neither dragging nor in info mode.
				// When it expires, the target becomes the player's sector and the map eases there.
				if(!GameSurfaceView.Dragging && !GameSurfaceView.InfoMode && _returnTime > 0) {
					_returnTime -= elapsedTime;
					if(_returnTime <= 0) focusLocation(Game.MySector);
				}
				// Eases the drawn offset toward the target by 2 * elapsedTime of the remaining gap
				// per update; with elapsedTime 0.05, a 100 px gap becomes 90, then 81. Once both
				// gaps are within 0.1 px, the offset snaps exactly onto the target.
				float xDif = _targetOffsetX - _offsetX;
				float yDif = _targetOffsetY - _offsetY;
				if(Math.abs(xDif) <= 0.1f && Math.abs(yDif) <= 0.1f) {
					_offsetX = _targetOffsetX;
					_offsetY = _targetOffsetY;
				} else {
					_offsetX += xDif * elapsedTime * 2f;
					_offsetY += yDif * elapsedTime * 2f;
				}
			}
		}
		
		private final void drawStarMap(Canvas canvas) {
			if(!_starMapLoaded) return;
			float x, y, startX, startY, screenX, screenY, textY, textX;
			ClientSector s;
			// Walks the grid row by row and skips sectors whose centre lies more than one spacing
			// beyond the screen. Screen positions rise with the index, so a row that starts past
			// the bottom ends the whole draw and a column past the right edge ends its row. The
			// one-spacing margin keeps the links and names of neighbours just off screen.
			startX = -_iconSpacing;
			startY = -_iconSpacing;
			float endX, endY;
			endX = WIDTH + _iconSpacing;
			endY = HEIGHT + _iconSpacing;
			RectF r = new RectF();
			RectF r2 = null;
			
			for(y = 0; y < Settings.MapSize; y++) {
				screenY = y * _iconSpacing - _offsetY - _iconOffset;
				if(screenY < startY) continue;
				if(screenY >= endY) return;
				for(x = 0; x < Settings.MapSize; x++) {
					screenX = x * _iconSpacing - _offsetX - _iconOffset;
					if(screenX < startX) continue;
					if(screenX >= endX) break;
					s = Game.getSector((int)x, (int)y);
					// r is the marker square, _iconSize on a side, centred on the sector's screen
					// point.
					r.set(screenX - _iconOffset, screenY - _iconOffset, screenX + _iconOffset, screenY + _iconOffset);
					// When zoomed out to an icon size of 15 or less, links, names and the planet,
					// asteroid and station overlays are skipped, and only the markers remain.
					if(_iconSize > 15) {
						// Only the E, SE, S and SW links are drawn, and each points right or downward
						// from this sector.
						if(s.Links[Direction.E]) canvas.drawLine(screenX, screenY, screenX + _iconSpacing, screenY, _link);
						if(s.Links[Direction.S]) canvas.drawLine(screenX, screenY, screenX, screenY + _iconSpacing, _link);
						if(s.Links[Direction.SE]) canvas.drawLine(screenX, screenY, screenX + _iconSpacing, screenY + _iconSpacing, _link);
						if(s.Links[Direction.SW]) canvas.drawLine(screenX, screenY, screenX - _iconSpacing, screenY + _iconSpacing, _link);
						if(!s.Players.isEmpty()) {
							// Names stack downward under the marker, one text-size step per
							// player.
							textY = r.bottom;
							textX = r.centerX();
							for (ClientPlayer cp : s.Players.values()) {
					            textY += _corpText.getTextSize();
					            canvas.drawText(cp.Name, textX, textY, _corpText);
							}
						}
					}
					// Markers follow a priority: info sector, then course, then the player's
					// current sector, then sectors with players, and only then a marker from class
					// and status.
					if(s == GameSurfaceView.InfoSector) {
						canvas.drawBitmap(_iconInfo, null, r, null);
					} else if(s.IsInCourse) {
						canvas.drawBitmap(_iconSelected, null, r, null);
					} else if(Game.MySector != null && Game.MySector.X == x && Game.MySector.Y == y) {
						canvas.drawBitmap(_iconCurrent, null, r, null);
					} else if(!s.Players.isEmpty()) {
						canvas.drawBitmap(_iconCorp, null, r, null);
					} else switch(s.Class) {
					case Sector.PROTECTED:
						switch(s.Status) {
						case ClientSector.UNEXPLORED:
						case ClientSector.ENCOUNTERED:
							canvas.drawBitmap(_iconProtected, null, r, _alpha);
							continue;
						case ClientSector.EXPLORED:
							canvas.drawBitmap(_iconProtected, null, r, null);
							break;
						}
						break;
					case Sector.INNER:
						switch(s.Status) {
						case ClientSector.UNEXPLORED:
							if(GameSurfaceView.InfoMode) canvas.drawBitmap(_iconUnseen, null, r, _alpha);
							continue;
						case ClientSector.ENCOUNTERED:
							canvas.drawBitmap(_iconUnseen, null, r, _alpha);
							continue;
						case ClientSector.EXPLORED:
							canvas.drawBitmap(_iconUnseen, null, r, null);
							break;
						}
						break;
					case Sector.OUTER:
						switch(s.Status) {
						case ClientSector.UNEXPLORED:
							if(GameSurfaceView.InfoMode) canvas.drawBitmap(_iconHostile, null, r, _alpha);
							continue;
						case ClientSector.ENCOUNTERED:
							canvas.drawBitmap(_iconHostile, null, r, _alpha);
							continue;
						case ClientSector.EXPLORED:
							canvas.drawBitmap(_iconHostile, null, r, null);
							break;
						}
						break;
					}
					if(_iconSize > 15) {
						if(s.Planet != null) canvas.drawBitmap(getIcon(Media.getPlanetId(s.Planet.Class)), null, r, null);
						if(s.AsteroidA != null) {
							// With _iconSize 40 (offset 20), the asteroid square moves 10 px right
							// and down, then shrinks by 5 px on each side, giving a 30 px square
							// in the lower right of the marker.
							r2 = new RectF(r);
							r2.offset(_iconOffset/2, _iconOffset/2);
							r2.inset(_iconOffset/4, _iconOffset/4);
							canvas.drawBitmap(getIcon(Media.getAsteroidId(s.AsteroidA.Class)), null, r2, null);
						}
						if(s.StarPort != null) {
							// When a planet shares the sector, the station moves up and left by
							// half the icon offset (10 px at default zoom) so both stay visible;
							// alone, it fills the marker.
							if(s.Planet != null) {
								r2 = new RectF(r);
								r2.offset(-_iconOffset/2, -_iconOffset/2);
								canvas.drawBitmap(_iconStation, null, r2, null);
							} else {
								canvas.drawBitmap(_iconStation, null, r, null);
							}
						}
					}
				}
			}
		}
		
		private final Bitmap getIcon(int iconId) {
			// Loads each icon resource once at size 50 and reuses it. Only recycleStarMap empties
			// the cache and frees its bitmaps.
			Bitmap b = _icons.get(iconId);
			if(b == null) {
				b = loadScaledImage(iconId, 50);
				_icons.put(iconId, b);
			}
			return b;
		}
		
		public final void center() {
			// Resets zoom to the defaults, clears any zoom request and focuses the player's
			// sector. Copying the target into the offset jumps straight there instead of easing;
			// with no current sector, the old target is kept.
			ZoomIn = false;
			ZoomOut = false;
			_iconSpacing = 80f;
			_iconSize = 40f;
			_iconOffset = _iconSize / 2f;
			focusLocation(Game.MySector);
			_offsetX = _targetOffsetX;
			_offsetY = _targetOffsetY;
		}
		
		private final void focusLocation(ClientSector cs) {
			if(cs != null) focusLocation(cs.X, cs.Y);
		}
		
		private final void focusLocation(float x, float y) {
			// Chooses the offset that puts the centre of sector (x, y) at CENTER_X, CENTER_Y: a
			// sector is drawn at x * spacing - offset - iconOffset, so offset = x * spacing -
			// CENTER_X - iconOffset. With spacing 80, iconOffset 20 and CENTER_X 240, sector 5
			// gives a target of 140. It also cancels the return timer.
			_returnTime = 0;
			_targetOffsetX = x * _iconSpacing - CENTER_X - _iconOffset;
			_targetOffsetY = y * _iconSpacing - CENTER_Y - _iconOffset;
		}
		
		public final int getNearestX() {
			// Finds the index of the sector column nearest the screen centre, using the same
			// half-spacing rounding as the tap hit test; getNearestY does the same for rows.
			float x = CENTER_X + _offsetX;
			x += _iconSpacing / 2f + _iconOffset;
			return (int)(x /  _iconSpacing);
		}
		
		public final int getNearestY() {
			float y = CENTER_Y + _offsetY;
			y += _iconSpacing / 2f + _iconOffset;
			return (int)(y /  _iconSpacing);
		}
		
		private final void changeZoom(float t) {
			// Zooms about the sector nearest the centre. That sector is found before spacing and
			// size grow by the fraction t (0.05 makes them 5 % larger, -0.05 5 % smaller); the
			// offsets are then recomputed and applied at once so the sector stays centred. The
			// return timer restarts afterwards.
			int x = getNearestX();
			int y = getNearestY();
			_iconSpacing += _iconSpacing * t;
			_iconSize += _iconSize * t;
			_iconOffset = _iconSize / 2f;
			_targetOffsetX = x * _iconSpacing - CENTER_X - _iconOffset;
			_targetOffsetY = y * _iconSpacing - CENTER_Y - _iconOffset;
			_offsetX = _targetOffsetX;
			_offsetY = _targetOffsetY;
			_returnTime = RETURN_TIME;
		}
		
		private final void recycleStarMap() {
			// Frees the markers and cached icons and clears the flag, so initStarMap reloads them
			// when GAME mode returns.
			_starMapLoaded = false; 
			if(_iconCurrent != null) {
				_iconCurrent.recycle();
				_iconCurrent = null;
			}
			if(_iconSelected != null) {
				_iconSelected.recycle();
				_iconSelected = null;
			}
			if(_iconUnseen != null) {
				_iconUnseen.recycle();
				_iconUnseen = null;
			}
			if(_iconProtected != null) {
				_iconProtected.recycle();
				_iconProtected = null;
			}
			if(_iconCorp != null) {
				_iconCorp.recycle();
				_iconCorp = null;
			}
			if(_iconInfo != null) {
				_iconInfo.recycle();
				_iconInfo = null;
			}
			if(_iconHostile != null) {
				_iconHostile.recycle();
				_iconHostile = null;
			}
			if(_iconStation != null) {
				_iconStation.recycle();
				_iconStation = null;
			}
			if(!_icons.isEmpty()) {
				for (Bitmap b : _icons.values()) {
					b.recycle();
				}
				_icons.clear();
			}
		}
		
		//splash screen
		private boolean _splashLoaded;
		private Bitmap _logo, _title;
		private Bitmap _shipA, _shipB, _shipC, _shipD;
		/**
		 * Holds the positions of the planet, title, big ship, logo, asteroids and station, plus
		 * three layers of small ships that give parallax.
		 */
		private float _planetX, _titleY, _bigShipX, _bigShipY, _whaleX;
		private float _asteroidAX, _asteroidBX, _asteroidCX;
		private float _asteroidAY, _asteroidBY, _asteroidCY;
		private float _starPortX, _starPortY;
		private boolean _whale;
		private final SideShip[] _shipsBack = new SideShip[10];
		private final SideShip[] _shipsMid = new SideShip[5];
		private final SideShip[] _shipsFront = new SideShip[3];
		
		private final void initSplash() {
			// Runs once per splash load and only with visuals on. The three ship classes are drawn
			// from 0 to 6 and rerolled together until all differ. The layers use sizes of 10, 20
			// and 30 % of WIDTH, so farther layers look smaller. A random planet class fills the
			// shared planet bitmap through setPlanetClass.
			if(_splashLoaded || !GameSettings.Visuals) return;
			_splashLoaded = true;
			float sizeA = WIDTH * 0.1f;
			float sizeB = WIDTH * 0.2f;
			float sizeC = WIDTH * 0.3f;
			float sizeD = WIDTH * 1.7f;
			byte sA = (byte)RNG.R.nextInt(7);
			byte sB = (byte)RNG.R.nextInt(7);
			byte sC = (byte)RNG.R.nextInt(7);
			while(sA == sB || sA == sC || sB == sC) {
				sA = (byte)RNG.R.nextInt(7);
				sB = (byte)RNG.R.nextInt(7);
				sC = (byte)RNG.R.nextInt(7);
			}
			setPlanetClass((byte)RNG.R.nextInt(10));
			_shipA = loadScaledImage(Media.getShipSideId(sA), sizeA);
			_shipB = loadScaledImage(Media.getShipSideId(sB), sizeB);
			_shipC = loadScaledImage(Media.getShipSideId(sC), sizeC);
			_shipD = loadScaledImage(R.raw.large_battleship_side, sizeD);
			_title = loadScaledImage(R.raw.title, WIDTH);
			_logo = loadRawImage(R.raw.whalesong);
			for (int j = 0; j < _shipsBack.length; j++) _shipsBack[j] = new SideShip(_shipA);
			for (int j = 0; j < _shipsMid.length; j++) _shipsMid[j] = new SideShip(_shipB);
			for (int j = 0; j < _shipsFront.length; j++) _shipsFront[j] = new SideShip(_shipC);
			// The title starts two of its heights above the top edge. The big ship starts three
			// screen widths plus its own width to the left, so it arrives after a delay, and the
			// logo starts at the right edge. Asteroid starts spread beyond the right edge by
			// different factors, so they enter at different times.
			_titleY = -_title.getHeight() * 2;
			_planetX = WIDTH * 0.8f;
			_bigShipX = -_shipD.getWidth() - WIDTH * 3;
			_bigShipY = HEIGHT / 2 - _shipD.getHeight() / 2f;
			_whaleX = WIDTH;
			_whale = false;
			_asteroidAX = RNG.R.nextFloat() * WIDTH * 2.0f;
			_asteroidBX = RNG.R.nextFloat() * WIDTH * 1.5f;
			_asteroidCX = RNG.R.nextFloat() * WIDTH * 1.2f; 
			_asteroidAY = RNG.R.nextFloat() * HEIGHT - 20f;
			_asteroidBY = RNG.R.nextFloat() * HEIGHT - 20f;
			_asteroidCY = RNG.R.nextFloat() * HEIGHT - 20f;
			_starPortX = WIDTH;
			_starPortY = HEIGHT / 4f;
		}
		
		private final void updateSplash(float elapsedTime) {
			// Moves everything at fixed speeds per time unit and wraps objects that leave the
			// screen: the planet and asteroids reappear at the right edge, and the big ship
			// restarts far to the left. It reads the planet, station and asteroid images loaded by
			// onInit and setPlanetClass.
			if(!_splashLoaded) return;
			if(_planetX < -_planetImg.getWidth()) _planetX = WIDTH;
			if(_bigShipX >= WIDTH) _bigShipX = -_shipD.getWidth() - WIDTH * 3;
			_planetX -= 10f * elapsedTime;
			_bigShipX += 150f * elapsedTime;
			// The title slides down until its bottom meets the screen bottom. At that moment
			// _whale is set, which plays the whale song once and starts the logo sliding in until
			// it is fully visible at the right edge.
			if(_titleY < HEIGHT - _title.getHeight()) {
				_titleY += 15f * elapsedTime;
			} else if(!_whale) {
				_whale = true;
				Sound.whalesong();
			}
			_starPortX -= 16f * elapsedTime;
			if(_starPortX < -_portProfileImg.getWidth()) _starPortX = WIDTH + _portProfileImg.getWidth();
			if(_whale && _whaleX > WIDTH - _logo.getWidth())
				_whaleX -= 75f * elapsedTime;
			_asteroidAX -= 12.0f * elapsedTime;
			_asteroidBX -= 20.0f * elapsedTime;
			_asteroidCX -= 30.0f * elapsedTime;
			// Every asteroid uses the width of asteroid class 0, the only one the splash draws,
			// and gets a new random height when it wraps.
			if(_asteroidAX < -_asteroidImgs[0].getWidth()) {
				_asteroidAX = WIDTH;
				_asteroidAY = RNG.R.nextFloat() * HEIGHT;
			}
			if(_asteroidBX < -_asteroidImgs[0].getWidth()) {
				_asteroidBX = WIDTH;
				_asteroidBY = RNG.R.nextFloat() * HEIGHT;
			}
			if(_asteroidCX < -_asteroidImgs[0].getWidth()) {
				_asteroidCX = WIDTH;
				_asteroidCY = RNG.R.nextFloat() * HEIGHT;
			}
			for (int j = 0; j < _stars.length; j++) _stars[j].updateSide(elapsedTime, WIDTH, HEIGHT);
			// The back layer moves at 0.4 and the middle layer at 0.6 of the front layer's pace,
			// on top of each ship's own speed.
			for(SideShip s : _shipsBack) s.update(0.4f * elapsedTime);
			for(SideShip s : _shipsMid) s.update(0.6f * elapsedTime);
			for(SideShip s : _shipsFront) s.update(elapsedTime);
		}
		
		private final void drawSplash(Canvas canvas) {
			// Painting order sets depth: planet and station at the back, then ship layers
			// interleaved with stars and asteroids, then the big ship, title and logo in front.
			if(!_splashLoaded || !GameSettings.Visuals) return;
			canvas.drawBitmap(_planetImg, _planetX, HEIGHT / 2 - _planetImg.getHeight() / 2f, null);
			canvas.drawBitmap(_portProfileImg, _starPortX, _starPortY, null);
			for(SideShip s : _shipsBack) s.draw(canvas);
			canvas.drawBitmap(_asteroidImgs[0], _asteroidAX, _asteroidAY, null);
			for (Star s : _stars) canvas.drawPoint(s.X,s.Y, s.P);
			for(SideShip s : _shipsMid) s.draw(canvas);
			canvas.drawBitmap(_asteroidImgs[0], _asteroidBX, _asteroidBY, null);
			for(SideShip s : _shipsFront) s.draw(canvas);
			canvas.drawBitmap(_asteroidImgs[0], _asteroidCX, _asteroidCY, null);
			canvas.drawBitmap(_shipD, _bigShipX, _bigShipY, null);
			canvas.drawBitmap(_title, 0.0f, _titleY, null);
			if(_whale) canvas.drawBitmap(_logo, _whaleX, 0.0f, null);
		}
		
		private final void recycleSplash() {
			// Frees the splash's own bitmaps and drops the SideShip objects; the shared planet,
			// station and asteroid images stay for the other modes.
			_splashLoaded = false; 
			if(_shipA != null) {
				_shipA.recycle();
				_shipA = null;
			}
			if(_shipB != null) {
				_shipB.recycle();
				_shipB = null;
			}
			if(_shipC != null) {
				_shipC.recycle();
				_shipC = null;
			}
			if(_shipD != null) {
				_shipD.recycle();
				_shipD = null;
			}
			if(_title != null) {
				_title.recycle();
				_title = null;
			}
			if(_logo != null) {
				_logo.recycle();
				_logo = null;
			}
			for (int i = 0; i < _shipsBack.length; i++) _shipsBack[i] = null;
			for (int i = 0; i < _shipsMid.length; i++) _shipsMid[i] = null;
			for (int i = 0; i < _shipsFront.length; i++) _shipsFront[i] = null;
		}
		
		/**
		 * A splash ship crosses from left to right. After passing the right edge it respawns off
		 * the left edge with a new height and speed.
		 */
		class SideShip {
			private static final float _maxSpeed = 80f;
			private static final float _minSpeed = 30f;
			private final Bitmap _bm;
			private float _speed;
			private float _x, _y;
			
			public SideShip(Bitmap bm) {
				_bm = bm;
				reset();
			}
			
			public final void update(float elapsedTime) {
				_x += _speed * elapsedTime;
				if(_x > WIDTH) reset();
			}
			
			private final void reset() {
				// Starts between WIDTH/2 and 3*WIDTH/2, plus its own width, left of the screen, so
				// ships enter at staggered times: with WIDTH 800 and an 80 px bitmap, x is in
				// (-1280, -480]. Speed is in [30, 110), and y centres the bitmap at a random
				// height.
				_x = -RNG.R.nextFloat() * WIDTH - _bm.getWidth() - WIDTH / 2;
				_y = RNG.R.nextFloat() * HEIGHT - _bm.getHeight() / 2f;
				_speed = RNG.R.nextFloat() * _maxSpeed + _minSpeed;
			}
			
			public final void draw(Canvas canvas) {
				canvas.drawBitmap(_bm, _x, _y, null);
			}
		}
	}
}
