package app.goods.view.rationale;

import android.content.Context;

import java.util.ArrayList;

import app.sdk.ui.crop.api.FragmentCropBinding;
import app.sdk.ui.crop.api.BadgeModel;
import app.sdk.ui.crop.api.AdDelegate;
import app.sdk.ui.crop.api.AdCallback;
import app.sdk.ui.crop.api.BackgroundExecutor;
import app.sdk.ui.crop.api.SpanBuilder;
import app.sdk.ui.crop.api.TagRunner;
import app.sdk.ui.crop.api.TextStyle;
import app.sdk.ui.crop.model.Facing;
import app.sdk.ui.crop.paint.Painter;
import app.sdk.ui.crop.state.AppState;
import app.cache.api.LoadCallback;
import app.permission.rationale.GlideImageLoader;

public class Analytics implements FragmentCropBinding {
    @Override
    public BackgroundExecutor createBuilder() {
        return null;
    }

    @Override
    public AdDelegate createSpanOwner() {
        return null;
    }

    @Override
    public SpanBuilder createSpanBuilder() {
        return null;
    }

    @Override
    public AppState createSizeResolver() {
        return new AppState() {
            @Override
            public int resolveIcon(Context context, int iconType) {
                int iconResId = 0;

                // drawable resource ids per icon type
                switch (iconType) {
                    case 1:
                        iconResId = 2131559551;
                        break;
                    case 2:
                        iconResId = 2131559550;
                        break;
                    case 3:
                        iconResId = 2131559552;
                        break;
                    case 6:
                        iconResId = 2131559547;
                        break;
                    case 7:
                        iconResId = 2131559554;
                        break;
                    case 9:
                        iconResId = 2131559553;
                        break;
                }

                return iconResId;
            }
        };
    }

    @Override
    public Painter createPainter() {
        return null;
    }

    @Override
    public BadgeModel createHelper() {
        return null;
    }

    @Override
    public TextStyle createTextStyle() {
        return null;
    }

    @Override
    public AdCallback createResourceFactory() {
        return GlideImageLoader.getInstance();
    }

    @Override
    public TagRunner createTagRunner() {
        return null;
    }

    @Override
    public LoadCallback<Facing> createCallback() {
        return new LoadCallback<Facing>() {
            @Override
            public void onLoaded(ArrayList<Facing> tags) {
            }

            @Override
            public void onCancel() {
            }
        };
    }
}
