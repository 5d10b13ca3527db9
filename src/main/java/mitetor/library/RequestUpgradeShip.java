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
        super((byte) -56);
        // Copies the ship's upgrade levels when the request is built. Later changes to the ship
        // are not reflected.
        Hull = ship.UpgradeHull;
        Damage = ship.UpgradeDamage;
        Storage = ship.UpgradeStorage;
    }

    /**
     * Constructor.
     *
     * @param ms
     */
    protected RequestUpgradeShip(ByteBuffer ms)
    {
        super((byte) -56);
        // Hull, Damage, Storage order must match write.
        Hull = ms.get();
        Damage = ms.get();
        Storage = ms.get();
    }

    /**
     * Writes this command a buffer.
     *
     * @param ms
     */
    @Override
    public void write(ByteBuffer ms)
    {
        ms.put(Hull);
        ms.put(Damage);
        ms.put(Storage);
    }

}
