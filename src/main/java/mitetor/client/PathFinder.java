/*
 * Background thread that computes a route between two sectors of the Game map and hands it to
 * Game.setCourse. findPath stores the two endpoints under the monitor and interrupts the thread.
 * run waits until both are set, takes and clears them, and searches while still holding the
 * monitor, so a findPath call made during a search blocks until that search ends. The search keeps
 * open sectors sorted by ClientSector's own ordering and scores each newly found sector by its
 * Chebyshev distance to the target. The static fields expose whether a search is running and when
 * the last one started and stopped.
 */
package mitetor.client;

import java.util.ArrayList;
import java.util.Collections;

import mitetor.library.Settings;

public class PathFinder extends Thread {

	public static volatile long LastPathfindStart;
	public static volatile long LastPathfindStop;
	public static volatile boolean WORKING = false;
	
	private ClientSector _source;
	private ClientSector _target;

	public PathFinder() {
		setDaemon(true);
		start();
	}

    /**
     * Requests a path from source to target; the search runs on this thread.
     */
    public final synchronized void findPath(final ClientSector source, final ClientSector target) {
    	try {
	    	_source = source;
	    	_target = target;
	    	// No notify is used: this interrupt is what ends the worker's wait(), which resumes
	    	// once findPath releases the monitor.
	    	interrupt();
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    }

	@Override
	public final void run() {
		while (true)
			try {
				ClientSector source;
				ClientSector target;

				// Block until there is work to do
				synchronized (this) {
					// An interrupt leaves the wait loop entirely, so the null check below guards
					// against an interrupt that arrives without a request.
					try {
						while (_source == null || _target == null)
							wait();
					} catch (InterruptedException ex) {
						// do nothing
					}

					// Copy and then null out _source/_target
					source = _source;
					target = _target;
					// Clearing the fields makes the next loop wait for a new request. A second
					// findPath made before pickup replaces the first one.
					_source = null;
					_target = null;

					if (source != null && target != null) {
						// Time the search
						LastPathfindStart = System.currentTimeMillis();
						// Stop is set equal to Start so that Stop - Start stays 0 while the search
						// runs.
						LastPathfindStop = LastPathfindStart;

						work(source, target);

						LastPathfindStop = System.currentTimeMillis();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
	}

	private final void work(final ClientSector source, final ClientSector target) {
		try {
			WORKING = true;

			// Reset PF_Heuristic and PF_Parent on all sectors
			for (int x = 0; x < Settings.MapSize; ++x)
				for (int y = 0; y < Settings.MapSize; ++y) {
					ClientSector sector = Game.Sectors[x][y];
					sector.PF_Heuristic = 0;
					sector.PF_Parent = null;
				}

			// Initialize the open and closed lists
			final ArrayList<ClientSector> closed = new ArrayList<ClientSector>();
			final SortedList open = new SortedList();
			open.add(source);

			while (open.size() != 0) {
				final ClientSector current = open.first();
				if (current == target)
					break;
	
				open.remove(current);
				closed.add(current);
				// Unexplored sectors are closed but not expanded, so a path can end on one but
				// never pass through it.
				if (current.Status != ClientSector.UNEXPLORED)
					for (byte dir = 0; dir < 8; ++dir)
						if (current.Links[dir]) {
							final ClientSector neighbor = Game.getSectorInDirection(current, dir);
							// A sector already seen keeps its first parent and is never
							// re-parented to a shorter route.
							if (!open.contains(neighbor) && !closed.contains(neighbor)) {
								// For example, a neighbour at (3,7) with the target at (5,2)
								// scores max(2,5) = 5.
								neighbor.PF_Heuristic = Math.max(Math.abs(neighbor.X - target.X), Math.abs(neighbor.Y - target.Y));
								neighbor.PF_Parent = current;
								open.add(neighbor);
							}
						}
			}			            
	
			// When source and target are the same sector, the loop stops at once with PF_Parent
			// still null, so that case also sounds the alert.
			if (target.PF_Parent != null) {
				final ArrayList<ClientSector> path = new ArrayList<ClientSector>();
				// The walk collects the sectors from the target back to the source, leaving the
				// source out. For example, with C→B→A it gives [C,B], and reversing that gives
				// [B,C], ordered from the first step to the target.
				for (ClientSector pTarget = target; pTarget != source; pTarget = pTarget.PF_Parent) {
					path.add(pTarget);
				}
				Collections.reverse(path);
				Game.setCourse(path);
			} else
				Sound.alert();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {		
			WORKING = false;
		}
	}

	private class SortedList {

		private final ArrayList<ClientSector> _list = new ArrayList<ClientSector>();

		public int size() {
			return _list.size();
		}

		public final ClientSector first() {
			return _list.get(0);
		}

		public final void add(final ClientSector sector) {
			_list.add(sector);
			Collections.sort(_list);
		}

		public final void remove(final ClientSector sector) {
			_list.remove(sector);
		}

		public final boolean contains(final ClientSector sector) {
			return Collections.binarySearch(_list, sector) >= 0;
		}
	}
}
