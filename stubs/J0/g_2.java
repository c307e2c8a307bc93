/* Stand-in for an obfuscated emoji2 EmojiTextViewHelper: the view it helps. */
package J0;

import android.widget.TextView;

public final class g_2 {
    public final TextView a;

    public g_2(TextView view) {
        this.a = view;
    }
}
