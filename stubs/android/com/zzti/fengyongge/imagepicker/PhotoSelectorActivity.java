// Stand-in for the fengyongge imagepicker's PhotoSelectorActivity, which no registry serves: only what this app calls.
package com.zzti.fengyongge.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the image files in the app's own Pictures folder and, when readable, the public Pictures
 * and DCIM folders, newest first. Tapping one returns RESULT_OK with extra "photos" (ArrayList of
 * that one path); leaving with back returns RESULT_CANCELED.
 */
public class PhotoSelectorActivity extends Activity {
    private static final String[] IMAGE_ENDINGS = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp"};
    private static final int MAX_DEPTH = 3;

    private final List<File> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = dp(12);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextSize(18);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);

        collect(getExternalFilesDir(Environment.DIRECTORY_PICTURES), 0);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 0);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 0);
        Collections.sort(photos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        if (photos.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(pad, pad, pad, pad);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ListView list = new ListView(this);
            list.setAdapter(new PhotoListAdapter());
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A single tap returns one path at once, unlike the library's picker, which
                    // lets the user mark photos up to the max count before confirming.
                    ArrayList<String> chosen = new ArrayList<>();
                    chosen.add(photos.get(position).getAbsolutePath());
                    Intent data = new Intent();
                    data.putExtra("photos", (Serializable) chosen);
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setContentView(root);
    }

    private void collect(File dir, int depth) {
        if (dir == null || !dir.isDirectory() || !dir.canRead() || depth > MAX_DEPTH) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, depth + 1);
            } else if (isImage(file)) {
                photos.add(file);
            }
        }
    }

    private static boolean isImage(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String ending : IMAGE_ENDINGS) {
            if (name.endsWith(ending)) {
                return true;
            }
        }
        return false;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Small thumbnail: decoded at a size near the row's. */
    private Bitmap thumbnail(File file, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    private class PhotoListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = dp(64);
            int pad = dp(8);
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(PhotoSelectorActivity.this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(pad, pad, pad, pad);
                ImageView image = new ImageView(PhotoSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(image, new LinearLayout.LayoutParams(size, size));
                TextView name = new TextView(PhotoSelectorActivity.this);
                name.setPadding(pad, 0, 0, 0);
                row.addView(name);
            }
            File file = photos.get(position);
            ((ImageView) row.getChildAt(0)).setImageBitmap(thumbnail(file, size));
            ((TextView) row.getChildAt(1)).setText(file.getName());
            return row;
        }
    }
}
