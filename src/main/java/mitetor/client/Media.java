/*
 * Static lookups that turn a one-byte class code from the library's PlanetClass, AsteroidClass,
 * HeterocliteClass and ShipClass constants into Android resource ids: raw resources for large
 * images, drawables for icons, and a scale factor per ship class. Every method is a switch whose
 * default branch supplies a fallback. A code with no case therefore never fails; it gets the
 * fertile planet, rock asteroid, heteroclite_a or shuttle asset. A new class code needs a case in
 * each matching method, or it silently takes the default.
 */
package mitetor.client;

import mitetor.library.AsteroidClass;
import mitetor.library.HeterocliteClass;
import mitetor.library.PlanetClass;
import mitetor.library.ShipClass;

public class Media {

	/**
	 * As switch labels, the PlanetClass constants must be compile-time constants that fit in a
	 * byte. Ice, for example, gives R.raw.large_planet_ice; any unlisted code, including whichever
	 * one the fertile image stands for, gives large_planet_fertile.
	 */
	public static final int getPlanetId(final byte planetClass)
	{
		int id;
		switch (planetClass)
		{
		case PlanetClass.Dead: id = R.raw.large_planet_dead; break; 
		case PlanetClass.Airless: id = R.raw.large_planet_airless; break;
		case PlanetClass.Metallic: id = R.raw.large_planet_metallic; break;
		case PlanetClass.Ice: id = R.raw.large_planet_ice; break;
		case PlanetClass.Barren: id = R.raw.large_planet_barren; break;
		case PlanetClass.Desert: id = R.raw.large_planet_desert; break;
		case PlanetClass.Arid: id = R.raw.large_planet_arid; break;
		case PlanetClass.Primordial: id = R.raw.large_planet_primordial; break;
		case PlanetClass.Terrestrial: id = R.raw.large_planet_terrestrial; break;
		default : id = R.raw.large_planet_fertile; break;
		}
		
		return id;
	}

	/**
	 * Three codes map to their own image; every other code falls to large_asteroid_rock.
	 */
	public static final int getAsteroidId(final byte asteroidClass)
	{
		int id;
		switch (asteroidClass)
		{
		case AsteroidClass.Metal: id = R.raw.large_asteroid_metal; break;
		case AsteroidClass.Radioactive: id = R.raw.large_asteroid_radioactive; break;
		case AsteroidClass.Ice: id = R.raw.large_asteroid_ice; break;
		default : id = R.raw.large_asteroid_rock; break;
		}
		
		return id;
	}

	/**
	 * Warrior, Elite and Queen map to the b, c and d images; any other code takes the a image.
	 */
	public static final int getHeterocliteId(final byte heterocliteClass)
	{
		int id;
		switch (heterocliteClass)
		{
		case HeterocliteClass.Warrior: id = R.raw.large_heteroclite_b; break;
		case HeterocliteClass.Elite: id = R.raw.large_heteroclite_c; break;
		case HeterocliteClass.Queen: id = R.raw.large_heteroclite_d; break;
		default : id = R.raw.large_heteroclite_a; break;
		}
		
		return id;
	}

	/**
	 * Scale rises in steps of 0.05, from 0.6 for unlisted codes, which get the shuttle art, up to
	 * 1 for Flagship; Cruiser, for example, gives 0.8. Titan and InvaderWyrd share 0.95.
	 */
	public static final float getShipScale(final byte shipClass)
	{
		float scale;
		switch (shipClass)
		{
		case ShipClass.Corvette: scale = 0.65f; break;
		case ShipClass.Frigate: scale = 0.7f; break;
		case ShipClass.Destroyer: scale = 0.75f; break;
		case ShipClass.Cruiser: scale = 0.8f; break;
		case ShipClass.Battleship: scale = 0.85f; break;
		case ShipClass.Dreadnought: scale = 0.9f; break;
		case ShipClass.Titan: scale = 0.95f; break; 
		case ShipClass.InvaderWyrd: scale = 0.95f; break;
		case ShipClass.Flagship: scale = 1f; break;
		default : scale = 0.6f; break;
		}
		
		return scale;
	}

	/**
	 * Same nine cases as getShipProfileId and getShipSideId, so the back, profile and side views
	 * of one class come from one art set, with the shuttle set as the common fallback.
	 */
	public static final int getShipBackId(final byte shipClass)
	{
		int id;
		switch (shipClass)
		{
		case ShipClass.Corvette: id = R.raw.large_corvette_back; break;
		case ShipClass.Frigate: id = R.raw.large_frigate_back; break;		
		case ShipClass.Destroyer: id = R.raw.large_destroyer_back; break;	
		case ShipClass.Cruiser: id = R.raw.large_cruiser_back; break;		
		case ShipClass.Battleship: id = R.raw.large_battleship_back; break;	
		// Dreadnought uses the dread file names here and in the next two methods.
		case ShipClass.Dreadnought: id = R.raw.large_dread_back; break;		
		case ShipClass.Titan: id = R.raw.large_titan_back; break;		
		case ShipClass.Flagship: id = R.raw.large_flagship_back; break;	
		case ShipClass.InvaderWyrd: id = R.raw.large_wyrd_back; break;
		default : id = R.raw.large_shuttle_back; break;
		}
		
		return id;
	}

