package syleVel;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import app.ai.model.WallpaperGroup;
import app.history.ui.PishiBinder;
import app.ui.component.adapter.MultiTypeAdapter;
import kotlin.Unit;

/**
 * Theme picker of the photo-create page: lists the themes it is handed (extra "extra_arg1") and
 * answers with that list (extra "extra_data") and the position of the tapped theme among them
 * (extra "extra_arg1"). Back answers nothing.
 */
public final class InspirationPickerActivity extends AppCompatActivity {
    private final ArrayList<Object> themes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable extra = getIntent().getSerializableExtra("extra_arg1");
        // A missing extra, or anything but a list, leaves the theme list empty.
        if (extra instanceof ArrayList) {
            themes.addAll((ArrayList<?>) extra);
        }
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(WallpaperGroup.class, new PishiBinder(group -> {
            pick(group);
            return Unit.INSTANCE;
        }));
        // Only WallpaperGroup entries are shown; other entries stay in themes and are still sent
        // back.
        for (Object theme : themes) {
            if (theme instanceof WallpaperGroup) {
                adapter.getItems().add(theme);
            }
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
    }

    /** The position counts themes only, as the banner of the create page holds themes only. */
    private void pick(WallpaperGroup group) {
        // Stays -1 if the tapped group is not found in themes.
        int position = -1;
        int index = 0;
        for (Object theme : themes) {
            if (theme instanceof WallpaperGroup) {
                // Matched by identity: the adapter was given the very objects held in themes. The
                // index counts themes only, so for [other, A, B] tapping B gives 1.
                if (theme == group) {
                    position = index;
                    break;
                }
                index++;
            }
        }
        Intent data = new Intent();
        // The whole list goes back, including entries that are not themes.
        data.putExtra("extra_data", themes);
        data.putExtra("extra_arg1", position);
        setResult(RESULT_OK, data);
        finish();
    }
}
