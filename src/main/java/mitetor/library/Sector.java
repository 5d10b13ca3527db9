/*
 * Represents one cell of the square sector map: grid coordinates, eight link flags and a
 * protection class worked out once from the coordinates when the sector is built. A sector is
 * built either from coordinates or from a buffer in the 10-byte layout that write produces: X, Y,
 * then one byte per link. The static helpers work on neighbours. getDirection maps a coordinate
 * pair to a compass direction, isConnected uses that direction to index the link flags, and
 * getSectorInDirection steps one cell on a map array. Entity storage, combat and messaging are
 * left to subclasses through the abstract methods.
 */
package mitetor.library;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.HashMap;

public abstract class Sector
{
    public static final byte PROTECTED = 1;
    public static final byte INNER     = 2;
    public static final byte OUTER     = 3;
    
    /**
     * One flag per direction; isConnected reads it using the value getDirection returns as the
     * index.
     */
    public final  boolean[] Links;
    public final  byte      X;
    public final  byte      Y;
    public final  byte      Class;
    
    protected Sector(byte x, byte y)
    {
        Links = new boolean[8];
        
        X = x;
        Y = y;
        
        Class = getClassification(X, Y);
    }
    
    protected Sector(ByteBuffer input)
    {
        Links = new boolean[8];
        
        X = input.get();
        Y = input.get();
        
        Class = getClassification(X, Y);
        
        // links are sent as 127 (open) or -128 (closed)
        for(int i = 0; i < 8; ++i)
            Links[i] = input.get() == Byte.MAX_VALUE;
    }
    
    private final static byte _halfBound = 40;
    private final static byte _quadBound = 20;
    private final static byte _threeQuarterBound = 60;
    private final static byte INNER_MIN = 27;
    private final static byte INNER_MAX = 51;
    /**
     * Checks two fixed sets of nine points for PROTECTED, then a square band for INNER, and
     * returns OUTER otherwise. For example, (39,38) falls in the first set, and (20,60) falls in
     * the second, whose x and y each take 20, 39 or 60. (30,45) lies within 27..51 on both axes
     * and is INNER, while (10,10) is OUTER. Protection is tested first, so protected points inside
     * the band, such as (39,39), never come back as INNER.
     */
    public final static byte getClassification(final byte x, final byte y)
    {        
        // the 3x3 block around Sol
        switch(x)
        {
            case 38:
            case 39:
            case _halfBound:
                switch(y)
                {
                    case 38:
                    case 39:
                    case _halfBound:
                        return PROTECTED;
                }
        }

        switch(x)
        {
            case _quadBound:
            case 39:
            case _threeQuarterBound:
                switch(y)
                {
                    case _quadBound:
                    case 39:
                    case _threeQuarterBound:
                        return PROTECTED;
                }
        }

        if(x >= INNER_MIN && y >= INNER_MIN && x <= INNER_MAX && y <= INNER_MAX)
            return INNER;

        return OUTER;
    }
    
    public final boolean isSol()
    {
        return X == Settings.SolX && Y == Settings.SolY;
    }
    
    public void write(ByteBuffer output)
    {
        output.put(X);
        output.put(Y);        
        
        for(int i = 0; i < 8; ++i)
            output.put(Links[i] ? Byte.MAX_VALUE : Byte.MIN_VALUE);
    }       
    
    public static final Entity getEntityOfType(HashMap<Short,Entity> entities, byte type, int index)
    {
        // Counts only entities of the requested type, so index 0 is the first match in the map's
        // iteration order, not the first entry overall. It returns null when fewer than index + 1
        // matches exist or when index is negative.
        int curIndex = 0;
        for(Entity e : entities.values())
        {
            if(e.Type != type)
                continue;
            
            if(index == curIndex)
                return e;
            else
                ++curIndex;
        }
        
        return null;
    }            
    
    public static final boolean hasEntityOfType(HashMap<Short,Entity> entities, byte type)
    {
        for(Entity e : entities.values())
        {
            if(e.Type == type)
                return true;            
        }
        
        return false;
    }
    
