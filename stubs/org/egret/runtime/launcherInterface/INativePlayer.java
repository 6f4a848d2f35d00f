// Stand-in for the Egret Native launcher interface (egret.jar): only the members the game shell uses.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

	/** What the game's script calls by name through the engine. */
	interface INativeInterface {
		void callback(String message);
	}
}
