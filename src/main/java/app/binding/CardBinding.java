/*
 * Holds the nine views of a card-like layout in public fields, filled by one of three constructors
 * whose parameter types differ. Each constructor takes different view types for the same slot, so
 * the fields are typed as View or Object. The Home-layout getters recover concrete types by
 * casting, so they work only on instances whose stored objects have those types.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardBinding {
   public final View actionView;
   /**
    * Object because the first constructor stores a View here and the third an InfoBinding, which
    * getInfo casts back.
    */
   public final Object badge;
   public final View coverImage;
   public final TextView durationView;
   public final FrameLayout frame;
   public final View overlayView;
   public final LinearLayout root;
   /**
    * Object because it holds an ImageView from the first two constructors and a HeroBinding from
    * the third.
    */
   public final Object thumbnail;
   public final TextView titleView;

   public CardBinding(LinearLayout root, ImageView thumbnail, View badge, TextView titleView, TextView durationView, ImageView coverImage, FrameLayout frame, ImageView actionView, View overlayView) {
      this.root = root;
      this.thumbnail = thumbnail;
      this.badge = badge;
      this.titleView = titleView;
      this.durationView = durationView;
      this.coverImage = coverImage;
      this.frame = frame;
      this.actionView = actionView;
      this.overlayView = overlayView;
   }

   public CardBinding(LinearLayout root, ImageView thumbnail, FrameLayout frame, FrameLayout badge, ImageView actionView, TextView titleView, View overlayView, LinearLayout coverImage, TextView durationView) {
      this.root = root;
      this.thumbnail = thumbnail;
      this.frame = frame;
      this.badge = badge;
      this.actionView = actionView;
      this.titleView = titleView;
      this.overlayView = overlayView;
      this.coverImage = coverImage;
      this.durationView = durationView;
   }

   /**
    * This is the only constructor whose slots match every getter cast below. For example, getChips
    * on a binding built by the first constructor, where actionView is an ImageView, throws
    * ClassCastException.
    */
   public CardBinding(FrameLayout frame, HeroBinding thumbnail, InfoBinding badge, LinearLayout root, TextView titleView, TextView durationView, RecyclerView actionView, RecyclerView overlayView, LinearLayout coverImage) {
      this.frame = frame;
      this.thumbnail = thumbnail;
      this.badge = badge;
      this.root = root;
      this.titleView = titleView;
      this.durationView = durationView;
      this.actionView = actionView;
      this.overlayView = overlayView;
      this.coverImage = coverImage;
   }

   /** The Home layout's views under the names its renderer reads (third constructor). */
   public LinearLayout getRows() {
      return (LinearLayout) coverImage;
   }

   public View getProgressBar() {
      return root;
   }

   public TextView getNotice() {
      return durationView;
   }

   public TextView getNoticeText() {
      return titleView;
   }

   public HeroBinding getHeroPager() {
      return (HeroBinding) thumbnail;
   }

   public InfoBinding getInfo() {
      return (InfoBinding) badge;
   }

   public RecyclerView getChips() {
      return (RecyclerView) actionView;
   }

   public RecyclerView getRecentChannels() {
      return (RecyclerView) overlayView;
   }
}
