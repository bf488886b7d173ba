// Stand-in for the PCKR engine (not served by any registry here): the side a managed mod runs on.
package net.alrorix.engine;

public enum PckrModSide {
	BOTH
}
