/*
 * Carries the views of one of two unrelated screens, depending on which constructor built it. One
 * constructor fills the login form's labels, inputs, toggle and submit button; the other fills the
 * hero banner's images, texts and dots. The fields are not final and the group that goes unset
 * stays null, so a caller must read only the group its constructor filled.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Two forms under one name: the login form's views, and the Home hero banner of layout 2131558444. */
public final class HeroBinding {
    public TextView statusText;
    public TextView nameLabel;
    public TextView passwordLabel;
    public TextView serverLabel;
    public TextView usernameLabel;
    public EditText nameInput;
    public EditText passwordInput;
    public ImageView passwordToggle;
    public EditText serverInput;
    public TextView submitButton;
    public EditText usernameInput;

    /**
     * Login form constructor: every hero banner field, root included, stays null.
     */
    public HeroBinding(TextView statusText, TextView nameLabel, TextView passwordLabel, TextView serverLabel, TextView usernameLabel, EditText nameInput, EditText passwordInput, ImageView passwordToggle, EditText serverInput, TextView submitButton, EditText usernameInput) {
        this.statusText = statusText;
        this.nameLabel = nameLabel;
        this.passwordLabel = passwordLabel;
        this.serverLabel = serverLabel;
        this.usernameLabel = usernameLabel;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.passwordToggle = passwordToggle;
        this.serverInput = serverInput;
        this.submitButton = submitButton;
        this.usernameInput = usernameInput;
    }

   public RelativeLayout root;
   public RelativeLayout hero;
   public ImageView backdrop;
   public TextView caption;
   public TextView extraInfo;
   public LinearLayout dots;
   public TextView infoButton;
   public TextView meta;
   public TextView playButton;
   public TextView subtitle;
   public TextView title;
   public ImageView poster;
   public View gradient;

   /**
    * Hero banner constructor: every login field stays null.
    */
   public HeroBinding(RelativeLayout root, ImageView backdrop, TextView caption, LinearLayout dots, TextView infoButton, TextView meta, TextView playButton, TextView subtitle, TextView title, ImageView poster, View gradient) {
      this.root = root;
      // root is also stored as hero, and caption as extraInfo, so text set on extraInfo replaces
      // the caption.
      this.hero = root;
      this.backdrop = backdrop;
      this.caption = caption;
      this.extraInfo = caption;
      this.dots = dots;
      this.infoButton = infoButton;
      this.meta = meta;
      this.playButton = playButton;
      this.subtitle = subtitle;
      this.title = title;
      this.poster = poster;
      this.gradient = gradient;
   }
}
