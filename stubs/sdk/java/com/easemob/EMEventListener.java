/* Stand-in for the Easemob chat SDK: told of chat events it registered for. */
package com.easemob;

public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
