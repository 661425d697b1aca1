/*
 * The states a tag can be in for a player.
 */
package me.relocation.main.objects;

public enum TagStatus {
	
	LOCKED,
	EQUIPPED,
	AVAILABLE

}
