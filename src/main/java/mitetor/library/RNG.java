/*
 * Shares one java.util.Random and offers dice helpers, where each dN returns a value from 1 to N
 * inclusive. RandomDirection returns a value from 0 to 7.
 */
package mitetor.library;

import java.util.Random;

public final class RNG 
{
	/**
	 * Public and static, so these helpers and any other caller draw from the one generator.
	 */
	public static final Random R = new Random();
	
	public static final byte RandomDirection()
	{
		// nextInt(8) gives 0 to 7, which always fits in a byte.
		return (byte)R.nextInt(8);
	}
	public static final int d2() //Coin flip.
	{
		// nextInt(n) gives 0 to n-1, so adding 1 shifts the range to 1..n; here the result is 1 or
		// 2.
		return R.nextInt(2) + 1;
	}
	public static final int d3()
	{
		return R.nextInt(3) + 1;
	}
	public static final int d4()
	{
		return R.nextInt(4) + 1;
	}
	public static final int d5()
	{
		return R.nextInt(5) + 1;
	}
	public static final int d6()
	{
		return R.nextInt(6) + 1;
	}
	public static final int d8()
	{
		return R.nextInt(8) + 1;
	}
	public static final int d10()
	{
		return R.nextInt(10) + 1;
	}
	public static final int d12()
	{
		return R.nextInt(12) + 1;
	}
	public static final int d20()
	{
		return R.nextInt(20) + 1;
	}
	public static final int d30()
	{
		return R.nextInt(30) + 1;
	}
	public static final int d40()
	{
		return R.nextInt(40) + 1;
	}
	public static final int d80()
	{
		return R.nextInt(80) + 1;
	}
	public static final int d100()
	{
		return R.nextInt(100) + 1;
	}
	public static final int d120()
	{
		return R.nextInt(120) + 1;
	}
}
