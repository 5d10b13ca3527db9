/*
 * Holds a planet's class, corporation id and population. It writes them as one byte and then two
 * shorts.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class PlanetEcho 
{
	public byte Class;
	public short CorpID;
	public short Population;
	
	public PlanetEcho()
	{
		//Nothing.
	}
	/**
	 * The class byte is passed in, not read here, so the buffer must already sit just past it;
	 * write puts it first.
	 */
	protected PlanetEcho(byte class_, ByteBuffer input)
	{
		Class = class_;
		CorpID = input.getShort();
		Population = input.getShort();
	}
	protected final void write(ByteBuffer output)
	{
		output.put(Class);
		output.putShort(CorpID);
		output.putShort(Population);
	}
	public final void set(Planet planet)
	{
		Class = planet.Class;
		CorpID = planet.CorpID;
		Population = planet.Hull; //Population is carried in the planet hull.
	}
}
