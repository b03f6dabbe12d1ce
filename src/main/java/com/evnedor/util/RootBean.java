/*
 * Holds one int, NewUpdate, which reads 0 until it is set.
 */
package com.evnedor.util;

public class RootBean {
	private int NewUpdate;

	public int getNewUpdate() {
		return NewUpdate;
	}

	public void setNewUpdate(int newUpdate) {
		NewUpdate = newUpdate;
	}
	
}
