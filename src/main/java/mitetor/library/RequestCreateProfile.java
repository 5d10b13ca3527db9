package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Create a profile using the name and password provided.
 *
 */
public class RequestCreateProfile extends Command 
{
	/**
	 * The account name.
	 */
	public String Name;
	
	/**
	 * The password.
	 */
	public String Password;

	/**
	 * Reads Name then Password, so write must keep that order. The no-argument constructor leaves
	 * both null until set.
	 */
	protected RequestCreateProfile(ByteBuffer input)
	{
		super(REQUEST_CREATE_PROFILE);

		Name = readString(input);
		Password = readString(input);
	}
	
	public RequestCreateProfile()
	{
		super(REQUEST_CREATE_PROFILE);
	}

	@Override
	public void write(ByteBuffer output)
	{
		writeString(output, Name);
		writeString(output, Password);
	}
}
