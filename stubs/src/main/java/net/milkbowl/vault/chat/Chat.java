// Stand-in for Vault: the type only; no provider is registered on the stand-in server.
package net.milkbowl.vault.chat;

public abstract class Chat {
}
