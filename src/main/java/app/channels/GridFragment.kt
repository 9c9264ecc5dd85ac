package app.channels

/** The "see all" grid: other code calls HeaderFragment by this name. */
typealias GridFragment = HeaderFragment
