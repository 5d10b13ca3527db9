/*
 * Client-side copy of one map sector: exploration Status, eight link flags, echoes of a planet,
 * star port and up to four asteroids, and the players present. setEchos fills echoes from live
 * entities. Both set overloads mark the sector EXPLORED, then updateSectorLinks copies its links
 * onto neighbours and may raise them to ENCOUNTERED. clear() returns it to its constructed state.
 * isConnected and getDirection read the link flags, and compareTo orders sectors by PF_Heuristic.
 */
package mitetor.client;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import mitetor.library.Asteroid;
import mitetor.library.AsteroidEcho;
import mitetor.library.Command;
import mitetor.library.Direction;
import mitetor.library.Entity;
import mitetor.library.PlanetEcho;
import mitetor.library.Sector;
import mitetor.library.SectorEcho;
import mitetor.library.StarPortEcho;
import mitetor.library.UpdateCurrentSector;

public class ClientSector implements Comparable<ClientSector> {

    /**
     * Within this class, set and updateSectorLinks only raise Status (UNEXPLORED to ENCOUNTERED,
     * anything to EXPLORED), while clear() drops it back to the value the constructor picked.
     */
    public static final byte UNEXPLORED = 0x00;
    public static final byte ENCOUNTERED = 0x01;
    public static final byte EXPLORED = 0x02;

    /**
     * Ordering key for compareTo; nothing here writes it or PF_Parent, so they must be filled
     * before sectors are sorted.
     */
    public int PF_Heuristic;
    public ClientSector PF_Parent;

    public boolean IsInCourse = false;

    public final ConcurrentHashMap<Short, ClientPlayer> Players = new ConcurrentHashMap<Short, ClientPlayer>(5, 0.75f, 1); // Player ID, Player

    public final byte X, Y, Class;
    public byte Status;
    public boolean[] Links; // One flag per direction: whether this sector links that way
    public PlanetEcho Planet;
    public StarPortEcho StarPort;
    public AsteroidEcho AsteroidA, AsteroidB, AsteroidC, AsteroidD;

    public ClientSector(byte x, byte y) {
        X = x;
        Y = y;
        Class = Sector.getClassification(X, Y);
        // PROTECTED sectors start as ENCOUNTERED, every other class as UNEXPLORED. clear() restores
        // the same rule.
        Status = (Class == Sector.PROTECTED) ? ENCOUNTERED : UNEXPLORED;
        // Indexed by the direction codes of getDirection; both set overloads replace this array
        // rather than writing into it.
        Links = new boolean[8];
    }

    /**
     * X, Y and Class are final and survive; every other field returns to its constructed value.
     */
    public final void clear() {
        for (int i = 0; i < Links.length; i++) {
            Links[i] = false;
        }

        Status = (Class == Sector.PROTECTED) ? ENCOUNTERED : UNEXPLORED;
        Planet = null;
        StarPort = null;
        AsteroidA = null;
        AsteroidB = null;
        AsteroidC = null;
        AsteroidD = null;

        if (!Players.isEmpty()) {
            Players.clear();
        }

        IsInCourse = false;
    }

    /**
     * Reuses an existing echo object and creates one only when the field is null. Entities other
     * than planet, asteroid and star port are skipped, and echo fields with no matching entity
     * keep their earlier value.
     */
    public final void setEchos(Collection<Entity> entities) {
        int numAst = 0;
        for (Entity ent : entities) {
            switch (ent.Type) {
                case Entity.PLANET:
                    if (Planet == null) {
                        Planet = new PlanetEcho();
                    }
                    Planet.set((mitetor.library.Planet) ent);
                    break;
                case Entity.ASTEROID:
                    // numAst counts asteroids only: for [planet, asteroid, asteroid] they land in
                    // A and B, and a fifth asteroid is counted but stored nowhere.
                    switch (numAst) {
                        case 0:
                            if (AsteroidA == null) {
                                AsteroidA = new AsteroidEcho();
                            }
                            AsteroidA.set((Asteroid) ent);
                            break;
                        case 1:
                            if (AsteroidB == null) {
                                AsteroidB = new AsteroidEcho();
                            }
                            AsteroidB.set((Asteroid) ent);
                            break;
                        case 2:
                            if (AsteroidC == null) {
                                AsteroidC = new AsteroidEcho();
                            }
                            AsteroidC.set((Asteroid) ent);
                            break;
                        case 3:
                            if (AsteroidD == null) {
                                AsteroidD = new AsteroidEcho();
                            }
                            AsteroidD.set((Asteroid) ent);
                            break;
                    }
                    numAst++;
                    break;
                case Entity.STARPORT:
                    if (StarPort == null) {
                        StarPort = new StarPortEcho();
                    }
                    StarPort.set((mitetor.library.StarPort) ent);
                    break;
            }
        }
    }

