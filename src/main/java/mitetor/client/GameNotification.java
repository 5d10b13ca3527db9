/*
 * Immutable queued notice: the text and the chat event type `showNotice` routes it by.
 */
package mitetor.client;

public class GameNotification
{
	public final String Text;
	public final byte ChatEventType;

	public GameNotification(final String text, final byte chatEventType)
	{
		Text = text;
		ChatEventType = chatEventType;
	}
}
