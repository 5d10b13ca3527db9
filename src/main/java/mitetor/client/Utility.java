/*
 * Static client helpers: HUD colour constants, decimal and comma-grouped number formatting,
 * fetching a text file from a URL, reading and writing whole files in the app's private storage,
 * and a keyed character transform. The methods are independent of one another apart from
 * getCurrency and getCommaValue, which both build on buildAbsCommas.
 */
package mitetor.client;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;

import mitetor.library.RNG;

public final class Utility
{
	public static final int LTBLUE = Color.rgb(150, 150, 255);
	public static final int LTGREEN = Color.rgb(150, 255, 150);
	public static final int VIOLET = Color.rgb(255, 150, 255);	
	
	/**
	 * The "#" patterns round to at most two or three places and drop trailing zeros, e.g. 3.10
	 * gives "3.1" and 2.0 gives "2".
	 */
	private static final DecimalFormat _twoDForm = new DecimalFormat("#.##");
	private static final DecimalFormat _threeDForm = new DecimalFormat("#.###");
	
	/**
	 * Returns the whole body with every line ending in "\r\n", whatever the source used. On any
	 * failure, including the five-second connect or read timeout, it plays an alert and returns
	 * null.
	 */
	public static final String readWebFile(String address)
	{
	    BufferedReader reader = null;
	    InputStream stream = null;
	 
	    try
		{        
	        URL url = new URL(address);
	        URLConnection connection = url.openConnection();
	        connection.setConnectTimeout(5000);
	        connection.setReadTimeout(5000);
	        stream = connection.getInputStream();
	        reader = new BufferedReader(new InputStreamReader(stream), 50000);
	        
	        StringBuilder file = new StringBuilder();
	        String line = reader.readLine();
	        
	        while (line != null)
	        {
	        	file.append(line);
	        	file.append("\r\n");
	        	line = reader.readLine();
	        }
	
	        return file.toString();
	    }
		catch (Exception e)
		{
	    	Sound.alert();
			e.printStackTrace();
	    }
		finally
		{
	        try
			{
	            if (reader != null)
	            	reader.close();
	            
	            if (stream != null)
	            	stream.close();
	        }
			catch (Exception e)
			{
	            e.printStackTrace();
	        }
	    }
	    
		return null;
	}
	
	/**
	 * Returns the file's full contents as a wrapped array, sized from the file's length. It
	 * returns null when the file does not exist or when an exception is logged; only a failure
	 * while closing propagates.
	 */
	public static final ByteBuffer read(Context context, String filename) throws IOException
	{
		FileInputStream fis = null;
		try
		{
			File t = context.getFileStreamPath(filename);
			if (t.exists())
			{
				byte[] bytes = new byte[(int)t.length()];
				fis = context.openFileInput(filename);
				fis.read(bytes);
				return ByteBuffer.wrap(bytes);
			}
		}
		catch (Exception e)
		{
			Log.e("FileUtility.read", e.getMessage(), e);
		}
		finally
		{
			if (fis != null)
				fis.close();
		}			
		return null;
	}
	
	/**
	 * Writes the whole backing array of data, regardless of its position and limit, replacing any
	 * existing file. Errors are logged and then rethrown to the caller.
	 */
	public static final void write(Context context, ByteBuffer data, String filename) throws IOException
	{
		FileOutputStream fos = null;
		try
		{
			fos = context.openFileOutput(filename, Context.MODE_PRIVATE);	
			fos.write(data.array());
		}
		catch (Exception e)
		{
			Log.e("FileUtility.write", e.getMessage(), e);
			throw e;
		}
		finally
		{
			if (fos != null)
				fos.close();
		}
	}
	
	public static final String roundTwoDecimals(double d)
	{
		return _twoDForm.format(d);
	}
	
	public static final String roundThreeDecimals(double d)
	{
		return _threeDForm.format(d);
	}
	
	/**
	 * The sign goes before the dollar sign, e.g. -1234 gives "-$1,234".
	 */
	public static final String getCurrency(int value)
	{
		StringBuilder text = buildAbsCommas(value);
		text.insert(0, value < 0 ? "-$" : "$");
		
		return text.toString();
	}
	
	public static final String getCommaValue(int value)
	{
		StringBuilder text = buildAbsCommas(value);
		if (value < 0)
			text.insert(0, "-");
		
		return text.toString();
	}
	
	/**
	 * Inserts commas from the right so that earlier indices stay valid, e.g. 1234567 (length 7)
	 * becomes "1234,567" and then "1,234,567". Lengths below 4 are left unchanged, and ten digits
	 * cover every positive int.
	 */
	private static final StringBuilder buildAbsCommas(int value)
	{
		StringBuilder text = new StringBuilder(Integer.toString(Math.abs(value)));
		
		switch (text.length())
		{
			case 4:
				text.insert(1, ",");
				break;
			case 5:
				text.insert(2, ",");
				break;
			case 6:
				text.insert(3, ",");
				break;
			case 7:
				text.insert(4, ",");
				text.insert(1, ",");
				break;
			case 8:
				text.insert(5, ",");
				text.insert(2, ",");
				break;
			case 9:
				text.insert(6, ",");
				text.insert(3, ",");
				break;
			case 10:
				text.insert(7, ",");
				text.insert(4, ",");
				text.insert(1, ",");
				break;
		}
		
		return text;
	}	
	
	// Prepends random padding, then XORs every char with the repeating key.
	protected static final String e(String text, byte[] key)
	{
		// Null or empty text or key yields an empty string rather than an exception.
		if (text == null || key == null)
			return "";
		
		if (key.length == 0 || text.length() == 0)
			return "";

		StringBuilder out = new StringBuilder(text);
		int t = 0;
		// The padding length is half the key length rounded down, e.g. a 5-byte key adds 2 random
		// chars ahead of the text, and the key index then cycles over the padded string from the
		// first char.
		byte[] prependAmt = new byte[key.length / 2];
		RNG.R.nextBytes(prependAmt);
		
		for(byte b : prependAmt)
			out.insert(0, (char)b);
		
		for(int x = 0; x < out.length(); x++)
		{
			if (t >= key.length)
				t = 0;
			
			out.setCharAt(x, (char)(out.charAt(x) ^ key[t++]));
		}
		
		return out.toString();
	}
}
