/*
 * Client-side record of one player, filled piecemeal by four update commands, each overwriting
 * only its own fields. ChatDialog reads Name, CorpID, Online and CorpRank to build its name lists
 * and choose their colours.
 */
package mitetor.client;

import mitetor.library.UpdateForum;
import mitetor.library.UpdatePlayer;
import mitetor.library.UpdatePlayerLocation;
import mitetor.library.UpdatePlayerStatus;

public class ClientPlayer {
	//----------------------------------------------------------------------------------------------
	public final short			ID;
	//----------------------------------------------------------------------------------------------
	public String				Name		= "Unknown?";
	/**
	 * Short.MIN_VALUE means no corporation. ChatDialog colours such names white, and
	 * refreshCorpPlayers keeps only players whose CorpID equals Game.MyCorpID.
	 */
	public short				CorpID		= Short.MIN_VALUE;
	public boolean				Online;
	/**
	 * Compared with CorpRankType values by ChatDialog.refreshCorpPlayers to group the roster by
	 * rank.
	 */
	public byte					CorpRank;
	/** General purpose coordinate value. */
	public byte					X			= Byte.MIN_VALUE;
	/** General purpose coordinate value. */
	public byte					Y			= Byte.MIN_VALUE;
	//----------------------------------------------------------------------------------------------
	public String				ForumMessage;
	//----------------------------------------------------------------------------------------------
	public ClientSector			Sector;
	//----------------------------------------------------------------------------------------------
	public short				Murders;
	/**
	 * Kill and death tallies, set only by UpdatePlayerStatus.
	 */
	public short				Deaths;
	//----------------------------------------------------------------------------------------------


	public ClientPlayer(short id) {
		this.ID = id;

	}


	//==============================================================================================
	public final void set(UpdatePlayer command)//player
	//==============================================================================================
	{
		// Until an UpdatePlayer arrives, the name stays "Unknown?", and that is what the chat name
		// lists show.
		Name = command.Name;
	}


	//==============================================================================================
	public final void set(UpdatePlayerStatus command)//player
	//==============================================================================================
	{
		// Corporation, online state, rank and tallies are replaced together from one status
		// command.
		CorpID = command.CorpID;
		Online = command.Online;
		CorpRank = command.CorpRank;
		Murders = command.Murders;
		Deaths = command.Deaths;
	}


	//==============================================================================================
	public final void set(UpdatePlayerLocation command)//player
	//==============================================================================================
	{
		// Unset coordinates stay Byte.MIN_VALUE until an UpdatePlayerLocation arrives.
		X = command.X;
		Y = command.Y;
	}


	//==============================================================================================
	public final void set(UpdateForum command) {
		//==============================================================================================
		ForumMessage = command.Message;
	}

}
