package mitetor.library;

/**
 * Maps the ten ship class ids to names and numbers, with powerLevel as the single input behind
 * cost, hull, attack interval and damage. Unlisted ids fall back to Shuttle values in getName,
 * powerLevel and getUpgradeCount. Every stat derived from powerLevel therefore treats them as a
 * Shuttle too.
 */
public final class ShipClass
{
    public static final byte Shuttle        = 0;
    public static final byte Corvette       = 1;
    public static final byte Frigate        = 2;
    public static final byte Destroyer      = 3;
    public static final byte Cruiser        = 4;
    public static final byte Battleship     = 5;
    public static final byte Dreadnought    = 6;
    public static final byte Titan          = 7;
    public static final byte Flagship       = 8;
    public static final byte InvaderWyrd    = 9;
    
    public static final String getName(byte sc)
    {
        switch(sc)
        {
            case Corvette:
                return "Corvette";
            case Frigate:
                return "Frigate";
            case Destroyer:
                return "Destroyer";
            case Cruiser:
                return "Cruiser";
            case Battleship:
                return "Battleship";
            case Dreadnought:
                return "Dreadnought";
            case Titan:
                return "Titan";
            case Flagship:
                return "Flagship";
            case InvaderWyrd:
                return "Invader Wyrd";
            case Shuttle:
            default:
                return "Shuttle";
        }
    }
    
    public static final int powerLevel(byte sc)
    {
        switch(sc)
        {                
            case Corvette:
                return 4;
            case Frigate:
                return 9;
            case Destroyer:
                return 14;
            case Cruiser:
                return 19;
            case Battleship:
                return 24;
            case Dreadnought:
                return 36;
            case Titan:
                return 52;
            case Flagship:
                return 68;
            case InvaderWyrd:
                // Shares the Titan's power level, and in getUpgradeCount its upgrade count, so the
                // two have the same base stats.
                return 52;
            default:
            case Shuttle:
                return 1;
        }
    }
    
    public static final int getCost(byte sc)
    {
        // A Frigate costs 9 × 2075 = 18,675, and a Flagship 68 × 2075 = 141,100.
        return powerLevel(sc) * 2075;
    }
    
    public static final int getUpgradeCount(byte sc)
    {
        // Caps the combined hull, damage and storage upgrades that Ship.clampStats lets a ship
        // keep.
        switch(sc)
        {   
            case Corvette:
                return 3;
            case Frigate:
                return 4;
            case Destroyer:
                return 5;
            case Cruiser:
                return 6;
            case Battleship:
                return 7;                
            case Dreadnought:
                return 8;                
            case Titan:            
            case InvaderWyrd:
                return 9;
            case Flagship:            
                return 10;                
            default:
            case Shuttle:
                return 2;
        }  
    }
    
    public static final int getHullBase(byte sc)
    {
        // Ranges from 725 for a Shuttle up to 68 × 25 + 700 = 2400 for a Flagship.
        return powerLevel(sc) * 25 + 700;
    }
    
    public static final int getAttackSpeedMilis(byte sc)
    {
        // Integer division groups power levels in steps of four. Shuttle 1/4 = 0 gives 5000,
        // Cruiser 19/4 = 4 gives 9000, and Flagship 68/4 = 17 gives 22000.
        return (powerLevel(sc) / 4) * 1000 + 5000;
    }
    
    public static final int getAttackSpeedSeconds(byte sc)
    {
        // The division is exact, since getAttackSpeedMilis always returns a multiple of 1000.
        return getAttackSpeedMilis(sc) / 1000;
    }       
    
    public static final int getDamageBase(byte sc)
    {
        // A Shuttle gets 26, while Titan and Invader Wyrd get 77.
        return powerLevel(sc) + 25;
    }        
    
    public static final byte getRequiredPlanetClass(byte sc)
    {
        switch(sc)
        {   
            case Shuttle:
                return PlanetClass.Airless;
            case Corvette:
                return PlanetClass.Metallic;
            case Frigate:
                return PlanetClass.Ice;
            case Destroyer:
                return PlanetClass.Barren;
            case Cruiser:
                return PlanetClass.Desert;
            case Battleship:
                return PlanetClass.Arid;                
            case Dreadnought:
                return PlanetClass.Primordial;                
            case Titan:            
                return PlanetClass.Terrestrial;
            case Flagship:            
                return PlanetClass.Fertile;                            
            default:
                // Invader Wyrd and any unlisted id return 127, unlike the other lookups, which
                // fall back to Shuttle.
                return 127;
        }        
    }
}
