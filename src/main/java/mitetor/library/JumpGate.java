/*
 * Describes a jump gate entity that carries a target position, a cost and a life value. The buffer
 * constructor reads them in the same order write puts them after the base fields: three single
 * bytes, then a four-byte int.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class JumpGate extends Entity
{
    public byte  TargetX;
    public byte  TargetY;
    public byte  Cost;
    public int   Life;

    public JumpGate(final short id)
    {
        super(JUMPGATE, id);
    }

    public JumpGate(final ByteBuffer input)
    {
        super(JUMPGATE, input);

        this.TargetX = input.get();
        this.TargetY = input.get();
        this.Cost = input.get();
        this.Life = input.getInt();
    }

    /**
     * Writes out the network format of this entity.
     * 
     * @param output
     *            The buffer to write the network format to.
     */
    @Override
    public void write(final ByteBuffer output)
    {
        super.write(output);

        output.put(this.TargetX);
        output.put(this.TargetY);
        output.put(this.Cost);
        output.putInt(this.Life);
    }

    @Override
    public String getName()
    {
        // Shows the target as 1-based, so TargetX 0 and TargetY 4 give "Jump Gate: 1 / 5".
        return "Jump Gate: " + ( this.TargetX + 1 ) + " / " + ( this.TargetY + 1 );
    }
}
