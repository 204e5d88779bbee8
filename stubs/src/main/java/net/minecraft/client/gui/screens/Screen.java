// Stand-in for Minecraft's Screen (the game is not served here): a title, and the host's init.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class Screen {

    protected final Component title;
    protected Font font;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /** The host's step on opening: gives the screen its font, then lets it build its widgets. */
    public final void init(Font font) {
        this.font = font;
        init();
    }

    protected void init() {
    }
}
