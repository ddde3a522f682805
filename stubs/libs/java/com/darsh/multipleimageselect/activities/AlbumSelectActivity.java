package com.darsh.multipleimageselect.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import com.darsh.multipleimageselect.models.Image;

/**
 * Small working replacement for the unserved multiple-image picker: lists the device's images,
 * lets the user tick up to the given limit and returns them as "images" (result code 1051, the
 * code the app's photo screens take a picker result under).
 */
public class AlbumSelectActivity extends Activity {
    private static final String EXTRA_LIMIT = "limit";
    private static final int RESULT_IMAGES = 1051;

    private final ArrayList<Image> images = new ArrayList<>();

    public static Intent createIntent(Context context, int limit) {
        return new Intent(context, AlbumSelectActivity.class).putExtra(EXTRA_LIMIT, limit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int limit = getIntent().getIntExtra(EXTRA_LIMIT, 1);
        ArrayList<String> names = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        // One flat list of every image, newest first, while the library's AlbumSelectActivity
        // first shows a grid of albums and opens each one in ImageSelectActivity.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(new Image(cursor.getString(1)));
                names.add(cursor.getString(0));
            }
            cursor.close();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > limit) {
                list.setItemChecked(position, false);
            }
        });
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            ArrayList<Image> selected = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                if (list.isItemChecked(i)) {
                    selected.add(images.get(i));
                }
            }
            setResult(RESULT_IMAGES, new Intent().putParcelableArrayListExtra("images", selected));
            finish();
        });
        root.addView(done);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