    public static final int getEntityCount(HashMap<Short,Entity> entities, byte type)
    {
        int count = 0;
        
        for(Entity e : entities.values())
        {
            if(e.Type == type)
                ++count;
        }
        
        return count;
    }
       
    public final boolean isConnected(Sector s)
    {
        return isConnected(this, s);
    }
    
    public final byte getDirection(Sector s)
    {
        return getDirection(this, s);
    }
    
    public static final boolean isConnected(Sector a, Sector b)
    {
        // A sector is never connected to itself, and the two range checks reject anything beyond
        // the eight surrounding cells before a direction is looked up.
        if(a.X == b.X && a.Y == b.Y)
            return false;
        
        if(Math.abs(a.X - b.X) > 1)
            return false;
        
        if(Math.abs(a.Y - b.Y) > 1)
            return false;
        
        byte dir = getDirection(a, b);
                        
        return a.Links[dir];
    }
    
    /**
     * Smaller Y is north and larger X is east, which matches the steps in getSectorInDirection; a
     * at (5,5) and b at (6,4) gives NE. Only the signs of the differences count, so sectors that
     * are not adjacent still get a direction.
     */
    public static final byte getDirection(Sector a, Sector b)
    {
        if(a.X == b.X)
        {
            if(a.Y == b.Y)
                return Direction.None;
                        
            return a.Y > b.Y ? Direction.N : Direction.S;
        }            
        else if(a.X < b.X)
        {
            if(a.Y == b.Y)
                return Direction.E;
            
            return a.Y > b.Y ? Direction.NE : Direction.SE;
        }
        else
        {
            if(a.Y == b.Y)
                return Direction.W;
                        
            return a.Y > b.Y ? Direction.NW : Direction.SW;
        }
    }
    
    public static final Sector getSectorInDirection(Sector[][] map, Sector here, byte dir)
    {
        if(here == null)
            return null;
        
        int x = here.X;
        int y = here.Y;
        
        switch(dir)
        {
            case Direction.NW:
                --x;
                --y;
                break;
            case Direction.N:
                --y;
                break;
            case Direction.NE:
                ++x;
                --y;
                break;
            case Direction.E:
                ++x;
                break;
            case Direction.SE:
                ++x;
                ++y;
                break;
            case Direction.S:
                ++y;
                break;
            case Direction.SW:
                --x;
                ++y;
                break;
            case Direction.W:
                --x;
                break;
            // Direction.None and any other unlisted value return null.
            default:
                return null;
        }
        
        // Both coordinates are checked against map.length, so the map is treated as square;
        // stepping W from (0,5) gives x = -1 and returns null.
        if(x < 0 || y < 0 || x >= map.length || y >= map.length)
            return null;
        
        return map[x][y];
    }            
    
    public static final Sector getRandomSector(Sector[][] map)
    {
        // Draws both indexes from map.length, so each cell of a square map is equally likely; the
        // result is null if that cell of the array holds null.
        return map[RNG.R.nextInt(map.length)][RNG.R.nextInt(map.length)];
    }
    
    public abstract boolean checkMines(CombatEntity e);
    
    public abstract boolean tryAttack(Pirate p);        
    
    public abstract boolean tryAttack(Heteroclite h);
    
    public abstract boolean tryAttack(PlayerCombatEntity e);
    
    public abstract void doAttack(CombatEntity a, CombatEntity b, boolean killHeteroclites);
    
    public abstract void add(Entity e);
    
    public abstract void remove(Entity e);
    
    public abstract void sendToPlayers(CommandData c);
    
    public abstract boolean hasOnlinePlayers();
    
    public abstract Entity getRandomEntityOfType(byte type);
    
    public abstract Entity getEntityOfType(byte type, int index);
    
    public abstract boolean hasEntityOfType(byte type);
    
    public abstract Entity getEntity(short id);
    
    public abstract int getEntityCount(byte type);
    
    public abstract Collection<Entity> getEntities();
    
    public abstract Planet getPlanet();
    
    public abstract StarPort getStarPort();
    
    public abstract SectorEcho getSectorEcho();
}
