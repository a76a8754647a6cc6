/*
 * Maps ChartValInfo keys to ChartLinkProperty links in a Hashtable that is created on the first
 * add.
 */
package chart.properties;

import chart.properties.control.ChartValInfo;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class ChartLinkProperties {
	
	Hashtable links = null;
	
	public ChartLinkProperties() {
	}
	public ChartLinkProperties(Hashtable links0) {
		this.links = links0;
	}
	
	/**
	 * Returns null both before any add and for an unknown key.
	 */
	public ChartLinkProperty getLinkProperty(ChartValInfo key){
		if (links == null){
			return null;
		}
		
		return (ChartLinkProperty)links.get(key);
	}
	
	public void addNewLinkProperty(ChartValInfo key, ChartLinkProperty link){
		if (key == null){
			return;
		}
		
		if (links == null){
			links = new Hashtable();
		}
		
		// The first link stored for a key wins, and a later add for that key is ignored.
		if (links.get(key) == null){
			links.put(key, link);
		}
	}
	
	/**
	 * Collects only the keys, in Hashtable order, into a new Vector, which is empty when nothing
	 * was added.
	 */
	public Vector getLinkValues(){
		Vector vals = new Vector();
		if (links != null){
			Set keys = links.keySet();
			for (Iterator it = keys.iterator(); it.hasNext();) {
				Object obj = (Object) it.next();
				if (obj != null){
					vals.add((ChartValInfo)obj);
				}
			}
		}
		return vals;
	}
	
}
