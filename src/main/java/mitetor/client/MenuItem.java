/*
 * Bare View tagged with a fixed menu Type, one of the five codes from StarMap 0 to Corporation 4.
 */
package mitetor.client;

import android.content.Context;
import android.view.View;

public class MenuItem extends View {

	public static final int StarMap = 0;
	public static final int Sector = 1;
	public static final int Ship = 2;
	public static final int Comms = 3;
	public static final int Corporation = 4;

	public MenuItem(Context context, final int type) { super(context); Type = type; }
	
	public final int Type;

}
