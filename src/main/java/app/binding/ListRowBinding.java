/*
 * Holds the views of a list screen, set by one of two constructors. Several views are also exposed
 * under second names that point at the very same objects, so a change made through one name is
 * seen through the other.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeBinding;

public final class ListRowBinding {
   public final TextView countView;
   public final View footerView;
   /**
    * Object because the first constructor stores a TextView here and the second a HomeBinding.
    */
   public final Object extra;
   public final View listView;
   public final ViewGroup container;
   public final ProgressBar progressBar;
   public final TextView subtitleView;
   public final TextView titleView;
   /** The same views under the names the Movies/Series screen reads (first constructor). */
   public final View categoryList;
   public final ViewGroup list;
   public final ViewGroup recyclerView;
   public final TextView categoriesLabel;
   public final Object loadingText;
   public final TextView statusText;

   public ListRowBinding(LinearLayout root, RecyclerView listView, TextView titleView, RecyclerView container, TextView subtitleView, TextView countView, ProgressBar progressBar, TextView extra, TextView footerView) {
      this.listView = listView;
      this.titleView = titleView;
      this.container = container;
      this.subtitleView = subtitleView;
      this.countView = countView;
      this.progressBar = progressBar;
      this.extra = extra;
      this.footerView = footerView;
      this.categoryList = listView;
      this.list = container;
      // Both list and recyclerView alias container, and both loadingText and statusText alias
      // extra.
      this.recyclerView = container;
      this.categoriesLabel = footerView;
      this.loadingText = extra;
      this.statusText = extra;
   }

   /**
    * This constructor sets categoriesLabel and statusText to null and leaves loadingText holding
    * the HomeBinding. Code reading those names must check for null, and check the type before
    * casting.
    */
   public ListRowBinding(LinearLayout root, ImageView listView, LinearLayout container, TextView titleView, ProgressBar progressBar, TextView subtitleView, HomeBinding extra, Space footerView, TextView countView) {
      this.listView = listView;
      this.container = container;
      this.titleView = titleView;
      this.progressBar = progressBar;
      this.subtitleView = subtitleView;
      this.extra = extra;
      this.footerView = footerView;
      this.countView = countView;
      this.categoryList = listView;
      this.list = container;
      this.recyclerView = container;
      this.categoriesLabel = null;
      this.loadingText = extra;
      this.statusText = null;
   }
}
