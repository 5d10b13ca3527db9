/*
 * Byte constants naming the camera modes; no mode has the value 1.
 */
package mitetor.client;

public final class CameraType
{
	public static final byte SIDE = 0;
	public static final byte CHASE = 2;
	public static final byte PROFILE = 3;
	public static final byte JUMP = 4;
}
