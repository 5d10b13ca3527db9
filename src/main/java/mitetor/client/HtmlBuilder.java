/*
 * Turns the game's bracket colour codes into HTML font tags for Html.fromHtml, so "[g]Hi[/]"
 * becomes "<font color='#48D74D'>Hi</font>".
 */
package mitetor.client;

import android.text.Html;
import android.text.Spanned;

public final class HtmlBuilder
{
	public static final String Break = "<br/>";
	public static final Spanned BreakHtml = Html.fromHtml(Break);
	
	/**
	 * A colour tag with no closing [/] is left open, and str must not be null.
	 */
	public static final String process(String str)
	{
		return str.replace("[w]", "<font color='white'>")
				  .replace("[r]", "<font color='#FF4400'>")
				  .replace("[g]", "<font color='#48D74D'>")
				  .replace("[b]", "<font color='#00FFEE'>")
				  .replace("[y]", "<font color='#FFFF00'>")
				  .replace("[v]", "<font color='#FF55CC'>")
				  .replace("[gr]", "<font color='#d3d3d3'>")
				  .replace("[/]", "</font>");
	}
}
