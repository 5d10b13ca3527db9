/*
 * Copies a star port's three stock levels for the sector snapshot. The reading constructor
 * receives radioactives already read by SectorEcho as the presence marker, and write emits all
 * three in the same order.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class StarPortEcho
{
    public byte Radioactives;
    public byte Metals;
    public byte Organics;
    
    public StarPortEcho()
    {
        
    }
    
    protected StarPortEcho(byte radioactives, ByteBuffer input)
    {
        Radioactives = radioactives;
        Metals       = input.get();
        Organics     = input.get();
    }
    
    protected final void write(ByteBuffer output)
    {
        output.put(Radioactives);
        output.put(Metals);
        output.put(Organics);
    }
    
    public final void set(StarPort port)
    {
        Radioactives = port.Radioactives;
        Metals = port.Metals;
        Organics = port.Organics;
    }
}