    /**
     * Takes the echo references from sector; a null or short Asteroids list leaves the later slots
     * null, e.g. two entries fill A and B and clear C and D.
     */
    public final void set(SectorEcho sector, ClientSector[][] allSectors) {
        Status = EXPLORED;
        Planet = sector.Planet;
        StarPort = sector.StarPort;
        AsteroidA = (sector.Asteroids != null && sector.Asteroids.size() > 0) ? sector.Asteroids.get(0) : null;
        AsteroidB = (sector.Asteroids != null && sector.Asteroids.size() > 1) ? sector.Asteroids.get(1) : null;
        AsteroidC = (sector.Asteroids != null && sector.Asteroids.size() > 2) ? sector.Asteroids.get(2) : null;
        AsteroidD = (sector.Asteroids != null && sector.Asteroids.size() > 3) ? sector.Asteroids.get(3) : null;
        // Links must be replaced before updateSectorLinks reads it; that loop indexes 0 to 7, so
        // convertToBits must return at least eight flags.
        Links = Command.convertToBits(sector.LinkConfig);
        updateSectorLinks(allSectors);
    }

    /**
     * Only Status and links change; entity echoes keep what they held.
     */
    public final void set(UpdateCurrentSector sector, ClientSector[][] allSectors) {
        Status = EXPLORED;
        Links = Command.convertToBits(sector.LinkConfig);
        updateSectorLinks(allSectors);
    }

    /**
     * An EXPLORED neighbour keeps its status and a null neighbour is skipped; flags are only ever
     * set here, never cleared.
     */
    private final void updateSectorLinks(ClientSector[][] allSectors) {
        ClientSector adjSector;
        for (byte dir = 0; dir < 8; dir++) {
            // If this sector has a link in this direction, mark the linked sector encountered and set its link back
            if (Links[dir]) {
                adjSector = Game.getSectorInDirection(this, dir);
                if (adjSector != null) {
                    if (adjSector.Status == UNEXPLORED) {
                        adjSector.Status = ENCOUNTERED;
                    }
                    adjSector.Links[Direction.inverse(dir)] = true;
                }
            }
        }
    }

    public final boolean isConnected(ClientSector other) {
        return isConnected(this, other);
    }

    public final byte getDirection(ClientSector target) {
        return getDirection(this, target);
    }

    /**
     * Only location1's flags are read, so the answer may differ with the arguments swapped.
     * Example: (3,3) and (4,2) give direction 2, so the result is location1.Links[2].
     */
    public static final boolean isConnected(ClientSector location1, ClientSector location2) {
        // A sector cannot be connected to itself
        if (location1.X == location2.X && location1.Y == location2.Y) {
            return false;
        }

        // A sector can only be connected to a neighboring sector
        if (java.lang.Math.abs(location1.X - location2.X) > 1) {
            return false;
        }
        if (java.lang.Math.abs(location1.Y - location2.Y) > 1) {
            return false;
        }

        // Connected?
        byte direction = getDirection(location1, location2);
        return location1.Links[direction];
    }

    /**
     * Codes run around location1: 0 smaller X smaller Y, 1 same X smaller Y, 2 larger X smaller Y,
     * 3 larger X same Y, 4 larger X larger Y, 5 same X larger Y, 6 smaller X larger Y, 7 smaller X
     * same Y. Only the sign of each difference counts, and equal coordinates give -128.
     */
    public static final byte getDirection(ClientSector location1, ClientSector location2) {
        if (location1.X == location2.X) { // Vertical
            if (location1.Y == location2.Y) {
                return -128;
            } else if (location1.Y > location2.Y) {
                return 1;
            } else {
                return 5;
            }
        } else if (location1.X < location2.X) { // Right
            if (location1.Y == location2.Y) {
                return 3;
            } else if (location1.Y > location2.Y) {
                return 2;
            } else {
                return 4;
            }
        } else { // Left
            if (location1.Y == location2.Y) {
                return 7;
            } else if (location1.Y > location2.Y) {
                return 0;
            } else {
                return 6;
            }
        }
    }

    @Override
    public int compareTo(ClientSector other) {
        if (PF_Heuristic < other.PF_Heuristic) {
            return -1;
        } else if (PF_Heuristic > other.PF_Heuristic) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        // Shown one higher, e.g. X 0 and Y 4 give "Sector 1 / 5".
        return "Sector " + (X + 1) + " / " + (Y + 1);
    }
}
