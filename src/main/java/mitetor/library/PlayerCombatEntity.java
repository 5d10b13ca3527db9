package mitetor.library;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;

public abstract class PlayerCombatEntity extends CombatEntity 
{
	//Net.
	public short PlayerID;
	public short CorpID;
	public byte AIMode;
	
	//Used to forget enemies.
	private int _forgetEnemiesCooldown_Mili;
	
	//This is the list of hostile entity ids (players or NPC CombatEntitys).
	//A binary search list. Not serialized on the net.
	private final ArrayList<Short> _enemyList = new ArrayList<Short>();
	
	/**
	 * Reads after the base fields, in the same order write emits them: PlayerID, CorpID, AIMode.
	 */
	protected PlayerCombatEntity(byte type, ByteBuffer input)
	{
		super(type, input);
		
		PlayerID = input.getShort();
		CorpID = input.getShort();
		AIMode = input.get();
	}
	protected PlayerCombatEntity(byte entityType, short id, short playerID, short corpID)
	{
		super(entityType, id);
		
		PlayerID = playerID;
		CorpID = corpID;
		// Starts at DEFEND_PASSIVE; DISABLED makes seeAttack ignore every attack.
		AIMode = AIModeType.DEFEND_PASSIVE;
	}

	@Override
	public void write(ByteBuffer output)
	{
		super.write(output);
		
		output.putShort(PlayerID);
		output.putShort(CorpID);
		output.put(AIMode);
	}
	
	@Override
	public void update(int elapsedMilis)
	{
		super.update(elapsedMilis);
		
		//Update forget enemies cooldown.
		if (_forgetEnemiesCooldown_Mili > 0)
		{
			_forgetEnemiesCooldown_Mili -= elapsedMilis;
			
			// Only a running countdown that reaches zero clears the list; zero means no timer is
			// running.
			if (_forgetEnemiesCooldown_Mili <= 0)
				clearHostileList();
		}
	}
	
	/**
	 * Dead entities (Hull at or below zero) and AIMode DISABLED ignore attacks. When neither side is
	 * a friend, nothing changes.
	 */
	public final void seeAttack(CombatEntity attacker, CombatEntity target)
	{
		//If either are friendly to me, then I see an attack. That attack 
		//makes every enemy of that entity also an enemy of me.
		
		if (Hull <= 0 || AIMode == AIModeType.DISABLED) return;
		
		if (isFriend(attacker)) //If the attacker is friendly, then target is an enemy of me.
		{
			if (!isFriend(target))
				addEnemy(target);
		}
		else if (isFriend(target)) //If the target is friendly, then the target's enemy is an enemy of me.
		{
			addEnemy(attacker);
		}
	}	
	/**
	 * The ID is added once and the list re-sorted so binarySearch stays valid. Every call, even
	 * for a known enemy, restarts the 600000 ms forget timer.
	 */
	public final void addEnemy(Entity entity)
	{
		if (_enemyList.isEmpty() || Collections.binarySearch(_enemyList, entity.ID) < 0)
		{
			_enemyList.add(entity.ID);
			Collections.sort(_enemyList);
		}
		
		_forgetEnemiesCooldown_Mili = 600000; //10min.
	}
	public final void clearHostileList()
	{		
		_enemyList.clear();
		_forgetEnemiesCooldown_Mili = 0;
	}
	
	@Override
	public boolean isEnemy(CombatEntity passive)
	{
		// Any NPC is always an enemy; other entities count only when they are not friends and are
		// in the list.
		if (passive instanceof NpcCombatEntity) return true;
		return (!isFriend(passive) && !_enemyList.isEmpty() && Collections.binarySearch(_enemyList, passive.ID) >= 0);
	}
	@Override
	public final boolean isFriend(CombatEntity passive)
	{
		// The same object, the same PlayerID or the same CorpID makes a friend, but a CorpID of
		// Short.MIN_VALUE never matches by corp. Non-player entities are never friends.
		if (passive instanceof PlayerCombatEntity)
		{
			return (this == passive 
					|| ((PlayerCombatEntity)passive).PlayerID == PlayerID
					|| (((PlayerCombatEntity)passive).CorpID != Short.MIN_VALUE && ((PlayerCombatEntity)passive).CorpID == CorpID));
		}
		return false;
	}
}
