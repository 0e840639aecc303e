/*
 * Base wrapper holding a game Unit in field u, with a type-and-tile text form and a helper that
 * removes wrappers from a list by unit reference.
 */
package unit;

import bwapi.Unit;

import java.util.List;

public abstract class UnitTemplate{
	public Unit u;
	
	public UnitTemplate(Unit u){
		this.u = u;
	}
	
	public String toString(){
		StringBuilder res = new StringBuilder();
		res.append(this.u.getType()).append(" ").append(this.u.getTilePosition()).append("\n");
		return res.toString();
	}
	
	public static void removeUnit(List<? extends UnitTemplate> l, Unit u){
		for(int i=0; i<l.size(); i++){
			if(l.get(i) != null && l.get(i).u == u)
				l.remove(i);
		}
	}
}
