/* Stand-in for an obfuscated emoji2 EmojiEditTextHelper: the view it helps. */
package A4;

import android.widget.EditText;

public final class h_2 {
    public final EditText a;

    public h_2(EditText view) {
        this.a = view;
    }
}
