package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/** The login form's views. */
public final class HeroBinding {
    public final TextView statusText;
    public final TextView nameLabel;
    public final TextView passwordLabel;
    public final TextView serverLabel;
    public final TextView usernameLabel;
    public final EditText nameInput;
    public final EditText passwordInput;
    public final ImageView passwordToggle;
    public final EditText serverInput;
    public final TextView submitButton;
    public final EditText usernameInput;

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
}
