// Stand-in for Minecraft's MutableComponent (the game is not served here): contents and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no style, unlike Minecraft's; getString joins the contents' toString with each sibling's
 * string in order.
 */
public class MutableComponent implements Component {

    private final Object contents;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(Object contents) {
        this.contents = contents;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public Object getContents() {
        return contents;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(contents.toString());
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(contents);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String toString() {
        return getString();
    }
}
