/*
 * Lists converted image files and lets the user act on each one. On SDK 29 and later a coroutine
 * fills the view model, and its convertedFiles data is observed through ConvertedFilesObserver.
 * Below SDK 29, onCreate reads the "SVG Viewer" folder in the public Pictures directory itself and
 * submits the result straight to the adapter. updateVisibility switches between the list and the
 * empty-state layout, and the adapter reports menu taps back through onFileMenuClick.
 */
package com.eltavio.svgviewes.activities;

import adapters.ConvertedFilesAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.eltavio.svgviewes.R;

import common.AdViewHelper;

import formatting.FileSizeFormatter;

import lifecycleutil.ExtrasHelper;

import app.listeners.ConvertedFilesObserver;
import app.listeners.FileMenuItemClickListener;

import models.ConvertedFile;

import viewmodel.ConvertedFilesViewModel;
import viewmodel.LoadFilesCoroutine;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class ConvertedFilesActivity extends BaseActivity implements ConvertedFilesAdapter.OnFileActionListener {
    /**
     * Filled only by the pre-29 branch of onCreate and read by updateVisibility; this same list
     * instance is submitted to the adapter's differ.
     */
    public ArrayList<ConvertedFile> files = new ArrayList<>();
    public final ConvertedFilesAdapter adapter = new ConvertedFilesAdapter(this);

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public LinearLayout layoutNoFile;

    /**
     * Needs the three views looked up in onCreate, so it only works once they are set. 8 is
     * View.GONE and 0 is View.VISIBLE. An empty list shows only the empty-state layout, and the
     * progress bar is hidden in both cases.
     */
    public final void updateVisibility() {
        if(files.isEmpty()) {
            recyclerView.setVisibility(8);
            layoutNoFile.setVisibility(0);
        }
        else {
            recyclerView.setVisibility(0);
            layoutNoFile.setVisibility(8);
        }

        progressBar.setVisibility(8);
    }

    /**
     * Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the app chosen in the chooser
     * read the content URI.
     */
    public final void shareFile(final Uri uri) {
        final Intent intent = new Intent("android.intent.action.SEND");

        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.setFlags(1);

        startActivity(Intent.createChooser(intent, getString(R.string.str_share_via)));
    }

    @Override
    public void onFileMenuClick(ConvertedFile fileInfo, View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.file_detail_menu, popupMenu.getMenu());
        // 8388613 is Gravity.END, so the menu lines up with the end edge of the tapped view.
        popupMenu.setGravity(8388613);

        popupMenu.show();
        // The listener is attached after show(), so it only handles item taps made after the menu
        // appears.
        popupMenu.setOnMenuItemClickListener(new FileMenuItemClickListener(fileInfo, this));
    }

    @Override
    @SuppressLint("Recycle")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_converted_files);

        FrameLayout mAdView = (FrameLayout) findViewById(R.id.layoutAdContainer);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        layoutNoFile = (LinearLayout) findViewById(R.id.layoutNoFile);

        AdViewHelper.showBanner(this, mAdView);

        // Taken from the activity's ViewModelStore, so the same view model instance survives
        // configuration changes.
        final ConvertedFilesViewModel binding = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), ExtrasHelper.defaultCreationExtras(this))
                    .get(ConvertedFilesViewModel.class);

        if(Build.VERSION.SDK_INT >= 29) {
            // Start the loading coroutine on the main dispatcher, in the view model's scope
            final LoadFilesCoroutine loadFiles = new LoadFilesCoroutine(binding, this, null);
            BuildersKt.launch(binding, Dispatchers.getMain(), CoroutineStart.DEFAULT, loadFiles);

            // The observer is registered with this activity as lifecycle owner, so updates only
            // arrive while the activity is started.
            binding.convertedFiles.observe(this, new ConvertedFilesObserver(this));
        }
        else {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SVG Viewer");
            File[] listFiles = file.listFiles();

            // listFiles() returns null while the folder does not exist
            if(listFiles != null) {
                for(File file2 : listFiles) {
                    String fileName = file2.getName();
                    String filePath = file2.getAbsolutePath();
                    String fileSize = FileSizeFormatter.format(file2.length());

                    // Each entry gets a null first argument and a date with the weekday name,
                    // short month, day and year, with no space after the comma. A new
                    // SimpleDateFormat is built for every file.
                    files.add(new ConvertedFile(null, file2, fileName, filePath, fileSize, new SimpleDateFormat("EEEE, MMM dd,yyyy").format(file2.lastModified())));
                }
            }

            // Submitted before updateVisibility so the list and the visibility agree. The adapter
            // is attached to the RecyclerView only after this branch.
            adapter.differ.submitList(files);
            updateVisibility();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }
}
