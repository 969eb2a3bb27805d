// Stand-in of Minecraft 1.20.1 (not the real game): fixed metrics, 6 per character, 9 a line.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    /** lineHeight */
    public final int f_92710_ = 9;

    /** width(String) */
    public int m_92895_(String text) {
        return text.length() * 6;
    }

    /** width(FormattedText) */
    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }
}
