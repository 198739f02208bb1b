// Stand-in for the v1_8_R3 server internals: the chat packet and the player handle.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public interface IChatBaseComponent {
	String getText();

	class ChatSerializer {
		/** Reads a JSON chat component; the stand-in keeps its text. */
		public static IChatBaseComponent a(String json) {
			JsonObject object = new JsonParser().parse(json).getAsJsonObject();
			String text = object.has("text") ? object.get("text").getAsString() : "";
			return () -> text;
		}
	}
}
