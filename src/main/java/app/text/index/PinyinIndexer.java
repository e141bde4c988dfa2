package app.text.index;

import android.content.Context;

import java.util.ArrayList;

public class PinyinIndexer extends AbstractIndexer {

    public PinyinIndexer(Context context) {
        super(context);
    }

    @Override
    public char normalizeChar(char inputChar) {
        ArrayList<Photo.Facing> list = Photo.getInstance().search(String.valueOf(inputChar));
        if (list != null && !list.isEmpty()) {
            Photo.Facing item = list.get(0);
            int type = item.type;
            if (type == 2) {
                inputChar = item.text.charAt(0);
            }
        }
        return Character.toUpperCase(inputChar);
    }
}
