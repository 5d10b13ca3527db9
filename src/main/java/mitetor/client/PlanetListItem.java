package mitetor.client;

import android.graphics.Color;

import mitetor.library.CombatEntity;
import mitetor.library.Planet;
import mitetor.library.PlanetClass;
import mitetor.library.PlanetEcho;

/**
 * List row for a planet target. Earth gets a fixed title, owner line and unlimited population, and
 * never a corporation colour.
 */
public class PlanetListItem extends CombatEntityListItem {
	public PlanetListItem(GameActivity parent) { 
		super(PLANET_ITEM, parent); 
	}

    // 
    // PLANET TARGET
    // 
	public final void updateEcho(PlanetEcho planet) {
		super.hideAttackStatus();
		super.updateEcho();

		// A population of 32767 marks Earth
		if (planet.Population == Short.MAX_VALUE) {
			super.setHull("Pop: Unlimited", Color.WHITE);
			// The Earth branch of the private update ignores the corp id, so Short.MIN_VALUE here only
			// fills the parameter.
			update(true, planet.Class, Short.MAX_VALUE, Short.MIN_VALUE);
		}
		else {
			// Shows the population as a rounded share of the class maximum, e.g. 1500 of 3000
			// shows "(50%)".
			super.setHull(
				"Pop: " + Utility.getCommaValue(planet.Population) + " (" + Math.round((float)planet.Population / (float)PlanetClass.getPopulationMax(planet.Class) * 100) + "%)", Color.WHITE);
			update(false, planet.Class, planet.Population, planet.CorpID);
		}
	}
	
    // 
    // PLANET TARGET
    // 
	public final void update(float elapsedTime, Planet planet) {
		super.update(elapsedTime, planet);
		update(planet.isEarth(), planet.Class, planet.Hull, planet.CorpID);
	}
	
    // 
    // PLANET TARGET
    // 
	private final void update(boolean earth, byte planetClass, int planetHull, short planetCorpId) {
		setIcon(Media.getPlanetIconId(planetClass));
		
		if (earth) {
			setTitle("Earth", Color.WHITE);
			setCorporation("Human Home World");
		}
		else {
			ClientCorp corp = Game.State.getCorp(planetCorpId);

			// Gray wins when the id is Short.MIN_VALUE, even if MyCorpID is too. Light blue marks
			// my corporation and yellow any other.
			setTitle(PlanetClass.getName(planetClass),
				planetCorpId == Short.MIN_VALUE ? Color.GRAY : planetCorpId == Game.MyCorpID ?
					Utility.LTBLUE : Color.YELLOW);
			// A corp id with no known corp leaves the corporation line empty.
			setCorporation(corp == null ? "" : "<" + corp.Name + ">");
		}
	}

    // 
    // PLANET TARGET
    // 
	@Override protected final void updateHull(CombatEntity entity, final int col) {
		Planet planet = (Planet)entity;
		if (!planet.isEarth()) {
			// Same percentage as updateEcho but in the caller's colour. Earth always uses -1.
			setHull("Pop: " + Utility.getCommaValue(entity.Hull) + " (" + Math.round((float)planet.Hull / (float)PlanetClass.getPopulationMax(planet.Class) * 100) + "%)", col);
		}
		else {
			setHull("Pop: Unlimited", Color.WHITE);
		}
	}

    // 
    // PLANET TARGET
    // 
	@Override protected final void setIsNotAttackTarget(short targetId) {
		// The frame stays blue while the planet dialog is open and black otherwise.
		setViewBackground(Layout,
			Parent.Dialogs.Planet.isVisible() ? R.drawable.frame_blue : R.drawable.frame_black);
	}
	
	@Override protected final void onClick(short targetId) {
		Parent.Dialogs.togglePlanet();
	}
}
