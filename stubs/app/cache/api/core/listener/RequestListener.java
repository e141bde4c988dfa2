// Stand-in for the PictureSelector photo picker (here under app.cache.api.core), which no registry here serves: the app's crop step (CropEngine): crops the photo at the source uri into the destination uri.
package app.cache.api.core.listener;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public interface RequestListener {
    void onRequest(Fragment fragment, Uri source, Uri destination, ArrayList<String> paths, int requestCode);
}
