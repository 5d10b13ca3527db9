/*
 * Defines the three planet lock codes and maps each one to a display name.
 */
package mitetor.library;

public class PlanetLockType 
{
	public static final byte Private = 0;
	public static final byte Public = 1;
	public static final byte Limited = 2;

	public static final String getName(byte lockType)
	{
		String name;

		switch (lockType) 
		{
			case Private:
				name = "Private";
				break;

			case Limited:
				name = "Limited";
				break;

			// Any code other than 0 or 2, including out-of-range bytes, is named Public.
			default:
				name = "Public";
		}

		return name;
	}
}
