/* Stand-in for the obfuscated Kotlin EnumEntries: the entries of an enum, in declaration order. */
package Y4;

import java.util.AbstractList;
import java.util.List;

public final class a_2 extends AbstractList<Object> {
    private final List<?> entries;

    public a_2(List<?> entries) {
        this.entries = entries;
    }

    @Override
    public Object get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
