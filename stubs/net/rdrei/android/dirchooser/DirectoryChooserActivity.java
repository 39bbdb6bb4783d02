/*
 * Stand-in for the dirchooser library's DirectoryChooserActivity (net.rdrei.android.dirchooser). The served
 * library is built on the old support library and needs an unserved dependency, so this small replacement
 * lists the folders under external storage, lets the user walk into them, go up, create the configured new
 * folder, and returns the chosen path: result code 1 with the path in the extra "selected_dir".
 */
package net.rdrei.android.dirchooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirectoryChooserActivity extends Activity {
    public static final String EXTRA_CONFIG = "config";
    public static final int RESULT_CODE_DIR_SELECTED = 1;
    public static final String RESULT_SELECTED_DIR = "selected_dir";

    private DirectoryChooserConfig config;
    private File current;
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView pathView;
    private Button selectButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = getIntent().getParcelableExtra(EXTRA_CONFIG);
        // A missing config falls back to default options in this stub, unlike the dirchooser
        // library's activity, which throws IllegalArgumentException when it is started without
        // EXTRA_CONFIG.
        if (config == null) {
            config = DirectoryChooserConfig.builder().build();
        }
        pathView = new TextView(this);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                show(position == 0 && current.getParentFile() != null ? current.getParentFile() : new File(current, names.get(position)));
            }
        });
        final EditText newName = new EditText(this);
        newName.setText(config.newDirectoryName);
        newName.setEnabled(config.allowNewDirectoryNameModification);
        Button createButton = new Button(this);
        createButton.setText("New folder");
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File dir = new File(current, newName.getText().toString().trim());
                if (dir.isDirectory() || dir.mkdirs()) {
                    show(dir);
                }
            }
        });
        selectButton = new Button(this);
        selectButton.setText("Select");
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CODE_DIR_SELECTED, new Intent().putExtra(RESULT_SELECTED_DIR, current.getAbsolutePath()));
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pathView);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(newName);
        root.addView(createButton);
        root.addView(selectButton);
        setContentView(root);
        show(Environment.getExternalStorageDirectory());
    }

    /** Shows the folders in dir; row 0 goes up a level when there is one. */
    private void show(File dir) {
        current = dir;
        pathView.setText(dir.getAbsolutePath());
        names.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    names.add(file.getName());
                }
            }
        }
        Collections.sort(names);
        if (dir.getParentFile() != null) {
            names.add(0, "..");
        }
        adapter.notifyDataSetChanged();
        selectButton.setEnabled(config.allowReadOnlyDirectory || dir.canWrite());
    }
}
