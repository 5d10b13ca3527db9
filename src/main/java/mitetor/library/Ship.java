/*
 * Models a player-owned ship whose combat stats come from its class through ShipClass, scaled by
 * per-ship upgrade counts, with cargo and colonist counts held in bytes. Serialization writes the
 * superclass fields first, then the class, three upgrade bytes and four cargo bytes, and the
 * reading constructor consumes them in the same order. update ticks the cooldowns down.
 * setShipClass and clampStats keep upgrades, cargo and hull within the limits of the current
 * class.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class Ship extends PlayerCombatEntity
{
    public static final float DMG_PER_UPGRADE   = 0.2f;
    public static final float HULL_PER_UPGRADE  = 0.1f;
    public static final int   STORAGE_PER_UPGRADE = 10;    
    
    public static final int   COOLDOWN_MOVE_MILI         = 10000;
    public static final int   COOLDOWN_HARVEST_MILI      = 20000;
    public static final int   EARTH_JUMP_COOLDOWN        = 30000;
    public static final int   REPAIR_METAL_COOLDOWN      = 10000;
    public static final int   REPAIR_STARPORT_COOLDOWN   = 50000;
    public static final int   REPAIR_BD_COOLDOWN         = 30000;
        
    public byte Class;
    public int  MoveCooldown_Mili;
    public int  HarvestCooldown_Mili;    
    public int  LogoutCooldown_Mili;    
    public int  RepairCooldown_Mili;
    
    public byte UpgradeHull;
    public byte UpgradeDamage;
    public byte UpgradeStorage;    
    public byte Colonists;
    public byte Radioactives;
    public byte Metals;
    public byte Organics;
    
    public boolean WasDestroyed;
    
    public Ship(short id, short playerID, byte shipClass)
    {
        super(SHIP, id, playerID, Short.MIN_VALUE);
        setShipClass(shipClass, true);
    }
    
    public Ship(ByteBuffer input)
    {
        super(SHIP, input);
        
        Class = input.get();
        
        UpgradeHull = input.get();        
        UpgradeDamage = input.get();        
        UpgradeStorage = input.get();        
        
        Colonists = input.get();        
        Radioactives = input.get();        
        Metals = input.get();        
        Organics = input.get();
    }
    
    @Override
    public void write(ByteBuffer output)
    {
        super.write(output);
        
        output.put(Class);
        
        output.put(UpgradeHull);
        output.put(UpgradeDamage);
        output.put(UpgradeStorage);
        
        output.put(Colonists);
        output.put(Radioactives);
        output.put(Metals);
        output.put(Organics);
    }
    
    @Override
    public final void update(int dt)
    {
        super.update(dt);
        
        // Each cooldown is decremented only while it is positive, so it can end below zero: 500
        // with dt 800 leaves -300, and it stays there.
        if(MoveCooldown_Mili > 0)
            MoveCooldown_Mili -= dt;
        
        if(HarvestCooldown_Mili > 0)
            HarvestCooldown_Mili -= dt;
        
        if(LogoutCooldown_Mili > 0)
            LogoutCooldown_Mili -= dt;
        
        if(RepairCooldown_Mili > 0)
            RepairCooldown_Mili -= dt;
    }   
    
    public final void setShipClass(byte shipClass, boolean fullReset)
    {
        Class = shipClass;        
        // Hull is set from the new class before clampStats runs. When fullReset is false and
        // upgrades get trimmed, the hull check at the end of clampStats lowers hull to the reduced
        // maximum.
        Hull = (short) getMaxHull();
        
        if(fullReset)
        {
            UpgradeHull = 0;
            UpgradeDamage = 0;
            UpgradeStorage = 0;
            
            Colonists = 0;
            Radioactives = 0;
            Metals = 0;
            Organics = 0;
        }
        
        clampStats();
        
        HarvestCooldown_Mili = 0;
        MoveCooldown_Mili = 0;
        ActionCooldown_Mili = 0;
        RepairCooldown_Mili = 0;
    }
    
    public final void clampStats()
    {
        int upgrades = ShipClass.getUpgradeCount(Class);
        
        // Excess upgrades are removed hull first, then damage, then storage. A Corvette (3
        // allowed) with 2/2/1 loses both hull upgrades and ends at 0/2/1.
        while(UpgradeHull > 0 && UpgradeHull + UpgradeDamage + UpgradeStorage > upgrades)
            --UpgradeHull;
        
        while(UpgradeDamage > 0 && UpgradeHull + UpgradeDamage + UpgradeStorage > upgrades)
            --UpgradeDamage;
        
        while(UpgradeStorage > 0 && UpgradeHull + UpgradeDamage + UpgradeStorage > upgrades)
            --UpgradeStorage;
        
        // Computed after the upgrade trim, so dropping storage upgrades also shrinks the cargo
        // limit.
        int maxStorage = getMaxStorage();
        
        // Colonists are capped on their own and do not count toward used storage.
        if(Colonists > maxStorage)
            Colonists = (byte) maxStorage;
        
        // Cargo over the limit is dropped organics first, then metals, then radioactives.
        while(Organics > 0 && getUsedStorage() > maxStorage)
            --Organics;
        
        while(Metals > 0 && getUsedStorage() > maxStorage)
            --Metals;
        
        while(Radioactives > 0 && getUsedStorage() > maxStorage)
            --Radioactives;
        
        if(Hull > getMaxHull())
            Hull = (short) getMaxHull();
    }
    
    public final int getAvailableStorage()
    {
        return getMaxStorage() - getUsedStorage();
    }
    
    public final int getMaxStorage()
    {
        // 10 base plus 10 per storage upgrade, so three upgrades give 40.
        return UpgradeStorage * STORAGE_PER_UPGRADE + 10;
    }
    
    public final int getUsedStorage()
    {
        return Radioactives + Metals + Organics;
    }
    
    @Override
    public int getDamageMin()
    {
        float dmg = ShipClass.getDamageBase(Class);
        // Base damage times (1 + 0.2 per damage upgrade), rounded. A Corvette has base 29, and two
        // upgrades give 29 + 11.6 = 40.6, which rounds to 41.
        return Math.round(DMG_PER_UPGRADE * UpgradeDamage * dmg + dmg);
    }
    
    @Override
    public final int getMaxHull()
    {
        float hull = ShipClass.getHullBase(Class);
        // Same scheme at 0.1 per hull upgrade: a Corvette's 800 with three upgrades gives 1040.
        return Math.round(HULL_PER_UPGRADE * UpgradeHull * hull + hull);
    }
    
    @Override
    public int getAttackSpeedMilis()
    {
        return ShipClass.getAttackSpeedMilis(Class);
    } 
    
    @Override
    public float getDamageReduction()
    {
        return 0;
    }
        
    @Override
    public String getName()
    {
        return ShipClass.getName(Class);
    }    
    
}
