package app.text.index;

import android.content.Context;

/**
 * 拉丁语系
 */
public class LatinIndexer extends AbstractIndexer {

    public LatinIndexer(Context context) {
        super(context);
        hashNonLetters = false;
    }
}
