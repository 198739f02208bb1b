/*
 * Holds an empty public class in the joinItems package that declares no members.
 */
package me.RenviRio.UltraLobby.joinItems;

public class makeItems {
	
}
