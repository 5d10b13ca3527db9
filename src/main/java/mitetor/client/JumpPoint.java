/*
 * Named map coordinate that serializes itself as a string followed by an X byte and a Y byte, read
 * back in the same order.
 */
package mitetor.client;

import java.nio.ByteBuffer;

import mitetor.library.Command;

public class JumpPoint
{
	public final String Name;
	public final byte X;
	public final byte Y;
	
	public JumpPoint(String name, byte x, byte y)
	{
		Name = name;
		// Clamp coordinates to the 80x80 map
		X = x < 0 ? (byte) 0 : x >= 80 ? (byte) 79 : x;
		Y = y < 0 ? (byte) 0 : y >= 80 ? (byte) 79 : y;
	}
	
	public JumpPoint(ByteBuffer input)
	{
		Name = Command.readString(input);
		// Read exactly as stored, without the clamping the other constructor applies.
		X = input.get();
		Y = input.get();
	}
	
	public final void write(ByteBuffer output)
	{
		Command.writeString(output, Name);
		output.put(X);
		output.put(Y);
	}
	
	@Override
	public String toString()
	{
		// Shows coordinates 1-based, so Earth at (39, 39) prints as "Earth (40 / 40)".
		StringBuilder sb = new StringBuilder(Name);
		sb.append(" (");
		sb.append(X + 1);
		sb.append(" / ");
		sb.append(Y + 1);
		sb.append(")");
		return sb.toString();
	}
}
