/*
 * Checks the data binding mapper against a hand-kept table of layouts and the binding classes they
 * must produce. It reads the mapper's private static layoutIds table by reflection and requires
 * the same count as the table. It then inflates every layout listed there under AppTheme and
 * checks the binding's class and root. Public view and included-binding fields are walked
 * recursively for nulls, and once the main looper has run, no binding may still have pending work.
 * Failures are gathered into one list, so a single run reports every broken layout.
 */
package com.welvanor.showty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

import com.welvanor.showty.databinding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs under Robolectric, so real resources, themes and a main looper are available for inflation.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    /** Each layout of DataBinderMapperImpl with the binding class it must build. */
    private static Map<Integer, Class<?>> mappedLayouts() {
        // Lookups go by layout id, so the insertion order kept by LinkedHashMap does not affect
        // the checks.
        Map<Integer, Class<?>> m = new LinkedHashMap<>();
        // Classes are compared with equals, not assignability, so each entry must name the exact
        // class the mapper instantiates.
        m.put(R.layout.activity_app_status, MainActivityBindingImpl.class);
        m.put(R.layout.activity_crop_image, ImageCropBindingImpl.class);
        m.put(R.layout.activity_dashboard_sd, DashboardBinding.class);
        m.put(R.layout.activity_editor_template, VideoDetailBindingImpl2.class);
        m.put(R.layout.activity_favourite_video_list, VideoListBinding2.class);
        m.put(R.layout.activity_gallery_album, PhotoPickerScreenBindingImpl.class);
        m.put(R.layout.activity_main, ActivityMainBinding.class);
        m.put(R.layout.activity_my_video, ActivityMyVideoBindingImpl.class);
        m.put(R.layout.activity_play_my_video, VideoDetailBinding2.class);
        m.put(R.layout.activity_play_video, VideoDetailBindingImpl3.class);
        m.put(R.layout.activity_search, VideoListBindingImpl.class);
        m.put(R.layout.activity_splash, RewardEarnBindingImpl.class);
        m.put(R.layout.activity_video_list_by_cat, VideoListBindingImpl2.class);
        m.put(R.layout.activity_video_making, VideoDetailBindingImpl.class);
        m.put(R.layout.activity_video_preview, VideoPreviewBindingImpl.class);
        m.put(R.layout.activity_video_slider, VideoSliderBindingImpl.class);
        m.put(R.layout.app_bar_home, VideoListBinding.class);
        m.put(R.layout.dialog_close_screen, ConfirmDialogBindingImpl.class);
        m.put(R.layout.dialog_custom_date_picker, DateTimePickerBindingImpl.class);
        m.put(R.layout.dialog_delete_screen, DialogDeleteScreenBindingImpl.class);
        m.put(R.layout.dialog_download_file, DialogDownloadFileBinding.class);
        m.put(R.layout.dialog_exit_screen, ConfirmDialogBinding2.class);
        m.put(R.layout.dialog_insta_crop_video, VideoEditBindingImpl.class);
        m.put(R.layout.dialog_layout_exit_app, DialogBindingImpl.class);
        m.put(R.layout.dialog_layout_exit_iterstitial, LoaderExitBindingImpl.class);
        m.put(R.layout.dialog_layout_premium, RewardDialogBindingImpl3.class);
        m.put(R.layout.dialog_layout_remove_water_mark_ask, RewardDialogBindingImpl.class);
        m.put(R.layout.dialog_layout_sortby_list, SortOptionsBindingImpl.class);
        m.put(R.layout.dialog_privacy_pliocy, PolicyDialogBinding.class);
        m.put(R.layout.dialog_search_category, SearchBinding2.class);
        m.put(R.layout.dialog_success_reward, RewardDialogBindingImpl2.class);
        m.put(R.layout.dialog_text_picker, PickerDoneBindingImpl.class);
        m.put(R.layout.fragment_downloaded, FragmentDownloadedBindingImpl.class);
        m.put(R.layout.fragment_new, NewStatusBinding.class);
        m.put(R.layout.header_layout_video_cat, CatalogBinding.class);
        m.put(R.layout.layout_connection_problem, ConnectionProblemBindingImpl.class);
        m.put(R.layout.layout_export_video, ExportProgressBindingImpl.class);
        m.put(R.layout.layout_native_fb_download, NativeAdBindingImpl.class);
        m.put(R.layout.layout_no_favourite_videos, FavouritesEmptyBindingImpl.class);
        m.put(R.layout.layout_no_internet, ConnectionErrorBindingImpl.class);
        m.put(R.layout.layout_preview_controls, PreviewControlsBindingImpl.class);
        m.put(R.layout.layout_video_list_fb_native_ad, NativeAdItemBinding.class);
        m.put(R.layout.row_gallery_native_fb, VideoThumbAdBindingImpl.class);
        m.put(R.layout.row_gallery_native_google, RowGalleryNativeGoogleBindingImpl.class);
        m.put(R.layout.row_layout_cat, CategoryItemBindingImpl.class);
        m.put(R.layout.row_layout_downloaded_images_videos, RowLayoutDownloadedImagesVideosBinding.class);
        m.put(R.layout.row_layout_downloaded_videos, DownloadedItemBinding.class);
        m.put(R.layout.row_layout_gallery_albums, AlbumItemBinding.class);
        m.put(R.layout.row_layout_gallery_images, PhotoItemBindingImpl.class);
        m.put(R.layout.row_layout_gallery_selected_images, SelectedPhotoBindingImpl.class);
        m.put(R.layout.row_layout_image_list, VideoPickItemBindingImpl.class);
        m.put(R.layout.row_layout_new_images_videos, NewVideoItemBindingImpl.class);
        m.put(R.layout.row_layout_serch_templates, SearchBindingImpl.class);
        m.put(R.layout.row_layout_text_picker, NameInputBindingImpl.class);
        m.put(R.layout.row_layout_trending_search, TrendingSearchItemBinding.class);
        m.put(R.layout.row_layout_video_list, VideoListItemBindingImpl.class);
        m.put(R.layout.row_layout_video_slider, SliderItemBindingImpl.class);
        m.put(R.layout.row_video_list_native_ad, NativeAdItemBindingImpl.class);
        m.put(R.layout.toolbar_main, ToolbarMainBinding.class);
        m.put(R.layout.toolbar_main_new_app, ToolbarBinding.class);
        return m;
    }

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithAllViewsBound() throws Exception {
        Map<Integer, Class<?>> expected = mappedLayouts();
        // layoutIds is a private static field, hence getDeclaredField, setAccessible and
        // get(null).
        Field table = DataBinderMapperImpl.class.getDeclaredField("layoutIds");
        table.setAccessible(true);
        SparseIntArray layoutIds = (SparseIntArray) table.get(null);
        // Only the count is compared here. A layout the mapper has but this map lacks shows up
        // later as an expected class of null.
        assertEquals("layouts in DataBinderMapperImpl", expected.size(), layoutIds.size());

        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        List<ViewDataBinding> bindings = new ArrayList<>();
        // The loop follows the mapper's own table rather than the expected map, so every layout
        // the mapper knows gets inflated.
        for (int i = 0; i < layoutIds.size(); i++) {
            int layoutId = layoutIds.keyAt(i);
            // The bare entry name, e.g. "activity_main", prefixes every failure for that layout.
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layoutId);
            try {
                // A null parent with attachToParent false inflates the layout on its own; no
                // parent layout params are applied.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
                // A null binding fails this assert unless the map has no entry for the layout
                // either. In that case getRoot throws instead, and the catch records it.
                assertEquals(name, expected.get(layoutId), binding == null ? null : binding.getClass());
                assertTrue(name + ": root", binding.getRoot() != null);
                collectUnbound(name, binding, failures);
                bindings.add(binding);
            } catch (Throwable e) {
                failures.add(name + ": " + e);
            }
        }

        // The bindings asked for a rebind when they were made; it runs on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Only bindings that inflated without failure are in this list. A binding still pending is
        // reported by its class name, because the layout name is not kept here.
        for (ViewDataBinding binding : bindings) {
            if (binding.hasPendingBindings()) {
                failures.add(binding.getClass().getSimpleName() + ": bindings still pending");
            }
        }
        // The failures are joined one per line into the assertion message, so the report lists
        // every broken layout at once.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** Adds a failure for each view or included binding field of the binding that is null. */
    private static void collectUnbound(String name, ViewDataBinding binding, List<String> failures)
            throws IllegalAccessException {
        // Climbs from the binding's class up to, but not including, ViewDataBinding. A *Impl class
        // inherits its view fields from its abstract binding class, so those fields are found one
        // level up.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                boolean view = View.class.isAssignableFrom(field.getType());
                boolean include = ViewDataBinding.class.isAssignableFrom(field.getType());
                // Only public instance fields typed as a View or a ViewDataBinding are checked;
                // static and non-public fields are skipped.
                if (Modifier.isStatic(field.getModifiers()) || !Modifier.isPublic(field.getModifiers())
                        || !(view || include)) {
                    continue;
                }
                Object value = field.get(binding);
                if (value == null) {
                    // Each message names the layout, the declaring class and the field.
                    failures.add(name + ": " + c.getSimpleName() + "." + field.getName() + " is not bound");
                } else if (include) {
                    // An included binding is checked the same way, under the name "layout/field",
                    // so nested nulls show where they sit.
                    collectUnbound(name + "/" + field.getName(), (ViewDataBinding) value, failures);
                }
            }
        }
    }
}
