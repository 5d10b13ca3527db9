package mitetor.client;

/**
 * Maps class bytes from game data to raw and drawable resource ids. Any value without a case,
 * including negatives, falls to the default resource, so an unknown class never fails.
 */
public class Media {

	/**
	 * Classes 0-8 have their own image; 9 and every other value show the fertile planet.
	 */
	public static final int getPlanetId(final byte planetClass)
	{
		int id;
		switch (planetClass)
		{
		case 0 : id = R.raw.large_planet_dead; break; 
		case 1 : id = R.raw.large_planet_airless; break;
		case 2 : id = R.raw.large_planet_metallic; break;
		case 3 : id = R.raw.large_planet_ice; break;
		case 4 : id = R.raw.large_planet_barren; break;
		case 5 : id = R.raw.large_planet_desert; break;
		case 6 : id = R.raw.large_planet_arid; break;
		case 7 : id = R.raw.large_planet_primordial; break;
		case 8 : id = R.raw.large_planet_terrestrial; break;
		default : id = R.raw.large_planet_fertile; break;
		}
		
		return id;
	}

	/**
	 * Class 0 has no case and uses the rock image, like any out-of-range value.
	 */
	public static final int getAsteroidId(final byte asteroidClass)
	{
		int id;
		switch (asteroidClass)
		{
		case 1 : id = R.raw.large_asteroid_metal; break;
		case 2 : id = R.raw.large_asteroid_radioactive; break;
		case 3 : id = R.raw.large_asteroid_ice; break;
		default : id = R.raw.large_asteroid_rock; break;
		}
		
		return id;
	}

	/**
	 * Class 0 and unknown values map to variant a.
	 */
	public static final int getHeterocliteId(final byte heterocliteClass)
	{
		int id;
		switch (heterocliteClass)
		{
		case 1 : id = R.raw.large_heteroclite_b; break;
		case 2 : id = R.raw.large_heteroclite_c; break;
		case 3 : id = R.raw.large_heteroclite_d; break;
		default : id = R.raw.large_heteroclite_a; break;
		}
		
		return id;
	}

	/**
	 * Classes 7 and 9 share 0.95. Class 0 and unknown values get the smallest scale, 0.6. Case
	 * order does not matter in a switch.
	 */
	public static final float getShipScale(final byte shipClass)
	{
		float scale;
		switch (shipClass)
		{
		case 1 : scale = 0.65f; break;
		case 2 : scale = 0.7f; break;
		case 3 : scale = 0.75f; break;
		case 4 : scale = 0.8f; break;
		case 5 : scale = 0.85f; break;
		case 6 : scale = 0.9f; break;
		case 7 : scale = 0.95f; break; 
		case 9 : scale = 0.95f; break;
		case 8 : scale = 1f; break;
		default : scale = 0.6f; break;
		}
		
		return scale;
	}

	/**
	 * The back, profile, side and icon lookups use the same class numbers 0-9. Adding a class
	 * means adding it to every one, or it falls back to the shuttle.
	 */
	public static final int getShipBackId(final byte shipClass)
	{
		int id;
		switch (shipClass)
		{
		case 1 : id = R.raw.large_corvette_back; break;
		case 2 : id = R.raw.large_frigate_back; break;		
		case 3 : id = R.raw.large_destroyer_back; break;	
		case 4 : id = R.raw.large_cruiser_back; break;		
		case 5 : id = R.raw.large_battleship_back; break;	
		case 6 : id = R.raw.large_dread_back; break;		
		case 7 : id = R.raw.large_titan_back; break;		
		case 8 : id = R.raw.large_flagship_back; break;	
		case 9 : id = R.raw.large_wyrd_back; break;
		default : id = R.raw.large_shuttle_back; break;
		}
		
		return id;
	}

