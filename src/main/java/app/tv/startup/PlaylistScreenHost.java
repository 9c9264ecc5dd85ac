package app.tv.startup;

/** The activity host under the name the playlist screen checks for; host.ProviderHost holds its members. */
public interface PlaylistScreenHost {
}
