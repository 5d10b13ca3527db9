/*
 * Models a star port entity with byte stock levels of three resources, serialized after the base
 * entity fields, and prices trades per unit from those stocks.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class StarPort extends Entity
{
    public static final int BaseCost = 130;
    public byte Radioactives;
    public byte Metals;
    public byte Organics;
    
    public StarPort(short id)
    {
        super(STARPORT, id);
    }
    
    public StarPort(ByteBuffer input)
    {
        super(STARPORT, input);
        
        Radioactives = input.get();
        Metals = input.get();
        Organics = input.get();        
    }
    
    @Override
    public void write(ByteBuffer output)
    {
        super.write(output);
        
        output.put(Radioactives);
        output.put(Metals);
        output.put(Organics);
    }
    
    /**
     * Sums unit prices with mod 0, 1, 2, ..., so each further unit is worth one less before
     * scaling. With 30 organics in stock, two organics give 100 + 99 = 199. A count of zero or
     * less adds nothing.
     */
    public final int getPurchaseValue(int rads, int metals, int orgs)
    {
        int value = 0;
                
        for(int r = 0; r < rads; ++r)
            value += getRadioactivePrice(r, Radioactives);
        
        for(int m = 0; m < metals; ++m)
            value += getMetalPrice(m, Metals);
        
        for(int o = 0; o < orgs; ++o)
            value += getOrganicPrice(o, Organics);
                
        return value;
    }
    
    public final int getPrice(int rads, int metals, int orgs)
    {        
        int value = 0;
                
        // Uses mod -1, -2, ..., so each unit costs more than the one before and exceeds the
        // matching getPurchaseValue: two organics at stock 30 cost 101 + 102 = 203.
        for(int r = 0; r < rads; ++r)
            value += getRadioactivePrice(-1 - r, Radioactives);
        
        for(int m = 0; m < metals; ++m)
            value += getMetalPrice(-1 - m, Metals);
        
        for(int o = 0; o < orgs; ++o)
            value += getOrganicPrice(-1 - o, Organics);
                
        return value;
    }       
    
    /**
     * Price falls as the stock cur rises. Radioactives weigh 3, metals 2 and organics 1 times the
     * same base term.
     */
    public static final int getRadioactivePrice(int mod, int cur)
    {
        return (BaseCost - cur - mod) * 3;
    }
    
    public static final int getMetalPrice(int mod, int cur)
    {
        return (BaseCost - cur - mod) * 2;
    }
    
    public static final int getOrganicPrice(int mod, int cur)
    {
        return (BaseCost - cur - mod);
    }
    
    @Override
    public String getName()
    {
        return "StarPort";
    }       
}