	/**
	 * Profile view of the same art set; keep its cases in step with the back and side lookups.
	 */
	public static final int getShipProfileId(final byte shipClass)
	{
		int id;
		switch (shipClass)
		{
		case ShipClass.Corvette: id = R.raw.large_corvette_profile; break;
		case ShipClass.Frigate: id = R.raw.large_frigate_profile; break;		
		case ShipClass.Destroyer: id = R.raw.large_destroyer_profile; break;	
		case ShipClass.Cruiser: id = R.raw.large_cruiser_profile; break;		
		case ShipClass.Battleship: id = R.raw.large_battleship_profile; break;	
		case ShipClass.Dreadnought: id = R.raw.large_dread_profile; break;		
		case ShipClass.Titan: id = R.raw.large_titan_profile; break;		
		case ShipClass.Flagship: id = R.raw.large_flagship_profile; break;	
		case ShipClass.InvaderWyrd: id = R.raw.large_wyrd_profile; break;
		default : id = R.raw.large_shuttle_profile; break;
		}
		
		return id;
	}

	/**
	 * Side view of the same art set; an unlisted code gives large_shuttle_side.
	 */
	public static final int getShipSideId(final byte shipClass)
	{
		int id;
		switch (shipClass)
		{
		case ShipClass.Corvette: id = R.raw.large_corvette_side; break;
		case ShipClass.Frigate: id = R.raw.large_frigate_side; break;		
		case ShipClass.Destroyer: id = R.raw.large_destroyer_side; break;	
		case ShipClass.Cruiser: id = R.raw.large_cruiser_side; break;		
		case ShipClass.Battleship: id = R.raw.large_battleship_side; break;	
		case ShipClass.Dreadnought: id = R.raw.large_dread_side; break;		
		case ShipClass.Titan: id = R.raw.large_titan_side; break;		
		case ShipClass.Flagship: id = R.raw.large_flagship_side; break;	
		case ShipClass.InvaderWyrd: id = R.raw.large_wyrd_side; break;
		default : id = R.raw.large_shuttle_side; break;
		}
		
		return id;
	}
	
	/**
	 * Icon counterpart of getPlanetId with the same ten branches; it returns drawables rather than
	 * raw resources.
	 */
	public static final int getPlanetIconId(final byte planetClass)
	{
		int id;
		switch (planetClass)
		{
		case PlanetClass.Dead: id = R.drawable.icon_planet_dead; break; 
		case PlanetClass.Airless: id = R.drawable.icon_planet_airless; break;
		case PlanetClass.Metallic: id = R.drawable.icon_planet_metallic; break;
		case PlanetClass.Ice: id = R.drawable.icon_planet_ice; break;
		case PlanetClass.Barren: id = R.drawable.icon_planet_barren; break;
		case PlanetClass.Desert: id = R.drawable.icon_planet_desert; break;
		case PlanetClass.Arid: id = R.drawable.icon_planet_arid; break;
		case PlanetClass.Primordial: id = R.drawable.icon_planet_primordial; break;
		case PlanetClass.Terrestrial: id = R.drawable.icon_planet_terrestrial; break;
		default : id = R.drawable.icon_planet_fertile; break;
		}
		
		return id;
	}

	/**
	 * Icon counterpart of getAsteroidId; unlisted codes give icon_asteroid_rock.
	 */
	public static final int getAsteroidIconId(final byte asteroidClass)
	{
		int id;
		switch (asteroidClass)
		{
		case AsteroidClass.Metal: id = R.drawable.icon_asteroid_metal; break;
		case AsteroidClass.Radioactive: id = R.drawable.icon_asteroid_radioactive; break;
		case AsteroidClass.Ice: id = R.drawable.icon_asteroid_ice; break;
		default : id = R.drawable.icon_asteroid_rock; break;
		}
		
		return id;
	}

	/**
	 * Icon counterpart of getHeterocliteId, with the same b, c, d mapping and icon_heteroclite_a
	 * as fallback.
	 */
	public static final int getHeterocliteIconId(final byte heterocliteClass)
	{
		int id;
		switch (heterocliteClass)
		{
		case HeterocliteClass.Warrior: id = R.drawable.icon_heteroclite_b; break;
		case HeterocliteClass.Elite: id = R.drawable.icon_heteroclite_c; break;
		case HeterocliteClass.Queen: id = R.drawable.icon_heteroclite_d; break;
		default : id = R.drawable.icon_heteroclite_a; break;
		}
		
		return id;
	}

	/**
	 * Ship classes have only a profile icon; InvaderWyrd uses icon_invader_profile and unlisted
	 * codes use the shuttle icon.
	 */
	public static final int getShipProfileIconId(final byte shipClass)
	{
		int id;
		switch (shipClass)
		{
		case ShipClass.Corvette: id = R.drawable.icon_corvette_profile; break;
		case ShipClass.Frigate: id = R.drawable.icon_frigate_profile; break;		
		case ShipClass.Destroyer: id = R.drawable.icon_destroyer_profile; break;	
		case ShipClass.Cruiser: id = R.drawable.icon_cruiser_profile; break;		
		case ShipClass.Battleship: id = R.drawable.icon_battleship_profile; break;	
		case ShipClass.Dreadnought: id = R.drawable.icon_dreadnought_profile; break;		
		case ShipClass.Titan: id = R.drawable.icon_titan_profile; break;		
		case ShipClass.Flagship: id = R.drawable.icon_flagship_profile; break;	
		case ShipClass.InvaderWyrd: id = R.drawable.icon_invader_profile; break;
		default : id = R.drawable.icon_shuttle_profile; break;
		}
		
		return id;
	}

}
