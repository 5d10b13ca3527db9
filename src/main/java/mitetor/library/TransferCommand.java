/*
 * Carries resource, credit and black dollar amounts for a transfer together with an upper limit
 * for each. The limit-setting constructor prepares a command to be filled in and clamped. The
 * buffer constructor reads only the amounts, three bytes then two ints, which write emits in the
 * same order.
 */
package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Base class for commands that transfer resources, credits and black dollars
 * */
public abstract class TransferCommand extends Command
{
    /**
     * clamp uses these limits, and only the values passed to the first constructor set them.
     */
    public int MaxRadioactives;
    public int MaxMetals;
    public int MaxOrganics;
    public int MaxCredits;
    public int MaxBlackDollars;
    public byte Radioactives;
    public byte Metals;
    public byte Organics;
    public int Credits;
    public int BlackDollars;
    
    /**
     * Resource maxima are capped at Byte.MAX_VALUE to fit the byte fields. Credit and black dollar maxima are
     * taken as given.
     */
    protected TransferCommand(byte commandID, int maxRadioactives, int maxMetals, int maxOrganics, int maxCredits, int maxBlackDollars)
    {
        super(commandID);
        
        MaxRadioactives = maxRadioactives > Byte.MAX_VALUE ? Byte.MAX_VALUE : maxRadioactives;
        MaxMetals = maxMetals > Byte.MAX_VALUE ? Byte.MAX_VALUE : maxMetals;
        MaxOrganics = maxOrganics > Byte.MAX_VALUE ? Byte.MAX_VALUE : maxOrganics;
        MaxCredits = maxCredits;
        MaxBlackDollars = maxBlackDollars;
    }
    
    /**
     * Leaves every Max field at 0, so calling clamp on a command read this way sets each positive
     * amount to 0.
     */
    protected TransferCommand(byte commandID, ByteBuffer input)
    {
        super(commandID);
        
        Radioactives = input.get();
        Metals = input.get();
        Organics = input.get();        
        
        Credits = input.getInt();
        BlackDollars = input.getInt();
    }
    
    @Override
    public void write(ByteBuffer output)
    {
        output.put(Radioactives);
        output.put(Metals);
        output.put(Organics);        
        
        output.putInt(Credits);
        output.putInt(BlackDollars);        
    }
    
    /**
     * Negative amounts become 0, and amounts above their limit drop to that limit; Metals 50 with
     * MaxMetals 20 becomes 20.
     */
    public final void clamp()
    {
        if(Radioactives < 0)
            Radioactives = 0;
        else if(Radioactives > MaxRadioactives)
            Radioactives = (byte) MaxRadioactives;
        
        if(Metals < 0)
            Metals = 0;
        else if(Metals > MaxMetals)
            Metals = (byte) MaxMetals;
        
        if(Organics < 0)
            Organics = 0;
        else if(Organics > MaxOrganics)
            Organics = (byte) MaxOrganics;
        
        if(Credits < 0)
            Credits = 0;
        else if(Credits > MaxCredits)
            Credits = MaxCredits;
        
        if(BlackDollars < 0)
            BlackDollars = 0;
        else if(BlackDollars > MaxBlackDollars)
            BlackDollars = MaxBlackDollars;
    }        
    
    public final void reset()
    {
        Radioactives = 0;
        Metals = 0;
        Organics = 0;
        Credits = 0;
        BlackDollars = 0;
    }
    
    public final boolean isEmpty()
    {
        // True when no amount is positive, so negative amounts also count as empty.
        return !(Credits > 0 || Radioactives > 0 || Metals > 0 || Organics > 0 || BlackDollars > 0);
    }             
    
    public final int getStorageRequired()
    {
        // Adds only the three resources; credits and black dollars take no storage.
        return Radioactives + Metals + Organics;
    }               
}
