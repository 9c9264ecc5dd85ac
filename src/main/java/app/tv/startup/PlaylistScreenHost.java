package app.tv.startup;

/** The activity type the playlist screen checks for; host.ProviderHost holds its members. */
public interface PlaylistScreenHost {
}
