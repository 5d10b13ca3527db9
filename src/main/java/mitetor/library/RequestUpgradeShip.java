/*
 * Carries a ship's hull, damage and storage upgrade values as one command, either copied from a
 * Ship or read from a buffer. The write method puts the three bytes in the same order the buffer
 * constructor reads them, so changing one order means changing the other.
 */
package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Upgrades the specified upgrade.
 */
public class RequestUpgradeShip extends Command
{
    public final byte Hull;

    public final byte Damage;

    public final byte Storage;

    /**
     * Constructor.
     *
     * @param ship
     */
    public RequestUpgradeShip(Ship ship)
    {
        super(REQUEST_UPGRADE_SHIP);
        // The values are copied once here, so later changes to the ship's upgrade fields do not
        // alter this command.
        Hull = ship.UpgradeHull;
        Damage = ship.UpgradeDamage;
        Storage = ship.UpgradeStorage;
    }

    /**
     * Constructor.
     *
     * @param input
     */
    protected RequestUpgradeShip(ByteBuffer input)
    {
        super(REQUEST_UPGRADE_SHIP);
        Hull = input.get();
        Damage = input.get();
        Storage = input.get();
    }

    /**
     * Writes this command a buffer.
     *
     * @param output
     */
    @Override
    public void write(ByteBuffer output)
    {
        output.put(Hull);
        output.put(Damage);
        output.put(Storage);
    }

}
