// Stand-in for the PictureSelector photo picker (here under app.cache.api.core), which no registry here serves: a pick request; it opens the system picker (ACTION_GET_CONTENT), runs the app's crop step on a single photo, and hands the result to the callback. The system picker needs no storage permission and draws itself, so the permission hooks, the image engine and the look are kept but not used.
package app.cache.api.core.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;

import app.cache.api.LoadCallback;
import app.cache.api.core.callback.EventLogger;
import app.cache.api.core.callback.ResultListener;
import app.cache.api.core.dialog.DialogBuilder;
import app.cache.api.core.listener.RequestListener;
import app.cache.api.core.model.Facing;
import app.media.core.lib.engine.AdCallback;

public final class RequestBuilder {
    /** Extra of a crop result holding the uri of the cropped copy. */
    public static final String EXTRA_OUTPUT_URI = "crop_output_uri";

    /** Called when the user refused a permission the picker asked for. */
    public interface DeniedListener {
        void onDenied(Fragment fragment, String[] permissions, int requestCode, ResultListener result);
    }

    private final Activity activity;
    private final int mediaType;
    private AdCallback paint;
    private int limit = 1;
    private DialogBuilder callback;
    private int mode = 2;
    private boolean finishOnBack;
    private boolean cacheEnabled;
    private RequestListener request;
    private EventLogger logger;
    private DeniedListener result;

    RequestBuilder(Activity activity, int mediaType) {
        this.activity = activity;
        this.mediaType = mediaType;
    }

    public void setPaint(AdCallback paint) {
        this.paint = paint;
    }

    /** How many items may be picked at most when several may be. */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setCallback(DialogBuilder callback) {
        this.callback = callback;
    }

    /** 1 picks one item, 2 several. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFinishOnBack(boolean finishOnBack) {
        this.finishOnBack = finishOnBack;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /** The crop step run on a single picked photo. */
    public void setRequest(RequestListener request) {
        this.request = request;
    }

    public void setLogger(EventLogger logger) {
        this.logger = logger;
    }

    public void setResult(DeniedListener result) {
        this.result = result;
    }

    /** Opens the picker; the callback gets the picked items, or onCancel. */
    public void show(LoadCallback<Facing> listener) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }
        PickerFragment fragment = new PickerFragment();
        fragment.builder = this;
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PickerFragment.TAG).commitAllowingStateLoss();
    }

    /** The headless fragment that starts the system picker and receives its result. */
    public static final class PickerFragment extends Fragment {
        static final String TAG = "app.cache.api.core.picker";
        static final int REQUEST_PICK = 0x5101;
        static final int REQUEST_CROP = 0x5102;

        RequestBuilder builder;
        LoadCallback<Facing> listener;
        Uri picked;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated by the system after the process was gone: nobody waits for the result.
            if (builder == null) {
                remove();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(builder.mediaType == 1 ? "image/*" : builder.mediaType == 2 ? "video/*" : "*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (builder.mode != 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                cancel();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode != Activity.RESULT_OK || data == null) {
                cancel();
            } else if (requestCode == REQUEST_PICK) {
                ArrayList<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                int max = builder.mode == 1 ? 1 : Math.max(1, builder.limit);
                // The system picker does not stop at the limit, so extra items are dropped from
                // the end; PictureSelector stops the selection at its maximum in its own screen.
                while (uris.size() > max) {
                    uris.remove(uris.size() - 1);
                }
                if (uris.size() == 1 && builder.mediaType == 1 && builder.request != null) {
                    picked = uris.get(0);
                    Uri destination = Uri.fromFile(new File(requireContext().getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(picked.toString());
                    builder.request.onRequest(this, picked, destination, paths, REQUEST_CROP);
                    return;
                }
                ArrayList<Facing> items = new ArrayList<>();
                for (Uri uri : uris) {
                    items.add(new Facing("", uri.toString()));
                }
                deliver(items);
            } else if (requestCode == REQUEST_CROP) {
                Uri output = data.getParcelableExtra(EXTRA_OUTPUT_URI);
                if (output == null || picked == null) {
                    cancel();
                    return;
                }
                ArrayList<Facing> items = new ArrayList<>();
                items.add(new Facing(output.getPath(), picked.toString()));
                deliver(items);
            }
        }

        private void deliver(ArrayList<Facing> items) {
            if (items.isEmpty()) {
                cancel();
                return;
            }
            if (listener != null) {
                listener.onLoaded(items);
            }
            remove();
        }

        private void cancel() {
            if (listener != null) {
                listener.onCancel();
            }
            remove();
        }

        private void remove() {
            listener = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
