/*
 * Holds a client-side snapshot of one sector: a link configuration byte plus optional planet, star
 * port and asteroid echoes, which it moves through a byte buffer. Each absent part is written as a
 * single Byte.MIN_VALUE. When reading, the first byte of each part serves as both the marker and
 * data, and it is passed into that part's own constructor. set refreshes the snapshot from live
 * entities.
 */
package mitetor.library;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;

public class SectorEcho
{
    public final byte X;
    public final byte Y;
    public byte LinkConfig;    
    public PlanetEcho Planet;
    public StarPortEcho StarPort;
    public ArrayList<AsteroidEcho> Asteroids;
    
    public SectorEcho(byte x, byte y)
    {
        X = x;
        Y = y;
    }
    
    protected SectorEcho(ByteBuffer input)
    {        
        X = input.get();
        Y = input.get();
        LinkConfig = input.get();
        
        // The planet's first byte doubles as its presence marker and is handed to PlanetEcho,
        // which reads the rest.
        byte planetClass = input.get();
        Planet = (planetClass == Byte.MIN_VALUE) ? null : new PlanetEcho(planetClass, input);
        
        byte radioactives = input.get();
        // The port's radioactives byte serves as the marker in the same way, and StarPortEcho then
        // reads only metals and organics.
        StarPort = (radioactives == Byte.MIN_VALUE) ? null : new StarPortEcho(radioactives, input);
        
        byte asteroidCount = input.get();
        // A count of Byte.MIN_VALUE means there is no list at all, which differs from an empty
        // list written with count 0.
        Asteroids = (asteroidCount == Byte.MIN_VALUE) ? null : new ArrayList<>(asteroidCount);
        
        if(Asteroids != null)
        {
            for(int i = 0; i < asteroidCount; ++i)
                Asteroids.add(new AsteroidEcho(input));
        }
    }
    
    public void write(ByteBuffer output)
    {
        output.put(X);
        output.put(Y);
        output.put(LinkConfig);
        
        if(Planet == null)
            output.put(Byte.MIN_VALUE);
        else
            Planet.write(output);
        
        if(StarPort == null)
            output.put(Byte.MIN_VALUE);
        else
            StarPort.write(output);
        
        // The list size is written as one byte ahead of the entries, in the order the reading
        // constructor expects.
        if(Asteroids != null)
        {
            output.put((byte) Asteroids.size());
            for(AsteroidEcho a : Asteroids)
                a.write(output);
        }
        else
            output.put(Byte.MIN_VALUE);           
    }
    
    /**
     * Updates in place and never removes anything. A planet or port already set stays when none is
     * seen, and asteroid echoes past the last asteroid seen are kept.
     */
    public final void set(Collection<Entity> entities)
    {
        // Counts asteroids only, so the nth asteroid in the collection updates the nth echo, and a
        // new echo is appended when the list is too short.
        int index = 0;
        for(Entity e : entities)
        {
            switch(e.Type)
            {
                case Entity.PLANET:
                    if(Planet == null)
                        Planet = new PlanetEcho();
                    
                    Planet.set((Planet) e);
                    break;
                case Entity.STARPORT:
                    if(StarPort == null)
                        StarPort = new StarPortEcho();
                    
                    StarPort.set((StarPort) e);
                    break;
                case Entity.ASTEROID:
                    if(Asteroids == null)
                        Asteroids = new ArrayList<>();
                    
                    if(Asteroids.size() <= index)
                    {
                        AsteroidEcho a = new AsteroidEcho();
                        Asteroids.add(a);
                        a.set((Asteroid) e);
                    }
                    else                    
                        Asteroids.get(index).set((Asteroid) e);
                    
                    ++index;
                    break;
            }
        }
    }
}