	public static final int getShipProfileId(final byte shipClass)
	{
		int id;
		switch (shipClass)
		{
		case 1 : id = R.raw.large_corvette_profile; break;
		case 2 : id = R.raw.large_frigate_profile; break;		
		case 3 : id = R.raw.large_destroyer_profile; break;	
		case 4 : id = R.raw.large_cruiser_profile; break;		
		case 5 : id = R.raw.large_battleship_profile; break;	
		case 6 : id = R.raw.large_dread_profile; break;		
		case 7 : id = R.raw.large_titan_profile; break;		
		case 8 : id = R.raw.large_flagship_profile; break;	
		case 9 : id = R.raw.large_wyrd_profile; break;
		default : id = R.raw.large_shuttle_profile; break;
		}
		
		return id;
	}

	public static final int getShipSideId(final byte shipClass)
	{
		int id;
		switch (shipClass)
		{
		case 1 : id = R.raw.large_corvette_side; break;
		case 2 : id = R.raw.large_frigate_side; break;		
		case 3 : id = R.raw.large_destroyer_side; break;	
		case 4 : id = R.raw.large_cruiser_side; break;		
		case 5 : id = R.raw.large_battleship_side; break;	
		case 6 : id = R.raw.large_dread_side; break;		
		case 7 : id = R.raw.large_titan_side; break;		
		case 8 : id = R.raw.large_flagship_side; break;	
		case 9 : id = R.raw.large_wyrd_side; break;
		default : id = R.raw.large_shuttle_side; break;
		}
		
		return id;
	}
	
	/**
	 * Same class numbering and fallback as getPlanetId.
	 */
	public static final int getPlanetIconId(final byte planetClass)
	{
		int id;
		switch (planetClass)
		{
		case 0 : id = R.drawable.icon_planet_dead; break; 
		case 1 : id = R.drawable.icon_planet_airless; break;
		case 2 : id = R.drawable.icon_planet_metallic; break;
		case 3 : id = R.drawable.icon_planet_ice; break;
		case 4 : id = R.drawable.icon_planet_barren; break;
		case 5 : id = R.drawable.icon_planet_desert; break;
		case 6 : id = R.drawable.icon_planet_arid; break;
		case 7 : id = R.drawable.icon_planet_primordial; break;
		case 8 : id = R.drawable.icon_planet_terrestrial; break;
		default : id = R.drawable.icon_planet_fertile; break;
		}
		
		return id;
	}

	public static final int getAsteroidIconId(final byte asteroidClass)
	{
		int id;
		switch (asteroidClass)
		{
		case 1 : id = R.drawable.icon_asteroid_metal; break;
		case 2 : id = R.drawable.icon_asteroid_radioactive; break;
		case 3 : id = R.drawable.icon_asteroid_ice; break;
		default : id = R.drawable.icon_asteroid_rock; break;
		}
		
		return id;
	}

	public static final int getHeterocliteIconId(final byte heterocliteClass)
	{
		int id;
		switch (heterocliteClass)
		{
		case 1 : id = R.drawable.icon_heteroclite_b; break;
		case 2 : id = R.drawable.icon_heteroclite_c; break;
		case 3 : id = R.drawable.icon_heteroclite_d; break;
		default : id = R.drawable.icon_heteroclite_a; break;
		}
		
		return id;
	}

	/**
	 * Class 9 uses the invader icon, while the large ship images use the wyrd set.
	 */
	public static final int getShipProfileIconId(final byte shipClass)
	{
		int id;
		switch (shipClass)
		{
		case 1 : id = R.drawable.icon_corvette_profile; break;
		case 2 : id = R.drawable.icon_frigate_profile; break;		
		case 3 : id = R.drawable.icon_destroyer_profile; break;	
		case 4 : id = R.drawable.icon_cruiser_profile; break;		
		case 5 : id = R.drawable.icon_battleship_profile; break;	
		case 6 : id = R.drawable.icon_dreadnought_profile; break;		
		case 7 : id = R.drawable.icon_titan_profile; break;		
		case 8 : id = R.drawable.icon_flagship_profile; break;	
		case 9 : id = R.drawable.icon_invader_profile; break;
		default : id = R.drawable.icon_shuttle_profile; break;
		}
		
		return id;
	}

}
