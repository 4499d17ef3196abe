/*
 * Turns Android layout resource IDs into data binding objects for views inflated from those
 * layouts. A static SparseIntArray maps each R.layout value to a dense index from 1 to 60.
 * getDataBinder looks up that index, reads the root view's tag and picks one of two switch helpers
 * by the index's block of fifty. The chosen helper checks the tag against one exact string before
 * it constructs the binding class for that layout. collectDependencies hands back the androidx
 * base adapters mapper as this mapper's single dependency. The table is filled once in the static
 * initializer and only read afterwards, so every instance shares it.
 */
package com.welvanor.showty;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

import com.welvanor.showty.databinding.ConfirmDialogBinding2;
import com.welvanor.showty.databinding.ConfirmDialogBindingImpl;
import com.welvanor.showty.databinding.ConnectionErrorBindingImpl;
import com.welvanor.showty.databinding.ConnectionProblemBindingImpl;
import com.welvanor.showty.databinding.CatalogBinding;
import com.welvanor.showty.databinding.CategoryItemBindingImpl;
import com.welvanor.showty.databinding.AlbumItemBinding;
import com.welvanor.showty.databinding.ActivityMainBinding;
import com.welvanor.showty.databinding.ActivityMyVideoBindingImpl;
import com.welvanor.showty.databinding.DashboardBinding;
import com.welvanor.showty.databinding.DateTimePickerBindingImpl;
import com.welvanor.showty.databinding.DialogBindingImpl;
import com.welvanor.showty.databinding.DialogDeleteScreenBindingImpl;
import com.welvanor.showty.databinding.DialogDownloadFileBinding;
import com.welvanor.showty.databinding.DownloadedItemBinding;
import com.welvanor.showty.databinding.ExportProgressBindingImpl;
import com.welvanor.showty.databinding.FavouritesEmptyBindingImpl;
import com.welvanor.showty.databinding.FragmentDownloadedBindingImpl;
import com.welvanor.showty.databinding.LoaderExitBindingImpl;
import com.welvanor.showty.databinding.MainActivityBindingImpl;
import com.welvanor.showty.databinding.NativeAdBindingImpl;
import com.welvanor.showty.databinding.NativeAdItemBinding;
import com.welvanor.showty.databinding.NativeAdItemBindingImpl;
import com.welvanor.showty.databinding.NewStatusBinding;
import com.welvanor.showty.databinding.NewVideoItemBindingImpl;
import com.welvanor.showty.databinding.NameInputBindingImpl;
import com.welvanor.showty.databinding.PhotoItemBindingImpl;
import com.welvanor.showty.databinding.PhotoPickerScreenBindingImpl;
import com.welvanor.showty.databinding.PickerDoneBindingImpl;
import com.welvanor.showty.databinding.PolicyDialogBinding;
import com.welvanor.showty.databinding.PreviewControlsBindingImpl;
import com.welvanor.showty.databinding.RewardDialogBindingImpl;
import com.welvanor.showty.databinding.RewardDialogBindingImpl2;
import com.welvanor.showty.databinding.RewardDialogBindingImpl3;
import com.welvanor.showty.databinding.RewardEarnBindingImpl;
import com.welvanor.showty.databinding.RowGalleryNativeGoogleBindingImpl;
import com.welvanor.showty.databinding.RowLayoutDownloadedImagesVideosBinding;
import com.welvanor.showty.databinding.SearchBinding2;
import com.welvanor.showty.databinding.SearchBindingImpl;
import com.welvanor.showty.databinding.SelectedPhotoBindingImpl;
import com.welvanor.showty.databinding.SliderItemBindingImpl;
import com.welvanor.showty.databinding.SortOptionsBindingImpl;
import com.welvanor.showty.databinding.ToolbarBinding;
import com.welvanor.showty.databinding.ToolbarMainBinding;
import com.welvanor.showty.databinding.TrendingSearchItemBinding;
import com.welvanor.showty.databinding.VideoDetailBinding2;
import com.welvanor.showty.databinding.VideoDetailBindingImpl;
import com.welvanor.showty.databinding.VideoDetailBindingImpl2;
import com.welvanor.showty.databinding.VideoDetailBindingImpl3;
import com.welvanor.showty.databinding.VideoEditBindingImpl;
import com.welvanor.showty.databinding.VideoListBinding;
import com.welvanor.showty.databinding.VideoListBinding2;
import com.welvanor.showty.databinding.VideoListBindingImpl;
import com.welvanor.showty.databinding.VideoListBindingImpl2;
import com.welvanor.showty.databinding.VideoListItemBindingImpl;
import com.welvanor.showty.databinding.VideoPickItemBindingImpl;
import com.welvanor.showty.databinding.VideoPreviewBindingImpl;
import com.welvanor.showty.databinding.VideoSliderBindingImpl;
import com.welvanor.showty.databinding.VideoThumbAdBindingImpl;
import com.welvanor.showty.databinding.ImageCropBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends DataBinderMapper so the data binding runtime can ask it for a binding by layout ID. All
 * lookup state is in the static table below, so instances carry no fields of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The key is an R.layout resource ID and the value is the index the switch helpers branch on.
   * The initial capacity of 60 equals the number of put calls below, so the array need not grow
   * while it is filled. Indices start at 1 because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder reads 0 as a layout outside this table.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(60);

  static {
    // Indices run from 1 to 60 with no gaps or repeats, in alphabetical order of layout name. Each
    // index must match a case in bindFirstLayoutGroup (1 to 50) or bindSecondLayoutGroup (51 to
    // 60). Adding a layout takes a put here, a case in the helper whose range holds the new index,
    // and a larger capacity above.
    layoutIds.put(R.layout.activity_app_status, 1);
    layoutIds.put(R.layout.activity_crop_image, 2);
    layoutIds.put(R.layout.activity_dashboard_sd, 3);
    layoutIds.put(R.layout.activity_editor_template, 4);
    layoutIds.put(R.layout.activity_favourite_video_list, 5);
    layoutIds.put(R.layout.activity_gallery_album, 6);
    layoutIds.put(R.layout.activity_main, 7);
    layoutIds.put(R.layout.activity_my_video, 8);
    layoutIds.put(R.layout.activity_play_my_video, 9);
    layoutIds.put(R.layout.activity_play_video, 10);
    layoutIds.put(R.layout.activity_search, 11);
    layoutIds.put(R.layout.activity_splash, 12);
    layoutIds.put(R.layout.activity_video_list_by_cat, 13);
    layoutIds.put(R.layout.activity_video_making, 14);
    layoutIds.put(R.layout.activity_video_preview, 15);
    layoutIds.put(R.layout.activity_video_slider, 16);
    layoutIds.put(R.layout.app_bar_home, 17);
    layoutIds.put(R.layout.dialog_close_screen, 18);
    layoutIds.put(R.layout.dialog_custom_date_picker, 19);
    layoutIds.put(R.layout.dialog_delete_screen, 20);
    layoutIds.put(R.layout.dialog_download_file, 21);
    layoutIds.put(R.layout.dialog_exit_screen, 22);
    layoutIds.put(R.layout.dialog_insta_crop_video, 23);
    layoutIds.put(R.layout.dialog_layout_exit_app, 24);
    layoutIds.put(R.layout.dialog_layout_exit_iterstitial, 25);
    layoutIds.put(R.layout.dialog_layout_premium, 26);
    layoutIds.put(R.layout.dialog_layout_remove_water_mark_ask, 27);
    layoutIds.put(R.layout.dialog_layout_sortby_list, 28);
    layoutIds.put(R.layout.dialog_privacy_pliocy, 29);
    layoutIds.put(R.layout.dialog_search_category, 30);
    layoutIds.put(R.layout.dialog_success_reward, 31);
    layoutIds.put(R.layout.dialog_text_picker, 32);
    layoutIds.put(R.layout.fragment_downloaded, 33);
    layoutIds.put(R.layout.fragment_new, 34);
    layoutIds.put(R.layout.header_layout_video_cat, 35);
    layoutIds.put(R.layout.layout_connection_problem, 36);
    layoutIds.put(R.layout.layout_export_video, 37);
    layoutIds.put(R.layout.layout_native_fb_download, 38);
    layoutIds.put(R.layout.layout_no_favourite_videos, 39);
    layoutIds.put(R.layout.layout_no_internet, 40);
    layoutIds.put(R.layout.layout_preview_controls, 41);
    layoutIds.put(R.layout.layout_video_list_fb_native_ad, 42);
    layoutIds.put(R.layout.row_gallery_native_fb, 43);
    layoutIds.put(R.layout.row_gallery_native_google, 44);
    layoutIds.put(R.layout.row_layout_cat, 45);
    layoutIds.put(R.layout.row_layout_downloaded_images_videos, 46);
    layoutIds.put(R.layout.row_layout_downloaded_videos, 47);
    layoutIds.put(R.layout.row_layout_gallery_albums, 48);
    layoutIds.put(R.layout.row_layout_gallery_images, 49);
    // Index 50 is the last one in the first block, because (50 - 1) / 50 = 0 under integer
    // division.
    layoutIds.put(R.layout.row_layout_gallery_selected_images, 50);
    // Index 51 is the first one in the second block, because (51 - 1) / 50 = 1.
    layoutIds.put(R.layout.row_layout_image_list, 51);
    layoutIds.put(R.layout.row_layout_new_images_videos, 52);
    layoutIds.put(R.layout.row_layout_serch_templates, 53);
    layoutIds.put(R.layout.row_layout_text_picker, 54);
    layoutIds.put(R.layout.row_layout_trending_search, 55);
    layoutIds.put(R.layout.row_layout_video_list, 56);
    layoutIds.put(R.layout.row_layout_video_slider, 57);
    layoutIds.put(R.layout.row_video_list_native_ad, 58);
    layoutIds.put(R.layout.toolbar_main, 59);
    // Index 60 is the highest, and (60 - 1) / 50 = 1 sends it to bindSecondLayoutGroup. An index
    // of 101 or more would give block 2, and the switch in getDataBinder has no case for that
    // block.
    layoutIds.put(R.layout.toolbar_main_new_app, 60);
  }

  /**
   * Returns the list of other mappers this one depends on, which here is only the base adapters
   * mapper from the androidx data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance and a new list are built on every call rather than cached.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for one root view. It translates layoutId to a local index and returns
   * null, without touching the view, when the index is 0. Otherwise it requires a non-null tag and
   * dispatches to a helper by block. For example, R.layout.fragment_new maps to 34, and (34 - 1) /
   * 50 = 0, so bindFirstLayoutGroup builds NewStatusBinding when the tag is
   * "layout/fragment_new_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a layout ID that was never put, which is why no entry uses
    // index 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only known layouts reach the tag check. For any other ID the view may be untagged and the
    // method still returns null without throwing.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the helper compares exactly the value checked for
      // null here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag cannot be matched to a binding. Failing here keeps that case
        // apart from the null result that an unknown layout gives.
        throw new RuntimeException("view must have a tag");
      }
      // Splits the 60 indices into blocks of fifty, so indices 1 to 50 give 0 and 51 to 60 give 1.
      // Subtracting 1 first keeps index 50 in block 0, since 50 / 50 alone would be 1.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return bindFirstLayoutGroup(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindSecondLayoutGroup(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout IDs absent from layoutIds and for any block number without a case above.
    return null;
  }

  // Cases are the indices assigned in layoutIds (1 to 50).
  private final ViewDataBinding bindFirstLayoutGroup(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Each case accepts only the one tag string for its layout and builds the binding class named
    // in that case. Any other tag throws IllegalArgumentException naming the layout and the tag
    // received, so a view from another layout is never bound with the wrong class. This helper and
    // bindSecondLayoutGroup must cover index ranges that do not overlap.
    switch (localizedLayoutId) {
      case 1: {
        // equals is called on the string literal, so any non-null tag object can be compared. A
        // tag that is not a String simply fails to match and falls through to the exception.
        if ("layout/activity_app_status_0".equals(tag)) {
          return new MainActivityBindingImpl(bindingComponent, view);
        }
        // Throwing here rather than returning null separates a mismatched tag from an unknown
        // layout, which returns null from getDataBinder.
        throw new IllegalArgumentException("The tag for activity_app_status is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_crop_image_0".equals(tag)) {
          return new ImageCropBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_dashboard_sd_0".equals(tag)) {
          return new DashboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashboard_sd is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_editor_template_0".equals(tag)) {
          return new VideoDetailBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_editor_template is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_favourite_video_list_0".equals(tag)) {
          return new VideoListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_favourite_video_list is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_gallery_album_0".equals(tag)) {
          return new PhotoPickerScreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery_album is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_my_video_0".equals(tag)) {
          return new ActivityMyVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_video is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_play_my_video_0".equals(tag)) {
          return new VideoDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_play_my_video is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_play_video_0".equals(tag)) {
          return new VideoDetailBindingImpl3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_play_video is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_search_0".equals(tag)) {
          return new VideoListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new RewardEarnBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_video_list_by_cat_0".equals(tag)) {
          return new VideoListBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_list_by_cat is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_video_making_0".equals(tag)) {
          return new VideoDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_making is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_video_preview_0".equals(tag)) {
          return new VideoPreviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_preview is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_video_slider_0".equals(tag)) {
          return new VideoSliderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_slider is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/app_bar_home_0".equals(tag)) {
          return new VideoListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_home is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/dialog_close_screen_0".equals(tag)) {
          return new ConfirmDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_close_screen is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/dialog_custom_date_picker_0".equals(tag)) {
          return new DateTimePickerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_date_picker is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/dialog_delete_screen_0".equals(tag)) {
          return new DialogDeleteScreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_screen is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/dialog_download_file_0".equals(tag)) {
          return new DialogDownloadFileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_file is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/dialog_exit_screen_0".equals(tag)) {
          return new ConfirmDialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_screen is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/dialog_insta_crop_video_0".equals(tag)) {
          return new VideoEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_insta_crop_video is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/dialog_layout_exit_app_0".equals(tag)) {
          return new DialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_exit_app is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/dialog_layout_exit_iterstitial_0".equals(tag)) {
          return new LoaderExitBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_exit_iterstitial is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/dialog_layout_premium_0".equals(tag)) {
          return new RewardDialogBindingImpl3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_premium is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/dialog_layout_remove_water_mark_ask_0".equals(tag)) {
          return new RewardDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_remove_water_mark_ask is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/dialog_layout_sortby_list_0".equals(tag)) {
          return new SortOptionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_sortby_list is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/dialog_privacy_pliocy_0".equals(tag)) {
          return new PolicyDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_pliocy is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/dialog_search_category_0".equals(tag)) {
          return new SearchBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_search_category is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/dialog_success_reward_0".equals(tag)) {
          return new RewardDialogBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_success_reward is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/dialog_text_picker_0".equals(tag)) {
          return new PickerDoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_text_picker is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_downloaded_0".equals(tag)) {
          return new FragmentDownloadedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_downloaded is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_new_0".equals(tag)) {
          return new NewStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/header_layout_video_cat_0".equals(tag)) {
          return new CatalogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_layout_video_cat is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/layout_connection_problem_0".equals(tag)) {
          return new ConnectionProblemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_connection_problem is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/layout_export_video_0".equals(tag)) {
          return new ExportProgressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_export_video is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/layout_native_fb_download_0".equals(tag)) {
          return new NativeAdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_native_fb_download is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/layout_no_favourite_videos_0".equals(tag)) {
          return new FavouritesEmptyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_favourite_videos is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/layout_no_internet_0".equals(tag)) {
          return new ConnectionErrorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_internet is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/layout_preview_controls_0".equals(tag)) {
          return new PreviewControlsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_preview_controls is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/layout_video_list_fb_native_ad_0".equals(tag)) {
          return new NativeAdItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_list_fb_native_ad is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/row_gallery_native_fb_0".equals(tag)) {
          return new VideoThumbAdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_gallery_native_fb is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/row_gallery_native_google_0".equals(tag)) {
          return new RowGalleryNativeGoogleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_gallery_native_google is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/row_layout_cat_0".equals(tag)) {
          return new CategoryItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_cat is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/row_layout_downloaded_images_videos_0".equals(tag)) {
          return new RowLayoutDownloadedImagesVideosBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_downloaded_images_videos is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/row_layout_downloaded_videos_0".equals(tag)) {
          return new DownloadedItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_downloaded_videos is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/row_layout_gallery_albums_0".equals(tag)) {
          return new AlbumItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_gallery_albums is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/row_layout_gallery_images_0".equals(tag)) {
          return new PhotoItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_gallery_images is invalid. Received: " + tag);
      }
      // Case 50 is the last index this helper handles. getDataBinder sends index 51 and above to
      // bindSecondLayoutGroup, so they never arrive here.
      case 50: {
        if ("layout/row_layout_gallery_selected_images_0".equals(tag)) {
          return new SelectedPhotoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_gallery_selected_images is invalid. Received: " + tag);
      }
    }
    // Reached only if an index outside 1 to 50 is passed in, and the block arithmetic in
    // getDataBinder never sends such an index here.
    return null;
  }

  // Cases are the indices assigned in layoutIds (51 to 60).
  private final ViewDataBinding bindSecondLayoutGroup(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Follows the same pattern as bindFirstLayoutGroup: an exact tag match builds the binding, and
    // any other tag throws IllegalArgumentException naming the layout and the tag received.
    switch (localizedLayoutId) {
      // Lowest index in this helper, since (51 - 1) / 50 = 1.
      case 51: {
        if ("layout/row_layout_image_list_0".equals(tag)) {
          return new VideoPickItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_image_list is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/row_layout_new_images_videos_0".equals(tag)) {
          return new NewVideoItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_new_images_videos is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/row_layout_serch_templates_0".equals(tag)) {
          return new SearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_serch_templates is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/row_layout_text_picker_0".equals(tag)) {
          return new NameInputBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_text_picker is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/row_layout_trending_search_0".equals(tag)) {
          return new TrendingSearchItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_trending_search is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/row_layout_video_list_0".equals(tag)) {
          return new VideoListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_video_list is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/row_layout_video_slider_0".equals(tag)) {
          return new SliderItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_video_slider is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/row_video_list_native_ad_0".equals(tag)) {
          return new NativeAdItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_video_list_native_ad is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/toolbar_main_0".equals(tag)) {
          return new ToolbarMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
      }
      // Case 60 is the highest index in layoutIds, so no case beyond it is needed while the table
      // stays at 60 entries.
      case 60: {
        if ("layout/toolbar_main_new_app_0".equals(tag)) {
          return new ToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_main_new_app is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 51 to 60, which getDataBinder does not send to this
    // helper.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views, with the first view carrying the
   * tag. Every path ends in null: for a null or empty array, for an unknown layout, and after the
   * tag check for a known one. The only other outcome is the exception when a known layout's first
   * view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checking first keeps the views[0] read below from throwing NullPointerException or
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table lookup as the single-view overload, where 0 means the layout is not in
    // the table.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag of the first view is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Applies the same rule as the single-view overload: the root of a known layout must be
        // tagged.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
