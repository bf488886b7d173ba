// Stand-in for the PCKR engine (not served by any registry here): a managed mod's compatibility.
package net.alrorix.engine;

public enum PckrCompatibility {
	COMPATIBLE
}
