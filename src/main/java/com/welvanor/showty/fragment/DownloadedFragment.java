/*
 * Shows the images and videos saved in one folder under the public Downloads directory as a
 * two-column staggered grid. onCreateView sets up the grid, the scroll-to-top button and two
 * broadcast receivers, then starts LoadDownloadedTask. That task scans the folder off the main
 * thread and reads each image's or video's size. Its onPostExecute copies the results into
 * statuses, the list the adapter was built on, and chooses between the empty layout and the grid.
 * Either broadcast calls reload(), which empties the list and scans again, and onDestroyView
 * unregisters both receivers.
 */
package com.welvanor.showty.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welvanor.showty.adapter.DownloadedMediaAdapter;
import com.welvanor.showty.databinding.FragmentDownloadedBinding;
import com.welvanor.showty.showty_model.MediaItemInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import boozz.lyrical.ly.video.status.maker.R;

public class DownloadedFragment extends Fragment {
    private FragmentDownloadedBinding binding;
    private Activity activity;
    private RecyclerView.LayoutManager layoutManager;
    private DownloadedMediaAdapter adapter;
    private BroadcastReceiver addedReceiver;
    private BroadcastReceiver deletedReceiver;

    public DownloadedFragment() {
    }

    /**
     * The adapter is built on this list in onCreateView, so any change here shows in the grid
     * after a notifyDataSetChanged call. The scan task and reload() change it on the main thread.
     */
    public ArrayList<MediaItemInfo> statuses = new ArrayList<>();

    private void scrollToTop(View view) {
        binding.rvDownloaded.smoothScrollToPosition(0);
    }

    /**
     * The task is static and holds the fragment only through a WeakReference, so a running scan
     * does not keep a destroyed fragment reachable. Each step fetches the fragment first and does
     * nothing if it has been collected.
     */
    private static class LoadDownloadedTask extends AsyncTask<Void, Void, Void> {
        WeakReference<DownloadedFragment> fragmentRef;
        Context context;
        // Filled off the main thread; onPostExecute hands it to the list the adapter reads.
        ArrayList<MediaItemInfo> found = new ArrayList<>();

