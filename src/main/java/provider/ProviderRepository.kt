package provider

/** The playlist store under the name the activity uses. */
typealias ProviderRepository = app.media.PlaylistSessionStore
