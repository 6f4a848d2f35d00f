/*
 * Base for native-interface callbacks: each subclass overrides callback, and getInstance keeps one
 * lazily created instance per subclass in a shared static map.
 */
package com.lz.api;

import java.util.HashMap;
import java.util.Map;

import org.egret.runtime.launcherInterface.INativePlayer;

public class APIBase implements INativePlayer.INativeInterface{

	private static Map<Class<? extends APIBase>, APIBase> INSTANCES_MAP = new HashMap<Class<? extends APIBase>, APIBase>();
	public static <E extends APIBase> APIBase getInstance(Class<E> key){
		if(INSTANCES_MAP.containsKey(key)){
			return INSTANCES_MAP.get(key);
		}
		
		APIBase instance = null;
		try {
			// Creation needs an accessible no-argument constructor; if it throws, null is stored
			// and returned for that class.
			instance = key.newInstance();
		} catch (Exception e) {			
		}
		INSTANCES_MAP.put(key, instance);
		return instance;
	}
	
	protected APIBase(){}

	@Override
	public void callback(String param) {
	}
}
