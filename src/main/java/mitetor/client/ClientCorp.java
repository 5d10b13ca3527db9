/*
 * Client-side copy of one corporation, filled by two update commands. UpdateCorporation sets the
 * name, and UpdateCorpStatus sets the planet and treasury fields.
 */
package mitetor.client;

import mitetor.library.UpdateCorpStatus;
import mitetor.library.UpdateCorporation;

public class ClientCorp {
	//----------------------------------------------------------------------------------------------
	public final short	ID;
	//----------------------------------------------------------------------------------------------
	public String		Name			= "Unknown?";
	/**
	 * Byte.MIN_VALUE is kept until an UpdateCorpStatus sets the planet fields.
	 */
	public byte			PlanetX			= Byte.MIN_VALUE;
	public byte			PlanetY			= Byte.MIN_VALUE;
	public byte			PlanetClass		= Byte.MIN_VALUE;
	/**
	 * These stay zero until the first UpdateCorpStatus arrives.
	 */
	public byte			ResourceRate;
	public byte			PlanetLock;
	public int			Credits;
	public int			BlackDollars;
	//----------------------------------------------------------------------------------------------


	public ClientCorp(short id) {
		// ID is fixed at construction; every other field changes only through the set overloads or
		// direct assignment.
		this.ID = id;

	}


	//==============================================================================================
	public final void set(UpdateCorporation command) {
		//==============================================================================================
		Name = command.Name;
	}


	//==============================================================================================
	public final void set(UpdateCorpStatus command) {
		//==============================================================================================
		PlanetX = command.PlanetX;
		// All seven status fields are overwritten together from one command, so a partial status
		// never mixes with an older one.
		PlanetY = command.PlanetY;
		PlanetClass = command.PlanetClass;
		ResourceRate = command.ResourceRate;
		PlanetLock = command.PlanetLock;
		Credits = command.Credits;
		BlackDollars = command.BlackDollars;
	}
}
