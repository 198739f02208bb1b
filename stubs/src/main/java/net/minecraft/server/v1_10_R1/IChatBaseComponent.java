// Compile-only stand-in for the v1_10_R1 server internals; only a v1_10_R1 server runs this code.
package net.minecraft.server.v1_10_R1;

public interface IChatBaseComponent {
	class ChatSerializer {
		public static IChatBaseComponent a(String json) {
			throw new UnsupportedOperationException();
		}
	}
}
