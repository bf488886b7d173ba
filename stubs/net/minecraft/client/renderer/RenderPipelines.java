// Stand-in for Minecraft's RenderPipelines (not served by any registry here): the pipeline names draw calls take.
package net.minecraft.client.renderer;

public final class RenderPipelines {
	public static final String GUI_TEXTURED = "gui_textured";

	private RenderPipelines() {
	}
}
