/*
 * Base of every object placed in a sector; it holds a type code and a short ID and writes them as
 * the first three bytes of its wire form. instantiate reads the type byte and calls the matching
 * subclass's buffer constructor. That constructor reads the ID here and then its own fields, so
 * each subclass must read its fields in the order its write puts them.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public abstract class Entity {
    public final byte Type;
    public final short ID;
    /**
     * Not part of the wire form; write sends only Type and ID, so a decoded entity arrives with no
     * location.
     */
    public Sector Location;

    protected Entity(byte type, short id) {
        Type = type;
        ID = id;
    }

    protected Entity(byte type, ByteBuffer data) {
        Type = type;
        ID = data.getShort();
    }

    public abstract String getName();
    
    public void write(ByteBuffer output) {
        output.put(Type);
        output.putShort(ID);
    }
    
    public static final byte PLANET = 1;
    public static final byte ASTEROID = 2;
    public static final byte STARPORT = 3;
    public static final byte SHIP = 4;
    public static final byte HETEROCLITE = 5;
    public static final byte PIRATE = 6;
    public static final byte FIGHTER = 7;
    public static final byte CARGO = 8;
    public static final byte JUMPGATE = 9;
    public static final byte HERO = 10;
    public static final byte WAYPOINT = 11;
    public static final byte DEFENSE_PLATFORM = 12;
    public static final byte MINES = 13;
    public static final byte INTRADICTOR = 14;
    public static final byte REPAIR_DRONE = 15;

    /**
     * The type byte is consumed before the switch, so on an unknown code the buffer has moved on
     * by one byte and null is returned.
     */
    public static final Entity instantiate(ByteBuffer data) {
        switch (data.get()) {
            case PLANET:
                return new Planet(data);
            case ASTEROID:
                return new Asteroid(data);
            case STARPORT:
                return new StarPort(data);
            case SHIP:
                return new Ship(data);
            case HETEROCLITE:
                return new Heteroclite(data);
            case PIRATE:
                return new Pirate(data);
            case FIGHTER:
                return new Fighter(data);
            case CARGO:
                return new Cargo(data);
            case JUMPGATE:
                return new JumpGate(data);
            case WAYPOINT:
                return new Waypoint(data);
            case HERO:
                return new Hero(data);
            case DEFENSE_PLATFORM:
                return new DefensePlatform(data);
            case MINES:
				return new Mines(data);
            case INTRADICTOR:
                return new Intradictor(data);
            case REPAIR_DRONE:
                return new RepairDrone(data);
            default:
                return null;
        }
    }
}
