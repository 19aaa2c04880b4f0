// Stand-in for EasyPhotos' AlbumBuilder (not served here): start() opens the system picker
// (ACTION_GET_CONTENT) from a headless fragment, which receives the result, copies each picked
// item into the cache (Photo.path must be a file) and hands the Photos to the callback. A run
// answers the picker through onActivityResult with the content Uri(s) in data/ClipData.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlbumBuilder {
    private static final int REQUEST_PICK = 0x1A1B;
    private final FragmentActivity activity;
    private int count = 1;
    private boolean video;
    private List<String> filter;

    public AlbumBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    /** For EasyPhotos' camera, which the system picker does not offer. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** Offers videos besides pictures. */
    public AlbumBuilder setVideo(boolean video) {
        this.video = video;
        return this;
    }

    /** Offers only these types ("video", "image"). */
    public AlbumBuilder filter(String... types) {
        this.filter = Arrays.asList(types);
        return this;
    }

    public void start(SelectCallback callback) {
        List<String> types = new ArrayList<>();
        if (filter != null) {
            for (String t : filter) {
                types.add(t + "/*");
            }
        } else {
            types.add("image/*");
            if (video) {
                types.add("video/*");
            }
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (types.size() == 1) {
            intent.setType(types.get(0));
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);

        PickFragment fragment = new PickFragment();
        fragment.count = count;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "EasyPhotos").commitNow();
        fragment.startActivityForResult(intent, REQUEST_PICK);
    }

    public static class PickFragment extends Fragment {
        int count;
        SelectCallback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) {
                return;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null) {
                callback.onCancel();
                return;
            }
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<Photo> photos = new ArrayList<>();
            try {
                // The system picker cannot stop the user at count items, so picks past the first
                // count are dropped here without notice, whereas EasyPhotos' own album refuses
                // further picks once count is reached.
                for (Uri uri : uris.subList(0, Math.min(count, uris.size()))) {
                    photos.add(toPhoto(uri));
                }
            } catch (IOException e) {
                // what could not be read was not chosen
                callback.onCancel();
                return;
            }
            callback.onResult(photos, false);
        }

        private Photo toPhoto(Uri uri) throws IOException {
            ContentResolver resolver = requireContext().getContentResolver();
            String name = uri.getLastPathSegment();
            Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    name = cursor.getString(0);
                }
                cursor.close();
            }
            String type = resolver.getType(uri);
            if (type == null) {
                type = URLConnection.guessContentTypeFromName(name);
            }
            if (type == null) {
                type = "";
            }

            File dir = new File(requireContext().getCacheDir(), "easyphotos");
            dir.mkdirs();
            File file = File.createTempFile("pick", "_" + name, dir);
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }

            long duration = 0;
            if (type.startsWith("video")) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(file.getPath());
                String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                retriever.release();
                if (millis != null) {
                    duration = Long.parseLong(millis);
                }
            }
            // Width, height and orientation are always 0 in this stub, whereas EasyPhotos fills
            // them from the media store, so code that sizes or rotates by these fields gets
            // nothing to work with here.
            return new Photo(name, uri, file.getPath(), file.lastModified(), 0, 0, 0, file.length(), duration, type);
        }
    }
}