        LoadDownloadedTask(Context context, DownloadedFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... args) {
            DownloadedFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // The scanned path is the Downloads directory, then a folder named after the
                // app_name string, then "Status Downloader - " followed by app_name again.
                final String targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + fragment.activity.getResources().getString(R.string.app_name) + File.separator + "Status Downloader" + " - " + fragment.activity.getResources().getString(R.string.app_name);

                File targetDirectory = new File(targetPath);
                // A missing folder leaves found empty, so onPostExecute shows the empty layout.
                if (targetDirectory.exists()) {
                    // listFiles returns null when the path can't be listed. The length check then
                    // throws, and the outer catch ends the scan with found still empty.
                    File[] statusFiles = targetDirectory.listFiles();
                    try {
                        if (statusFiles.length > 0) {
                            // Sort the files by last modified date, newest first
                            Arrays.sort(statusFiles, (file1, file2) -> Long.compare(file2.lastModified(), file1.lastModified()));

                            for (File file : statusFiles) {
                                // The extension match is case sensitive, so a name ending in
                                // ".JPG" is skipped. Files with any other extension are ignored.
                                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png") || file.getName().endsWith(".gif")) {
                                    String file_path = file.getAbsolutePath();
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // With inJustDecodeBounds set, decodeFile reads only the
                                    // header and fills outWidth and outHeight without allocating
                                    // pixels. For a file it cannot decode, both values stay -1.
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(file_path, options);
                                    int height = options.outHeight;
                                    int width = options.outWidth;

                                    // Height is passed before width, the same order the video
                                    // branch uses.
                                    MediaItemInfo data = new MediaItemInfo("whatsapp", file.getName(), file.getAbsolutePath(), height, width);
                                    found.add(data);
                                } else if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3gp")) {
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    try {
                                        retriever.setDataSource(file.getAbsolutePath());

                                        // extractMetadata can return null, for example for a file
                                        // with no video track. parseInt then throws, and the catch
                                        // below skips this file only.
                                        int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                                        int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                                        int rotationDegrees = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));

                                        // Rotation metadata means the frames are stored sideways.
                                        // A 1920x1080 video with rotation 90 is shown 1080 wide
                                        // and 1920 high, so the swap gives the size as displayed.
                                        if (rotationDegrees == 90 || rotationDegrees == 270) {
                                            int temp = width;
                                            width = height;
                                            height = temp;
                                        }

                                        MediaItemInfo data = new MediaItemInfo("whatsapp", file.getName(), file.getAbsolutePath(), height, width);
                                        found.add(data);
                                    } catch (Exception ignored) {
                                    } finally {
                                        // release frees the native retriever whether the file was
                                        // added or skipped.
                                        retriever.release();
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            DownloadedFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Runs on the main thread after the scan. The scanned items replace the list, the
                // adapter is told, and either the empty layout or the grid shows.
                fragment.statuses.clear();
                fragment.statuses.addAll(found);
                fragment.adapter.notifyDataSetChanged();
                fragment.binding.progressBar.setVisibility(View.GONE);
                if (fragment.statuses.size() > 0) {
                    fragment.binding.layoutEmpty.setVisibility(View.GONE);
                    fragment.binding.rvDownloaded.setVisibility(View.VISIBLE);
                } else {
                    fragment.binding.layoutEmpty.setVisibility(View.VISIBLE);
                    fragment.binding.rvDownloaded.setVisibility(View.GONE);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DownloadedFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.binding.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each call starts a new task and none is cancelled. If two scans overlap, the one that
     * finishes last decides the list, because each onPostExecute clears it before adding its own
     * results.
     */
    private void loadStatuses() {
        new LoadDownloadedTask(activity, this).execute();
    }

    /**
     * Redraws the grid from whatever statuses holds now and shows the empty layout when the
     * adapter reports zero items. The grid's own visibility is left as it is.
     */
    public void updateList() {
        // Notify the adapter that the data set has changed
        adapter.notifyDataSetChanged();
        // Dropping the current child views makes the next layout pass lay out every cell again.
        layoutManager.removeAllViews();

        // Update UI visibility based on whether the list is empty
        if (adapter.getItemCount() == 0) {
            binding.layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.layoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_downloaded, container, false);
        // The activity is kept because the receivers are registered on it, the scan task reads
        // resources from it, and onDestroyView needs the same object to unregister.
        activity = getActivity();

        // Two vertical columns. The scroll listener below reads this same manager to find the
        // first visible position.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager = gridLayoutManager;
        binding.rvDownloaded.setLayoutManager(gridLayoutManager);
        adapter = new DownloadedMediaAdapter(statuses, activity);
        binding.rvDownloaded.setAdapter(adapter);

        binding.rvDownloaded.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the first element of the returned array is checked. Above 5 the
                // scroll-to-top button gets show(), otherwise hide().
                int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPositions(null)[0];
                if (firstVisibleItem > 5) {
                    binding.fabScrollTop.show();
                } else {
                    binding.fabScrollTop.hide();
                }

            }
        });

        binding.fabScrollTop.setOnClickListener(this::scrollToTop);

        addedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any broadcast with either action rebuilds the list from disk instead of patching
                // a single item.
                reload();
            }
        };
        // Registered on the activity rather than the fragment, so both receivers must be
        // unregistered in onDestroyView below.
        activity.registerReceiver(addedReceiver, new IntentFilter("com.welvanor.showty.activity.BR_SAVE_STATUS"));

        deletedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reload();
            }
        };
        activity.registerReceiver(deletedReceiver, new IntentFilter("com.welvanor.showty.activity.BR_DELETE_STATUS"));

        // The first scan starts only after both receivers are registered.
        loadStatuses();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each unregister is wrapped on its own, so a failure on the first still lets the second
        // run. unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        try {
            activity.unregisterReceiver(deletedReceiver);
        } catch (Exception ignored) {
        }
        try {
            activity.unregisterReceiver(addedReceiver);
        } catch (Exception ignored) {
        }
    }

    /**
     * The list is emptied and the adapter told at once, so old items leave the grid while the
     * progress bar shows, before the new scan ends.
     */
    public void reload() {
        statuses.clear();
        adapter.notifyDataSetChanged();
        loadStatuses();
    }
}
